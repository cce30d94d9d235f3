package zallavo.BQJEP100.strutture;

import java.util.Vector;

/**
 * La classe Pagamento contiene al suo interno tutti i record (M e V) di un
 * singolo pagamento.
 */
public class PagamentoF24EP {
  private String fieldRecM = null;
  /**
   * Record V strings in order. Callers address them by a 1-based progressive.
   */
  private Vector<String> fieldAllRecV = new Vector<String>();
  private String SaldoFinale = "";

  /**
   * Retituisce il numero di record V componenti questo oggetto
   */
  @SuppressWarnings("unchecked")
public int getNumRecV(){
    return fieldAllRecV.size();
  }
  
  @SuppressWarnings("unchecked")
public String getRecM(){
    return fieldRecM;
  }
  
  /**
   *
   * @param progRecV int: progressivo del record V richiesto, da 1 a N.
   */
  @SuppressWarnings("unchecked")
public String getRecV(int progRecV) {
    // Progressive 1 maps to index 0. A value of 0 or past the end gives null.
    if ((progRecV >= 1) && (progRecV <= fieldAllRecV.size())){
      return fieldAllRecV.elementAt(progRecV-1);
    }else{
      return null;
    }
  }
  
  /**
   *
   * @param recM String: stringa che rappresenta il record M del pagamento da assegnare.
   */
  @SuppressWarnings("unchecked")
public void setRecM(String recM){
    fieldRecM = recM;
  }
  
  /**
   *
   * @param progRecV int: progressivo (da 1 a N) del record V da sostituire.
   * @param recV String: stringa contenente Il record V da assegnare al progressivo indicato.
   */
  @SuppressWarnings("unchecked")
public void setRecV(int progRecV, String recV) {
    // An out-of-range progressive appends instead. For example, progRecV 10 with 3 records stores
    // recV as the 4th.
    if ((progRecV >= 1) && (progRecV <= fieldAllRecV.size())){
      fieldAllRecV.setElementAt(recV, progRecV-1);
    }else{
      this.addRecV(recV);
    }
  }
  
  /**
   * Aggiunge un record in coda all'elenco dei record V
   *
   * @param RecV String: stringa che rappresenta il record V da aggiungere.
   */
  @SuppressWarnings("unchecked")
public void addRecV(String RecV){
    fieldAllRecV.addElement(RecV);
  }


  /**
   * Restituisce "V6", "V7" o "X" in base al tipo di record relativo alla riga specificata.
   *
   * @param  progRecV    int: progressivo del record V richiesto, da 1 a N.
   * @return String: "V6", "V7" o "X"
   */
  @SuppressWarnings("unchecked")
public String getTipoRecordV(int progRecV){
    // "X" covers records shorter than 90 characters and any record with another type character.
    if (isRecordOld(progRecV)){
      return "V6";
    }else if (isRecordNew(progRecV)){
      return "V7";
    }else{
      return "X";
    }
  }

  /**
   * Informa se il record V richiesto è un record vecchio (V6).
   *
   * @param  progRecV    int: progressivo del record V richiesto, da 1 a N.
   * @return boolean: true se record vecchio.
   */
  @SuppressWarnings("unchecked")
public boolean isRecordOld(int progRecV){
  	String record;
    char tipoRec;
    
    // progRecV must be between 1 and getNumRecV(). Otherwise getRecV returns null and the length
    // call throws.
    record = getRecV(progRecV);
    
    if (record.length() < 90){
      return false;
    }
    
    // Index 89 is the 90th character, which holds the record type.
    tipoRec = record.charAt(89);
    
    if (tipoRec == '6'){
      return true;
    }else{
      return false;
    }
  }

  /**
   * Informa se il record V richiesto è un record nuovo (V7).
   *
   * @param  progRecV int: progressivo del record V richiesto, da 1 a N.
   * @return boolean: true se record nuovo.
   */
  @SuppressWarnings("unchecked")
public boolean isRecordNew(int progRecV){
  	String record;
    char tipoRec;
    
    // Same range rule as isRecordOld.
    record = getRecV(progRecV);
    
    if (record.length() < 90){
      return false;
    }
    
    tipoRec = record.charAt(89);
    
    if (tipoRec == '7'){
      return true;
    }else{
      return false;
    }
  }


  /**
   * Restituisce il Saldo Finale, formattato per l'output.
   *
   * @return      <code>stringa</code> con il Saldo Finale del pagamento,
   *              preso dal record M.
   * @exception   CtrlSysException  se il record M manca o è troppo corto.
   */
  @SuppressWarnings("unchecked")
public String getSaldoDisplay() throws CtrlSysException {
    // The value is read from record M once and then cached. A later setRecM does not change what
    // is returned, unless the cached value was empty after trimming.
    if (this.SaldoFinale.length()==0){
      if (fieldRecM == null){
        throw new CtrlSysException("Pagamento().getSaldoDisplay(): Record M non inizializzato.");
      }
      
      if (fieldRecM.length() < 1888){
        throw new CtrlSysException("Pagamento().getSaldoDisplay(): Record M formalmente errato.");
      }else{
        // Takes the 15 characters at offsets 1872 to 1886, trimmed.
        this.SaldoFinale = fieldRecM.substring(1872, 1887).trim();
      }
    }
    return this.SaldoFinale;
  }


}
