package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.BreakPagamException;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import java.util.StringTokenizer;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate {

  /**
   * Static and public, so one flag serves every instance. Setting it makes controlla throw
   * CtrlSysException at its next check, and both a new validator and a new controlla run clear it.
   */
  public static Boolean _annulla = new Boolean(false);

  /* ultima percentuale di avanzamento notificata */
  private int _oldPerc = 0;

  private FileF24EP F24 = null;

  // msg di riepilogo esito della validazione da mostrare all'utente al termine della
  // validazione stessa
  private String fieldRiepilogo = null;

  // return code di processo
  public static final int rcOK = 0;

  public static final int rcWarning = 4;

  public static final int rcError = 8;

  public static final int rcSystemError = 16;

  private int maxRc = rcOK;

  public F24EPValidate(FileF24EP f24) throws CtrlSysException {
    _annulla = new Boolean(false);
    _oldPerc = CtrlFile.getPercentuale();
    F24 = f24;
    if (F24 == null) throw new CtrlSysException("Errore di attivazione F24EPValidate(), il file è inesistente.");
  }

  /**
   * Maps the entry type to a return code: 'W', 'E' and 'S' give 4, 8 and 16, and any other type,
   * such as 'I', gives rcOK.
   */
  private static int addError(StrErroreF24 errore, Vector<StrErroreF24> v) {
    v.addElement(errore);
    int rc = rcOK;
    if (errore.getTipo() == 'W') rc = rcWarning;
    else if (errore.getTipo() == 'E') rc = rcError;
    else if (errore.getTipo() == 'S') rc = rcSystemError;
    return rc;
  }

  private static void addSuggerimentiOnLastError(String str, Vector<StrErroreF24> errors) {
    // The vector must not be empty, since the suggestion goes to the last entry added.
    StrErroreF24 errore = errors.elementAt(errors.size() - 1);
    errore.addSuggerimenti(str);
  }

  private void checkFormato(String TipoRecord, StrField strField, String valore)
                                                                                throws CtrlFieldException {

    if ((strField == null) || (valore == null)) return;

    // Fields whose formal-error type is neither 'W' nor 'E' are not checked at all.
    if ((strField.getTipoErroreFormale() != 'W')
        && (strField.getTipoErroreFormale() != 'E')) return;

    // A NUL character is always reported as 'E', whatever the field's error type, and the position
    // shown is 1-based.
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
      // Range keywords match case-insensitively, and a value that passes them still goes through
      // the type check below.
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
        // The value must match a quoted entry exactly, padding included, since it is searched for
        // as 'value' inside the range.
        String msg = "";
        // A range longer than the field length plus its two quotes holds more than one quoted
        // value. Example: with length 1, "'A'" has 3 characters and is a single required value,
        // while "'A','B'" has 7 and is a list.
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
      if (!Stringhe.isNumeric(valore))
        throw new CtrlFieldException(
            strField.getTipoErroreFormale(),
            2,
            TipoRecord,
            strField.getCodice(),
            valore,
            "richiesto formato numerico");
    } else if (strField.getTipologia().equals("AN")) {
      // Blank AN values pass; non-blank ones must not start with a space.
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

  public static boolean verificaNonValorizzato(
      String TipoRecord, String NomeCampo, String valore, Vector<StrErroreF24> errors)
                                                                                       throws CtrlSysException {
    StrErroreF24 errore = null;
    StrField field = F24EPStruttura.getStrField(TipoRecord, NomeCampo);
    // Returns false at the first violation after appending one 'E' code 3 entry. Fields of any
    // other type always pass.
    if (field.getTipologia().equals("NU")
        && Stringhe.removeHeadingZeroes(valore).length() != 0) {
      errore =
          new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
      errore.addSuggerimenti("impostare a zero");
      addError(errore, errors);
      return false;
    }
    // Only the space character counts as empty here, so any other character, including other
    // whitespace, is an error.
    if (field.getTipologia().equals("AN") && valore.replaceAll(" ", "").length() != 0) {
      errore =
          new StrErroreF24('E', 3, TipoRecord, NomeCampo, valore);
      errore.addSuggerimenti("impostare a spazi");
      addError(errore, errors);
      return false;
    }
    return true;

  }

  private String getCampoObbligatorio(
      int prPag, int prRecV, String TipoRecord, String NomeCampo, Vector<StrErroreF24> errors)
                                                                                              throws CtrlSysException {
    String valore = getContenutoCampo(prPag, prRecV, TipoRecord, NomeCampo);
    return getCampoObbligatorio(TipoRecord, NomeCampo, valore, errors);
  }

  /**
   * On a missing value one 'E' code 4 entry is added and "" is returned; otherwise the value comes
   * back untrimmed.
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
   * Checks records A and Z first, then each payment's M record and its V models, appending entries
   * to errors. On success the summary lines are placed at the head of the list.
   */
  public void controlla(Vector<StrErroreF24> errors) throws CtrlSysException {

    _annulla = new Boolean(false);
    if (F24 == null) throw new CtrlSysException("Oggetto F24 non inizializzato.");

    StrErroreF24 errore = null;

    int nPagam = F24.getNumeroPagamenti();
    int nModelli = 0;
    for (int np = 1; np <= nPagam; np++) {
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      nModelli += F24.getPagamento(np).getNumRecV();
    }

    // Each record takes two progress steps, formal then relational. Example: 2 payments holding 4
    // models give 2 + 4 + 8 + 2 = 16 steps.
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
    Vector<StrErroreF24> vErrori = new Vector<StrErroreF24>();

    prRec = 1;

    if (isRecA_FormaliOK(vErrori)) {
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      refreshPercentuale(totSteps, progStep++); // FASE 0 (formali) RECORD A OK
      isRecA_RelazioneOK(vErrori);
      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
      refreshPercentuale(totSteps, progStep++); // FASE 1 (logici) RECORD A OK
    } else {
      // Relational checks are skipped when the formal ones fail, but both steps are still counted
      // so progress reaches totSteps.
      progStep += 2;
      refreshPercentuale(totSteps, progStep);
    }
    // ----------------------------------------------------------------
    // controllo formale e relazione dei campi previsti nel Record Z:
    // ----------------------------------------------------------------

    prRec = (1 + nPagam + nModelli + 1);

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

    // The 'I' 7 heading goes in front of the A/Z entries, and only when there are any.
    if (vErrori.size() > 0)
      vErrori.add(0, new StrErroreF24('I', 7));

    setErrorsCommit(errors, vErrori); // aggiorna il vettore degli errori trovati

    // Any error or system error in record A or Z ends validation here. No payment is examined, and
    // a closing 'I' 999 entry is appended.
    if (getMaxRc(errors) > rcWarning) {
      addError(new StrErroreF24('I', 999), errors);
      return;
    }

    // ----------------------------------------------------------------
    // verifica contenuto recordM (records Pagamento)
    // ----------------------------------------------------------------

    rc = 0;
    vErrori = new Vector<StrErroreF24>();

    // prRec restarts from record A and advances for each M and V record, so it follows each
    // record's position in the file.
    prRec = 1;
    int numPagam = F24.getNumeroPagamenti();

    // verifica del/i pagamento/i
    for (int prPag = 1; prPag <= numPagam; prPag++) {

      if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");

      printRiepilogo(prPag, vErrori);

      prRec++; // record "M"
      try {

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

        long saldoInvio = 0;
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

          if (isRecV_FormaliOK(prPag, prRecV, vErrori)) {
            if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");
            refreshPercentuale(totSteps, progStep++); // FASE 0 (formali) RECORD V OK
            isRecV_RelazioneOK(prPag, prRecV, tipoRecord, vErrori);
            // SALDO is summed only for models whose formal checks passed.
            saldoInvio += Long.parseLong(getContenutoCampo(prPag, prRecV, tipoRecord, "SALDO"));
            refreshPercentuale(totSteps, progStep++); // FASE 2 (logici) RECORD V OK
          } else {
            // A model that failed its formal checks has an unreliable SALDO, so the payment total
            // is not compared at all.
            chkSaldoFinale = false;
            progStep += 2;
            refreshPercentuale(totSteps, progStep);
          }
        } // next recordV

        // ===========================================================================================
        // verifica della quadratura del saldo complessivo con il saldo finale di tipo pagamento
        // ===========================================================================================

        if (chkSaldoFinale) {
          String saldo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT");
          String displaySaldo = Stringhe.formattaEuro(saldoInvio);

          // A null result becomes a placeholder that can never equal the declared total, so a
          // mismatch is reported.
          if (displaySaldo == null) displaySaldo = "?.???,??";
          // Past 15 characters the amount is compared without its dot separators, so the declared
          // total must be written that way too.
          if (displaySaldo.length() > 15) displaySaldo = Stringhe.replace(displaySaldo, ".", "");

          // Padding around the declared total is ignored; everything else must match character for
          // character.
          if (!displaySaldo.equals(saldo.trim())) {
            errore =
                new StrErroreF24(
                    'E', 5, "M", "DISPLAY_SALDO_TOT", saldo);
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
        if (getMaxRc(vErrori) > 0) printEsito(getMaxRc(vErrori) < rcError, "PAGAMENTO", vErrori);
      } catch (BreakPagamException e) {
        printEsito(false, "PAGAMENTO", vErrori);
      }
      // Entries for a payment reach the caller only when at least one of them is a warning or
      // worse.
      if (getMaxRc(vErrori) > 0) setErrorsCommit(errors, vErrori);

      rc = getMaxRc(errors);
      // Only a system-level error (rcSystemError) passes this test. Checking stops early only when
      // one is present and the list already holds more than 4000 entries, and the 'I' 999 entry
      // marks the list as cut short.
      if ((rc > rcError) && (rc > rcWarning) && (errors.size() > 4000)) {
        addError(new StrErroreF24('I', 999), errors);
        break;
      }
      vErrori = new Vector<StrErroreF24>();

    } /* -- next pagamento -- */

    if (_annulla) throw new CtrlSysException("Operazione annullata dall'utente.");

    if (getMaxRc(errors) < rcError) {
      int pr = 0;
      String riepilogo = getRiepilogo(errors);
      // StringTokenizer treats '\r' and '\n' each as a delimiter and drops empty tokens. The blank
      // lines of the summary therefore vanish, while the final " \r\n" still yields a one-space
      // entry.
      StringTokenizer st = new StringTokenizer(riepilogo, "\r\n");
      while (st.hasMoreTokens()) {
        // Summary lines are inserted, in order, ahead of all existing entries, and the 'I' 0 entry
        // follows them. This happens only when no error or system error was recorded.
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
    if (field == null)
      throw new CtrlSysException(
          "Errore di sistema, funzione getContenutoCampo() attivata con parametri null.");
    // getInizio is a 0-based offset. Example: start 10 and length 5 read characters 10 to 14, so
    // the record needs at least 15 characters.
    if ((record == null) || (record.length() < (field.getInizio() + field.getLunghezza())))
      throw new CtrlSysException(
          "Lunghezza record insufficiente per l'estrazione del campo '" + field.getCodice() + "'.");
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
    // A progressive of 0 skips its bound check; progRecV is 0 whenever an M record is read.
    if ((progPagam > 0) && (progPagam > F24.getNumeroPagamenti()))
      throw new CtrlSysException(
          "getContenutoCampo(): progressivo pagamento non presente nel flusso.");
    if ((progRecV > 0) && (progRecV > F24.getPagamento(progPagam).getNumRecV()))
      throw new CtrlSysException(
          "getContenutoCampo(): progressivo Modello F24 non presente nel Pagamento prog."
              + progPagam
              + ".");
    String record = "";
    // Only the first character selects the record, so every type beginning with 'V' reads the
    // model's V record.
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
   * Counts 'W', 'E' and 'S' entries, leaving 'I' and other types uncounted. The text is kept in
   * fieldRiepilogo as well as returned.
   */
  public String getRiepilogo(Vector<StrErroreF24> errors) throws CtrlSysException {
    fieldRiepilogo = "";
    if (errors == null) return fieldRiepilogo;
    int numPagam = F24.getNumeroPagamenti();
    /* totali aggiornati al momento della chiamata */
    int nWARNING = 0, nERROR = 0, nSYSTEM = 0;
    StrErroreF24 errore = null;
    int nErrors = errors.size();
    for (int prErr = 0; prErr < nErrors; prErr++) {
      errore = (StrErroreF24) errors.elementAt(prErr);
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
      if (numPagam > 1) {
        fieldRiepilogo =
            fieldRiepilogo + "Il flusso di 'F24 Enti Pubblici' contenente i seguenti pagamenti:\r\n";
        for (int prPag = 1; prPag <= numPagam; prPag++) {
          dtvers = getContenutoCampo(prPag, 0, "M", "DT_VERSAMENTO").trim();
          divisa = getContenutoCampo(prPag, 0, "M", "DESC_VALUTA").trim();
          importo = getContenutoCampo(prPag, 0, "M", "DISPLAY_SALDO_TOT").trim();
          intestatario = getContenutoCampo(prPag, 0, "M", "CONTR_DENOM").trim();
          // With no company name, the holder is shown as surname and first name joined by a space.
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
      if (nWARNING > 0)
        fieldRiepilogo = fieldRiepilogo
                         + "\r\nATTENZIONE! Sono state riscontrate alcune situazioni potenzialmente errate.\r\n"
                         + "            Per ulteriori informazioni visualizzare i dettagli.\r\n";
    }
    // Every summary ends with a line holding a single space.
    fieldRiepilogo = fieldRiepilogo + " \r\n";

    return fieldRiepilogo;
  }
}
