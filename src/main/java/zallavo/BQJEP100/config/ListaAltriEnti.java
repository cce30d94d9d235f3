package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrEnte;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * lstHEnti contiene un singolo Ente per <CodEnte>
 * lstVEnti contiene un Vector di Voci
 *
 */
public class ListaAltriEnti extends Lista {
	/**
	 * Loaded once from EntiAltriEP.cfg on first access.
	 */
	private static ListaAltriEnti instance = null;

	private Hashtable<String, StrEnte> lstHEnti = null;
	private Vector<Item> lstVEnti 			= null;

	protected ListaAltriEnti(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer = "";
			StrEnte elemento = null;
			
			lstHEnti = new Hashtable<String, StrEnte>();
			lstVEnti = new Vector<Item>();
			// One malformed line aborts the whole load. A repeated code replaces the earlier entry
			// in lstHEnti, but both entries stay in lstVEnti.
			while((sbuffer = getLine()) != null) {
				elemento = new StrEnte(sbuffer);
				if(!elemento.isCorretto())
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				lstHEnti.put(elemento.getCodice(), elemento);
				lstVEnti.addElement(new Item(elemento.getDescrizione(), elemento));
			}
		} finally {
			// The stream is released on success and on failure; the parsed tables stay in memory.
			super.releaseAll();
		}
	}

	/**
	 * A failed load leaves instance null, so the next call retries.
	 */
	private static synchronized ListaAltriEnti getIstance() throws IOException {
		if (instance != null) return instance;
		instance = new ListaAltriEnti("EntiAltriEP.cfg");  
		return instance;           
	}


	/**
	 * Returns the index of the item whose StrEnte code equals ente exactly, untrimmed. Returns -1
	 * when there is no list, no match, or an item not holding a StrEnte.
	 */
	public static int findIndex(ComboBoxDoc cmb, String ente) {
		if (cmb == null) return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for(int j = 0; j < i; j++) {				
				x = (Item) v.elementAt(j);
				Object obj = x.getItemHide();
				if(!(obj instanceof StrEnte)) {
					System.out.println("ListaAltriEnti.findIndex(" +  
										"ModelDocument.ComboBoxDoc cmb, " + 
										"String causale): L'oggetto " + 
										"ComboBoxDoc non contiene oggetti di tipo " +
										"StrEnte.");					
					return -1;
				}
				cod = ((StrEnte) obj).getCodice();
				if(cod.equals(ente)) return j;
			}
			return -1;
		} else {
			System.out.println("ListaAltriEnti.findIndex(" + 
								"ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}		
	}	

	/**
	 * getEnte
	 * 
	 * Identifica il singolo Ente tramite il suo codice
	 * 
	 * @param codEnte
	 * @return
	 * @throws IOException
	 */
	public static StrEnte getEnte(String codEnte) throws IOException {
		Hashtable h = getLstHEnti();
		// The code is trimmed; a null code throws NullPointerException.
		if(h != null) return (StrEnte) h.get(codEnte.trim());
		else return null;
	}
	
	/**
	 * getLstHEnti
	 * 
	 * Richiama il metodo che restituisce tutti gli enti
	 * 
	 * @return
	 * @throws IOException
	 */
	private static Hashtable getLstHEnti() throws IOException {
		return getIstance().lstHEnti;
	}
	
	/**
	 * getVEnti
	 * 
	 * Restituisce il Vector delle voci di tutti gli Enti
	 * 
	 * @return
	 * @throws IOException
	 */
	public static Vector getVEnti() throws IOException {
		return getIstance().lstVEnti;
	}
	
	/**
	 * getFileName
	 * 
	 * Restituisce il nome del File
	 * 
	 * @return
	 */
	public static String getFileName() {
		// On load failure the getters fall back to "", "000000" and the epoch date.
		try {
			return getIstance().getFN();
		} catch (IOException e) {
			return "";
		}
	}
	
	/**
	 * getVersione
	 * 
	 * Restituisce la Versione del file degli Enti
	 * 
	 * @return
	 */
	public static String getVersione() {
		try {
			return getIstance().getVersion();
		} catch (IOException e) {
			return "000000";
		}
	}
	
	/**
	 * getVersioneData
	 * 
	 * Restituisce la Data della Versione del file degli Enti
	 * 
	 * @return
	 */
	public static Date getVersioneData() {
		try {
			return getIstance().getVersionDate();
		} catch (IOException e) {
			return new Date(0);
		}
	}
	
	/**
	 * refresh
	 * 
	 * Metodo che pulisce l'oggetto dalle informazioni presenti in memoria
	 */	
	public static void refresh() {
		// The next access reloads and re-verifies the file. Vectors already handed out keep the
		// old data.
		instance = null;	
	}
}
