/*
 * Looks up local authorities by code in a table read from EntiLocali.cfg on the first lookup and
 * kept for every later one.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Tabella Enti locali (tabella T1), letta dal file EntiLocali.cfg.
 */
public class ListaEntiLocali extends ListaCodici {

	private static ListaEntiLocali instance = null;

	protected ListaEntiLocali(String fileName) throws IOException {
		super(fileName);
	}

	/**
	 * If loading throws, instance stays null, so the next call reads the file again.
	 */
	private static synchronized ListaEntiLocali getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaEntiLocali("EntiLocali.cfg");
		return instance;
	}

	public static StrEnte getEnte(String codice) throws IOException {
		return getIstance().getCodice(codice);
	}
}
