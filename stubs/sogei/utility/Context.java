package sogei.utility;

import java.io.InputStream;

/**
 * Stand-in for the host program that loads the module: it is not the maker's library, only the
 * members the module calls, so that the lists find their resources on the class path.
 */
public class Context {

  public static boolean onDebug = false;

  private static final Application mainApplication = new Application("Entratel");

  /** The module never runs under Java Web Start here. */
  public static boolean onJws() {
    return false;
  }

  /** Reads a resource from the class path; a path with a leading '/' is not found. */
  public static InputStream getResourceAsStream(String path) {
    return Context.class.getClassLoader().getResourceAsStream(path);
  }

  /** The working folder, where a resource missing from the class path is looked for. */
  public static String getRootPath() {
    return System.getProperty("user.dir");
  }

  public static Application getMainApplication() {
    return mainApplication;
  }
}
