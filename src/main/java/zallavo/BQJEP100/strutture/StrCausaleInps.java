/*
 * Holds one INPS causal-code configuration entry made of six text values. The string constructor
 * fills them by calling getNextField, inherited from StrCfgRecord, on the same record in the order
 * codice, FormatMatr, FormatIniPer, FormatFinPer, FlagCompen, Descrizione. toString writes them
 * back in that same order, each followed by ";". The setters store values as given, without
 * padding or checks.
 */
package zallavo.BQJEP100.strutture;

/**
 * Informazioni relative ad un codice CAUSALE INPS.
 */
public class StrCausaleInps extends StrCfgRecord{
	/**
	 * All six fields stay null after the no-arg constructor, and toString then writes the text
	 * "null" for each.
	 */
	private String fieldCodice = null;
  private String fieldFormatMatr = null;
  private String fieldFormatIniPer = null;
  private String fieldFormatFinPer = null;
  private String fieldFlagCompen = null;
  private String fieldDescrizione = null;

	public StrCausaleInps(){
  	super();
  }
  
  /**
   * Istanzia una nuova stringa causale inps inizializzando le relative proprietà
   * con i valori prelevati dalla stringa.
   * Le informazioni sono memorizzate all'interno di caratteri ";".
   */ 
  public StrCausaleInps(String record){
  	super();
    // Fields are read in the same order toString writes them; only the FormatMatr read passes
    // false as the second argument.
    this.fieldCodice = getNextField(record, true);
    this.fieldFormatMatr = getNextField(record, false);
    // An empty FormatMatr is replaced by a single space, so toString writes " " rather than
    // nothing between its separators.
    if (this.fieldFormatMatr.equals("")) this.fieldFormatMatr = " ";
    this.fieldFormatIniPer = getNextField(record, true);
    this.fieldFormatFinPer = getNextField(record, true);
    this.fieldFlagCompen = getNextField(record, true);
    this.fieldDescrizione = getNextField(record, true);
  }
  
  public String getCodice(){
  	return this.fieldCodice;
  }
  
  public String getDescrizione(){
  	return this.fieldDescrizione;
  }
  
  public String getFormatFinPer(){
  	return this.fieldFormatFinPer;
  }
  
  public String getFormatIniPer(){
  	return this.fieldFormatIniPer;
  }
  
  public String getFormatMatr(){
  	return this.fieldFormatMatr;
  }
  
  public void setCodice(String newCodice){
  	this.fieldCodice = newCodice;
  }
  
  public void setDescrizione(String newDescrizione){
  	this.fieldDescrizione = newDescrizione;
  }
  
  public void setFormatFinPer(String newFormatFinPer){
  	this.fieldFormatFinPer = newFormatFinPer;
  }
  
  public void setFormatIniPer(String newFormatIniPer){
  	this.fieldFormatIniPer = newFormatIniPer;
  }
  
  public void setFormatMatr(String newFormatMatr){
  	this.fieldFormatMatr = newFormatMatr;
  }

	public String getFieldFlagCompen() {
		return fieldFlagCompen;
	}

	public void setFieldFlagCompen(String flagCompen) {
		this.fieldFlagCompen = flagCompen;
	}

  /**
   * Prepara la stringa causale inps.
   */
  public String toString(){
  	// Every field, including the last, is followed by ";", so six values give six separators.
  	return this.fieldCodice + ";"
           + this.fieldFormatMatr + ";"
           + this.fieldFormatIniPer + ";"
           + this.fieldFormatFinPer + ";"
           + this.fieldFlagCompen + ";"
           + this.fieldDescrizione + ";";
  }
}
