/*
 * Holds one payment row of the older layout as fixed-width text fields that concatenate into a
 * 46-character line. A row is either built blank, with spaces and zero digits, or cut from an
 * existing record at fixed offsets. Each setter then trims its input and pads or truncates it back
 * to the field's width, so getString keeps the same layout whichever way a row was built. The
 * debit is kept as a 15-digit zero-padded string so it can be parsed back into a number.
 */
package zallavo.BQJEP100.strutture;

import sogei.BQJAA000.utility.Stringhe;

/**
 * La classe RigaF24EPV6 contiene al suo interno una riga di un f24 enti pubblici.
 */
public class RigaF24EPV6 implements RigaF24EP {
	/**
	 * Each field holds exactly the width noted beside it, and getString relies on these widths to
	 * keep the 31-character prefix aligned.
	 */
	private String fieldCodTributo = null; // 4
  private String fieldCodEnte = null; // 4
  private String fieldRatRegProv = null; // 4
  private String fieldAnnoRif = null; // 4
  private String fieldDebito = new String(); // 15
  
  
  /**
   * Costruttore per creare una riga vuota.
   */
  @SuppressWarnings("unchecked")
  public RigaF24EPV6() {
    // Blank row: code fields are spaces and the year and debit are all zeros, so getString still
    // yields the full fixed-width line.
    this.fieldCodTributo = "    ";
    this.fieldCodEnte = "    ";
    this.fieldRatRegProv = "    ";
    this.fieldAnnoRif = "0000";
    this.fieldDebito = "000000000000000";
  }
  
  /**
   * Costruttore classico per classi di questo tipo che necessitano di un parsing.
   */
  @SuppressWarnings("unchecked")
  public RigaF24EPV6(String record) {
    // Cuts at offsets 0, 4, 8, 12 and 16, ending at 31, so a record shorter than 31 characters
    // throws StringIndexOutOfBoundsException. Anything past 31, such as the zero block getString
    // appends, is ignored.
    this.fieldCodTributo = record.substring(0, 4);
    this.fieldCodEnte = record.substring(4, 8);
    this.fieldRatRegProv = record.substring(8, 12);
    this.fieldAnnoRif = record.substring(12, 16);
    this.fieldDebito = record.substring(16, 31);
  }
  
  @SuppressWarnings("unchecked")
  public String getCodTributo() {
    return fieldCodTributo;
  }
  
  @SuppressWarnings("unchecked")
  public void setCodTributo(String codTributo) {
    // Null becomes empty, and the value is trimmed, right-padded with spaces and cut to 4, e.g. "
    // AB" gives "AB  " and "ABCDEF" gives "ABCD".
    codTributo = (codTributo == null) ? "" : codTributo.trim();
    fieldCodTributo = codTributo + "    ";
    fieldCodTributo = fieldCodTributo.substring(0, 4);
  }
  
  @SuppressWarnings("unchecked")
  public String getCodEnte() {
    return fieldCodEnte;
  }
  
  @SuppressWarnings("unchecked")
  public void setCodEnte(String codEnte) {
    // Same trim, pad and cut to 4 characters as setCodTributo; null yields four spaces.
    fieldCodEnte = ((codEnte == null) ? "" : codEnte.trim()) + "    ";
    fieldCodEnte = fieldCodEnte.substring(0, 4);
  }
  
  @SuppressWarnings("unchecked")
  public String getRatRegProv() {
    return fieldRatRegProv;
  }
  
  @SuppressWarnings("unchecked")
  public void setRateazione(int rata, int rate) {
    // Each number is left-padded with zeros and only its last two characters are kept, e.g. rata 3
    // and rate 12 give "0312", while 123 would keep only "23".
    String sRata = "00" + rata;
    String sRate = "00" + rate;
    
    fieldRatRegProv = sRata.substring(sRata.length()-2);
    fieldRatRegProv += sRate.substring(sRate.length()-2);
  }
  
  /**
   * Permette l'inseriento di una riga formato T (es: AT01).
   */
  @SuppressWarnings("unchecked")
  public void setRateFormatoT(String codice) {
    // Left-pads the trimmed code with zeros to 4 characters, e.g. "AT01" stays "AT01" and "5"
    // becomes "0005". A null, blank or all-zero code is stored as four spaces, as in a blank row.
    codice = "0000" + ((codice == null) ? "" : codice.trim());
    codice = codice.substring(codice.length()-4);
    fieldRatRegProv = (codice.equals("0000") ? "    " : codice);
  }
  
  @SuppressWarnings("unchecked")
  public String getAnnoRif() {
    return fieldAnnoRif;
  }
  
  @SuppressWarnings("unchecked")
  public void setAnnoRif(int newAnno) {
    // Keeps the last four characters after zero-padding, e.g. 99 gives "0099" and 12345 gives
    // "2345".
    fieldAnnoRif = "0000" + Integer.toString(newAnno);
    fieldAnnoRif = fieldAnnoRif.substring(fieldAnnoRif.length()-4);
  }
  
  /**
   * Permette l'inserimento del valore come stringa.
   */
  @SuppressWarnings("unchecked")
  public void setAnnoRif(String newAnno) {
    // The leading "0" makes a null or blank input parse as 0. Anything Stringhe.isNumeric rejects
    // also falls back to a year of 0000.
    newAnno = "0" + ((newAnno == null) ? "" : newAnno.trim());
    if (!Stringhe.isNumeric(newAnno)) {
      newAnno = "0000";
    }
    setAnnoRif(Integer.parseInt(newAnno));
  }
  
  @SuppressWarnings("unchecked")
  public String getDebito() {
    return fieldDebito;
  }
  
  @SuppressWarnings("unchecked")
  public void setDebito(long newDebito) {
    // Zero-pads to 15 characters and keeps the rightmost 15, e.g. 1250 gives "000000000001250";
    // longer values lose their leading digits.
    fieldDebito = "000000000000000" + Long.toString(newDebito);
    fieldDebito = fieldDebito.substring(fieldDebito.length()-15);
  }
  
  /**
   * Permette l'assegnazione del valore debito come stringa.
   */
  @SuppressWarnings("unchecked")
  public void setDebito(String newDebito) {
    // A null or blank string becomes "0", and text Stringhe.isNumeric rejects is treated as zero
    // before the numeric setter pads it.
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
    // Output is 4+4+4+4+15 = 31 characters of fields followed by a constant 15-zero block, 46 in
    // all.
    return this.fieldCodTributo
           + this.fieldCodEnte
           + this.fieldRatRegProv
           + this.fieldAnnoRif
           + this.fieldDebito
           + "000000000000000";
  }
  
}
