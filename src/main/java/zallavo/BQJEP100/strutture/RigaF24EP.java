/*
 * Shared contract for payment rows: fixed-width debit text, set from a long.
 */
package zallavo.BQJEP100.strutture;

public interface RigaF24EP {
  public abstract String getDebito();
  
  public abstract void setDebito(long newDebito);
}
