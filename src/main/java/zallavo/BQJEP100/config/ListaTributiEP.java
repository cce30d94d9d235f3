package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoEP;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Classe per la gestione del file di configurazione TributiEP.cfg.
 * 
 */
public class ListaTributiEP extends Lista {

	/* Variabili - Singleton */
	private static ListaTributiEP instance = null;

	/* Vector Sezioni */
	private Vector<Item> vSezioni = null;

	/**
	 * HashTable delle sezioni. Conterrà ogni possibile sezione (es: E, R, L) come
	 * chiave ed i tributi appartenenti come valore, che sarà un vector costituito da
	 * Item
	 */
	private Hashtable<String, Vector<Item>> hSezioni = null;

	/**
	 * Vector temporaneamente usato nella lettura dal file di configurazione per
	 * costruire ciascun vector di ogni sezione da inserire nell'hashtable
	 * suddetta.
	 */
	private Vector<Item> vTribXSez = null;

	/**
	 * Vector dei tributi.
	 */
	private Vector<Item> vTributi = null;

	/**
	 * HashTable dei tributi. Conterrà il codice tributo e la struttura vi
	 * corrispondente.
	 */
	private Hashtable<String, StrTributoEP> hTributi = null;


	/**
	 * Costruttore.
	 */
	public ListaTributiEP(String fileName) throws IOException {

		super(fileName);
		try
		{
			// CREA VECTOR
			hSezioni = new Hashtable<String, Vector<Item>>();
			vSezioni = new Vector<Item>();
			hTributi = new Hashtable<String, StrTributoEP>();
			vTributi = new Vector<Item>();

			StrTributoEP trib = null;
			String sbuffer = "";
			Item x = null;

			// voci iniziali: vuota e "Tutti"
			vSezioni.addElement(new Item("", ""));
			vSezioni.addElement(new Item("* Tutti *", "TUTTI"));

			// CICLO DI LETTURA
			while ((sbuffer = getLine()) != null) {
				trib = new StrTributoEP(sbuffer);
				// The first malformed line aborts the load, and instance stays null so the next
				// call retries.
				if (!trib.isCorretto())
					throw new IOException("Formato del file '" + fileName + "' non valido.");

				// Inserisce tributi per sezione nella Hashtable
				vTribXSez = hSezioni.get(trib.getSezione());
				if (vTribXSez == null) {
					vTribXSez = new Vector<Item>();
					hSezioni.put(trib.getSezione(), vTribXSez);
					// Any section code other than E or R gets the "Enti Locali" Item with hidden
					// value "L". hSezioni still keeps the code exactly as read.
					if (trib.getSezione().equals("E"))
						vSezioni.addElement(new Item("Erario", "E"));
					else if (trib.getSezione().equals("R"))
						vSezioni.addElement(new Item("Regioni", "R"));
					else
						vSezioni.addElement(new Item("Enti Locali", "L"));
				}

				// Only the first occurrence of a codTributo is kept; later lines with the same
				// code are skipped in all three collections, even when their section differs. A
				// section reached only through such duplicates still gets an empty vector and a
				// vSezioni entry.
				if (hTributi.get(trib.getCodTributo()) == null) {
					x = new Item(trib.getDescrizTributo(), trib);
					hTributi.put(trib.getCodTributo(), trib);
					vTributi.addElement(x);
					// The same Item instance sits both in vTributi and in its section vector.
					vTribXSez.addElement(x);
				}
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
	private static synchronized ListaTributiEP getIstance() throws IOException {

		if (instance != null)
			return instance;

		instance = new ListaTributiEP("TributiEP.cfg");
		return instance;
	}


	/* Metodi */
	public static int findIndex(ComboBoxDoc cmb, String codice) {

		if (cmb == null)
			return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for (int j = 0; j < i; j++) {
				x = (Item) v.elementAt(j);
				cod = ((StrTributoEP) x.getItemHide()).getCodTributo();
				if (cod.trim().equals(codice.trim())) {
					return j;
				}
			}
			return -1;
		} else {
			System.out.println("ListaTributi.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
			return -1;
		}
	}


	/* Metodi Getters */
	/**
	 * Metodo che restituisce la lista delle sezioni (Erario, Regioni, ....)
	 * 
	 * @return una hashtable con la sezione come chiave e il vector di Item dei
	 *         suoi tributi come valore
	 * @throws IOException
	 */
	private static Hashtable<String, Vector<Item>> getListaSezioni() throws IOException {
		return getIstance().hSezioni;
	}


	private static Hashtable<String, StrTributoEP> getListaTributi() throws IOException {
		return getIstance().hTributi;
	}


	/**
	 * @param codTributo codice tributo
	 * @return struttura con i parametri del tributo
	 */
	public static StrTributoEP getTributo(String codTributo) throws IOException {
		Hashtable<String, StrTributoEP> h = getListaTributi();
		if (h != null)
			return h.get(codTributo.trim());
		else
			return null;
	}


	/**
	 * Restituisce l'Item corrispondente al tributo specificato.
	 * 
	 * @param codTributo
	 * @return item corrispondente
	 */
	public static Item getItemTributo(String codTributo) throws IOException {
		Vector v = getVTributi();
		Item elem;
		for (int r = 0; r < v.size(); r++) {
			elem = (Item) v.elementAt(r);
			StrTributoEP t = (StrTributoEP) elem.getItemHide();
			if (codTributo.equals(t.getCodTributo())) {
				return elem;
			}
		}
		return null;
	}


	/**
	 * Restituisce l'Item corrispondente in base alla sezione specificata.
	 * 
	 * @param sezione
	 * @return item corrispondente
	 * @throws IOException
	 */
	public static Item getItemSezione(String sezione) throws IOException {
		Vector v = getVSezioni();
		Item elem;
		for (int r = 0; r < v.size(); r++) {
			elem = (Item) v.elementAt(r);
			// Hidden values in vSezioni are Strings, including "" and "TUTTI".
			String sez = (String) elem.getItemHide();
			if (sezione.equals(sez)) {
				return elem;
			}
		}
		return null;
	}


	/**
	 * Ritorna il vector di tutti i tributi.
	 * 
	 * @return
	 */
	public static Vector getVTributi() throws IOException {

		return getIstance().vTributi;
	}


	/**
	 * Ritorna il vector di sezioni.
	 * 
	 * @return
	 */
	public static Vector getVSezioni() throws IOException {

		return getIstance().vSezioni;
	}


	/**
	 * Restituisce il vector di Item dei tributi della sezione specificata, oppure
	 * tutti i tributi se la sezione è "TUTTI".
	 * 
	 * @param sezione sezione
	 * @return
	 */
	public static Vector getVTributi(String sezione) throws IOException {

		// "TUTTI" must match exactly and untrimmed. Other values are trimmed before the lookup.
		if (sezione.equals("TUTTI")) {
			return getVTributi();
		} else {
			Vector<Item> v = getListaSezioni().get(sezione.trim());
			// An unknown section yields a fresh empty vector that is not stored, so changes to it
			// are lost. Otherwise the shared section vector is returned.
			if (v == null)
				v = new Vector<Item>();
			return v;
		}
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
			// These getters print the stack trace, then fall back to "", "000000" or the epoch.
			e.printStackTrace();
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
			e.printStackTrace();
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
			e.printStackTrace();
			return new java.util.Date(0);
		}
	}


	public static void refresh() {
		// The next getter re-reads TributiEP.cfg.
		instance = null;
	}

}
