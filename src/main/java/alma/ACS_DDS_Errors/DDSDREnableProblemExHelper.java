/*
 * Marshals the DDSDREnableProblemEx exception for CORBA. type() builds its TypeCode once, insert
 * and extract move the exception into and out of an Any, and read and write carry it on a stream.
 * On the wire it is the repository id string followed by one ErrorTrace, and read must take these
 * in the same order that write emits them. The TypeCode is cached in a static field that all
 * threads share.
 */
package alma.ACS_DDS_Errors;

abstract public class DDSDREnableProblemExHelper
{
  /**
   * Volatile so that a thread passing the unlocked null check in type() sees a fully built
   * TypeCode.
   */
  private static volatile org.omg.CORBA.TypeCode _type = null;
  
  public static org.omg.CORBA.TypeCode type ()
  {
    // Double-checked locking: the outer check avoids the lock once the value exists, and the inner
    // check stops two threads that both saw null from each building it.
    if (_type==null)
    {
      synchronized (DDSDREnableProblemExHelper.class)
      {
        if (_type == null)
        {
          // ORB.init() with no arguments gives the singleton ORB, used here only as a TypeCode
          // factory.
          org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
          org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [1];
          // The single member errorTrace is described inline. A bound of 0 on strings and
          // sequences means unbounded. previousError points back to ErrorTrace through a recursive
          // TypeCode keyed by repository id, so traces can nest to any depth.
          _members[0] = new org.omg.CORBA.StructMember(
            "errorTrace",
            orb.create_struct_tc(
              alma.ACSErr.ErrorTraceHelper.id(),
              "ErrorTrace",
              new org.omg.CORBA.StructMember[]
              {
                new org.omg.CORBA.StructMember("file", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("lineNum", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long), null),
                new org.omg.CORBA.StructMember("routine", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("host", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("process", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("thread", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember("timeStamp", orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong), null),
                new org.omg.CORBA.StructMember("sourceObject", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember(
                  "errorType",
                  orb.create_alias_tc(
                    alma.ACSErr.ACSErrTypeHelper.id(),
                    "ACSErrType",
                    orb.create_alias_tc(
                      alma.ACSErr.CompletionTypeHelper.id(),
                      "CompletionType",
                      orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong))),
                    null),
                new org.omg.CORBA.StructMember(
                  "errorCode",
                  orb.create_alias_tc(
                    alma.ACSErr.ErrorCodeHelper.id(),
                    "ErrorCode",
                    orb.create_alias_tc(
                      alma.ACSErr.CompletionCodeHelper.id(),
                      "CompletionCode",
                      orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong))),
                  null),
                new org.omg.CORBA.StructMember(
                  "severity",
                  orb.create_enum_tc(
                    alma.ACSErr.SeverityHelper.id(),
                    "Severity",
                    new String[]
                    {
                      "Error",
                      "Critical",
                      "Alert",
                      "Emergency"
                    }),
                  null),
                new org.omg.CORBA.StructMember("shortDescription", orb.create_string_tc(0), null),
                new org.omg.CORBA.StructMember(
                  "data",
                  orb.create_alias_tc(
                    alma.ACSErr.NameValueSeqHelper.id(),
                    "NameValueSeq",
                    orb.create_sequence_tc(
                      0,
                      orb.create_struct_tc(
                        alma.ACSErr.NameValueHelper.id(),
                        "NameValue",
                        new org.omg.CORBA.StructMember[]
                        {
                          new org.omg.CORBA.StructMember("name", orb.create_string_tc(0), null),
                          new org.omg.CORBA.StructMember("value", orb.create_string_tc(0), null)
                        }))),
                  null),
                new org.omg.CORBA.StructMember(
                  "previousError",
                  orb.create_alias_tc(
                    alma.ACSErr.ErrorLinkedListHelper.id(),
                    "ErrorLinkedList",
                    orb.create_sequence_tc(0, orb.create_recursive_tc("IDL:alma/ACSErr/ErrorTrace:1.0"))),
                  null)
                }),
                null);
          _type = orb.create_exception_tc(id(), "DDSDREnableProblemEx", _members);
        }
      }
    }
    return _type ;
  }
  
  public static void insert (org.omg.CORBA.Any any, DDSDREnableProblemEx s)
  {
    // The type is set first; calling type() here also builds the cached TypeCode on first use.
    any.type(type());
    write(any.create_output_stream(), s);
  }
  
  public static DDSDREnableProblemEx extract (org.omg.CORBA.Any any)
  {
    // The finally block closes the stream even when read fails. An IOException from close becomes
    // a RuntimeException, which then replaces any exception read had thrown.
    org.omg.CORBA.portable.InputStream i = any.create_input_stream();
    try
    {
      return read(i);
    }
    finally
    {
      try
      {
        i.close();
      }
      catch (java.io.IOException ioe)
      {
        throw new RuntimeException("Unexpected exception " + ioe.toString());
      }
    }
  }
  
  public static String id()
  {
    return "IDL:alma/ACS_DDS_Errors/DDSDREnableProblemEx:1.0";
  }
  
  public static DDSDREnableProblemEx read (org.omg.CORBA.portable.InputStream istream)
  {
    // A mismatched id, such as the one for DDSDWEnableProblemEx, raises MARSHAL before any trace
    // bytes are read.
    String _id = istream.read_string();
    if (!_id.equals(id()))
    {
      throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);
    }
    alma.ACSErr.ErrorTrace trace = alma.ACSErr.ErrorTraceHelper.read(istream);
    return new DDSDREnableProblemEx(_id, trace);
  }
  
  public static void write (org.omg.CORBA.portable.OutputStream ostream, DDSDREnableProblemEx s)
  {
    // The fixed id is written rather than one taken from s. A null s fails with
    // NullPointerException at s.errorTrace.
    ostream.write_string(id());
    alma.ACSErr.ErrorTraceHelper.write(ostream, s.errorTrace);
  }
  
}
