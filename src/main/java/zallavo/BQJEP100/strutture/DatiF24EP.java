package zallavo.BQJEP100.strutture;

import java.util.Vector;

/**
 * Dati di un file F24 Enti Pubblici da comporre: anagrafica del fornitore e pagamenti, numerati
 * da 1. Un file riletto è temporaneo e F24EPFactory non ne rinumera i record.
 */
public class DatiF24EP {

  private boolean modificato = false;
  private boolean temporaneo = false;
  private AnagPNF _fornitore = new AnagPNF();
  private Vector<DatiPagamentoEP> _pagamenti = new Vector<DatiPagamentoEP>();

  public AnagPNF getAnagraficaFornitore() {
    return _fornitore;
  }

  public int getNumPagamenti() {
    return _pagamenti.size();
  }

  /**
   * @param nP progressivo del pagamento, da 1 a getNumPagamenti().
   */
  public DatiPagamentoEP getPagamento(int nP) {
    return _pagamenti.elementAt(nP - 1);
  }

  public void addPagamento(DatiPagamentoEP pagamento) {
    _pagamenti.addElement(pagamento);
    setModificato(true);
  }

  public boolean isTemporaneo() {
    return temporaneo;
  }

  public void setTemporaneo(boolean temporaneo) {
    this.temporaneo = temporaneo;
  }

  /**
   * Indica se questo oggetto, il fornitore o uno dei pagamenti sono stati modificati.
   */
  public boolean isModificato() {
    if (modificato || _fornitore.isModificato()) return true;
    for (int r = 0; r < _pagamenti.size(); r++) {
      if (_pagamenti.elementAt(r).isModificato()) return true;
    }
    return false;
  }

  /**
   * Come in DatiPagamentoEP, azzerare il flag lo azzera anche nel fornitore e nei pagamenti.
   */
  public void setModificato(boolean b) {
    this.modificato = b;
    if (!b) {
      _fornitore.setModificato(false);
      for (int r = 0; r < _pagamenti.size(); r++) _pagamenti.elementAt(r).setModificato(false);
    }
  }
}
