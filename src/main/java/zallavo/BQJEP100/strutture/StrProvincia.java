package zallavo.BQJEP100.strutture;

/**
 * Provincia: sigla, descrizione e i flag 'S'/'N' di validità nelle sezioni di riscossione e nella
 * sezione Enti Locali.
 */
public class StrProvincia extends StrCfgRecord {

  private String fieldSigla = null;
  private String fieldDescrizione = null;
  private String fieldRisco = null;
  private String fieldEntiLoc = null;

  public StrProvincia(String record) {
    super();
    this.fieldSigla = getNextField(record, true);
    this.fieldDescrizione = getNextField(record, true);
    this.fieldRisco = getNextField(record, true);
    this.fieldEntiLoc = getNextField(record, true);
  }

  public String getSigla() {
    return fieldSigla;
  }

  public boolean isRisco() {
    return fieldRisco.equals("S");
  }

  public boolean isEntiLoc() {
    return fieldEntiLoc.equals("S");
  }
}
