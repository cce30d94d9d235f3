/*
 * Carries the layout of one record field: where it starts, how long it is, its type, the allowed
 * range and the error type for a formally bad value, plus section, description and print
 * placement.
 */
package zallavo.BQJEP100.strutture;

/**
 * Un campo del tracciato di un record: codice, posizione (a partire da 0), lunghezza, tipologia
 * ("AN" o "NU"), range dei valori ammessi, tipo dell'errore formale, sezione, descrizione e
 * attributi di stampa.
 */
public class StrField {

  private String codice;
  /**
   * With lunghezza, the field spans inizio through inizio+lunghezza-1; for example, inizio 10 and
   * lunghezza 5 cover characters 10 to 14.
   */
  private int inizio;
  private int lunghezza;
  private String tipologia;
  private String range;
  private char tipoErroreFormale;
  private String sezione;
  private String descrizione;
  private int printY;
  private int printX;
  private int printFontSize;
  private String printFormat;

  /**
   * Arguments are stored without validation, so a negative offset or a null tipologia passes
   * through unchanged.
   */
  public StrField(String codice, int inizio, int lunghezza, String tipologia, String range,
                  char tipoErroreFormale, String sezione, String descrizione, int printY,
                  int printX, int printFontSize, String printFormat) {
    this.codice = codice;
    this.inizio = inizio;
    this.lunghezza = lunghezza;
    this.tipologia = tipologia;
    this.range = range;
    this.tipoErroreFormale = tipoErroreFormale;
    this.sezione = sezione;
    this.descrizione = descrizione;
    this.printY = printY;
    this.printX = printX;
    this.printFontSize = printFontSize;
    this.printFormat = printFormat;
  }

  public String getCodice() {
    return codice;
  }

  public int getInizio() {
    return inizio;
  }

  public int getLunghezza() {
    return lunghezza;
  }

  public String getTipologia() {
    return tipologia;
  }

  public String getRange() {
    return range;
  }

  public char getTipoErroreFormale() {
    return tipoErroreFormale;
  }

  public String getSezione() {
    return sezione;
  }

  public String getDescrizione() {
    return descrizione;
  }

  public int getPrintY() {
    return printY;
  }

  public int getPrintX() {
    return printX;
  }

  public int getPrintFontSize() {
    return printFontSize;
  }

  public String getPrintFormat() {
    return printFormat;
  }

  /**
   * Only range, error type and description have setters, so every other attribute stays as the
   * constructor set it.
   */
  public void setRange(String range) {
    this.range = range;
  }

  public void setTipoErroreFormale(char tipoErroreFormale) {
    this.tipoErroreFormale = tipoErroreFormale;
  }

  public void setDescrizione(String descrizione) {
    this.descrizione = descrizione;
  }
}
