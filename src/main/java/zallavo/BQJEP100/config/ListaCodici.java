package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Base delle tabelle di soli codici e descrizioni (regioni, enti locali, enti T3, uffici): ogni
 * riga del file diventa uno StrEnte, indicizzato per codice.
 */
public abstract class ListaCodici extends Lista {

	private Hashtable<String, StrEnte> lstCodici = null;

	protected ListaCodici(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer = "";
			StrEnte elemento = null;

			lstCodici = new Hashtable<String, StrEnte>();
			// One malformed line aborts the whole load.
			while((sbuffer = getLine()) != null) {
				elemento = new StrEnte(sbuffer);
				if(!elemento.isCorretto())
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				lstCodici.put(elemento.getCodice(), elemento);
			}
		} finally {
			super.releaseAll();
		}
	}

	/**
	 * The code is trimmed; returns null when unknown.
	 */
	protected StrEnte getCodice(String codice) {
		return lstCodici.get(codice.trim());
	}
}
