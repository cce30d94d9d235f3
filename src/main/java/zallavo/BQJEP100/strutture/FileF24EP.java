package zallavo.BQJEP100.strutture;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

/**
 * Un file F24 Enti Pubblici in memoria: il record A, i pagamenti (record M con i propri record V,
 * numerati da 1) e il record Z.
 */
public class FileF24EP {

  private String fileName = "";
  private String recA = null;
  private String recZ = null;
  private Vector<PagamentoF24EP> pagamenti = new Vector<PagamentoF24EP>();

  /**
   * File vuoto, da comporre.
   */
  public FileF24EP() {
  }

  /**
   * Legge un file di record lunghi 1898 caratteri, ciascuno chiuso da CR LF: il record A, poi
   * ogni record M seguito dai suoi record V, infine il record Z.
   */
  public FileF24EP(String fileName) throws CtrlSysException {
    this.fileName = fileName;
    String dati;
    try {
      dati = new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1);
    } catch (IOException e) {
      throw new CtrlSysException("Il file '" + fileName + "' non esiste o non può essere letto.");
    }
    int nRec = 0;
    for (int pos = 0; pos < dati.length(); pos += 1900) {
      nRec++;
      if (dati.length() < pos + 1900 || !dati.startsWith("\r\n", pos + 1898))
        throw new CtrlSysException("Record n." + nRec + " del file '" + fileName
            + "': lunghezza errata, attesi 1898 caratteri seguiti da CR LF.");
      String record = dati.substring(pos, pos + 1898);
      char tipo = record.charAt(0);
      char prec = (nRec == 1) ? ' ' : (recZ != null) ? 'Z' : (pagamenti.size() == 0) ? 'A' : 'M';
      if (tipo != 'A' && tipo != 'M' && tipo != 'V' && tipo != 'Z')
        throw new CtrlSysException("Record n." + nRec + " del file '" + fileName
            + "': tipo record '" + tipo + "' sconosciuto.");
      // A solo in testa, Z solo dopo A o M/V e in coda, V solo dopo un M.
      if ((tipo == 'A') != (prec == ' ') || prec == 'Z' || (tipo == 'V' && prec != 'M'))
        throw new CtrlSysException("Record n." + nRec + " del file '" + fileName
            + "': record di tipo '" + tipo + "' fuori sequenza.");
      if (tipo == 'A') recA = record;
      else if (tipo == 'M') {
        PagamentoF24EP pagamento = new PagamentoF24EP();
        pagamento.setRecM(record);
        pagamenti.addElement(pagamento);
      }
      else if (tipo == 'V') pagamenti.lastElement().addRecV(record);
      else recZ = record;
    }
    if (recZ == null)
      throw new CtrlSysException("Il file '" + fileName + "' non termina con il record Z.");
  }

  public String getFileName() {
    return fileName;
  }

  public String getRecA() {
    return recA;
  }

  public void setRecA(String recA) {
    this.recA = recA;
  }

  public String getRecZ() {
    return recZ;
  }

  public void setRecZ(String recZ) {
    this.recZ = recZ;
  }

  public int getNumeroPagamenti() {
    return pagamenti.size();
  }

  /**
   * @param nP progressivo del pagamento, da 1 a getNumeroPagamenti().
   */
  public PagamentoF24EP getPagamento(int nP) {
    return pagamenti.elementAt(nP - 1);
  }

  public void addPagamento(PagamentoF24EP pagamento) {
    pagamenti.addElement(pagamento);
  }
}
