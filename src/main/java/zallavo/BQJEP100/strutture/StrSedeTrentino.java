package zallavo.BQJEP100.strutture;

/**
 * Sede della Regione Trentino (fondi pensione): codice e descrizione.
 */
public class StrSedeTrentino extends StrEnte {

  public StrSedeTrentino(String record) {
    super(record);
  }
}
