/*
 * Validates a fixed-width payment file held in a FileF24EP and gathers the findings as
 * StrErroreF24 entries, whose type 'W', 'E' or 'S' sets their severity. controlla drives the run:
 * record A, then record Z, then each payment record M followed by its V records. For every record
 * a formal pass reads each field by position through getContenutoCampo and checkFormato, and only
 * when that pass adds no 'E' or 'S' entry does the cross-field check run. V rows are rebuilt by
 * getRigaV6 or getRigaV7 and checked by static row validators that look codes up in the config
 * tables. Progress is reported to CtrlFile step by step, the shared static _annulla flag aborts
 * the run at its next poll, and setEsitoFinale can afterwards prepend the header and verdict
 * lines.
 */
package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaCausaliAltriEnti;
import zallavo.BQJEP100.config.ListaCausaliInps;
import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaEntiT3;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaSediCovip;
import zallavo.BQJEP100.config.ListaSediInail;
import zallavo.BQJEP100.config.ListaSediInps;
import zallavo.BQJEP100.config.ListaTributiEP;
import zallavo.BQJEP100.config.ListaTributiEntiLocali;
import zallavo.BQJEP100.config.ListaTributiErario;
import zallavo.BQJEP100.config.ListaTributiRegioni;
import zallavo.BQJEP100.config.ListaUffici;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPV6;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrCausaleAltriEnti;
import zallavo.BQJEP100.strutture.StrCausaleInps;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoEP;
import zallavo.BQJEP100.strutture.StrTributoEntiLoc;
import zallavo.BQJEP100.strutture.StrTributoErario;
import zallavo.BQJEP100.strutture.StrTributoRegioni;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import sogei.BQJAA000.utility.CTRL_IBAN;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Checks the formal correctness and the mutual consistency of the records of an F24EP file.
 */
public class F24EPValidate {

  /**
   * Static, so every instance shares it. The constructor and controlla reset it to false, and
   * controlla polls it between steps, throwing CtrlSysException as soon as it reads true.
   */
  public static Boolean _annulla = new Boolean(false);

  /* ultima percentuale di avanzamento notificata */
  private int _oldPerc = 0;

  /**
   * The file under validation. The constructor rejects null, and every field read goes through
   * this object.
   */
  private FileF24EP F24 = null;

  // msg di riepilogo esito della validazione da mostrare all'utente al termine della
  // validazione stessa
  private String fieldRiepilogo = null;

  // return code di processo
  public static final int rcOK = 0;

  /**
   * Severity for entries of type 'W'. The values rise with severity, so a plain numeric maximum
   * picks the worst entry.
   */
  public static final int rcWarning = 4;

  /**
   * Severity for entries of type 'E'. controlla treats any maximum above rcWarning as blocking.
   */
  public static final int rcError = 8;

  /**
   * Severity for entries of type 'S'. setErrorsCommit also forces maxRc to this value when
   * blocking entries exist and the committed list holds more than 100 entries.
   */
  public static final int rcSystemError = 16;

  /**
   * Worst severity committed so far. Only setErrorsCommit raises it, while it copies staged
   * entries into the caller's list.
   */
  private int maxRc = rcOK;

  /**
   * Stores the progress CtrlFile has already reported, so refreshPercentuale adds this
   * validation's share on top of it instead of starting again from zero.
   */
  public F24EPValidate(FileF24EP f24) throws CtrlSysException {
    // Resetting the shared flag here keeps a cancellation left over from an earlier run from
    // aborting this one.
    _annulla = new Boolean(false);
    _oldPerc = CtrlFile.getPercentuale();
    F24 = f24;
    if (F24 == null) throw new CtrlSysException("Errore di attivazione F24EPValidate(), il file è inesistente.");
  }

  /**
   * Appends the entry and maps its type to a severity: 'W' gives rcWarning, 'E' gives rcError, 'S'
   * gives rcSystemError, and any other type, such as 'I', gives rcOK. The callers in this class
   * ignore the returned value and work out severity later with getMaxRc.
   */
  private static int addError(StrErroreF24 errore, Vector<StrErroreF24> v) {
    v.addElement(errore);
    int rc = rcOK;
    if (errore.getTipo() == 'W') rc = rcWarning;
    else if (errore.getTipo() == 'E') rc = rcError;
    else if (errore.getTipo() == 'S') rc = rcSystemError;
    return rc;
  }

  /**
   * Attaches an extra hint to the most recent entry. It must be called right after the call that
   * appended the failing entry, as happens when verificaNonValorizzato returns false. On an empty
   * vector, elementAt(-1) throws.
   */
  private static void addSuggerimentiOnLastError(String str, Vector<StrErroreF24> errors) {
    StrErroreF24 errore = errors.elementAt(errors.size() - 1);
    errore.addSuggerimenti(str);
  }

  /**
   * Checks one value against its StrField descriptor and reports the first problem it finds by
   * throwing CtrlFieldException, so each field yields at most one entry. Fields whose formal error
   * type is neither 'W' nor 'E' are not checked. A NUL character is always reported as type 'E',
   * while every other failure carries the descriptor's own type. The range rule is tested before
   * the type rule.
   */
  private void checkFormato(String TipoRecord, StrField strField, String valore)
                                                                                throws CtrlFieldException {

    // A null descriptor or a null value leaves nothing to compare, so the method returns without
    // raising anything.
    if ((strField == null) || (valore == null)) return;

    if ((strField.getTipoErroreFormale() != 'W')
        && (strField.getTipoErroreFormale() != 'E')) return;

    // NUL is looked for first. The reported position is one-based, so a NUL at index 3 is
    // described as position 4.
    int idxChar = valore.indexOf('\0');
    if (idxChar > -1)
      throw new CtrlFieldException(
          'E',
          10,
          TipoRecord,
          strField.getCodice(),
          valore,
          "il carattere indicato a posizione " + (idxChar + 1) + ", non è ammesso");

    /* verifica range valori campo */
    if (strField.getRange().length() > 0) {
      // The keywords spaces, zeroes and obblig are matched ignoring case. Any other non-empty
      // range is a list of allowed values, each one wrapped in single quotes.
      if (strField.getRange().equalsIgnoreCase("spaces")) {
        if (valore.trim().length() != 0)
          throw new CtrlFieldException(
              strField.getTipoErroreFormale(),
              3,
              TipoRecord,
              strField.getCodice(),
              valore,
              "impostare a SPAZI");
      } else if (strField.getRange().equalsIgnoreCase("zeroes")) {
        if (Stringhe.removeHeadingZeroes(valore).length() != 0)
          throw new CtrlFieldException(
              strField.getTipoErroreFormale(),
              3,
              TipoRecord,
              strField.getCodice(),
              valore,
              "impostare a ZERO");
      } else if (strField.getRange().equalsIgnoreCase("obblig")) {
        // Mandatory means non-blank for AN fields, and for NU fields that something remains after
        // removeHeadingZeroes. Other field types are not tested here and go on to the type check.
        if (strField.getTipologia().equals("AN") && valore.trim().length() == 0)
          throw new CtrlFieldException(
              strField.getTipoErroreFormale(), 4, TipoRecord, strField
                  .getCodice(), valore, "");

        else if (strField.getTipologia().equals("NU")
            && Stringhe.removeHeadingZeroes(valore).length() == 0)
          throw new CtrlFieldException(
              strField.getTipoErroreFormale(),
              4,
              TipoRecord,
              strField.getCodice(),
              valore,
              "indicare un valore maggiore di ZERO");
      } else if (strField.getRange().indexOf("'" + valore + "'") == -1) {
        // The value is wrapped in quotes before the search, so it must match a whole listed entry.
        // With the range 'A''B', the value A is found but AB is not.
        String msg = "";
        // The message depends on how many values the range can hold. For a one-character field,
        // the range 'A' (length 3, not above 1 + 2) gets the single-value wording, while 'A''B'
        // (length 6) gets the list wording.
        if (strField.getRange().length() > (strField.getLunghezza() + 2))
          msg = "atteso uno dei seguenti valori " + strField.getRange();
        else
          msg =
              ("indicare obbligatoriamente il valore indicato tra gli apici "
                  + strField.getRange());
        throw new CtrlFieldException(
            strField.getTipoErroreFormale(),
            5,
            TipoRecord,
            strField.getCodice(),
            valore,
            msg);
      }
    }

    /* verifica tipologia campo */
    if (strField.getTipologia().equals("NU")) {
      // NU fields must pass Stringhe.isNumeric. This runs after the range checks, so a range
      // failure is reported instead of a type failure.
      if (!Stringhe.isNumeric(valore))
        throw new CtrlFieldException(
            strField.getTipoErroreFormale(),
            2,
            TipoRecord,
            strField.getCodice(),
            valore,
            "richiesto formato numerico");
    } else if (strField.getTipologia().equals("AN")) {
      // A non-blank AN value must not begin with a space. Blank values are left to the range rules
      // above.
      if ((valore.trim().length() > 0) && (valore.charAt(0) == ' ')) {
        // il campo CONTO può non essere allineato a sinistra
        if (!strField.getCodice().equalsIgnoreCase("CONTO"))
          throw new CtrlFieldException(
              strField.getTipoErroreFormale(),
              2,
              TipoRecord,
              strField.getCodice(),
              valore,
              "indicare il valore allineato a sinistra");
      }
    }

  }

  /**
   * Adds an 'E' entry with code 3 and returns false when a field that should be empty holds data.
   * For NU fields that means anything left after removeHeadingZeroes; for AN fields, any character
   * other than a space. Other field types return true and add nothing. Callers rely on the new
   * entry being the last one, so they can attach context with addSuggerimentiOnLastError.
   */
  public static boolean verificaNonValorizzato(
      String TipoRecord, String NomeCampo, String valore, Vector<StrErroreF24> errors)
                                                                                       throws CtrlSysException {
    StrErroreF24 errore = null;
    StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
    if (field.getTipologia().equals("NU")
        && Stringhe.removeHeadingZeroes(valore).length() != 0) {
      errore =
          new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
      errore.addSuggerimenti("impostare a zero");
      addError(errore, errors);
      return false;
    }
    // Only spaces are removed before the length test, so an AN value holding '0000' counts as
    // filled. Callers that accept zeros turn them into spaces first.
    if (field.getTipologia().equals("AN") && valore.replaceAll(" ", "").length() != 0) {
      errore =
          new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
      errore.addSuggerimenti("impostare a spazi");
      addError(errore, errors);
      return false;
    }
    return true;

  }

  /**
   * Reads the field from the stored file by position and passes it to the value-based overload. An
   * empty return tells the caller the field was missing and that an entry has already been added.
   */
  private String getCampoObbligatorio(
      int prPag, int prRecV, String TipoRecord, String NomeCampo, Vector<StrErroreF24> errors)
                                                                                              throws CtrlSysException {
    String valore = getContenutoCampo(prPag, prRecV, TipoRecord, NomeCampo);
    return getCampoObbligatorio(TipoRecord, NomeCampo, valore, errors);
  }

  /**
   * Returns the value unchanged when it is present. When an NU value is all zeros or an AN value
   * is blank, it appends an 'E' entry with code 4 and returns an empty string. Types other than NU
   * and AN are returned without any check.
   */
  private String getCampoObbligatorio(
      String TipoRecord, String NomeCampo, String valore, Vector<StrErroreF24> errors)
                                                                                       throws CtrlSysException {
    StrErroreF24 errore = null;
    StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
    if (field.getTipologia().equals("NU") && Stringhe.removeHeadingZeroes(valore).length() == 0) {
      errore =
          new StrErroreF24('E', 4, TipoRecord, NomeCampo, valore);
      errore.addSuggerimenti("indicare un valore maggiore di ZERO");
      addError(errore, errors);
      return "";
    } else if (field.getTipologia().equals("AN") && valore.trim().length() == 0) {
      errore =
          new StrErroreF24('E', 4, TipoRecord, NomeCampo, valore);
      errore.addSuggerimenti("indicare un valore congruente ed allineato a sinistra");
      addError(errore, errors);
      return "";
    }
    return valore;
  }

