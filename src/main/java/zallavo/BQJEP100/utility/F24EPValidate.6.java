package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.config.ListaTributiRegioni;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;
import zallavo.BQJEP100.strutture.StrTributoRegioni;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Row-level checks for F24 EP records. Each method appends StrErroreF24 entries to the caller's
 * vector and turns table read failures into CtrlSysException.
 */
public class F24EPValidate {

	/**
	 * This validates one row of the regions section against the tributo and region tables. Errors
	 * are appended to errors, and the method returns true only if errors is empty afterwards.
	 */
	private static boolean isRigaRegioniOK( String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors )
	throws CtrlSysException
	{
		StrErroreF24 errore = null;

		// A row with no tributo code is valid only if every other field is also empty. Each field
		// is checked, so all violations are collected rather than just the first.
		if( isDefault( TipoRecord, "E_R01_C2", riga.getCodTributo()) )
		{
			//Tipo Riga
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'", errors );

			// Cod. Ente
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'", errors );

			//	Rif. Elem. Identificativi
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'", errors );

			//	Rif. A
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'", errors );

			//	Rif. B
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'", errors );

			//	Importo Debito
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'", errors );

			// The result depends on the whole errors vector, so errors added before this call also
			// make the row fail.
			if( errors.size() == 0 )
				return true;
			else
				return false;
		}

		StrTributoRegioni strTrib = null;
		try
		{
			//	Codice Tributo
			strTrib = ListaTributiRegioni.getTributo( riga.getCodTributo().trim() );
			if( strTrib == null )
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti( "indicare un codice valido (v. Tabella dei Tributi Regione)" );
				addError(errore, errors);
				// Stop at an unknown tributo code, because every later check needs strTrib for its
				// period format and group.
				return false;
			}
		}
		catch ( IOException e )
		{
			// A table that cannot be read aborts validation with CtrlSysException instead of being
			// reported as a row error.
			throw new CtrlSysException("Tabella TRIBUTI REGIONI non valida o inesistente, ripetre l'installazione del software.");
		}

