package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPV6;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoErario;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import sogei.BQJAA000.utility.CTRL_IBAN;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Checks the formal correctness and the mutual consistency of the records of an F24EP file.
 */
public class F24EPValidate {
  /**
   * Every check reads its records from this file, so it must be set before any check runs.
   */
  private FileF24EP F24 = null;

  /**
   * A value is default only when it has exactly the field's length and, for "NU", leaves nothing
   * once leading zeros are removed, or, for "AN", is all blanks. Any other typology throws.
   */
  public static boolean isDefault(String TipoRecord, String NomeCampo, String valore) throws CtrlSysException {
    StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
    if (valore.length() != field.getLunghezza()) return false;
    if (field.getTipologia().equals("NU")) {
      if (Stringhe.removeHeadingZeroes(valore).length() == 0) return true;
      else return false;
      
    } else if (field.getTipologia().equals("AN")) {
      if (valore.trim().length() == 0) return true;
      else return false;
    }
    else throw new CtrlSysException("F24EPValidate.isDefault(): Tipologia campo '" + field.getTipologia() + "' sconosciuta.");
  }

  // Controllo formale del Record A - Aggiunge gli errori al vettore e ritorna
  // false in presenza di errori di tipo 'E' o 'S'.
  // Non vengono valorizzati i campi RIFERIMENTO_PROGRESSIVO_PAGAMENTO/PAGINA.
  private boolean isRecA_FormaliOK(Vector<StrErroreF24> errors) throws CtrlSysException {
    boolean isOK = true;
    Vector lstFields = F24EPStruttura.getLstFieldsRecA();
    int nFields = lstFields.size();
    for (int i = 0; i < nFields; i++) {
      StrField field = (StrField) lstFields.elementAt(i);
      String valore = getContenutoCampo(F24.getRecA(), field);
      try {
        checkFormato("A", field, valore);
      }
      catch (CtrlFieldException e) {
        StrErroreF24 errore = e.getErrore();
        addError(errore, errors);
        // Errors of type 'E' or 'S' make the record fail; other types are recorded without
        // changing the result.
        if ((errore.getTipo() == 'E') || (errore.getTipo() == 'S')) {
          isOK = false;
        }
      }
    }
    return isOK;
  }

  // Controllo relazionale del Record A - Aggiunge gli errori al vettore.
  private void isRecA_RelazioneOK(Vector<StrErroreF24> errors) throws CtrlSysException {
    StrErroreF24 errore = null;
    String valore = null;
    // Controllo FORN_CF: valido codice fiscale come PIVA
    String CfForn = getCampoObbligatorio(0, 0, "A", "FORN_CF", errors);
    if (!Stringhe.checkPartIVA(CfForn.trim())) {
      errore = new StrErroreF24('E', 2, "A", "FORN_CF", CfForn.trim());
      errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalente corretto");
      addError(errore, errors);
    }
    // Controllo NUM_INVII_TELEM: se vuoto ignoro,
    // altrimenti pretendo una corrispondenza con i movimenti.
    valore = getContenutoCampo(0, 0, "A", "NUM_INVII_TELEM");
    if (valore.trim().length() > 0) {
      if (Integer.parseInt(valore) != F24.getNumeroPagamenti()) {
        errore = new StrErroreF24('E', 5, "A", "NUM_INVII_TELEM", valore);
        errore.addSuggerimenti("indicare il numero dei Pagamenti (Record M) presenti nel flusso, valore atteso " + F24.getNumeroPagamenti());
        addError(errore, errors);
      }
    }
  }

  // Controllo formale del Record M - Aggiunge gli errori al vettore e ritorna
  // false in presenza di errori di tipo 'E' o 'S'.
  private boolean isRecM_FormaliOK(int progPagam, Vector<StrErroreF24> errors) throws CtrlSysException {
    boolean isOK = true;
    Vector lstFields = F24EPStruttura.getLstFieldsRecM();
    int nFields = lstFields.size();
    for (int i = 0; i < nFields; i++) {
      StrField field = (StrField) lstFields.elementAt(i);
      String valore = getContenutoCampo(F24.getPagamento(progPagam).getRecM(), field);
      try {
        checkFormato("M", field, valore);
      }
      catch (CtrlFieldException e) {
        StrErroreF24 errore = e.getErrore();
        errore.setProgPagam(progPagam);
        addError(errore, errors);
        if ((errore.getTipo() == 'E') || (errore.getTipo() == 'S')) {
          isOK = false;
        }
      }
    }
    return isOK;
  }

