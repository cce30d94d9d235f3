package zallavo.BQJEP100.strutture;

/**
 * Tributo della sezione Erario: codice, descrizione, tipo periodo (otto caratteri: il formato
 * della colonna 5 seguito da quello della colonna 6) e i flag 'S'/'N' che chiedono il codice
 * ufficio e il codice atto.
 */
public class StrTributoErario extends StrCfgRecord {

  private String fieldCodTributo = null;
  private String fieldDescrizTributo = null;
  private String fieldTipoPeriodo = null;
  private String fieldCodUfficio = null;
  private String fieldCodAtto = null;

  public StrTributoErario(String record) {
    super();
    this.fieldCodTributo = getNextField(record, true);
    this.fieldDescrizTributo = getNextField(record, true);
    this.fieldTipoPeriodo = getNextField(record, true);
    this.fieldCodUfficio = getNextField(record, true);
    this.fieldCodAtto = getNextField(record, true);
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

  public boolean withCodUfficio() {
    return fieldCodUfficio.equals("S");
  }

  public boolean withCodAtto() {
    return fieldCodAtto.equals("S");
  }
}