		try
		{
			//	Cod. Ente
			if( ListaRegioni.getRegione( riga.getCodEnte().trim() ) == null )
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim() );
				errore.addSuggerimenti( "indicare un codice valido (v. Tabella delle Regioni)" );
				// An unknown region is recorded, but checking continues, so the remaining fields
				// still report their own errors.
				addError(errore, errors);
			}
		}
		catch ( IOException e )
		{
			throw new CtrlSysException("Tabella REGIONI non valida o inesistente, ripetre l'installazione del software");
		}

		//	Rif. Elem. Identificativi
		if( !verificaNonValorizzato( TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors ) )
			addSuggerimentiOnLastError( "nel caso di pagamenti REGIONI", errors );

		// Rif. A / B
		String formatoAnno = strTrib.getTipoPeriodo();
		// The period format is split into two four-character parts: the first four characters set
		// the rule for Rif. A and the rest set the rule for Rif. B. For example, "00MMAAAA" gives
		// "00MM" for Rif. A and "AAAA" for Rif. B. The format must have at least four characters,
		// or substring throws StringIndexOutOfBoundsException.
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4);
		int nR, nRR;

		// errore is cleared so the period checks start without the error object from the Cod. Ente
		// check.
		errore = null;
		// Only "0000", "00MM" and "NNMM" are recognised here; any other value leaves Rif. A
		// unchecked.
		if (formatoRate.equals("0000"))
		{
			String rate = riga.getRiferimentoA().trim();
			// A zero-filled Rif. A is turned into blanks, so "0000" counts as not filled in and is
			// accepted here.
			if (rate.equals("0000"))
				rate = "    ";

			if( !verificaNonValorizzato( TipoRecord, "E_R01_C5", rate, errors ) )
				addSuggerimentiOnLastError( new StringBuilder("in relazione a quanto previsto per l'uso del Tributo '").append(riga.getCodTributo().trim() ).append("'.").toString(), errors );
		}
		else if (formatoRate.equals("00MM"))
		{
			// Length is measured on the trimmed value, but the numeric test and parsing read the
			// first four raw characters. A value with leading blanks therefore fails as a format
			// error.
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)))
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				// Rif. A must be 00 followed by a month from 01 to 12. For example, "0003" is
				// accepted, while "0013" and "0103" are rejected.
				if (nR != 0 || nRR < 1 || nRR > 12)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta il valore numerico del Mese al quale si riferisce il versamento").toString());
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato numerico '00MM'").toString());
				addError(errore, errors);
			}
		}
		else if (formatoRate.equals("NNMM"))
		{
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)))
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				// Rif. A is installment NN of MM, and needs 1 <= NN <= MM. For example, "0103" and
				// "0303" are accepted, while "0302", "0003" and "0100" are rejected.
				if (nR == 0 || nRR == 0 || nR > nRR)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato 'NNMM', dove il numero 'NN 'deve essere maggiore di ZERO e minore o uguale al valore 'MM'").toString());
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato numerico 'NNMM'").toString());
				addError(errore, errors);
			}
		}

		// Any other year format leaves Rif. B unchecked.
		if (formatoAnno.equals("0000"))// VERIFICA SUL CAMPO ANNO DI NON VALORIZZAZIONE
		{
			// Se non richiesto non deve essere valorizzato
			if( !verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors ) )
				addSuggerimentiOnLastError( new StringBuilder("in relazione a quanto previsto per l'uso del Tributo'").append(riga.getCodTributo().trim()).append("'").toString(), errors );
		}
		else if (formatoAnno.equals("AAAA"))  // VERIFICA SUL CAMPO ANNO
		{
			// The string comparison orders years correctly only because the length is exactly
			// four. The upper bound is the year part of ddMMyyyy, e.g. "15062010" gives "2010".
			// ddMMyyyy must have at least eight characters.
			if (riga.getRiferimentoB().trim().length() != 4 ||
					riga.getRiferimentoB().trim().compareTo("1985") < 0 ||
					riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti(new StringBuilder().append("in relazione a quanto previsto per l'uso del Tributo'").append(riga.getCodTributo().trim()).append("', indicare un valore compreso tra il '1985' ed il '").append(ddMMyyyy.substring(4, 8)).append("'").toString());
				addError(errore, errors);
			}
		}

		//	Importo Debito
		if( isDefault( TipoRecord, "E_R01_C7", riga.getDebito() ) )
		{
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}

		// The result depends on the whole errors vector, including errors added by the caller
		// before this call.
		if (errors.size() == 0)
			return true;
		else
			return false;
	}

	// CONTROLLA I CAMPI DELLA RIGA RELATIVA AGLI ENTI_LOCALI
	private static boolean isRigaEntiOK( String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors ) throws CtrlSysException
	{
		StrErroreF24 errore;


		// A row with no tributo code is valid only if every other field is also empty. Each field
		// is checked, so all violations are collected.
		if( isDefault( TipoRecord, "E_R01_C2", riga.getCodTributo()) )
		{
			//	Tipo Riga
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'.", errors );

			//	Codice Ente
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'.", errors );

			//	Rif. Elem. Identificativo
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'.", errors );

			//	Rif. A
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'.", errors );

			//	Rif. B
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'.", errors );

			//	Importo Debito
			if( !verificaNonValorizzato( TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors ) )
				addSuggerimentiOnLastError( "in assenza di 'Codice Tributo'.", errors );

			// The result depends on the whole errors vector, so errors added before this call also
			// make the row fail.
			if( errors.size() == 0 )
				return true;
			else
				return false;
		}

		StrTributoEntiLoc strTrib = null;
		// CONTROLLO SUL CAMPO CODICE_TRIBUTO
		try
		{
			strTrib = ListaTributiEntiLocali.getTributo( riga.getCodTributo().trim() );
			if( strTrib == null )
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Enti Locali)");
				addError(errore, errors);
				// Stop at an unknown tributo code, because the Cod. Ente and period checks below
				// dereference strTrib.
				return false;
			}
		}
		catch ( IOException e )
		{
			throw new CtrlSysException("Tabella TRIBUTI ENTI LOCALI non valida o inesistente, ripetre l'installazione del software.");
		}

		// CONTROLLI SUL CAMPO COD_ENTE
		// - Se non valorizzato
		if( isDefault( TipoRecord, "E_R01_C3", riga.getCodEnte()) )
		{
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
			// The hint depends on the tributo group: "E" is for local bodies, "P" for provinces,
			// and any other group is treated as municipalities.
			if (strTrib.getGruppo().equalsIgnoreCase("E"))
				errore.addSuggerimenti( "indicare un codice valido (v. Tabella Enti Locali)" );
			else if (strTrib.getGruppo().equalsIgnoreCase("P"))
				errore.addSuggerimenti( "indicare una Sigla Provincia Italiana valida (v. Tabella Province)" );
			else
				errore.addSuggerimenti(new StringBuilder().append("indicare un COMUNE ITALIANO coerente con il tributo '").append(strTrib.getCodTributo().trim() ).append("' indicato (v. Tabella Pagamenti di Imposte Comunali)").toString());
			addError(errore, errors);
		}
		else
		{
			// - Se Valorizzato
			try
			{
				// The group decides which table validates Cod. Ente. The comparison ignores case,
				// so "e" and "p" behave like "E" and "P".
				if (strTrib.getGruppo().equalsIgnoreCase("E"))
				{
					// Tributo di Enti Locali
					if( ListaEntiLocali.getEnte( riga.getCodEnte().trim() ) == null )
					{
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un codice valido (v. Tabella Enti Locali)").toString());
						addError(errore, errors);
					}
				}
				else if (strTrib.getGruppo().equalsIgnoreCase("P"))
				{
					// Tributo di Province
					if( ListaProvincie.getProvEntiLoc( riga.getCodEnte().trim() ) == null)
					{
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione una Sigla Provincia valida (v. Tabella Province per Sezione Enti Locali)").toString());
						addError(errore, errors);
					}
				}
				else
				{
					// Tributo di Comuni
					if (ListaComuni.getComuneXGruppo(strTrib.getGruppo(), riga.getCodEnte()) == null)
					{
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						String gruppo = strTrib.getGruppo();
						// These labels only enrich the hint text. Groups other than F, G and H get
						// an empty label.
						if( gruppo.equals( "F" ) )
							gruppo = "(TARSU)";
						else if (gruppo.equals("G"))
							gruppo = "(TOSAP)";
						else if (gruppo.equals("H"))
							gruppo = "(ISOP)";
						else
							gruppo = "";

						errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un COMUNE ITALIANO aderente alla convenzione ").append(gruppo).append(" (v. Tabella Pagamenti di Imposte Comunali)").toString());
						addError(errore, errors);
					}
				}
			}
			catch ( IOException e )
			{
				throw new CtrlSysException("Tabella ENTI LOCALI non valida o inesistente, ripetre l'installazione del software.");
			}
		}

		// CONTROLLO SUL CAMPO RIF_ELDEN
		if( !verificaNonValorizzato( TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors ) )
			addSuggerimentiOnLastError( "nel caso di pagamenti ENTI LOCALI", errors );

		// CONTROLLO SUL CAMPO RIF_A / RIF_B
		String formatoAnno = strTrib.getTipoPeriodo();
		// The first four characters set the rule for Rif. A and the remainder sets the rule for
		// Rif. B. For example, "NNMM0000" requires installments and no year. Fewer than four
		// characters makes substring throw.
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4);
		int nR, nRR;

		// Formats other than "0000", "00MM" and "NNMM" leave Rif. A unchecked.
		if( formatoRate.equals("0000") )
		{			
			String rate = riga.getRiferimentoA().trim();
			if (rate.equals("0000"))
				rate = "    ";

			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", rate, errors))
				addSuggerimentiOnLastError(new StringBuilder().append("per un uso corretto del Codice Tributo '").append(riga.getCodTributo().trim()).append("'.").toString(), errors);
		}
		else if( formatoRate.equals("00MM") )
		{
			if( riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)) )
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				// Rif. A must be 00 followed by a month from 01 to 12. For example, "0007" is
				// accepted and "0012" is accepted, while "0013" is rejected.
				if (nR != 0 || nRR < 1 || nRR > 12)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta il valore numerico del Mese al quale si riferisce il versamento").toString());
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato numerico '00MM'").toString());
				addError(errore, errors);
			}
		}
		else if( formatoRate.equals("NNMM") )
		{
			if( riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)) )
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				// Rif. A is installment NN of MM, and needs 1 <= NN <= MM. For example, "0204" is
				// accepted and "0402" is rejected.
				if (nR == 0 || nRR == 0 || nR > nRR)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti(new StringBuilder().append("l'utilizzo del Tributo '").append(riga.getCodTributo().trim()).append("', prevede l'indicazione di un valore nel formato numerico 'NNMM', dove il numero 'NN' deve essere maggiore di ZERO e minore o uguale al valore 'MM'").toString());
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("indicare un valore nel formato numerico 'NNMM'");
				addError(errore, errors);
			}
		}

		// Formats other than "0000" and "AAAA" leave Rif. B unchecked.
		if( formatoAnno.equals("0000") )
		{
			// Se non richiesto non deve essere valorizzato 
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB(), errors))
				addSuggerimentiOnLastError(new StringBuilder().append("per un uso corretto del Codice Tributo '").append(riga.getCodTributo().trim()).append("'").toString(), errors);
		}
		else if (formatoAnno.equals("AAAA"))
		{
			if (riga.getRiferimentoB().trim().compareTo("1985") < 0 ||
					riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti(new StringBuilder().append("indicare un valore compreso tra il '1985' ed il '").append(ddMMyyyy.substring(4, 8)).append("'").toString());
				addError(errore, errors);
			}
		}

		//	Controlli sul Debito
		if( isDefault( TipoRecord, "E_R01_C7", riga.getDebito() ) )
		{
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		// The result depends on the whole errors vector, including errors added by the caller
		// before this call.
		if (errors.size() == 0)
			return true;
		else
			return false;
	}
}
