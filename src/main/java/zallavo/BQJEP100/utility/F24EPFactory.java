/*
 * Builds and reads fixed-width F24EP payment files made of one record A, then for each payment a
 * record M followed by V records of up to 28 tax rows each, and a closing record Z. When built
 * from a DatiF24EP, storeF24 writes each record from a default template through setContenutoCampo,
 * which splices values into the positions F24EPStruttura gives, and validate then renumbers
 * payments and fills the counts. When built from a file, loadFile runs the other way and rebuilds
 * a DatiF24EP from the same positions. Any field write clears the cached error list, so getErrori
 * runs F24EPValidate again after each change. firma stores a CRC32 of the current text of all
 * records in record A, so edits made after it are not covered. Progress counters are static and so
 * shared by every instance.
 */
package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaTributiRegioni;
import zallavo.BQJEP100.strutture.AnagPNF;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.DatiPagamentoEP;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.PagamentoF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.zip.CRC32;

import sogei.BQJAA000.utility.Stringhe;

public class F24EPFactory {

	/**
	 * Expected number of records for the current build, static and so shared by all instances;
	 * getPercentuale divides processedRec by it.
	 */
	private static long totRecords = 0;
	/**
	 * Records written so far in the current build; incremented once for each A, M, V and Z record.
	 */
	private static long processedRec = 0;	

	/**
	 * Padding pools of 2000 zeros and 2000 spaces used by formatta, built lazily and together by
	 * getNumericDefault.
	 */
	private String _NumericDefault 	= null;
	private String _StringDefault 	= null;
	
	/**
	 * Cached validation result; null means stale, and every setContenutoCampo call resets it to
	 * null so getErrori validates again.
	 */
	private Vector<StrErroreF24> _errori = null;  
	
	/**
	 * The record-level file that every field read and write works on.
	 */
	private FileF24EP _f24EP 			= null;

	/**
	 * Structured payment data: the input when building, or the rebuilt result when loading a file.
	 */
	private DatiF24EP _dati				= null;

	/**
	 * Checks that the named file exists and is readable, then parses it into both the record form
	 * and a temporary DatiF24EP.
	 */
	public F24EPFactory(String fileName) throws CtrlSysException {
		loadFile(fileName);
	}

	/**
	 * Takes an already parsed file and rebuilds the structured data from its records.
	 */
	public F24EPFactory(FileF24EP f24) throws CtrlSysException {
		loadFile(f24);
	}

	/**
	 * Builds records for payments 1 through MAX_RECORD_M; storeF24 lowers the upper bound to the
	 * actual number of payments.
	 */
	public F24EPFactory(DatiF24EP dati) throws CtrlSysException {		
		_dati = dati;
		storeF24(1,F24EPStruttura.MAX_RECORD_M);
	}

	/**
	 * Builds records only for payments from..to (1-based, swapped if reversed, clamped to the
	 * available payments); the first payment in the range is numbered 1.
	 */
	public F24EPFactory(DatiF24EP dati,int from, int to) throws CtrlSysException {		
		_dati = dati;
		storeF24(from,to);
	}
	
	/**
	 * Builds both pools on first use, 100 repetitions of 20 characters giving 2000 each, so any
	 * field up to 2000 characters can always be padded by formatta.
	 */
	private String getNumericDefault() {
		
		if (_NumericDefault != null) return _NumericDefault;
		
		_NumericDefault 	= "";
		_StringDefault 		= "";
		
		for (int i = 0; i < 100; i++) {
			_NumericDefault = _NumericDefault + "00000000000000000000";
			_StringDefault 	= _StringDefault + "                    ";
		}
		
		return _NumericDefault;
	
	}
	
	/**
	 * Relies on getNumericDefault filling both pools, since _StringDefault is only set there.
	 */
	private String getStringDefault() {
		
		if (_StringDefault == null) getNumericDefault();
		
		return _StringDefault;
	
	}
	
