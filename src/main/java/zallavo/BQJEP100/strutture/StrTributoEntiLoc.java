package zallavo.BQJEP100.strutture;

/**
 * Tributo della sezione Enti Locali: codice, descrizione, macro-tributo, gruppo del codice ente
 * (E, P o il gruppo dei comuni convenzionati) e tipo periodo, otto caratteri: il formato della
 * colonna 5 seguito da quello della colonna 6.
 */
public class StrTributoEntiLoc extends StrCfgRecord {

  private String fieldCodTributo = null;
  private String fieldDescrizTributo = null;
  private String fieldCodMacroTributo = null;
  private String fieldGruppo = null;
  private String fieldTipoPeriodo = null;

  public StrTributoEntiLoc(String record) {
    super();
    this.fieldCodTributo = getNextField(record, true);
    this.fieldDescrizTributo = getNextField(record, true);
    this.fieldCodMacroTributo = getNextField(record, true);
    this.fieldGruppo = getNextField(record, true);
    this.fieldTipoPeriodo = getNextField(record, true);
  }

  public String getCodTributo() {
    return fieldCodTributo;
  }

  public String getDescrizTributo() {
    return fieldDescrizTributo;
  }

  public String getCodMacroTributo() {
    return fieldCodMacroTributo;
  }

  public String getGruppo() {
    return fieldGruppo;
  }

  public String getTipoPeriodo() {
    return fieldTipoPeriodo;
  }
}
