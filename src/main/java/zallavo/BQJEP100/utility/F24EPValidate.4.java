package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaEntiT3;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaUffici;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Row checks for the Erario section of an F24 EP form. Problems found are appended to a
 * caller-supplied Vector as StrErroreF24 entries. A table that cannot be read is raised as
 * CtrlSysException rather than reported as a row error.
 */
public class F24EPValidate {

	/**
	 * metodo per validare la riga di erario <br>
	 * Aggiunge gli eventuali errori/suggerimenti al vector
	 */
	private static boolean isRigaErarioOK(String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors)
		throws CtrlSysException {
		// errore is rebuilt for every problem found and handed to addError right away. Later
		// checks still run, so one row can add several entries.
		StrErroreF24 errore = null;

		// se manca il tributo tutte le altre colonne devono essere non valorizzate
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			// Colonna 1 - Tipo rigo
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
				// The suggestion attaches to the last entry in the vector, so it must follow
				// directly the failed verificaNonValorizzato that added it. Any addError in
				// between would receive it instead.
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// Colonna 3 - Codice ente / codice ufficio
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// Colonna 4 - Elemento identificativo
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// Colonna 5 - Riferimento Periodo A
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// Colonna 6 - Riferimento Periodo B
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// Colonna 7 - Debito
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Tributo'", errors);
			}
			// The result depends on the size of the whole vector, not just on what this row added.
			// Errors already in the vector from earlier rows make this return false even for a
			// blank row.
			if (errors.size() == 0)
				return true;
			return false;
		}

		// controllo che il codice tributo sia presente in tabella
		StrTributoErario strTrib = null;
		try {
			// Every later check depends on strTrib. Past this block it is never null, because an
			// unknown code returns early.
			strTrib = ListaTributiErario.getTributo(riga.getCodTributo().trim());
			if (strTrib == null) {
				// In this method kind 2 goes with a malformed value, 4 with a missing mandatory
				// value, and 5 with a value not found in a table or outside the allowed range.
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Erario Enti Pubblici)");
				addError(errore, errors);
				return false; // se il codice tributo non e' presente in tabella la riga e' segnalata errata
							  // tutti gli altri controlli non verranno effettuati 
			}
		} catch (IOException e) {
			// A table that cannot be loaded stops validation of every row, so it is raised as a
			// system error instead of being added to the vector.
			throw new CtrlSysException("Tabella TRIBUTI ERARIO non valida o inesistente, " +
					"ripetere l'installazione del software.");
		}

		// estraggo i due tipi di riferimenti (anno e mese-rate)
		String formatoAnno = strTrib.getTipoPeriodo();
		// The tributo's period type holds two four-character formats: column 5 first, then column
		// 6. For example, "NNMMAAAA" gives "NNMM" for the installments and "AAAA" for the year. A
		// type shorter than four characters makes substring throw.
		String formatoRate = formatoAnno.substring(0,4);
		// A format not handled by the branches below leaves its column unchecked, with no error
		// added.
		formatoAnno = formatoAnno.substring(4); // prendo la parte anno
		
		// CONTROLLI sul formato (RATE / MESE) della colonna 5
		if (formatoRate.equals("0000")) {
			// la colonna 5 deve essere obbligatoriamente non valorizzata
			String rate = riga.getRiferimentoA().trim();
			if (rate.equals("0000")) {
				rate = "    ";
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			}
		} else if (formatoRate.equals("00MM")) {
			// indicare un valore nel formato numerico '00MM', dove MM e' il numero del MESE di riferimento
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().trim())) {
				// The numbers are read from the first four raw characters while the length test
				// uses the trimmed value, so the value must be left-aligned. "0007" is accepted,
				// while "0013" and "0100" are rejected.
				int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
				int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
				if (!(nR == 0 && (nRR >= 1 && nRR <= 12))) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta in valore numerico " +
							"del Mese al quale si riferisce il versamento");
					addError(errore, errors);
				}
			} else {	// In questo caso il formato è errato...
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione di un valore nel formato numerico '00MM' allineato a sinistra");
				addError(errore, errors);
			}
		} else if (formatoRate.equals("NNMM")) {
			// (numero delle rate)
			// il formato è NNMM -> NN deve essere maggiore di zero e non superiore a MM
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().trim())) {
				// NN is the installment and MM the total. "0312" is accepted, while "1312", "0012"
				// and "0300" are rejected.
				int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
				int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
				if (nR == 0 || nRR == 0 || nR > nRR) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un valore nel formato numerico 'NNMM', dove il numero 'NN' deve essere " +
							"maggiore di ZERO e minore o uguale al valore 'MM'");
					addError(errore, errors);
				}
			} else {
				// In questo caso il formato è errato...
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione di un valore nel formato numerico 'NNMM'");
				addError(errore, errors);
			}
		} else if (formatoRate.equals("00T0")) {
			// 'T0' = CODICE REGIONE
			try {
				// The raw value must have at least four characters for the substrings. The "00"
				// prefix is checked first, and the table lookup with the last two characters runs
				// only if the prefix matches.
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un valore nel formato '00T0', dove 'T0' è un CODICE valido (v. Tabella T0 Regioni e Province Autonome)");
					addError(errore, errors);
				} else if (ListaRegioni.getRegione(riga.getRiferimentoA().substring(2, 4)) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un CODICE REGIONE valido (v. Tabella Regioni)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella REGIONI non valida o inesistente, " +
						"ripetere l'installazione del software.");
			}
		} else if (formatoRate.equals("00T1")) {
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un valore nel formato '00T1', dove 'T1' è un CODICE valido (v. Tabella T1 Enti Locali)");
					addError(errore, errors);
				} else if (ListaEntiLocali.getEnte(riga.getRiferimentoA().substring(2, 4)) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un CODICE ENTE LOCALE valido (v. Tabella T1 Enti Locali)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella ENTI LOCALI non valida o inesistente, " +
						"ripetere l'installazione del software.");
			}
		} else if (formatoRate.equals("00T2")) {
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un valore nel formato '00T2', dove 'T2' è una SIGLA PROVINCIA valida (v. Tabella Province)");
					addError(errore, errors);
				} else if (ListaProvincie.getProvRisco(riga.getRiferimentoA().substring(2, 4)) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di una SIGLA PROVINCIA valida (v. Tabella Province)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella PROVINCE non valida o inesistente, " +
						"ripetere l'installazione del software.");
			}
		} else if (formatoRate.equals("00T3")) { // ENTE CODICE TERRITORIALE
			try {
				if (!riga.getRiferimentoA().substring(0, 2).equals("00")) {
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un valore nel formato '00T3', dove 'T3' è una CODICE ENTE TERRITORIALE valido (v. Tabella T3)");
					addError(errore, errors);
				} else if (ListaEntiT3.getEnte(riga.getRiferimentoA().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un CODICE ENTE TERRITORIALE valido (v. Tabella T3)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella ENTI-T3 non valida o inesistente, " +
						"ripetere l'installazione del software.");
			}
		} 
		
		if (formatoAnno.equals("0000")) { // colonna 6
			// Se coincide con tale numero la colonna 6 deve essere obbligatoriamente non valorizzata
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			}
		} else if (formatoAnno.equals("AAAA")) { // colonna 6
			// l'anno di riferimento deve essere valorizzato, tra il 1985 e l'anno della data indicata
			if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione dell'anno di riferimento");
				addError(errore, errors);
			} else if ((riga.getRiferimentoB().trim().compareTo("1985") < 0)
					|| (riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)) {
				// The bounds are compared as strings, so they order correctly only for four-digit
				// years. The upper bound is characters 4 to 7 of ddMMyyyy, the year of the given
				// date.
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione di un valore compreso tra il 1985 ed il " + 
						ddMMyyyy.substring(4, 8));
				addError(errore, errors);
			}
		} 
		
		/////////////////////////////////////////////////////////////////////
		// CONTROLLO COLONNE 3 e 4
		///////////////////////////////////////////////////////////////////
		// controllo il campo ufficio ed atto
		boolean codUff = strTrib.withCodUfficio();
		// Each of the four combinations of the two flags has its own branch below, so columns 3
		// and 4 are always checked once the tributo is found.
		boolean codAtto = strTrib.withCodAtto();

		// controllo il codice ufficio - colonna 3
		// controllo il codice atto - colonna 4
		if (!codUff && !codAtto) {
			// entrambi NON valorizzati
			////////////////// CONTROLLI colonna 3 (per tributi senza ufficio e/o atto)
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors)) {
					addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.",
							errors);
				}	
			////////////////// CONTROLLI colonna 4 (per tributi senza ufficio e/o atto)
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent(), errors)) {
					addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.",
							errors);
				}	
		} else if (codUff && !codAtto) { // è un provvedimento che possiede un ufficio e "non" un atto
			////////////////// CONTROLLI colonna 3
			try {
				// A missing office gives kind 4. The table is consulted only for a present value,
				// and an unknown office gives kind 5.
				if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un CODICE UFFICIO valido " +
							"(v. Tabella dei Codici Uffici Finanziari)");
					addError(errore, errors);
				} else if (ListaUffici.getUfficio(riga.getCodEnte().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un CODICE UFFICIO valido " +
							"(v. Tabella dei Codici Uffici Finanziari)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella UFFICI FINANZIARI non valida o inesistente, " +
						"ripetere l'installazione del software.");
			}
			////////////////// CONTROLLI colonna 4
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			}
		} else if (codUff && codAtto) { // è un provvedimento che possiede un ufficio e "un" atto
			////////////////// CONTROLLI colonna 3
			try {
				if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
					errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione del CODICE UFFICIO valido " +
							"(v. Tabella dei Codici Uffici Finanziari)");
					addError(errore, errors);
				} else if (ListaUffici.getUfficio(riga.getCodEnte().trim()) == null) {
					errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
							"l'indicazione di un CODICE UFFICIO valido " +
							"(v. Tabella dei Codici Uffici Finanziari)");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella UFFICI FINANZIARI non valida o inesistente, " +
						"ripetere l'installazione del software.");
			}
			
			////////////////// CONTROLLI colonna 4
			// la colonna 4 deve contenere un CODICE ATTO valido
			if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
			} else if (!Stringhe.checkCodAtto(riga.getElemIdent().trim())) {
				// The atto code is present but fails the format check, so this is reported as
				// malformed rather than missing.
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
			}
		} else if (!codUff && codAtto) { // è un provvedimento che possiede un atto e "non" un ufficio
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.",
						errors);
			}
			// per i tributi elencati la colonna 4 deve essere non valorizzata,
			// per gli altri deve contenere un CODICE ATTO valido
			if ("[8060][8065][8066][8067][8068][8069][8071][8072][8073][8074][8081][8090][8091][8092][8093][8094][8101][8102][8103][8104][8105][8106]"
					.indexOf("[" + riga.getCodTributo().trim() + "]") >= 0) {
				// Reached only when the trimmed code, wrapped in brackets, appears in the list
				// above. The brackets stop a shorter code such as 806 from matching inside [8060].
				// For these tributi a filled column 4 is an error.
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent(), errors)) {
					addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.",
							errors);
				}
			} else if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
			} else if (!Stringhe.checkCodAtto(riga.getElemIdent().trim())) {
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione del CODICE ATTO fornito dall'Amministrazione Finanziaria");
				addError(errore, errors);
			}
		}
		////////////////// CONTROLLI colonna 7
		// Colonna 7 - Debito (obbligatorio)
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			// The debit is required for every row with a tributo. This error carries no
			// suggestion.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		// As for a blank row, any entry already in the vector makes this false, including entries
		// from other rows.
		if (errors.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

}
