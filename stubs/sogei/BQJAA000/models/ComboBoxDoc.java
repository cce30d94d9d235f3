package sogei.BQJAA000.models;

import java.util.Vector;

/**
 * Stand-in for the maker's combo box document: the list of items a combo box shows.
 */
public class ComboBoxDoc {

  private Vector<Item> elencoCombo;

  public ComboBoxDoc(Vector<Item> elencoCombo) {
    this.elencoCombo = elencoCombo;
  }

  public Vector<Item> getElencoCombo() {
    return elencoCombo;
  }
}
