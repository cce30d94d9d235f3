/*
 * Wraps a formal field error in an exception. The constructor builds a StrErroreF24 from type,
 * code, record type, field and value, and adds the hint, which is also the message. getErrore
 * returns that record to whoever catches the exception.
 */
package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.strutture.StrErroreF24;

/**
 * Errore formale di un campo, rilevato da F24EPValidate.checkFormato.
 */
public class CtrlFieldException extends Exception {

  private static final long serialVersionUID = 1L;

  private StrErroreF24 errore;

  public CtrlFieldException(char tipo, int codice, String tipoRecord, String campo, String valore,
                            String suggerimento) {
    super(suggerimento);
    errore = new StrErroreF24(tipo, codice, tipoRecord, campo, valore);
    errore.addSuggerimenti(suggerimento);
  }

  public StrErroreF24 getErrore() {
    return errore;
  }
}
