/*
 * Tests F24EPFactory in both directions. From DatiF24EP it builds a FileF24EP whose V records,
 * totals and counters are checked field by field, and then it signs the file. From a written file
 * it rebuilds the data, including the rows of an added V6 record. getContenutoCampo finds a field
 * by payment, record, record type and name. Payment 0 is used for the file-level A and Z records,
 * and record 0 for M.
 */
package zallavo.BQJEP100.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import zallavo.BQJEP100.DatiProva;
import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.DatiPagamentoEP;
import zallavo.BQJEP100.strutture.F24EPStruttura;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPV7;

import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class F24EPFactoryTest {

  @TempDir
  Path dir;

  @Test
  public void componeIRecordDeiPagamenti() throws Exception {
    Date data = DatiProva.giornoLavorativo(1);
    String anno = DatiProva.anno(data);
    DatiPagamentoEP molteRighe = DatiProva.pagamento(data);
    // The debits run from 1 to 29 cents. The first V7 record holds rows 1 to 28, totalling 406,
    // and row 29 is the first row of the second record. All 29 rows add up to 435, shown as 4,35
    // on the M record.
    for (int r = 1; r <= 29; r++) molteRighe.addRiga(DatiProva.riga("F", "100E", "", "", "0001", anno, r));
    // The payment's own rows handed back keep them all.
    molteRighe.replaceAllRow(molteRighe.getRigheF24EP());
    DatiPagamentoEP uffici = DatiProva.pagamento(data,
        DatiProva.riga("F", "890E", "TK1", "12345678901", "", anno, 100),
        DatiProva.riga("F", "890E", "TNM", "12345678901", "", anno, 200),
        DatiProva.riga("F", "890E", "TK1", "12345678901", "", anno, 300));
    // Payment 1 is the 29-row payment; payment 2 holds the three 890E rows.
    F24EPFactory factory = new F24EPFactory(DatiProva.dati(molteRighe, uffici));
    FileF24EP file = factory.getF24EP();

    assertEquals(2, file.getNumeroPagamenti());
    assertEquals(2, file.getPagamento(1).getNumRecV());
    assertEquals("000000000000406", factory.getContenutoCampo(1, 1, "V7", "E_TO_DE"));
    assertEquals("029", factory.getContenutoCampo(1, 2, "V7", "E_R01_C7").substring(12));
    assertEquals("4,35", factory.getContenutoCampo(1, 0, "M", "DISPLAY_SALDO_TOT").trim());
    // The rows of office TK1 go together, the one of office TNM in a record of its own.
    assertEquals(2, file.getPagamento(2).getNumRecV());
    assertEquals("TK1", factory.getContenutoCampo(2, 1, "V7", "COD_UFF"));
    // The two TK1 rows give 100 + 300 = 400.
    assertEquals("000000000000400", factory.getContenutoCampo(2, 1, "V7", "SALDO"));
    assertEquals("TNM", factory.getContenutoCampo(2, 2, "V7", "COD_UFF"));
    assertEquals("002", factory.getContenutoCampo(0, 0, "A", "NUM_INVII_TELEM"));
    // There are four V records, two per payment, and two M records.
    assertEquals("000000004", factory.getContenutoCampo(0, 0, "Z", "N_REC_V"));
    assertEquals("000000002", factory.getContenutoCampo(0, 0, "Z", "N_REC_M"));
    // The second V record of payment 2 has PROG_MOD 2, so the numbering does not carry on from
    // payment 1.
    assertEquals("00000002", factory.getContenutoCampo(2, 2, "V7", "PROG_MOD"));
    // A maximum return code of 0 means the factory's own checks found nothing; if not, the report
    // text is shown.
    assertEquals(0, new F24EPValidate(file).getMaxRc(factory.getErrori()), DatiProva.testo(factory.getErrori()));

    // After firma, record A holds an eight-digit uppercase hex hash and FLAG_CONTROLLATO 1, and
    // getF24EPCorretto returns the same file.
    factory.firma();
    assertTrue(factory.getContenutoCampo(0, 0, "A", "HASH_CODE_CONTR").matches("[0-9A-F]{8}"));
    assertEquals(file, factory.getF24EPCorretto());
    assertEquals("1", factory.getContenutoCampo(0, 0, "A", "FLAG_CONTROLLATO"));

    DatiF24EP errati = DatiProva.dati(DatiProva.pagamento(data, DatiProva.riga("R", "9999", "08", "", "", anno, 100)));
    // getF24EPCorretto throws when the data contain an unknown tributo, here 9999 in section R.
    assertThrows(CtrlSysException.class, () -> new F24EPFactory(errati).getF24EPCorretto());
  }

  @Test
  public void rileggeIlFileScritto() throws Exception {
    F24EPFactory factory = new F24EPFactory(DatiProva.datiCorretti());
    FileF24EP file = factory.getF24EP();
    // An old V6 model joins the payment: its rows take their type from the tables.
    file.getPagamento(1).addRecV(F24EPStruttura.getDefaultRecV6());
    factory.setContenutoCampo(1, 2, "V6", "E_R01_C1", "3931");
    factory.setContenutoCampo(1, 2, "V6", "E_R01_C2", "H501");
    factory.setContenutoCampo(1, 2, "V6", "E_R01_C6", "1234");
    factory.setContenutoCampo(1, 2, "V6", "E_R02_C1", "3802");
    factory.setContenutoCampo(1, 2, "V6", "E_R02_C6", "66");
    String nome = DatiProva.scrivi(file, dir.resolve("riletto.f24"));

    // Reading the file back gives data marked temporary and not modified, with the supplier and
    // account values that DatiProva wrote.
    DatiF24EP dati = new F24EPFactory(nome).getDatiF24();
    assertTrue(dati.isTemporaneo());
    assertEquals("80123456784", dati.getAnagraficaFornitore().getCodiceFiscale());
    assertEquals(1, dati.getNumPagamenti());
    DatiPagamentoEP pagamento = dati.getPagamento(1);
    assertEquals("348300011111", pagamento.getCONTO_NUMERO());
    assertEquals("03245", pagamento.getCONTO_CAB());
    // Nine rows: the seven from the V7 record followed by the two V6 rows.
    assertEquals(9, pagamento.getRigheF24EP().size());
    assertEquals(48500 + 1234 + 66, pagamento.getSaldoFinale());
    // Index 1 is the INPS row, second in righeSezioni order.
    RigaF24EPV7 inps = pagamento.getRigheF24EP().elementAt(1);
    assertEquals("I1300 1234567890", (inps.getTipoRiga() + inps.getCodEnte() + inps.getElemIdent()).trim());
    // The V6 rows get S for 3931 and R for 3802 from the tributo tables, because the V6 model has
    // no row type.
    RigaF24EPV7 v6 = pagamento.getRigheF24EP().elementAt(7);
    assertEquals("S 3931 H501", v6.getTipoRiga() + " " + v6.getCodTributo().trim() + " " + v6.getCodEnte().trim());
    assertEquals("R", pagamento.getRigheF24EP().elementAt(8).getTipoRiga());
    assertEquals(false, dati.isModificato());
  }
}
