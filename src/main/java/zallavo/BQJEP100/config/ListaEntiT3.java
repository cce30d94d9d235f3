/*
 * Looks up territorial authorities by code in a table read once from EntiT3.cfg, on the first call
 * to getEnte.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Tabella Enti territoriali (tabella T3), letta dal file EntiT3.cfg.
 */
public class ListaEntiT3 extends ListaCodici {

	private static ListaEntiT3 instance = null;

	protected ListaEntiT3(String fileName) throws IOException {
		super(fileName);
	}

	private static synchronized ListaEntiT3 getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaEntiT3("EntiT3.cfg");
		return instance;
	}

	/**
	 * Spaces around codice are ignored; an unknown code gives null, and a null one throws
	 * NullPointerException.
	 */
	public static StrEnte getEnte(String codice) throws IOException {
		return getIstance().getCodice(codice);
	}
}
