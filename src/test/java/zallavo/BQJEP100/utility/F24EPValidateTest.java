/*
 * Exercises the F24 Enti Pubblici file check end to end. Each test builds payment data through
 * DatiProva and F24EPFactory, alters single fields of records A, Z, M or V7, runs the check and
 * searches the collected report text for the expected messages. Cases covered are cancelling a
 * running check from another thread, clearing record A's control fields, blocking errors in A and
 * Z, date, tax-code and IBAN errors in record M, totals and empty rows in V7, and the summary of
 * several payments. The cancel flag is static and shared, so the test that sets it clears it again
 * in a finally block.
 */
package zallavo.BQJEP100.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import zallavo.BQJEP100.DatiProva;
import zallavo.BQJEP100.main.CtrlFile;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.strutture.StrField;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;

public class F24EPValidateTest {

  /**
   * Builds a factory for one payment on the given date, whose section rows take their year from
   * that same date.
   */
  private static F24EPFactory factory(Date data) throws CtrlSysException {
    return new F24EPFactory(DatiProva.dati(DatiProva.pagamento(data, DatiProva.righeSezioni(DatiProva.anno(data)))));
  }

  /**
   * Runs the check on the factory's file and joins the collected errors into one text, so tests
   * can search it with contains.
   */
  private static String controlla(F24EPFactory factory) throws Exception {
    return DatiProva.testo(DatiProva.controlla(factory.getF24EP()));
  }

  @Test
  public void annullaIlControlloInCorso() throws Exception {
    DatiF24EP dati = DatiProva.datiCorretti();
    // Adds 100 copies of the first payment, giving the check enough work for the other thread to
    // act while it is still running.
    for (int p = 0; p < 100; p++) dati.addPagamento(dati.getPagamento(1));
    FileF24EP file = new F24EPFactory(dati).getF24EP();
    // Brings the shared progress to zero first, so the waiting thread sets the flag only once this
    // check has advanced it.
    CtrlFile.refreshPercentuale(100, 0);
    F24EPValidate validate = new F24EPValidate(file);
    Thread annulla = new Thread(() -> {
      while (CtrlFile.getPercentuale() == 0) Thread.onSpinWait();
      F24EPValidate.setAnnulla(true);
    });
    annulla.start();
    try {
      // The check must stop with a CtrlSysException carrying the user-cancel message instead of
      // finishing.
      CtrlSysException e = assertThrows(CtrlSysException.class, () -> validate.controlla(new Vector<StrErroreF24>()));
      assertEquals("Operazione annullata dall'utente.", e.getMessage());
    } finally {
      // Joining and then clearing the static flag, even when the assertion fails, keeps it from
      // cancelling checks in later tests.
      annulla.join();
      F24EPValidate.setAnnulla(false);
    }
  }

  @Test
  public void svuotaICampiDiControlloDelRecordA() throws Exception {
    F24EPFactory factory = new F24EPFactory(DatiProva.datiCorretti());
    // Signing fills the control fields, so clear has something to empty.
    factory.firma();
    FileF24EP file = factory.getF24EPCorretto();
    new F24EPValidate(file).clear();
    for (String campo : new String[] { "HASH_CODE_CONTR", "FLAG_CONTROLLATO", "FLAG_TRASM_ENTRATEL" }) {
      // Position and length come from the record A layout, so the test reads the same slice of the
      // record the fields occupy.
      StrField field = F24EPStruttura.getStrField("A", campo);
      assertEquals("", file.getRecA().substring(field.getInizio(), field.getInizio() + field.getLunghezza()).trim(), campo);
    }
    // Characters 15 to 19 must still read F24EP: only the control fields are emptied, not the rest
    // of record A.
    assertEquals("F24EP", file.getRecA().substring(15, 20));
  }

