package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrComune;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Tabella dei comuni, letta dal file Comuni.cfg, con i gruppi delle convenzioni per i pagamenti
 * di imposte comunali a cui ciascuno aderisce.
 */
public class ListaComuni extends Lista {

	private static ListaComuni instance = null;

	private Hashtable<String, StrComune> lstComuni = null;

	protected ListaComuni(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer = "";
			StrComune elemento = null;

			lstComuni = new Hashtable<String, StrComune>();
			// One malformed line aborts the whole load.
			while((sbuffer = getLine()) != null) {
				elemento = new StrComune(sbuffer);
				if(!elemento.isCorretto())
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				lstComuni.put(elemento.getCodice(), elemento);
			}
		} finally {
			super.releaseAll();
		}
	}

	/**
	 * A failed load leaves instance null, so the next call retries.
	 */
	private static synchronized ListaComuni getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaComuni("Comuni.cfg");
		return instance;
	}

	/**
	 * Il comune con il codice catastale indicato che aderisce al gruppo del tributo, altrimenti
	 * null.
	 */
	public static StrComune getComuneXGruppo(String gruppo, String codice) throws IOException {
		StrComune comune = getIstance().lstComuni.get(codice.trim());
		return (comune != null && comune.isInGruppo(gruppo)) ? comune : null;
	}
}
