package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrCausaleInps;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Causali from CausaliInpsEP.cfg, indexed by code and also listed in file order for combos.
 */
public class ListaCausaliInps extends Lista {
	private static ListaCausaliInps instance = null;

	private Hashtable<String, StrCausaleInps> lstCausali = null;
	private Vector<Item>lstVCausali 						= null;

	public ListaCausaliInps(String fileName) throws IOException {  	
		super(fileName);
		try {
			String sbuffer 			= "";
			Item x 					= null;
			StrCausaleInps elemento = null;
			
			lstCausali = new Hashtable<String, StrCausaleInps>();
			lstVCausali = new Vector<Item>();
			
			while((sbuffer = getLine()) != null) {
				elemento = new StrCausaleInps(sbuffer);
				// One malformed line aborts the whole load.
				if(!elemento.isCorretto()) 
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				// A repeated code replaces the earlier map entry, but both entries stay in
				// lstVCausali.
				lstCausali.put(elemento.getCodice(), elemento);
				x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), 
							 elemento);
				lstVCausali.addElement(x);
			}
		} finally {
			// The stream is released on success and on failure.
			super.releaseAll();
		}
	}

	/**
	 * getIstance
	 * 
	 * Richiama il file contenente le Causali INPS
	 * 
	 * @return
	 * @throws IOException
	 */		
	private static synchronized ListaCausaliInps getIstance() throws IOException {
		// A failed load leaves instance null, so the next call retries.
		if (instance != null) return instance;
		instance = new ListaCausaliInps("CausaliInpsEP.cfg");  
		return instance;           
	}
	
	/**
	 * Compares trimmed codes. Every item must hold a StrCausaleInps or the cast throws
	 * ClassCastException. Returns -1 when cmb or its list is null, or nothing matches.
	 */
	public static int findIndex(ComboBoxDoc cmb, String causale) {
		if (cmb == null) return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for(int j = 0; j < i; j++) {				
				x = (Item) v.elementAt(j);
				cod = ((StrCausaleInps) x.getItemHide()).getCodice();
				if(cod.trim().equals(causale.trim())) return j;
			}
			return -1;
		} else {
			System.out.println("ListaCausaliInps.findIndex(" + 
								"ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}		
	}	

	/**
	 * getCausale
	 * 
	 * Identifica la singola Causale
	 * 
	 * @param codCausale
	 * @return
	 * @throws IOException
	 */		
	public static StrCausaleInps getCausale(String codCausale) throws IOException {
		Hashtable h = getLstCausali();
		// The code is trimmed; returns null when unknown.
		if(h != null) return (StrCausaleInps) h.get(codCausale.trim());
		else return null;
	}
	
	/**
	 * getLstCausali
	 * 
	 * Restituisce le causali indicizzate per codice
	 * 
	 * @return
	 * @throws IOException
	 */		
	private static Hashtable getLstCausali() throws IOException {
		return getIstance().lstCausali;
	}
	
	/**
	 * getVCausali
	 * 
	 * Richiama il metodo che restituisce le Causali all'interno di un vettore
	 * 
	 * @return
	 * @throws IOException
	 */
	public static Vector<Item> getVCausali() throws IOException {
		return getIstance().lstVCausali;
	}
	
	/**
	 * getItemCausale
	 * 
	 * Metodo che identifica la singola causale all'interno di un Vector di causali
	 * 
	 * @param causale
	 * @return
	 * @throws IOException
	 */
	public static Item getItemCausale(String causale) throws IOException { 
		Vector v = getVCausali();
		for(int r=0; r < v.size(); r++) {
			Item elem = (Item) v.elementAt(r);
			StrCausaleInps t = (StrCausaleInps) elem.getItemHide(); 
			// Compares causale untrimmed, unlike getCausale.
			if (causale.equals(t.getCodice())) return elem;
		}
		return null;
	}
	
	/**
	 * refresh
	 * 
	 * Metodo che pulisce l'oggetto dalle informazioni presenti in memoria
	 */
	public static void refresh() {  
		// The next access reloads and re-verifies the file.
		instance = null;	
	}
	
	/**
	 * getFileName
	 * 
	 * Restituisce il nome del File
	 * 
	 * @return
	 */
	public static String getFileName() {
		// On load failure the getters fall back to "", "000000" and the epoch date.
		try {
			return getIstance().getFN();
		} catch (IOException e) {
			return "";
		}
	}
	
	/**
	 * Restituisce la Versione del file delle Causali INPS
	 * 
	 * @return
	 */
	public static String getVersione() {
		try {
			return getIstance().getVersion();
		} catch (IOException e) {
			return "000000";
		}
	}
	
	/**
	 * getVersioneData
	 * 
	 * Restituisce la Data della Versione del file delle Causali INPS
	 * 
	 * @return
	 */		
	public static Date getVersioneData() {
		try {
			return getIstance().getVersionDate();
		} catch (IOException e) {
			return new Date(0);
		}
	}
}
