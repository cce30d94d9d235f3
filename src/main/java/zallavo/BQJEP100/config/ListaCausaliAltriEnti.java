package zallavo.BQJEP100.config;

import zallavo.BQJEP100.strutture.StrCausaleAltriEnti;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import sogei.BQJAA000.models.ComboBoxDoc;
import sogei.BQJAA000.models.Item;

/**
 * Causali from CausaliAltriEntiEP.cfg, indexed per ente code. lstHCausali maps ente to causale
 * code to entry, and lstVCausali maps ente to its combo items in file order.
 */
public class ListaCausaliAltriEnti extends Lista {
	private static ListaCausaliAltriEnti instance = null;

	private Hashtable<String, Hashtable<String, StrCausaleAltriEnti>> lstHCausali = null;
	private Hashtable<String, Vector<Item>> lstVCausali = null;

	public ListaCausaliAltriEnti(String fileName) throws IOException {
		super(fileName);
		try {
			String sbuffer 						= "";
			Item x 								= null;
			StrCausaleAltriEnti elemento 		= null;
			Hashtable<String, StrCausaleAltriEnti> lstH = null;
			Vector<Item> lstV 					= null;			
			
			lstHCausali = new Hashtable<String, Hashtable<String, StrCausaleAltriEnti>>();
			lstVCausali = new Hashtable<String, Vector<Item>>();			
			
			while((sbuffer = getLine()) != null) {
				elemento = new StrCausaleAltriEnti(sbuffer);
				// One malformed line aborts the whole load.
				if(!elemento.isCorretto()) 
					throw new IOException("Formato del file '" + fileName +  "' non valido.");
				
				lstH = lstHCausali.get(elemento.getCodEnte());
				if(lstH == null) {
					lstH = new Hashtable<String, StrCausaleAltriEnti>();
					lstHCausali.put(elemento.getCodEnte(), lstH);
				}
				// A repeated causale code within an ente replaces the earlier map entry, but both
				// entries stay in the Vector.
				lstH.put(elemento.getCodCausale(), elemento);
				
				lstV = lstVCausali.get(elemento.getCodEnte());
				if(lstV == null) {
					lstV = new Vector<Item>();
					lstVCausali.put(elemento.getCodEnte(), lstV);
				}
				x = new Item(elemento.getCodCausale() + " - " + elemento.getDescrizione(), elemento);
				lstV.addElement(x);				
			}
		} finally {
			// The stream is released on success and on failure.
			super.releaseAll();
		}
	}

	/**
	 * getIstance
	 * 
	 * Richiama il file contenente le Causali
	 * 
	 * @return
	 * @throws IOException
	 */	
	private static synchronized ListaCausaliAltriEnti getIstance() throws IOException {
		// A failed load leaves instance null, so the next call retries.
		if (instance != null) return instance;
		instance = new ListaCausaliAltriEnti("CausaliAltriEntiEP.cfg");  
		return instance;           
	}


	/**
	 * Compares trimmed codes. Every item must hold a StrCausaleAltriEnti or the cast throws
	 * ClassCastException. Returns -1 when cmb or its list is null, or nothing matches.
	 */
	public static int findIndex(ComboBoxDoc cmb, String causale) {
		if (cmb == null) return -1;
		Vector v = cmb.getElencoCombo();
		if (v != null) {
			int i = v.size();
			Item x = null;
			String cod = "";
			for(int j = 0; j < i; j++) {				
				x = (Item) v.elementAt(j);
				cod = ((StrCausaleAltriEnti) x.getItemHide()).getCodCausale();
				if(cod.trim().equals(causale.trim())) return j;
			}
			return -1;
		} else {
			System.out.println("ListaCausaliAltriEnti.findIndex(" + 
								"ModelDocument.ComboBoxDoc cmb, String causale): cmb == Null.");
			return -1;
		}		
	}	
	
	/**
	 * getCausale
	 * 
	 * Identifica la singola Causale
	 * 
	 * @param codEnte
	 * @param causale
	 * @return
	 * @throws IOException
	 */	
	public static StrCausaleAltriEnti getCausale(String codEnte, String causale) throws IOException {
		// Both keys are trimmed; returns null for an unknown ente or causale.
		Hashtable h = (Hashtable) getLstHCausali().get(codEnte.trim());
		if(h != null) return (StrCausaleAltriEnti) h.get(causale.trim());
		else return null;
	}
	
	/**
	 * getItemCausale
	 * 
	 * Metodo che identifica la singola causale all'interno di un Vector di causali
	 * 
	 * @param causale
	 * @param ente
	 * @return
	 * @throws IOException
	 */	
	public static Item getItemCausale(String causale, String ente) throws IOException { 
		// Compares causale untrimmed, unlike getCausale. Null for an ente with no causali.
		Vector v = getVCausali(ente);
		if (v == null) return null;
		for(int r=0; r < v.size(); r++) {
			Item elem = (Item) v.elementAt(r);
			StrCausaleAltriEnti t = (StrCausaleAltriEnti) elem.getItemHide(); 
			if (causale.equals(t.getCodCausale())) return elem;
		}
		return null;
	}

	/**
	 * getLstHCausali
	 * 
	 * Restituisce le causali raggruppate per codice Ente
	 * 
	 * @return
	 * @throws IOException
	 */	
	private static Hashtable getLstHCausali() throws IOException {
		return getIstance().lstHCausali;
	}
	
	/**
	 * getLstVCausali
	 * 
	 * Restituisce i vettori delle causali raggruppati per codice Ente
	 * 
	 * @return
	 * @throws IOException
	 */		
	private static Hashtable<String, Vector<Item>> getLstVCausali() throws IOException {
		return getIstance().lstVCausali;
	}
	
	/**
	 * getVCausali
	 * 
	 * Metodo che restituisce in un Vettore le causali dell'Ente indicato
	 * 
	 * @param codEnte
	 * @return
	 * @throws IOException
	 */		
	public static Vector<Item> getVCausali(String codEnte) throws IOException {
		// Null for an ente with no causali.
		return getLstVCausali().get(codEnte.trim());
	}
	
	/**
	 * refresh
	 * 
	 * Metodo che pulisce l'oggetto dalle informazioni presenti in memoria
	 */	
	public static void refresh() {
		// The next access reloads and re-verifies the file.
		instance = null;	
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
	 * Restituisce la Versione del file delle Causali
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
	 * Restituisce la Data della Versione del file delle Causali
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
}
