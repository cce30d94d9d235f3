/*
 * Lista opens a named resource file, checks its signed header and lets subclasses read the body
 * line by line. The constructor finds the stream, makes it markable, then calls checkAutentica,
 * which reads the header, computes a CRC32 and sets the stream back to the first body line.
 * Subclasses then call getLine until it returns null and finish with releaseAll. On any
 * IOException during construction the stream is closed, swapped for an empty one and the exception
 * is rethrown.
 */
package zallavo.BQJEP100.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;

import sogei.utility.Application;
import sogei.utility.Context;

public abstract class Lista {
	/**
	 * Shared by setVersionDate, to parse the header date, and by checkAutentica, to rebuild the
	 * header for the CRC; it uses the default locale.
	 */
	private static SimpleDateFormat fmt 	= new SimpleDateFormat("dd/MM/yyyy");
	
	private boolean	_autenticato		= false;
	private String	_fileName			= "";
	/**
	 * These defaults are what the getters return until checkAutentica has parsed the header.
	 */
	private String 	_version			= "000000";
	private Date 	_releaseDate		= new Date(0);
	private String 	_hashCode			= "        ";
	private InputStream _is				= null;

	protected Lista(String fileName) throws IOException {
		_fileName = fileName;
		try {
			// Under JWS only Resources/ is searched; otherwise a relative resource, then an
			// absolute one with a leading slash, then a plain file under the root path are tried
			// in that order.
			if(Context.onJws()) {
				_is = Context.getResourceAsStream("Resources/" + fileName);
			} else {
				String relativePathName =
					"zallavo"			+ File.separator + 
					"BQJEP100"			+ File.separator + 
					"Resources"			+ File.separator + 
					fileName;
				// If the main application can't be resolved, the RuntimeException is ignored and
				// the zallavo/BQJEP100 path is kept.
				try {
					Application appl = Context.getMainApplication();
					// For any application id other than these two, the lookup uses prog/Resources
					// instead.
					if (!appl.applId.equals("Entratel") && !appl.applId.equals("FileInternet"))
						relativePathName = 
							"prog"			+ File.separator + 
							"Resources"		+ File.separator + 
							fileName;
				} catch (RuntimeException e) {
				}
				_is = Context.getResourceAsStream(relativePathName);
				if(_is == null) {
					if(Context.onDebug) System.out.println("Risorsa '" + relativePathName + "' non trovato!");
					_is = Context.getResourceAsStream("/" + relativePathName);
				}
				if(_is == null) {
					if(Context.onDebug) System.out.println("Risorsa '/" + relativePathName + "' non trovato!");
					File f = new File(Context.getRootPath() + File.separator + relativePathName);
					if(f.exists())  _is = new FileInputStream(f);
					if(_is == null) {
						if(Context.onDebug) System.out.println("File '" + f.getAbsolutePath() + "' non trovato!");
					}
				}
			}
			
			if(_is == null) throw new IOException("Risorsa '" + fileName + "' non disponibile!");
			// checkAutentica needs mark and reset to reread the body after the CRC pass, so a
			// stream that can't mark is copied whole into a ByteArrayInputStream.
			if(!_is.markSupported()) {
				java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
				byte buffer[] = new byte[65335];
				int bytesLetti = 0;
				while ((bytesLetti = _is.read(buffer)) != -1) {
					baos.write(buffer, 0, bytesLetti);
				}
				_is.close();
				_is = new java.io.ByteArrayInputStream(baos.toByteArray());					
			}
			checkAutentica();
		} catch (IOException e) {
			e.printStackTrace();
			releaseAll();
			_is = new java.io.ByteArrayInputStream(new byte[0]);
			throw e;
		}
	}
	public String getFN() {
		return _fileName;
	}
	
	public String getVersion() {
		return _version;
	}
	
	public Date getVersionDate() {
		return _releaseDate;
	}
	
	public String getHashCode() {
		return _hashCode;
	}

	/**
	 * Parses and zero-pads to six characters: "000042" gives 42, then "00000042", then "000042";
	 * "-00005" gives "0000-5", which the check in checkAutentica then rejects.
	 */
	private void setVersion(String strVersion) throws NumberFormatException {
		int n = Integer.parseInt(strVersion);
		_version = "000000" + Integer.toString(n);
		_version = _version.substring(_version.length()-6); 
	}
	
	private void setVersionDate(String strDate) throws ParseException {
		_releaseDate = fmt.parse(strDate);
	}
	
	/**
	 * Pads the uppercase hex to eight characters, e.g. 0x1A2B gives "00001A2B", the same form used
	 * for the computed CRC.
	 */
	private void setHashCode(long hashCode){
		_hashCode = "0000000000" + Long.toHexString(hashCode).toUpperCase();
		_hashCode = _hashCode.substring(_hashCode.length()-8);
	}

	public boolean isAutenticato() {
		return _autenticato;
	}

