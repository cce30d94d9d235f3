package zallavo.BQJEP100.strutture;

import java.util.Vector;

/**
 * Vengono conservati i dati di un pagamento.
 * NB: La struttura è una struttura primaria.
 */
public class DatiPagamentoEP {
  /**
   * Only this object's own flag. isModificato also checks the contribuente's flag.
   */
  private boolean modificato = false;
  private AnagPNF _contribuente = new AnagPNF();
  /**
   * Rows are held by reference. Changes made through getRigheF24EP, or to a row after addRiga, do
   * not update _saldoFinale until reCalc runs.
   */
  private Vector<RigaF24EPV7> _righeF24EP = new Vector<RigaF24EPV7>();
  private java.util.Date _dataVersamento = new java.util.Date();
  /**
   * Sum of Long.parseLong(getDebito()) over all rows. For example, debits "000000000000150" and
   * "000000000000025" give 175.
   */
  private long _saldoFinale = 0;
  private String _CONTO_PAESE = "";
  private String _CONTO_CC = "";
  
  private String _CONTO_CIN = "";
  private String _CONTO_ABI = "";
  private String _CONTO_CAB = "";

  private String _CONTO_NUMERO = "";
  
  /**
   * Restituisce l'oggetto contenente l'anagrafica del contribuente.
   * NB: Usando questo metodo vengono restituiti altri metodi che permettono di
   * modificare l'oggetto.
   */
  @SuppressWarnings("unchecked")
public AnagPNF getAnagraficaContribuente() {
    return _contribuente;
  }
  
  /**
   * Restiutuisce un vettore di righe per il modello di pagamento F24 Enti Pubblici.
   * NB: Usando questo metodo vengono restituiti altri metodi che permettono di
   * modificare l'oggetto.
   */
  @SuppressWarnings("unchecked")
public Vector<RigaF24EPV7> getRigheF24EP()  {
    return _righeF24EP;
  }
  
  @SuppressWarnings("unchecked")
public java.util.Date getDataVersamento() {
    return _dataVersamento;
  }
  
  @SuppressWarnings("unchecked")
public long getSaldoFinale() {
    return _saldoFinale;
  }
  
  @SuppressWarnings("unchecked")
public String getCONTO_PAESE() {
    return _CONTO_PAESE;
  }
  
  @SuppressWarnings("unchecked")
public String getCONTO_CC() {
    return _CONTO_CC;
  }
  
  @SuppressWarnings("unchecked")
public String getCONTO_CIN() {
    return _CONTO_CIN;
  }
  
  @SuppressWarnings("unchecked")
public String getCONTO_ABI() {
    return _CONTO_ABI;
  }
  
  @SuppressWarnings("unchecked")
public String getCONTO_CAB() {
    return _CONTO_CAB;
  }
  
  @SuppressWarnings("unchecked")
public String getCONTO_NUMERO() {
    return _CONTO_NUMERO;
  }
  
  @SuppressWarnings("unchecked")
public void setDataVersamento(java.util.Date dt) {
    // This compares references, so passing a new Date equal to the current one still marks the
    // object modified.
    if (_dataVersamento != dt) {
      setModificato(true);
    }
    _dataVersamento = dt;
  }
  
  @SuppressWarnings("unchecked")
public void setCONTO_PAESE(String paese) {
    // The flag is raised only when the text really changes. Setting the same text again leaves the
    // flag as it is.
    if (!_CONTO_PAESE.equals(paese)) {
      setModificato(true);
    }
    this._CONTO_PAESE = paese;
  }
  
  @SuppressWarnings("unchecked")
public void setCONTO_CC(String cc) {
    if (!_CONTO_CC.equals(cc)) {
      setModificato(true);
    }
    this._CONTO_CC = cc;
  }
  
  @SuppressWarnings("unchecked")
public void setCONTO_CIN(String cin) {
    if (!_CONTO_CIN.equals(cin)) {
      setModificato(true);
    }
    this._CONTO_CIN = cin;
  }
  
