/*
 * Looks up regions and autonomous provinces by code in a table read once from Regioni.cfg and
 * shared by all later calls.
 */
package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;

/**
 * Tabella Regioni e province autonome (tabella T0), letta dal file Regioni.cfg.
 */
public class ListaRegioni extends ListaCodici {

	private static ListaRegioni instance = null;

	protected ListaRegioni(String fileName) throws IOException {
		super(fileName);
	}

	/**
	 * Being synchronized keeps two threads from both reading the file at the first lookup.
	 */
	private static synchronized ListaRegioni getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaRegioni("Regioni.cfg");
		return instance;
	}

	public static StrEnte getRegione(String codice) throws IOException {
		return getIstance().getCodice(codice);
	}
}
