/*
 * Holds one causale of another ente, parsed from a .cfg line by the field reader inherited from
 * StrCfgRecord.
 */
package zallavo.BQJEP100.strutture;

/**
 * Causale di un altro ente (INPDAP "0003", Regione Trentino "0004", ...).
 */
public class StrCausaleAltriEnti extends StrCfgRecord {

  private String fieldCodEnte = null;
  private String fieldCodCausale = null;
  private String fieldDescrizione = null;

  public StrCausaleAltriEnti(String record) {
    super();
    // Calls must follow the column order, since each one advances the shared read position; an
    // empty field marks the record incorrect.
    this.fieldCodEnte = getNextField(record, true);
    this.fieldCodCausale = getNextField(record, true);
    this.fieldDescrizione = getNextField(record, true);
  }

  public String getCodEnte() {
    return fieldCodEnte;
  }

  public String getCodCausale() {
    return fieldCodCausale;
  }

  public String getDescrizione() {
    return fieldDescrizione;
  }
}