	/**
	 * Resets progress, normalizes the range, estimates the record total, then writes A, each
	 * payment's M and V records, and Z, finishing with validate.
	 */
	private void storeF24(int from, int to) throws CtrlSysException {
		
		this.resetPercentuale();
		
		if (from > to) {
			int appo = to;
			to = from;
			from = appo;
		}
		if (from < 1) from = 1;
		if (to > _dati.getNumPagamenti()) to = _dati.getNumPagamenti();
		
		// The estimate starts at 1 for record A; each payment adds 1 for M plus floor(rows/28)+1 V
		// records, and 1 is added for Z. For one payment of 30 rows: 1 + 1 + (1+1) + 1 = 5.
		// Grouping by office or act code can change the real V count, so the figure is an
		// estimate.
		totRecords = 1;
		
		for (int nP=from; nP <= to; nP++) {
			
			totRecords = totRecords + 1;

			int nRighe = _dati.getPagamento(nP).getRigheF24EP().size();
			
			totRecords = totRecords + ((int)(Math.floor(nRighe / 28.0d))) + 1;

		}

		totRecords = totRecords + 1;
		
		// A new file object replaces the previous one, so a factory holds only its latest build.
		_errori = new Vector<StrErroreF24>();
		_f24EP = new FileF24EP();
		
		/* Registro A */		
		_f24EP.setRecA(F24EPStruttura.getDefaultRecA());
		// Runs after the default A record is set, since setContenutoCampo splices into the
		// existing record string.
		storeRecA();
		processedRec++;
		doEvents();
		
		for (int nP=from; nP <= to; nP++) {
			
			// P is looked up by absolute index nP, while records are numbered nP - from + 1
			// relative to the range.
			DatiPagamentoEP P = _dati.getPagamento(nP);
			Vector<RigaF24EPV7> v = P.getRigheF24EP();
			
			int nRighe = v.size();
			int nRecV = 0;
			
			PagamentoF24EP pagamento = new PagamentoF24EP();
			_f24EP.addPagamento(pagamento);
			
			/* Registro M */
			pagamento.setRecM(F24EPStruttura.getDefaultRecM());
			// Writes into the default M template set just before; PROG_MOD here is relative to the
			// range.
			storeRecM(P,nP - from + 1);
			processedRec++;
			doEvents();
			
			// Working copy of the rows, so removing consumed rows leaves the payment's own vector
			// unchanged.
			Vector<RigaF24EPV7> appo = new Vector<RigaF24EPV7>();
			for (int nR=0; nR < nRighe; nR++) appo.addElement(v.elementAt(nR));
			
			Vector<RigaF24EPV7> importiRecV = new Vector<RigaF24EPV7>();
			String codUff = "";
			String codAtto = "";
			
			/* Registro V */			
			while (appo.size() != 0) {

				// Picks the first remaining row compatible with the office and act codes already
				// fixed for the V record being filled; with both codes blank that is row 0.
				int idx = findNext(appo, codUff, codAtto);
				
				if (idx != -1) {
					
					RigaF24EPV7 riga = appo.elementAt(idx);
					
					importiRecV.add(riga);
					appo.remove(idx);

					// Only F rows can fix codes: if the tax code requires an office or act code,
					// the row's entity code or identifier becomes the value later F rows in this V
					// record must match.
					if (riga.getTipoRiga().equals("F")) {
						
						try {

							StrTributoErario strTrib = ListaTributiErario.getTributo(riga.getCodTributo());
		
							if (strTrib.withCodUfficio())  codUff = riga.getCodEnte();
							if (strTrib.withCodAtto()) 	   codAtto = riga.getElemIdent();
							
						} 
						catch (IOException e) {
							// An IOException from the tax-code lookup becomes a CtrlSysException
							// naming the code.
							throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo() + "' non valido.");		
						}

												

					}

				}
				
				// Keeps filling until the record holds 28 rows or no compatible row is left; then
				// the group is written and the codes reset. Example: 30 compatible rows give one V
				// of 28, then rows 29 and 30 are gathered and written below once the copy is
				// empty.
				if (idx != -1 && importiRecV.size() != 28) continue;
				
				nRecV++;
				
				pagamento.addRecV(F24EPStruttura.getDefaultRecV7());
				storeRecV(P, nP - from + 1, nRecV, importiRecV);
				processedRec++;
				doEvents();
				
				importiRecV = new Vector<RigaF24EPV7>();		
				codUff = "";
				codAtto = "";
				
			}
			
			
			// Writes the last partial group left when the working copy ran out before reaching 28
			// rows; a payment with no rows gets no V record.
			if (importiRecV.size() > 0) {
				
				nRecV++;
				
				pagamento.addRecV(F24EPStruttura.getDefaultRecV7());
				storeRecV(P, nP - from + 1, nRecV, importiRecV);
				processedRec++;
				doEvents();
				
			}
			
		}

