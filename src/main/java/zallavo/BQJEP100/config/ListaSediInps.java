/*
 * Loads the INPS office configuration into one lazily built instance and exposes it through static
 * methods. The constructor parses each line from getLine into a StrSedeInps and indexes it by code
 * in a table. It also appends an Item labelled "description (code)" to an ordered list used by
 * combo boxes. All accessors except findIndex and refresh obtain the data through the synchronized
 * getIstance, which reads SediInps.cfg on first use. refresh clears the instance, forcing a
 * reload.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrSedeInps;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Classe per la gestione del file di configurazione delle sedi di INPS.
 * 
 */
public class ListaSediInps extends Lista
{

	/* Variabili - Singleton */
	private static ListaSediInps instance = null;

	private Hashtable<String, StrSedeInps> lstSedi = null;

	private Vector<Item> vSedi = null;


	/**
	 * Costruttore.
	 */
	public ListaSediInps(String fileName) throws IOException {

		super(fileName);
		try
		{
			// CREA HASHTABLE
			lstSedi = new Hashtable<String, StrSedeInps>();
			vSedi = new Vector<Item>();
			StrSedeInps elemento = null;
			String sbuffer = "";
			Item x = null;

			// CICLO DI LETTURA
			while ((sbuffer = getLine()) != null) {
				elemento = new StrSedeInps(sbuffer);
				// Any invalid line fails the whole load; the finally block still releases the
				// file.
				if (!elemento.isCorretto())//ERROR
					throw new IOException("Formato del file '" + fileName + "' non valido.");
				// A repeated code overwrites the table entry but adds a second Item to vSedi.
				lstSedi.put(elemento.getCodice(), elemento);
				// Description comes first here: description "Sede A" with code "001" gives "Sede A
				// (001)".
				x = new Item(elemento.getDescrizione() + " (" + elemento.getCodice() + ")", elemento);
				vSedi.addElement(x);
			}
		}
		finally
		{
			super.releaseAll();
		}
	}


	/**
	 * Singleton Pattern - restituisce l'oggetto di tipo singleton
	 */
	private static synchronized ListaSediInps getIstance() throws IOException {

		if (instance != null) return instance;

		// Assigned only if the constructor succeeds, so a failed load is retried on the next call.
		instance = new ListaSediInps("SediInps.cfg");
		return instance;
	}


	/* Metodi */
	public static int findIndex(ComboBoxDoc cmb, String codice)
	{
		if (cmb == null) return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for (int j = 0; j < i; j++) {
				x = (Item) v.elementAt(j);
				cod = ((StrSedeInps) x.getItemHide()).getCodice();
				// Both sides are trimmed, so "001 " matches "001"; each combo entry must hide a
				// StrSedeInps.
				if (cod.trim().equals(codice.trim())) return j;
			}
			return -1;
		} else {
			System.out.println("ListaSediInps.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
			return -1;
		}
	}


	public static Item getItem(String codice) throws IOException
	{
		Vector v = getVSedi();
		Item elem;
		for (int r = 0; r < v.size(); r++) {
			elem = (Item) v.elementAt(r);
			StrSedeInps s = (StrSedeInps) elem.getItemHide();
			// Untrimmed exact comparison, and the first Item wins for duplicate codes.
			if (codice.equals(s.getCodice())) return elem;
		}
		return null;
	}


	/* Metodi Getters */
	private static Hashtable getLstSedi() throws IOException
	{
		return getIstance().lstSedi;
	}


	public static StrSedeInps getSede(String codSede) throws IOException
	{
		Hashtable h = getLstSedi();
		if (h != null)
			return (StrSedeInps) h.get(codSede.trim());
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
			// On load failure these getters return "", "000000" or Date(0) rather than
			// propagating.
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
		instance = null;
	}

}
