/*
 * Loads TributiErarioEP.cfg once, on first use, into two views of the same tributes. One is a
 * table keyed by tribute code, for getTributo. The other is a list in file order whose labels read
 * "code - description". A line with a required field missing or empty stops loading with an
 * IOException.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.Item;

/**
 * Tabella dei tributi della sezione Erario, letta dal file TributiErarioEP.cfg.
 */
public class ListaTributiErario extends Lista {

	private static ListaTributiErario instance = null;

	private Hashtable<String, StrTributoErario> lstTributi = null;

	private Vector<Item> vTributi = null;

	protected ListaTributiErario(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer = "";
			StrTributoErario elemento = null;

			lstTributi = new Hashtable<String, StrTributoErario>();
			vTributi = new Vector<Item>();
			while((sbuffer = getLine()) != null) {
				elemento = new StrTributoErario(sbuffer);
				if(!elemento.isCorretto())
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				// A code repeated in the file keeps only its last line in the table, while the
				// list gets an item for every line.
				lstTributi.put(elemento.getCodTributo(), elemento);
				vTributi.addElement(new Item(elemento.getCodTributo() + " - " + elemento.getDescrizTributo(), elemento));
			}
		} finally {
			super.releaseAll();
		}
	}

	private static synchronized ListaTributiErario getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaTributiErario("TributiErarioEP.cfg");
		return instance;
	}

	public static StrTributoErario getTributo(String codTributo) throws IOException {
		return getIstance().lstTributi.get(codTributo.trim());
	}

	/**
	 * Returns the list held by the instance, so a change made by one caller is seen by every later
	 * caller.
	 */
	public static Vector<Item> getVTributi() throws IOException {
		return getIstance().vTributi;
	}
}
