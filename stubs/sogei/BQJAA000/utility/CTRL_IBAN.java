package sogei.BQJAA000.utility;

import org.apache.commons.validator.routines.IBANValidator;

/**
 * Stand-in for the maker's IBAN check, handing the work on to commons-validator. The answer starts
 * with a status character, '0' when the IBAN is valid, and ends with a full stop.
 */
public class CTRL_IBAN {

  public String isCorrect(String iban) {
    if (iban != null && IBANValidator.getInstance().isValid(iban)) return "0IBAN corretto.";
    return "1coordinate bancarie (IBAN) non valide o incomplete.";
  }
}
