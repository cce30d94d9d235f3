/*
 * Holds the fixed-width layouts of five record kinds (A, M, two V variants and Z) as StrField
 * definitions whose lengths each add up to 1898 characters. A synchronized loader per layout turns
 * rows of strings into StrField objects. Each object's offset is the sum of the lengths before it,
 * and the objects are kept both in an ordered Vector and in a Hashtable keyed by field code. The
 * getters run the loader on first use. getStrField picks a layout by record type and backs the
 * description helpers, while getDefaultRec* splice defaults into a blank record. replaceField and
 * reset edit the shared definitions, so later callers see the edits.
 */
package zallavo.BQJEP100.strutture;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class F24EPStruttura
{

    public static final int MAX_RECORD_M = 999;

    public static final int MAX_RECORD_V_x_M = 999;

    public static final int MAX_ROWS_x_M = 27972;

    /**
     * Record A field definitions in layout order, which is also offset order. loadRecA fills this
     * list in the same pass as strRecA, so both hold the same StrField objects. It is null until
     * the first getter call, and reset sets it back to null when called with any flag other than
     * 'A'.
     */
    private static Vector<StrField> lstFieldsRecA = null;

    /**
     * Record M definitions in layout order, paired with strRecM and built together with it by
     * loadRecM. Nothing in this class clears it once it is built.
     */
    private static Vector<StrField> lstFieldsRecM = null;

    /**
     * Definitions of the V layout whose TIPO_MOD default is '6', in layout order; paired with
     * strRecV6 and built by loadRecV6.
     */
    private static Vector<StrField> lstFieldsRecV6 = null;

    /**
     * Definitions of the V layout whose TIPO_MOD default is '7', in layout order; paired with
     * strRecV7 and built by loadRecV7.
     */
    private static Vector<StrField> lstFieldsRecV7 = null;

    /**
     * Record Z definitions in layout order, paired with strRecZ and built by loadRecZ.
     */
    private static Vector<StrField> lstFieldsRecZ = null;

    /**
     * Record A definitions keyed by field code, over the same StrField objects as lstFieldsRecA.
     * replaceField recognises this table by reference, so callers must hand it the instance
     * returned by getStrRecA, not a copy.
     */
    private static Hashtable<String, StrField> strRecA = null;

    /**
     * Record M definitions keyed by field code; the keyed view of lstFieldsRecM, kept in step with
     * it by replaceField.
     */
    private static Hashtable<String, StrField> strRecM = null;

    /**
     * Keyed view of lstFieldsRecV6; getStrField reaches it only for the exact type text "V6".
     */
    private static Hashtable<String, StrField> strRecV6 = null;

    /**
     * Keyed view of lstFieldsRecV7; getStrField reaches it only for the exact type text "V7".
     */
    private static Hashtable<String, StrField> strRecV7 = null;

    /**
     * Keyed view of lstFieldsRecZ; getStrField reaches it for any type whose first character after
     * trimming is 'Z'.
     */
    private static Hashtable<String, StrField> strRecZ = null;

    /**
     * Section codes that fill the sixth column of every layout row, and the codes
     * getDescSezione(String) recognises exactly. The letter gives the record kind and the digit
     * the section, with digit 0 mapped to the record's own heading text.
     */
    public static final String sezRecA = "A0";

    public static final String sezRecA_ANAG_FORN = "A1";

    public static final String sezRecA_INFO = "A2";

    public static final String sezRecA_INVIO = "A3";

    /**
     * The M layout uses M1 for DIVISA, M2 for the contributor code and name, M3 for the CONTO_
     * fields and M4 for the closing summary fields; M0 marks the rest.
     */
    public static final String sezRecM = "M0";

    public static final String sezRecM_ALTRI = "M1";

    public static final String sezRecM_ANAG_CONTR = "M2";

    public static final String sezRecM_INFO_CONTO = "M3";

    public static final String sezRecM_RIEP_DELEGA = "M4";

    /**
     * Both V layouts share these codes. V1 covers the 28 E_Rnn rows, the totals and, in V7,
     * COD_UFF and COD_ATTO; V2 covers SALDO and DT_VERSAMENTO.
     */
    public static final String sezRecV = "V0";

    public static final String sezRecV_VERSAM = "V1";

    public static final String sezRecV_ESTREMI = "V2";

    /**
     * Z has a single section code, and every Z row uses it.
     */
    public static final String sezRecZ = "Z0";

    /**
     * Returns the shared record A map itself, not a copy, loading it on first call. Changes made
     * by replaceField or reset are seen by every caller. The getter holds the class lock, like
     * loadRecA, so a concurrent first call waits until the table is whole and builds it only once.
     */
    public static synchronized Hashtable<String, StrField> getStrRecA()
    {
        if (strRecA == null)
        {
            loadRecA();
        }
        return strRecA;
    }

    /**
     * Returns the shared record M map, building it through loadRecM on first use. The class lock
     * held here is the same one the loader takes, so the null test and the build never interleave
     * with another thread's getter call.
     */
    public static synchronized Hashtable<String, StrField> getStrRecM()
    {
        if (strRecM == null)
        {
            loadRecM();
        }
        return strRecM;
    }

    /**
     * Returns the shared map for the V layout with TIPO_MOD '6', building it on first use; the
     * same lock rule as the other getters applies.
     */
    public static synchronized Hashtable<String, StrField> getStrRecV6()
    {
        if (strRecV6 == null)
        {
            loadRecV6();
        }
        return strRecV6;
    }

    /**
     * Returns the shared map for the V layout with TIPO_MOD '7', building it on first use.
     */
    public static synchronized Hashtable<String, StrField> getStrRecV7()
    {
        if (strRecV7 == null)
        {
            loadRecV7();
        }
        return strRecV7;
    }

    /**
     * Returns the shared record Z map, building it through loadRecZ on first use.
     */
    public static synchronized Hashtable<String, StrField> getStrRecZ()
    {
        if (strRecZ == null)
        {
            loadRecZ();
        }
        return strRecZ;
    }

    /**
     * Returns the ordered record A list itself. Walking it gives the fields by rising offset,
     * unlike the Hashtable, whose key order is unspecified. This getter tests the list field while
     * loadRecA tests the map; since both are assigned together, either getter triggers exactly one
     * build.
     */
    public static synchronized Vector<StrField> getLstFieldsRecA()
    {
        if (lstFieldsRecA == null)
        {
            loadRecA();
        }
        return lstFieldsRecA;
    }

    /**
     * Ordered record M list, shared and built on first use by loadRecM.
     */
    public static synchronized Vector<StrField> getLstFieldsRecM()
    {
        if (lstFieldsRecM == null)
        {
            loadRecM();
        }
        return lstFieldsRecM;
    }

    /**
     * Ordered V6 list, shared and built on first use; row fields appear as E_R01_C1 to E_R01_C7,
     * then row 2, and so on.
     */
    public static synchronized Vector<StrField> getLstFieldsRecV6()
    {
        if (lstFieldsRecV6 == null)
        {
            loadRecV6();
        }
        return lstFieldsRecV6;
    }

    /**
     * Ordered V7 list, shared and built on first use, with COD_UFF and COD_ATTO ahead of the 28
     * rows.
     */
    public static synchronized Vector<StrField> getLstFieldsRecV7()
    {
        if (lstFieldsRecV7 == null)
        {
            loadRecV7();
        }
        return lstFieldsRecV7;
    }

    /**
     * Ordered record Z list, six fields long, built on first use.
     */
    public static synchronized Vector<StrField> getLstFieldsRecZ()
    {
        if (lstFieldsRecZ == null)
        {
            loadRecZ();
        }
        return lstFieldsRecZ;
    }

    /**
     * Maps a section code to its display heading. Exact known codes get their own text. Any other
     * code starting with A, M, V or Z falls through to a generic heading for that record kind, and
     * anything else gives an empty string. Example: "M3" returns the account section text, "M9"
     * the generic record M heading, and "Q1" an empty string.
     */
    public static String getDescSezione(String codSez)
    {
        // Protects the charAt(0) calls below, which would throw StringIndexOutOfBoundsException on
        // an empty string.
        if (codSez == null || codSez.length() == 0)
            return "";
        // Codes are not trimmed, so "A1 " misses its exact match here and gets the generic A
        // heading below. A lowercase "a1" matches no case in either switch and yields an empty
        // string.
        switch (codSez.charAt(0))
        {
        case 'A':
            if (codSez.equals("A0"))
                return "Intestazione del File (Record A)";
            if (codSez.equals("A1"))
                return "SEZIONE - DATI ANAGRAFICI DEL FORNITORE PNF";
            if (codSez.equals("A2"))
                return "SEZIONE - Altre informazioni modelli F24 EP";
            if (codSez.equals("A3"))
                return "SEZIONE - Dati dell'invio F24 EP";
            break;
        case 'M':
            if (codSez.equals("M0"))
                return "Intestazione del Pagamento (Record M)";
            if (codSez.equals("M1"))
                return "SEZIONE - Altri dati della delega";
            if (codSez.equals("M2"))
                return "SEZIONE - Dati anagrafici del contribuente";
            if (codSez.equals("M3"))
                return "SEZIONE - INFORMAZIONI CONTO DI ADDEBITO";
            if (codSez.equals("M4"))
                return "SEZIONE - Dati di riepilogo della delega";
            break;
        case 'V':
            if (codSez.equals("V0"))
                return "Intestazione dati contabili (Record V)";
            if (codSez.equals("V1"))
                return "SEZIONE - Versamenti";
            if (codSez.equals("V2"))
                return "Saldo Finale / Estremi del versamento";
            break;
        case 'Z':
            if (codSez.equals("Z0"))
                return "Record di Coda (Record Z)";
            break;
        }
        // Fallback by first character alone, reached only when the exact code is not one listed
        // above.
        switch (codSez.charAt(0))
        {
        case 'A':
            return "DATI ANAGRAFICI DEL FORNITORE (Record A)";
        case 'M':
            return "DATI ANAGRAFICI DEL CONTRIBUENTE (Record M)";
        case 'V':
            return "DATI CONTABILI (Record V)";
        case 'Z':
            return "DATI DI QUADRATURA DEL FLUSSO (Record Z)";
        default:
            return "";
        }
    }

    // sezione record tipo A = 'A'
    private static synchronized void loadRecA()
    {
        // Runs under the class lock. The null test is repeated because a caller that waited for
        // the lock must not build the tables again.
        if (strRecA != null)
            return;

        String strA[][] = null;
        int absPos = 0, lun = 0, max = 0;
        StrField strField = null;
        // The shared fields are assigned before any row is parsed. Other threads cannot see the
        // half-built map through the getters, which wait on the class lock. However, if a row
        // fails Integer.parseInt, the exception leaves strRecA non-null and partly filled, and the
        // null tests will not rebuild it.
        strRecA = new Hashtable<String, StrField>();
        lstFieldsRecA = new Vector<StrField>();
        
        // Each row has eleven strings in this order: field code, length as four digits, type,
        // range text, one-character error type, section code, description, three integer strings
        // and a format tag. The loop passes them to StrField in that order. replaceField reads
        // them back with getTipologia, getRange, getTipoErroreFormale, getSezione, getDescrizione,
        // getPrintY, getPrintX, getPrintFontSize and getPrintFormat. No row stores an offset, so
        // changing one length moves every later field.
        strA = new String[][] { 
                  // --- Tipo Record ('A') --------------------------------------------------
                  { "TP_REC"                 , "0001", "AN", "'A'"      , "E" , "A0", "Tipo record", "000", "000", "00", "" }
                  
                  // --- Filler1 ------------------------------------------------------------
                , { "FILLER1"                , "0014", "AN", "spaces"   , "W" , "A0", "Filler", "000", "000", "00", "" }

                  // --- Codice Fornitura (F24EP) -------------------------------------------
                , { "COD_FORN"               , "0005", "AN", "'F24EP'"  , "E" , "A0", "Codice fornitura", "000", "000", "00", "" }
                
                  // --- Tipo di fornitore --------------------------------------------------
                , { "FORN_TIPO"              , "0002", "AN", "'14'"     , "E" , "A1", "Tipo fornitore", "000", "000", "00", "" }
                  
                  // --- Codice Fiscale del fornitore ---------------------------------------
                , { "FORN_CF"                , "0011", "NU", "obblig"   , "E" , "A1", "Codice fiscale del fornitore**", "000", "000", "00", "" }                  

                  // --- Filler2 ------------------------------------------------------------
                , { "FILLER2"                , "0182", "AN", "spaces"   , "W" , "A0", "Filler", "000", "000", "00", "" }
                  
                  // --- Denominazione del fornitore ----------------------------------------
                , { "FORN_DENOM"             , "0060", "AN", "obblig"   , "E" , "A1", "Denominazione", "000", "000", "00", "" }
                  
                  // --- Filler3 ------------------------------------------------------------
                , { "FILLER3"                , "0164", "AN", "spaces"   , "W" , "A0", "Filler", "000", "000", "00", "" }
                  
                  // --- Flag Origine -------------------------------------------------------
                , { "FLAG_ORIGINE"           , "0001", "AN", "' ','A'"  , "E" , "A2", "Flag origine", "000", "000", "00", "" }
                  
                  // --- Versione del Pacchetto di Compilazione -----------------------------
                , { "VER_PACCH_COMPILAZ"     , "0006", "AN", "spaces"   , "W" , "A2", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Data elab. del pacchetto di compilazione ---------------------------
                , { "DT_PACCH_COMPILAZ"      , "0008", "AN", "spaces"   , "W" , "A2", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Filler4 ------------------------------------------------------------
                , { "FILLER4"                , "0067", "AN", "spaces"   , "W" , "A2", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Progressivo dell'invio telematico ----------------------------------
                , { "PROG_INVIO_TELEM"       , "0003", "NU", "'001'"    , "E" , "A3", "Progressivo dell'invio telematico", "000", "000", "00", "" }

                  // --- Numero totale degli invii telematici -------------------------------
                , { "NUM_INVII_TELEM"        , "0003", "NU", "obblig"   , "E" , "A3", "Numero totale degli invii telematici", "000", "000", "00", "" }

                  // --- Campo Utente -------------------------------------------------------
                , { "CAMPO_UTENTE"           , "0100", "AN", ""         , " " , "A3", "Campo utente", "000", "000", "00", "" }
                  
                  // --- Flag accettazione del singolo invio --------------------------------
                , { "FLAG_ACCETTAZIONE"      , "0001", "AN", "'1'"      , "E" , "A3", "Flag di Accettazione", "000", "000", "00", "" }                  
                  
                  // --- Filler5 ------------------------------------------------------------
                , { "FILLER5"                , "1044", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Flag di segnalazione in ordine alla coordinata bancaria ------------
                , { "FLAG_COORD_BANCA"       , "0001", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Flag di segnalzione in merito al saldo zero ------------------------
                , { "FLAG_SALDO_ZERO"        , "0001", "AN", ""         , " " , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Filler6 ------------------------------------------------------------
                , { "FILLER6"                , "0023", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Versione modulo di controlli ---------------------------------------
                , { "VER_MOD_CONTROLLI"      , "0006", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Data del Modulo di Controlli ---------------------------------------
                , { "DT_MOD_CONTROLLI"       , "0008", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- File Controllato ---------------------------------------------------
                , { "FLAG_CONTROLLATO"       , "0001", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Firma del pacchetto di controllo -----------------------------------
                , { "HASH_CODE_CONTR"        , "0008", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Codice Pin utilizzato per la firma ---------------------------------
                , { "PINCODE"                , "0010", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Firma di autenticazione del messaggio ------------------------------
                , { "HASH_CODE_AUTENTICA"    , "0040", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Identificativo applicazione di firma -------------------------------
                , { "COD_APPLICAZIONE"       , "0016", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- File trasmissibile solo via ENTRATEL ------------------------------
                , { "FLAG_TRASM_ENTRATEL"    , "0001", "AN", "'0'"      , " " , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }

                  // --- Flag di compilazione/controllo -------------------------------------
                , { "FLAG_COMP_CONTR"        , "0001", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Filler7 ------------------------------------------------------------
                , { "FILLER7"                , "0109", "AN", "spaces"   , "W" , "A3", "Spazio riservato al Servizio Telematico", "000", "000", "00", "" }
                  
                  // --- Fine record --------------------------------------------------------
                , { "FINE"                   , "0001", "AN", "'A'"      , "E" , "A0", "Filler", "000", "000", "00", "" }
                } ;
        
        // Creo l' HashTable necessario alla gestione ...
        absPos = 0;
        lun = 0;
        max = strA.length;
        
        for (int r = 0; r < max; r++)
        {
            // Offsets come out as running sums: TP_REC gets 0, FILLER1 gets 1, COD_FORN gets 15
            // (1+14), FORN_TIPO 20, FORN_CF 22, FORN_DENOM 215, and FINE, the last row, 1897.
            lun = Integer.parseInt(strA[r][1]);
            // Only the first character of the error type column is kept, so that column must not
            // be empty; the rows use 'E', 'W' or a single space.
            strField = new StrField(strA[r][0], absPos, lun, strA[r][2],
                    strA[r][3], strA[r][4].charAt(0), strA[r][5], strA[r][6],
                    Integer.parseInt(strA[r][7]), Integer
                            .parseInt(strA[r][8]), Integer.parseInt(strA[r][9]),
                    strA[r][10]);
            // A repeated code would overwrite the earlier map entry while the list still kept both
            // rows, leaving the two views out of step.
            strRecA.put(strA[r][0], strField);
            // Appending in row order keeps the list sorted by offset; replaceField preserves that
            // by writing into the same index.
            lstFieldsRecA.addElement(strField);
            absPos += lun;
        }
        
        strA = null;
        
        // absPos now holds the total width, which for these rows is exactly 1898, the width
        // getDefaultRecA also uses. A mismatch is only printed to standard output, and the table
        // stays in use.
        if (absPos != 1898)
        {
            System.out.println("**** Errore nella definizione del record A ****");
        }
        if (lstFieldsRecA.size() != max)
        {
            System.out.println("**** Errore nella definizione del Record A - Chiave duplicata ****");
        }
    }

    // sezione record tipo M = 'M'
    private static synchronized void loadRecM()
    {
        // Lock-protected recheck as in loadRecA; both M getters route here, and testing only the
        // map is enough because the list is always created alongside it.
        if (strRecM != null)
            return;

        String strM[][] = null;
        int absPos = 0, lun = 0, max = 0;
        StrField strField = null;
        strRecM = new Hashtable<String, StrField>();
        lstFieldsRecM = new Vector<StrField>();
        
        // Dati anagrafici con range validi per il singolo modulo...
        strM = new String[][] {{
                "TP_REC"            , "0001", "AN", "'M'"     , "E","M0", "Tipo record", "000", "000", "00", "" }
                
                // --- Codice Fiscale del Contribuente ------------------------------------
                , { "CONTR_CF"        , "0011", "NU", "obblig"  , "E","M2", "Codice Fiscale del contribuente**", "712", "133", "12", "AS" }

                // --- Filler riservato ---------------------------------------------------
                , { "FILLER1"         , "0005", "AN", "spaces"  , "W","M0", "Filler", "000", "000", "00", "" }

                // --- Progressivo del modulo ---------------------------------------------
                , { "PROG_MOD"        , "0008", "NU", "obblig"  , "E","M0", "Progressivo modulo", "000", "000", "00", "" }

                // --- Spazio a disposizione dell'utente ----------------------------------
                , { "SPAZIO_UTENTE1"  , "0003", "AN", ""        , " ","M0", "Spazio a disposizione dell'utente", "000", "000", "00", "" }

                // --- Filler riservato ---------------------------------------------------
                , { "FILLER2"         , "0025", "AN", "spaces"  , "W","M0", "Filler", "000", "000", "00", "" }

                // --- Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P.
                , { "SPAZIO_UTENTE2"  , "0020", "AN", ""        , " ","M0", "Spazio a disposizione dell'utente", "000", "000", "00", "" }

                // --- Filler3 ------------------------------------------------------------
                , { "FILLER3"         , "0016", "AN", "spaces"  , "W","M0", "Filler", "000", "000", "00", "" }
                  
                // --- Filler riservato ---------------------------------------------------
                , { "FILLER4"         , "0001", "AN", "spaces",   "W","M0", "Filler", "000", "000", "00", "" }
                  
                // --- Divisa del saldo ---------------------------------------------------
                , { "DIVISA"          , "0001", "AN", "'E'"     , "E","M1", "Valuta delega", "000", "000", "00", "" }            
                            
                // --- Filler riservato ---------------------------------------------------
                , { "FILLER5"         , "0426", "AN", "spaces"  , "W","M0", "Filler", "000", "000", "00", "" }
                

                // --- 1° Riquadro - Dati anagrafici del contribuente ---------------------
                // Con la sola indicazione della denominazione compilata

                // --- Denominazione del contribuente -------------------------------------   
                , { "CONTR_DENOM"     , "0055", "AN", "obblig"  , "E","M2", "Denominazione", "689", "132", "12", "AN" }
                  
                // --- Filler riservato ---------------------------------------------------
                , { "FILLER6"         , "1195", "AN", "spaces"  , "W","M0", "Filler", "000", "000", "00", "" }


                // --- 2° Riquadro - Informazioni sul conto di addebito (Italia) ----------

                // --- Tipo e codice fiscale del titolare del conto -----------------------
                , { "CONTO_TIPO_INT"  , "0002", "AN", "'14'"    , "E","M3", "Tipo titolare del conto", "000", "000", "00", "" }

                , { "CONTO_CF_INT"    , "0011", "NU", "obblig"  , "E","M3", "Codice Fiscale del titolare del conto", "000", "000", "00", "" }

                // --- Codice paese del conto ---------------------------------------------
                , { "CONTO_PAESE"     , "0002", "AN", "'IT'"    , "E","M3", "Codice Paese", "125", "176", "12", "AS" }

                // --- Codice di controllo e CIN ------------------------------------------
                , { "CONTO_CC"        , "0002", "NU", ""        , "E","M3", "Codice di Controllo", "125", "205", "12", "AS" }

                , { "CONTO_CIN"       , "0001", "AN", "obblig"  , "E","M3", "CIN", "125", "234", "12", "AS" }

                // --- ABI (codice banca ) ------------------------------------------------
                , { "CONTO_ABI"       , "0005", "NU", "'01000'" , "E","M3", "ABI", "125", "248", "12", "AS" }

                // --- CAB (codice sportello) ---------------------------------------------
                , { "CONTO_CAB"       , "0005", "NU", "obblig"  , "E","M3", "CAB", "125", "320", "12", "AS" }

                // --- Numero di conto Italia ---------------------------------------------
                , { "CONTO_NUMERO"    , "0012", "AN", "obblig" , "E","M3", "Numero di Conto", "125", "391", "12", "AS" }


                // --- Filler riservato ---------------------------------------------------
                , { "FILLER7"         , "0001", "AN", "spaces"  , "W","M0", "Filler", "000", "000", "00", "" }

                
                // --- E-Mail del contribuente --------------------------------------------
                , { "E_MAIL"          , "0060", "AN", ""        , "W","M0", "E-Mail del contribuente", "000", "000", "00", "" }

                // --- Dati di riepilogo della delega -------------------------------------
                // --- Valuta (euro) ------------------------------------------------------
                , { "DESC_VALUTA"     , "0004", "AN", "'EURO'"  , "E","M4", "Valuta", "000", "000", "00", "" }

                // --- Saldo totale a debito ----------------------------------------------
                , { "DISPLAY_SALDO_TOT", "0015", "AN", "obblig"  , "E" , "M4", "Saldo totale a debito", "000", "000", "00", "" }
                
                // --- Data di versamento -------------------------------------------------
                , { "DT_VERSAMENTO"   , "0010", "AN", "obblig"  , "E" , "M4", "Data di versamento", "000", "000", "00", "" }

                // --- Chiusura del Record ------------------------------------------------
                , { "FINE"            , "0001", "AN", "'A'"     , "E","M0", "Chiusura del Record", "000", "000", "00", "" } } ;

        
        // Creo l' HashTable necessario alla gestione
        absPos = 0;
        lun = 0;
        max = strM.length;
        
        for (int r = 0; r < max; r++)
        {
            // Same conversion as for record A; the four-digit text is parsed as a number, so
            // "0426" gives 426 and "1195" gives 1195.
            lun = Integer.parseInt(strM[r][1]);
            strField = new StrField(strM[r][0], absPos, lun, strM[r][2],
                    strM[r][3], strM[r][4].charAt(0), strM[r][5], strM[r][6],
                    Integer.parseInt(strM[r][7]), Integer
                            .parseInt(strM[r][8]), Integer.parseInt(strM[r][9]),
                    strM[r][10]);
            strRecM.put(strM[r][0], strField);
            lstFieldsRecM.addElement(strField);
            absPos += lun;
        }
        
        strM = null;
        
        // The M rows also sum to 1898, matching the blank record getDefaultRecM starts from; a
        // mismatch is only printed.
        if (absPos != 1898)
        {
            System.out.println("**** Errore nella definizione del Record M ****");
        }
        if (lstFieldsRecM.size() != max)
        {
            System.out.println("**** Errore nella definizione del Record M - Chiave duplicata ****");
        }
    }

    // sezione record tipo V = 'V' (per enti Pubblici, cod.Tipo Modello fornitura = 6)
    private static synchronized void loadRecV6()
    {
        // Same lock-protected early exit as the other loaders, so a thread that waited on the lock
        // does not rebuild the V6 pair.
        if (strRecV6 != null)
            return;

        String strV6[][] = null;
        int absPos = 0, lun = 0, max = 0;
        StrField strField = null;
        strRecV6 = new Hashtable<String, StrField>();
        lstFieldsRecV6 = new Vector<StrField>();
        
        // Dati anagrafici con range validi per il singolo modulo...
        strV6 = new String[][] {{
                "TP_REC"            , "0001", "AN", "'V'"     , "E" , "V0", "Tipo record", "000", "000", "00", "" }
                
                // --- Codice Fiscale del Contribuente ------------------------------------
                , { "CONTR_CF"        , "0011", "NU", "obblig"  , "E" , "V0", "Codice fiscale cotribuente**", "000", "000", "00", "" }

                // --- Filler riservato ---------------------------------------------------
                , { "FILLER1"         , "0005", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }

                // --- Progressivo del modulo ---------------------------------------------
                , { "PROG_MOD"        , "0008", "NU", "obblig"  , "E" , "V0", "Progressivo modulo", "000", "000", "00", "" }

                // --- Spazio a disposizione dell'utente ----------------------------------
                , { "SPAZIO_UTENTE1"  , "0003", "AN", ""        , " " , "V0", "Spazio a disposizione dell'utente", "000", "000", "00", "" }

                // --- Filler riservato ---------------------------------------------------
                , { "FILLER2"         , "0025", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }

                // --- Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P.
                , { "SPAZIO_UTENTE2"       , "0020", "AN", ""        , " " , "V0", "Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P.", "000", "000", "00", "" }

                // --- Filler -------------------------------------------------------------
                , { "FILLER3"         , "0016", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }

                // --- Tipo Modello ---------------------------------------------------------
                // Enti Pubblici = '6'
                , { "TIPO_MOD"        , "0001", "AN", "'6'"     , "E" , "V0", "TIPO MODELLO", "000", "000", "00", "" }
                
                // --- Prospetto 1 (Totale a debito) - Sez. Finanziaria -----------------------

                		// Prospetto 1 - Riga 1 -----
                		, { "E_R01_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "593", "031", "09", "TRIBUTO" }
                		, { "E_R01_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "593", "255", "09", "AN" }
                		, { "E_R01_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "593", "305", "09", "RATEAZ" }
                		, { "E_R01_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "593", "355", "09", "NU_PDF" }
                
                		, { "E_R01_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R01_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "593", "484", "09", "IM" }                		

                		, { "E_R01_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 2 -----
                		, { "E_R02_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "581", "031", "09", "TRIBUTO" }
                		, { "E_R02_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "581", "255", "09", "AN" }
                		, { "E_R02_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "581", "305", "09", "RATEAZ" }
                		, { "E_R02_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "581", "355", "09", "NU_PDF" }
                
                		, { "E_R02_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R02_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "581", "484", "09", "IM" }                		

                		, { "E_R02_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 3 -----
                		, { "E_R03_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "569", "031", "09", "TRIBUTO" }
                		, { "E_R03_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "569", "255", "09", "AN" }
                		, { "E_R03_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "569", "305", "09", "RATEAZ" }
                		, { "E_R03_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "569", "355", "09", "NU_PDF" }
                
                		, { "E_R03_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R03_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "569", "484", "09", "IM" }                		

                		, { "E_R03_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 4 -----
                		, { "E_R04_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "557", "031", "09", "TRIBUTO" }
                		, { "E_R04_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "557", "255", "09", "AN" }
                		, { "E_R04_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "557", "305", "09", "RATEAZ" }
                		, { "E_R04_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "557", "355", "09", "NU_PDF" }
                
                		, { "E_R04_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R04_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "557", "484", "09", "IM" }                		

                		, { "E_R04_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 5 -----
                		, { "E_R05_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "545", "031", "09", "TRIBUTO" }
                		, { "E_R05_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "545", "255", "09", "AN" }
                		, { "E_R05_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "545", "305", "09", "RATEAZ" }
                		, { "E_R05_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "545", "355", "09", "NU_PDF" }
                
                		, { "E_R05_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R05_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "545", "484", "09", "IM" }                		

                		, { "E_R05_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 6 -----
                		, { "E_R06_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "533", "031", "09", "TRIBUTO" }
                		, { "E_R06_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "533", "255", "09", "AN" }
                		, { "E_R06_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "533", "305", "09", "RATEAZ" }
                		, { "E_R06_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "533", "355", "09", "NU_PDF" }
                
                		, { "E_R06_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R06_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "533", "484", "09", "IM" }                		

                		, { "E_R06_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 7 -----
                		, { "E_R07_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "521", "031", "09", "TRIBUTO" }
                		, { "E_R07_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "521", "255", "09", "AN" }
                		, { "E_R07_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "521", "305", "09", "RATEAZ" }
                		, { "E_R07_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "521", "355", "09", "NU_PDF" }
                
                		, { "E_R07_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R07_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "521", "484", "09", "IM" }                		

                		, { "E_R07_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 8 -----
                		, { "E_R08_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "509", "031", "09", "TRIBUTO" }
                		, { "E_R08_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "509", "255", "09", "AN" }
                		, { "E_R08_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "509", "305", "09", "RATEAZ" }
                		, { "E_R08_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "509", "355", "09", "NU_PDF" }
                
                		, { "E_R08_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R08_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "509", "484", "09", "IM" }                		

                		, { "E_R08_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 9 -----
                		, { "E_R09_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "497", "031", "09", "TRIBUTO" }
                		, { "E_R09_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "497", "255", "09", "AN" }
                		, { "E_R09_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "497", "305", "09", "RATEAZ" }
                		, { "E_R09_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "497", "355", "09", "NU_PDF" }
                
                		, { "E_R09_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R09_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "497", "484", "09", "IM" }                		

                		, { "E_R09_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 10 -----
                		, { "E_R10_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "485", "031", "09", "TRIBUTO" }
                		, { "E_R10_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "485", "255", "09", "AN" }
                		, { "E_R10_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "485", "305", "09", "RATEAZ" }
                		, { "E_R10_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "485", "355", "09", "NU_PDF" }
                
                		, { "E_R10_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R10_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "485", "484", "09", "IM" }                		

                		, { "E_R10_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 11 -----
                		, { "E_R11_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "473", "031", "09", "TRIBUTO" }
                		, { "E_R11_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "473", "255", "09", "AN" }
                		, { "E_R11_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "473", "305", "09", "RATEAZ" }
                		, { "E_R11_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "473", "355", "09", "NU_PDF" }
                
                		, { "E_R11_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R11_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "473", "484", "09", "IM" }                		

                		, { "E_R11_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 12 -----
                		, { "E_R12_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "461", "031", "09", "TRIBUTO" }
                		, { "E_R12_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "461", "255", "09", "AN" }
                		, { "E_R12_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "461", "305", "09", "RATEAZ" }
                		, { "E_R12_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "461", "355", "09", "NU_PDF" }
                
                		, { "E_R12_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R12_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "461", "484", "09", "IM" }                		

                		, { "E_R12_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 13 -----
                		, { "E_R13_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "449", "031", "09", "TRIBUTO" }
                		, { "E_R13_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "449", "255", "09", "AN" }
                		, { "E_R13_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "449", "305", "09", "RATEAZ" }
                		, { "E_R13_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "449", "355", "09", "NU_PDF" }
                
                		, { "E_R13_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R13_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "449", "484", "09", "IM" }                		

                		, { "E_R13_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 14 -----
                		, { "E_R14_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "437", "031", "09", "TRIBUTO" }
                		, { "E_R14_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "437", "255", "09", "AN" }
                		, { "E_R14_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "437", "305", "09", "RATEAZ" }
                		, { "E_R14_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "437", "355", "09", "NU_PDF" }
                
                		, { "E_R14_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R14_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "437", "484", "09", "IM" }                		

                		, { "E_R14_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 15 -----
                		, { "E_R15_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "425", "031", "09", "TRIBUTO" }
                		, { "E_R15_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "425", "255", "09", "AN" }
                		, { "E_R15_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "425", "305", "09", "RATEAZ" }
                		, { "E_R15_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "425", "355", "09", "NU_PDF" }
                
                		, { "E_R15_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R15_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "425", "484", "09", "IM" }                		

                		, { "E_R15_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 16 -----
                		, { "E_R16_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "413", "031", "09", "TRIBUTO" }
                		, { "E_R16_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "413", "255", "09", "AN" }
                		, { "E_R16_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "413", "305", "09", "RATEAZ" }
                		, { "E_R16_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "413", "355", "09", "NU_PDF" }
                
                		, { "E_R16_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R16_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "413", "484", "09", "IM" }                		

                		, { "E_R16_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 17 -----
                		, { "E_R17_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "401", "031", "09", "TRIBUTO" }
                		, { "E_R17_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "401", "255", "09", "AN" }
                		, { "E_R17_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "401", "305", "09", "RATEAZ" }
                		, { "E_R17_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "401", "355", "09", "NU_PDF" }
                
                		, { "E_R17_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R17_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "401", "484", "09", "IM" }                		

                		, { "E_R17_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 18 -----
                		, { "E_R18_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "389", "031", "09", "TRIBUTO" }
                		, { "E_R18_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "389", "255", "09", "AN" }
                		, { "E_R18_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "389", "305", "09", "RATEAZ" }
                		, { "E_R18_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "389", "355", "09", "NU_PDF" }
                
                		, { "E_R18_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R18_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "389", "484", "09", "IM" }                		

                		, { "E_R18_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 19 -----
                		, { "E_R19_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "377", "031", "09", "TRIBUTO" }
                		, { "E_R19_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "377", "255", "09", "AN" }
                		, { "E_R19_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "377", "305", "09", "RATEAZ" }
                		, { "E_R19_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "377", "355", "09", "NU_PDF" }
                
                		, { "E_R19_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R19_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "377", "484", "09", "IM" }                		

                		, { "E_R19_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 20 -----
                		, { "E_R20_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "365", "031", "09", "TRIBUTO" }
                		, { "E_R20_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "365", "255", "09", "AN" }
                		, { "E_R20_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "365", "305", "09", "RATEAZ" }
                		, { "E_R20_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "365", "355", "09", "NU_PDF" }
                
                		, { "E_R20_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R20_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "365", "484", "09", "IM" }                		

                		, { "E_R20_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 21 -----
                		, { "E_R21_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "353", "031", "09", "TRIBUTO" }
                		, { "E_R21_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "353", "255", "09", "AN" }
                		, { "E_R21_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "353", "305", "09", "RATEAZ" }
                		, { "E_R21_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "353", "355", "09", "NU_PDF" }
                
                		, { "E_R21_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R21_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "353", "484", "09", "IM" }                		

                		, { "E_R21_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 22 -----
                		, { "E_R22_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "341", "031", "09", "TRIBUTO" }
                		, { "E_R22_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "341", "255", "09", "AN" }
                		, { "E_R22_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "341", "305", "09", "RATEAZ" }
                		, { "E_R22_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "341", "355", "09", "NU_PDF" }
                
                		, { "E_R22_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R22_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "341", "484", "09", "IM" }                		

                		, { "E_R22_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 23 -----
                		, { "E_R23_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "329", "031", "09", "TRIBUTO" }
                		, { "E_R23_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "329", "255", "09", "AN" }
                		, { "E_R23_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "329", "305", "09", "RATEAZ" }
                		, { "E_R23_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "329", "355", "09", "NU_PDF" }
                
                		, { "E_R23_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R23_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "329", "484", "09", "IM" }                		

                		, { "E_R23_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 24 -----
                		, { "E_R24_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "317", "031", "09", "TRIBUTO" }
                		, { "E_R24_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "317", "255", "09", "AN" }
                		, { "E_R24_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "317", "305", "09", "RATEAZ" }
                		, { "E_R24_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "317", "355", "09", "NU_PDF" }
                
                		, { "E_R24_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R24_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "317", "484", "09", "IM" }                		

                		, { "E_R24_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 25 -----
                		, { "E_R25_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "305", "031", "09", "TRIBUTO" }
                		, { "E_R25_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "305", "255", "09", "AN" }
                		, { "E_R25_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "305", "305", "09", "RATEAZ" }
                		, { "E_R25_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "305", "355", "09", "NU_PDF" }
                
                		, { "E_R25_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R25_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "305", "484", "09", "IM" }                		

                		, { "E_R25_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 26 -----
                		, { "E_R26_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "293", "031", "09", "TRIBUTO" }
                		, { "E_R26_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "293", "255", "09", "AN" }
                		, { "E_R26_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "293", "305", "09", "RATEAZ" }
                		, { "E_R26_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "293", "355", "09", "NU_PDF" }
                
                		, { "E_R26_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R26_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "293", "484", "09", "IM" }                		

                		, { "E_R26_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 27 -----
                		, { "E_R27_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "281", "031", "09", "TRIBUTO" }
                		, { "E_R27_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "281", "255", "09", "AN" }
                		, { "E_R27_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "281", "305", "09", "RATEAZ" }
                		, { "E_R27_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "281", "355", "09", "NU_PDF" }
                
                		, { "E_R27_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R27_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "281", "484", "09", "IM" }                		

                		, { "E_R27_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Prospetto 1 - Riga 28 -----
                		, { "E_R28_C1"      , "0004", "AN", ""      , "E" , "V1", "Codice tributo", "269", "031", "09", "TRIBUTO" }
                		, { "E_R28_C2"      , "0004", "AN", ""      , "E" , "V1", "Codice ente", "269", "255", "09", "AN" }
                		, { "E_R28_C3"      , "0004", "AN", ""      , "E" , "V1", "Rateaz./Regione/Prov./mese di rif.", "269", "305", "09", "RATEAZ" }
                		, { "E_R28_C4"      , "0004", "NU", ""      , "E" , "V1", "Anno riferimento", "269", "355", "09", "NU_PDF" }
                
                		, { "E_R28_C5"      , "0013", "AN", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }
                		
                		, { "E_R28_C6"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "269", "484", "09", "IM" }                		

                		, { "E_R28_C7"      , "0015", "NU", ""      , "E" , "V1", "Filler", "000", "000", "00", "" }


                		// Totale a debito
                		, { "E_TO_DE"       , "0015", "NU", "obblig"  , "E" , "V1", "Totale a debito", "000", "000", "09", "IM" }                		

                		, { "FILLER4"       , "0015", "NU", ""        , "W" , "V1", "Filler", "000", "000", "00", "" }


                // A seguire il quadro del saldo periodico con zero...
                
                , { "E_SG_SA"       , "0001", "AN", "'P'"     , "E" , "V1", "Segno saldo", "000", "000", "00", "" }
                
                , { "E_TO_SA"       , "0015", "NU", "obblig"  , "E" , "V1", "Saldo di Sezione", "000", "000", "00", "" }               

                // --- Filler riservato ---------------------------------------------------
                , { "FILLER5"         , "0004", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }

                // --- Saldo finale del modello F24 E.P. ----------------------------------
                , { "SALDO"           , "0015", "NU", "obblig"  , "E" , "V2", "Saldo finale modello F24", "221", "484", "09", "IM" }


                // --- Dati della quietanza del Servizio di Riscossione -------------------
                // Prima parte relativa all'intermediario - Filler
                
                // --- Data di versamento -------------------------------------------------
                , { "DT_VERSAMENTO"   , "0008", "NU", "obblig"  , "E" , "V2", "Data di versamento", "125", "030", "12", "NS" }
                
                // --- Filler riservato ---------------------------------------------------
                , { "FILLER6"         , "0082", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }
                  
                  // --- Chiusura del record ------------------------------------------------
                , { "FINE"          , "0001", "AN", "'A'"     , "E" , "V0", "Chiusura del Record", "000", "000", "00", "" } } ;
        
        // Creo l' HashTable necessario alla gestione
        absPos = 0;
        lun = 0;
        max = strV6.length;
        
        for (int r = 0; r < max; r++)
        {
            // In these rows the printY column steps down by 12, from 593 on row 1 to 269 on row
            // 28. The printX column stays fixed per column (031, 255, 305, 355 and 484), and SALDO
            // reuses 484. The C5 and C7 fillers pass 000 and an empty format tag.
            lun = Integer.parseInt(strV6[r][1]);
            strField = new StrField(strV6[r][0], absPos, lun, strV6[r][2],
                    strV6[r][3], strV6[r][4].charAt(0), strV6[r][5], strV6[r][6],
                    Integer.parseInt(strV6[r][7]), Integer
                            .parseInt(strV6[r][8]), Integer.parseInt(strV6[r][9]),
                    strV6[r][10]);
            strRecV6.put(strV6[r][0], strField);
            lstFieldsRecV6.addElement(strField);
            // Each row's length is added after its StrField is built, so the field got the offset
            // where it begins, not where it ends.
            absPos += lun;
        }
        strV6 = null;
        // The tail fields sit at E_TO_DE 1742, FILLER4 1757, E_SG_SA 1772, E_TO_SA 1773, FILLER5
        // 1788, SALDO 1792, DT_VERSAMENTO 1807, FILLER6 1815 and FINE 1897, bringing the total to
        // 1898. The V7 layout places these same fields at the same offsets.
        if (absPos != 1898)
        {
            System.out.println("**** Errore nella definizione del Record V Enti Pubblici ****");
        }
        if (lstFieldsRecV6.size() != max)
        {
            System.out.println("**** Errore nella definizione del Record V Enti Pubblici - Chiave duplicata ****");
        }
    }

    // sezione record tipo V = 'V' (per enti Pubblici con OBBLIGO di cod. Ufficio Finanziario, cod.Tipo Modello fornitura = 7)
    private static synchronized void loadRecV7()
    {
        // Same lock-protected early exit as the other loaders, guarding the V7 pair.
        if (strRecV7 != null)
            return;

        String strV7[][] = null;
        int absPos = 0, lun = 0, max = 0;
        StrField strField = null;
        strRecV7 = new Hashtable<String, StrField>();
        lstFieldsRecV7 = new Vector<StrField>();
        
        // Dati anagrafici con range validi per il singolo modulo...
        strV7 = new String[][] {{
                "TP_REC"            , "0001", "AN", "'V'"     , "E" , "V0", "Tipo record", "000", "000", "00", "" }
                
                // --- Codice Fiscale del Contribuente ------------------------------------
                , { "CONTR_CF"        , "0016", "AN", "obblig"  , "E" , "V0", "Codice fiscale cotribuente**", "000", "000", "00", "" }

                // --- Progressivo del modulo ---------------------------------------------
                , { "PROG_MOD"        , "0008", "NU", "obblig"  , "E" , "V0", "Progressivo modulo", "000", "000", "00", "" }

                // --- Spazio a disposizione dell'utente ----------------------------------
                , { "SPAZIO_UTENTE1"  , "0003", "AN", ""        , " " , "V0", "Spazio a disposizione dell'utente", "000", "000", "00", "" }

                // --- Filler riservato ---------------------------------------------------
                , { "FILLER1"         , "0025", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }

                // --- Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P.
                , { "SPAZIO_UTENTE2"       , "0020", "AN", ""        , " " , "V0", "Spazio a disposizone dell'utente per l'identificazione del modello F24 E.P.", "000", "000", "00", "" }

                // --- Filler -------------------------------------------------------------
                , { "FILLER2"         , "0016", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }

                // --- Tipo Modello ---------------------------------------------------------
                // Enti Pubblici con OBBLIGO di cod. Ufficio Finanziario, cod.Tipo Modello fornitura = 7)
                , { "TIPO_MOD"        , "0001", "AN", "'7'"     , "E" , "V0", "TIPO MODELLO", "000", "000", "00", "" }
                
                // --- Codice Ufficio Finanziario ---------------------------------------------------------
                , { "COD_UFF"       , "0003", "AN", ""  , "E" , "V1", "Codice Ufficio Finanziario", "640", "033", "12", "AS" }
                
                // --- Codice Atto ---------------------------------------------------------
                , { "COD_ATTO"       , "0011", "NU", ""  , "E" , "V1", "Codice Atto", "640", "089", "12", "NS" }
                
                // --- Prospetto 1 (Totale a debito) - Sez. Finanziaria -----------------------

                    // Prospetto 1 - Riga 1 -----
                    , { "E_R01_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "592", "031", "09", "SEZIONE" }
                    , { "E_R01_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "592", "164", "09", "AN" }
                    , { "E_R01_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "592", "210", "09", "AN" }
                    , { "E_R01_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "592", "300", "09", "AN" }
                    , { "E_R01_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "592", "401", "09", "AN" }
                    , { "E_R01_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "592", "449", "09", "AN" }
                    , { "E_R01_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "592", "571", "09", "IM" }                		
    
    
                    // Prospetto 1 - Riga 2 -----
                    , { "E_R02_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "580", "031", "09", "SEZIONE" }
                    , { "E_R02_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "580", "164", "09", "AN" }
                    , { "E_R02_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "580", "210", "09", "AN" }
                    , { "E_R02_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "580", "300", "09", "AN" }
                    , { "E_R02_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "580", "401", "09", "AN" }
                    , { "E_R02_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "580", "449", "09", "AN" }
                    , { "E_R02_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "580", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 3 -----
                    , { "E_R03_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "568", "031", "09", "SEZIONE" }
                    , { "E_R03_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "568", "164", "09", "AN" }
                    , { "E_R03_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "568", "210", "09", "AN" }
                    , { "E_R03_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "568", "300", "09", "AN" }
                    , { "E_R03_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "568", "401", "09", "AN" }
                    , { "E_R03_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "568", "449", "09", "AN" }
                    , { "E_R03_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "568", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 4 -----
                    , { "E_R04_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "556", "031", "09", "SEZIONE" }
                    , { "E_R04_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "556", "164", "09", "AN" }
                    , { "E_R04_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "556", "210", "09", "AN" }
                    , { "E_R04_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "556", "300", "09", "AN" }
                    , { "E_R04_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "556", "401", "09", "AN" }
                    , { "E_R04_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "556", "449", "09", "AN" }
                    , { "E_R04_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "556", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 5 -----
                    , { "E_R05_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "544", "031", "09", "SEZIONE" }
                    , { "E_R05_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "544", "164", "09", "AN" }
                    , { "E_R05_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "544", "210", "09", "AN" }
                    , { "E_R05_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "544", "300", "09", "AN" }
                    , { "E_R05_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "544", "401", "09", "AN" }
                    , { "E_R05_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "544", "449", "09", "AN" }
                    , { "E_R05_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "544", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 6 -----
                    , { "E_R06_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "532", "031", "09", "SEZIONE" }
                    , { "E_R06_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "532", "164", "09", "AN" }
                    , { "E_R06_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "532", "210", "09", "AN" }
                    , { "E_R06_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "532", "300", "09", "AN" }
                    , { "E_R06_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "532", "401", "09", "AN" }
                    , { "E_R06_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "532", "449", "09", "AN" }
                    , { "E_R06_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "532", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 7 -----
                    , { "E_R07_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "520", "031", "09", "SEZIONE" }
                    , { "E_R07_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "520", "164", "09", "AN" }
                    , { "E_R07_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "520", "210", "09", "AN" }
                    , { "E_R07_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "520", "300", "09", "AN" }
                    , { "E_R07_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "520", "401", "09", "AN" }
                    , { "E_R07_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "520", "449", "09", "AN" }
                    , { "E_R07_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "520", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 8 -----
                    , { "E_R08_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "508", "031", "09", "SEZIONE" }
                    , { "E_R08_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "508", "164", "09", "AN" }
                    , { "E_R08_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "508", "210", "09", "AN" }
                    , { "E_R08_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "508", "300", "09", "AN" }
                    , { "E_R08_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "508", "401", "09", "AN" }
                    , { "E_R08_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "508", "449", "09", "AN" }
                    , { "E_R08_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "508", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 9 -----
                    , { "E_R09_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "496", "031", "09", "SEZIONE" }
                    , { "E_R09_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "496", "164", "09", "AN" }
                    , { "E_R09_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "496", "210", "09", "AN" }
                    , { "E_R09_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "496", "300", "09", "AN" }
                    , { "E_R09_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "496", "401", "09", "AN" }
                    , { "E_R09_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "496", "449", "09", "AN" }
                    , { "E_R09_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "496", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 10 -----
                    , { "E_R10_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "484", "031", "09", "SEZIONE" }
                    , { "E_R10_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "484", "164", "09", "AN" }
                    , { "E_R10_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "484", "210", "09", "AN" }
                    , { "E_R10_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "484", "300", "09", "AN" }
                    , { "E_R10_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "484", "401", "09", "AN" }
                    , { "E_R10_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "484", "449", "09", "AN" }
                    , { "E_R10_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "484", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 11 -----
                    , { "E_R11_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "472", "031", "09", "SEZIONE" }
                    , { "E_R11_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "472", "164", "09", "AN" }
                    , { "E_R11_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "472", "210", "09", "AN" }
                    , { "E_R11_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "472", "300", "09", "AN" }
                    , { "E_R11_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "472", "401", "09", "AN" }
                    , { "E_R11_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "472", "449", "09", "AN" }
                    , { "E_R11_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "472", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 12 -----
                    , { "E_R12_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "460", "031", "09", "SEZIONE" }
                    , { "E_R12_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "460", "164", "09", "AN" }
                    , { "E_R12_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "460", "210", "09", "AN" }
                    , { "E_R12_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "460", "300", "09", "AN" }
                    , { "E_R12_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "460", "401", "09", "AN" }
                    , { "E_R12_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "460", "449", "09", "AN" }
                    , { "E_R12_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "460", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 13 -----
                    , { "E_R13_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "448", "031", "09", "SEZIONE" }
                    , { "E_R13_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "448", "164", "09", "AN" }
                    , { "E_R13_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "448", "210", "09", "AN" }
                    , { "E_R13_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "448", "300", "09", "AN" }
                    , { "E_R13_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "448", "401", "09", "AN" }
                    , { "E_R13_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "448", "449", "09", "AN" }
                    , { "E_R13_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "448", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 14 -----
                    , { "E_R14_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "436", "031", "09", "SEZIONE" }
                    , { "E_R14_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "436", "164", "09", "AN" }
                    , { "E_R14_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "436", "210", "09", "AN" }
                    , { "E_R14_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "436", "300", "09", "AN" }
                    , { "E_R14_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "436", "401", "09", "AN" }
                    , { "E_R14_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "436", "449", "09", "AN" }
                    , { "E_R14_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "436", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 15 -----
                    , { "E_R15_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "424", "031", "09", "SEZIONE" }
                    , { "E_R15_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "424", "164", "09", "AN" }
                    , { "E_R15_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "424", "210", "09", "AN" }
                    , { "E_R15_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "424", "300", "09", "AN" }
                    , { "E_R15_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "424", "401", "09", "AN" }
                    , { "E_R15_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "424", "449", "09", "AN" }
                    , { "E_R15_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "424", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 16 -----
                    , { "E_R16_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "412", "031", "09", "SEZIONE" }
                    , { "E_R16_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "412", "164", "09", "AN" }
                    , { "E_R16_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "412", "210", "09", "AN" }
                    , { "E_R16_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "412", "300", "09", "AN" }
                    , { "E_R16_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "412", "401", "09", "AN" }
                    , { "E_R16_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "412", "449", "09", "AN" }
                    , { "E_R16_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "412", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 17 -----
                    , { "E_R17_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "400", "031", "09", "SEZIONE" }
                    , { "E_R17_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "400", "164", "09", "AN" }
                    , { "E_R17_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "400", "210", "09", "AN" }
                    , { "E_R17_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "400", "300", "09", "AN" }
                    , { "E_R17_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "400", "401", "09", "AN" }
                    , { "E_R17_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "400", "449", "09", "AN" }
                    , { "E_R17_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "400", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 18 -----
                    , { "E_R18_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "388", "031", "09", "SEZIONE" }
                    , { "E_R18_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "388", "164", "09", "AN" }
                    , { "E_R18_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "388", "210", "09", "AN" }
                    , { "E_R18_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "388", "300", "09", "AN" }
                    , { "E_R18_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "388", "401", "09", "AN" }
                    , { "E_R18_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "388", "449", "09", "AN" }
                    , { "E_R18_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "388", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 19 -----
                    , { "E_R19_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "376", "031", "09", "SEZIONE" }
                    , { "E_R19_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "376", "164", "09", "AN" }
                    , { "E_R19_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "376", "210", "09", "AN" }
                    , { "E_R19_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "376", "300", "09", "AN" }
                    , { "E_R19_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "376", "401", "09", "AN" }
                    , { "E_R19_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "376", "449", "09", "AN" }
                    , { "E_R19_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "376", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 20 -----
                    , { "E_R20_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "364", "031", "09", "SEZIONE" }
                    , { "E_R20_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "364", "164", "09", "AN" }
                    , { "E_R20_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "364", "210", "09", "AN" }
                    , { "E_R20_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "364", "300", "09", "AN" }
                    , { "E_R20_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "364", "401", "09", "AN" }
                    , { "E_R20_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "364", "449", "09", "AN" }
                    , { "E_R20_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "364", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 21 -----
                    , { "E_R21_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "352", "031", "09", "SEZIONE" }
                    , { "E_R21_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "352", "164", "09", "AN" }
                    , { "E_R21_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "352", "210", "09", "AN" }
                    , { "E_R21_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "352", "300", "09", "AN" }
                    , { "E_R21_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "352", "401", "09", "AN" }
                    , { "E_R21_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "352", "449", "09", "AN" }
                    , { "E_R21_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "352", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 22 -----
                    , { "E_R22_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "340", "031", "09", "SEZIONE" }
                    , { "E_R22_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "340", "164", "09", "AN" }
                    , { "E_R22_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "340", "210", "09", "AN" }
                    , { "E_R22_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "340", "300", "09", "AN" }
                    , { "E_R22_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "340", "401", "09", "AN" }
                    , { "E_R22_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "340", "449", "09", "AN" }
                    , { "E_R22_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "340", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 23 -----
                    , { "E_R23_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "328", "031", "09", "SEZIONE" }
                    , { "E_R23_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "328", "164", "09", "AN" }
                    , { "E_R23_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "328", "210", "09", "AN" }
                    , { "E_R23_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "328", "300", "09", "AN" }
                    , { "E_R23_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "328", "401", "09", "AN" }
                    , { "E_R23_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "328", "449", "09", "AN" }
                    , { "E_R23_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "328", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 24 -----
                    , { "E_R24_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "316", "031", "09", "SEZIONE" }
                    , { "E_R24_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "316", "164", "09", "AN" }
                    , { "E_R24_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "316", "210", "09", "AN" }
                    , { "E_R24_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "316", "300", "09", "AN" }
                    , { "E_R24_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "316", "401", "09", "AN" }
                    , { "E_R24_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "316", "449", "09", "AN" }
                    , { "E_R24_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "316", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 25 -----
                    , { "E_R25_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "304", "031", "09", "SEZIONE" }
                    , { "E_R25_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "304", "164", "09", "AN" }
                    , { "E_R25_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "304", "210", "09", "AN" }
                    , { "E_R25_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "304", "300", "09", "AN" }
                    , { "E_R25_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "304", "401", "09", "AN" }
                    , { "E_R25_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "304", "449", "09", "AN" }
                    , { "E_R25_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "304", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 26 -----
                    , { "E_R26_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "292", "031", "09", "SEZIONE" }
                    , { "E_R26_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "292", "164", "09", "AN" }
                    , { "E_R26_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "292", "210", "09", "AN" }
                    , { "E_R26_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "292", "300", "09", "AN" }
                    , { "E_R26_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "292", "401", "09", "AN" }
                    , { "E_R26_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "292", "449", "09", "AN" }
                    , { "E_R26_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "292", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 27 -----
                    , { "E_R27_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "280", "031", "09", "SEZIONE" }
                    , { "E_R27_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "280", "164", "09", "AN" }
                    , { "E_R27_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "280", "210", "09", "AN" }
                    , { "E_R27_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "280", "300", "09", "AN" }
                    , { "E_R27_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "280", "401", "09", "AN" }
                    , { "E_R27_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "280", "449", "09", "AN" }
                    , { "E_R27_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "280", "571", "09", "IM" }
    
    
                    // Prospetto 1 - Riga 28 -----
                    , { "E_R28_C1"      , "0001", "AN", ""      , "E" , "V1", "Tipo Riga", "268", "031", "09", "SEZIONE" }
                    , { "E_R28_C2"      , "0006", "AN", ""      , "E" , "V1", "Codice tributo", "268", "164", "09", "AN" }
                    , { "E_R28_C3"      , "0005", "AN", ""      , "E" , "V1", "Codice ente", "268", "210", "09", "AN" }
                    , { "E_R28_C4"      , "0017", "AN", ""      , "E" , "V1", "Elementi identificativi", "268", "300", "09", "AN" }
                    , { "E_R28_C5"      , "0006", "AN", ""      , "E" , "V1", "Riferimento A", "268", "401", "09", "AN" }
                    , { "E_R28_C6"      , "0006", "AN", ""      , "E" , "V1", "Riferimento B", "268", "449", "09", "AN" }
                    , { "E_R28_C7"      , "0015", "NU", ""      , "E" , "V1", "Importo a debito", "268", "571", "09", "IM" }
                    
    				// --- Filler riservato ---------------------------------------------------
    				, { "FILLER3"         , "0070", "AN", ""        , "W" , "V1", "Filler", "000", "000", "00", "" }
    				
    				// --- Totale a debito ----------------------------------------------------
                    , { "E_TO_DE"       , "0015", "NU", "obblig"  , "E" , "V1", "Totale a debito", "000", "000", "09", "IM" }                		
    
                    // --- Filler riservato ---------------------------------------------------
                    , { "FILLER4"       , "0015", "NU", "zeroes"  , "W" , "V1", "Filler", "000", "000", "00", "" }
     
                    // A seguire il quadro del saldo periodico con zero...
                    
                    , { "E_SG_SA"       , "0001", "AN", "'P'"     , "E" , "V1", "Segno saldo", "000", "000", "00", "" }
                    
                    , { "E_TO_SA"       , "0015", "NU", "obblig"  , "E" , "V1", "Saldo di Sezione", "000", "000", "00", "" }               
    
                    // --- Filler riservato ---------------------------------------------------
                    , { "FILLER5"         , "0004", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }
    
                    // --- Saldo finale del modello F24 E.P. ----------------------------------
                    , { "SALDO"           , "0015", "NU", "obblig"  , "E" , "V2", "Saldo finale modello F24", "221", "571", "09", "IM" }
    
                    // --- Dati della quietanza del Servizio di Riscossione -------------------
                    // Prima parte relativa all'intermediario - Filler
                    
                    // --- Data di versamento -------------------------------------------------
                    , { "DT_VERSAMENTO"   , "0008", "NU", "obblig"  , "E" , "V2", "Data di versamento", "125", "030", "12", "NS" }
                    
                    // --- Filler riservato ---------------------------------------------------
                    , { "FILLER6"         , "0082", "AN", "spaces"  , "W" , "V0", "Filler", "000", "000", "00", "" }
                 
                  // --- Chiusura del record ------------------------------------------------
                , { "FINE"          , "0001", "AN", "'A'"     , "E" , "V0", "Chiusura del Record", "000", "000", "00", "" } } ;

        
        // Creo l' HashTable necessario alla gestione
        absPos = 0;
        lun = 0;
        max = strV7.length;
        
        for (int r = 0; r < max; r++)
        {
            // In these rows the printY column steps down by 12, from 592 on row 1 to 268 on row
            // 28. The printX column is 031, 164, 210, 300, 401, 449 and 571 for C1 to C7, and
            // SALDO reuses 571.
            lun = Integer.parseInt(strV7[r][1]);
            strField = new StrField(strV7[r][0], absPos, lun, strV7[r][2],
                    strV7[r][3], strV7[r][4].charAt(0), strV7[r][5], strV7[r][6],
                    Integer.parseInt(strV7[r][7]), Integer
                            .parseInt(strV7[r][8]), Integer.parseInt(strV7[r][9]),
                    strV7[r][10]);
            strRecV7.put(strV7[r][0], strField);
            lstFieldsRecV7.addElement(strField);
            // Running sum as in the other loaders; COD_UFF lands at 90 and COD_ATTO at 93, right
            // after TIPO_MOD.
            absPos += lun;
        }
        strV7 = null;
        // The V7 rows also total 1898. A mismatch prints the same message text as the V6 check, so
        // the console line alone does not tell which V layout failed.
        if (absPos != 1898)
        {
            System.out.println("**** Errore nella definizione del Record V Enti Pubblici ****");
        }
        if (lstFieldsRecV7.size() != max)
        {
            System.out.println("**** Errore nella definizione del Record V Enti Pubblici - Chiave duplicata ****");
        }
    }

    // sezione record tipo Z = 'Z'
    private static synchronized void loadRecZ()
    {
        // Same lock-protected early exit as the other loaders, guarding the Z pair.
        if (strRecZ != null)
            return;

        String strZ[][] = null;
        int absPos = 0, lun = 0, max = 0;
        StrField strField = null;
        strRecZ = new Hashtable<String, StrField>();
        lstFieldsRecZ = new Vector<StrField>();
        
        // Offsets here are TP_REC 0, FILLER1 1, N_REC_V 15, N_REC_M 24, FILLER2 33 and FINE 1897,
        // since 1+14+9+9+1864+1 = 1898. Both counters are type NU with range obblig, so
        // getDefaultRecZ writes nine zeros for each.
        strZ = new String[][] { 
                  // --- Tipo Record ('Z') --------------------------------------------------
                  { "TP_REC"                 , "0001", "AN", "'Z'"      , "E" , "Z0", "Tipo record", "000", "000", "00", "" }
                  
                  // --- Filler1 ------------------------------------------------------------
                , { "FILLER1"                , "0014", "AN", "spaces"   , "W" , "Z0", "Filler", "000", "000", "00", "" }
                  
                  // --- Numero Record V contenuti nel File ---------------------------------
                , { "N_REC_V"                , "0009", "NU", "obblig"      , "E" , "Z0", "Numero Record V contenuti nel File", "000", "000", "00", "" }

                  // --- Numero Record M contenuti nel File ---------------------------------
                , { "N_REC_M"                , "0009", "NU", "obblig"      , "E" , "Z0", "Numero Record M contenuti nel File", "000", "000", "00", "" }
                  
                  // --- Filler2 ------------------------------------------------------------
                , { "FILLER2"                , "1864", "AN", "spaces"   , "W" , "Z0", "Filler", "000", "000", "00", "" }
                  
                  // --- Chiusura del record ------------------------------------------------
                , { "FINE"                   , "0001", "AN", "'A'"      , "E" , "Z0", "Chiusura del Record", "000", "000", "00", "" } } ;
        
        // Creo l' HashTable necessario alla gestione ...
        absPos = 0;
        lun = 0;
        max = strZ.length;
        
        for (int r = 0; r < max; r++)
        {
            // Same row-to-StrField conversion as the other loaders; the print columns of every Z
            // row parse to zero.
            lun = Integer.parseInt(strZ[r][1]);
            strField = new StrField(strZ[r][0], absPos, lun, strZ[r][2],
                    strZ[r][3], strZ[r][4].charAt(0), strZ[r][5], strZ[r][6],
                    Integer.parseInt(strZ[r][7]), Integer
                            .parseInt(strZ[r][8]), Integer.parseInt(strZ[r][9]),
                    strZ[r][10]);
            strRecZ.put(strZ[r][0], strField);
            lstFieldsRecZ.addElement(strField);
            absPos += lun;
        }
        
        strZ = null;
        
        // With the six rows above the total is 1898; a mismatch is only printed.
        if (absPos != 1898)
        {
            System.out.println("**** Errore nella definizione del Record Z ****");
        }
        if (lstFieldsRecZ.size() != max)
        {
            System.out.println("**** Errore nella definizione del Record Z - Chiave duplicata ****");
        }
    }

    /**
     * Resolves a field definition from a record type and a field code, loading the layout on first
     * use. Any type starting with 'A', 'M' or 'Z' selects that layout, whereas the V layouts need
     * the exact text "V6" or "V7", so "V" or "V8" is rejected. The returned StrField is the shared
     * instance, so setters called on it, as reset does, change the layout for every caller.
     */
    public static StrField getStrField(String TipoRecord, String NomeCampo)
            throws CtrlSysException
    {
        // Trimming lets " M " match. A null type throws NullPointerException here, and a blank one
        // makes charAt(0) below throw StringIndexOutOfBoundsException rather than
        // CtrlSysException.
        TipoRecord = TipoRecord.trim();
        StrField field = null;
        // First-letter tests mean "A0" and "A9" both select record A, and the V cases below
        // compare the whole trimmed text.
        if (TipoRecord.charAt(0) == 'A')
        {
            field = getStrRecA().get(NomeCampo);
        }
        else if (TipoRecord.charAt(0) == 'M')
        {
            field = getStrRecM().get(NomeCampo);
        }
        else if (TipoRecord.equals("V6"))
        {
            field = getStrRecV6().get(NomeCampo);
        }
        else if (TipoRecord.equals("V7"))
        {
            field = getStrRecV7().get(NomeCampo);
        }
        else if (TipoRecord.charAt(0) == 'Z')
        {
            field = getStrRecZ().get(NomeCampo);
        }
        else
        {
            // Unknown type: raised before any field lookup, so the message names only the type.
            throw new CtrlSysException("F24EPStruttura.getStrField(): "
                    + "Tipo Record '" + TipoRecord + "' sconosciuto.");
        }
        // Hashtable.get returns null for a missing code, which becomes a CtrlSysException naming
        // both code and type; a null field code makes get throw NullPointerException instead.
        if (field == null)
        {
            throw new CtrlSysException("F24EPStruttura.getStrField(): "
                    + "Nome Campo '" + NomeCampo + "' del record di tipo '"
                    + TipoRecord + "', sconosciuto.");
        }
        return field;
    }
    /**
     * Gives a field's description in upper case between single quotes, for use in messages. A
     * CtrlSysException from the lookup is swallowed, and the raw field code is quoted instead.
     * Example: ("A", "FORN_DENOM") gives 'DENOMINAZIONE', ("A", "NOPE") gives 'NOPE', and ("X",
     * "FORN_DENOM") gives 'FORN_DENOM'.
     */
    public static String getDescField(String TipoRecord, String NomeCampo) {
    	StrField field=null;
    	try {
        	field=F24EPStruttura.getStrField(TipoRecord, NomeCampo);
        	
        	// getStrField throws rather than returning null, so this test always passes when
        	// reached.
        	if (field!=null)
        		return "'"+field.getDescrizione().toUpperCase()+"'";
    	}
    	catch (CtrlSysException e) {}
    	// Reached only after getStrField threw CtrlSysException for an unknown type or code. Other
    	// exceptions, such as the NullPointerException from a null code, are not caught here.
    	return "'"+NomeCampo+"'";
    }
    /**
     * Quotes the section heading of a field. For example, ("M", "CONTO_CAB") finds section M3 and
     * returns 'SEZIONE - INFORMAZIONI CONTO DI ADDEBITO'. Unlike getDescField, an unknown type or
     * field gives an empty string, not the quoted code.
     */
    public static String getDescSezione(String TipoRecord, String NomeCampo) {
    	StrField field=null;
    	try {
        	field=F24EPStruttura.getStrField(TipoRecord, NomeCampo);
        	
        	if (field==null)
        		return "";
        	// Delegates to the one-argument overload, so even a section code with no exact text
        	// yields a generic heading, and a known field always gives at least the two quote
        	// characters.
        	return "'"+getDescSezione(field.getSezione())+"'";
    	}
    	catch (CtrlSysException e) {
    		// An unknown type or field code ends here with an empty string, which callers can tell
    		// apart from any found field's result.
    		return "";
    	}
    }

    
    /**
     * Builds a record A line with every field at its default. It starts from 1898 spaces and
     * splices getDefault's text over each field's slice, from getInizio to getInizio plus
     * getLunghezza. Slices do not overlap and getDefault returns exactly getLunghezza characters,
     * so the length stays 1898 and the unspecified key order has no effect. With these rows the
     * line begins "A", 14 spaces, "F24EP", "14" and eleven zeros for FORN_CF, and ends with "A".
     */
    public static String getDefaultRecA() {
    	String fieldRecA=getSpazi(1898);
    	StrField strField=null;
    	String k=null;
    	// Raw Enumeration from Hashtable.keys, cast to String on each step; each pass also calls
    	// getStrRecA again, which takes the class lock each time.
    	Enumeration e=getStrRecA().keys();
    	
    	while (e.hasMoreElements()) {
    		k=(String)e.nextElement();
    		strField=getStrRecA().get(k);
    		// Each pass rebuilds the whole 1898-character string from the prefix, the default and
    		// the suffix, so the loop creates one new string per field.
    		fieldRecA=fieldRecA.substring(0, strField.getInizio())+getDefault(strField)+fieldRecA.substring(strField.getInizio()+strField.getLunghezza());
    	}
    	
    	return fieldRecA;
    }
    /**
     * Same splice as getDefaultRecA over the record M fields. The result starts with "M" and
     * eleven zeros for CONTR_CF, and ends with "A". It holds "E" at 90, "14" at 1767, "IT" at
     * 1780, "00" at 1782 (CONTO_CC is NU with an empty range), "01000" at 1785 and "EURO" at 1868.
     */
    public static String getDefaultRecM() {
    	String fieldRecM=getSpazi(1898);
    	StrField strField=null;
    	String k=null;
    	Enumeration e=getStrRecM().keys();
    	
    	while (e.hasMoreElements()) {
    		k=(String)e.nextElement();
    		strField=getStrRecM().get(k);
    		fieldRecM=fieldRecM.substring(0, strField.getInizio())+getDefault(strField)+fieldRecM.substring(strField.getInizio()+strField.getLunghezza());
    	}
    	
    	return fieldRecM;
    }
    /**
     * Same splice over the V6 layout: "V" at 0, "6" at 89, "P" at 1772 and "A" at 1897. Every NU
     * field is zeros, including CONTR_CF, PROG_MOD, each row's C4, C6 and C7, both totals,
     * FILLER4, SALDO and DT_VERSAMENTO.
     */
    public static String getDefaultRecV6() {
    	String fieldRecV=getSpazi(1898);
    	StrField strField=null;
    	String k=null;
    	Enumeration e=getStrRecV6().keys();
    	
    	while (e.hasMoreElements()) {
    		k=(String)e.nextElement();
    		strField=getStrRecV6().get(k);
    		fieldRecV=fieldRecV.substring(0, strField.getInizio())+getDefault(strField)+fieldRecV.substring(strField.getInizio()+strField.getLunghezza());
    	}
    	
    	return fieldRecV;
    }
    /**
     * Same splice over the V7 layout: "7" at 89, eleven zeros for COD_ATTO from 93 to 103, and
     * zeros for each row's C7 amount. CONTR_CF comes out as sixteen spaces because it is type AN
     * here, unlike the NU CONTR_CF of V6.
     */
    public static String getDefaultRecV7() {
    	String fieldRecV=getSpazi(1898);
    	StrField strField=null;
    	String k=null;
    	Enumeration e=getStrRecV7().keys();
    	
    	while (e.hasMoreElements()) {
    		k=(String)e.nextElement();
    		strField=getStrRecV7().get(k);
    		fieldRecV=fieldRecV.substring(0, strField.getInizio())+getDefault(strField)+fieldRecV.substring(strField.getInizio()+strField.getLunghezza());
    	}
    	
    	return fieldRecV;
    }
    /**
     * Same splice over record Z: "Z" at 0, nine zeros at 15 and nine at 24 for the two counters,
     * spaces elsewhere, and "A" at 1897.
     */
    public static String getDefaultRecZ() {
    	String fieldRecZ=getSpazi(1898);
    	StrField strField=null;
    	String k=null;
    	Enumeration e=getStrRecZ().keys();
    	while (e.hasMoreElements()) {
    		k=(String)e.nextElement();
    		strField=getStrRecZ().get(k);
    		fieldRecZ=fieldRecZ.substring(0, strField.getInizio())+getDefault(strField)+fieldRecZ.substring(strField.getInizio()+strField.getLunghezza());
    	}
    	
    	return fieldRecZ;
    }
    /**
     * Returns the default text for one field, exactly getLunghezza characters long. A range
     * written as a quoted literal of exactly the field's length yields that literal without its
     * quotes; any other range yields zeros for type NU and spaces otherwise. Examples: COD_FORN
     * (length 5, range 'F24EP' of 7 characters) gives F24EP. FLAG_ORIGINE (length 1, range ' ','A'
     * of 7 characters) fails the length test and gives one space.
     */
    public static String getDefault(StrField str) {
    	
    	// The length test comes first, so an empty range, as reset leaves on two record A fields,
    	// short-circuits before charAt(0) could throw.
    	if (str.getRange().length()==str.getLunghezza()+2 && str.getRange().charAt(0)=='\'' && str.getRange().charAt(str.getRange().length()-1)=='\'')
    		return str.getRange().substring(1, str.getRange().length()-1);
    	else {
        	// Type is compared with equals, so only the exact text NU selects zeros; AN and any
        	// other text give spaces, as FORN_CF (NU, range obblig) gives eleven zeros and
        	// DISPLAY_SALDO_TOT (AN, obblig) fifteen spaces.
        	if (str.getTipologia().equals("NU"))
        		return getZeri(str.getLunghezza());
        	else
        		return getSpazi(str.getLunghezza());
    	}
    }
    /**
     * Returns a string of lunghezza spaces by repeating a fixed chunk of spaces until it is long
     * enough and then cutting it. A length of 0 gives an empty string, and a negative length makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String getSpazi(int lunghezza) {
    	String filler="                                                  ";
    	String appo=filler;
    	
    	// Whole chunks are appended, so the string can overshoot by less than one chunk before the
    	// cut below trims it to the exact length.
    	while (appo.length()<lunghezza)
    		appo+=filler;
    	
    	return appo.substring(0, lunghezza);
    }
    /**
     * Same chunk-and-cut method as getSpazi, but with zeros; getDefault uses it for NU fields, so
     * an amount field of length 15 gets fifteen zeros.
     */
    public static String getZeri(int lunghezza) {
        String zeri = "00000000000000000000";
    	String appo=zeri;
    	
    	while (appo.length()<lunghezza)
    		appo+=zeri;
    	
    	return appo.substring(0, lunghezza);
    }
    
    /**
     * Renames a field in one of the five shared layouts. The map entry moves to the new key, and
     * the list slot at the same index gets a copy of the old StrField under the new code, so
     * offsets, length and order stay unchanged. The table is identified by reference and the class
     * lock is not taken. Returns the new StrField; the old object keeps its code but leaves both
     * collections.
     */
    public static StrField replaceField(Hashtable<String, StrField> h,
            String oldFieldName, String newFieldName) throws CtrlSysException {

        Vector<StrField> v = null;
        // Reference comparisons pick the paired list. A table that is not one of the five, or a
        // record A table fetched before reset discarded it, leaves v null and leads to the
        // exception below.
        if (h == strRecA)
            v = lstFieldsRecA;
        if (h == strRecM)
            v = lstFieldsRecM;
        if (h == strRecV6)
            v = lstFieldsRecV6;
        if (h == strRecV7)
            v = lstFieldsRecV7;
        if (h == strRecZ)
            v = lstFieldsRecZ;
        if (v == null)
            throw new CtrlSysException(
                    "replaceField(): Tipo Struttura non gestita.");

        // Checked before anything changes, so a failure leaves both collections intact. Passing
        // the same name as old and new fails here, because the old entry already exists under that
        // key.
        if (h.get(newFieldName) != null)
            throw new CtrlSysException("replaceField(): Il campo '"
                    + newFieldName + "' esiste già.");

        // An unknown old code is also caught before any change is made.
        StrField oldField = h.get(oldFieldName);
        if (oldField == null)
            throw new CtrlSysException("replaceField(): Campo '" + oldFieldName
                    + "' non trovato nell'oggetto Hashtable.");

        // Vector.indexOf compares with equals; the index is kept so the new field takes the old
        // one's place in the list.
        int idx = v.indexOf(oldField);
        if (idx == -1)
            throw new CtrlSysException("replaceField(): Campo '" + oldFieldName
                    + "' non trovato nell'oggetto Vector.");

        // This is the first change to shared state, and it comes only after all four checks above
        // have passed.
        h.remove(oldFieldName);

        // The copy takes the old field's current values, including any description, range or error
        // type that reset set, and only the code differs.
        StrField newField = new StrField(newFieldName, oldField.getInizio(),
                oldField.getLunghezza(), oldField.getTipologia(), oldField
                        .getRange(), oldField.getTipoErroreFormale(), oldField
                        .getSezione(), oldField.getDescrizione(), oldField
                        .getPrintY(), oldField.getPrintX(), oldField
                        .getPrintFontSize(), oldField.getPrintFormat());

        // The key is read back from the new object with getCodice, the value getStrField will
        // later look up.
        h.put(newField.getCodice(), newField);
        // setElementAt overwrites the same index, keeping the list order and the offset sequence
        // unchanged.
        v.setElementAt(newField, idx);
        return newField;
    }

    /**
     * With flag 'A', edits shared record A definitions in place: twelve fields get new
     * descriptions, and the compilation-package version and date also lose their range and get a
     * blank error type. With any other flag, reset discards both record A collections so the next
     * getter rebuilds them from loadRecA's rows, undoing those edits and any replaceField on
     * record A. Callers still holding the old map or list keep the edited objects.
     */
    public static void reset(char flagOrigine) throws CtrlSysException
    {
        StrField field = null;
        // Compared as a char, so only an uppercase 'A' takes this branch; ' ', 'a' or any other
        // value discards the record A tables.
        if (flagOrigine == 'A')
        {
            try
            {
                // A blank error type on VER_PACCH_COMPILAZ means this branch already ran, because
                // it is set below and the row in loadRecA has 'W'. Returning here keeps repeated
                // calls from redoing the edits.
                if (getStrField("A", "VER_PACCH_COMPILAZ")
                        .getTipoErroreFormale() == ' ')
                    return;
            }
            catch (CtrlSysException e)
            {
                ; // non restituire nulla ma continua la procedura!
            }

            // If the lookup above threw, this call throws the same kind of CtrlSysException out of
            // reset, for example after replaceField has renamed VER_PACCH_COMPILAZ.
            field = getStrField("A", "VER_PACCH_COMPILAZ");
            field.setDescrizione("Versione Pacchetto di Compilazione A.E.");
            // An empty range makes getDefault fall back to spaces for this AN field, which is also
            // what the old range text produced, so getDefaultRecA output does not change.
            field.setRange("");
            // This blank error type is the marker that the check at the top of this branch reads.
            field.setTipoErroreFormale(' ');

            // The date field gets the same three edits; the fields after it only get new
            // descriptions and keep their range and error type.
            field = getStrField("A", "DT_PACCH_COMPILAZ");
            field.setDescrizione("Data del pacchetto di compilazione A.E.");
            field.setRange("");
            field.setTipoErroreFormale(' ');

            field = getStrField("A", "FLAG_SALDO_ZERO");
            field.setDescrizione("Flag saldo zero");

            field = getStrField("A", "VER_MOD_CONTROLLI");
            field.setDescrizione("Versione Modulo di Controllo A.E.");

            field = getStrField("A", "DT_MOD_CONTROLLI");
            field.setDescrizione("Data Modulo di Controllo A.E.");

            field = getStrField("A", "FLAG_CONTROLLATO");
            field.setDescrizione("File Controllato");

            field = getStrField("A", "HASH_CODE_CONTR");
            field.setDescrizione("Firma del pacchetto di controllo");

            field = getStrField("A", "PINCODE");
            field.setDescrizione("Pincode");

            field = getStrField("A", "HASH_CODE_AUTENTICA");
            field.setDescrizione("Firma di autenticazione del messagio");

            field = getStrField("A", "COD_APPLICAZIONE");
            field.setDescrizione("Identificativo applicazione di firma");

            field = getStrField("A", "FLAG_TRASM_ENTRATEL");
            field.setDescrizione("File trasmissibile solo via ENTRATEL");

            field = getStrField("A", "FLAG_COMP_CONTR");
            field.setDescrizione("Flag di Compilazione/Controllo");
        }
        else
        {
            // la struttura del record A verra' ricaricata al prossimo accesso
            lstFieldsRecA = null;
            // Clearing both fields means the next call to either record A getter rebuilds the
            // pair, since each getter tests its own field and loadRecA tests strRecA.
            strRecA = null;
        }
    }
}
