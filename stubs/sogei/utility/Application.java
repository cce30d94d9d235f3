package sogei.utility;

/**
 * Stand-in for the host program's application descriptor: only the identifier the module reads.
 */
public class Application {

  public String applId;

  public Application(String applId) {
    this.applId = applId;
  }
}
