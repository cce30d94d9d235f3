/*
 * Tests the command-line checker end to end. avvia runs CtrlFile in a child JVM and returns its
 * output and exit code. The first test compares a correct file, a file with a wrong total, a
 * missing argument and a file that does not exist. One test follows the static progress percentage
 * from a second thread. The last test corrupts a written file one record at a time and expects
 * FileF24EP to refuse it.
 */
package zallavo.BQJEP100.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import zallavo.BQJEP100.DatiProva;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.utility.F24EPFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CtrlFileTest {

  @TempDir
  Path dir;

  /** Runs the start as a user does and returns its exit code, the output in uscita. */
  private int avvia(StringBuilder uscita, String... args) throws Exception {
    // The first four slots hold the java launcher, -cp, the current class path and the main class;
    // the caller's arguments follow them.
    String[] cmd = new String[args.length + 4];
    cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    cmd[1] = "-cp";
    cmd[2] = System.getProperty("java.class.path");
    cmd[3] = CtrlFile.class.getName();
    System.arraycopy(args, 0, cmd, 4, args.length);
    // A separate process is needed to see the exit code. Merging stderr into stdout puts the usage
    // and error text into uscita. Reading all of it before waitFor stops a full pipe from blocking
    // the child.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    uscita.append(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    return p.waitFor();
  }

  @Test
  public void controllaUnFileDallAvvio() throws Exception {
    F24EPFactory factory = new F24EPFactory(DatiProva.datiCorretti());
    String corretto = DatiProva.scrivi(factory.getF24EP(), dir.resolve("corretto.f24"));
    StringBuilder uscita = new StringBuilder();
    assertEquals(0, avvia(uscita, corretto));
    assertTrue(uscita.toString().contains("ESITO POSITIVO"), uscita.toString());
    assertTrue(uscita.toString().contains("risulta formalmente corretto"));

    // Setting the total of payment 1, record 1 to 1 cent breaks its match with the rows, whose
    // debits add up to 48500 cents, shown as 485,00.
    factory.setContenutoCampo(1, 1, "V7", "E_TO_DE", "1");
    String errato = DatiProva.scrivi(factory.getF24EP(), dir.resolve("errato.f24"));
    uscita = new StringBuilder();
    // The exit codes seen are 0 for a correct file, 8 for a file with errors, and 16 when no file
    // is given or the file does not exist.
    assertEquals(8, avvia(uscita, errato));
    assertTrue(uscita.toString().contains("ESITO NEGATIVO"));
    assertTrue(uscita.toString().contains("Campo 'TOTALE A DEBITO'"), uscita.toString());
    assertTrue(uscita.toString().contains("valore atteso 485,00"));

    uscita = new StringBuilder();
    assertEquals(16, avvia(uscita));
    assertTrue(uscita.toString().startsWith("Uso:"));
    uscita = new StringBuilder();
    assertEquals(16, avvia(uscita, dir.resolve("manca.f24").toString()));
    assertTrue(uscita.toString().contains("non esiste"));
  }

  @Test
  public void laPercentualeSaleFinoACento() throws Exception {
    DatiF24EP dati = DatiProva.datiCorretti();
    // Thirty copies of payment 1 make 31 payments, so the check runs long enough for the observer
    // to see intermediate values.
    for (int p = 0; p < 30; p++) dati.addPagamento(dati.getPagamento(1));
    String nome = DatiProva.scrivi(new F24EPFactory(dati).getF24EP(), dir.resolve("lungo.f24"));
    // A one-element array lets the lambda update the maximum.
    int[] massimo = { 0 };
    Thread osservatore = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        int perc = CtrlFile.getPercentuale();
        // Only values below 100 count, so a 100 left by an earlier check in the same JVM cannot
        // satisfy the final assertion.
        if (perc < 100) massimo[0] = Math.max(massimo[0], perc);
      }
    });
    osservatore.start();
    CtrlFile.controlla(nome);
    osservatore.interrupt();
    osservatore.join();
    assertEquals(100, CtrlFile.getPercentuale());
    assertTrue(massimo[0] > 50, "percentuale massima durante il controllo: " + massimo[0]);
  }

  @Test
  public void rifiutaUnFileConTracciatoErrato() throws Exception {
    FileF24EP file = new F24EPFactory(DatiProva.datiCorretti()).getF24EP();
    String nome = DatiProva.scrivi(file, dir.resolve("file.f24"));
    byte[] dati = Files.readAllBytes(Path.of(nome));

    // Cutting 3 bytes shortens the Z record, which is the fourth record after A, M and one V, so
    // the error names record 4.
    Files.write(dir.resolve("corto.f24"), java.util.Arrays.copyOf(dati, dati.length - 3));
    assertTrue(assertThrows(CtrlSysException.class, () -> new FileF24EP(dir.resolve("corto.f24").toString()))
        .getMessage().contains("Record n.4 del file"));

    byte[] scambiato = dati.clone();
    // Each record takes 1900 bytes including CR LF. These two copies swap the M and V records, and
    // the order error is reported at record 2.
    System.arraycopy(dati, 1900, scambiato, 3800, 1900);
    System.arraycopy(dati, 3800, scambiato, 1900, 1900);
    Files.write(dir.resolve("ordine.f24"), scambiato);
    assertTrue(assertThrows(CtrlSysException.class, () -> new FileF24EP(dir.resolve("ordine.f24").toString()))
        .getMessage().contains("Record n.2 del file"));

    byte[] ignoto = dati.clone();
    // Byte 1900 is the first character of the second record, which is its record type.
    ignoto[1900] = 'X';
    Files.write(dir.resolve("ignoto.f24"), ignoto);
    assertTrue(assertThrows(CtrlSysException.class, () -> new FileF24EP(dir.resolve("ignoto.f24").toString()))
        .getMessage().contains("tipo record 'X' sconosciuto"));

    // Dropping the last 1900 bytes removes the Z record entirely.
    Files.write(dir.resolve("senzaZ.f24"), java.util.Arrays.copyOf(dati, dati.length - 1900));
    assertTrue(assertThrows(CtrlSysException.class, () -> new FileF24EP(dir.resolve("senzaZ.f24").toString()))
        .getMessage().contains("record Z"));
  }
}
