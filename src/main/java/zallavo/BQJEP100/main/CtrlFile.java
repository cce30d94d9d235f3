package zallavo.BQJEP100.main;

import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.utility.F24EPValidate;

import java.util.Vector;

/**
 * Controlla un file F24 Enti Pubblici e ne stampa il resoconto. Il codice di uscita è quello di
 * F24EPValidate: 0 file valido, 4 valido con segnalazioni, 8 scartato, 16 errore di sistema.
 */
public class CtrlFile {

  /* percentuale di avanzamento del controllo in corso, da 0 a 100 */
  private static int percentuale = 0;

  public static int getPercentuale() {
    return percentuale;
  }

  public static void refreshPercentuale(long totale, long parziale) {
    percentuale = (int) Math.round((double) parziale * 100.0 / (double) totale);
  }

  /**
   * Legge e controlla il file indicato e restituisce il resoconto con l'esito finale in testa.
   */
  public static Vector<StrErroreF24> controlla(String fileName) throws CtrlSysException {
    refreshPercentuale(100, 0);
    FileF24EP file = new FileF24EP(fileName);
    // la lettura vale il 20%, i controlli il restante 80%
    refreshPercentuale(100, 20);
    F24EPValidate validate = new F24EPValidate(file);
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
    validate.controlla(errors);
    validate.setEsitoFinale(errors);
    refreshPercentuale(100, 100);
    return errors;
  }

  public static void main(String[] args) {
    if (args.length != 1) {
      System.out.println("Uso: java -jar bqjep100.jar FILE");
      System.out.println("Controlla il file F24 Enti Pubblici FILE e ne stampa il resoconto.");
      System.exit(F24EPValidate.rcSystemError);
    }
    try {
      Vector<StrErroreF24> errors = controlla(args[0]);
      for (int i = 0; i < errors.size(); i++) System.out.println(errors.elementAt(i));
      System.exit(new F24EPValidate(new FileF24EP()).getMaxRc(errors));
    } catch (CtrlSysException e) {
      System.out.println(e.getMessage());
      System.exit(F24EPValidate.rcSystemError);
    }
  }
}