  // Controllo relazionale del Record M
  private void isRecM_RelazioneOK(int nP, Vector<StrErroreF24> errors) throws CtrlSysException, BreakPagamException {
    StrErroreF24 errore = null;
    String valore = null;
    String progMod = getContenutoCampo(nP, 0, "M", "PROG_MOD");
    String cf_contr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
    // Controllo progressivi Record M
    if (Integer.parseInt(progMod) != nP) {
      errore = new StrErroreF24('E', 5, "M", "PROG_MOD", progMod);
      errore.setProgPagam(nP);
      errore.addSuggerimenti("indicare il Progressivo di Pagamento nella sequenza corretta");
      addError(errore, errors);
      throw new BreakPagamException(nP);
    }
    // FINE Controllo progressivi Record M
    // INIZIO Controllo CF contribuente
    if (!Stringhe.checkPartIVA(cf_contr)) {
      errore = new StrErroreF24('E', 2, "M", "CONTR_CF", cf_contr);
      errore.setProgPagam(nP);
      errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalmente corretto");
      addError(errore, errors);
    }
    // FINE Controllo CF contribuente
    // INIZIO controllo correttezza e congruenza
    // coordinate bancarie di addebito
    String cfIntest = null;
    cfIntest = getContenutoCampo(nP, 0, "M", "CONTO_CF_INT");
    // Compared without trimming, unlike the CF check on the V records, so the padding must match
    // exactly.
    if (!cfIntest.equals(cf_contr)) {
      errore = new StrErroreF24('E', 5, "M", "CONTO_CF_INT", cfIntest);
      errore.setProgPagam(nP);
      errore.addSuggerimenti("indicare il C.F. del contribuente con cui affettuare la richiesta di addebito sul propro C/C, valore atteso '" + cf_contr + "'");
      addError(errore, errors);
    }
    // Controllo delle coordinate bancarie attraverso CTRL_IBAN
    String paese = getContenutoCampo(nP, 0, "M", "CONTO_PAESE");
    String cc = getContenutoCampo(nP, 0, "M", "CONTO_CC");
    String cin = getContenutoCampo(nP, 0, "M", "CONTO_CIN");
    String abi = getContenutoCampo(nP, 0, "M", "CONTO_ABI");
    String cab = getContenutoCampo(nP, 0, "M", "CONTO_CAB");
    String conto = getContenutoCampo(nP, 0, "M", "CONTO_NUMERO");
    CTRL_IBAN ctrl = new CTRL_IBAN();
    // The country code, cc, cin, abi, cab and account are joined in that order to form the IBAN.
    String msg = ctrl.isCorrect(paese + cc + cin + abi + cab + conto);
    // Una condizione di errore dello IBAN è individuata dal primo carattere
    // diverso da 0.
    if (msg.charAt(0) != '0') {
      errore = new StrErroreF24('E', 2, "M", "Coordinate Bancarie", paese + cc + cin + abi + cab + conto);
      errore.setProgPagam(nP);
      // The suggestion is the message without its first character, which is the status, and
      // without its last character.
      errore.addSuggerimenti(msg.substring(1, msg.length() - 1));
      addError(errore, errors);
    }
    // FINE controllo correttezza e congruenza
    // coordinate bancarie di addebito
    // INIZIO Controllo data di versamento
    valore = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
    try {
      // Non-lenient parsing rejects impossible dates, such as day 32, instead of rolling them
      // over. Rewriting dates as yyyyMMdd makes integer order match calendar order, which the
      // past-date comparison relies on.
      SimpleDateFormat frmIn = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ITALY);
      frmIn.setLenient(false);
      SimpleDateFormat frmOut = new SimpleDateFormat("yyyyMMdd", java.util.Locale.ITALY);
      frmOut.setLenient(false);
      String oggi = frmOut.format(Calendar.getInstance().getTime());
      if (!Stringhe.isDateOk(valore, "GG-MM-AAAA", false)) {
        errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", valore);
        errore.setProgPagam(nP);
        errore.addSuggerimenti("indicare un giorno lavorativo, nel formato GG-MM-AAAA");
        addError(errore, errors);
      } else {
        // se la data di versamento è festiva, giorno
        // obbligatoriamente lavorativo
        if (!Stringhe.isDateOk(valore, "GG-MM-AAAA", true)) {
          errore = new StrErroreF24('E', 5, "M", "DT_VERSAMENTO", valore);
          errore.setProgPagam(nP);
          errore.addSuggerimenti("indicare un giorno lavorativo");
          addError(errore, errors);
        } else {
          // con data di versamento nel passato prima di oggi warning 1
          if (Integer.parseInt(frmOut.format(frmIn.parse(valore))) < Integer.parseInt(oggi)) {
            errore = new StrErroreF24('W', 1, "M", "DT_VERSAMENTO", valore);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("la 'DATA DI ADDEBITO' verrà sostituita con quella di spedizione del file ovvero con il primo giorno lavorativo utile");
            addError(errore, errors);
          }
        }
      }
      // The 180-day check runs whatever the checks above reported. A value that does not parse
      // ends in the ParseException handler.
      Date Dprova = frmIn.parse(valore);
      // manualmente si determina la data corrispondente al
      // giorno corrente + 180 giorni
      GregorianCalendar maxDate = new GregorianCalendar();
      // The limit keeps the current time of day, while the parsed date is at midnight. So a
      // payment date up to 180 days ahead passes and one 181 days ahead does not.
      maxDate.add(Calendar.DAY_OF_YEAR, 180);
      if (Dprova.after(maxDate.getTime())) {
        // Beyond the limit, a date in the current year is only a warning, while a later year is an
        // error. Characters 6 to 10 of the dd-MM-yyyy value are its year.
        if (Integer.parseInt(oggi.substring(0, 4)) == Integer.parseInt(valore.substring(6, 10))) {
          errore = new StrErroreF24('W', 10, "M", "DT_VERSAMENTO", valore);
          errore.setProgPagam(nP);
          errore.addSuggerimenti("il presente pagamento sarà addebitato il '" + valore + "'");
          addError(errore, errors);
        } else {
          errore = new StrErroreF24('E', 5, "M", "DT_VERSAMENTO", valore);
          errore.setProgPagam(nP);
          errore.addSuggerimenti("non è possibile inviare versamenti relativi ad annualità successive a quella in corso, con oltre 180 GIORNI di anticipo");
          addError(errore, errors);
        }
      }
    }
    catch (ParseException e) {
      errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", valore);
      errore.setProgPagam(nP);
      errore.addSuggerimenti("impostare nel formato GG-MM-AAAA");
      addError(errore, errors);
    }
    // FINE Controllo data di versamento
  }

  // Controllo formale del Record V - Aggiunge gli errori al vettore e ritorna
  // false in presenza di errori di tipo 'E' o 'S'.
  private boolean isRecV_FormaliOK(int progPagam, int progRecV, Vector<StrErroreF24> errors) throws CtrlSysException {
    // More than 999 V records per payment is a system error, not a collected one.
    if (progRecV > 999) throw new CtrlSysException("Elaborazione pagamento n." + progPagam + ". Il numero massimo dei record di tipo V annessi ad un record di tipo M è di " + 999 + ".");
    boolean isOK = true;
    Vector lstFields = null;
    String tipoRecord = F24.getPagamento(progPagam).getTipoRecordV(progRecV);
    // isRecordNew selects the V7 field layout, otherwise the V6 one.
    if (F24.getPagamento(progPagam).isRecordNew(progRecV)) lstFields = F24EPStruttura.getLstFieldsRecV7();
    else lstFields = F24EPStruttura.getLstFieldsRecV6();
    int nFields = lstFields.size();
    for (int i = 0; i < nFields; i++) {
      StrField field = (StrField) lstFields.elementAt(i);
      String valore = getContenutoCampo(F24.getPagamento(progPagam).getRecV(progRecV), field);
      try {
        checkFormato(tipoRecord, field, valore);
      }
      catch (CtrlFieldException e) {
        StrErroreF24 errore = e.getErrore();
        errore.setProgPagam(progPagam);
        // Errors on row fields are tagged with the row taken from the field code; other fields get
        // row 0.
        errore.setProgRiga(getRowNumber(field.getCodice()));
        addError(errore, errors);
        if ((errore.getTipo() == 'E') || (errore.getTipo() == 'S')) {
          isOK = false;
        }
      }
    }
    return isOK;
  }

  // Ritorna il numero di riga estratto dal campo in oggetto, 0 altrimenti.
  private int getRowNumber(String codiceCampo) {
    // Extracts the row number between "_R" and the first "_C". For "E_R07_C2", idxS becomes 3 and
    // idxE is 5, so the result is 7. Returns 0 when either marker is missing or nothing lies
    // between them, and 1 when the text between them is not a number.
    int idxS = codiceCampo.indexOf("_R");
    if (idxS == -1) return 0;
    int idxE = codiceCampo.indexOf("_C");
    if (idxE == -1) return 0;
    idxS += 2;
    if (idxE <= idxS) return 0;
    // Ok, restituisco quanto trovato!
    int v = 0;
    try {
      v = Integer.parseInt(codiceCampo.substring(idxS, idxE));
    }
    catch (Throwable t) {
      v = 1;
    }
    return v;
  }

  // Controllo relazionale del recordV
  private void isRecV_RelazioneOK(int nP, int nV, String tipoRecord, Vector<StrErroreF24> errors) throws CtrlSysException, BreakPagamException {
    StrErroreF24 errore = null;
    String cf_contr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
    String valore = getContenutoCampo(nP, nV, tipoRecord, "CONTR_CF");
    if (!valore.trim().equals(cf_contr.trim())) {
      errore = new StrErroreF24('E', 5, tipoRecord, "CONTR_CF", valore);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), il Codice Fiscale del contribuente indicato nel Pagamento (record M), valore atteso '" + cf_contr + "'");
      addError(errore, errors);
    }
    // Controllo progressivi Pagamenti
    valore = getContenutoCampo(nP, nV, tipoRecord, "PROG_MOD");
    // A V record's PROG_MOD must equal its payment's progressive. Unlike the M check, a mismatch
    // is recorded and the checks go on.
    if (Integer.parseInt(valore) != nP) {
      errore = new StrErroreF24('E', 5, tipoRecord, "PROG_MOD", valore);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), lo stesso progressivo del pagamento (record M), valore atteso " + nP);
      addError(errore, errors);
    }
    // FINE Controllo progressivi Pagamenti
    // Controllo data in record M e V
    String dtVers = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
    String dtMod = getContenutoCampo(nP, nV, tipoRecord, "DT_VERSAMENTO");
    SimpleDateFormat frmIn = new SimpleDateFormat("dd-MM-yyyy");
    frmIn.setLenient(false);
    SimpleDateFormat frmOut = new SimpleDateFormat("ddMMyyyy");
    try {
      // The M date is rewritten into ddMMyyyy form before being compared with the V record's date.
      // From here on, dtVers in that form is also what the row checks receive. If it does not
      // parse, the error is recorded and the rest of this page is skipped.
      dtVers = frmOut.format(frmIn.parse(dtVers));
    }
    catch (ParseException e) {
      errore = new StrErroreF24('E', 2, "M", "DT_VERSAMENTO", dtVers);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare la data di versamento nel formato GG-MM-AAAA");
      addError(errore, errors);
      // Interrompo la sequenza e vado avanti.
      throw new BreakPagamException(nP);
    }
    // FINE Controllo data in record M e V
    if (!dtMod.equals(dtVers)) {
      errore = new StrErroreF24('E', 5, tipoRecord, "DT_VERSAMENTO", dtMod);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V) la stessa data di versamento indicata nel pagamento (record M), valore atteso '" + dtVers + "'");
      addError(errore, errors);
    }
    // ** Controllo che tutti gli importi totali nelle singole righe della
    // sezione
    // ** siano coerenti tra loro. Si procede anche se si notificano le
    // anomalie.
    long totale = 0;
    boolean onError = false;
    if (F24.getPagamento(nP).isRecordNew(nV)) {
      // Controllo "maturato" nella pagina V7:
      boolean isEmptyRow = false;
      for (int nR = 1; nR <= 28; nR++) {
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPV7 riga = getRigaV7(nP, nV, nR);
        if (riga != null) {
          // On a V7 page the used rows must be contiguous. A non-empty row after an empty one
          // aborts with a system error instead of adding to the list. V6 pages have no such rule.
          if (isEmptyRow) throw new CtrlSysException("Riscontrato un'errore di compilazione a riga " + (nR - 1) + " del pagamento n°" + nP + " a pagina " + nV + ". Non è possibile lasciare righe inutilizzate all'interno della pagina.");
          // Only rows that pass their own check add to the total. A single failing row sets
          // onError, which suppresses the total checks below.
          if (isRigaV7OK(nR, riga, dtVers, vErrors)) totale += Long.parseLong(riga.getDebito());
          else onError = true;
          // Regolo la condizione di errore su ciascun dato
          for (int i = 0; i < vErrors.size(); i++) {
            // Row errors are tagged with payment, page and row before being appended.
            StrErroreF24 err = (StrErroreF24) vErrors.elementAt(i);
            err.setProgPagam(nP);
            err.setProgModello(nV);
            err.setProgRiga(nR);
            errors.add(err);
          }
        }
        else {
          isEmptyRow = true;
        }
      }
    }
    else {
      // Controllo "maturato" nella pagina V6:
      for (int nR = 1; nR <= 28; nR++) {
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPV6 riga = getRigaV6(nP, nV, nR);
        if (riga != null) {
          if (isRigaV6OK(nR, riga, dtVers, vErrors)) totale += Long.parseLong(riga.getDebito());
          else onError = true;
          // Regolo la condizione di errore su ciascun dato
          for (int i = 0; i < vErrors.size(); i++) {
            StrErroreF24 err = (StrErroreF24) vErrors.elementAt(i);
            err.setProgPagam(nP);
            err.setProgModello(nV);
            err.setProgRiga(nR);
            errors.add(err);
          }
        }
      }
    }
    // ** Controllo il debito totale. La verifica non viene svolta se vi sono
    // errori
    // ** decisamente evidenti.
    if (!onError) {
      errore = null;
      String totaleDebito = getContenutoCampo(nP, nV, tipoRecord, "E_TO_DE");
      String saldoSezione = getContenutoCampo(nP, nV, tipoRecord, "E_TO_SA");
      String saldoTotale = getContenutoCampo(nP, nV, tipoRecord, "SALDO");
      // Only the first mismatch among the three totals is reported. E_TO_DE must equal the sum of
      // the row debits, so rows of 1500 and 250 require 1750. E_TO_SA and SALDO are compared to
      // E_TO_DE as strings, so they must match it character for character, padding included.
      if (Long.parseLong(totaleDebito) != totale) {
        errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_DE", Stringhe.formattaEuro(totaleDebito));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare la SOMMA degli IMPORTI A DEBITO indicati nella sezione, valore atteso " + Stringhe.formattaEuro(totale));
        addError(errore, errors);
      } else if (!saldoSezione.equals(totaleDebito)) {
        errore = new StrErroreF24('E', 5, tipoRecord, "E_TO_SA", Stringhe.formattaEuro(saldoSezione));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare il TOTALE DEBITI nel TOTALE DI SEZIONE, valore atteso " + Stringhe.formattaEuro(totaleDebito));
        addError(errore, errors);
      } else if (!saldoTotale.equals(totaleDebito)) {
        errore = new StrErroreF24('E', 5, tipoRecord, "SALDO", Stringhe.formattaEuro(saldoTotale));
        errore.setProgPagam(nP);
        errore.setProgModello(nV);
        errore.addSuggerimenti("riportare il TOTALE DEBITI nel SALDO del modello, valore atteso " + Stringhe.formattaEuro(totaleDebito));
        addError(errore, errors);
      }
      // FINE Controllo di coerenza degli importi totali della sezione con i
      // importi delle singole righe.
    } // Fine if (! onError) che precede il controllo
    // ** coerenza degli importi totali della sezione e con i importi delle
    // ** singole righe.
  }

  // Ritorna la riga V6 costruita con i dati della relativa riga.
  // Ritorna null se non è presente alcuna informazione.
  private RigaF24EPV6 getRigaV6(int nP, int nV, int nRow) throws CtrlSysException {
    // Pads the row number to two digits, as in field codes like "E_R07_C1". 7 becomes "007" and
    // then "07", while 28 stays "28".
    String sRow = "00" + Integer.toString(nRow);
    sRow = sRow.substring(sRow.length() - 2);
    String fieldCodTributo = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C1");
    String fieldCodEnte = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C2");
    String fieldRatRegProv = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C3");
    String fieldAnnoRif = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C4");   
    String fieldDebito = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C6");
    // Considero la riga "vuota" se tutti i dati sono chiaramente indicati come
    // tali (stringhe a vuoto, importi a zero o anno a zero).
    if ((fieldCodTributo.trim().length() == 0) && (fieldCodEnte.trim().length() == 0) && (fieldRatRegProv.trim().length() == 0) && 
        (fieldAnnoRif.equals("0000")) && (Long.parseLong(fieldDebito) == 0)) {
      return null;
    }
    // The concatenation order C1, C2, C3, C4, C6 is the layout given to RigaF24EPV6; column C5 is
    // not read.
    return new RigaF24EPV6(fieldCodTributo + fieldCodEnte + fieldRatRegProv + fieldAnnoRif + fieldDebito);
  }

  // Ritorna la riga V7 costruita con i dati della relativa riga
  // Ritorna null se non è presente alcuna informazione.
  private RigaF24EPV7 getRigaV7(int nP, int nV, int nRow) throws CtrlSysException {
    String sRow = "00" + Integer.toString(nRow);
    sRow = sRow.substring(sRow.length() - 2);
    String fieldTipoRiga = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C1");
    String fieldCodTributo = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C2");
    String fieldCodEnte = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C3");
    String fieldElemIdent = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C4");
    String fieldRiferimA = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C5");
    String fieldRiferimB = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C6");
    String fieldDebito = getContenutoCampo(nP, nV, "V7", "E_R"+sRow+"_C7");
    // Gestione campi accorpati nelle righe V7 mod. F - inizio
    if (fieldTipoRiga.equals("F")) {
      try {
        StrTributoErario tributo = ListaTributiErario.getTributo(fieldCodTributo);
        // For type F rows, a tributo that requires them takes the office code in place of C3 and
        // the act code in place of C4, each followed by blanks. An IOException from the lookup is
        // ignored, and the row keeps the values read from C3 and C4.
        if ((tributo != null) && (tributo.withCodUfficio())) {
          fieldCodEnte = getContenutoCampo(nP, nV, "V7", "COD_UFF") + "  ";
        }
        if ((tributo != null) && (tributo.withCodAtto())) {
          fieldElemIdent = getContenutoCampo(nP, nV, "V7", "COD_ATTO") + "      ";
        }
      }
      catch (IOException e) {}
    }
    // Gestione campi accorpati nelle righe V7 mod. F - fine
    // Considero la riga "vuota" se tutti i dati sono chiaramente indicati come
    // tali (stringhe a vuoto, importi a zero).
    if ((fieldTipoRiga.trim().length() == 0) && (fieldCodTributo.trim().length() == 0) && (fieldCodEnte.trim().length() == 0) && (fieldElemIdent.trim().length() == 0)
        && (fieldRiferimA.trim().length() == 0) && (fieldRiferimB.trim().length() == 0) && (Long.parseLong(fieldDebito) == 0)) {
      return null;
    }
    return new RigaF24EPV7(fieldTipoRiga + fieldCodTributo + fieldCodEnte + fieldElemIdent + fieldRiferimA + fieldRiferimB + fieldDebito);
  }

}