  /**
   * Runs the whole validation and leaves its findings in errors. Entries are staged in a local
   * vector and copied in through setErrorsCommit. Because of this, the header lines a payment adds
   * are kept only when that payment produced a warning, an error or a system error. A V record
   * that fails its formal check is left out of the payment balance.
   */
  public void controlla(Vector<StrErroreF24> errors) throws CtrlSysException {

    _annulla = new Boolean(false);
    if (F24 == null) throw new CtrlSysException("Oggetto F24 non inizializzato.");

    StrErroreF24 errore = null;

    // Counts the models in all payments only to size the progress bar. The cancel flag is polled
    // in this loop as well.
    int nPagam = F24.getNumeroPagamenti();
    int nModelli = 0;
    for (int np = 1; np <= nPagam; np++) {
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      nModelli += F24.getPagamento(np).getNumRecV();
    }

    // Each record takes two steps, formal and cross-field. For example, one payment holding three
    // V records gives 2 + 2 + 6 + 2 = 12 steps, and each step moves the bar by about 80/12 points.
    int totSteps = 0;
    totSteps += 2; // FASE 0 (formali/logici) - FASE 1 (formali/logici) Rec.A
    totSteps += nPagam * 2; // FASE 0 (formali/logici) - FASE 1 (formali/logici) Rec.M
    totSteps += nModelli * 2; // FASE 0 (formali/logici) - FASE 1 (formali/logici) Rec.V
    totSteps += 2; // FASE 0 (formali/logici) - FASE 1 (formali/logici) Rec.Z
    int progStep = 0;

    // ----------------------------------------------------------------
    // controllo formale e relazione dei campi previsti nel Record A:
    // ----------------------------------------------------------------

    int prRec = 0, rc = 0;
    // Entries for records A and Z are staged here and committed together.
    Vector<StrErroreF24> vErrori = new Vector<StrErroreF24>();

    prRec = 1;

    // The cross-field check of record A runs only when its formal check raised no 'E' or 'S'
    // entry. Otherwise both steps are counted as done, so the bar still reaches its total.
    if (isRecA_FormaliOK(vErrori)) {
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      refreshPercentuale(totSteps, progStep++); // FASE 0 (formali) RECORD A OK
      isRecA_RelazioneOK(vErrori);
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      refreshPercentuale(totSteps, progStep++); // FASE 1 (logici) RECORD A OK
    } else {
      progStep += 2;
      refreshPercentuale(totSteps, progStep);
    }
    // ----------------------------------------------------------------
    // controllo formale e relazione dei campi previsti nel Record Z:
    // ----------------------------------------------------------------

    prRec = (1 + nPagam + nModelli + 1);

    // Record Z is checked before any payment. Its sequence number is that of the last record: with
    // two payments holding three V records in total, 1 + 2 + 3 + 1 gives 7, which the Z checks
    // store on each entry.
    if (isRecZ_FormaliOK(prRec, vErrori)) {
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      refreshPercentuale(totSteps, progStep++); // FASE 0 (formali) RECORD Z OK
      isRecZ_RelazioneOK(prRec, vErrori);
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      refreshPercentuale(totSteps, progStep++); // FASE 1 (logici) RECORD Z OK
    } else {
      progStep += 2;
      refreshPercentuale(totSteps, progStep);
    }

    // A non-empty batch is preceded by an 'I' entry with code 7, the same entry printRiepilogo
    // puts before each payment block.
    if (vErrori.size() > 0)
      vErrori.add(0, new StrErroreF24('I', 7));

    setErrorsCommit(errors, vErrori); // aggiorna il vettore degli errori trovati

    // Any 'E' or 'S' now in the list, which includes records A and Z, stops the run here. Payments
    // are not examined, and a closing 'I' entry with code 999 is appended. Warnings alone let the
    // run go on.
    if (getMaxRc(errors) > rcWarning) {
      addError(new StrErroreF24('I', 999), errors);
      return;
    }

    // ----------------------------------------------------------------
    // verifica contenuto recordM (records Pagamento)
    // ----------------------------------------------------------------

    rc = 0;
    // A fresh vector stages each payment's entries. It is replaced at the bottom of the loop after
    // every payment.
    vErrori = new Vector<StrErroreF24>();

    prRec = 1;
    // Payments are numbered from 1. This matches the progressive that the M and V cross-field
    // checks expect in PROG_MOD.
    int numPagam = F24.getNumeroPagamenti();

    // verifica del/i pagamento/i
    for (int prPag = 1; prPag <= numPagam; prPag++) {

      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");

      // The payment's summary lines are added before any check, so they sit at the head of its
      // block of entries.
      printRiepilogo(prPag, vErrori);

      prRec++; // record "M"
      try {

        // isRecM_RelazioneOK may throw BreakPagamException when PROG_MOD is out of sequence. The
        // catch below then closes the payment as failed and skips its V records.
        if (isRecM_FormaliOK(prPag, vErrori)) {
          if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
          refreshPercentuale(totSteps, progStep++); // FASE 0 (formali) RECORD M OK
          isRecM_RelazioneOK(prPag, vErrori);
          if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
          refreshPercentuale(totSteps, progStep++); // FASE 2 (logici) RECORD M OK
        } else {
          progStep += 2;
          refreshPercentuale(totSteps, progStep);
        }

        // Sum of the SALDO fields of the V records that passed their formal check. It is compared
        // later with the total displayed in record M.
        long saldoInvio = 0;
        // Cleared as soon as one V record fails its formal check, because that record's SALDO was
        // not added and the sum would be incomplete.
        boolean chkSaldoFinale = true;
        int numRecV = F24.getPagamento(prPag).getNumRecV();

        // ====================================================================================
        // contollo recordV (dettaglio Modelli F24EP contenuti nel Pagamento corrente)
        // ====================================================================================

        for (int prRecV = 1; prRecV <= numRecV; prRecV++) {

          // verifica del generico Modello
          String tipoRecord = F24.getPagamento(prPag).getTipoRecordV(prRecV);

          if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
          prRec++;

          // Formal success gates both the cross-field check and the SALDO addition. Long.parseLong
          // depends on the formal check having accepted SALDO.
          if (isRecV_FormaliOK(prPag, prRecV, vErrori)) {
            if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
            refreshPercentuale(totSteps, progStep++); // FASE 0 (formali) RECORD V OK
            isRecV_RelazioneOK(prPag, prRecV, tipoRecord, vErrori);
            saldoInvio += Long.parseLong(getContenutoCampo(prPag, prRecV, tipoRecord, "SALDO"));
            refreshPercentuale(totSteps, progStep++); // FASE 2 (logici) RECORD V OK
          } else {
            chkSaldoFinale = false;
            progStep += 2;
            refreshPercentuale(totSteps, progStep);
          }
        } // next recordV

        // ===========================================================================================
        // verifica della quadratura del saldo complessivo con il saldo finale di tipo pagamento
        // ===========================================================================================

        if (chkSaldoFinale) {
          // The displayed total in record M is trimmed and compared as text with saldoInvio
          // formatted by Stringhe.formattaEuro.
          String saldo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT");
          String displaySaldo = Stringhe.formattaEuro(saldoInvio);

          // A null formatting result is replaced by a fixed placeholder, so the comparison below
          // cannot throw.
          if (displaySaldo == null) displaySaldo = "?.???,??";
          // When the formatted text is longer than 15 characters, its '.' characters are removed
          // before the comparison. A very large total is therefore expected without those
          // separators.
          if (displaySaldo.length() > 15) displaySaldo = Stringhe.replace(displaySaldo, ".", "");

          if (!displaySaldo.equals(saldo.trim())) {
            errore =
                new StrErroreF24(
                    'E', 5, "M", "DISPLAY_SALDO_TOT", saldo);
            // The mismatch is tagged only with the payment, because the field belongs to record M.
            errore.setProgPagam(prPag);
            errore.addSuggerimenti(
                "indicare la somma dei campi SALDO di ciascun modello F24 "
                    + "contenuto nell'invio, correttamente formattato con i separatori di "
                    + "migliaia e n°2 cifre decimali (valore atteso "
                    + Stringhe.formattaEuro(saldoInvio)
                    + ")");
            addError(errore, vErrori);
          }
        }

        /* =======================================================================================
         fine controllo recordV: stampa/memorizza esito
         ======================================================================================= */
        if (getMaxRc(vErrori) > rcOK) printEsito(getMaxRc(vErrori) < rcError, "PAGAMENTO", vErrori);
      } catch (BreakPagamException e) {
        // A broken payment always gets the negative outcome entry, whatever severity was collected
        // before the break.
        printEsito(false, "PAGAMENTO", vErrori);
      }
      // Only payments with at least one warning, error or system error are committed. The header
      // lines of a clean payment are dropped with its vector.
      if (getMaxRc(vErrori) > rcOK) setErrorsCommit(errors, vErrori);

      // The loop stops early only when the worst committed severity is rcSystemError and more than
      // 4000 entries have built up. A closing 'I' entry with code 999 marks where it stopped.
      rc = getMaxRc(errors);
      if ((rc > rcError) && (rc > rcWarning) && (errors.size() > 4000)) {
        addError(new StrErroreF24('I', 999), errors);
        break;
      }
      vErrori = new Vector<StrErroreF24>();

    } /* -- next pagamento -- */

    // A cancellation requested during the last payment is honoured here, even though the loop has
    // ended.
    if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");

    // When no error blocked validation, the getRiepilogo text is split on CR and LF. Each line is
    // inserted at the top of errors with a rising index, so the lines keep their order, and an 'I'
    // entry with code 0 follows them.
    if (getMaxRc(errors) < rcError) {
      int pr = 0;
      String riepilogo = getRiepilogo(errors);
      StringTokenizer st = new StringTokenizer(riepilogo, "\r\n");
      while (st.hasMoreTokens()) {
        errors.add(pr, new StrErroreF24(st.nextToken()));
        pr++;
      }
      errors.add(pr, new StrErroreF24('I', 0));
      return;
    }
  }

  /**
   * Cerca le informazioni relative a un certo campo nel record indicato.
   * 
   * @param record la stringa rappresentante la struttura del record da analizzare
   * @param field l'oggetto descritto dalla struttura in memoria relativo al campo da leggere
   * @return Stringa estratta posizionalmente dal record
   */
  private String getContenutoCampo(String record, StrField field) throws CtrlSysException {
    // A null descriptor is a system fault and aborts with CtrlSysException rather than adding an
    // entry.
    if (field == null)
      throw new CtrlSysException(
          "Errore di sistema, funzione getContenutoCampo() attivata con parametri null.");
    // The record must reach the end of the field. A record of 100 characters cannot supply a field
    // that starts at 95 with length 10, because 95 + 10 = 105.
    if ((record == null) || (record.length() < (field.getInizio() + field.getLunghezza())))
      throw new CtrlSysException(
          "Lunghezza record insufficiente per l'estrazione del campo '" + field.getCodice() + "'.");
    // Offsets are zero-based and the end is exclusive, as String.substring expects, so start 10
    // with length 4 returns characters 10 to 13.
    int offsetStart = field.getInizio(), offsetEnd = offsetStart + field.getLunghezza();
    return record.substring(offsetStart, offsetEnd);
  }

  /**
   * Recupera il valore contenuto nel record e nel campo indicato.
   * 
   * @param progPagam progressivo del pagamento
   * @param progRecV progressivo del Modello F24 nel pagamento
   * @param TipoRecord tipo del record da cui leggere il campo
   * @param nomeCampo nome del campo da leggere
   */
  private String getContenutoCampo(int progPagam, int progRecV, String TipoRecord, String nomeCampo)
                                                                                                    throws CtrlSysException {
    // A progressive of 0 skips the range checks. That is how fields of A and Z, and M fields with
    // progRecV 0, are requested. Lookups of A and Z ignore both progressives.
    if ((progPagam > 0) && (progPagam > F24.getNumeroPagamenti()))
      throw new CtrlSysException(
          "getContenutoCampo(): progressivo pagamento non presente nel flusso.");
    if ((progRecV > 0) && (progRecV > F24.getPagamento(progPagam).getNumRecV()))
      throw new CtrlSysException(
          "getContenutoCampo(): progressivo Modello F24 non presente nel Pagamento prog."
              + progPagam
              + ".");
    String record = "";
    // Only the first character of the record type picks the record, so 'V6' and 'V7' both read V
    // record progRecV. The full type is still used to find the field descriptor.
    if (TipoRecord.charAt(0) == 'A') record = F24.getRecA();
    else if (TipoRecord.charAt(0) == 'M') record = F24.getPagamento(progPagam).getRecM();
    else if (TipoRecord.charAt(0) == 'V') record = F24.getPagamento(progPagam).getRecV(progRecV);
    else if (TipoRecord.charAt(0) == 'Z') record = F24.getRecZ();
    else
      throw new CtrlSysException(
          "getContenutoCampo(): TIPO RECORD '" + TipoRecord + "' sconosciuto.");
    return getContenutoCampo(record, F24EPStruttura.getStrField(TipoRecord, nomeCampo));
  }

