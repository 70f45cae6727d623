/*
 * write and read are mirror images: each field is encoded and decoded in the same sequence, so a
 * change to one method must be made in the other as well. Earlier errors are whole nested traces.
 * Each method calls itself once per element to handle them, so the recursion goes as deep as the
 * chain of earlier errors.
 */
package alma.ACSErr;

/**
 * Reads and writes an ErrorTrace on a CDR stream, member by member in the order that the
 * exception helpers' type() lists them, so that an Any holding a trace can be walked by its
 * TypeCode.
 */
abstract public class ErrorTraceHelper
{
  private static String  _id = "IDL:alma/ACSErr/ErrorTrace:1.0";

  public static String id ()
  {
    return _id;
  }

  public static alma.ACSErr.ErrorTrace read (org.omg.CORBA.portable.InputStream istream)
  {
    alma.ACSErr.ErrorTrace value = new alma.ACSErr.ErrorTrace ();
    value.file = istream.read_string ();
    value.lineNum = istream.read_long ();
    value.routine = istream.read_string ();
    value.host = istream.read_string ();
    value.process = istream.read_string ();
    value.thread = istream.read_string ();
    value.timeStamp = istream.read_ulonglong ();
    value.sourceObject = istream.read_string ();
    // The unsigned 32-bit value lands in an int bit for bit, so 0xFFFFFFF0 on the wire reads back
    // as -16.
    value.errorType = istream.read_ulong ();
    value.errorCode = istream.read_ulong ();
    // Severity travels as its ordinal; a number outside 0 to 3 makes the array index throw.
    value.severity = alma.ACSErr.Severity.values ()[istream.read_ulong ()];
    value.shortDescription = istream.read_string ();
    // The count written ahead of the entries sizes the array, and then each entry is read as name
    // followed by value.
    value.data = new alma.ACSErr.NameValue[istream.read_ulong ()];
    for (int _o0 = 0;_o0 < value.data.length; ++_o0)
    {
      value.data[_o0] = new alma.ACSErr.NameValue ();
      value.data[_o0].name = istream.read_string ();
      value.data[_o0].value = istream.read_string ();
    }
    value.previousError = new alma.ACSErr.ErrorTrace[istream.read_ulong ()];
    for (int _o1 = 0;_o1 < value.previousError.length; ++_o1)
      value.previousError[_o1] = alma.ACSErr.ErrorTraceHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.ACSErr.ErrorTrace value)
  {
    ostream.write_string (value.file);
    ostream.write_long (value.lineNum);
    ostream.write_string (value.routine);
    ostream.write_string (value.host);
    ostream.write_string (value.process);
    ostream.write_string (value.thread);
    ostream.write_ulonglong (value.timeStamp);
    ostream.write_string (value.sourceObject);
    ostream.write_ulong (value.errorType);
    ostream.write_ulong (value.errorCode);
    // A null severity throws here, as does a null data or previousError array further down.
    ostream.write_ulong (value.severity.ordinal ());
    ostream.write_string (value.shortDescription);
    ostream.write_ulong (value.data.length);
    for (int _i0 = 0;_i0 < value.data.length; ++_i0)
    {
      ostream.write_string (value.data[_i0].name);
      ostream.write_string (value.data[_i0].value);
    }
    ostream.write_ulong (value.previousError.length);
    for (int _i1 = 0;_i1 < value.previousError.length; ++_i1)
      alma.ACSErr.ErrorTraceHelper.write (ostream, value.previousError[_i1]);
  }

}
