/*
 * Returns one fixed repository id string, held in a private static field.
 */
package alma.ACSErr;

abstract public class SeverityHelper
{
  private static String  _id = "IDL:alma/ACSErr/Severity:1.0";

  public static String id ()
  {
    return _id;
  }
}
