/*
 * Returns one fixed repository id string, held in a private static field.
 */
package alma.ACSErr;

abstract public class CompletionCodeHelper
{
  private static String  _id = "IDL:alma/ACSErr/CompletionCode:1.0";

  public static String id ()
  {
    return _id;
  }
}
