/*
 * Reads TributiRegioniEP.cfg on the first call and keeps its tributes two ways. The table answers
 * getTributo by trimmed code. The list keeps file order, for picking a tribute, and each item has
 * the label "code - description" and the tribute as its hidden value. A badly formed line makes
 * loading throw IOException.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoRegioni;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.Item;

/**
 * Tabella dei tributi della sezione Regioni, letta dal file TributiRegioniEP.cfg.
 */
public class ListaTributiRegioni extends Lista {

	private static ListaTributiRegioni instance = null;

	private Hashtable<String, StrTributoRegioni> lstTributi = null;

	private Vector<Item> vTributi = null;

	protected ListaTributiRegioni(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer = "";
			StrTributoRegioni elemento = null;

			lstTributi = new Hashtable<String, StrTributoRegioni>();
			vTributi = new Vector<Item>();
			while((sbuffer = getLine()) != null) {
				elemento = new StrTributoRegioni(sbuffer);
				if(!elemento.isCorretto())
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				// For a duplicated code the table holds the later line, but the list shows both.
				lstTributi.put(elemento.getCodTributo(), elemento);
				vTributi.addElement(new Item(elemento.getCodTributo() + " - " + elemento.getDescrizTributo(), elemento));
			}
		} finally {
			super.releaseAll();
		}
	}

	private static synchronized ListaTributiRegioni getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaTributiRegioni("TributiRegioniEP.cfg");
		return instance;
	}

	/**
	 * Spaces around codTributo are ignored; an unknown code gives null.
	 */
	public static StrTributoRegioni getTributo(String codTributo) throws IOException {
		return getIstance().lstTributi.get(codTributo.trim());
	}

	public static Vector<Item> getVTributi() throws IOException {
		return getIstance().vTributi;
	}
}
