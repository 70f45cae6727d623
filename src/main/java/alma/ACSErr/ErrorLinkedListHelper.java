/*
 * Hands back one fixed repository id string kept in a private static field.
 */
package alma.ACSErr;

abstract public class ErrorLinkedListHelper
{
  private static String  _id = "IDL:alma/ACSErr/ErrorLinkedList:1.0";

  public static String id ()
  {
    return _id;
  }
}
