package zallavo.BQJEP100.utility;

import zallavo.BQJEP100.strutture.CtrlSysException;
import zallavo.BQJEP100.strutture.FileF24EP;
import zallavo.BQJEP100.strutture.StrErroreF24;
import java.util.Vector;

public class F24EPValidate {
    public static Boolean _annulla;
    private FileF24EP F24 = null;
    private int maxRc = 0;

    /**
     * "PAGAMENTO" selects codes 5 and 6; any other tipo falls to 15 and 16, and a null tipo
     * throws.
     */
    private void printEsito(boolean isEsitoOk, String tipo, Vector<StrErroreF24> errors) {
        if (tipo.equals("PAGAMENTO")) {
            if (isEsitoOk)
                addError(new StrErroreF24('I', 5), errors);
            else
                addError(new StrErroreF24('I', 6), errors);
        } else {
            if (isEsitoOk)
                addError(new StrErroreF24('I', 15), errors);
            else
                addError(new StrErroreF24('I', 16), errors);
        }
    }

    /**
     * Copies errors into listaErrori. Severity maps W to 4, E to 8, S to 16 and anything else to
     * 0.
     */
    private void setErrorsCommit(Vector<StrErroreF24> listaErrori, Vector<StrErroreF24> errors) {
        for (int i = 0; i < errors.size(); i++) {
            StrErroreF24 errore = errors.elementAt(i);
            listaErrori.addElement(errore);
            int rc = 0;
            if (errore.getTipo() == 'W')
                rc = 4;
            else if (errore.getTipo() == 'E')
                rc = 8;
            else if (errore.getTipo() == 'S')
                rc = 16;
            // maxRc is a field and is never reset here, so it keeps the worst severity across
            // calls.
            if (maxRc < rc)
                maxRc = rc;
        }
        // Errors above warning level, once the list holds more than 100 entries, raise the result
        // to 16.
        if (maxRc > 4 && listaErrori.size() > 100)
            maxRc = 16;
    }

    // The header lines are inserted at the top of the list, so they are added in reverse order.
    public void setEsitoFinale(Vector<StrErroreF24> errors) {
        StrErroreF24 errore = null;
        errors.add(0, new StrErroreF24('I', 0));
        int rc = getMaxRc(errors);

        // Above 4 the file fails validation. From 1 to 4 it passes with anomalies.
        if (rc > 4) {
            errore = new StrErroreF24('I', 16);
            errors.add(0, errore);
            errors.add(0, new StrErroreF24('I', 0));
            errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno riscontrato gli ERRORI, che non ne consentono la validazione (ESITO NEGATIVO), e le anomalie non gravi di seguito riportate.");
            errors.add(0, errore);
        } else if (rc > 0) {
            errore = new StrErroreF24('I', 15);
            errors.add(0, errore);
            errors.add(0, new StrErroreF24('I', 0));
            errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno dato ESITO POSITIVO, pur evidenziando alcune anomalie non gravi. Il file risulta comunque VALIDATO e pronto per la fase di 'Predisposizione all'invio'.");
            errors.add(0, errore);
        } else {
            errore = new StrErroreF24('I', 15);
            errors.add(0, errore);
            errors.add(0, new StrErroreF24('I', 0));
            errore = new StrErroreF24("- I controlli sul file '" + F24.getFileName() + "' hanno dato ESITO POSITIVO. Il file risulta quindi VALIDATO e pronto per la fase di 'Predisposizione all'invio'.");
            errors.add(0, errore);
        }

        errors.add(0, new StrErroreF24('I', 0));
        errors.add(0, new StrErroreF24('I', 3));
        errors.add(0, new StrErroreF24('I', 0));
        String msg = "";
        errors.add(0, new StrErroreF24('I', 12));
        msg = "* OGGETTO: FILE '" + F24.getFileName();

        // Pads the header line to exactly 80 characters. The prefix is 17 characters. A name like
        // "a.txt" gives 22, then the quote and spaces are cut to 78 and " *" is appended. Longer
        // text is cut at 74 and "..." is added, so the quote still fits.
        if (msg.length() > 74)
            msg = msg.substring(0, 74) + "...";

        msg += "'                                                                                ";
        msg = msg.substring(0, 78) + " *";
        errors.add(0, new StrErroreF24(msg));
        errors.add(0, new StrErroreF24('I', 1));
        errors.add(0, new StrErroreF24('I', 0));
    }

    public static void setAnnulla(Boolean newAnnulla) {
        _annulla = newAnnulla;
    }

    /**
     * Blanks the control and authentication fields of record "A" at position 0,0.
     */
    public void clear() throws CtrlSysException{
        F24EPFactory fact = new F24EPFactory(F24);

        fact.setContenutoCampo(0,0,"A", "VER_PACCH_COMPILAZ", "");
        fact.setContenutoCampo(0,0,"A", "DT_PACCH_COMPILAZ", "");
        fact.setContenutoCampo(0,0,"A", "VER_MOD_CONTROLLI", "");
        fact.setContenutoCampo(0,0,"A", "DT_MOD_CONTROLLI", "");
        fact.setContenutoCampo(0,0,"A", "FLAG_CONTROLLATO", "");
        fact.setContenutoCampo(0,0,"A", "HASH_CODE_CONTR", "");
        fact.setContenutoCampo(0,0,"A", "PINCODE", "");
        fact.setContenutoCampo(0,0,"A", "HASH_CODE_AUTENTICA", "");
        fact.setContenutoCampo(0,0,"A", "COD_APPLICAZIONE", "");
        fact.setContenutoCampo(0,0,"A", "FLAG_TRASM_ENTRATEL", "");
        fact.setContenutoCampo(0,0,"A", "FLAG_COMP_CONTR", "");
    }

}
