package zallavo.BQJEP100.strutture;

/**
 * Errore di sistema: il controllo o la composizione del file non possono proseguire.
 */
public class CtrlSysException extends Exception {

  private static final long serialVersionUID = 1L;

  public CtrlSysException(String message) {
    super(message);
  }
}
