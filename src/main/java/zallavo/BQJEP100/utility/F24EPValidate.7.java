package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaCausaliAltriEnti;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaSediCovip;
import zallavo.BQJEP100.config.ListaSediInail;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrCausaleAltriEnti;
import zallavo.BQJEP100.strutture.StrErroreF24;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Checks F24 EP rows with separate rules for each receiving entity, collecting errors in a
 * caller-supplied Vector that is also used for the summary lines.
 */
public class F24EPValidate {

	/**
	 * Base percentage added to every progress update sent from refreshPercentuale.
	 */
	private int _oldPerc = 0;

	/**
	 * Checks an INAIL row and appends every error found to the shared list instead of stopping at
	 * the first one.
	 */
	private static boolean isRigaInailOK(String TipoRecord, RigaF24EPV7 riga, String dataVersamento, Vector<StrErroreF24> errors)
		throws CtrlSysException {		

		/* Avvisa immediatamente dei campi necessari obbligatori se E_R01_C3 ha il valore di default */
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			// With the default value in this key field, every other field must pass the same
			// check, and each failure gets the hint attached to the last error in the list.
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C2", riga.getCodTributo().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Codice Sede'", errors);		
			}
			// The result reflects the whole shared list, so errors already in it before this call
			// also make the row come back as not valid.
			if (errors.size() == 0) {
				return true;
			}
			else {
				return false;
			}
		}

		
		StrErroreF24 errore = null;

		//
		// Controlliamo il codice della SEDE INAIL.
		//
						
		// Esistenza codice SEDE.
		try {				
			// A default value in this field returned above, so here only the lookup in the INAIL
			// table remains. A table that cannot be read aborts the whole run instead of flagging
			// the row.
			if (ListaSediInail.getSede(riga.getCodEnte().trim())==null) {
				errore = new StrErroreF24('E', 5, TipoRecord,
										"E_R01_C3", riga.getCodEnte().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INAIL)");
				addError(errore, errors);
			}
		}
		catch (IOException ioe) {
			throw new CtrlSysException("Tabella SEDI INAIL non valida o inesistente, ripetre l'installazione"+
										" del software.");
		}
				
		//
		//	Controlliamo il CODICE TRIBUTO. 
		//		
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C2", riga.getCodTributo().trim());
			addError(errore, errors);							
		}
		else {
			// Six characters after trimming, numeric and not all zeros: "000123" passes and
			// "000000" fails. The length and numeric tests come first, so parseLong only sees
			// values that passed isNumeric.
			if (riga.getCodTributo().trim().length()!=6 || 
				!Stringhe.isNumeric(riga.getCodTributo()) || Long.parseLong(riga.getCodTributo())==0) {
				errore = new StrErroreF24('E', 5, TipoRecord,
							"E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("per effettuare il pagamento di premi ed accessori INAIL, "+
						"occorre indicare un valore numerico comperso tra 000001 e 999999");
				addError(errore, errors);																									
			}
		}
		
		//
		//	Controlliamo il NUMERO DI POSIZIONE. 
		//		
		if (isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C4", riga.getElemIdent().trim());
			addError(errore, errors);							
		}
		else {
			// Eight characters, numeric and not all zeros: "00000001" passes and "00000000" fails.
			// Eight digits always fit in a long.
			if (riga.getElemIdent().trim().length()!=8 || 
					!Stringhe.isNumeric(riga.getElemIdent().trim()) || Long.parseLong(riga.getElemIdent().trim())==0) {
					errore = new StrErroreF24('E', 5, TipoRecord,
													"E_R01_C4", riga.getElemIdent().trim());
					errore.addSuggerimenti("per effettuare il pagamento di premi ed accessori INAIL,"+
							" occorre indicare un valore numerico comperso tra 00000001 e 99999999");
					addError(errore, errors);																									
				}
			}
		
		//
		//	Controlliamo la CAUSALE. 
		//		
		String causale = riga.getRiferimentoA().trim();
		// Only an exact "P" is accepted. A blank value has no separate default check here and is
		// reported with the same code as a wrong letter.
		if (!causale.equals("P")) {
			errore = new StrErroreF24('E', 5, TipoRecord,
										"E_R01_C5", causale);
			errore.addSuggerimenti("per effettuare il pagamento di premi ed accessori INAIL,"+
			" occorre indicare sempre la causale 'P'");
			addError(errore, errors);							
		}
		
		//
		//	Controlliamo l'ANNO RIFERIMENTO. 
		//
		verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors);
		
		//
		//	Controlliamo l'IMPORTO DEBITO
		//		
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);							
		}		
		
		// As above, any error already in the shared list also yields false.
		if (errors.size()==0) {
			return true;
		}
		else {
			return false;
		}		
	}
				
	/**
	 * Checks an INPDAP row: sede as province, causale from the shared table, then the two MMAAAA
	 * periods and their coherence.
	 */
	private static boolean isRigaInpdapOK(String TipoRecord, RigaF24EPV7 riga, String dataVersamento, Vector<StrErroreF24> errors)
		throws CtrlSysException {			
		/* Avvisa immediatamente dei campi necessari obbligatori se E_R01_C2 ha il valore di default */
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (errors.size() == 0) {
				return true;
			}
			else {
				return false;
			}
		}
		
		
		StrErroreF24 errore = null;
		
		//
		// Controlliamo il codice della SEDE.
		//
						
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C3", riga.getCodEnte().trim());
			errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INPDAP)");
			addError(errore, errors);							
		}		
		else
		{
			try {		
				// For this entity the code is looked up as a province abbreviation, not in a table
				// of sedi.
				if (ListaProvincie.getProvRisco(riga.getCodEnte().trim())==null) {
					errore = new StrErroreF24('E', 5, TipoRecord,
												"E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("indicare una Sigla Provincia valida (v. Tabella Provincie Italiane)");
					addError(errore, errors);
				}
			}
			catch (IOException ioe) {
				throw new CtrlSysException("Tabella PROVINCE non valida o inesistente, ripetre l'installazione"+
											" del software.");
			}				
		}
		
		//
		// Controlliamo il CAUSALE.
		//
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C2", riga.getCodTributo().trim());
			errore.addSuggerimenti("indicare un causale valida per l'ente 'INPDAP'");
			addError(errore, errors);														
		}
		else {
			StrCausaleAltriEnti strCau = null;
			try {
				// Causali are looked up under entity key "0003" here and "0004" for Regione
				// Trentino.
				strCau = ListaCausaliAltriEnti.getCausale("0003", riga.getCodTributo().trim());
				if (strCau==null) {
					errore = new StrErroreF24('E', 5, TipoRecord,
							"E_R01_C2", riga.getCodTributo().trim());
					errore.addSuggerimenti("indicare un causale valida per l'ente 'INPDAP'");
					addError(errore, errors);
				}
			} catch (IOException e) {
				throw new CtrlSysException("Tabella CAUSALI ALTRI ENTI non valida o inesistente, ripetre l'installazione"+
					" del software.");
			}
			// The period checks run only when the causale was found, so a bad causale produces a
			// single error and no period errors.
			if (strCau!=null) {
				// Causale trovata. Effettuiamo una verifica aggiuntiva di coerenza
				// dei periodi A e B.
				String DAmm = null, DAaaaa = null, Amm = null, Aaaaa = null;
				// The payment date is read as DDMMYYYY and the year comes from characters 4 to 7,
				// e.g. "15032023" gives "2023"; a date shorter than 8 characters makes substring
				// throw StringIndexOutOfBoundsException.
				String currYear = dataVersamento.substring(4,8);
				if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
					errore = new StrErroreF24('E', 4, TipoRecord,
												"E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore nel"+
											" formato 'MMAAAA'");
					addError(errore, errors);
				}
				else {
					// The untrimmed reference is split as MMAAAA: "032023" gives month "03" and
					// year "2023". A value shorter than 6 characters makes substring throw.
					DAmm = riga.getRiferimentoA().substring(0, 2);
					DAaaaa = riga.getRiferimentoA().substring(2, 6);
					// compareTo orders these fixed-width digit strings as numbers would be
					// ordered, so the month must be 01 to 12 and the year 1985 to the payment
					// year.
					if (DAmm.compareTo("01")<0 || DAmm.compareTo("12")>0||
						DAaaaa.compareTo("1985")<0 || DAaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord,
												"E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore compreso tra"+
												" '011985' e '12"+currYear+"'");					
						addError(errore, errors);
						// Clearing the parts marks this period as out of range, so the coherence
						// check below is skipped and no second error is raised on the same bad
						// value.
						DAmm = null;
						DAaaaa = null;
					}
				}

				if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
					errore = new StrErroreF24('E', 4, TipoRecord,
												"E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore nel"+
											" formato 'MMAAAA'");
					addError(errore, errors);
				}
				else {
					Amm = riga.getRiferimentoB().substring(0, 2);
					Aaaaa = riga.getRiferimentoB().substring(2, 6);
					if (Amm.compareTo("01")<0 || Amm.compareTo("12")>0||
						Aaaaa.compareTo("1985")<0 || Aaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord,
							"E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore compreso tra"+
										" '011985' e '12"+currYear+"'");
						addError(errore, errors);											
						Amm = null;
						Aaaaa = null;
					}
				}
				// Se entrambi i periodi sono formalmente validi, verifichiamo
				// la coerenza tra i due periodi.
				if (DAaaaa!=null && DAmm!=null && Aaaaa!=null && Amm!=null) {
					// For INPDAP both periods must fall in the same year, and only then is the
					// month of A required not to exceed the month of B; A=032023 with B=012023
					// fails on the months.
					if (!DAaaaa.equals(Aaaaa)) {	
						errore = new StrErroreF24('E', 2, TipoRecord,
							"E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare entrambi i periodi"+
												" di riferimento appartenenti allo stesso anno");
						addError(errore, errors);													
					} else if (DAmm.compareTo(Amm)>0) {	
						errore = new StrErroreF24('E', 2, TipoRecord,
								"E_R01_C5", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore del"+
												" Periodo A non superiore al valore del Periodo B '"+riga.getRiferimentoB().trim()+"'");
						addError(errore, errors);					
					}
				}				
			}
		}		

		//
		//	Controlliamo l'IMPORTO DEBITO
		//		
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);							
		}		
		
		if (errors.size()==0) {
			return true;
		}
		else {
			return false;
		}		
	}  // isRigaInpdapOK()
		
	/**
	 * Same shape as the INPDAP check, but the sede comes from the Trentino table and the periods
	 * may span years.
	 */
	private static boolean isRigaFondoTrentinoOK(String TipoRecord, RigaF24EPV7 riga, String dataVersamento, Vector<StrErroreF24> errors)
		throws CtrlSysException {				
		/* Avvisa immediatamente dei campi necessari obbligatori se E_R01_C2 ha il valore di default */
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) {
				addSuggerimentiOnLastError("in assenza di 'Causale Contributo'", errors);		
			}
			if (errors.size() == 0) {
				return true;
			}
			else {
				return false;
			}
		}
		
		
		StrErroreF24 errore = null;
		
		//
		// Controlliamo il codice della SEDE.
		//
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C3", riga.getCodEnte().trim());
			errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi della Regione Trentino)");
			addError(errore, errors);										
		}		
		else {
			try {
				if (ListaSediCovip.getSede(riga.getCodEnte().trim())==null) {
					errore = new StrErroreF24('E', 5, TipoRecord,
							"E_R01_C3", riga.getCodEnte().trim());
					errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi della Regione Trentino)");
					addError(errore, errors);
				}
			}
			catch (IOException ioe) {
				throw new CtrlSysException("Tabella SEDI REGIONE TRENTINO non valida o inesistente, ripetre"+
											" l'installazione del software.");
			}
		}
		
		//
		// Controlliamo il CAUSALE.
		//
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C2", riga.getCodTributo().trim());
			errore.addSuggerimenti("indicare un causale valida per l'ente 'Regione Trentino'");
			addError(errore, errors);							
		}
		else {
			StrCausaleAltriEnti strCau = null;
			try {
				strCau = ListaCausaliAltriEnti.getCausale("0004", riga.getCodTributo().trim());
			} catch (IOException e) {
				throw new CtrlSysException("Tabella CAUSALI ALTRI ENTI non valida o inesistente, ripetre l'installazione"+
					" del software.");
			}
			if (strCau==null) {
				errore = new StrErroreF24('E', 5, TipoRecord,
						"E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un causale valida per l'ente 'REGIONE TRENTINO'");
				addError(errore, errors);
			}
			else {
				// Causale trovata. Effettuiamo una verifica aggiuntiva di coerenza
				// dei periodi A e B.
				String DAmm = null, DAaaaa = null, Amm = null, Aaaaa = null;
				String currYear = dataVersamento.substring(4,8);
				// For this fund the identification field gets the same check as the fields in the
				// default branch above, with its own hint.
				if (!verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
					addSuggerimentiOnLastError("nel caso di pagamenti CONTRIBUTI FONDO PENSIONI TRENTINO", errors);
				}
				
				if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
					errore = new StrErroreF24('E', 4, TipoRecord,
												"E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore nel"+
											" formato 'MMAAAA'");
					addError(errore, errors);
				}
				else {
					DAmm = riga.getRiferimentoA().substring(0, 2);
					DAaaaa = riga.getRiferimentoA().substring(2, 6);
					if (DAmm.compareTo("01")<0 || DAmm.compareTo("12")>0||
						DAaaaa.compareTo("1985")<0 || DAaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord,
											"E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre"+
												" indicare un valore compreso tra"+
												" '011985' e '12"+currYear+"'");					
						addError(errore, errors);
						DAmm = null;
						DAaaaa = null;
					}
				}

				if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
					errore = new StrErroreF24('E', 4, TipoRecord,
												"E_R01_C6", riga.getRiferimentoB().trim());
					errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare"+
						" un valore nel formato 'MMAAAA'");
					addError(errore, errors);
				}
				else {
					Amm = riga.getRiferimentoB().substring(0, 2);
					Aaaaa = riga.getRiferimentoB().substring(2, 6);
					if (Amm.compareTo("01")<0 || Amm.compareTo("12")>0 ||
						Aaaaa.compareTo("1985")<0 || Aaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord,
							"E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare"+
										" un valore compreso tra"+
										" '011985' e '12"+currYear+"'");
						addError(errore, errors);
						Amm = null;
						Aaaaa = null;
					}
				}
				// Se entrambi i periodi sono formalmente validi, verifichiamo
				// la coerenza tra i due periodi.
				if (DAaaaa!=null && DAmm!=null && Aaaaa!=null&& Amm!=null) {
					// Unlike the INPDAP check, the periods are compared as year followed by month,
					// so they may span years: A=112022 and B=022023 compare "202211" with "202302"
					// and pass, while A=032023 and B=012023 fail.
					if ((DAaaaa+DAmm).compareTo(Aaaaa+Amm)>0) {	
						errore = new StrErroreF24('E', 2, TipoRecord,
								"E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti alla 'Regione Trentino', occorre indicare un valore del"+
												" Periodo A non superiore al valore del Periodo B '"+riga.getRiferimentoB().trim()+"'");
						addError(errore, errors);					
					}
				}				
			}
		}		

		//
		//	Controlliamo l'IMPORTO DEBITO
		//		
		if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);							
		}		
		
		if (errors.size()==0) {
			return true;
		}
		else {
			return false;
		}		
	}  // isRigaFondoTrentinoOK()
	
	
	
	/**
	 * Returns the highest code among the errors: W gives 4, E gives 8, S gives 16, and any other
	 * type counts for nothing. An empty list gives 0, and W plus E gives 8.
	 */
	public int getMaxRc(Vector<StrErroreF24> errors) {
		StrErroreF24 errore;
		int rc = 0;
		for (int i=0;i < errors.size(); i++) {
			errore = errors.elementAt(i);
			if (errore.getTipo() == 'W') {
				if (rc < 4) {
					 rc = 4;
				}
			} else if (errore.getTipo() == 'E') {
				if (rc < 8) {
					rc = 8;
				}
			} else if (errore.getTipo() == 'S') {
				if (rc < 16) {
					rc = 16;
				}				
			}
		}
		return rc;
	}
	
	private void refreshPercentuale(long totale, long parziale) {
		
		long newPerc = Math.round((double) parziale/(double) totale*80.0/100.0);
		// Progress is reported on a scale of 100 as the stored base plus this step's share.
		CtrlFile.refreshPercentuale(100L,_oldPerc+newPerc);
		
	}
	
	private void printRiepilogo(int nP, Vector<StrErroreF24> errors) throws CtrlSysException {
		// -------------------------------------------------------------
		// Visualizzazione su un messaggero informativo con i dati salienti
		// del pagamento
		// -------------------------------------------------------------		
		final String spaces = "                                                                                ";
		String saldo = getContenutoCampo(nP,0,"M", "DISPLAY_SALDO_TOT").trim();
		String dtVer = getContenutoCampo(nP,0,"M", "DT_VERSAMENTO");
		String msg = "";
		// Because getMaxRc counts only W, E and S, this 'I' entry does not raise the return code.
		addError(new StrErroreF24('I', 7), errors);

		// The long run of '=' ensures the message has at least 79 characters before
		// substring(0,79). A longer message is cut, and the border character makes each line 80
		// columns.
		msg = "+===> Pagamento n°"+ nP + " di € " +saldo+" del "+dtVer+" <================================================================================";
		addError(new StrErroreF24(msg.substring(0,79)+"+"), errors);
		String paese = getContenutoCampo(nP,0,"M", "CONTO_PAESE");
		String cc    = getContenutoCampo(nP,0,"M", "CONTO_CC");
		String cin   = getContenutoCampo(nP,0,"M", "CONTO_CIN");
		String abi   = getContenutoCampo(nP,0,"M", "CONTO_ABI");
		String cab   = getContenutoCampo(nP,0,"M", "CONTO_CAB");
		String ccn   = getContenutoCampo(nP,0,"M", "CONTO_NUMERO");
		msg = "|   con addebito sul CONTO:'"+paese+"-"+cc+"-"+cin+"-"+abi+"-"+cab+"-"+ccn+"'";
		// Padding with 80 spaces keeps substring(0,79) from throwing when the account fields are
		// short. Longer content is truncated.
		msg = msg+spaces;
		addError(new StrErroreF24(msg.substring(0,79)+"|"), errors);
		String cf="";			
			
		String denom = getContenutoCampo(nP,0,"M", "CONTR_DENOM").trim();
		cf = getContenutoCampo(nP,0,"M", "CONTR_CF").trim();
		// The same padding and cut to 79 characters plus the border apply to the taxpayer line.
		msg = "|   Contribuente : "+ cf + " - " + denom + spaces;	
		addError(new StrErroreF24(msg.substring(0,79)+"|"), errors);		
	}

}