		/* Registro Z */			
		_f24EP.setRecZ(F24EPStruttura.getDefaultRecZ());
		// Record Z keeps its defaults here; validate fills its counts.
		processedRec++;
		doEvents();
		
		
		// validate renumbers and fills counts, and does nothing for temporary data.
		this.validate();
		
	}

	/**
	 * Compatibility test for grouping: non-F rows fit any V record; an F row is rejected only when
	 * its tax code needs an office (or act) code, the current one is set, and the trimmed values
	 * differ. Example: with current office code "ABC", an F row needing an office code with entity
	 * "XYZ" is skipped for a later V record. Returns -1 when no row fits.
	 */
	private static int findNext(Vector<RigaF24EPV7> appo, String codUff, String codAtto) throws CtrlSysException {

		int nRighe = appo.size();
		
		for (int nR=0; nR < nRighe; nR++) {
			
			RigaF24EPV7 riga = appo.elementAt(nR);

			// With nothing fixed yet, any row fits, so the first one is returned.
			if (codUff.trim().length() == 0 && codAtto.trim().length() == 0) return nR;
			
			StrTributoErario strTrib = null;
			
			if (!riga.getTipoRiga().equals("F")) return nR;
			
			try {
				strTrib = ListaTributiErario.getTributo(riga.getCodTributo());
			}
			catch (IOException e) {
				throw new CtrlSysException("Codice Tributo '" + riga.getCodTributo() + "' non valido.");		
			}

			if (   strTrib.withCodUfficio() 
				&& codUff.trim().length() > 0
				&& !codUff.trim().equals(riga.getCodEnte().trim())) continue;
			
			if (   strTrib.withCodAtto()
				&& codAtto.trim().length() > 0 
				&& !codAtto.trim().equals(riga.getElemIdent().trim())) continue;
			
			return nR;
			
		}
		
		return -1;
		
	}
	
	/**
	 * Fills record A from the supplier details plus fixed values; NUM_INVII_TELEM is later
	 * overwritten by validate with the number of payments.
	 */
	private void storeRecA() throws CtrlSysException {
		
		// A missing supplier record stops the build before any field is written.
		if (_dati.getAnagraficaFornitore() == null) throw new CtrlSysException("updateRecA(): Anagrafica del fornitore non impostata.");
		
		AnagPNF pnf = _dati.getAnagraficaFornitore();
		
		setContenutoCampo(0,0,"A", "TP_REC"				, "A");
		setContenutoCampo(0,0,"A", "FILLER1"			, "");
		setContenutoCampo(0,0,"A", "COD_FORN"			, "F24EP");
		setContenutoCampo(0,0,"A", "FORN_TIPO"			, "14");
		setContenutoCampo(0,0,"A", "FORN_CF"			, pnf.getCodiceFiscale());
		setContenutoCampo(0,0,"A", "FILLER2"			, "");
		setContenutoCampo(0,0,"A", "FORN_DENOM"			, pnf.getDenominazione());
		setContenutoCampo(0,0,"A", "FILLER3"			, "");
		setContenutoCampo(0,0,"A", "FLAG_ORIGINE"		, "A");
		setContenutoCampo(0,0,"A", "VER_PACCH_COMPILAZ", "");
		setContenutoCampo(0,0,"A", "DT_PACCH_COMPILAZ"	, "");
		setContenutoCampo(0,0,"A", "FILLER4"			, "");
		setContenutoCampo(0,0,"A", "PROG_INVIO_TELEM"	, "001");
		setContenutoCampo(0,0,"A", "NUM_INVII_TELEM"	, "000");
		setContenutoCampo(0,0,"A", "CAMPO_UTENTE"		, "");
		setContenutoCampo(0,0,"A", "FLAG_ACCETTAZIONE"	, "1");
		setContenutoCampo(0,0,"A", "FILLER5"			, "");
		setContenutoCampo(0,0,"A", "FLAG_COORD_BANCA"	, "");
		setContenutoCampo(0,0,"A", "FLAG_SALDO_ZERO"	, "1");
		setContenutoCampo(0,0,"A", "FILLER6"			, "");
		setContenutoCampo(0,0,"A", "VER_MOD_CONTROLLI"	, "");
		setContenutoCampo(0,0,"A", "DT_MOD_CONTROLLI"	, "");
		setContenutoCampo(0,0,"A", "FLAG_CONTROLLATO"	, "");
		setContenutoCampo(0,0,"A", "HASH_CODE_CONTR"	, "");
		setContenutoCampo(0,0,"A", "PINCODE"			, "");
		setContenutoCampo(0,0,"A", "HASH_CODE_AUTENTICA", "");
		setContenutoCampo(0,0,"A", "COD_APPLICAZIONE"	, "");
		setContenutoCampo(0,0,"A", "FLAG_TRASM_ENTRATEL", "0");
		setContenutoCampo(0,0,"A", "FLAG_COMP_CONTR"	, "");
		setContenutoCampo(0,0,"A", "FILLER7"			, "");
		setContenutoCampo(0,0,"A", "FINE"				, "A");
 
		
	}
	

	/**
	 * Fills one M record for payment nP (1-based within the built range) from the contributor
	 * details and bank account fields; fails if the contributor record is missing.
	 */
	private void storeRecM(DatiPagamentoEP pagam, int nP) throws CtrlSysException {

		if (pagam.getAnagraficaContribuente() == null) throw new CtrlSysException("updateRecM(): Anagrafica del contribuente non impostata.");
		
		AnagPNF pnf = pagam.getAnagraficaContribuente();
		
		setContenutoCampo(nP , 0, "M", "TP_REC"				, "M");
		setContenutoCampo(nP , 0, "M", "CONTR_CF"			, pnf.getCodiceFiscale());
		setContenutoCampo(nP , 0, "M", "FILLER1"			, "");
		setContenutoCampo(nP , 0, "M", "PROG_MOD"			, Integer.toString(nP));
		setContenutoCampo(nP , 0, "M", "SPAZIO_UTENTE1"		, "");
		setContenutoCampo(nP , 0, "M", "FILLER2"			, "");
		setContenutoCampo(nP , 0, "M", "SPAZIO_UTENTE2"		, "");
		setContenutoCampo(nP , 0, "M", "FILLER3"			, "");
		setContenutoCampo(nP , 0, "M", "FILLER4"			, "");
		setContenutoCampo(nP , 0, "M", "DIVISA"				, "E");
		setContenutoCampo(nP , 0, "M", "FILLER5"			, "");
		setContenutoCampo(nP , 0, "M", "CONTR_DENOM"		, pnf.getDenominazione());
		setContenutoCampo(nP , 0, "M", "FILLER6"			, "");
		setContenutoCampo(nP , 0, "M", "CONTO_TIPO_INT"		, "14");
		setContenutoCampo(nP , 0, "M", "CONTO_CF_INT"		, pnf.getCodiceFiscale());
		setContenutoCampo(nP , 0, "M", "CONTO_PAESE"		, "IT");
		setContenutoCampo(nP , 0, "M", "CONTO_CC"			, pagam.getCONTO_CC());
		setContenutoCampo(nP , 0, "M", "CONTO_CIN"			, pagam.getCONTO_CIN());
		setContenutoCampo(nP , 0, "M", "CONTO_ABI"			, pagam.getCONTO_ABI());
		setContenutoCampo(nP , 0, "M", "CONTO_CAB"			, pagam.getCONTO_CAB());
		setContenutoCampo(nP , 0, "M", "CONTO_NUMERO"		, pagam.getCONTO_NUMERO());
		setContenutoCampo(nP , 0, "M", "FILLER7"			, "");
		setContenutoCampo(nP , 0, "M", "E_MAIL"				, pnf.getEMail());
		setContenutoCampo(nP , 0, "M", "DESC_VALUTA"		, "EURO");
		
		// The formatted balance has every "." removed when it is longer than 15 characters.
		String saldo = Stringhe.formattaEuro(pagam.getSaldoFinale());
		
		if (saldo.length() > 15) saldo = Stringhe.replace(saldo, ".", "");
		
		setContenutoCampo(nP, 0, "M", "DISPLAY_SALDO_TOT", saldo);		
		
		SimpleDateFormat frm = new SimpleDateFormat("dd-MM-yyyy");

		// Written as dd-MM-yyyy, the same pattern loadFile parses back.
		setContenutoCampo(nP, 0, "M", "DT_VERSAMENTO", frm.format(pagam.getDataVersamento()));
		
	}


	/**
	 * Writes one V7 record: up to 28 numbered rows, their debit total and the payment date. For F
	 * rows the entity code and identifier go to the record-wide COD_UFF and COD_ATTO fields
	 * instead of the row's C3 and C4, which is why storeF24 groups rows by those codes.
	 */
	private void storeRecV(DatiPagamentoEP pagam, int nP, int nV, Vector<RigaF24EPV7> importiRecV) throws CtrlSysException {
		
		String cf 		= pagam.getAnagraficaContribuente().getCodiceFiscale();
		
		// Unlike the M record, the V7 date has no separators.
		SimpleDateFormat frm = new SimpleDateFormat("ddMMyyyy");
		String dtVers = frm.format(pagam.getDataVersamento());
		
		long totale 	= 0;
		int nRows = 0;

		RigaF24EPV7 selectedRow = null;
		
		setContenutoCampo(nP, nV, "V7", "CONTR_CF", cf);

		setContenutoCampo(nP, nV, "V7", "PROG_MOD", Integer.toString(nP));
		setContenutoCampo(nP, nV, "V7", "TIPO_MOD", "7");

		nRows = importiRecV.size();
		
		for (int nRiga = 1; nRiga <= nRows; nRiga++) {

			selectedRow = importiRecV.elementAt(nRiga - 1);
			
			// Debits are summed as long values; a debit Long.parseLong cannot parse throws
			// NumberFormatException.
			totale = totale + Long.parseLong(selectedRow.getDebito());

			// Two-digit row number for field names: 5 gives "005" then "05", 12 gives "0012" then
			// "12".
			String prRiga = "00" + nRiga;
			
			prRiga = prRiga.substring(prRiga.length() - 2);
			
			StrTributoErario strTrib = null;
			
			if (selectedRow.getTipoRiga().equals("F")) {
				
				try {
						
					strTrib = ListaTributiErario.getTributo(selectedRow.getCodTributo());
	
					if (strTrib.withCodUfficio()) setContenutoCampo(nP, nV, "V7", "COD_UFF"		, selectedRow.getCodEnte().trim());
					if (strTrib.withCodAtto()) 	  setContenutoCampo(nP, nV, "V7", "COD_ATTO"	, selectedRow.getElemIdent().trim());
					
				} 
				catch (IOException e) {
					throw new CtrlSysException("Codice Tributo '" + selectedRow.getCodTributo() + "' non valido.");		
				}
				
			}
			
			setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C1", selectedRow.getTipoRiga());
			setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C2", selectedRow.getCodTributo());
			if (!selectedRow.getTipoRiga().equals("F")) setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C3", selectedRow.getCodEnte());
			if (!selectedRow.getTipoRiga().equals("F")) setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C4", selectedRow.getElemIdent());

			setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C5", selectedRow.getRiferimentoA());
			setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C6", selectedRow.getRiferimentoB());
			setContenutoCampo(nP, nV, "V7","E_R" + prRiga + "_C7", selectedRow.getDebito());
			
		}
		
		// The same total fills the debit total, the balance total and SALDO, with sign "P".
		setContenutoCampo(nP, nV, "V7" ,"E_TO_DE", Long.toString(totale));
		setContenutoCampo(nP, nV, "V7" ,"E_SG_SA", "P");
		setContenutoCampo(nP, nV, "V7" ,"E_TO_SA", Long.toString(totale));
		setContenutoCampo(nP, nV, "V7" ,"SALDO"	 , Long.toString(totale));
		
		setContenutoCampo(nP, nV, "V7" ,"DT_VERSAMENTO", dtVers);
		
	}

	/**
	 * Reads a field by slicing the record string at the start and length F24EPStruttura gives for
	 * that record type. Only the first letter selects the record, so "V7" and "V6" both read V
	 * record progRecV of payment progInvio but with their own layouts; A and Z ignore both
	 * indexes.
	 */
	public String getContenutoCampo(int progInvio, int progRecV, String TpRec, String NomeCampo) throws CtrlSysException {
	
		String Area 		= "";
		int inizio 			= 0;			// Primo carattere del campo (basato a 0)
		int fine  			= 0;				// Primo carattere dopo il campo

		StrField strField = F24EPStruttura.getStrField(TpRec, NomeCampo);
		
		if (TpRec.charAt(0) == 'A') 		Area = _f24EP.getRecA();
		else if (TpRec.charAt(0) == 'M')	Area = _f24EP.getPagamento(progInvio).getRecM();
		else if (TpRec.charAt(0) == 'V')	Area = _f24EP.getPagamento(progInvio).getRecV(progRecV);
		else if (TpRec.charAt(0) == 'Z')	Area = _f24EP.getRecZ();
		else throw new CtrlSysException("FactoryF24.getContenutoCampo(): Tipo Record '" + TpRec + "' non previsto.");

	    inizio 	= strField.getInizio();
		fine 	= inizio + strField.getLunghezza();
		
		return Area.substring(inizio,fine);
		
	}
	
	
	/**
	 * Writes a field by replacing exactly its span with the formatted value, so the record length
	 * never changes, then stores the record string back. Clearing _errori first makes the next
	 * getErrori validate again.
	 */
	public void setContenutoCampo(int progInvio, int progRecV, String TpRec, String NomeCampo , String valore) throws CtrlSysException {

		_errori = null;
		
		String Area 		= "";

		int inizio 			= 0;			// Primo carattere da sostituire (basato a 0)
		int fine  			= 0;				// Primo carattere dopo il campo

		StrField strField = F24EPStruttura.getStrField(TpRec, NomeCampo);

		inizio 	= strField.getInizio();
		fine 	= inizio + strField.getLunghezza();
		
		if (TpRec.charAt(0) == 'A') 		Area = _f24EP.getRecA();
		else if (TpRec.charAt(0) == 'M')	Area = _f24EP.getPagamento(progInvio).getRecM();
		else if (TpRec.charAt(0) == 'V')	Area = _f24EP.getPagamento(progInvio).getRecV(progRecV);
		else if (TpRec.charAt(0) == 'Z')	Area = _f24EP.getRecZ();
		else throw new CtrlSysException("FactoryF24.getContenutoCampo(): Tipo Record '" + TpRec + "' non previsto.");
	
		
		Area = Area.substring(0,inizio) + formatta(strField,valore) + Area.substring(fine);
		
		if (TpRec.charAt(0) == 'A')			_f24EP.setRecA(Area);
		else if (TpRec.charAt(0) == 'M')	_f24EP.getPagamento(progInvio).setRecM(Area);
		else if (TpRec.charAt(0) == 'V')	_f24EP.getPagamento(progInvio).setRecV(progRecV,Area);
		else if (TpRec.charAt(0) == 'Z')	_f24EP.setRecZ(Area);
		
	}

	/**
	 * AN values are left-aligned, padded with spaces and cut to the field length; NU values are
	 * right-aligned, padded with zeros and cut from the left. Example with length 5: AN " ab "
	 * gives "ab   ", NU "42" gives "00042", NU "1234567" gives "34567".
	 */
	private String formatta(StrField fld, String valore) throws CtrlSysException {
		
		String outValore = "";

		if (fld.getTipologia().equalsIgnoreCase("AN")) {

			// Values are trimmed except in fields whose code is CONTO, which keep their leading
			// spaces.
			if (!fld.getCodice().equalsIgnoreCase("CONTO")) outValore = valore.trim() + getStringDefault();
			else outValore = valore + getStringDefault();
			
			outValore = outValore.substring(0, fld.getLunghezza());
 
		}
		else if (fld.getTipologia().equalsIgnoreCase("NU")) {
			outValore = getNumericDefault() + valore;
			outValore = outValore.substring(outValore.length() - fld.getLunghezza());
		}
		else throw new CtrlSysException("Formato '" + fld.getTipologia() + "' non previsto.");
		
		return outValore;
		
	}
	
	/**
	 * Renumbers PROG_MOD 1..n in every M and V record, sets the zero-balance flag, and writes the
	 * payment and V record counts into records A and Z.
	 */
	private void validate() throws CtrlSysException {
		
		// loadFile marks its data temporary, so a factory built from such data leaves numbering
		// and counts as they were.
		if (_dati.isTemporaneo()) return;
		
		int nPagam = _f24EP.getNumeroPagamenti();
		int nRecV = 0;
		int totRecV = 0;
		
		for (int nP=1; nP<=nPagam; nP++) {
		
			setContenutoCampo(nP , 0, "M", "PROG_MOD", Integer.toString(nP));
			
			nRecV = _f24EP.getPagamento(nP).getNumRecV();

			for (int nV=1; nV <= nRecV; nV++) setContenutoCampo(nP, nV, "V7", "PROG_MOD", Integer.toString(nP));
			
			totRecV = totRecV + nRecV;
			
		}

		setContenutoCampo(0,0,"A","FLAG_SALDO_ZERO", "1");
		setContenutoCampo(0,0,"A","NUM_INVII_TELEM", Integer.toString(nPagam));
		
		setContenutoCampo(0,0,"Z","N_REC_M", Integer.toString(nPagam));	
		setContenutoCampo(0,0,"Z","N_REC_V", Integer.toString(totRecV));	
		
	}
	
	/**
	 * Validates the current records, throws if the worst return code is above warning level,
	 * otherwise flags record A as checked and returns the file. Setting that flag clears _errori,
	 * so a following getErrori validates again.
	 */
	public FileF24EP getF24EPCorretto() throws CtrlSysException {
		
		F24EPValidate ctrl = new F24EPValidate(_f24EP);
		_errori = new Vector<StrErroreF24>();
		
		ctrl.controlla(_errori);
		
		if (ctrl.getMaxRc(_errori) > F24EPValidate.rcWarning) throw new CtrlSysException("getF24Corretto(): Il file contiene errori di tipo grave!");
		
		this.setContenutoCampo(0,0,"A", "FLAG_CONTROLLATO", "1");
		
		return _f24EP;
		
	}

	public FileF24EP getF24EP() {
		
		return _f24EP;
		
	}

	/**
	 * Validates lazily: the list is computed once and reused until the next field write clears it.
	 */
	public Vector<StrErroreF24> getErrori() throws CtrlSysException {
		
		if (_errori == null) {		
			F24EPValidate ctrl = new F24EPValidate(_f24EP);
			_errori = new Vector<StrErroreF24>();
			ctrl.controlla(_errori);
		}
		
		return _errori;
		
	}
	
	/**
	 * The summary uses the cached errors, running validation first if needed.
	 */
	public String getRiepilogo() throws CtrlSysException {

		F24EPValidate ctrl = new F24EPValidate(_f24EP);

		return ctrl.getRiepilogo(getErrori());
		
	}

	/**
	 * Joins the records in file order, A, each M with its V records, then Z, each ending in CRLF,
	 * and stores the CRC of that text in HASH_CODE_CONTR of record A.
	 */
	public void firma() throws CtrlSysException {

		String stringa_file = "";
		
		stringa_file = _f24EP.getRecA();
		stringa_file = stringa_file + "\r\n";

	    PagamentoF24EP pf24 = null;	
	    
	    int nPagam = _f24EP.getNumeroPagamenti();
		int nRecV = 0;
		
		for (int nP=1; nP<=nPagam; nP++) {

	    	pf24 = _f24EP.getPagamento(nP);
	    	
			stringa_file = stringa_file + pf24.getRecM();
			stringa_file = stringa_file + "\r\n";

			nRecV = pf24.getNumRecV();
			
			for (int nV=1; nV <= nRecV; nV++) {

				stringa_file = stringa_file + pf24.getRecV(nV);
				stringa_file = stringa_file + "\r\n";

			}
			
		}

		stringa_file = stringa_file + _f24EP.getRecZ();
		stringa_file = stringa_file + "\r\n";
		
		// getBytes uses the platform default charset, so non-ASCII field contents give bytes that
		// depend on that setting.
		String hashcode = computeHash(stringa_file.getBytes());
		
		this.setContenutoCampo(0, 0, "A", "HASH_CODE_CONTR", hashcode);
		
	}

	/**
	 * CRC32 over the whole content, except that bytes 1713 to 1720 are counted as eight spaces
	 * whatever they hold. Empty content, or content under 7600 bytes, returns eight spaces without
	 * computing. The result is uppercase hex padded to 8 digits, e.g. a CRC of 0x1A2B gives
	 * "00001A2B".
	 */
	private String computeHash(byte[] contenutoFile) throws CtrlSysException {
		String CRCHex = "        ";

		int size = contenutoFile.length;

		if (size == 0) {
			System.out.println("Attenzione! Il file '"+contenutoFile+"' \u00e8 vuoto.");
			return CRCHex;
		}// if size
		if (size < 7600) {
			System.out.println("Attenzione! La lunghezza del file '"+contenutoFile+"' non \u00e8 un multiplo di 1900.");
			return CRCHex;
		}// if size

		CRC32 crc = new CRC32();
		crc.reset();

		ByteArrayInputStream fin = null;
		boolean finOpened = false;

		try {
			int bytes_scritti = 0;

			fin = new ByteArrayInputStream(contenutoFile);
			finOpened = true;

			byte b1[] = new byte[1712];
			byte b3[] = new byte[65335];

			int bytes_letti = 0;

			while (bytes_letti < size) {
				bytes_scritti = 0;
				// The first pass feeds the first 1712 bytes, then reads the next 8 and feeds
				// spaces in their place.
				if (bytes_letti == 0) {
					// scrivo il primo record!
					bytes_scritti = fin.read(b1);
					bytes_letti += bytes_scritti;
					crc.update(b1, 0, bytes_scritti);
					// vuoto il byte 1713,1714,1715,1716,1717,1718,1719,1720 con
					// spazi
					bytes_scritti = fin.read(b1, 0, 8);
					bytes_letti += bytes_scritti;
					crc.update("        ".getBytes(), 0, 8);
				}//if inizio

				// Remaining bytes go in chunks of up to 65335; the loop ends once the bytes read
				// reach the content length.
				bytes_scritti = fin.read(b3);
				bytes_letti += bytes_scritti;
				if (bytes_letti <= size) {
					crc.update(b3, 0, bytes_scritti);
				}
			}//while
		}// try
		catch (IOException e) {
			throw new CtrlSysException("computehash(): " + e.getMessage());
		}// catch
		finally {
			try {
				if (fin != null && finOpened) {
					fin.close();
				}//if
			}// try
			catch (IOException e) {
				throw new CtrlSysException("computehash(): " + e.getMessage());
			}// catch
		}//finally

		// Zero-pads and keeps the last 8 characters so short hex values still fill the field.
		CRCHex = "00000000"+Long.toHexString(crc.getValue()).toUpperCase();
		CRCHex = CRCHex.substring(CRCHex.length()-8);
		
		return CRCHex;
	}
	
	/**
	 * Checks existence and readability before FileF24EP parses the file.
	 */
	private void loadFile(String fileName) throws CtrlSysException {
		
		File f = new File(fileName);
		
		if (f == null) throw new CtrlSysException("Nome file '" + fileName + "' non valido.");
		if (!f.exists()) throw new CtrlSysException("File '" + fileName + "' non trovato.");
		if (!f.canRead()) throw new CtrlSysException("Il file '" + fileName + "' non può essere letto.");

		loadFile(new FileF24EP(fileName));

	}
	
	/**
	 * Rebuilds structured data from the records through getContenutoCampo, so _f24EP must be set
	 * first. The data are marked temporary and, at the end, unmodified.
	 */
	private void loadFile(FileF24EP f24EP) throws CtrlSysException {

		if (f24EP == null) throw new CtrlSysException("L'oggetto FileF24 è nullo.");
		
		_f24EP = f24EP;

		AnagPNF anagPnf = null;
		
		Date dt = null;
		String sDt = null;
		
		SimpleDateFormat frm = new SimpleDateFormat("dd-MM-yyyy");
	
		_dati = new DatiF24EP();
		
		_dati.setTemporaneo(true);
		
		//******************************************************//
		// 				       RECORD  A
		//******************************************************//
		
		anagPnf = _dati.getAnagraficaFornitore();
		
		// Supplier fields are trimmed; the contributor fields below keep their padding.
		anagPnf.setCodiceFiscale(this.getContenutoCampo(0, 0, "A", "FORN_CF").trim());
		anagPnf.setDenominazione(this.getContenutoCampo(0, 0, "A", "FORN_DENOM").trim());
		
		for (int nP = 1; nP <= _f24EP.getNumeroPagamenti(); nP++) {
			
			PagamentoF24EP pagam = _f24EP.getPagamento(nP);

			DatiPagamentoEP _pagam = new DatiPagamentoEP();
			
			//******************************************************//
			// 				       RECORD  M
			//******************************************************//
			
			anagPnf = _pagam.getAnagraficaContribuente();
			
			anagPnf.setCodiceFiscale(this.getContenutoCampo(nP, 0, "M", "CONTR_CF"));
			anagPnf.setDenominazione(this.getContenutoCampo(nP, 0, "M", "CONTR_DENOM"));
			anagPnf.setEMail(this.getContenutoCampo(nP, 0, "M", "E_MAIL"));
			
			_pagam.setCONTO_PAESE(this.getContenutoCampo(nP, 0, "M", "CONTO_PAESE"));
			_pagam.setCONTO_CC(this.getContenutoCampo(nP, 0, "M", "CONTO_CC"));
			_pagam.setCONTO_CIN(this.getContenutoCampo(nP, 0, "M", "CONTO_CIN"));
			_pagam.setCONTO_ABI(this.getContenutoCampo(nP, 0, "M", "CONTO_ABI"));
			_pagam.setCONTO_CAB(this.getContenutoCampo(nP, 0, "M", "CONTO_CAB"));
			_pagam.setCONTO_NUMERO(this.getContenutoCampo(nP, 0, "M", "CONTO_NUMERO"));
			
			dt = null;
			// The date must match dd-MM-yyyy as written by storeRecM; otherwise loading stops with
			// an error naming the payment.
			sDt = this.getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
			
			try {
				dt = frm.parse(sDt);
			} 
			catch (ParseException e) {
				throw new CtrlSysException("Pagamento n°" + nP 
										 + ": La 'DATA VERSAMENTO' valorizzata con '" + sDt + "'" 
										 + " risulta formalmente errata.");	  			
			}

			_pagam.setDataVersamento(dt);
			
			//******************************************************//
			// 				       RECORDS  V
			//******************************************************//
			
			for (int nV = 1; nV <= pagam.getNumRecV(); nV++) {

				// Each V record has 28 row slots, read in the V7 layout when isRecordNew reports
				// it, else in the V6 layout.
				for (int r = 1; r <= 28; r++) {

					RigaF24EPV7 riga = new RigaF24EPV7();
					
					String sRow = "00" + Integer.toString(r);
					
					sRow = sRow.substring(sRow.length() - 2);
						
					
					if (pagam.isRecordNew(nV)) {

						String tpRiga = this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C1");
						riga.setTipoRiga(tpRiga);
						
						String tributo = this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C2");
						riga.setCodTributo(tributo);
					
						String ente    = this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C3");
						String elemId = this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C4");
						
						// Mirrors storeRecV: for F rows whose tax code needs them, entity and
						// identifier come from the record-wide COD_UFF and COD_ATTO; a lookup
						// IOException keeps the row's own C3 and C4 values.
						if (tpRiga.equals("F"))  {
							
							try {
								
								StrTributoErario trib = ListaTributiErario.getTributo(tributo);
		
								if (trib != null) {
									
									if (trib.withCodUfficio()) ente = this.getContenutoCampo(nP, nV, "V7", "COD_UFF");
									if (trib.withCodAtto()) elemId = this.getContenutoCampo(nP, nV, "V7", "COD_ATTO");
									
								}
								
							} 
							catch (IOException e) {}
							
						}

						riga.setCodEnte(ente);
						riga.setElemIdent(elemId);
						
						riga.setRiferimentoA(this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C5"));
						riga.setRiferimentoB(this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C6"));
						riga.setDebito(this.getContenutoCampo(nP, nV, "V7", "E_R" + sRow + "_C7"));
					
					}
					else {
						
						// V6 rows carry no type, so it is derived from the tax code; C5 is not
						// read and the debit comes from C6.
						String codTrib = this.getContenutoCampo(nP, nV, "V6", "E_R" + sRow + "_C1");
						riga.setTipoRiga(getTipoRiga(codTrib));
						riga.setCodTributo(codTrib);
						riga.setCodEnte(this.getContenutoCampo(nP, nV, "V6", "E_R" + sRow + "_C2"));
					
						riga.setRiferimentoA(this.getContenutoCampo(nP, nV, "V6", "E_R" + sRow + "_C3"));
						riga.setRiferimentoB(this.getContenutoCampo(nP, nV, "V6", "E_R" + sRow + "_C4"));

						riga.setDebito(this.getContenutoCampo(nP, nV, "V6", "E_R" + sRow + "_C6"));
						
					}

					// Rows with an unrecognised type, and empty rows with a zero debit, are
					// dropped so blank slots never become data rows.
					if (riga.getTipoRiga().equals("?")) continue;
					
					if (   riga.getCodTributo().trim().length() == 0 
						&& riga.getCodEnte().trim().length() == 0 
						&& riga.getElemIdent().trim().length() == 0
						&& riga.getRiferimentoA().trim().length() == 0
						&& riga.getRiferimentoB().trim().length() == 0
						&& Long.parseLong(riga.getDebito()) == 0) continue;
					
					_pagam.addRiga(riga);	
					
				}
				
			}
			
			_dati.addPagamento(_pagam);
			
		}
		
		// Marked unmodified since the data match the file just read.
		_dati.setModificato(false);
	}

	/**
	 * Checks the Erario list first, then Regioni, then EntiLocali, returning F, R or S for the
	 * first match; no match or any exception gives "?".
	 */
	private String getTipoRiga(String codTrib) {

		try {

		
			if (ListaTributiErario.getTributo(codTrib) != null) return "F";
			if (ListaTributiRegioni.getTributo(codTrib) != null) return "R";
			if (ListaTributiEntiLocali.getTributo(codTrib) != null) return "S";
			
		}
		catch (Exception e) {
		
			return "?";
		
		}

		return "?";
	
	}
	
	public DatiF24EP getDatiF24() {
		return _dati;
	}

	
	/**
	 * Static, so resetting affects the progress seen through every instance; storeF24 calls it at
	 * the start of each build.
	 */
	public static void resetPercentuale() {
		totRecords = 0;
		processedRec = 0;
	}
	
	/**
	 * Percentage of records written, rounded; 0 until both counters are non-zero. Example: 3 of 5
	 * records gives 60.
	 */
	public static int getPercentuale() {

		float perc = 0f;
		
		if (totRecords == 0) 	return 0;
		if (processedRec == 0) 	return 0;

		perc = ((float) processedRec) / ((float) totRecords) * 100f;
		
		return (Math.round(perc));
		
	}

	/**
	 * Pauses the building thread about a millisecond after each record; an interrupt is absorbed
	 * here and the thread's interrupt flag stays cleared.
	 */
	private void doEvents() {

		try {
			Thread.sleep(1);
		} 
		catch (InterruptedException ex) {}

	}
	
}
