package zallavo.BQJEP100.strutture;

/**
 * Tributo della sezione Regioni: codice, descrizione e tipo periodo, otto caratteri: il formato
 * della colonna 5 seguito da quello della colonna 6.
 */
public class StrTributoRegioni extends StrCfgRecord {

  private String fieldCodTributo = null;
  private String fieldDescrizTributo = null;
  private String fieldTipoPeriodo = null;

  public StrTributoRegioni(String record) {
    super();
    this.fieldCodTributo = getNextField(record, true);
    this.fieldDescrizTributo = getNextField(record, true);
    this.fieldTipoPeriodo = getNextField(record, true);
  }

  public String getCodTributo() {
    return fieldCodTributo;
  }

  public String getDescrizTributo() {
    return fieldDescrizTributo;
  }

  public String getTipoPeriodo() {
    return fieldTipoPeriodo;
  }
}
