/*
 * Builds the test data for the F24 EP checks and writes it to disk. riga, pagamento and dati nest
 * rows into a payment and payments into the data, filling in fixed taxpayer, supplier and
 * bank-account values. datiCorretti joins them with a date from giornoLavorativo. scrivi turns a
 * FileF24EP built from such data into bytes in record order. controlla runs F24EPValidate over a
 * file, and testo turns the resulting errors into text for assertions.
 */
package zallavo.BQJEP100;

import zallavo.BQJEP100.strutture.DatiF24EP;
import zallavo.BQJEP100.strutture.DatiPagamentoEP;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.PagamentoF24EP;
import zallavo.BQJEP100.strutture.RigaF24EPV7;
import zallavo.BQJEP100.strutture.StrErroreF24;
import zallavo.BQJEP100.utility.F24EPValidate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import sogei.BQJAA000.utility.Stringhe;

/**
 * Dati di prova dei test: pagamenti corretti, con una riga per ciascuna sezione, e la scrittura
 * dei record su file.
 */
public class DatiProva {

  /** Il primo giorno lavorativo dopo (passo 1) o prima (passo -1) di oggi. */
  public static Date giornoLavorativo(int passo) {
    Calendar c = Calendar.getInstance();
    // The loop moves one step before the first check, so today is never returned even when it is a
    // working day. Each candidate is formatted as dd-MM-yyyy and tested against the GG-MM-AAAA
    // pattern.
    do c.add(Calendar.DAY_OF_YEAR, passo);
    while (!Stringhe.isDateOk(new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()), "GG-MM-AAAA", true));
    return c.getTime();
  }

  public static String anno(Date data) {
    return new SimpleDateFormat("yyyy").format(data);
  }

  public static RigaF24EPV7 riga(String tipo, String tributo, String ente, String elemIdent, String rifA, String rifB, long debito) {
    RigaF24EPV7 riga = new RigaF24EPV7();
    riga.setTipoRiga(tipo);
    riga.setCodTributo(tributo);
    riga.setCodEnte(ente);
    riga.setElemIdent(elemIdent);
    riga.setRiferimentoA(rifA);
    riga.setRiferimentoB(rifB);
    riga.setDebito(debito);
    return riga;
  }

  /** Una riga corretta per ciascuna delle sette sezioni, nell'ordine F, I, R, S, N, Q, W. */
  public static RigaF24EPV7[] righeSezioni(String anno) {
    // The debits are in cents and add up to 48500, the 485,00 that CtrlFileTest expects as the
    // total. rifA and rifB hold the year, or month plus year, in the form each section's check
    // accepts.
    return new RigaF24EPV7[] {
        riga("F", "100E", "", "", "0001", anno, 15000),
        riga("I", "DM10", "1300", "1234567890", "01" + anno, "01" + anno, 30000),
        riga("R", "3800", "08", "", "", anno, 1000),
        riga("S", "3931", "H501", "", "0102", anno, 700),
        riga("N", "000123", "03100", "00000001", "P", "", 800),
        riga("Q", "P106", "RM", "", "01" + anno, "01" + anno, 900),
        riga("W", "FP01", "TN01", "", "01" + anno, "01" + anno, 100) };
  }

  public static DatiPagamentoEP pagamento(Date data, RigaF24EPV7... righe) {
    DatiPagamentoEP pagamento = new DatiPagamentoEP();
    pagamento.getAnagraficaContribuente().setCodiceFiscale("80001234568");
    pagamento.getAnagraficaContribuente().setDenominazione("ENTE PAGATORE");
    pagamento.setCONTO_CC("27");
    pagamento.setCONTO_CIN("X");
    pagamento.setCONTO_ABI("01000");
    pagamento.setCONTO_CAB("03245");
    pagamento.setCONTO_NUMERO("348300011111");
    pagamento.setDataVersamento(data);
    // Rows are added in argument order; a call with no rows gives a payment without rows.
    for (RigaF24EPV7 riga : righe) pagamento.addRiga(riga);
    return pagamento;
  }

  public static DatiF24EP dati(DatiPagamentoEP... pagamenti) {
    DatiF24EP dati = new DatiF24EP();
    dati.getAnagraficaFornitore().setCodiceFiscale("80123456784");
    dati.getAnagraficaFornitore().setDenominazione("COMUNE DI PROVA");
    for (DatiPagamentoEP pagamento : pagamenti) dati.addPagamento(pagamento);
    return dati;
  }

  /** Un file con un pagamento corretto del prossimo giorno lavorativo. */
  public static DatiF24EP datiCorretti() {
    Date data = giornoLavorativo(1);
    return dati(pagamento(data, righeSezioni(anno(data))));
  }

  /** Scrive i record del file, ciascuno chiuso da CR LF, e restituisce il nome del file. */
  public static String scrivi(FileF24EP file, Path path) throws IOException {
    // The records are written as A, then each payment's M followed by its V records, then Z.
    // Payments and records are counted from 1.
    StringBuilder sb = new StringBuilder(file.getRecA()).append("\r\n");
    for (int p = 1; p <= file.getNumeroPagamenti(); p++) {
      PagamentoF24EP pagamento = file.getPagamento(p);
      sb.append(pagamento.getRecM()).append("\r\n");
      for (int v = 1; v <= pagamento.getNumRecV(); v++) sb.append(pagamento.getRecV(v)).append("\r\n");
    }
    sb.append(file.getRecZ()).append("\r\n");
    // ISO-8859-1 writes one byte per character. A 1898-character record plus CR LF therefore fills
    // exactly 1900 bytes, the offsets that CtrlFileTest uses to cut and swap records.
    Files.write(path, sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    return path.toString();
  }

  public static Vector<StrErroreF24> controlla(FileF24EP file) throws Exception {
    Vector<StrErroreF24> errors = new Vector<StrErroreF24>();
    // The validator appends its findings to the vector it is given, so an empty result means
    // nothing was reported.
    new F24EPValidate(file).controlla(errors);
    return errors;
  }

  /** Il resoconto come testo, una voce per riga. */
  public static String testo(Vector<StrErroreF24> errors) {
    StringBuilder sb = new StringBuilder();
    // Each entry is written through its toString, so the text is whatever StrErroreF24 renders.
    for (StrErroreF24 errore : errors) sb.append(errore).append('\n');
    return sb.toString();
  }
}