  /**
   * Builds the CR-LF separated summary text and also stores it in fieldRiepilogo. Entries are
   * counted by type at the time of the call. Any 'E' or 'S' gives the rejection wording. Otherwise
   * each payment's date, currency, displayed total and holder are read from record M; the holder
   * is CONTR_DENOM or, when that is blank, surname and name joined by a space. A null vector
   * returns an empty string.
   */
  public String getRiepilogo(Vector<StrErroreF24> errors) throws CtrlSysException {
    fieldRiepilogo = "";
    if (errors == null) return fieldRiepilogo;
    int numPagam = F24.getNumeroPagamenti();
    /* totali aggiornati al momento della chiamata */
    int nWARNING = 0, nERROR = 0, nSYSTEM = 0;
    StrErroreF24 errore = null;
    // The count covers every entry present when this is called, including entries from records A
    // and Z.
    int nErrors = errors.size();
    for (int prErr = 0; prErr < nErrors; prErr++) {
      errore = errors.elementAt(prErr);
      if (errore.getTipo() == 'W') nWARNING++;
      else if (errore.getTipo() == 'E') nERROR++;
      else if (errore.getTipo() == 'S') nSYSTEM++;
    }

    if (nWARNING > 0)
      fieldRiepilogo = fieldRiepilogo + "- Segnalazioni di Tipo ATTENZIONE.........: " + nWARNING
                       + "\r\n";
    if (nERROR > 0)
      fieldRiepilogo = fieldRiepilogo + "- Segnalazioni di Tipo ERRORE GRAVE.......: " + nERROR
                       + "\r\n";
    if (nSYSTEM > 0)
      fieldRiepilogo = fieldRiepilogo + "- Segnalazioni di Tipo ERRORE DI SISTEMA..: " + nSYSTEM
                       + "\r\n";
    if ((nERROR + nSYSTEM) > 0) {
      fieldRiepilogo = fieldRiepilogo + "Il flusso di 'F24 Enti Pubblici' selezionato contiene delle\r\n";
      fieldRiepilogo = fieldRiepilogo
          + "anomalie che non ne consentono la validazione.\r\n"
          + "Per ulteriori informazioni visualizzare i dettagli.\r\n";
    } else {
      String dtvers = "", divisa = "", importo = "", intestatario = "";
      // With several payments, each one gets two lines. With one payment or none, the
      // single-payment wording reads payment 1, and with none the range check in getContenutoCampo
      // throws CtrlSysException.
      if (numPagam > 1) {
        fieldRiepilogo =
            fieldRiepilogo + "Il flusso di 'F24 Enti Pubblici' contenente i seguenti pagamenti:\r\n";
        for (int prPag = 1; prPag <= numPagam; prPag++) {
          dtvers = getContenutoCampo(prPag, 0, "M", "DT_VERSAMENTO").trim();
          divisa = getContenutoCampo(prPag, 0, "M", "DESC_VALUTA").trim();
          importo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT").trim();
          intestatario = getContenutoCampo(prPag, 0, "M", "CONTR_DENOM").trim();
          if (intestatario.length() == 0) {
            intestatario += getContenutoCampo(prPag, 0, "M", "CONTR_COGN").trim();
            intestatario += " ";
            intestatario += getContenutoCampo(prPag, 0, "M", "CONTR_NOME").trim();
          }
          fieldRiepilogo = fieldRiepilogo + "- pagamento del " + dtvers + " di " + divisa + " " + importo
                           + "\r\n";
          fieldRiepilogo = fieldRiepilogo + "  a nome di '" + intestatario + "';\r\n";
        }
        fieldRiepilogo = fieldRiepilogo + "risulta formalmente corretto.\r\n";
      } else {
        dtvers = getContenutoCampo(1, 0, "M", "DT_VERSAMENTO").trim();
        divisa = getContenutoCampo(1, 0, "M", "DESC_VALUTA").trim();
        importo = getContenutoCampo(1, 0, "M", "DISPLAY_SALDO_TOT").trim();
        intestatario = getContenutoCampo(1, 0, "M", "CONTR_DENOM").trim();
        if (intestatario.length() == 0) {
          intestatario += getContenutoCampo(1, 0, "M", "CONTR_COGN").trim();
          intestatario += " ";
          intestatario += getContenutoCampo(1, 0, "M", "CONTR_NOME").trim();
        }
        fieldRiepilogo =
            fieldRiepilogo
                + "Il pagamento con 'F24 Enti Pubblici' del "
                + dtvers
                + " di "
                + divisa
                + " "
                + importo
                + "\r\n"
                + "a nome di '"
                + intestatario
                + "' risulta formalmente corretto.\r\n";
      }
      // Warnings do not block validation; they add a notice to the positive text.
      if (nWARNING > 0)
        fieldRiepilogo = fieldRiepilogo
                         + "\r\nATTENZIONE! Sono state riscontrate alcune situazioni potenzialmente errate.\r\n"
                         + "            Per ulteriori informazioni visualizzare i dettagli.\r\n";
    }
    // Every summary ends with a line holding one space. controlla's tokenizer turns it into an
    // entry of its own.
    fieldRiepilogo = fieldRiepilogo + " \r\n";

    return fieldRiepilogo;
  }


  /**
   * Tells whether a value is the field's empty default. The value must be exactly as long as the
   * descriptor says and be all spaces for AN, or empty after removeHeadingZeroes for NU. A value
   * of any other length is never a default, so trimmed values do not qualify. Unknown field types
   * raise CtrlSysException.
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
    // Every field is checked even after a failure, so all formal problems of the record are
    // reported in one run. Warnings alone leave the result true.
    boolean isOK = true;
    // Field descriptors come from F24EPStruttura in the order it lists them, which is also the
    // order of the entries.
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
    // If FORN_CF was blank, getCampoObbligatorio has already added an entry and passes the blank
    // on as an empty string to this check.
    if (!Stringhe.checkPartIVA(CfForn.trim())) {
      errore = new StrErroreF24('E', 2, "A", "FORN_CF", CfForn.trim());
      errore.addSuggerimenti("indicare un Codice Fiscale di PNF formalente corretto");
      addError(errore, errors);
    }
    // Controllo NUM_INVII_TELEM: se vuoto ignoro,
    // altrimenti pretendo una corrispondenza con i movimenti.
    valore = getContenutoCampo(0, 0, "A", "NUM_INVII_TELEM");
    // NUM_INVII_TELEM is optional. A blank value skips the check; otherwise Integer.parseInt of
    // the whole field must equal the number of M records, so '003' matches three payments.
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
    // Same scheme as record A, except that each entry is tagged with the payment's progressive
    // through setProgPagam.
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
    // Cross-field checks of payment nP's M record, run only after its formal check passed. A
    // PROG_MOD different from nP records an entry and throws BreakPagamException. The other checks
    // add entries and carry on.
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
      // Throwing here skips the contributor, account and date checks of this record, and controlla
      // then skips all of the payment's V records.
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
    // The account holder code must match CONTR_CF exactly, padding included, because neither side
    // is trimmed.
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
    // The coordinates are joined in the order paese, cc, cin, abi, cab, conto and passed to
    // CTRL_IBAN.isCorrect as one string.
    String msg = ctrl.isCorrect(paese + cc + cin + abi + cab + conto);
    // Una condizione di errore dello IBAN è individuata dal primo carattere
    // diverso da 0.
    if (msg.charAt(0) != '0') {
      // The entry names the pseudo-field 'Coordinate Bancarie' and quotes the joined coordinates,
      // since the fault cannot be tied to a single column.
      errore = new StrErroreF24('E', 2, "M", "Coordinate Bancarie", paese + cc + cin + abi + cab + conto);
      errore.setProgPagam(nP);
      // The hint is the message with its first character, the status flag tested above, and its
      // last character removed.
      errore.addSuggerimenti(msg.substring(1, msg.length() - 1));
      addError(errore, errors);
    }
    // FINE controllo correttezza e congruenza
    // coordinate bancarie di addebito
    // INIZIO Controllo data di versamento
    valore = getContenutoCampo(nP, 0, "M", "DT_VERSAMENTO");
    try {
      // frmIn reads the dd-MM-yyyy form stored in the field. frmOut writes yyyyMMdd, whose digits
      // compare as integers in calendar order.
      SimpleDateFormat frmIn = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ITALY);
      // Non-lenient parsing rejects values such as day 32 instead of rolling them into the next
      // month.
      frmIn.setLenient(false);
      SimpleDateFormat frmOut = new SimpleDateFormat("yyyyMMdd", java.util.Locale.ITALY);
      frmOut.setLenient(false);
      // Today's date comes from the system clock each time a payment is checked.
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
            // The comparison is strict, so a payment dated today raises no warning.
            errore = new StrErroreF24('W', 1, "M", "DT_VERSAMENTO", valore);
            errore.setProgPagam(nP);
            errore.addSuggerimenti("la 'DATA DI ADDEBITO' verrà sostituita con quella di spedizione del file ovvero con il primo giorno lavorativo utile");
            addError(errore, errors);
          }
        }
      }
      // The date is parsed again for the upper-bound test whatever happened above. A value that
      // cannot be parsed raises ParseException here, and the catch adds its own entry.
      Date Dprova = frmIn.parse(valore);
      // manualmente si determina la data corrispondente al
      // giorno corrente + 180 giorni
      GregorianCalendar maxDate = new GregorianCalendar();
      // Adding 180 to DAY_OF_YEAR rolls over into the next year. The limit is therefore 180 days
      // after the current moment, with the time of day included.
      maxDate.add(Calendar.DAY_OF_YEAR, 180);
      if (Dprova.after(maxDate.getTime())) {
        // Past the limit, a date in the current year only warns that the payment will be charged
        // on that date, while a date in a later year is an error. The year comes from characters 6
        // to 9 of the dd-MM-yyyy value.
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
      // Reached when either parse fails. The entry carries the raw field value.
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
    // A V record beyond F24EPStruttura.MAX_RECORD_V_x_M aborts the whole run with CtrlSysException
    // instead of adding an entry.
    if (progRecV > F24EPStruttura.MAX_RECORD_V_x_M) throw new CtrlSysException("Elaborazione pagamento n." + progPagam + ". Il numero massimo dei record di tipo V annessi ad un record di tipo M è di " + F24EPStruttura.MAX_RECORD_V_x_M + ".");
    boolean isOK = true;
    Vector lstFields = null;
    String tipoRecord = F24.getPagamento(progPagam).getTipoRecordV(progRecV);
    // The field layout follows the record's version: isRecordNew selects the V7 list, otherwise
    // the V6 list. The entries report the record type returned by getTipoRecordV.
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
        // Row fields carry their row number, recovered from the field code by getRowNumber, so a
        // failing E_R07_C2 is reported on row 7.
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
    // Takes the text between '_R' and '_C'. For E_R07_C2, '_R' is at index 1 and '_C' at index 5,
    // so characters 3 to 4 give '07' and the result is 7. Codes missing either marker, or with
    // '_C' not after the digit start, give 0.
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
      // Non-numeric text between the markers gives 1 instead of 0.
      v = 1;
    }
    return v;
  }

  // Controllo relazionale del recordV
  private void isRecV_RelazioneOK(int nP, int nV, String tipoRecord, Vector<StrErroreF24> errors) throws CtrlSysException, BreakPagamException {
    // Cross-field checks of V record nV in payment nP. The contributor code and the progressive
    // must match the M record, and the dates must agree. Every row is then validated, and the
    // section totals must equal the sum of the row debits. The V7 rules apply when isRecordNew is
    // true, and the V6 rules otherwise.
    StrErroreF24 errore = null;
    String cf_contr = getContenutoCampo(nP, 0, "M", "CONTR_CF");
    String valore = getContenutoCampo(nP, nV, tipoRecord, "CONTR_CF");
    // Both sides are trimmed here, unlike the CONTO_CF_INT check on record M.
    if (!valore.trim().equals(cf_contr.trim())) {
      errore = new StrErroreF24('E', 5, tipoRecord, "CONTR_CF", valore);
      errore.setProgPagam(nP);
      errore.setProgModello(nV);
      errore.addSuggerimenti("indicare su ciascun Modello F24 (record V), il Codice Fiscale del contribuente indicato nel Pagamento (record M), valore atteso '" + cf_contr + "'");
      addError(errore, errors);
    }
    // Controllo progressivi Pagamenti
    valore = getContenutoCampo(nP, nV, tipoRecord, "PROG_MOD");
    // Every V record carries its payment's progressive, so in payment 2 PROG_MOD must parse to 2.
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
    // The M date, stored as dd-MM-yyyy, is rewritten as ddMMyyyy. The V record's date must already
    // be in that form, since it is compared as plain text. The rewritten value is also the
    // ddMMyyyy argument passed to the row checks.
    SimpleDateFormat frmIn = new SimpleDateFormat("dd-MM-yyyy");
    frmIn.setLenient(false);
    SimpleDateFormat frmOut = new SimpleDateFormat("ddMMyyyy");
    try {
      dtVers = frmOut.format(frmIn.parse(dtVers));
    }
    catch (ParseException e) {
      // An M date that cannot be parsed leaves no reference for the rows. The entry is recorded,
      // and BreakPagamException ends this payment's V checks in controlla.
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
    // Set when any row check fails. The totals test below is then skipped, because only debits of
    // rows that passed were added to totale.
    boolean onError = false;
    if (F24.getPagamento(nP).isRecordNew(nV)) {
      // Controllo "maturato" nella pagina V7:
      boolean isEmptyRow = false;
      // Rows 1 to 28 are scanned, and getRigaV7 returns null for a row with no data. In V7 the
      // used rows must come first: once an empty row has been seen, a later filled row aborts with
      // CtrlSysException naming the empty row.
      for (int nR = 1; nR <= 28; nR++) {
        // Each row gets its own vector, so its entries can be tagged with payment, model and row
        // before they are appended to errors.
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPV7 riga = getRigaV7(nP, nV, nR);
        if (riga != null) {
          if (isEmptyRow) throw new CtrlSysException("Riscontrato un'errore di compilazione a riga " + (nR - 1) + " del pagamento n°" + nP + " a pagina " + nV + ". Non è possibile lasciare righe inutilizzate all'interno della pagina.");
          // A row's debit is added only when isRigaV7OK returns true, that is, when the row raised
          // no 'E' or 'S' entry.
          if (isRigaV7OK(nR, riga, dtVers, vErrors)) totale += Long.parseLong(riga.getDebito());
          else onError = true;
          // Regolo la condizione di errore su ciascun dato
          for (int i = 0; i < vErrors.size(); i++) {
            StrErroreF24 err = vErrors.elementAt(i);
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
        // V6 rows are checked one by one, with no rule against gaps between filled rows.
        Vector<StrErroreF24> vErrors = new Vector<StrErroreF24>();
        RigaF24EPV6 riga = getRigaV6(nP, nV, nR);
        if (riga != null) {
          if (isRigaV6OK(nR, riga, dtVers, vErrors)) totale += Long.parseLong(riga.getDebito());
          else onError = true;
          // Regolo la condizione di errore su ciascun dato
          for (int i = 0; i < vErrors.size(); i++) {
            StrErroreF24 err = vErrors.elementAt(i);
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
      // The three totals are read as raw text and compared as text with one another.
      String totaleDebito = getContenutoCampo(nP, nV, tipoRecord, "E_TO_DE");
      String saldoSezione = getContenutoCampo(nP, nV, tipoRecord, "E_TO_SA");
      String saldoTotale = getContenutoCampo(nP, nV, tipoRecord, "SALDO");
      // E_TO_DE must equal the sum of the row debits; rows of 100 and 250, for example, require
      // 350. The else-if chain reports only the first mismatch it finds.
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
    // The row number is padded to two digits, so row 7 reads the fields E_R07_C1 and onward.
    String sRow = "00" + Integer.toString(nRow);
    sRow = sRow.substring(sRow.length() - 2);
    // Column 5 (E_Rnn_C5) is not read for V6 rows, so the rebuilt row holds only the codes, the
    // rate, the year and the debit.
    String fieldCodTributo = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C1");
    String fieldCodEnte = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C2");
    String fieldRatRegProv = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C3");
    String fieldAnnoRif = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C4");   
    String fieldDebito = getContenutoCampo(nP, nV, "V6", "E_R"+sRow+"_C6");
    // Considero la riga "vuota" se tutti i dati sono chiaramente indicati come
    // tali (stringhe a vuoto, importi a zero o anno a zero).
    if ((fieldCodTributo.trim().length() == 0) && (fieldCodEnte.trim().length() == 0) && (fieldRatRegProv.trim().length() == 0) && 
        (fieldAnnoRif.equals("0000")) && (Long.parseLong(fieldDebito) == 0)) {
      // A row is empty only when its codes are blank, its year is '0000' and its debit parses to
      // zero. Returning null lets the callers skip it.
      return null;
    }
    // The fields are joined in column order and passed to RigaF24EPV6, whose getters the row
    // checks read.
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
      // For 'F' rows, a tribute flagged withCodUfficio or withCodAtto takes its office or act code
      // from the record-level COD_UFF and COD_ATTO fields, padded with two and six spaces. If the
      // table cannot be read, the row keeps its own columns.
      try {
        StrTributoErario tributo = ListaTributiErario.getTributo(fieldCodTributo);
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
      // A V7 row is empty only when every text column is blank and the debit is zero. A row
      // holding only a row type is therefore kept and checked.
      return null;
    }
    // The seven columns are joined in order for RigaF24EPV7, whose getters the row validators
    // read.
    return new RigaF24EPV7(fieldTipoRiga + fieldCodTributo + fieldCodEnte + fieldElemIdent + fieldRiferimA + fieldRiferimB + fieldDebito);
  }



  /***************************************************************/
  /** INIZIO SEZIONE DI VALIDAZIONE DEL RECORD 'Z'              **/
  /***************************************************************/

