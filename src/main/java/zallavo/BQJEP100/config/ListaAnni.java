package zallavo.BQJEP100.config;

import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.Vector;

import sogei.BQJAA000.models.Item;

/**
 * Lista degli anni
 */
public class ListaAnni {
	/**
	 * Built from the clock, not from a file.
	 */
	private static ListaAnni instance = null;

	private Vector<Item> vAnni 			= null;

	public ListaAnni() throws IOException { 
		vAnni = new Vector<Item>();
		// Years run from the current one down to 1985 inclusive, newest first, with the same
		// string as label and value. A current year of 2000 gives 16 entries.
		int currentYear = (new GregorianCalendar()).get(GregorianCalendar.YEAR);
		for(int year=currentYear; year >= 1985; year--) {
			String sAnno = Integer.toString(year);
			vAnni.addElement(new Item(sAnno, sAnno));
		}
	}
	
	/**
	 * getIstance
	 * 
	 * Restituisce l'unica istanza della lista degli anni
	 * 
	 * @return
	 * @throws IOException
	 */		
	private static synchronized ListaAnni getIstance() throws IOException {
		if (instance != null) return instance;
		// The range is fixed at first access; a change of year needs refresh.
		instance = new ListaAnni();
		return instance;
	}	
	
	/**
	 * getItemAnno
	 * 
	 * Metodo che identifica la voce del singolo anno
	 * 
	 * @param anno
	 * @return
	 * @throws IOException
	 */		
	public static Item getItemAnno(String anno) throws IOException { 
		// Exact string match; returns null for a year outside the range.
		Vector<Item> v = getVAnni();
		for(int r=0; r < v.size(); r++) {
			Item elem = v.elementAt(r);
			String aaaa = (String) elem.getItemHide();
			if (anno.equals(aaaa)) return elem;
		}
		return null;
	}
	
	/**
	 * getVAnni
	 * 
	 * Metodo che restituisce tutti gli anni
	 * 
	 * @return
	 * @throws IOException
	 */		
	public static Vector<Item> getVAnni() throws IOException {
		return getIstance().vAnni;
	}
	
	/**
	 * refresh
	 * 
	 * Metodo che pulisce l'oggetto dalle informazioni presenti in memoria
	 */		
	public static void refresh() {
		instance = null;	
	}	
}
