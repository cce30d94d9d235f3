package sogei.BQJAA000.utility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;

/**
 * Stand-in for the maker's string utilities: the members the module calls, each doing the work
 * its callers expect of it.
 */
public class Stringhe {

  /** True for a non-empty string of digits only. */
  public static boolean isNumeric(String s) {
    if (s == null || s.length() == 0) return false;
    for (int i = 0; i < s.length(); i++) {
      if (s.charAt(i) < '0' || s.charAt(i) > '9') return false;
    }
    return true;
  }

  /** Drops the leading '0' characters: "00120" gives "120" and "000" gives "". */
  public static String removeHeadingZeroes(String s) {
    int i = 0;
    while (i < s.length() && s.charAt(i) == '0') i++;
    return s.substring(i);
  }

  /** Replaces every occurrence of what with with. */
  public static String replace(String s, String what, String with) {
    return s.replace(what, with);
  }

  /** Euro cents in Italian form: 175 gives "1,75", 123456789 gives "1.234.567,89". */
  public static String formattaEuro(long cents) {
    DecimalFormat fmt = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ITALY));
    return fmt.format(BigDecimal.valueOf(cents, 2));
  }

  /** As formattaEuro(long) for a string of digits; null for a value that is not a number. */
  public static String formattaEuro(String cents) {
    if (cents == null || !isNumeric(cents.trim())) return null;
    return formattaEuro(Long.parseLong(cents.trim()));
  }

  /** Partita IVA: 11 digits whose last is the Luhn check digit of the first ten. */
  public static boolean checkPartIVA(String cf) {
    return cf != null && cf.length() == 11 && isNumeric(cf) && LuhnCheckDigit.LUHN_CHECK_DIGIT.isValid(cf);
  }

  /** Code of an act: 11 digits, not all zeros. */
  public static boolean checkCodAtto(String codAtto) {
    return codAtto != null && codAtto.length() == 11 && isNumeric(codAtto)
           && removeHeadingZeroes(codAtto).length() > 0;
  }

  /**
   * A real calendar date in the given form ("GG-MM-AAAA", read strictly). With lavorativo true it
   * must also be a working day: not Saturday, Sunday, an Italian national holiday or Easter Monday.
   */
  public static boolean isDateOk(String value, String format, boolean lavorativo) {
    if (value == null || !format.equals("GG-MM-AAAA") || !value.matches("\\d{2}-\\d{2}-\\d{4}")) return false;
    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy");
    fmt.setLenient(false);
    GregorianCalendar cal = new GregorianCalendar();
    try {
      cal.setTime(fmt.parse(value));
    } catch (ParseException e) {
      return false;
    }
    if (!lavorativo) return true;
    int dow = cal.get(Calendar.DAY_OF_WEEK);
    if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) return false;
    String ggmm = value.substring(0, 5);
    if ("01-01 06-01 25-04 01-05 02-06 15-08 01-11 08-12 25-12 26-12".contains(ggmm)) return false;
    // Easter Sunday by the Gregorian computus; the Monday after it is a holiday.
    int y = cal.get(Calendar.YEAR);
    int a = y % 19, b = y / 100, c = y % 100, d = b / 4, e = b % 4, f = (b + 8) / 25, g = (b - f + 1) / 3;
    int h = (19 * a + b - d - g + 15) % 30, i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7;
    int m = (a + 11 * h + 22 * l) / 451, month = (h + l - 7 * m + 114) / 31, day = (h + l - 7 * m + 114) % 31 + 1;
    GregorianCalendar easterMonday = new GregorianCalendar(y, month - 1, day + 1);
    return cal.get(Calendar.DAY_OF_YEAR) != easterMonday.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * INPS registration number against the matricola format of the causale (column 2 of
   * CausaliInpsEP.cfg): "1" the 10-digit matricola of a firm; "2" the tax code of the payer, 16
   * letters and digits or 11 digits; "7" optional, blank or a 10-digit matricola; "6" or blank no
   * matricola at all. The other arguments are not needed by these formats.
   */
  public static boolean isMatrINPS(String matricola, String format, String causale, String debito,
                                   String flag, String periodo, String sede) {
    String matr = (matricola == null) ? "" : matricola.trim();
    if (format.equals("1")) return matr.matches("\\d{10}");
    if (format.equals("2")) return matr.matches("[A-Z]{6}\\d{2}[A-Z]\\d{2}[A-Z]\\d{3}[A-Z]|\\d{11}");
    if (format.equals("7")) return matr.length() == 0 || matr.matches("\\d{10}");
    return matr.length() == 0;
  }
}
