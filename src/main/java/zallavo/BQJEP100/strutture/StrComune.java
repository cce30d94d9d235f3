package zallavo.BQJEP100.strutture;

/**
 * Comune: codice catastale, descrizione e gruppi delle convenzioni a cui aderisce (ad esempio
 * "FGH" per TARSU, TOSAP e ISOP).
 */
public class StrComune extends StrCfgRecord {

  private String fieldCodice = null;
  private String fieldDescrizione = null;
  private String fieldGruppi = null;

  public StrComune(String record) {
    super();
    this.fieldCodice = getNextField(record, true);
    this.fieldDescrizione = getNextField(record, true);
    this.fieldGruppi = getNextField(record, false);
  }

  public String getCodice() {
    return fieldCodice;
  }

  public boolean isInGruppo(String gruppo) {
    return gruppo.length() > 0 && fieldGruppi.indexOf(gruppo) != -1;
  }
}