  @SuppressWarnings("unchecked")
public void setCONTO_ABI(String abi) {
    if (!_CONTO_ABI.equals(abi)) {
      setModificato(true);
    }
    this._CONTO_ABI = abi;
  }
  
  @SuppressWarnings("unchecked")
public void setCONTO_CAB(String cab) {
    if (!_CONTO_CAB.equals(cab)) {
      setModificato(true);
    }
    this._CONTO_CAB = cab;
  }
  
  @SuppressWarnings("unchecked")
public void setCONTO_NUMERO(String numero) {
    if (!_CONTO_NUMERO.equals(numero)) {
      setModificato(true);
    }
    this._CONTO_NUMERO = numero;
  }
  
  
  /**
   * Aggiunge una riga e aggiorna il saldo finale.
   * NB: La riga aggiunta non deve essere modificata perché non viene effettuata
   * una copia ma solo memorizzato il riferimento all'oggetto riga sovrascritto.
   */
  @SuppressWarnings("unchecked")
public void addRiga(RigaF24EPV7 row)  {
    // A null row is ignored and does not set the modified flag.
    if (row == null) {
      return;
    }
    // The debit is parsed before the row is stored. A debit that is not a valid long throws here
    // and leaves both the total and the list unchanged.
    _saldoFinale += Long.parseLong(row.getDebito());
    this._righeF24EP.addElement(row);
    setModificato(true);
  }
  
  /**
   * Sostituisce tutte le righe e aggiorna il saldo finale.
   */
  @SuppressWarnings("unchecked")
public void replaceAllRow(Vector<RigaF24EPV7> righeF24EP) {
  	int r;
  	// The rows are copied first, since the given vector may be this payment's own.
  	righeF24EP = new Vector<RigaF24EPV7>(righeF24EP);
  	
  	// The total restarts from zero and is rebuilt by addRiga, one row at a time, in the given
  	// order.
  	_righeF24EP.removeAllElements();
  	_saldoFinale = 0;
  	
  	for(r = 0; r < righeF24EP.size(); r++) {
  		addRiga(righeF24EP.elementAt(r));
  	}
  	
  	// The object is marked modified even when the new list is empty or holds the same rows.
  	setModificato(true);
  }
  
  /**
   * Aggiorna il saldo finale.
   * NB: Viene effettuato il controllo su tutte le righe controllando l'eventuale
   * superamento di limiti da parte del VECTOR che equivale al superamento del
   * limite del numero di righe del modello F24 EnteP.
   */
  @SuppressWarnings("unchecked")
public void reCalc() {
    // The flag is raised only if rows were dropped or the total changed. The same rows with the
    // same sum leave it untouched.
    long oldSaldo = _saldoFinale;
    _saldoFinale = 0;
    
    // Rows past 27972 are dropped before summing, so they never count in the total.
    if(_righeF24EP.size() > F24EPStruttura.MAX_ROWS_x_M) {
      this._righeF24EP.setSize(F24EPStruttura.MAX_ROWS_x_M);
      setModificato(true);
    }
    
    for(int r = 0; r < _righeF24EP.size(); r++)  {
      _saldoFinale += Long.parseLong(_righeF24EP.elementAt(r).getDebito());
    }
    
    if (oldSaldo != _saldoFinale) {
      setModificato(true);
    }
  }
  
  /**
   * Indica se questo oggetto o l'anagrafica del contribuente sono stati modificati.
   */
  @SuppressWarnings("unchecked")
public boolean isModificato() {
    if (modificato) {
      return true;
    }
    
    // A change in the contribuente alone is enough to make this object report modified.
    if (this.getAnagraficaContribuente().isModificato()) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Modifica il flag "modificato" di questo oggetto. 
   */
  @SuppressWarnings("unchecked")
public void setModificato(boolean b) {
    this.modificato = b;
    // Clearing the flag also clears the contribuente's flag. Setting it to true leaves the
    // contribuente's flag as it is.
    if (!b) {
      this.getAnagraficaContribuente().setModificato(false);
    }
  }
}
