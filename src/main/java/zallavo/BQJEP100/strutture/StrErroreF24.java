/*
 * Builds one line of the check report and renders it in toString. Free text is printed as is, and
 * other 'I' lines map their code to a fixed layout line. 'W' and 'E' entries combine the location
 * counters, the field and section names looked up in F24EPStruttura, the value, the meaning of the
 * code and any suggestions.
 */
package zallavo.BQJEP100.strutture;

/**
 * Una riga del resoconto dei controlli. Le segnalazioni di tipo 'W' (attenzione) ed 'E' (errore)
 * dicono dove si trovano, quale campo riguardano, il valore, il significato del codice e i
 * suggerimenti; quelle di tipo 'I' sono righe di impaginazione o testo libero.
 */
public class StrErroreF24 {

  /**
   * Border line printed for info codes 1 and 12.
   */
  private static final String BORDO = "********************************************************************************";

  private char tipo;
  private int codice;
  private String tipoRecord = "";
  private String campo = "";
  private String valore = "";
  /**
   * Null unless the free-text constructor set it; a non-null value overrides every other rendering
   * in toString.
   */
  private String testo = null;
  /**
   * Comma-separated list built up by addSuggerimenti.
   */
  private String suggerimenti = "";
  /**
   * Location counters: zero means unset, and that part is left out of the output.
   */
  private int progPagam = 0;
  private int progModello = 0;
  private int progRiga = 0;
  private int progRecord = 0;

  public StrErroreF24(char tipo, int codice, String tipoRecord, String campo, String valore) {
    this.tipo = tipo;
    this.codice = codice;
    this.tipoRecord = tipoRecord;
    this.campo = campo;
    this.valore = valore;
  }

  /**
   * Record, field and value keep their empty defaults here.
   */
  public StrErroreF24(char tipo, int codice) {
    this.tipo = tipo;
    this.codice = codice;
  }

  /**
   * Riga di testo libero, di tipo 'I'.
   */
  public StrErroreF24(String testo) {
    this.tipo = 'I';
    this.testo = testo;
  }

  public char getTipo() {
    return tipo;
  }

  public void addSuggerimenti(String suggerimento) {
    // Null or empty suggestions are ignored, and a separator goes only before the second and later
    // ones; adding "a" then "b" gives "a, b".
    if (suggerimento == null || suggerimento.length() == 0) return;
    suggerimenti += (suggerimenti.length() > 0 ? ", " : "") + suggerimento;
  }

  public void setProgPagam(int progPagam) {
    this.progPagam = progPagam;
  }

  public void setProgModello(int progModello) {
    this.progModello = progModello;
  }

  public void setProgRiga(int progRiga) {
    this.progRiga = progRiga;
  }

  public void setProgRecord(int progRecord) {
    this.progRecord = progRecord;
  }

  /**
   * Significato del codice per le segnalazioni di tipo 'W' ed 'E'.
   */
  private String getDescCodice() {
    switch (codice) {
    case 1:
      return "data di versamento precedente alla data odierna";
    case 2:
      return "valore formalmente errato";
    case 3:
      return "valore indicato dove il campo deve restare vuoto";
    case 4:
      return "dato obbligatorio non indicato";
    case 5:
      return "valore non congruente con la tabella di riferimento o con altri dati";
    case 10:
      // Code 10 means different things for warnings and errors, so the type decides the text.
      return (tipo == 'W') ? "data di versamento oltre 180 giorni dalla data odierna" : "carattere non ammesso";
    default:
      // Unknown codes fall back to a numbered text.
      return "anomalia n." + codice;
    }
  }

  /**
   * Testo delle righe di tipo 'I' senza testo libero.
   */
  private String getDescInfo() {
    switch (codice) {
    case 1:
    case 12:
      return BORDO;
    case 3:
      return "ESITO DEI CONTROLLI";
    case 5:
      return "|   Pagamento ACCETTATO con le segnalazioni sopra riportate";
    case 6:
      return "|   Pagamento SCARTATO per gli errori sopra riportati";
    case 7:
      return "+==============================================================================+";
    case 15:
      return "ESITO POSITIVO";
    case 16:
      return "ESITO NEGATIVO";
    case 999:
      return "*** Controlli interrotti: il file contiene troppi errori o errori bloccanti. ***";
    default:
      // Unknown info codes print as an empty line.
      return "";
    }
  }

  public String toString() {
    if (testo != null) return testo;
    // Any type other than 'W' or 'E' goes through the info table.
    if (tipo != 'W' && tipo != 'E') return getDescInfo();
    String dove = "";
    // With progPagam 2 and progRecord 5 and the other counters zero, this gives ", pagamento n.2,
    // record n.5".
    if (progPagam > 0) dove += ", pagamento n." + progPagam;
    if (progModello > 0) dove += ", modello n." + progModello;
    if (progRiga > 0) dove += ", riga n." + progRiga;
    if (progRecord > 0) dove += ", record n." + progRecord;
    String sezione = F24EPStruttura.getDescSezione(tipoRecord, campo);
    // The section is appended only when the lookup returns a non-empty name.
    return ((tipo == 'W') ? "ATTENZIONE" : "ERRORE") + dove + " - Record " + tipoRecord
        + "\n   Campo " + F24EPStruttura.getDescField(tipoRecord, campo)
        + (sezione.length() > 0 ? " della " + sezione : "")
        + ": valore '" + valore + "', " + getDescCodice()
        + (suggerimenti.length() > 0 ? "\n   Suggerimento: " + suggerimenti : "");
  }
}
