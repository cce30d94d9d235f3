/*
 * Holds one payment row of the newer layout as seven fixed-width text fields that concatenate into
 * a 56-character line. A row is built blank or cut from a record at fixed offsets. Each setter
 * trims, right-pads with spaces and truncates its input, so every field keeps its width and
 * getString reproduces the layout the parsing constructor reads. DatiPagamentoEP stores these rows
 * and sums their debit strings with Long.parseLong, so the debit must stay a digit string.
 */
package zallavo.BQJEP100.strutture;

import sogei.BQJAA000.utility.Stringhe;

/**
 * La classe RigaF24EPV7 contiene al suo interno una riga di un f24 enti
 * pubblici per il nuovo formato.
 */
public class RigaF24EPV7 implements RigaF24EP {
	/**
	 * Widths 1+6+5+17+6+6+15 add up to 56. That is the length of getString's output and the
	 * minimum length the parsing constructor needs.
	 */
	private String fieldTipoRiga = null; // 1
  private String fieldCodTributo = null; // 6
  private String fieldCodEnte = null; // 5
  private String fieldElemIdent = null; // 17
  private String fieldRiferimentoA = null; // 6
  private String fieldRiferimentoB = null; // 6
  private String fieldDebito = new String(); // 15
  // Elenco di codici tributo, ciascuno racchiuso tra parentesi quadre.
  public static final String tributiL289 = "[8060][8065][8066][8067][8068][8069][8071][8072][8073][8074][8081][8090][8091][8092][8093][8094][8101][8102][8103][8104][8105][8106]";
  
  /**
   * Costruttore per creare una riga vuota.
   */
  @SuppressWarnings("unchecked")
  public RigaF24EPV7() {
    // Blank row: every text field is spaces at its full width and the debit is 15 zeros, which
    // Long.parseLong reads as 0 when the row is added to a payment.
    this.fieldTipoRiga = " ";
    this.fieldCodTributo = "      ";
    this.fieldCodEnte = "     ";
    this.fieldElemIdent = "                 ";
    this.fieldRiferimentoA = "      ";
    this.fieldRiferimentoB = "      ";
    this.fieldDebito = "000000000000000";
  }
  
  /**
   * Costruttore classico per classi di questo tipo che necessitano di un parsing.
   */
  @SuppressWarnings("unchecked")
  public RigaF24EPV7(String record) {
    // Offsets mirror getString: type at 0, tributo 1-7, ente 7-12, identifier 12-29, references
    // 29-35 and 35-41, and debit 41-56. A shorter record throws StringIndexOutOfBoundsException.
    this.fieldTipoRiga = record.substring(0, 1);
    this.fieldCodTributo = record.substring(1, 7);
    this.fieldCodEnte = record.substring(7, 12);
    this.fieldElemIdent = record.substring(12, 29);
    this.fieldRiferimentoA = record.substring(29, 35);
    this.fieldRiferimentoB = record.substring(35, 41);
    // The debit is stored as cut, with no digit check. If those 15 characters are not a number,
    // DatiPagamentoEP.addRiga and reCalc throw NumberFormatException when they parse it.
    this.fieldDebito = record.substring(41, 56);
  }
  
  @SuppressWarnings("unchecked")
  public String getCodTributo() {
    return fieldCodTributo;
  }
  
  @SuppressWarnings("unchecked")
  public void setCodTributo(String codTributo) {
    // Null becomes empty, and the value is trimmed, padded with spaces and cut to 6, e.g. "AB12"
    // gives "AB12  ".
    codTributo = (codTributo == null) ? "" : codTributo.trim();
    fieldCodTributo = codTributo + "      ";
    fieldCodTributo = fieldCodTributo.substring(0, 6);
  }
  
  @SuppressWarnings("unchecked")
  public String getCodEnte() {
    return fieldCodEnte;
  }
  
  @SuppressWarnings("unchecked")
  public void setCodEnte(String codEnte) {
    // Trimmed, padded and cut to 5 characters; null yields five spaces.
    fieldCodEnte = ((codEnte == null) ? "" : codEnte.trim()) + "     ";
    fieldCodEnte = fieldCodEnte.substring(0, 5);
  }
  
  @SuppressWarnings("unchecked")
  public String getDebito() {
    return fieldDebito;
  }
  
  @SuppressWarnings("unchecked")
  public void setDebito(long newDebito) {
    // Left-pads with zeros to 15 characters, e.g. 1250 gives "000000000001250"; only the rightmost
    // 15 characters are kept.
    fieldDebito = "000000000000000" + Long.toString(newDebito);
    fieldDebito = fieldDebito.substring(fieldDebito.length()-15);
  }
  
  /**
   * Permette l'assegnazione del valore debito come stringa.
   */
  @SuppressWarnings("unchecked")
  public void setDebito(String newDebito) {
    // Null, blank, or text rejected by Stringhe.isNumeric becomes 0, and the "0" prefix lets an
    // empty input parse.
    newDebito = "0" + ((newDebito == null) ? "" : newDebito.trim());
    if (!Stringhe.isNumeric(newDebito)) {
      newDebito = "0";
    }
    setDebito(Long.parseLong(newDebito));
  }
  
  /**
   * Restituisce la riga come stringa a lunghezza fissa.
   */
  @SuppressWarnings("unchecked")
  public String getString() {
      // No trailer is appended here, unlike the older row, so the result is exactly the 56
      // characters the string constructor parses back into the same fields.
      return this.fieldTipoRiga
      			 + this.fieldCodTributo
             + this.fieldCodEnte
             + this.fieldElemIdent
             + this.fieldRiferimentoA
             + this.fieldRiferimentoB
             + this.fieldDebito;
  }
  
  @SuppressWarnings("unchecked")
  public String getElemIdent() {
    return fieldElemIdent;
  }
  
  @SuppressWarnings("unchecked")
  public void setElemIdent(String elemIdent) {
    // Trimmed, padded with spaces and cut to 17 characters, so longer identifiers lose their tail.
    fieldElemIdent = ((elemIdent == null) ? "" : elemIdent.trim()) + "                 ";
    fieldElemIdent = fieldElemIdent.substring(0, 17);
  }
  
  @SuppressWarnings("unchecked")
  public String getRiferimentoA() {
    return fieldRiferimentoA;
  }
  
  @SuppressWarnings("unchecked")
  public void setRiferimentoA(String riferimentoA) {
    // Same trim, pad and cut, to 6 characters; null yields six spaces.
    fieldRiferimentoA = ((riferimentoA == null) ? "" : riferimentoA.trim()) + "      ";
    fieldRiferimentoA = fieldRiferimentoA.substring(0, 6);
  }
  
  @SuppressWarnings("unchecked")
  public String getRiferimentoB() {
    return fieldRiferimentoB;
  }
  
  @SuppressWarnings("unchecked")
  public void setRiferimentoB(String riferimentoB) {
    // Same 6-character rule as the first reference.
    fieldRiferimentoB = ((riferimentoB == null) ? "" : riferimentoB.trim()) + "      ";
    fieldRiferimentoB = fieldRiferimentoB.substring(0, 6);
  }
  
  @SuppressWarnings("unchecked")
  public String getTipoRiga() {
    return fieldTipoRiga;
  }
  
  @SuppressWarnings("unchecked")
  public void setTipoRiga(String tipoRiga) {
    // Only the first character of the trimmed value is kept, e.g. "AB" gives "A"; null or blank
    // gives a single space.
    fieldTipoRiga = (tipoRiga == null ? "" : tipoRiga.trim()) + " ";
    fieldTipoRiga = fieldTipoRiga.substring(0, 1);
  }
  
}
