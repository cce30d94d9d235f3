package sogei.BQJAA000.models;

/**
 * Stand-in for the maker's combo box item: a label shown to the user and a hidden value.
 */
public class Item {

  private String label;

  private Object itemHide;

  public Item(String label, Object itemHide) {
    this.label = label;
    this.itemHide = itemHide;
  }

  public Object getItemHide() {
    return itemHide;
  }

  public String toString() {
    return label;
  }
}
