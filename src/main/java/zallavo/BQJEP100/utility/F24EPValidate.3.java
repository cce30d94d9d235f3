package zallavo.BQJEP100.utility;
import zallavo.BQJEP100.config.ListaComuni;
import zallavo.BQJEP100.config.ListaEntiLocali;
import zallavo.BQJEP100.config.ListaEntiT3;
import zallavo.BQJEP100.config.ListaProvincie;
import zallavo.BQJEP100.config.ListaRegioni;
import zallavo.BQJEP100.config.ListaTributiEP;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPV6;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;
import zallavo.BQJEP100.strutture.StrTributoEP;

import java.io.IOException;
import java.util.Vector;
import sogei.BQJAA000.utility.Stringhe;

public class F24EPValidate {
  private FileF24EP F24 = null;

  /***************************************************************/
  /** INIZIO SEZIONE DI VALIDAZIONE DEL RECORD 'Z'              **/
  /***************************************************************/

  /**
   * Controllo che la formattazione dei vari campi del record 'Z' sia corretta
   */
  private boolean isRecZ_FormaliOK(int prRec, Vector<StrErroreF24> errors) throws CtrlSysException {
    boolean isOK = true;
    // Every field defined for record Z is checked for format. A format error is tagged with the
    // record's progressive number before it is stored.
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
        // Only 'E' and 'S' errors make the record fail. Errors of other types are still reported.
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
    StrErroreF24 errore = null;
    int nPagam = F24.getNumeroPagamenti();

    // estraggo il numero di record V e M effettivamente presenti
    int nRecV = 0;
    // Payments are indexed from 1 to nPagam inclusive. Their V records are summed to give the
    // expected N_REC_V.
    for (int np=1; np<=nPagam; np++) {
      nRecV += F24.getPagamento(np).getNumRecV();
    }

    // confronto il campo N_REC_V della Z
    int numero = 0;
    String strNRecV = "";
    try {
      strNRecV = getContenutoCampo(0,0,"Z","N_REC_V");
      numero = Integer.parseInt(strNRecV);
    }
    catch(NumberFormatException e) { numero = -1; }
    if (numero != nRecV) {
      errore = new StrErroreF24('E',5,"Z","N_REC_V",strNRecV);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti(new StringBuilder("indicare il numero di Modelli F24 (Record V) presenti nel file (valore atteso ").append(nRecV).append(")").toString());
      addError(errore,errors);
    }

    // confronto il campo N_REC_M della Z
    String strNRecM = "";
    try {
      strNRecM = getContenutoCampo(0,0,"Z","N_REC_M");
      numero = Integer.parseInt(strNRecM);
    }
    catch(NumberFormatException e) { numero = -1; }
    if (numero != nPagam) {
      errore = new StrErroreF24('E',5,"Z","N_REC_M",strNRecM);
      errore.setProgRecord(prRec);
      errore.addSuggerimenti(new StringBuilder("indicare il numero di Pagamenti (Record M) presenti nel file (valore atteso ").append(nPagam).append(")").toString());
      addError(errore,errors);
    }
  }

 /** INIZIO SEZIONE DI VALIDAZIONI PARTE RECORD V **/

  /**
   * Controllo della correttezza di una riga del recordo 'V' (versione V6)
   */
  public static boolean isRigaV6OK(int nR, RigaF24EPV6 riga, String ddMMyyyy, Vector<StrErroreF24> vErrors)
  throws CtrlSysException {
    // Errors are gathered locally first. The final loop can then decide the result from their
    // types and still pass every one of them to the caller.
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
    // Pads the row number to two digits for field names: 3 gives "003", then "03"; 12 gives
    // "0012", then "12". Values of 100 or more keep only their last two digits, so 105 becomes
    // "05".
    String numRiga = new StringBuilder("00").append(nR).toString();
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
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C5",riga.getDebito(),errors))
        addSuggerimentiOnLastError("in assenza di 'Codice Tributo'",errors);

      for (int i=0;i<errors.size();i++)
        vErrors.addElement(errors.elementAt(i));

      // In the blank-tributo branch, any error of any type fails the row. The final loop fails the
      // row only on 'E' or 'S' errors.
      if (errors.size() == 0)
        return true;
      else
        return false;
    }

