/*
 * Gives back a single fixed repository id string from a private static field.
 */
package alma.ACSErr;

abstract public class NameValueSeqHelper
{
  private static String  _id = "IDL:alma/ACSErr/NameValueSeq:1.0";

  public static String id ()
  {
    return _id;
  }
}
