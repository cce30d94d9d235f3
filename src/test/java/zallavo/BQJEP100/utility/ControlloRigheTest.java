/*
 * Tests the row checks of F24EPValidate one section at a time. Each V7 case builds a single row
 * and runs isRigaV7OK on it as row 3, with the next working day as the payment date. The test
 * expects either an empty report or a report that names a field and the meaning of the error. The
 * V6 cases do the same for the older model through isRigaV6OK. Years come from the current date,
 * so the valid rows stay valid as time passes.
 */
package zallavo.BQJEP100.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import zallavo.BQJEP100.DatiProva;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.RigaF24EPV6;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;

public class ControlloRigheTest {

  /**
   * DATA, its year Y and its ddMMyyyy form are computed once for the class. Y fills the year
   * references, so valid rows always use the current year.
   */
  private static final Date DATA = DatiProva.giornoLavorativo(1);
  private static final String Y = DatiProva.anno(DATA);
  private static final String DDMMYYYY = new SimpleDateFormat("ddMMyyyy").format(DATA);

  /** "" for a row that passes, else the report of its errors. */
  private static String esito(RigaF24EPV7 riga) throws CtrlSysException {
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
    boolean ok = F24EPValidate.isRigaV7OK(3, riga, DDMMYYYY, errors);
    // This ties the returned flag to the error list, so a check that reports errors while
    // returning true, or the reverse, fails the test.
    assertEquals(ok, errors.isEmpty());
    return DatiProva.testo(errors);
  }

  private static String esito(String tributo, String ente, String rata, int anno, long debito) throws CtrlSysException {
    RigaF24EPV6 riga = new RigaF24EPV6();
    riga.setCodTributo(tributo);
    riga.setCodEnte(ente);
    // The value set here lands in the column whose errors are reported as
    // RATEAZ./REGIONE/PROV./MESE DI RIF.
    riga.setRateFormatoT(rata);
    riga.setAnnoRif(anno);
    riga.setDebito(debito);
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
    boolean ok = F24EPValidate.isRigaV6OK(3, riga, DDMMYYYY, errors);
    assertEquals(ok, errors.isEmpty());
    return DatiProva.testo(errors);
  }

  /** The report names the field and the meaning of the error code. */
  private static void errore(String esito, String campo, String significato) {
    // Both texts must appear somewhere in the report, not necessarily in the same entry.
    assertTrue(esito.contains("Campo '" + campo + "'") && esito.contains(significato), esito);
  }

  private static RigaF24EPV7 riga(String tipo, String tributo, String ente, String elemIdent, String rifA, String rifB, long debito) {
    return DatiProva.riga(tipo, tributo, ente, elemIdent, rifA, rifB, debito);
  }

  @Test
  public void ogniSezioneAccettaLaRigaCorretta() throws Exception {
    // Every section row from DatiProva must give an empty report. An all-blank row passes too, but
    // a blank-type row with an ente code does not. An unknown type 'X' throws instead of being
    // reported.
    for (RigaF24EPV7 riga : DatiProva.righeSezioni(Y)) assertEquals("", esito(riga), riga.getString());
    assertEquals("", esito(riga(" ", "", "", "", "", "", 0)));
    errore(esito(riga(" ", "", "RM", "", "", "", 0)), "CODICE ENTE", "deve restare vuoto");
    assertThrows(CtrlSysException.class, () -> esito(riga("X", "100E", "", "", "", "", 1)));
  }

