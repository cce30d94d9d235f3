package zallavo.BQJEP100.strutture;

/**
 * Voce di una tabella di codici e descrizioni (enti, regioni, uffici, ...).
 */
public class StrEnte extends StrCfgRecord {

  private String fieldCodice = null;
  private String fieldDescrizione = null;

  public StrEnte(String record) {
    super();
    this.fieldCodice = getNextField(record, true);
    this.fieldDescrizione = getNextField(record, true);
  }

  public String getCodice() {
    return fieldCodice;
  }

  public String getDescrizione() {
    return fieldDescrizione;
  }
}
