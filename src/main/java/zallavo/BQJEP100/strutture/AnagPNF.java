package zallavo.BQJEP100.strutture;

/**
 * Anagrafica di una Pubblica amministrazione (fornitore o contribuente): codice fiscale,
 * denominazione ed e-mail.
 */
public class AnagPNF {

  private boolean modificato = false;
  private String codiceFiscale = "";
  private String denominazione = "";
  private String eMail = "";

  public String getCodiceFiscale() {
    return codiceFiscale;
  }

  public String getDenominazione() {
    return denominazione;
  }

  public String getEMail() {
    return eMail;
  }

  public void setCodiceFiscale(String codiceFiscale) {
    // Come in DatiPagamentoEP, il flag si alza solo se il valore cambia davvero.
    if (!this.codiceFiscale.equals(codiceFiscale)) setModificato(true);
    this.codiceFiscale = codiceFiscale;
  }

  public void setDenominazione(String denominazione) {
    if (!this.denominazione.equals(denominazione)) setModificato(true);
    this.denominazione = denominazione;
  }

  public void setEMail(String eMail) {
    if (!this.eMail.equals(eMail)) setModificato(true);
    this.eMail = eMail;
  }

  public boolean isModificato() {
    return modificato;
  }

  public void setModificato(boolean b) {
    this.modificato = b;
  }
}
