/*
 * One pair of name and value strings, as carried in an error trace's data.
 */
package alma.ACSErr;

public final class NameValue implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;
}
