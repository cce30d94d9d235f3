/*
 * Loads the INAIL office configuration into one lazily built instance and serves it through static
 * methods. The constructor reads each line through the inherited getLine and parses it into a
 * StrSedeInail. Each record is stored twice: in a table keyed by its code, and as an Item labelled
 * "code - description" in an ordered list meant for combo boxes. Every accessor except findIndex
 * and refresh goes through the synchronized getIstance, which builds the instance from
 * SediInail.cfg on first use; refresh drops it so the next call reloads the file.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrSedeInail;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Classe per la gestione del file di configurazione delle sedi di INAIL.
 * 
 */
public class ListaSediInail extends Lista
{

	/* Variabili - Singleton */
	private static ListaSediInail instance = null;

	private java.util.Hashtable<String, StrSedeInail> lstSedi = null;

	private Vector<Item> vSedi = null;


	/**
	 * Costruttore.
	 */
	public ListaSediInail(String fileName) throws IOException {

		super(fileName);
		try
		{
			// CREA HASHTABLE
			lstSedi = new Hashtable<String, StrSedeInail>();
			vSedi = new Vector<Item>();
			StrSedeInail elemento = null;
			String sbuffer = "";
			Item x = null;

			// CICLO DI LETTURA
			while ((sbuffer = getLine()) != null) {
				elemento = new StrSedeInail(sbuffer);
				// One malformed line aborts the whole load, so a partial list is never published.
				if (!elemento.isCorretto())//ERROR
					throw new IOException("Formato del file '" + fileName + "' non valido.");
				// With a duplicate code, the later record replaces the table entry, but both Items
				// stay in vSedi, so getItem returns the first one.
				lstSedi.put(elemento.getCodice(), elemento);
				x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
				vSedi.addElement(x);
			}
		}
		finally
		{
			// Runs on success and on the format error alike.
			super.releaseAll();
		}
	}


	public static Item getItem(String sede) throws IOException
	{
		Vector<Item> v = getVSedi();
		Item elem;
		for (int r = 0; r < v.size(); r++) {
			elem = v.elementAt(r);
			StrSedeInail sedeInail = (StrSedeInail) elem.getItemHide();
			// Exact match without trimming, unlike getSede, so " 12" will not find "12"; a null
			// sede throws NullPointerException.
			if (sede.equals(sedeInail.getCodice())) {
				return elem;
			}
		}
		return null;
	}


	/**
	 * Singleton Pattern - restituisce l'oggetto di tipo singleton
	 */
	private static synchronized ListaSediInail getIstance() throws IOException {

		// The check sits inside the synchronized method, so concurrent first calls load the file
		// only once.
		if (instance != null) return instance;
		
		instance = new ListaSediInail("SediInail.cfg");
		return instance;
	}


	/* Metodi */
	public static int findIndex(ComboBoxDoc cmb, String codice)
	{
		// Searches the combo's own list rather than the singleton, so the index is a position in
		// that combo; each entry must hide a StrSedeInail, and codes are compared trimmed.
		if (cmb == null) return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for (int j = 0; j < i; j++) {
				x = (Item) v.elementAt(j);
				cod = ((StrSedeInail) x.getItemHide()).getCodice();
				if (cod.trim().equals(codice.trim())) return j;
			}
			return -1;
		} else {
			System.out.println("ListaSediInail.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return -1;
		}
	}


	/* Metodi Getters */
	private static java.util.Hashtable getLstSedi() throws IOException
	{
		return getIstance().lstSedi;
	}


	public static StrSedeInail getSede(String codSede) throws IOException
	{
		java.util.Hashtable h = getLstSedi();
		if (h != null)
			return (StrSedeInail) h.get(codSede.trim());
		else
			return null;
	}


	public static Vector<Item> getVSedi() throws IOException
	{
		return getIstance().vSedi;
	}


	/**
	 * Restituisce il fileName associato all'oggetto singleton.
	 * 
	 * @return String
	 */
	public static String getFileName()
	{
		try {
			return getIstance().getFN();
		} catch (IOException e) {
			// A load failure is swallowed here and the fallbacks "", "000000" or Date(0) are
			// returned instead.
			return "";
		}
	}


	/**
	 * Restituisce la versione del file associato all'oggetto singleton.
	 * 
	 * @return String
	 */
	public static String getVersione()
	{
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
	public static Date getVersioneData()
	{
		try {
			return getIstance().getVersionDate();
		} catch (IOException e) {
			return new Date(0);
		}
	}


	public static void refresh()
	{
		// Not synchronized; the file is read again on the next accessor call.
		instance = null;
	}


}
