package zallavo.BQJEP100.strutture;

/**
 * Interrompe il controllo del pagamento indicato, che risulta scartato.
 */
public class BreakPagamException extends Exception {

  private static final long serialVersionUID = 1L;

  public BreakPagamException(int progPagam) {
    super("Controllo del pagamento n." + progPagam + " interrotto.");
  }
}