    // controllo che il tributo sia previsto nella 'Tabella Tributi Enti Pubblici'
    try {
      // An unknown tributo is written straight into vErrors and ends the check. The local list is
      // still empty at this point, so nothing collected earlier is lost. The later checks cannot
      // run without strTrib.
      strTrib = ListaTributiEP.getTributo(riga.getCodTributo());
      if (strTrib == null) {
        errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C1",riga.getCodTributo());
        errore.addSuggerimenti("indicare un codice valido (v. Tabella Tributi Enti Pubblici)");
        addError(errore,vErrors);
        return false;
      }
    }
    catch(IOException e) {
      // A missing or unreadable table aborts the whole validation with CtrlSysException instead of
      // producing a row error.
      throw new CtrlSysException("Tabella TRIBUTI ENTI PUBBLICI non valida o inesistente, ripetere l'installazione del software.");
    }

    // controllo che il codice ente sia coerente con il gruppo del tributo
    // - 'E' se il tributo è della categoria enti locali
    // - 'P' se il tributo è della categoria province
    // - 'R' se il tributo è della categoria regioni
    // - '0' il codice ente deve essere nullo
    // altrimenti il codice ente deve essere un comune coerente con il gruppo
    try {
      // Groups E, P and R are matched case-insensitively, and the entity code is trimmed before
      // lookup. Group "0" and the other group letters are matched exactly.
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
        // For group "0" the entity code must be blank. The suggestion names the tributo that
        // forbids it.
        if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C2",riga.getCodEnte(),errors))
          addSuggerimentiOnLastError(new StringBuilder("l'uso corretto del Tributo '").append(riga.getCodTributo()).append("' non prevede l'indicazione dell'attributo in oggetto").toString(), errors);
      }
      else {
        // si tratta di un tributo di carattere locale (altro gruppo per il codice ente)
        // controllare l'esistenza e la correttezza del comune
        if (ListaComuni.getComuneXGruppo(strTrib.getGruppo(),riga.getCodEnte()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C2",riga.getCodEnte());
          String gruppo = strTrib.getGruppo();
          // The label is appended right after the tributo code in the suggestion, for example the
          // code followed by "(TARSU)". Groups other than F, G and H add no label.
          if (gruppo.equals("F"))      gruppo = "(TARSU)";
          else if (gruppo.equals("G")) gruppo = "(TOSAP)";
          else if (gruppo.equals("H")) gruppo = "(ISOP)";
          else                         gruppo = "";
          errore.addSuggerimenti(new StringBuilder("Indicare un COMUNE ITALIANO coerente con il tributo ").append(strTrib.getCodTributo()).append(gruppo).append(" indicato (v. Tabella Pagamenti di Imposte Comunali)").toString());
          addError(errore,errors);
        }
      }
    }
    catch(IOException e) {
      throw new CtrlSysException("Tabella dei 'COMUNI ITALIANI' non valida o inesistente, ripetere l'installazione del software.");
    }

