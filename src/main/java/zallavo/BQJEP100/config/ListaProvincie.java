package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrProvincia;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Tabella delle province, letta dal file Provincie.cfg, con la validità di ciascuna nelle sezioni
 * di riscossione e nella sezione Enti Locali.
 */
public class ListaProvincie extends Lista {

	private static ListaProvincie instance = null;

	private Hashtable<String, StrProvincia> lstProvincie = null;

	protected ListaProvincie(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer = "";
			StrProvincia elemento = null;

			lstProvincie = new Hashtable<String, StrProvincia>();
			// One malformed line aborts the whole load.
			while((sbuffer = getLine()) != null) {
				elemento = new StrProvincia(sbuffer);
				if(!elemento.isCorretto())
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				lstProvincie.put(elemento.getSigla(), elemento);
			}
		} finally {
			super.releaseAll();
		}
	}

	/**
	 * A failed load leaves instance null, so the next call retries.
	 */
	private static synchronized ListaProvincie getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaProvincie("Provincie.cfg");
		return instance;
	}

	/**
	 * La provincia valida per le sezioni di riscossione, null se sconosciuta o non valida.
	 */
	public static StrProvincia getProvRisco(String sigla) throws IOException {
		StrProvincia prov = getIstance().lstProvincie.get(sigla.trim());
		return (prov != null && prov.isRisco()) ? prov : null;
	}

	/**
	 * La provincia valida nella sezione Enti Locali, null se sconosciuta o non valida.
	 */
	public static StrProvincia getProvEntiLoc(String sigla) throws IOException {
		StrProvincia prov = getIstance().lstProvincie.get(sigla.trim());
		return (prov != null && prov.isEntiLoc()) ? prov : null;
	}
}
