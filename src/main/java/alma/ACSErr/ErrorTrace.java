package alma.ACSErr;

/**
 * One error of a chain: where and when it happened, its type, code and severity, the data it
 * carries, and the earlier errors that led to it.
 */
public final class ErrorTrace implements org.omg.CORBA.portable.IDLEntity
{
  public String file = null;
  public int lineNum = 0;
  public String routine = null;
  public String host = null;
  public String process = null;
  public String thread = null;
  /** Unsigned on the wire: values past 2^63 show as negative longs. */
  public long timeStamp = 0;
  public String sourceObject = null;
  public int errorType = 0;
  public int errorCode = 0;
  public alma.ACSErr.Severity severity = null;
  public String shortDescription = null;
  public alma.ACSErr.NameValue data[] = null;
  public alma.ACSErr.ErrorTrace previousError[] = null;
}
