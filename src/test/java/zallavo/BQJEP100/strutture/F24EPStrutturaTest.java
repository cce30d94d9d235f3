/*
 * Checks the record layouts held by F24EPStruttura. It covers default record lengths and fixed
 * contents, field offsets and descriptions, renaming a field in the shared Z table, and resetting
 * the field definitions of record A with one argument and restoring them with another. Two tests
 * change static state and undo it in finally blocks, so other tests see the usual layouts.
 */
package zallavo.BQJEP100.strutture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

public class F24EPStrutturaTest {

  @Test
  public void tracciatiDeiRecord() throws Exception {
    String recA = F24EPStruttura.getDefaultRecA();
    // 1898 characters plus CR LF give the 1900-byte records that the file tests cut at.
    assertEquals(1898, recA.length());
    assertEquals("F24EP14", recA.substring(15, 22));
    assertEquals("001000", recA.substring(521, 527));
    String recV7 = F24EPStruttura.getDefaultRecV7();
    assertEquals('7', recV7.charAt(89));
    assertEquals(1616, F24EPStruttura.getStrField("V7", "E_R28_C1").getInizio());
    assertEquals(1742, F24EPStruttura.getStrField("V6", "E_TO_DE").getInizio());
    assertEquals("IT00 01000", F24EPStruttura.getDefaultRecM().substring(1780, 1790));
    assertEquals("000000000000000000", F24EPStruttura.getDefaultRecZ().substring(15, 33));

    assertTrue(assertThrows(CtrlSysException.class, () -> F24EPStruttura.getStrField("V", "TP_REC"))
        .getMessage().contains("Tipo Record 'V' sconosciuto"));
    // The M record has no CONTR_COGN field, so getStrField throws, while getDescField still
    // returns the name in quotes.
    assertThrows(CtrlSysException.class, () -> F24EPStruttura.getStrField("M", "CONTR_COGN"));
    assertEquals("'CONTR_COGN'", F24EPStruttura.getDescField("M", "CONTR_COGN"));
    assertEquals("'SEZIONE - INFORMAZIONI CONTO DI ADDEBITO'", F24EPStruttura.getDescSezione("M", "CONTO_ABI"));
    assertEquals("DATI CONTABILI (Record V)", F24EPStruttura.getDescSezione("V9"));
  }

  @Test
  public void rinominaUnCampo() throws Exception {
    // getStrRecZ returns the live Z table, so the rename is visible through getStrField and the
    // field list until the finally block changes the name back.
    Hashtable<String, StrField> z = F24EPStruttura.getStrRecZ();
    StrField nuovo = F24EPStruttura.replaceField(z, "FILLER1", "RISERVATO");
    try {
      assertEquals(1, F24EPStruttura.getStrField("Z", "RISERVATO").getInizio());
      assertEquals(nuovo, F24EPStruttura.getLstFieldsRecZ().elementAt(1));
      assertThrows(CtrlSysException.class, () -> F24EPStruttura.getStrField("Z", "FILLER1"));
      // Renaming fails when the new name already exists or the old one is missing. It also fails
      // on a copy of the table, even with valid names.
      assertThrows(CtrlSysException.class, () -> F24EPStruttura.replaceField(z, "RISERVATO", "N_REC_M"));
      assertThrows(CtrlSysException.class, () -> F24EPStruttura.replaceField(z, "MANCA", "ALTRO"));
      assertThrows(CtrlSysException.class,
          () -> F24EPStruttura.replaceField(new Hashtable<String, StrField>(z), "N_REC_M", "ALTRO"));
    } finally {
      F24EPStruttura.replaceField(z, "RISERVATO", "FILLER1");
    }
  }

  @Test
  public void reimpostaIlRecordA() throws Exception {
    try {
      // Calling reset('A') twice checks that repeating it leaves the same definitions.
      F24EPStruttura.reset('A');
      F24EPStruttura.reset('A');
      StrField versione = F24EPStruttura.getStrField("A", "VER_PACCH_COMPILAZ");
      assertEquals(' ', versione.getTipoErroreFormale());
      assertEquals("", versione.getRange());
      assertEquals("Versione Pacchetto di Compilazione A.E.", versione.getDescrizione());
      assertEquals("Pincode", F24EPStruttura.getStrField("A", "PINCODE").getDescrizione());
    } finally {
      // reset('B') runs even if an assertion fails, and it brings VER_PACCH_COMPILAZ back to error
      // type 'W'.
      F24EPStruttura.reset('B');
    }
    assertEquals('W', F24EPStruttura.getStrField("A", "VER_PACCH_COMPILAZ").getTipoErroreFormale());
  }
}