  /**
   * Controllo che la formattazione dei vari campi del record 'Z' sia corretta
   */
  private boolean isRecZ_FormaliOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    // Same scheme as records A and M. Entries are tagged with the Z record's sequence number
    // through setProgRecord.
    boolean isOK = true;
    Vector lstFields = F24EPStruttura.getLstFieldsRecZ();
    int nFields = lstFields.size();

    for (int i=0; i<nFields; i++) {
      StrField field = (StrField) lstFields.elementAt(i);
      String valore = getContenutoCampo(F24.getRecZ(), field);

      try {
        checkFormato("Z", field, valore);
      }
      catch (CtrlFieldException e) {
        StrErroreF24 errore = e.getErrore();
        errore.setProgRecord(prRec);
        addError(errore,errors);
        if (errore.getTipo() == 'E' || errore.getTipo() == 'S') isOK = false;
      }
    }

    return isOK;
  }

/**
   * Controlli sulla coerenza dei campi N_REC_M e N_REC_V di Z rispetto al numero effettivo di
   * pagamenti e all'interno di ognuno di essi dei rec_v
   *
   */
  private void isRecZ_RelazioneOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    // N_REC_V must equal the V records summed over all payments, and N_REC_M the number of
    // payments. For two payments holding 2 and 3 models, the expected values are 5 and 2.
    StrErroreF24 errore = null;
    int nPagam = F24.getNumeroPagamenti();

    // estraggo il numero di record V e M effettivamente presenti
    int nRecV = 0;
    for (int np=1; np<=nPagam; np++) {
      nRecV += F24.getPagamento(np).getNumRecV();
    }

    // confronto il campo N_REC_V della Z
    int numero = 0;
    String strNRecV = "";
    try {
      strNRecV = getContenutoCampo(0,0,"Z","N_REC_V");
      // A field that does not parse is compared as -1, which never equals a count, so the mismatch
      // entry is added with the raw text.
      numero = Integer.parseInt(strNRecV);
    }
    catch(NumberFormatException e) { numero = -1; }
    if (numero != nRecV) {
      errore = new StrErroreF24('E',5,"Z","N_REC_V",strNRecV);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti("indicare il numero di Modelli F24 (Record V) presenti nel file (valore atteso " + nRecV + ")");
      addError(errore,errors);
    }

    // confronto il campo N_REC_M della Z
    String strNRecM = "";
    try {
      strNRecM = getContenutoCampo(0,0,"Z","N_REC_M");
      // numero is reused. A parse failure resets it to -1, so the earlier N_REC_V value cannot
      // carry into this comparison.
      numero = Integer.parseInt(strNRecM);
    }
    catch(NumberFormatException e) { numero = -1; }
    if (numero != nPagam) {
      errore = new StrErroreF24('E',5,"Z","N_REC_M",strNRecM);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti("indicare il numero di Pagamenti (Record M) presenti nel file (valore atteso " + nPagam + ")");
      addError(errore,errors);
    }
  }

 /** INIZIO SEZIONE DI VALIDAZIONI PARTE RECORD V **/

  /**
   * Controllo della correttezza di una riga del recordo 'V' (versione V6)
   */
  public static boolean isRigaV6OK(int nR, RigaF24EPV6 riga, String ddMMyyyy, Vector<StrErroreF24> vErrors)
  throws CtrlSysException {
    // Validates one V6 row and copies its entries into vErrors, returning false when any 'E' or
    // 'S' was found. With a blank tribute code, every other column must be empty. Otherwise the
    // code must exist in ListaTributiEP, and that entry's group, rate format and year format
    // decide how the entity, rate and year columns are checked.
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
    // Row numbers become two digits, so 7 gives '07' and field codes such as E_R07_C2.
    String numRiga = "00" + nR;
    numRiga = numRiga.substring(numRiga.length()-2);
    StrTributoEP strTrib = null;
    StrErroreF24 errore = null;

    // Se il CODICE TRIBUTO è nullo controllo che siano nulli anche gli altri campi della riga
    // e non faccio i controlli successivi
    if (isDefault("V6","E_R"+numRiga+"_C1",riga.getCodTributo())) {
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C2",riga.getCodEnte(),errors))
        addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C3",riga.getRatRegProv(),errors))
        addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C4",riga.getAnnoRif(),errors))
        addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C6",riga.getDebito(),errors))
        addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);

      // In the blank-code case the entries are copied as they are, and the row fails if any was
      // added.
      for (int i=0;i<errors.size();i++)
        vErrors.addElement(errors.elementAt(i));

      if (errors.size() == 0)
        return true;
      else
        return false;
    }

    // controllo che il tributo sia previsto nella 'Tabella Tributi Enti Pubblici'
    try {
      // An unknown tribute ends the check at once, adding straight to vErrors, since no other
      // column can be judged without the table entry.
      strTrib = ListaTributiEP.getTributo(riga.getCodTributo());
      if (strTrib == null) {
        errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C1",riga.getCodTributo());
        errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Enti Pubblici)");
        addError(errore,vErrors);
        return false;
      }
    }
    catch(IOException e) {
      // A table that cannot be read is not a row error; it aborts the run with CtrlSysException.
      throw new CtrlSysException("Tabella TRIBUTI ENTI PUBBLICI non valida o inesistente, ripetere l'installazione del software.");
    }

    // controllo che il codice ente sia coerente con il gruppo del tributo
    // - 'E' se il tributo è della categoria enti locali
    // - 'P' se il tributo è della categoria province
    // - 'R' se il tributo è della categoria regioni
    // - '0' il codice ente deve essere nullo
    // altrimenti il codice ente deve essere un comune coerente con il gruppo
    try {
      if (strTrib.getGruppo().equalsIgnoreCase("E")) {
        if (ListaEntiLocali.getEnte(riga.getCodEnte().trim()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C2",riga.getCodEnte().trim());
          errore.addSuggerimenti("indicare un codice valido (v. Tabella Enti Locali)");
          addError(errore,errors);
        }
      }
      else if (strTrib.getGruppo().equalsIgnoreCase("P")) {
        if (ListaProvincie.getProvRisco(riga.getCodEnte().trim()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C2",riga.getCodEnte().trim());
          errore.addSuggerimenti("indicare una Sigla Provincia Italiana valida (v. Tabella Province)");
          addError(errore,errors);
        }
      }
      else if (strTrib.getGruppo().equalsIgnoreCase("R")) {
        if (ListaRegioni.getRegione(riga.getCodEnte().trim()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C2",riga.getCodEnte().trim());
          errore.addSuggerimenti("indicare il codice di una Regione Italiana (v. Tabella Regioni)");
          addError(errore,errors);
        }
      }
      else if (strTrib.getGruppo().equals("0")) { // controllare che risulti effettivamente vuoto!
        // Group '0' means the tribute takes no entity code, so any content is reported with a hint
        // naming the tribute.
        if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C2",riga.getCodEnte(),errors))
          addSuggerimentiOnLastError("l'uso corretto del Tributo '" + riga.getCodTributo() + "' non prevede l'indicazione dell'attributo in oggetto", errors);
      }
      else {
        // si tratta di un tributo di carattere locale (altro gruppo per il codice ente)
        // controllare l'esistenza e la correttezza del comune
        if (ListaComuni.getComuneXGruppo(strTrib.getGruppo(),riga.getCodEnte()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C2",riga.getCodEnte());
          String gruppo = strTrib.getGruppo();
          // Groups F, G and H add a label to the hint; other municipal groups add nothing.
          if (gruppo.equals("F"))      gruppo = "(TARSU)";
          else if (gruppo.equals("G")) gruppo = "(TOSAP)";
          else if (gruppo.equals("H")) gruppo = "(ISOP)";
          else                         gruppo = "";
          errore.addSuggerimenti("Indicare un COMUNE ITALIANO coerente con il tributo " + strTrib.getCodTributo() + gruppo + " indicato (v. Tabella Pagamenti di Imposte Comunali)");
          addError(errore,errors);
        }
      }
    }
    catch(IOException e) {
      throw new CtrlSysException("Tabella dei 'COMUNI ITALIANI' non valida o inesistente, ripetere l'installazione del software.");
    }

    // The year format and the rate format are read separately from the tribute entry and drive the
    // two checks below. A format not listed there leaves its column unchecked.
    String formatoAnno = strTrib.getAnno();
    String formatoRate = strTrib.getRateazione();

    // controllo la correttezza del campo C3 in base al formato previsto per il tributo esposto
    // ovvero : '0000' mai valorizzato
    //        : '00MM' dove 'MM' è un mese dell'anno corretto
    //        : 'NNMM' dove 'NN' è maggiore di zero e minore o uguale al numero 'MM'
    //        : '00T0' / '00T2' dove segue un codice regione / una sigla provincia corretti
    //        : '00T3' codice ente territoriale corretto
    if (formatoRate.equals("0000")) {
      String rate = riga.getRatRegProv();
      // A zero rate is turned into spaces, so verificaNonValorizzato, whose AN test accepts only
      // spaces, treats it like a blank one.
      if (rate.equals("0000")) rate = "    ";

      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C3",rate,errors))
        addSuggerimentiOnLastError("l'uso corretto del Tributo '" + riga.getCodTributo() + "' non prevede l'indicazione dell'attributo in oggetto",errors);
    }
    else if (formatoRate.equals("00MM")) {
      // The '00' prefix is tested before isNumeric, so '1203' gets the format hint and '00AB' the
      // numeric hint.
      if (!riga.getRatRegProv().substring(0, 2).equals("00")) {
        errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato 00MM, dove MM rappresenta il progressivo numerico del mese di riferimento");
        addError(errore,errors);
      }
      else if (!Stringhe.isNumeric(riga.getRatRegProv())) {
        errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato numerico 00MM");
        addError(errore,errors);
      }
      else {
        // The prefix test has already made filler zero, so only the month range can fail here:
        // '0012' passes and '0013' fails.
        int filler = Integer.parseInt(riga.getRatRegProv().substring(0, 2));
        int nRR = Integer.parseInt(riga.getRatRegProv().substring(2, 4));
        if (filler != 0 || nRR < 1 || nRR>12) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato numerico 00MM, dove il numero MM rappresenta in valore numerico del Mese al quale si riferisce il versamento");
          addError(errore,errors);
        }
      }
    }
    else if (formatoRate.equals("NNMM")) {
      if (!Stringhe.isNumeric(riga.getRatRegProv())) {
        errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato numerico NNMM");
        addError(errore,errors);
      }
      else {
        // For NNMM the first pair must be at least 1 and not above the second. '0312' passes;
        // '0503' fails because 5 exceeds 3, and '0012' fails because the first pair is zero.
        int nRA = Integer.parseInt(riga.getRatRegProv().substring(0,2));
        int nRR = Integer.parseInt(riga.getRatRegProv().substring(2,4));
        if (nRA == 0 || nRR == 0 || nRA>nRR) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato numerico NNMM, dove il numero NN deve essere maggiore di ZERO e minore o uguale al valore MM");
          addError(errore,errors);
        }
      }
    }
    else if (formatoRate.equals("00T0")) { // controllare la correttezza del codice regione
      try {
        if (!riga.getRatRegProv().substring(0,2).equals("00")) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato 00T0, dove T0 è un CODICE valido (v. Tabella T0 Regioni e Province Autonome)");
          addError(errore,errors);
        }
        else if (ListaRegioni.getRegione(riga.getRatRegProv().substring(2,4)) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un CODICE REGIONE valido (v. Tabella Regioni)");
          addError(errore,errors);
        }
      }
      catch(IOException e) {
        throw new CtrlSysException("Tabella REGIONI non valida o inesistente, ripetere l'installazione del software.");
      }
    }
    else if (formatoRate.equals("00T2")) { // controllare la correttezza sigla provincia
      try {
        if (!riga.getRatRegProv().substring(0,2).equals("00")) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore nel formato 00T2, dove T2 è una SIGLA PROVINCIA valida (v. Tabella Province)");
          addError(errore,errors);
        }
        else if (ListaProvincie.getProvRisco(riga.getRatRegProv().substring(2,4)) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di una SIGLA PROVINCIA valida (v. Tabella Province)");
          addError(errore,errors);
        }
      }
      catch(IOException e) {
        throw new CtrlSysException("Tabella PROVINCE non valida o inesistente, ripetere l'installazione del software.");
      }
    }
    else if (formatoRate.equals("00T3")) { // controllare la correttezza del campo ente territoriale
      try {
        // Unlike 00T0 and 00T2, the 00T3 format looks up the whole four-character value without
        // checking a '00' prefix.
        if (ListaEntiT3.getEnte(riga.getRatRegProv()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un CODICE ENTE TERRITORIALE valido (v. Tabella T3)");
          addError(errore,errors);
        }
      }
      catch(IOException e) {
        throw new CtrlSysException("Tabella ENTI-T3 non valida o inesistente, ripetere l'installazione del software.");
      }
    }

    // se per il tributo l'anno di riferimento NON E' PREVISTO
    if (formatoAnno.equals("0000")) { // non deve essere valorizzato
      // Year format '0000' means the tribute takes no year, so column 4 must be empty.
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C4",riga.getAnnoRif(),errors))
        addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo() + "'",errors);
    }
    // se per il tributo l'anno di riferimento E' PREVISTO
    else if (formatoAnno.equals("AAAA")) {
      // l'anno E' PREVISTO ma il campo è nullo quindi errore
      if (isDefault("V6","E_R"+numRiga+"_C4",riga.getAnnoRif())) {
        errore = new StrErroreF24('E',4,"V6","E_R"+numRiga+"_C4",riga.getAnnoRif());
        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "'");
        addError(errore,errors);
      }
      else if (riga.getAnnoRif().compareTo("1985") < 0 ||
               riga.getAnnoRif().compareTo(ddMMyyyy.substring(4,8)) > 0) {
        // The bounds compare four-digit strings, whose character order matches numeric order. The
        // upper bound is characters 4 to 7 of ddMMyyyy, the year of the payment date.
        errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C4",riga.getAnnoRif());
        errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo() + "', prevede l'indicazione di un valore compreso tra il 1985 ed il " + ddMMyyyy.substring(4,8));
        addError(errore,errors);
      }
    }

    // controllare che il campo non risulti nullo
    if (isDefault("V6","E_R"+numRiga+"_C6",riga.getDebito())) {
      // A zero debit is an error for any row that has a tribute code. The default test needs the
      // value at its full field length.
      errore = new StrErroreF24('E',4,"V6","E_R"+numRiga+"_C6",riga.getDebito());
      addError(errore,errors);
    }

    // Only 'E' and 'S' make the row fail; warnings are passed on but leave rc true.
    boolean rc = true;
    for (int i=0;i<errors.size();i++) {
      errore = errors.elementAt(i);
      if (errore.getTipo() == 'E' || errore.getTipo() == 'S')
        rc = false;
      vErrors.addElement(errore);
    }

    return rc;
  }

  /**
   * Controllo della correttezza di una riga del recordo 'V' (versione V7)
   */
  public static boolean isRigaV7OK(int nR, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> vErrors) throws CtrlSysException {
    // Dispatches on the row type. 'F', 'I', 'R', 'S', 'N', 'Q' and 'W' each have their own
    // validator, a blank type requires every other column to be empty, and any other type aborts
    // with CtrlSysException. The validators' own return values are ignored: the result is worked
    // out again from the collected entries, so warnings alone keep it true.
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();

    String numRiga = "00" + nR;
    numRiga = numRiga.substring(numRiga.length()-2);
    String sezione = riga.getTipoRiga();

    if (sezione.equals("F"))      isRigaErarioOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("I")) isRigaInpsOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("R")) isRigaRegioniOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("S")) isRigaEntiOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("N")) isRigaInailOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("Q")) isRigaInpdapOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("W")) isRigaFondoTrentinoOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals(" ")) { // riga senza 'Tipo Riga': gli altri campi devono essere nulli
      // The descriptors of row 01 serve every row, here and in the section validators, so the
      // entries name row 01. isRecV_RelazioneOK then sets the real row through setProgRiga.
      if (!verificaNonValorizzato("V7","E_R01_C2",riga.getCodTributo().trim(),errors))
        addSuggerimentiOnLastError("in assenza di 'Tipo Riga'",errors);
      if (!verificaNonValorizzato("V7","E_R01_C3",riga.getCodEnte().trim(),errors))
        addSuggerimentiOnLastError("in assenza di 'Tipo Riga'",errors);
      if (!verificaNonValorizzato("V7","E_R01_C4",riga.getElemIdent().trim(),errors))
        addSuggerimentiOnLastError("in assenza di 'Tipo Riga'",errors);
      if (!verificaNonValorizzato("V7","E_R01_C5",riga.getRiferimentoA().trim(),errors))
        addSuggerimentiOnLastError("in assenza di 'Tipo Riga'",errors);
      if (!verificaNonValorizzato("V7","E_R01_C6",riga.getRiferimentoB().trim(),errors))
        addSuggerimentiOnLastError("in assenza di 'Tipo Riga'",errors);
      if (!verificaNonValorizzato("V7","E_R01_C7",riga.getDebito().trim(),errors))
        addSuggerimentiOnLastError("in assenza di 'Tipo Riga'",errors);
    }
    else throw new CtrlSysException("Sezione '" + sezione + "' non gestita!");

    boolean rc = true;
    StrErroreF24 errore = null;
    for (int i=0;i<errors.size();i++) {
      errore = errors.elementAt(i);
      if (errore.getTipo() == 'E' || errore.getTipo() == 'S')
        rc = false;
      vErrors.addElement(errore);
    }

    return rc;
  }


	/**
	 * metodo per validare la riga di erario <br>
	 * Aggiunge gli eventuali errori/suggerimenti al vector
	 */
	private static boolean isRigaErarioOK(String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors)
		throws CtrlSysException {
		// Validates an 'F' row against ListaTributiErario. A blank code requires the other columns
		// to be empty, and an unknown code ends the check. Otherwise the tribute's period format
		// drives columns 5 and 6, and its withCodUfficio and withCodAtto flags drive columns 3 and
		// 4. Column 7 must hold a non-zero debit, and any entry, warnings included, makes the
		// result false.
		StrErroreF24 errore = null;

		// se manca il tributo tutte le altre colonne devono essere non valorizzate
		if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) {
			// Colonna 1 - Tipo rigo
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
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
			// In the blank-code case any entry at all makes the row fail.
			if (errors.size() == 0)
				return true;
			return false;
		}

		// controllo che il codice tributo sia presente in tabella
		StrTributoErario strTrib = null;
		try {
			strTrib = ListaTributiErario.getTributo(riga.getCodTributo().trim());
			if (strTrib == null) {
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
				errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Erario Enti Pubblici)");
				addError(errore, errors);
				return false; // se il codice tributo non e' presente in tabella la riga e' segnalata errata
							  // tutti gli altri controlli non verranno effettuati 
			}
		} catch (IOException e) {
			throw new CtrlSysException("Tabella TRIBUTI ERARIO non valida o inesistente, " +
					"ripetere l'installazione del software.");
		}

		// estraggo i due tipi di riferimenti (anno e mese-rate)
		String formatoAnno = strTrib.getTipoPeriodo();
		// The tribute's period format holds the rate format in its first four characters and the
		// year format after them, so '00MMAAAA' splits into '00MM' and 'AAAA'.
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4); // prendo la parte anno
		
		// CONTROLLI sul formato (RATE / MESE) della colonna 5
		if (formatoRate.equals("0000")) {
			// la colonna 5 deve essere obbligatoriamente non valorizzata
			String rate = riga.getRiferimentoA().trim();
			// As in V6 rows, a zero rate is treated as blank.
			if (rate.equals("0000")) {
				rate = "    ";
			}
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", rate, errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			}
		} else if (formatoRate.equals("00MM")) {
			// indicare un valore nel formato numerico '00MM', dove MM e' il numero del MESE di riferimento
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().trim())) {
				// The length test uses the trimmed value but the digits come from the untrimmed
				// one, so the value must be left-aligned to pass.
				int nR = Integer.parseInt(riga.getRiferimentoA().substring(0, 2));
				int nRR = Integer.parseInt(riga.getRiferimentoA().substring(2, 4));
				// The first pair must be zero and the second a month from 1 to 12: '0007' passes,
				// while '0107' and '0013' fail.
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
				// 00T0 and 00T2 check the '00' prefix and then look up the last two characters.
				// 00T1 does the same against ListaEntiLocali, while 00T3 looks up the trimmed
				// whole value.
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
		
		// '0000' forbids a year in column 6 and 'AAAA' requires one; other year formats are not
		// checked.
		if (formatoAnno.equals("0000")) { // colonna 6
			// Se coincide con tale numero la colonna 6 deve essere obbligatoriamente non valorizzata
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
				addSuggerimentiOnLastError("per un uso corretto del Tributo '" + riga.getCodTributo().trim() + "'.", errors);
			}
		} else if (formatoAnno.equals("AAAA")) { // colonna 6
			// l'anno di riferimento deve essere valorizzato, tra il 1985 e l'anno della data indicata
			if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
				// The blank test uses the untrimmed column so isDefault sees its full length. A
				// blank year gets the missing-value entry rather than the range entry.
				errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede " +
						"l'indicazione dell'anno di riferimento");
				addError(errore, errors);
			} else if ((riga.getRiferimentoB().trim().length() != 4)
					|| (riga.getRiferimentoB().trim().compareTo("1985") < 0)
					|| (riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)) {
				// The bounds are compared as strings, which order correctly because the year must
				// have four digits. The upper bound is characters 4 to 7 of ddMMyyyy, the year of
				// the given date.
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
		// The two flags decide columns 3 and 4. Neither flag means both columns empty. Office only
		// means a valid office code and an empty act. Both flags mean a valid office and a valid
		// act code. Act only means an empty office and, except for the listed codes, a valid act
		// code.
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
				// The blank test uses the untrimmed column because isDefault needs the full field
				// length; the table lookup uses the trimmed value.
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
				// Codes are searched with their brackets, so only a whole code matches: '8060' is
				// found, while '806' is not, because '[806]' does not occur.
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
			// The debit is mandatory for every row that has a known tribute.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		// Unlike the rule used by isRigaV7OK, this result turns false for any entry, warnings
		// included.
		if (errors.size() == 0) {
			return true;
		} else {
			return false;
		}
	}



  // Valida una riga della sezione INPS: causale, sede, matricola, periodi di riferimento e importo a debito.
  private static boolean isRigaInpsOK(String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {

    // The causal code in column 2 is the key. A blank code requires all other columns to be empty.
    // A present one selects from ListaCausaliInps the formats that govern the matricola and the
    // two periods.
    StrErroreF24 errore=null;
    if (isDefault(TipoRecord, "E_R01_C2", riga.getCodTributo())) { // in assenza di causale nessun altro campo deve essere valorizzato
      if (! verificaNonValorizzato(TipoRecord, "E_R01_C1", riga.getTipoRiga().trim(), errors)) {
        addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
      }
      if (! verificaNonValorizzato(TipoRecord, "E_R01_C3", riga.getCodEnte().trim(), errors)) {
        addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
      }
      if (! verificaNonValorizzato(TipoRecord, "E_R01_C4", riga.getElemIdent().trim(), errors)) {
        addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
      }
      if (! verificaNonValorizzato(TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim(), errors)) {
        addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
      }
      if (! verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
        addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
      }
      if (! verificaNonValorizzato(TipoRecord, "E_R01_C7", riga.getDebito().trim(), errors)) {
        addSuggerimentiOnLastError("in assenza di 'Codice Causale'", errors);
      }

    } else {
      try {
        // The office is looked up before the causal, so an unknown office is reported even when
        // the causal is unknown as well.
        if (ListaSediInps.getSede(riga.getCodEnte().trim()) == null)
        {
          errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
          errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INPS)");
          addError(errore, errors);
        }
      } catch (IOException ee) {
        throw new CtrlSysException("Tabella SEDI INPS non valida o inesistente, ripetre l'installazione del software.");
      }
      StrCausaleInps strCaus=null;
      try {
        // An unknown causal ends the check, since every later test needs its formats. Any office
        // entry already added stays in place.
        strCaus = ListaCausaliInps.getCausale(riga.getCodTributo().trim());
        if (strCaus==null)
        {
          errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C2", riga.getCodTributo().trim());
          errore.addSuggerimenti("indicare un codice valido (v. Tabella Causali INPS)");
          addError(errore, errors);
          return false;
        }
      } catch (IOException ee) {
        throw new CtrlSysException("Tabella CAUSALI INPS non valida o inesistente, ripetre l'installazione del software.");
      }

      // Matricola format '6' or blank forbids column 4. Format '7' lets a blank value reach
      // isMatrINPS without a missing-value entry. Every other format requires a value and passes
      // it to isMatrINPS together with the causal, debit, period and office.
      if (strCaus.getFormatMatr().equals("6") || strCaus.getFormatMatr().equals(" ")) {
        if (! isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
          errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
          errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' non prevede l'indicazione di questa informazione");
          addError(errore, errors);
        }
      } else {
        if (! strCaus.getFormatMatr().equals("7") && isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
          errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
          errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione obbligatoria della matricola");
          addError(errore, errors);
        } else
          if (! Stringhe.isMatrINPS(riga.getElemIdent().trim(), strCaus.getFormatMatr(), riga.getCodTributo().trim(), riga.getDebito(), "0", riga.getRiferimentoA().trim(), riga.getCodEnte().trim())) {
            errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
            errore.addSuggerimenti("indicare il dato conformemente al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          }
      }
      // Period A is MMAAAA: characters 0-1 are the month and 2-5 the year. Comparisons put the
      // year before the month, so the text compares in time order. The payment's month and year
      // come from characters 2-3 and 4-7 of ddMMyyyy.
      String mmDA= riga.getRiferimentoA().substring(0,2);
      String aaaaDA= riga.getRiferimentoA().substring(2,6);
      String versaAAAA =ddMMyyyy.substring(4,8);
      String versaMM = ddMMyyyy.substring(2,4);
      versaMM=versaMM.substring(versaMM.length()-2);
      // Format '0' forbids period A. Each other letter sets its own lower bound and decides
      // whether the period may follow the payment month. An unknown letter aborts with
      // CtrlSysException.
      if (strCaus.getFormatIniPer().equals("0")) {
        if (! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
          errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
          errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' non prevede l'indicazione di questa informazione");
          addError(errore, errors);
        }
      } else {
        // 'A' requires a month from 01 to 12, a year not before 1998, and year plus month not
        // after the payment's.
        if (strCaus.getFormatIniPer().equals("A")) { // si intende MMAAAA
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if (aaaaDA.compareTo("1998") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al 1998");
              addError(errore, errors);
            } else if ( (aaaaDA + mmDA).compareTo(versaAAAA + versaMM) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '" + ddMMyyyy + "'");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'A'
        } else if (strCaus.getFormatIniPer().equals("C")) { // si intende MMAAAA
          // 'C' has no lower bound, only the month range and the payment-month limit.
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if ( (aaaaDA + mmDA).compareTo(versaAAAA + versaMM) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '" + ddMMyyyy + "'");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'C'
        } else if (strCaus.getFormatIniPer().equals("D")) { // si intende 0NAAAA con N=rata
          // 'D' reads the first pair as an instalment from 01 to 04 and does not compare the
          // period with the payment month.
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("04") <= 0) { // validi solo i valori 01 - 04
            if (aaaaDA.compareTo("1998") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al 1998");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione del NUMERO RATA da 01 a 04");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'D'
        } else if (strCaus.getFormatIniPer().equals("E")) { // si intende MMAAAA (dall'ottobre 1997)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            // The lower bound of 'E' applies to year and month together, compared as AAAAMM.
            if ( (aaaaDA + mmDA).compareTo("199710") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al '101997' (Ottobre 1997)");
              addError(errore, errors);
            } else if ( (aaaaDA + mmDA).compareTo(versaAAAA + versaMM) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '" + ddMMyyyy + "'");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'E'
        } else if (strCaus.getFormatIniPer().equals("F")) { // si intende MMAAAA  (periodo di riferimento con formato MM + AAAA)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if ( (aaaaDA).compareTo("1989") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al 1989");
              addError(errore, errors);
            } else if ( (aaaaDA + mmDA).compareTo(versaAAAA + versaMM) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '" + ddMMyyyy + "'");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'F'
        } else if (strCaus.getFormatIniPer().equals("G")) { // si intende MMAAAA  (periodo di riferimento con formato MM + AAAA)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if ( (aaaaDA).compareTo("1996") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al '011996' (Gennaio 1996)");
              addError(errore, errors);
            } else if ( (aaaaDA + mmDA).compareTo(versaAAAA + versaMM) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '" + ddMMyyyy + "'");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'G'
        } else if (strCaus.getFormatIniPer().equals("I") || strCaus.getFormatIniPer().equals("J")) { // facoltativo, se indicato MMAAAA con anno non successivo a quello di versamento
          if (! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            // For 'I' and 'J' the period is optional. When given, a '0000' year or a month outside
            // 01-12 is a format error, and only the year, not the month, is compared with the
            // payment's year.
            if (aaaaDA.equals("0000") || mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
              errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione facoltativa di tale attributo che, se indicato, deve essere nel formato MMAAAA");
              addError(errore, errors);
            } else if (aaaaDA.compareTo(versaAAAA) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione facoltativa di tale attributo che, se indicato, non pu\u00f2 essere SUCCESSIVO all'anno della DATA DI VERSAMENTO '" + versaAAAA + "'");
              addError(errore, errors);
            }
          }
        } else if (strCaus.getFormatIniPer().equals("M")) { // si intende MMAAAA  (periodo di riferimento con formato MMAAAA)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            // 'M' and 'N' set only a lower bound; a period later than the payment month is not
            // rejected.
            if ( (aaaaDA + mmDA).compareTo("197304") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al '041973' (Aprile 1973)");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'M'
        } else if (strCaus.getFormatIniPer().equals("N")) { // si intende MMAAAA (periodo di riferimento con formato MMAAAA dal 2005)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
           if ( (aaaaDA + mmDA).compareTo("200501") < 0) {
           errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
           errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al '012005' (Gennaio 2005)");
           addError(errore, errors);
           }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'N'
        } else if (strCaus.getFormatIniPer().equals("L")) { // si intende MMAAAA (periodo di riferimento con formato MMAAAA dal febbraio 2001)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
           if ( (aaaaDA + mmDA).compareTo("200102") < 0) {
           errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
           errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON PRECEDENTE al '022001' (Febbraio 2001)");
           addError(errore, errors);
           } else if ( (aaaaDA + mmDA).compareTo(versaAAAA + versaMM) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '" + ddMMyyyy + "'");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'L'
        } else if (strCaus.getFormatIniPer().equals("P")) { // periodo di riferimento con formato MMAAAA e deve essere uguale al mese di versamento
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if ((mmDA + aaaaDA).compareTo(versaMM + versaAAAA) != 0) {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione del periodo di versamento, indicare '" + versaMM + versaAAAA + "'");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'P'
        } else {
          // An unknown start-period letter is not reported as a row error; it aborts the run.
          throw new CtrlSysException("Formato 'INIZIO PERIODO' (" + strCaus.getFormatIniPer() + ")" + " non gestito. Occorre installare la nuova versione del software.");
        }
      } // end gestione formalismi per DATA DI RIFERIMENTO A

      // data fine riferimento
      String aaaaA  = riga.getRiferimentoB().substring(2,6);
      // Period B is split the same way as period A, and its checks compare it with period A's
      // parts taken above.
      String mmA    = riga.getRiferimentoB().substring(0,2);
      // End format '0' forbids period B. 'A' requires the same year as period A and a month not
      // before it. 'B' requires a period not before period A. 'E' makes period B optional under
      // the same rule. Any other letter aborts.
      if (strCaus.getFormatFinPer().equals("0")) {
        if (! verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
          addSuggerimentiOnLastError( "in relazione a quanto previsto per l'uso della Causale '" + riga.getCodTributo().trim() + "'", errors);
        }
      } else { // format != 0
        if (strCaus.getFormatFinPer().equals("A")) { // si intende MMAAAA con AAAA uguale all'anno della DATA DI RIFERIMENTO A ma >= del mese della DATA DI RIFERIMENTO A
          if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmA.compareTo("01") >= 0 && mmA.compareTo("12") <= 0) {
            if (! aaaaA.equals(aaaaDA) ) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti("indicare lo stesso anno del 'PERIODO DA' (" + riga.getRiferimentoA().trim() + ")");
              addError(errore, errors);
            } else if (mmA.compareTo(mmDA) < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti("indicare un valore 'NON PRECEDENTE' al 'PERIODO DA' (" + riga.getRiferimentoA().trim() + ")");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'A'
        } else if (strCaus.getFormatFinPer().equals("B")) { // si intende MMAAAA maggiore o uguale al riferimento A
          if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
            errore.addSuggerimenti("in relazione al formalismo previsto per la causale '" + riga.getCodTributo().trim() + "'");
            addError(errore, errors);
          } else if (mmA.compareTo("01") >= 0 && mmA.compareTo("12") <= 0) {
            if ( (aaaaA + mmA).compareTo(aaaaDA + mmDA) < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti("indicare un valore NON PRECEDENTE al 'PERIODO DA' (" + riga.getRiferimentoA().trim() + ")");
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'B'
        } else if (strCaus.getFormatFinPer().equals("E")) {  // facoltativo, ma se valorizzato deve essere >= al riferimento A
          if (! isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
            if (  aaaaA.equals("0000") || mmA.compareTo("01") < 0 || mmA.compareTo("12") > 0) {
              errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti("facoltatico, se indicato deve essere nel formato MMAAAA");
              addError(errore, errors);
            } else if ( (aaaaA + mmA).compareTo(aaaaDA + mmDA) < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti("indicare un valore NON PRECEDENTE al 'PERIODO DA' (" + riga.getRiferimentoA().trim() + ")");
              addError(errore, errors);
            }
          }
        } else if (! strCaus.getFormatFinPer().equals("0")) {
          // An unknown end-period letter aborts the run with CtrlSysException.
          throw new CtrlSysException("Formato 'FINE PERIODO' (" + strCaus.getFormatFinPer() + ")" + " non gestito. Occorre installare la nuova versione del software.");

        }
      } // end gestione formalismi di DATA DI RIFERIMENTO B

      // Reached only for a known causal; a zero debit is then an error.
      if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
        errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
        addError(errore, errors);
      }

    }
    // Any entry, including those from the empty-row branch, makes the row fail.
    if (errors.size() == 0) {
      return true;
    }
    return false;

  }




	private static boolean isRigaRegioniOK( String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors )
	throws CtrlSysException
	{
		// Validates an 'R' row. The tribute must be in ListaTributiRegioni, column 3 must be a
		// region code, and column 4 must be empty. The tribute's period format governs columns 5
		// and 6 as in the 'F' rows, but only the 0000, 00MM and NNMM rate formats are handled.
		StrErroreF24 errore = null;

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
				// An unknown tribute ends the check, because the period formats come from its
				// table entry.
				return false;
			}
		}
		catch ( IOException e )
		{
			throw new CtrlSysException("Tabella TRIBUTI REGIONI non valida o inesistente, ripetre l'installazione del software.");
		}

		try
		{
			//	Cod. Ente
			if( ListaRegioni.getRegione( riga.getCodEnte().trim() ) == null )
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim() );
				errore.addSuggerimenti( "indicare un codice valido (v. Tabella delle Regioni)" );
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
		// Rate formats other than 0000, 00MM and NNMM leave column 5 unchecked here.
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4);
		int nR, nRR;

		errore = null;
		if (formatoRate.equals("0000"))
		{
			String rate = riga.getRiferimentoA().trim();
			if (rate.equals("0000"))
				rate = "    ";

			if( !verificaNonValorizzato( TipoRecord, "E_R01_C5", rate, errors ) )
				addSuggerimentiOnLastError( "in relazione a quanto previsto per l'uso del Tributo '" + riga.getCodTributo().trim() + "'.", errors );
		}
		else if (formatoRate.equals("00MM"))
		{
			// Length is tested on the trimmed value and the digits on the first four raw
			// characters, so leading spaces fail.
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)))
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				if (nR != 0 || nRR < 1 || nRR > 12)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta il valore numerico del Mese al quale si riferisce il versamento");
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM'");
				addError(errore, errors);
			}
		}
		else if (formatoRate.equals("NNMM"))
		{
			if (riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)))
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				if (nR == 0 || nRR == 0 || nR > nRR)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato 'NNMM', dove il numero 'NN 'deve essere maggiore di ZERO e minore o uguale al valore 'MM'");
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico 'NNMM'");
				addError(errore, errors);
			}
		}

		if (formatoAnno.equals("0000"))// VERIFICA SUL CAMPO ANNO DI NON VALORIZZAZIONE
		{
			// Se non richiesto non deve essere valorizzato
			if( !verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors ) )
				addSuggerimentiOnLastError( "in relazione a quanto previsto per l'uso del Tributo'" + riga.getCodTributo().trim() + "'", errors );
		}
		else if (formatoAnno.equals("AAAA"))  // VERIFICA SUL CAMPO ANNO
		{
			// Unlike the 'F' rows, an absent year is not reported on its own: a blank column fails
			// the length test and gets the range hint.
			if (riga.getRiferimentoB().trim().length() != 4 ||
					riga.getRiferimentoB().trim().compareTo("1985") < 0 ||
					riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("in relazione a quanto previsto per l'uso del Tributo'" + riga.getCodTributo().trim() + "', indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
				addError(errore, errors);
			}
		}

		//	Importo Debito
		if( isDefault( TipoRecord, "E_R01_C7", riga.getDebito() ) )
		{
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}

		if (errors.size() == 0)
			return true;
		else
			return false;
	}

	// CONTROLLA I CAMPI DELLA RIGA RELATIVA AGLI ENTI_LOCALI
	private static boolean isRigaEntiOK( String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors ) throws CtrlSysException
	{
		// Validates an 'S' row against ListaTributiEntiLocali. The tribute's group decides how
		// column 3 is looked up: E uses ListaEntiLocali, P uses getProvEntiLoc, and any other
		// group uses ListaComuni.getComuneXGruppo.
		StrErroreF24 errore;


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
			// A missing entity gets a hint that matches the tribute's group, naming the table that
			// applies.
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
			if (strTrib.getGruppo().equalsIgnoreCase("E"))
				errore.addSuggerimenti( "indicare un codice valido (v. Tabella Enti Locali)" );
			else if (strTrib.getGruppo().equalsIgnoreCase("P"))
				errore.addSuggerimenti( "indicare una Sigla Provincia Italiana valida (v. Tabella Province)" );
			else
				errore.addSuggerimenti("indicare un COMUNE ITALIANO coerente con il tributo '" + strTrib.getCodTributo().trim() + "' indicato (v. Tabella Pagamenti di Imposte Comunali)");
			addError(errore, errors);
		}
		else
		{
			// - Se Valorizzato
			try
			{
				// The group decides the lookup, and every failure is an 'E' entry with code 5 on
				// column 3.
				if (strTrib.getGruppo().equalsIgnoreCase("E"))
				{
					// Tributo di Enti Locali
					if( ListaEntiLocali.getEnte( riga.getCodEnte().trim() ) == null )
					{
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un codice valido (v. Tabella Enti Locali)");
						addError(errore, errors);
					}
				}
				else if (strTrib.getGruppo().equalsIgnoreCase("P"))
				{
					// Tributo di Province
					if( ListaProvincie.getProvEntiLoc( riga.getCodEnte().trim() ) == null)
					{
						errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione una Sigla Provincia valida (v. Tabella Province per Sezione Enti Locali)");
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
						if( gruppo.equals( "F" ) )
							gruppo = "(TARSU)";
						else if (gruppo.equals("G"))
							gruppo = "(TOSAP)";
						else if (gruppo.equals("H"))
							gruppo = "(ISOP)";
						else
							gruppo = "";

						errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un COMUNE ITALIANO aderente alla convenzione " + gruppo + " (v. Tabella Pagamenti di Imposte Comunali)");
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
		String formatoRate = formatoAnno.substring(0,4);
		formatoAnno = formatoAnno.substring(4);
		int nR, nRR;

		// Rate and year formats are handled as in the 'R' rows, with '0000' rates treated as
		// blank.
		if( formatoRate.equals("0000") )
		{			
			String rate = riga.getRiferimentoA().trim();
			if (rate.equals("0000"))
				rate = "    ";

			if (!verificaNonValorizzato(TipoRecord, "E_R01_C5", rate, errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '" + riga.getCodTributo().trim() + "'.", errors);
		}
		else if( formatoRate.equals("00MM") )
		{
			if( riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)) )
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				if (nR != 0 || nRR < 1 || nRR > 12)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM', dove il numero 'MM' rappresenta il valore numerico del Mese al quale si riferisce il versamento");
					addError(errore, errors);
				}
			}
			else
			{
				errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
				errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico '00MM'");
				addError(errore, errors);
			}
		}
		else if( formatoRate.equals("NNMM") )
		{
			if( riga.getRiferimentoA().trim().length() == 4 && Stringhe.isNumeric(riga.getRiferimentoA().substring(0,4)) )
			{
				nR = Integer.parseInt(riga.getRiferimentoA().substring(0,2));
				nRR = Integer.parseInt(riga.getRiferimentoA().substring(2,4));
				if (nR == 0 || nRR == 0 || nR > nRR)
				{
					errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("l'utilizzo del Tributo '" + riga.getCodTributo().trim() + "', prevede l'indicazione di un valore nel formato numerico 'NNMM', dove il numero 'NN' deve essere maggiore di ZERO e minore o uguale al valore 'MM'");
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

		// This year test passes the untrimmed column, while the 'R' rows pass it trimmed.
		if( formatoAnno.equals("0000") )
		{
			// Se non richiesto non deve essere valorizzato 
			if (!verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB(), errors))
				addSuggerimentiOnLastError("per un uso corretto del Codice Tributo '" + riga.getCodTributo().trim() + "'", errors);
		}
		else if (formatoAnno.equals("AAAA"))
		{
			if (riga.getRiferimentoB().trim().length() != 4 ||
					riga.getRiferimentoB().trim().compareTo("1985") < 0 ||
					riga.getRiferimentoB().trim().compareTo(ddMMyyyy.substring(4, 8)) > 0)
			{
				errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
				errore.addSuggerimenti("indicare un valore compreso tra il '1985' ed il '" + ddMMyyyy.substring(4, 8) + "'");
				addError(errore, errors);
			}
		}

		//	Controlli sul Debito
		if( isDefault( TipoRecord, "E_R01_C7", riga.getDebito() ) )
		{
			errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
			addError(errore, errors);
		}
		if (errors.size() == 0)
			return true;
		else
			return false;
	}



	/**
	 * Validates an 'N' row. Here the office code in column 3, not column 2, decides whether the
	 * row is empty, and a blank office requires every other column to be empty.
	 */
	private static boolean isRigaInailOK(String TipoRecord, RigaF24EPV7 riga, String dataVersamento, Vector<StrErroreF24> errors)
		throws CtrlSysException {		

		/* Avvisa immediatamente dei campi necessari obbligatori se E_R01_C3 ha il valore di default */
		if (isDefault(TipoRecord, "E_R01_C3", riga.getCodEnte())) {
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
			// An unknown office is recorded, but the remaining columns are still checked.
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
			// A blank code next to a present office is reported as missing.
			errore = new StrErroreF24('E', 4, TipoRecord,
										"E_R01_C2", riga.getCodTributo().trim());
			addError(errore, errors);							
		}
		else {
			// Column 2 must be exactly six digits and not zero: '000001' passes, while '000000'
			// and '12345' fail.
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
			// The position number follows the same rule with eight digits, so '00000001' is the
			// smallest value accepted.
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
		// Column 5 must hold exactly 'P' after trimming; blank or any other text is an error.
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
		
		if (errors.size()==0) {
			return true;
		}
		else {
			return false;
		}		
	}
				
	/**
	 * Validates a 'Q' row. A blank causal means an empty row. Otherwise column 3 is checked as a
	 * province through getProvRisco, the causal must exist in ListaCausaliAltriEnti under key
	 * '0003', and both periods must be valid MMAAAA values in the same year with A not after B.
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
				// The office column of a 'Q' row is checked as a province code through
				// getProvRisco.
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
			// The period checks run only for a causal found in the table.
			if (strCau!=null) {
				// Causale trovata. Effettuiamo una verifica aggiuntiva di coerenza
				// dei periodi A e B.
				String DAmm = null, DAaaaa = null, Amm = null, Aaaaa = null;
				// The current year here is the payment year, characters 4 to 7 of dataVersamento,
				// so a period after month 12 of that year is rejected.
				String currYear = dataVersamento.substring(4,8);
				if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
					errore = new StrErroreF24('E', 4, TipoRecord,
												"E_R01_C5", riga.getRiferimentoA().trim());
					errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore nel"+
											" formato 'MMAAAA'");
					addError(errore, errors);
				}
				else {
					// A non-blank period is split as MMAAAA and bounded by string comparisons, so
					// month '13' or a year below '1985' fails.
					DAmm = riga.getRiferimentoA().substring(0, 2);
					DAaaaa = riga.getRiferimentoA().substring(2, 6);
					if (DAmm.compareTo("01")<0 || DAmm.compareTo("12")>0||
						DAaaaa.compareTo("1985")<0 || DAaaaa.compareTo(currYear)>0) {
						errore = new StrErroreF24('E', 2, TipoRecord,
												"E_R01_C5", riga.getRiferimentoA().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare un valore compreso tra"+
												" '011985' e '12"+currYear+"'");					
						addError(errore, errors);
						// Clearing the parts marks period A as invalid, which skips the coherence
						// test below.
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
					// Periods in different years are reported on column 6. Within one year, a
					// start month after the end month is reported on column 5.
					if (!DAaaaa.equals(Aaaaa)) {	
						errore = new StrErroreF24('E', 2, TipoRecord,
							"E_R01_C6", riga.getRiferimentoB().trim());
						errore.addSuggerimenti("per effettuare versamenti 'INPDAP', occorre indicare entrambi i periodi"+
												" di riferimento appartenenti allo stesso anno");
						addError(errore, errors);													
					} else if (DAmm.compareTo(Amm)>0) {	
						errore = new StrErroreF24('E', 2, TipoRecord,
								"E_R01_C5", riga.getRiferimentoA().trim());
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
	 * Validates a 'W' row in the same way as the 'Q' rows, but with offices from ListaSediCovip,
	 * causals under key '0004', and an empty column 4. Its periods may span years as long as A is
	 * not after B.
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
				// A blank office was reported above as missing, so only a present one is looked
				// up.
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
				// Column 4 must be empty for a known causal; any content gets a hint about this
				// kind of payment.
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
					// Year and month are joined so that periods in different years compare in time
					// order. A start in month 12 of one year and an end in month 01 of the next
					// therefore passes.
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
	 * Returns the highest severity among the entries, or rcOK for an empty vector. 'I' and other
	 * types do not raise it.
	 */
	public int getMaxRc(Vector<StrErroreF24> errors) {
		StrErroreF24 errore;
		int rc = rcOK;
		for (int i=0;i < errors.size(); i++) {
			errore = errors.elementAt(i);
			if (errore.getTipo() == 'W') {
				if (rc < rcWarning) {
					 rc = rcWarning;
				}
			} else if (errore.getTipo() == 'E') {
				if (rc < rcError) {
					rc = rcError;
				}
			} else if (errore.getTipo() == 'S') {
				if (rc < rcSystemError) {
					rc = rcSystemError;
				}				
			}
		}
		return rc;
	}
	
	private void refreshPercentuale(long totale, long parziale) {
		
		// The step ratio is rounded to whole points: step 5 of 12 gives round(5 / 12 * 80) =
		// round(33.3) = 33.
		long newPerc = Math.round((double) parziale/(double) totale*80.0);
		// Progress is reported on a scale of 100 as the stored base plus this step's share of the
		// 80 points that the check takes.
		CtrlFile.refreshPercentuale(100L,_oldPerc+newPerc);
		
	}
	
	/**
	 * Adds an 'I' entry with code 7 and three text lines about payment nP: its number, displayed
	 * total and date; the debit account; and the contributor code and name. Each line is padded
	 * and cut to 79 characters before its closing character, so long values are truncated.
	 */
	private void printRiepilogo(int nP, Vector<StrErroreF24> errors) throws CtrlSysException {
		// -------------------------------------------------------------
		// Visualizzazione su un messaggero informativo con i dati salienti
		// del pagamento
		// -------------------------------------------------------------		
		final String spaces = "                                                                                ";
		String saldo = getContenutoCampo(nP,0,"M", "DISPLAY_SALDO_TOT").trim();
		String dtVer = getContenutoCampo(nP,0,"M", "DT_VERSAMENTO");
		String msg = "";
		addError(new StrErroreF24('I', 7), errors);

		// The banner ends in a long run of '=', so it always reaches 79 characters before the '+'
		// is added.
		msg = "+===> Pagamento n°"+ nP + " di € " +saldo+" del "+dtVer+" <================================================================================";
		addError(new StrErroreF24(msg.substring(0,79)+"+"), errors);
		String paese = getContenutoCampo(nP,0,"M", "CONTO_PAESE");
		String cc    = getContenutoCampo(nP,0,"M", "CONTO_CC");
		String cin   = getContenutoCampo(nP,0,"M", "CONTO_CIN");
		String abi   = getContenutoCampo(nP,0,"M", "CONTO_ABI");
		String cab   = getContenutoCampo(nP,0,"M", "CONTO_CAB");
		String ccn   = getContenutoCampo(nP,0,"M", "CONTO_NUMERO");
		msg = "|   con addebito sul CONTO:'"+paese+"-"+cc+"-"+cin+"-"+abi+"-"+cab+"-"+ccn+"'";
		// Padding with 80 spaces guarantees that the substring below has at least 79 characters to
		// take.
		msg = msg+spaces;
		addError(new StrErroreF24(msg.substring(0,79)+"|"), errors);
		String cf="";			
			
		String denom = getContenutoCampo(nP,0,"M", "CONTR_DENOM").trim();
		cf = getContenutoCampo(nP,0,"M", "CONTR_CF").trim();
		msg = "|   Contribuente : "+ cf + " - " + denom + spaces;	
		addError(new StrErroreF24(msg.substring(0,79)+"|"), errors);		
	}



    /**
     * Appends an outcome entry: codes 5 and 6 for a PAGAMENTO outcome and codes 15 and 16 for any
     * other kind, with the lower code of each pair for a positive outcome.
     */
    private void printEsito(boolean isEsitoOk, String tipo, Vector<StrErroreF24> errors) {
        if (tipo.equals("PAGAMENTO")) {
            if (isEsitoOk)
                addError(new StrErroreF24('I', 5), errors);
            else
                addError(new StrErroreF24('I', 6), errors);
        } else {
            if (isEsitoOk)
                addError(new StrErroreF24('I', 15), errors);
            else
                addError(new StrErroreF24('I', 16), errors);
        }
    }

    /**
     * Copies the staged entries into the caller's list in order and raises maxRc to the worst
     * severity seen.
     */
    private void setErrorsCommit(Vector<StrErroreF24> listaErrori, Vector<StrErroreF24> errors) {
        for (int i = 0; i < errors.size(); i++) {
            StrErroreF24 errore = errors.elementAt(i);
            listaErrori.addElement(errore);
            int rc = rcOK;
            if (errore.getTipo() == 'W')
                rc = rcWarning;
            else if (errore.getTipo() == 'E')
                rc = rcError;
            else if (errore.getTipo() == 'S')
                rc = rcSystemError;
            if (maxRc < rc)
                maxRc = rc;
        }
        // Once blocking entries exist and the list passes 100 entries, maxRc is forced to
        // rcSystemError.
        if (maxRc > rcWarning && listaErrori.size() > 100)
            maxRc = rcSystemError;
    }

    // The header lines are inserted at the top of the list, so they are added in reverse order.
    public void setEsitoFinale(Vector<StrErroreF24> errors) {
        // The head of the list ends up as: 'I' 0, 'I' 1, the file line, 'I' 12, 'I' 0, 'I' 3, 'I'
        // 0, the verdict text, 'I' 0, the 'I' 15 or 16 outcome, 'I' 0, and then the original
        // entries.
        StrErroreF24 errore = null;
        errors.add(0, new StrErroreF24('I', 0));
        // Severity is read after the first 'I' 0 is inserted, which getMaxRc ignores, so it
        // reflects the original entries. Above rcWarning the verdict is negative, above rcOK it is
        // positive with notes, and otherwise it is plainly positive.
        int rc = getMaxRc(errors);

        if (rc > rcWarning) {
            errore = new StrErroreF24('I', 16);
            errors.add(0, errore);
            errors.add(0, new StrErroreF24('I', 0));
            errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno riscontrato gli ERRORI, che non ne consentono la validazione (ESITO NEGATIVO), e le anomalie non gravi di seguito riportate.");
            errors.add(0, errore);
        } else if (rc > rcOK) {
            errore = new StrErroreF24('I', 15);
            errors.add(0, errore);
            errors.add(0, new StrErroreF24('I', 0));
            errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno dato ESITO POSITIVO, pur evidenziando alcune anomalie non gravi. Il file risulta comunque VALIDATO e pronto per la fase di 'Predisposizione all'invio'.");
            errors.add(0, errore);
        } else {
            errore = new StrErroreF24('I', 15);
            errors.add(0, errore);
            errors.add(0, new StrErroreF24('I', 0));
            errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno dato ESITO POSITIVO. Il file risulta quindi VALIDATO e pronto per la fase di 'Predisposizione all'invio'.");
            errors.add(0, errore);
        }

        errors.add(0, new StrErroreF24('I', 0));
        errors.add(0, new StrErroreF24('I', 3));
        errors.add(0, new StrErroreF24('I', 0));
        String msg = "";
        errors.add(0, new StrErroreF24('I', 12));
        msg = "* OGGETTO: FILE '" + F24.getFileName();

        // The file line is built to exactly 80 characters. A name that pushes the text past 74 is
        // cut and followed by '...'; then spaces are added, the text is cut at 78, and ' *' closes
        // it.
        if (msg.length() > 74)
            msg = msg.substring(0, 74) + "...";

        msg += "'                                                                                ";
        msg = msg.substring(0, 78) + " *";
        errors.add(0, new StrErroreF24(msg));
        errors.add(0, new StrErroreF24('I', 1));
        errors.add(0, new StrErroreF24('I', 0));
    }

    /**
     * Lets another caller ask for cancellation. The constructor and controlla overwrite the flag
     * with false when they start.
     */
    public static void setAnnulla(Boolean newAnnulla) {
        _annulla = newAnnulla;
    }

    /**
     * Writes an empty string into each listed control field of record A, through an F24EPFactory
     * built on the same file.
     */
    public void clear() throws CtrlSysException{
        F24EPFactory fact = new F24EPFactory(F24);

        fact.setContenutoCampo(0,0,"A", "VER_PACCH_COMPILAZ", "");
        fact.setContenutoCampo(0,0,"A", "DT_PACCH_COMPILAZ", "");
        fact.setContenutoCampo(0,0,"A", "VER_MOD_CONTROLLI", "");
        fact.setContenutoCampo(0,0,"A", "DT_MOD_CONTROLLI", "");
        fact.setContenutoCampo(0,0,"A", "FLAG_CONTROLLATO", "");
        fact.setContenutoCampo(0,0,"A", "HASH_CODE_CONTR", "");
        fact.setContenutoCampo(0,0,"A", "PINCODE", "");
        fact.setContenutoCampo(0,0,"A", "HASH_CODE_AUTENTICA", "");
        fact.setContenutoCampo(0,0,"A", "COD_APPLICAZIONE", "");
        fact.setContenutoCampo(0,0,"A", "FLAG_TRASM_ENTRATEL", "");
        fact.setContenutoCampo(0,0,"A", "FLAG_COMP_CONTR", "");
    }

}