	/**
	 * Each byte is cast straight to a char with no charset decoding. LF ends a line and CR is
	 * dropped, so CRLF and LF both work. A last line without LF is still returned, and null comes
	 * only at end of stream with nothing pending.
	 */
	public String getLine() throws IOException {
		if(_is == null) throw new IOException("Il file '" + _fileName + "' è chiuso.");
		String line = "";
		int c = 0;
		while((c = _is.read()) != -1 && c != 10) {
			if(c != 13) line += (char) c;
		}
		return ((c == -1 && line.equals("")) ? null : line);
	}
	
	/**
	 * The header is a fixed 54-byte line: "[VERSIONE=", 6 digits, "] [DATA=", a 10-character date,
	 * "] [FIRMA=", 8 hex digits, "]\r\n". Any read shorter than the field counts as a length
	 * error.
	 */
	private void checkAutentica() throws IOException {
		byte[] buffer = new byte[10];
		if(_is.read(buffer) != 10) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
		if(!(new String(buffer)).equals("[VERSIONE="))
			throw new IOException(
				"Formato del file '" + _fileName + "' non congruente. " + 
				"E' necessario ripetere l'installazione del software."
			);
		
		buffer = new byte[6];
		if(_is.read(buffer) != 6) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
		try {
			setVersion(new String(buffer));
		} catch(NumberFormatException e) {
			throw new IOException("Errore nella determinazione della versione del file '" + _fileName + "'.");
		}
		// Both strings have six characters, so comparing them as text rejects "000000" and padded
		// negatives such as "0000-5", because '-' sorts before '0'.
		if(getVersion().compareTo("000000") <= 0) 
			throw new IOException(
				"Errore nella determinazione della versione del file '" + _fileName + "'.");
		
		buffer = new byte[8];
		if(_is.read(buffer) != 8) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
		if(!(new String(buffer)).equals("] [DATA="))
			throw new IOException(
				"Formato del file '" + _fileName + "' non congruente. " + 
				"E' necessario ripetere l'installazione del software."
			);
		
		try {
			// This local Italian-locale format only parses the minimum date; the header date
			// itself goes through the static fmt in setVersionDate.
			SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);
			
			buffer = new byte[10];
			if(_is.read(buffer) != 10) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
			Date dataMinima = fmt.parse("01/12/2004");
			setVersionDate(new String(buffer));
			if(getVersionDate().before(dataMinima))
				throw new IOException(
					"Errore nella determinazione della Data di Rilascio del file '" + _fileName + "'.");
		} catch(ParseException e) {
			throw new IOException(
					"Errore nella determinazione della Data di Rilascio del file '" + _fileName + "'."
			);
		}
		
		buffer = new byte[9];
		if(_is.read(buffer) != 9) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
		if(!(new String(buffer)).equals("] [FIRMA="))
			throw new IOException(
				"Formato del file '" + _fileName + "' non congruente. " + 
				"E' necessario ripetere l'installazione del software."
			);
	
		buffer = new byte[8];
		if(_is.read(buffer) != 8) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
		// A non-hex signature is refused as an IOException, like the other header faults.
		try {
			setHashCode(Long.parseLong((new String(buffer)), 16));
		} catch(NumberFormatException e) {
			throw new IOException(
				"Formato del file '" + _fileName + "' non congruente. " + 
				"E' necessario ripetere l'installazione del software."
			);
		}
		
		buffer = new byte[3];
		if(_is.read(buffer) != 3) throw new IOException("Lunghezza del file '" + _fileName + "' errata.");
		if(!(new String(buffer)).equals("]\r\n"))
			throw new IOException(
				"Formato del file '" + _fileName + "' non congruente. " + 
				"E' necessario ripetere l'installazione del software."
			);
		
		// The large read limit keeps the mark valid across the whole body, so reset can return
		// here after the CRC loop.
		_is.mark(999999999);
		
		// La CRC si calcola sull'intestazione con firma vuota seguita dal contenuto del file
		String CRCHex = "";
		CRC32 crc = new CRC32();
		crc.reset();
	
		// The header is rebuilt from the parsed values with a blank signature, so the signature
		// must have been computed over this form: the padded version and the date as the static
		// format writes it.
		buffer = 
			 ("[VERSIONE=" + getVersion() + "] " +
			 "[DATA="     + fmt.format(getVersionDate()) + "] " +
			 "[FIRMA=        ]\r\n").getBytes()
		 ;
		crc.update(buffer);
	
		buffer = new byte[65335];
		int bytesLetti = 0;
		while ((bytesLetti = _is.read(buffer)) != -1) {
			crc.update(buffer, 0, bytesLetti);
		}
	
		
		CRCHex = "00000000" + Long.toHexString(crc.getValue()).toUpperCase();
		CRCHex = CRCHex.substring(CRCHex.length()-8);
		crc = null;
		// This returns the stream to just after "]\r\n", so the first getLine call gives the first
		// body line.
		_is.reset();

		if (!CRCHex.equals(getHashCode()))
			throw new IOException("Il file '" + _fileName + "' risulta alterato. " + 
					"E' necessario ripetere l'installazione del software.");
		
		_autenticato = true;
	}

	
	/**
	 * Close errors are ignored. Once the stream is null, getLine throws instead of reading.
	 */
	public void releaseAll() {
		try {
			if (_is != null) _is.close();
		} catch (Exception e) {}
		_is = null;
	}
}
