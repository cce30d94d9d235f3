package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.config.ListaCausaliInps;
import zallavo.BQJEP100.config.ListaSediInps;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrCausaleInps;
import zallavo.BQJEP100.strutture.StrErroreF24;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

/**
 * Validation helpers for F24 EP records. Every check appends StrErroreF24 entries to the caller's
 * Vector rather than stopping at the first problem, so one pass reports as many faults as it can.
 */
public class F24EPValidate {

  // Valida una riga della sezione INPS: causale, sede, matricola, periodi di riferimento e importo a debito.
  private static boolean isRigaInpsOK(String TipoRecord, RigaF24EPV7 riga, String ddMMyyyy, Vector<StrErroreF24> errors) throws CtrlSysException {

    StrErroreF24 errore=null;
    // With no causale, every other field of the row must be empty. Each field is checked
    // separately, and each violation gets its own suggestion attached to the error just added.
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
        // An unknown sede is recorded but does not stop the row. Validation continues with the
        // causale and the remaining fields.
        if (ListaSediInps.getSede(riga.getCodEnte().trim()) == null)
        {
          errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C3", riga.getCodEnte().trim());
          errore.addSuggerimenti("indicare un codice valido (v. Tabella Sedi INPS)");
          addError(errore, errors);
        }
      } catch (IOException ee) {
        // A failure to read the sede table is a system fault, not a data error. It is thrown as
        // CtrlSysException instead of being added to errors.
        throw new CtrlSysException("Tabella SEDI INPS non valida o inesistente, ripetre l'installazione del software.");
      }
      StrCausaleInps strCaus=null;
      try {
        // An unknown causale ends validation of the row at once. The period and matricola checks
        // below all depend on strCaus, so they cannot run without it.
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

      // Matricola format "6" or blank means the field must not be filled.
      if (strCaus.getFormatMatr().equals("6") || strCaus.getFormatMatr().equals(" ")) {
        if (! isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
          errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
          errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' non prevede l'indicazione di questa informazione");
          addError(errore, errors);
        }
      } else {
        // With format "7", a missing matricola is not reported as missing. The value still goes to
        // Stringhe.isMatrINPS together with the causale, debit, reference period and sede. For any
        // other format, a missing matricola is rejected before that call.
        if (! strCaus.getFormatMatr().equals("7") && isDefault(TipoRecord, "E_R01_C4", riga.getElemIdent())) {
          errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
          errore.addSuggerimenti("l'utilizzo della causale '" + riga.getCodTributo().trim() + "' prevede l'indicazione obbligatoria della matricola");
          addError(errore, errors);
        } else
          if (! Stringhe.isMatrINPS(riga.getElemIdent().trim(), strCaus.getFormatMatr(), riga.getCodTributo().trim(), riga.getDebito(), "0", riga.getRiferimentoA().trim(), riga.getCodEnte().trim())) {
            errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C4", riga.getElemIdent().trim());
            errore.addSuggerimenti(new StringBuilder().append("indicare il dato conformemente al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          }
      }
      // The reference and payment periods are cut out before any format is checked. So
      // getRiferimentoA() must be at least 6 characters long, even when the causale's format is
      // "0". ddMMyyyy must be at least 8 characters. Characters 0-1 of the reference give the
      // month and 2-5 the year. Characters 2-3 of ddMMyyyy give the payment month and 4-7 the
      // payment year.
      String mmDA= riga.getRiferimentoA().substring(0,2);
      String aaaaDA= riga.getRiferimentoA().substring(2,6);
      String versaAAAA =ddMMyyyy.substring(4,8);
      String versaMM = ddMMyyyy.substring(2,4);
      versaMM=versaMM.substring(versaMM.length()-2);
      // Each start-period format of the causale selects its own rule for the "PERIODO DA" field.
      if (strCaus.getFormatIniPer().equals("0")) {
        if (! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
          errore = new StrErroreF24('E', 3, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
          errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' non prevede l'indicazione di questa informazione").toString());
          addError(errore, errors);
        }
      } else {
        if (strCaus.getFormatIniPer().equals("A")) { // si intende MMAAAA
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if (aaaaDA.compareTo("1998") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al 1998").toString());
              addError(errore, errors);
            } else if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo((new StringBuilder().append(versaAAAA).append(versaMM).toString())) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '").append(ddMMyyyy).append("'").toString());
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'A'
        } else if (strCaus.getFormatIniPer().equals("C")) { // si intende MMAAAA
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo((new StringBuilder().append(versaAAAA).append(versaMM).toString())) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '").append(ddMMyyyy).append("'").toString());
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'C'
        } else if (strCaus.getFormatIniPer().equals("D")) { // si intende 0NAAAA con N=rata
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("04") <= 0) { // validi solo i valori 01 - 04
            if (aaaaDA.compareTo("1998") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al 1998").toString());
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione del NUMERO RATA da 01 a 04").toString());
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'D'
        } else if (strCaus.getFormatIniPer().equals("E")) { // si intende MMAAAA (dall'ottobre 1997)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            // Format E has a combined lower bound of year and month, "199710". Anything from
            // October 1997 onward up to the payment month is accepted.
            if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo("199710") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al '101997' (Ottobre 1997)").toString());
              addError(errore, errors);
            } else if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo((new StringBuilder().append(versaAAAA).append(versaMM).toString())) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '").append(ddMMyyyy).append("'").toString());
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
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            // Formats F and G check only the year against their lower bound, so any month of that
            // year passes. They then also reject periods later than the payment month.
            if ( (aaaaDA).compareTo("1989") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al 1989").toString());
              addError(errore, errors);
            } else if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo((new StringBuilder().append(versaAAAA).append(versaMM).toString())) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '").append(ddMMyyyy).append("'").toString());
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
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            if ( (aaaaDA).compareTo("1996") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al '011996' (Gennaio 1996)").toString());
              addError(errore, errors);
            } else if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo((new StringBuilder().append(versaAAAA).append(versaMM).toString())) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '").append(ddMMyyyy).append("'").toString());
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'G'
        } else if (strCaus.getFormatIniPer().equals("I") || strCaus.getFormatIniPer().equals("J")) { // facoltativo, se indicato MMAAAA con anno non successivo a quello di versamento
          if (! isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            if (aaaaDA.equals("0000") || mmDA.compareTo("01") < 0 || mmDA.compareTo("12") > 0) {
              errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione facoltativa di tale attributo che, se indicato, deve essere nel formato MMAAAA").toString());
              addError(errore, errors);
            } else if (aaaaDA.compareTo(versaAAAA) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione facoltativa di tale attributo che, se indicato, non pu\u00f2 essere SUCCESSIVO all'anno della DATA DI VERSAMENTO '").append(versaAAAA).append("'").toString());
              addError(errore, errors);
            }
          }
        } else if (strCaus.getFormatIniPer().equals("M")) { // si intende MMAAAA  (periodo di riferimento con formato MMAAAA)
          if (isDefault(TipoRecord, "E_R01_C5", riga.getRiferimentoA())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
            // Formats M and N have only a lower bound. A period after the payment date is not
            // rejected here.
            if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo("197304") < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al '041973' (Aprile 1973)").toString());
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
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
           if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo("200501") < 0) {
           errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
           errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al '012005' (Gennaio 2005)").toString());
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
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmDA.compareTo("01") >= 0 && mmDA.compareTo("12") <= 0) {
           // Format L combines a lower bound of "200102" with the upper bound of the payment
           // month.
           if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo("200102") < 0) {
           errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
           errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON PRECEDENTE al '022001' (Febbraio 2001)").toString());
           addError(errore, errors);
           } else if ( (new StringBuilder().append(aaaaDA).append(mmDA).toString()).compareTo((new StringBuilder().append(versaAAAA).append(versaMM).toString())) > 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
              errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione di un valore NON SUCCESSIVO alla DATA DI VERSAMENTO '").append(ddMMyyyy).append("'").toString());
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
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if ((new StringBuilder().append(mmDA).append(aaaaDA).toString()).compareTo((new StringBuilder().append(versaMM).append(versaAAAA).toString())) != 0) {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C5", riga.getRiferimentoA().trim());
            errore.addSuggerimenti(new StringBuilder().append("l'utilizzo della causale '").append(riga.getCodTributo().trim()).append("' prevede l'indicazione del periodo di versamento, indicare '").append(versaMM).append(versaAAAA).append("'").toString());
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'P'
        } else {
          // A start-period format not handled here means the causale table is newer than this
          // code. This is thrown as a system error so the row is not silently accepted.
          throw new CtrlSysException("Formato 'INIZIO PERIODO' (" + strCaus.getFormatIniPer() + ")" + " non gestito. Occorre installare la nuova versione del software.");
        }
      } // end gestione formalismi per DATA DI RIFERIMENTO A

      // data fine riferimento
      String aaaaA  = riga.getRiferimentoB().substring(2,6);
      // The end period is sliced like the start period, so getRiferimentoB() must also be at least
      // 6 characters long even when its format is "0".
      String mmA    = riga.getRiferimentoB().substring(0,2);
      if (strCaus.getFormatFinPer().equals("0")) {
        if (! verificaNonValorizzato(TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim(), errors)) {
          addSuggerimentiOnLastError( new StringBuilder().append("in relazione a quanto previsto per l'uso della Causale '").append( riga.getCodTributo().trim()  ).append("'").toString(), errors);
        }
      } else { // format != 0
        // End format A requires the same year as the start period and a month not earlier than the
        // start month. For example, a start of 032010 allows 032010 through 122010. The comparison
        // uses the start values as they are, even if the start period was itself flagged as
        // invalid.
        if (strCaus.getFormatFinPer().equals("A")) { // si intende MMAAAA con AAAA uguale all'anno della DATA DI RIFERIMENTO A ma >= del mese della DATA DI RIFERIMENTO A
          if (isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
            errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmA.compareTo("01") >= 0 && mmA.compareTo("12") <= 0) {
            if (! aaaaA.equals(aaaaDA) ) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti(new StringBuilder().append("indicare lo stesso anno del 'PERIODO DA' (").append(riga.getRiferimentoA().trim()).append(")").toString());
              addError(errore, errors);
            } else if (mmA.compareTo(mmDA) < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti(new StringBuilder().append("indicare un valore 'NON PRECEDENTE' al 'PERIODO DA' (").append(riga.getRiferimentoA().trim()).append(")").toString());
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
            errore.addSuggerimenti(new StringBuilder().append("in relazione al formalismo previsto per la causale '").append(riga.getCodTributo().trim()).append("'").toString());
            addError(errore, errors);
          } else if (mmA.compareTo("01") >= 0 && mmA.compareTo("12") <= 0) {
            // End format B compares year-then-month strings, so the end period may fall in a later
            // year than the start period.
            if ( (new StringBuilder().append(aaaaA).append(mmA).toString()).compareTo((new StringBuilder().append(aaaaDA).append(mmDA).toString())) < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti(new StringBuilder().append("indicare un valore NON PRECEDENTE al 'PERIODO DA' (").append(riga.getRiferimentoA().trim()).append(")").toString());
              addError(errore, errors);
            }
          } else {
            errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
            errore.addSuggerimenti("indicare un mese valido");
            addError(errore, errors);
          } // end gestione periodo valore TIPO 'B'
        } else if (strCaus.getFormatFinPer().equals("E")) {  // facoltativo, ma se valorizzato deve essere >= al riferimento A
          // End format E is optional. When present, it must be a valid MMAAAA not earlier than the
          // start period.
          if (! isDefault(TipoRecord, "E_R01_C6", riga.getRiferimentoB())) {
            if (  aaaaA.equals("0000") || mmA.compareTo("01") < 0 || mmA.compareTo("12") > 0) {
              errore = new StrErroreF24('E', 2, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti("facoltatico, se indicato deve essere nel formato MMAAAA");
              addError(errore, errors);
            } else if ( (new StringBuilder().append(aaaaA).append(mmA).toString()).compareTo((new StringBuilder().append(aaaaDA).append(mmDA).toString())) < 0) {
              errore = new StrErroreF24('E', 5, TipoRecord, "E_R01_C6", riga.getRiferimentoB().trim());
              errore.addSuggerimenti(new StringBuilder().append("indicare un valore NON PRECEDENTE al 'PERIODO DA' (").append(riga.getRiferimentoA().trim()).append(")").toString());
              addError(errore, errors);
            }
          }
        } else if (! strCaus.getFormatFinPer().equals("0")) {
          throw new CtrlSysException("Formato 'FINE PERIODO' (" + strCaus.getFormatFinPer() + ")" + " non gestito. Occorre installare la nuova versione del software.");

        }
      } // end gestione formalismi di DATA DI RIFERIMENTO B

      // The debit is only checked for presence here. No suggestion is attached to this error.
      if (isDefault(TipoRecord, "E_R01_C7", riga.getDebito())) {
        errore = new StrErroreF24('E', 4, TipoRecord, "E_R01_C7", riga.getDebito().trim());
        addError(errore, errors);
      }

    }
    // The outcome depends on the whole errors Vector, not just on what this row added. If the
    // caller passes a Vector that already holds errors, this returns false even when the row
    // itself is correct.
    if (errors.size() == 0) {
      return true;
    }
    return false;

  }


}
