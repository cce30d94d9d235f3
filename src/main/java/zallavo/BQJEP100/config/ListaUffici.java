/*
 * Looks up tax offices by code in a table read once from Uffici.cfg, on the first call to
 * getUfficio, and kept afterwards.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Tabella Uffici finanziari, letta dal file Uffici.cfg.
 */
public class ListaUffici extends ListaCodici {

	private static ListaUffici instance = null;

	protected ListaUffici(String fileName) throws IOException {
		super(fileName);
	}

	private static synchronized ListaUffici getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaUffici("Uffici.cfg");
		return instance;
	}

	/**
	 * The code is trimmed before the lookup, and an unknown one gives null.
	 */
	public static StrEnte getUfficio(String codice) throws IOException {
		return getIstance().getCodice(codice);
	}
}
