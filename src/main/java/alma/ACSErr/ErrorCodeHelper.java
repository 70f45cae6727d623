/*
 * Returns one fixed repository id string, stored in a private static field.
 */
package alma.ACSErr;

abstract public class ErrorCodeHelper
{
  private static String  _id = "IDL:alma/ACSErr/ErrorCode:1.0";

  public static String id ()
  {
    return _id;
  }
}