  @Test
  public void relazioniDeiRecordAeZ() throws Exception {
    F24EPFactory factory = factory(DatiProva.giornoLavorativo(1));
    factory.setContenutoCampo(0, 0, "A", "FORN_CF", "80123456785");
    // The value 2 is reported padded as '002' against an expected 1.
    factory.setContenutoCampo(0, 0, "A", "NUM_INVII_TELEM", "2");
    factory.setContenutoCampo(0, 0, "Z", "N_REC_V", "5");
    String esito = controlla(factory);
    assertTrue(esito.contains("Campo 'CODICE FISCALE DEL FORNITORE**'") && esito.contains("formalmente errato"), esito);
    assertTrue(esito.contains("valore '002'") && esito.contains("valore atteso 1"));
    assertTrue(esito.contains("Modelli F24 (Record V) presenti nel file (valore atteso 1)"));
    // An error in record A or Z stops the check before the payments.
    assertTrue(esito.endsWith("Controlli interrotti: il file contiene troppi errori o errori bloccanti. ***\n"));
    assertFalse(esito.contains("Pagamento n°1"));

    factory = factory(DatiProva.giornoLavorativo(1));
    // A letter in a numeric count field is reported as formally wrong.
    factory.setContenutoCampo(0, 0, "Z", "N_REC_M", "A");
    esito = controlla(factory);
    assertTrue(esito.contains("Campo 'NUMERO RECORD M CONTENUTI NEL FILE'") && esito.contains("formalmente errato"), esito);
  }

  @Test
  public void relazioniDelRecordM() throws Exception {
    F24EPFactory factory = factory(DatiProva.giornoLavorativo(1));
    // A wrong module progressive discards the whole payment, so its V7 record is never checked and
    // no V7 message appears.
    factory.setContenutoCampo(1, 0, "M", "PROG_MOD", "2");
    String esito = controlla(factory);
    assertTrue(esito.contains("Campo 'PROGRESSIVO MODULO'") && esito.contains("Pagamento SCARTATO"), esito);
    assertFalse(esito.contains("Record V7"));

    factory = factory(DatiProva.giornoLavorativo(1));
    factory.setContenutoCampo(1, 0, "M", "CONTR_CF", "80001234560");
    // Setting the IBAN check digits to 28 makes the account coordinates invalid; the report quotes
    // the whole IBAN.
    factory.setContenutoCampo(1, 0, "M", "CONTO_CC", "28");
    esito = controlla(factory);
    assertTrue(esito.contains("Campo 'CODICE FISCALE DEL CONTRIBUENTE**'"), esito);
    assertTrue(esito.contains("Campo 'CODICE FISCALE DEL TITOLARE DEL CONTO'"));
    assertTrue(esito.contains("Campo 'CODICE FISCALE COTRIBUENTE**'"));
    assertTrue(esito.contains("Campo 'Coordinate Bancarie': valore 'IT28X0100003245348300011111'"));
    assertTrue(esito.contains("coordinate bancarie (IBAN) non valide o incomplete\n"));

    // A date one working day in the past yields only warnings, not blocking errors.
    Vector<StrErroreF24> errors = DatiProva.controlla(factory(DatiProva.giornoLavorativo(-1)).getF24EP());
    esito = DatiProva.testo(errors);
    assertTrue(esito.contains("ATTENZIONE, pagamento n.1 - Record M") && esito.contains("precedente alla data odierna"), esito);
    assertTrue(esito.contains("ATTENZIONE! Sono state riscontrate alcune situazioni potenzialmente errate."));
    F24EPValidate validate = new F24EPValidate(new FileF24EP());
    // The highest return code among these warnings is 4.
    assertEquals(4, validate.getMaxRc(errors));

    // Steps forward, today included, to the next Saturday to get a non-working payment date.
    Calendar sabato = Calendar.getInstance();
    while (sabato.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) sabato.add(Calendar.DAY_OF_YEAR, 1);
    esito = controlla(factory(sabato.getTime()));
    assertTrue(esito.contains("Campo 'DATA DI VERSAMENTO'") && esito.contains("indicare un giorno lavorativo\n"), esito);

    Calendar lontano = Calendar.getInstance();
    // 400 days ahead is beyond the 180-day limit on advance payments.
    lontano.add(Calendar.DAY_OF_YEAR, 400);
    esito = controlla(factory(lontano.getTime()));
    assertTrue(esito.contains("con oltre 180 GIORNI di anticipo"), esito);

    factory = factory(DatiProva.giornoLavorativo(1));
    // The form is right, but 31 February is not a real date, so the strict date check rejects it.
    factory.setContenutoCampo(1, 0, "M", "DT_VERSAMENTO", "31-02-2026");
    esito = controlla(factory);
    assertTrue(esito.contains("valore '31-02-2026', valore formalmente errato"), esito);
    assertTrue(esito.contains("impostare nel formato GG-MM-AAAA"));
  }

