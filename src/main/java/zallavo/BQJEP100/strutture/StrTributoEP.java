package zallavo.BQJEP100.strutture;

/**
 * Tributo della vecchia tabella dei modelli V6: codice, descrizione, sezione (E, R, L), gruppo del
 * codice ente (E, P, R, 0 o il gruppo dei comuni convenzionati), formato della rateazione e
 * formato dell'anno di riferimento.
 */
public class StrTributoEP extends StrCfgRecord {

  private String fieldCodTributo = null;
  private String fieldDescrizTributo = null;
  private String fieldSezione = null;
  private String fieldGruppo = null;
  private String fieldRateazione = null;
  private String fieldAnno = null;

  public StrTributoEP(String record) {
    super();
    this.fieldCodTributo = getNextField(record, true);
    this.fieldDescrizTributo = getNextField(record, true);
    this.fieldSezione = getNextField(record, true);
    this.fieldGruppo = getNextField(record, true);
    this.fieldRateazione = getNextField(record, true);
    this.fieldAnno = getNextField(record, true);
  }

  public String getCodTributo() {
    return fieldCodTributo;
  }

  public String getDescrizTributo() {
    return fieldDescrizTributo;
  }

  public String getSezione() {
    return fieldSezione;
  }

  public String getGruppo() {
    return fieldGruppo;
  }

  public String getRateazione() {
    return fieldRateazione;
  }

  public String getAnno() {
    return fieldAnno;
  }
}