  @Test
  public void sezioneErario() throws Exception {
    errore(esito(riga("F", "999E", "", "", "0001", Y, 100)), "CODICE TRIBUTO", "non congruente");
    // For 100E, 0001 passes and 0013 is refused as formally wrong. An unknown tributo or the year
    // 1984 is reported as not congruent instead.
    errore(esito(riga("F", "100E", "", "", "0013", Y, 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("F", "100E", "", "", "0001", "1984", 100)), "RIFERIMENTO B", "non congruente");
    errore(esito(riga("F", "100E", "", "", "0001", Y, 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
    errore(esito(riga("F", "104E", "", "", "0302", Y, 100)), "RIFERIMENTO A", "formalmente errato");
    // 380E accepts 0000, and 157E accepts 0012 with an empty rifB, so the accepted reference
    // values differ from one tributo to another.
    assertEquals("", esito(riga("F", "380E", "", "", "0000", Y, 100)));
    errore(esito(riga("F", "154E", "", "", "0099", Y, 100)), "RIFERIMENTO A", "non congruente");
    errore(esito(riga("F", "155E", "", "", "0199", "", 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("F", "156E", "", "", "00XX", Y, 100)), "RIFERIMENTO A", "non congruente");
    assertEquals("", esito(riga("F", "157E", "", "", "0012", "", 100)));
    // 741T needs an office code in CODICE ENTE. An empty code is missing, and ZZZ is not
    // congruent, matching ListaUffici.
    errore(esito(riga("F", "741T", "", "", "", "", 100)), "CODICE ENTE", "obbligatorio non indicato");
    errore(esito(riga("F", "741T", "ZZZ", "", "", "", 100)), "CODICE ENTE", "non congruente");
    // For 890E an all-zero identifying value is refused as formally wrong. 910E must leave CODICE
    // ENTE empty, but it still needs ELEMENTI IDENTIFICATIVI.
    errore(esito(riga("F", "890E", "TK1", "00000000000", "", Y, 100)), "ELEMENTI IDENTIFICATIVI", "formalmente errato");
    errore(esito(riga("F", "910E", "TK1", "12345678901", "", "", 100)), "CODICE ENTE", "deve restare vuoto");
    errore(esito(riga("F", "910E", "", "", "", "", 100)), "ELEMENTI IDENTIFICATIVI", "obbligatorio non indicato");
    errore(esito(riga("F", "100E", "TK1", "", "0001", Y, 100)), "CODICE ENTE", "deve restare vuoto");
  }

  @Test
  public void sezioneInps() throws Exception {
    errore(esito(riga("I", "ZZZZ", "1300", "1234567890", "01" + Y, "01" + Y, 100)), "CODICE TRIBUTO", "non congruente");
    errore(esito(riga("I", "DM10", "9999", "1234567890", "01" + Y, "01" + Y, 100)), "CODICE ENTE", "non congruente");
    errore(esito(riga("I", "DM10", "1300", "12345", "01" + Y, "01" + Y, 100)), "ELEMENTI IDENTIFICATIVI", "formalmente errato");
    errore(esito(riga("I", "DM10", "1300", "", "01" + Y, "01" + Y, 100)), "ELEMENTI IDENTIFICATIVI", "obbligatorio non indicato");
    errore(esito(riga("I", "PAG", "1300", "1234567890", "01" + Y, "", 100)), "ELEMENTI IDENTIFICATIVI", "deve restare vuoto");
    // LAA passes with no identifying elements and no periods, while PAG and ASSB require other
    // fields to stay empty, so each causale decides which fields are used.
    assertEquals("", esito(riga("I", "LAA", "1300", "", "", "", 100)));
    errore(esito(riga("I", "DM10", "1300", "1234567890", "13" + Y, "01" + Y, 100)), "RIFERIMENTO A", "non congruente");
    // A period in 1997 is not congruent. With rifA 02 and rifB 01 of the same year, rifB is
    // earlier than rifA and the error is reported on rifB.
    errore(esito(riga("I", "DM10", "1300", "1234567890", "011997", "011997", 100)), "RIFERIMENTO A", "non congruente");
    errore(esito(riga("I", "DM10", "1300", "1234567890", "02" + Y, "01" + Y, 100)), "RIFERIMENTO B", "non congruente");
    errore(esito(riga("I", "RC01", "1300", "", "05" + Y, "", 100)), "RIFERIMENTO A", "non congruente");
    errore(esito(riga("I", "CXX", "1300", "80001234568", "", "01" + Y, 100)), "RIFERIMENTO A", "obbligatorio non indicato");
    errore(esito(riga("I", "ASSB", "1300", "", "01" + Y, "", 100)), "RIFERIMENTO A", "deve restare vuoto");
    errore(esito(riga("I", "DM10", "1300", "1234567890", "01" + Y, "01" + Y, 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
  }

  @Test
  public void sezioniRegioniEdEntiLocali() throws Exception {
    errore(esito(riga("R", "9999", "08", "", "", Y, 100)), "CODICE TRIBUTO", "non congruente");
    errore(esito(riga("R", "3800", "99", "", "", Y, 100)), "CODICE ENTE", "non congruente");
    errore(esito(riga("R", "3813", "08", "", "0013", Y, 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("R", "3800", "08", "", "", "1984", 100)), "RIFERIMENTO B", "non congruente");
    errore(esito(riga("R", "3800", "08", "", "", Y, 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
    errore(esito(riga("S", "9999", "H501", "", "0102", Y, 100)), "CODICE TRIBUTO", "non congruente");
    errore(esito(riga("S", "3931", "L219", "", "0102", Y, 100)), "CODICE ENTE", "non congruente");
    errore(esito(riga("S", "3931", "", "", "0102", Y, 100)), "CODICE ENTE", "obbligatorio non indicato");
    // In section S, 0102 passes for 3931, while 0302 for 3931 and 0013 for 3941 are refused as
    // formally wrong.
    errore(esito(riga("S", "3931", "H501", "", "0302", Y, 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("S", "3941", "F205", "", "0013", Y, 100)), "RIFERIMENTO A", "formalmente errato");
    // 3850 refuses BZ, just as ListaProvincie refuses BZ for local authorities, and 3851 accepts
    // ente 01 with no references.
    errore(esito(riga("S", "3850", "BZ", "", "", Y, 100)), "CODICE ENTE", "non congruente");
    assertEquals("", esito(riga("S", "3851", "01", "", "", "", 100)));
    errore(esito(riga("S", "3931", "H501", "", "0102", Y, 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
  }

  @Test
  public void sezioniInailInpdapEFondiTrentino() throws Exception {
    errore(esito(riga("N", "000123", "99999", "00000001", "P", "", 100)), "CODICE ENTE", "non congruente");
    // In section N, tributo 000000, a three-digit identifying value and rifA X are each rejected,
    // while DatiProva's 000123, 00000001 and P pass.
    errore(esito(riga("N", "000000", "03100", "00000001", "P", "", 100)), "CODICE TRIBUTO", "non congruente");
    errore(esito(riga("N", "000123", "03100", "123", "P", "", 100)), "ELEMENTI IDENTIFICATIVI", "non congruente");
    errore(esito(riga("N", "000123", "03100", "00000001", "X", "", 100)), "RIFERIMENTO A", "non congruente");
    errore(esito(riga("N", "000123", "03100", "00000001", "P", "", 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
    errore(esito(riga("Q", "P999", "RM", "", "01" + Y, "01" + Y, 100)), "CODICE TRIBUTO", "non congruente");
    // AO is refused here, matching the fact that ListaProvincie rejects AO for the collection
    // sections.
    errore(esito(riga("Q", "P106", "AO", "", "01" + Y, "01" + Y, 100)), "CODICE ENTE", "non congruente");
    errore(esito(riga("Q", "P106", "RM", "", "13" + Y, "01" + Y, 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("Q", "P106", "RM", "", "011990", "01" + Y, 100)), "RIFERIMENTO B", "formalmente errato");
    errore(esito(riga("Q", "P106", "RM", "", "02" + Y, "01" + Y, 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("Q", "P106", "RM", "", "01" + Y, "01" + Y, 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
    errore(esito(riga("W", "FP09", "TN01", "", "01" + Y, "01" + Y, 100)), "CODICE TRIBUTO", "non congruente");
    errore(esito(riga("W", "FP01", "RM01", "", "01" + Y, "01" + Y, 100)), "CODICE ENTE", "non congruente");
    errore(esito(riga("W", "FP01", "TN01", "X", "01" + Y, "01" + Y, 100)), "ELEMENTI IDENTIFICATIVI", "deve restare vuoto");
    // W accepts a rifA of 121990, while Q refuses 1990 in rifB. In both sections a rifA later than
    // rifB, 02 against 01, is formally wrong.
    assertEquals("", esito(riga("W", "FP01", "TN01", "", "121990", "01" + Y, 100)));
    errore(esito(riga("W", "FP01", "TN01", "", "02" + Y, "01" + Y, 100)), "RIFERIMENTO A", "formalmente errato");
    errore(esito(riga("W", "FP01", "TN01", "", "01" + Y, "01" + Y, 0)), "IMPORTO A DEBITO", "obbligatorio non indicato");
  }

  @Test
  public void rigaDelVecchioModelloV6() throws Exception {
    // The V6 model holds the year as a number; y is the current year, and y + 1 is refused as not
    // congruent.
    int y = Integer.parseInt(Y);
    assertEquals("", esito("1001", "", "0005", y, 100));
    errore(esito("9999", "", "0005", y, 100), "CODICE TRIBUTO", "non congruente");
    errore(esito("1001", "", "0013", y, 100), "RATEAZ./REGIONE/PROV./MESE DI RIF.", "formalmente errato");
    errore(esito("1001", "RM", "0005", y, 100), "CODICE ENTE", "deve restare vuoto");
    errore(esito("1001", "", "0005", 0, 100), "ANNO RIFERIMENTO", "obbligatorio non indicato");
    errore(esito("1001", "", "0005", y + 1, 100), "ANNO RIFERIMENTO", "non congruente");
    errore(esito("1001", "", "0005", y, 0), "IMPORTO A DEBITO", "obbligatorio non indicato");
    // 1004 must leave the column empty and 8901 refuses 0302. 3801, by contrast, takes a region in
    // CODICE ENTE and nothing in the column.
    errore(esito("1004", "", "0005", y, 100), "RATEAZ./REGIONE/PROV./MESE DI RIF.", "deve restare vuoto");
    errore(esito("8901", "", "0302", y, 100), "RATEAZ./REGIONE/PROV./MESE DI RIF.", "formalmente errato");
    assertEquals("", esito("3801", "08", "", y, 100));
    errore(esito("3801", "99", "", y, 100), "CODICE ENTE", "non congruente");
    errore(esito("3802", "", "0099", y, 100), "RATEAZ./REGIONE/PROV./MESE DI RIF.", "non congruente");
    errore(esito("3820", "XX", "", y, 100), "CODICE ENTE", "non congruente");
    errore(esito("3821", "", "00XX", 0, 100), "RATEAZ./REGIONE/PROV./MESE DI RIF.", "non congruente");
    errore(esito("3830", "01", "0099", 0, 100), "RATEAZ./REGIONE/PROV./MESE DI RIF.", "non congruente");
    // For 3830, ente 99 is refused even when the column holds 0012.
    errore(esito("3830", "99", "0012", 0, 100), "CODICE ENTE", "non congruente");
    errore(esito("3931", "L219", "", y, 100), "CODICE ENTE", "non congruente");
    // Without a tributo only the filled fields are reported.
    String vuota = esito("", "RM", "", 0, 0);
    errore(vuota, "CODICE ENTE", "deve restare vuoto");
    // Counting the lines fixes the size of the whole report, so an extra error about a blank field
    // would make this assertion fail.
    assertEquals(3, vuota.split("\n").length, vuota);
  }
}