  @Test
  public void relazioniDeiRecordV() throws Exception {
    F24EPFactory factory = factory(DatiProva.giornoLavorativo(1));
    factory.setContenutoCampo(1, 1, "V7", "PROG_MOD", "2");
    factory.setContenutoCampo(1, 1, "V7", "DT_VERSAMENTO", "01012000");
    factory.setContenutoCampo(1, 1, "V7", "SALDO", "1");
    String esito = controlla(factory);
    assertTrue(esito.contains("pagamento n.1, modello n.1 - Record V7\n   Campo 'PROGRESSIVO MODULO'"), esito);
    assertTrue(esito.contains("valore '01012000'"));
    // A final balance of 1 cent is compared with the model's section total, 485,00.
    assertTrue(esito.contains("Campo 'SALDO FINALE MODELLO F24'") && esito.contains("valore atteso 485,00"));
    assertTrue(esito.contains("Campo 'SALDO TOTALE A DEBITO'"));

    F24EPFactory vuota = factory(DatiProva.giornoLavorativo(1));
    // Empties all seven columns of row 2 and then sets column 7 to 0. The check refuses this
    // unused row inside the page by throwing, not by adding a report line.
    for (int c = 1; c <= 7; c++) vuota.setContenutoCampo(1, 1, "V7", "E_R02_C" + c, "");
    vuota.setContenutoCampo(1, 1, "V7", "E_R02_C7", "0");
    assertTrue(assertThrows(CtrlSysException.class, () -> controlla(vuota)).getMessage()
        .contains("Non è possibile lasciare righe inutilizzate all'interno della pagina."));
  }

  @Test
  public void riepilogoDiPiuPagamenti() throws Exception {
    Date data = DatiProva.giornoLavorativo(1);
    String anno = DatiProva.anno(data);
    // The second payment has a single F row of 100000000000 cents.
    F24EPFactory factory = new F24EPFactory(DatiProva.dati(DatiProva.pagamento(data, DatiProva.righeSezioni(anno)),
        DatiProva.pagamento(data, DatiProva.riga("F", "380E", "", "", "", anno, 100000000000L))));
    // 100000000000 cents display as 1000000000,00 euro in the module total.
    assertEquals("1000000000,00", factory.getContenutoCampo(2, 0, "M", "DISPLAY_SALDO_TOT").trim());
    String esito = controlla(factory);
    // With no errors, the report lists each payment with its date, amount and payer and declares
    // the flow formally correct.
    assertTrue(esito.startsWith("Il flusso di 'F24 Enti Pubblici' contenente i seguenti pagamenti:\n"), esito);
    assertTrue(esito.contains("- pagamento del " + new java.text.SimpleDateFormat("dd-MM-yyyy").format(data)
        + " di EURO 1000000000,00\n  a nome di 'ENTE PAGATORE';\nrisulta formalmente corretto.\n"));

    // One altered amount in the second payment's model makes the summary count one serious error.
    factory.setContenutoCampo(2, 1, "V7", "E_R01_C7", "1");
    esito = factory.getRiepilogo();
    assertTrue(esito.startsWith("- Segnalazioni di Tipo ERRORE GRAVE.......: 1\r\n"), esito);
    assertTrue(esito.contains("anomalie che non ne consentono la validazione."));
  }
}
