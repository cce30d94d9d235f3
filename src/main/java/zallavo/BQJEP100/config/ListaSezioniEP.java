package zallavo.BQJEP100.config;

import java.io.IOException;
import java.util.Vector;

import sogei.BQJAA000.models.Item;

/**
 * Classe che contiene l'elenco delle sezioni disponibili: Erario, INPS, Regioni,
 * Enti Locali, INAIL, INPDAP, Fondi Pensione T.AA.
 * 
 */
public class ListaSezioniEP {

	/* Variabili membro - singleton */
	private static ListaSezioniEP instance = null;
	
	/* Variabili membro */
	private Vector<Item> vSezioni = null;


	/**
	 * Costruttore.
	 */
	public ListaSezioniEP() throws IOException
	{
		// Built once from the other lists. Refreshing those lists does not rebuild this one until
		// refresh is called here as well.
		vSezioni = new Vector<Item>();
		// Placeholder first entry with an empty hidden value, so getItemSezione("") returns it.
		vSezioni.addElement(new Item("* Seleziona una sezione *", ""));
		// Each check loads the corresponding list. An IOException from any of them aborts
		// construction.
		if (ListaTributiErario.getVTributi().size() > 0) {
			vSezioni.addElement(new Item("Erario", "F"));
		}
		if (ListaCausaliInps.getVCausali().size() > 0) {
			vSezioni.addElement(new Item("INPS", "I"));
		}
		if (ListaTributiRegioni.getVTributi().size() > 0) {
			vSezioni.addElement(new Item("Regioni", "R"));
		}
		if (ListaTributiEntiLocali.getVTributi().size() > 0) {
			vSezioni.addElement(new Item("Enti Locali", "S"));
		}
		if (ListaSediInail.getVSedi().size() > 0) {
			vSezioni.addElement(new Item("INAIL", "N"));
		}
		// These two test only for a null result, not for an empty list.
		if (ListaCausaliAltriEnti.getVCausali("0003") != null) {
			vSezioni.addElement(new Item("INPDAP", "Q"));
		}
		if (ListaCausaliAltriEnti.getVCausali("0004") != null) {
			vSezioni.addElement(new Item("Fondi Pensione T.AA.", "W"));
		}
	}


	/**
	 * Singleton Pattern - restituisce l'oggetto di tipo singleton
	 */
	private static synchronized ListaSezioniEP getIstance() throws IOException {

		if (instance != null)
			return instance;

		instance = new ListaSezioniEP();
		return instance;
	}


	/**
	 * Restituisce l'Item corrispondente in base alla sezione specificata.
	 * 
	 * @param sezione
	 * @return item corrispondente
	 * @throws IOException
	 */
	public static Item getItemSezione(String sezione) throws IOException {
		Vector<Item> v = getVSezioni();
		Item elem;
		for(int r = 0; r<v.size(); r++) {
			elem = v.elementAt(r);
			String sez = (String) elem.getItemHide();
			// sezione must not be null.
			if (sezione.equals(sez)) {
				return elem;
			}
		}
		return null;
	}
	

	/**
	 * Ritorna il vector delle sezioni.
	 * 
	 * @return
	 */
	public static Vector<Item> getVSezioni()  throws IOException {

		return getIstance().vSezioni;
	}
	

	public static void refresh() {
		instance = null;
	}

}
