package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrTributoEntiLoc;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Lazily loaded singleton over TributiEntiLocaliEP.cfg. Every tributo goes into vTributi, and
 * those with macrotributo ICI also go into vTributiICI.
 */
public class ListaTributiEntiLocali extends Lista {

  private static ListaTributiEntiLocali instance = null;

  /**
   * HashTable dei tributi Enti Locali.
   */
  private java.util.Hashtable<String, StrTributoEntiLoc> lstTributi = null;

  /**
   * Vector degli Item che wrappano i tributi Enti Locali
   */
  private Vector<Item> vTributi = null;

  /**
   * Vector degli Item dei tributi con macrotributo ICI.
   */
  private Vector<Item> vTributiICI = null;


  /**
   * Costruttore.
   */
  public ListaTributiEntiLocali(String fileName) throws IOException {
    super(fileName);
    try
    {
      // CREA HASHTABLE
      lstTributi = new Hashtable<String, StrTributoEntiLoc>();
      vTributi = new Vector<Item>();
      vTributiICI = new Vector<Item>();
      StrTributoEntiLoc elemento = null;
      String sbuffer = "";
      Item x = null;

      // CICLO DI LETTURA
      while ((sbuffer = getLine()) != null) {
        elemento = new StrTributoEntiLoc(sbuffer);
        // The first invalid line aborts the load, and instance stays null so the next call
        // retries.
        if (!elemento.isCorretto()) //ERROR
          throw new IOException("Formato del file '" + fileName + "' non valido.");
        // A repeated codTributo replaces the map entry, but both Items stay in vTributi and, if
        // ICI, in vTributiICI. So getTributo returns the last one and getItemTributo the first.
        lstTributi.put(elemento.getCodTributo(), elemento);
        x = new Item(elemento.getCodTributo() + " - " + elemento.getDescrizTributo(),
                     elemento);
        vTributi.addElement(x);
        // Case-sensitive exact match on "ICI". The same Item instance is added to both vectors.
        if (elemento.getCodMacroTributo().equals("ICI")) {
          vTributiICI.addElement(x);
        }
      }
    }
    finally
    {
      // Releases the file whether the loop completes or throws.
      super.releaseAll();
    }
  }


  /**
   * Singleton Pattern - restituisce l'oggetto di tipo singleton
   */
  private static synchronized ListaTributiEntiLocali getIstance() throws IOException {

    if (instance != null)
      return instance;

    instance = new ListaTributiEntiLocali("TributiEntiLocaliEP.cfg");
    return instance;
  }


  /* Metodi */
  public static int findIndex(ComboBoxDoc cmb, String codice) {
    if (cmb == null) return -1;
    Vector v = cmb.getElencoCombo();
    if (v != null) {
      int i = v.size();
      Item x = null;
      String cod = "";
      for (int j = 0; j < i; j++) {
        x = (Item) v.elementAt(j);
        cod = ((StrTributoEntiLoc) x.getItemHide()).getCodTributo();
        // Both sides are trimmed, and every hidden object in the combo must be a
        // StrTributoEntiLoc.
        if (cod.trim().equals(codice.trim())) {
          return j;
        }
      }
      return -1;
    } else {
      System.out.println("ListaTributiEntiLocali.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
      return -1;
    }
  }


  /**
   * Restituisce l'Item corrispondente al tributo.
   * 
   */
  public static Item getItemTributo(String codTributo) throws IOException {
    // Exact, untrimmed match that returns the first Item found or null. codTributo must not be
    // null.
    Vector v = getVTributi();
    Item elem;
    for (int r = 0; r < v.size(); r++) {
      elem = (Item) v.elementAt(r);
      StrTributoEntiLoc t = (StrTributoEntiLoc) elem.getItemHide();
      if (codTributo.equals(t.getCodTributo())) {
        return elem;
      }
    }
    return null;
  }


  /* Metodi Getters */
  private static java.util.Hashtable getLstTributi() throws IOException {
    return getIstance().lstTributi;
  }


  /**
   * @param codTributo codice tributo
   * @return struttura con i parametri del tributo
   */
  public static StrTributoEntiLoc getTributo(String codTributo) throws IOException {
    // The argument is trimmed, but stored keys are used as getCodTributo returned them.
    java.util.Hashtable h = getLstTributi();
    if (h != null)
      return (StrTributoEntiLoc) h.get(codTributo.trim());
    else
      return null;
  }


  /**
   * Ritorna il vector degli Item dei tributi Enti Locali.
   * 
   * @return
   */
  public static Vector<Item> getVTributi() throws IOException {

    return getIstance().vTributi;
  }

  /**
   * Subset of getVTributi, and empty when no tributo has macrotributo ICI.
   */
  public static Vector getVTributiICI() throws IOException
  {
    return getIstance().vTributiICI;
  }


  /**
   * Restituisce il fileName associato all'oggetto singleton.
   * 
   * @return String
   */
  public static String getFileName() {
    try {
      return getIstance().getFN();
    } catch (IOException e) {
      return "";
    }
  }


  /**
   * Restituisce la versione del file associato all'oggetto singleton.
   * 
   * @return String
   */
  public static String getVersione() {
    try {
      return getIstance().getVersion();
    } catch (IOException e) {
      return "000000";
    }
  }


  /**
   * Restituisce la data di versione del file associato all'oggetto singleton.
   * 
   * @return java.util.Date
   */
  public static Date getVersioneData() {
    try {
      return getIstance().getVersionDate();
    } catch (IOException e) {
      // Epoch date returned when loading fails. The exception is discarded.
      return new Date(0);
    }
  }


  public static void refresh() {
    // The next getter re-reads the file. Vectors obtained earlier keep the old contents.
    instance = null;
  }

}