    // The tributo's year and installment formats decide how C4 and C3 are checked below. A format
    // not listed leaves that field unchecked.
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
      // A zero-filled C3 counts as blank here, so "0000" passes the not-filled check for tributes
      // whose installment format is "0000".
      if (rate.equals("0000")) rate = "    ";

      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C3",rate,errors))
        addSuggerimentiOnLastError(new StringBuilder("l'uso corretto del Tributo '").append(riga.getCodTributo()).append("' non prevede l'indicazione dell'attributo in oggetto").toString(),errors);
    }
    else if (formatoRate.equals("00MM")) {
      // The "00" prefix is checked before the numeric test, so a value like "01AB" gets the format
      // message rather than the numeric one.
      if (!riga.getRatRegProv().substring(0, 2).equals("00")) {
        errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
        errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato 00MM, dove MM rappresenta il progressivo numerico del mese di riferimento").toString());
        addError(errore,errors);
      }
      else if (!Stringhe.isNumeric(riga.getRatRegProv())) {
        errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
        errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato numerico 00MM").toString());
        addError(errore,errors);
      }
      else {
        int filler = Integer.parseInt(riga.getRatRegProv().substring(0, 2));
        int nRR = Integer.parseInt(riga.getRatRegProv().substring(2, 4));
        // MM must be a month from 1 to 12. "0013" and "0000" are rejected.
        if (filler != 0 || nRR < 1 || nRR>12) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato numerico 00MM, dove il numero MM rappresenta in valore numerico del Mese al quale si riferisce il versamento").toString());
          addError(errore,errors);
        }
      }
    }
    else if (formatoRate.equals("NNMM")) {
      if (!Stringhe.isNumeric(riga.getRatRegProv())) {
        errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
        errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato numerico NNMM").toString());
        addError(errore,errors);
      }
      else {
        int nRA = Integer.parseInt(riga.getRatRegProv().substring(0,2));
        int nRR = Integer.parseInt(riga.getRatRegProv().substring(2,4));
        // NN is the installment number and MM the total number of installments. "0203" passes;
        // "0302" and "0003" are rejected.
        if (nRA == 0 || nRR == 0 || nRA>nRR) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato numerico NNMM, dove il numero NN deve essere maggiore di ZERO e minore o uguale al valore MM").toString());
          addError(errore,errors);
        }
      }
    }
    else if (formatoRate.equals("00T0")) { // controllare la correttezza del codice regione
      try {
        if (!riga.getRatRegProv().substring(0,2).equals("00")) {
          errore = new StrErroreF24('E',2,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato 00T0, dove T0 è un CODICE valido (v. Tabella T0 Regioni e Province Autonome)").toString());
          addError(errore,errors);
        }
        else if (ListaRegioni.getRegione(riga.getRatRegProv().substring(2,4)) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un CODICE REGIONE valido (v. Tabella Regioni)").toString());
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
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore nel formato 00T2, dove T2 è una SIGLA PROVINCIA valida (v. Tabella Province)").toString());
          addError(errore,errors);
        }
        else if (ListaProvincie.getProvRisco(riga.getRatRegProv().substring(2,4)) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di una SIGLA PROVINCIA valida (v. Tabella Province)").toString());
          addError(errore,errors);
        }
      }
      catch(IOException e) {
        throw new CtrlSysException("Tabella PROVINCE non valida o inesistente, ripetere l'installazione del software.");
      }
    }
    else if (formatoRate.equals("00T3")) { // controllare la correttezza del campo ente territoriale
      try {
        // For "00T3" the whole four-character field is the entity code, and there is no "00"
        // prefix check.
        if (ListaEntiT3.getEnte(riga.getRatRegProv()) == null) {
          errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C3",riga.getRatRegProv());
          errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un CODICE ENTE TERRITORIALE valido (v. Tabella T3)").toString());
          addError(errore,errors);
        }
      }
      catch(IOException e) {
        throw new CtrlSysException("Tabella ENTI-T3 non valida o inesistente, ripetere l'installazione del software.");
      }
    }

    // se per il tributo l'anno di riferimento NON E' PREVISTO
    if (formatoAnno.equals("0000")) { // non deve essere valorizzato
      if (!verificaNonValorizzato("V6","E_R"+numRiga+"_C4",riga.getAnnoRif(),errors))
        addSuggerimentiOnLastError(new StringBuilder("per un uso corretto del Tributo '").append(riga.getCodTributo()).append("'").toString(),errors);
    }
    // se per il tributo l'anno di riferimento E' PREVISTO
    else if (formatoAnno.equals("AAAA")) {
      // l'anno E' PREVISTO ma il campo è nullo quindi errore
      if (isDefault("V6","E_R"+numRiga+"_C3",riga.getAnnoRif())) {
        errore = new StrErroreF24('E',4,"V6","E_R"+numRiga+"_C4",riga.getAnnoRif());
        errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("'").toString());
        addError(errore,errors);
      }
      else if (riga.getAnnoRif().compareTo("1985") < 0 ||
               riga.getAnnoRif().compareTo(ddMMyyyy.substring(4,8)) > 0) {
        errore = new StrErroreF24('E',5,"V6","E_R"+numRiga+"_C4",riga.getAnnoRif());
        errore.addSuggerimenti(new StringBuilder("l'utilizzo del Tributo '").append(riga.getCodTributo()).append("', prevede l'indicazione di un valore compreso tra il 1985 ed il ").append(ddMMyyyy.substring(4,8)).toString());
        addError(errore,errors);
      }
    }

    // controllare che il campo non risulti nullo
    if (isDefault("V6","E_R"+numRiga+"_C6",riga.getDebito())) {
      // The amount must always be filled (error code 4). This check runs even when earlier fields
      // of the row already failed.
      errore = new StrErroreF24('E',4,"V6","E_R"+numRiga+"_C6",riga.getDebito());
      addError(errore,errors);
    }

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
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();

    String numRiga = "00" + nR;
    numRiga = numRiga.substring(numRiga.length()-2);
    // The row type selects the section validator. Each validator adds its findings to the local
    // list, and the final loop decides the result.
    String sezione = riga.getTipoRiga();

    if (sezione.equals("F"))      isRigaErarioOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("I")) isRigaInpsOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("R")) isRigaRegioniOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("S")) isRigaEntiOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("N")) isRigaInailOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("Q")) isRigaInpdapOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals("W")) isRigaFondoTrentinoOK("V7", riga, ddMMyyyy, errors);
    else if (sezione.equals(" ")) { // riga senza 'Tipo Riga': gli altri campi devono essere nulli
      // Values are trimmed first, so a field of spaces only counts as not filled.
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
}
