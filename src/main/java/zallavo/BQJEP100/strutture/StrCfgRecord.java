package zallavo.BQJEP100.strutture;

/**
 * Base dei record delle tabelle di configurazione (.cfg): ogni riga contiene i campi nell'ordine
 * del record, ciascuno chiuso da ';'.
 */
public class StrCfgRecord {

  private boolean corretto = true;

  /* posizione del prossimo campo da leggere */
  private int pos = 0;

  /**
   * Restituisce il prossimo campo del record, senza spazi in testa e in coda. Un campo mancante
   * vale ""; se è obbligatorio, mancante o vuoto, il record risulta non corretto.
   */
  protected String getNextField(String record, boolean obbligatorio) {
    int end = record.indexOf(';', pos);
    String field = "";
    if (end != -1) {
      field = record.substring(pos, end).trim();
      pos = end + 1;
    }
    if (obbligatorio && field.length() == 0) corretto = false;
    return field;
  }

  public boolean isCorretto() {
    return corretto;
  }
}
