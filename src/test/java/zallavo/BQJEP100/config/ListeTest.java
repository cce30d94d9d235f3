/*
 * Checks the configuration tables. Each lookup returns an entry for a known code and null for an
 * unknown one. A table file whose bytes were changed is refused when it is loaded.
 */
package zallavo.BQJEP100.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

public class ListeTest {

  @Test
  public void ogniTabellaRisponde() throws Exception {
    // The trailing blank in the key still finds 100E, as does the padded comune key further down,
    // so lookups tolerate padding.
    assertEquals("100E", ListaTributiErario.getTributo("100E ").getCodTributo());
    assertTrue(ListaTributiErario.getTributo("890E").withCodAtto());
    assertNull(ListaTributiErario.getTributo("999E"));
    assertEquals("0000AAAA", ListaTributiRegioni.getTributo("3800").getTipoPeriodo());
    assertNull(ListaTributiRegioni.getTributo("9999"));
    assertEquals("F", ListaTributiEntiLocali.getTributo("3931").getGruppo());
    assertNull(ListaTributiEntiLocali.getTributo("9999"));
    assertEquals("00MM", ListaTributiEP.getTributo("1001").getRateazione());
    assertNull(ListaTributiEP.getTributo("9999"));
    assertEquals("1", ListaCausaliInps.getCausale("DM10").getFormatMatr());
    assertEquals(" ", ListaCausaliInps.getCausale("ASSB").getFormatMatr());
    assertNull(ListaCausaliInps.getCausale("ZZZZ"));
    // getCausale takes the ente code first and the causale second, and getItemCausale takes them
    // the other way round. P106 is listed under ente 0003 but not under 0004.
    assertNotNull(ListaCausaliAltriEnti.getCausale("0003", "P106"));
    assertNull(ListaCausaliAltriEnti.getCausale("0004", "P106"));
    assertNull(ListaCausaliAltriEnti.getItemCausale("P106", "0009"));
    assertNotNull(ListaAltriEnti.getEnte("0004"));
    assertNull(ListaAltriEnti.getEnte("0009"));
    assertNotNull(ListaSediInps.getSede("1300"));
    assertNull(ListaSediInps.getSede("0000"));
    assertNotNull(ListaSediInail.getSede("03100"));
    // 1300 is an INPS seat but not an INAIL one, so each seat table answers only for its own
    // codes.
    assertNull(ListaSediInail.getSede("1300"));
    assertNotNull(ListaSediCovip.getSede("TN01"));
    assertNull(ListaSediCovip.getSede("RM01"));
    assertEquals("LAZIO", ListaRegioni.getRegione("08").getDescrizione());
    assertNull(ListaRegioni.getRegione("22"));
    assertNotNull(ListaEntiLocali.getEnte("01"));
    assertNull(ListaEntiLocali.getEnte("99"));
    assertNotNull(ListaEntiT3.getEnte("0012"));
    assertNull(ListaEntiT3.getEnte("0099"));
    assertNotNull(ListaUffici.getUfficio("TK1"));
    assertNull(ListaUffici.getUfficio("ZZZ"));
    // Aosta is valid only for the local authorities, Bolzano only for the collection sections.
    assertNotNull(ListaProvincie.getProvRisco("RM"));
    assertNull(ListaProvincie.getProvRisco("AO"));
    assertNotNull(ListaProvincie.getProvEntiLoc("AO"));
    assertNull(ListaProvincie.getProvEntiLoc("BZ"));
    assertNull(ListaProvincie.getProvRisco("XX"));
    assertNotNull(ListaComuni.getComuneXGruppo("F", "H501 "));
    assertNull(ListaComuni.getComuneXGruppo("F", "L219"));
    assertNull(ListaComuni.getComuneXGruppo("F", "Z999"));
    // The section table has eight entries, one more than the seven row sections built in
    // DatiProva.
    assertEquals(8, ListaSezioniEP.getVSezioni().size());
    assertEquals("Fondi Pensione T.AA.", ListaSezioniEP.getItemSezione("W").toString());
  }

  @Test
  public void rifiutaUnaTabellaAlterata() throws Exception {
    // The altered copy is written next to the real table, so the constructor that takes a file
    // name finds it there.
    Path originale = Path.of(ListaSediInps.class.getResource("/zallavo/BQJEP100/Resources/SediInps.cfg").toURI());
    Path alterata = originale.resolveSibling("SediInpsAlterate.cfg");
    byte[] dati = Files.readAllBytes(originale);
    // Incrementing one byte near the end changes the content without changing the length, and the
    // load must still detect it.
    dati[dati.length - 4]++;
    Files.write(alterata, dati);
    try {
      IOException e = assertThrows(IOException.class, () -> new ListaSediInps("SediInpsAlterate.cfg"));
      assertTrue(e.getMessage().contains("risulta alterato"), e.getMessage());
      // With the original bytes restored under the same name the load succeeds, so the refusal
      // depends on the content and not on the file name.
      Files.write(alterata, Files.readAllBytes(originale));
      assertNotNull(new ListaSediInps("SediInpsAlterate.cfg"));
    } finally {
      // The delete runs even on failure, because the copy sits among the test resources and would
      // otherwise remain for later runs.
      Files.delete(alterata);
    }
  }
}
