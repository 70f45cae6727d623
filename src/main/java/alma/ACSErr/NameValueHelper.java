/*
 * Returns one fixed repository id string kept in a private static field.
 */
package alma.ACSErr;

abstract public class NameValueHelper
{
  private static String  _id = "IDL:alma/ACSErr/NameValue:1.0";

  public static String id ()
  {
    return _id;
  }
}
