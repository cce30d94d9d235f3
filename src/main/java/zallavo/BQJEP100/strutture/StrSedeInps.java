package zallavo.BQJEP100.strutture;

/**
 * Sede INPS: codice e descrizione.
 */
public class StrSedeInps extends StrEnte {

  public StrSedeInps(String record) {
    super(record);
  }
}
