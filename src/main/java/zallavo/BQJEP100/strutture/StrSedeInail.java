package zallavo.BQJEP100.strutture;

/**
 * Sede INAIL: codice e descrizione.
 */
public class StrSedeInail extends StrEnte {

  public StrSedeInail(String record) {
    super(record);
  }
}
