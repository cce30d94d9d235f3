package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrSedeTrentino;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Lazily loaded singleton over SediCovip.cfg. Each line becomes a StrSedeTrentino, keyed by its
 * codice.
 */
public class ListaSediCovip extends Lista{

	private static ListaSediCovip instance = null;
	
    /**
     * HashTable delle sedi.
     */
    private java.util.Hashtable<String, StrSedeTrentino> lstSedi = null;

	/**
	 * Vector delle Sedi.
	 */
	private Vector<Item> vSedi = null;    

    
	/**
	 * Costruttore.
	 */	 
	public ListaSediCovip(String fileName) throws IOException {

		super(fileName);
		
		try
		{
			// CREA HASHTABLE
			lstSedi = new Hashtable<String, StrSedeTrentino>();
			vSedi = new Vector<Item>();
			StrSedeTrentino elemento = null;
			String sbuffer = "";
			Item x = null;

			//CICLO DI LETTURA
			while ((sbuffer = getLine()) != null) {
				elemento = new StrSedeTrentino(sbuffer);
	            // The first malformed line aborts the whole load. instance stays null, so the next
	            // getter tries to read the file again.
	            if (!elemento.isCorretto())//ERROR
	                throw new IOException("Formato del file '" + fileName + "' non valido.");
				// A repeated codice replaces the earlier map entry, but vSedi keeps both Items. So
				// getSede returns the last one and getItem the first.
				lstSedi.put(elemento.getCodice(), elemento);
                x = new Item(elemento.getCodice()+ " - " + elemento.getDescrizione(), elemento);
                vSedi.addElement(x);
			}
		}
		finally
		{
			// Runs both when the loop ends normally and when it throws, so the file is released
			// either way.
			super.releaseAll();
		}
	}

  
	/**
	 * Exact, untrimmed match on codice, and sede must not be null. Returns the first matching
	 * Item, or null if none matches.
	 */
	public static Item getItem(String sede) throws IOException {

		Vector<Item> v = getVSedi();
		Item elem;
		for(int r = 0; r<v.size(); r++) {
			elem = v.elementAt(r);
			StrSedeTrentino sedeInail = (StrSedeTrentino) elem.getItemHide();
			if (sede.equals(sedeInail.getCodice())) {
				return elem;
			}
		}
		return null;
	}


	/**
	 * Singleton Pattern - restituisce l'oggetto di tipo singleton
	 */
	private static synchronized ListaSediCovip getIstance() throws IOException {

		if (instance != null)
			return instance;

		instance = new ListaSediCovip("SediCovip.cfg");
		return instance;
	}


	/* Metodi */
	public static int findIndex(ComboBoxDoc cmb, String codice) {
		
        if (cmb == null) return -1;
        Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for (int j = 0; j < i; j++) {
				x = (Item) v.elementAt(j);
                // Every hidden object in the combo must be a StrSedeTrentino, otherwise this cast
                // fails.
                cod = ((StrSedeTrentino) x.getItemHide()).getCodice();
                // Both sides are trimmed here, unlike getItem. codice must not be null.
                if (cod.trim().equals(codice.trim())) {
					return j;
				}
			}
			return -1;
		} else {
			System.out.println("ListaSediTrentino.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return -1;
		}
	}


	/* Metodi Getters */
	private static java.util.Hashtable getLstSedi() throws IOException {
		return getIstance().lstSedi;
	}


	/**
	 * @param codSede codice della sede
	 * @return la sede corrispondente al codice
	 * @throws IOException
	 */
	public static StrSedeTrentino getSede(String codSede) throws IOException {
		java.util.Hashtable h = getLstSedi();
		if (h != null)
			return (StrSedeTrentino) h.get(codSede.trim());
		else
			return null;
	}


	/**
	 * Ritorna il vector di Sedi.
	 * 
	 * @return
	 */
	public static Vector<Item> getVSedi() throws IOException {

		return getIstance().vSedi;
	}

	/**
	 * Restituisce il fileName associato all'oggetto singleton.
	 * 
	 * @return String
	 */

	public static String getFileName() {
		try {
			return getIstance().getFN();
		} catch (IOException e) {
			// The IOException is discarded and callers get an empty name instead.
			return "";
		}
	}


	/**
	 * Restituisce la versione del file associato all'oggetto singleton.
	 * 
	 * @return String
	 */
	public static String getVersione() {
		try {
			return getIstance().getVersion();
		} catch (IOException e) {
			return "000000";
		}
	}


	/**
	 * Restituisce la data di versione del file associato all'oggetto singleton.
	 * 
	 * @return java.util.Date
	 */
	public static Date getVersioneData() {
		try {
			return getIstance().getVersionDate();
		} catch (IOException e) {
			return new Date(0);
		}
	}


	public static void refresh() {
		    // The next getter re-reads the file. Vectors handed out earlier keep the old contents.
		    instance = null;
	}


}
