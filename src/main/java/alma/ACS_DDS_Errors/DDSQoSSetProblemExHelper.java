/*
 * Encodes and decodes the DDSQoSSetProblemEx exception over CORBA streams: write emits the
 * repository ID and then the ErrorTrace, and read consumes both in that order and rejects any
 * other ID. insert and extract carry the same encoding through an Any. type builds the TypeCode
 * describing that layout once per class, spelling out ErrorTrace and its nested types member by
 * member. The cached TypeCode is the only shared state, and insert fetches it before writing so
 * the Any is typed first.
 */
package alma.ACS_DDS_Errors;

import alma.ACSErr.ACSErrTypeHelper;
import alma.ACSErr.CompletionCodeHelper;
import alma.ACSErr.CompletionTypeHelper;
import alma.ACSErr.ErrorCodeHelper;
import alma.ACSErr.ErrorLinkedListHelper;
import alma.ACSErr.ErrorTrace;
import alma.ACSErr.ErrorTraceHelper;
import alma.ACSErr.NameValueHelper;
import alma.ACSErr.NameValueSeqHelper;
import alma.ACSErr.SeverityHelper;

import java.io.IOException;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;

abstract public class DDSQoSSetProblemExHelper
{
  /**
   * Written ahead of every encoded value and compared on read, so both ends must agree on this
   * exact string.
   */
  private static String  _id = "IDL:alma/ACS_DDS_Errors/DDSQoSSetProblemEx:1.0";

  public static void insert (org.omg.CORBA.Any a, DDSQoSSetProblemEx that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static DDSQoSSetProblemEx extract (org.omg.CORBA.Any a)
  {
    InputStream stream = a.create_input_stream ();
    DDSQoSSetProblemEx value;
    // The stream is closed on success and on failure; a read error is rethrown as is unless close
    // also fails, in which case a RuntimeException replaces it.
    try
    {
      value = read (stream);
    }
    catch (Throwable e)
    {
      try
      {
        stream.close ();
      }
      catch (IOException e1)
      {
        throw new RuntimeException ("Unexpected exception " + e1.toString ());
      }
      throw e;
    }
    try
    {
      stream.close ();
      return value;
    }
    catch (IOException e)
    {
      throw new RuntimeException ("Unexpected exception " + e.toString ());
    }
  }

  /**
   * Null until type() first runs; volatile so a thread that sees it non-null also sees the
   * finished TypeCode in the double-checked lock.
   */
  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (DDSQoSSetProblemExHelper.class)
      {
        if (__typeCode == null)
        {
          // The argument-less ORB.init returns the shared singleton ORB, used here only as a
          // factory for TypeCodes.
          ORB orb = ORB.init ();
          StructMember[] _nameValueMembers = new StructMember [2];
          _nameValueMembers[0] = new StructMember ("name", orb.create_string_tc (0), null);
          _nameValueMembers[1] = new StructMember ("value", orb.create_string_tc (0), null);
          // the ErrorTrace struct is described inline; previousError refers back to it recursively
          StructMember[] _traceMembers = new StructMember [14];
          _traceMembers[0] = new StructMember ("file", orb.create_string_tc (0), null);
          _traceMembers[1] = new StructMember ("lineNum", orb.get_primitive_tc (TCKind.tk_long), null);
          _traceMembers[2] = new StructMember ("routine", orb.create_string_tc (0), null);
          _traceMembers[3] = new StructMember ("host", orb.create_string_tc (0), null);
          _traceMembers[4] = new StructMember ("process", orb.create_string_tc (0), null);
          _traceMembers[5] = new StructMember ("thread", orb.create_string_tc (0), null);
          _traceMembers[6] = new StructMember ("timeStamp", orb.get_primitive_tc (TCKind.tk_ulonglong), null);
          _traceMembers[7] = new StructMember ("sourceObject", orb.create_string_tc (0), null);
          _traceMembers[8] = new StructMember ("errorType",
            orb.create_alias_tc (ACSErrTypeHelper.id (), "ACSErrType",
              orb.create_alias_tc (CompletionTypeHelper.id (), "CompletionType",
                orb.get_primitive_tc (TCKind.tk_ulong))),
            null);
          _traceMembers[9] = new StructMember ("errorCode",
            orb.create_alias_tc (ErrorCodeHelper.id (), "ErrorCode",
              orb.create_alias_tc (CompletionCodeHelper.id (), "CompletionCode",
                orb.get_primitive_tc (TCKind.tk_ulong))),
            null);
          // Labels map by position, so Error is 0 and Emergency is 3; reordering them changes the
          // meaning of every encoded severity.
          _traceMembers[10] = new StructMember ("severity",
            orb.create_enum_tc (SeverityHelper.id (), "Severity",
              new String[] {"Error", "Critical", "Alert", "Emergency"}),
            null);
          _traceMembers[11] = new StructMember ("shortDescription", orb.create_string_tc (0), null);
          _traceMembers[12] = new StructMember ("data",
            orb.create_alias_tc (NameValueSeqHelper.id (), "NameValueSeq",
              orb.create_sequence_tc (0,
                orb.create_struct_tc (NameValueHelper.id (), "NameValue", _nameValueMembers))),
            null);
          // The recursive placeholder resolves only inside an enclosing struct TypeCode with
          // exactly this ID, so it must equal the ErrorTraceHelper.id() used for the struct built
          // below.
          _traceMembers[13] = new StructMember ("previousError",
            orb.create_alias_tc (ErrorLinkedListHelper.id (), "ErrorLinkedList",
              orb.create_sequence_tc (0, orb.create_recursive_tc ("IDL:alma/ACSErr/ErrorTrace:1.0"))),
            null);
          StructMember[] _members0 = new StructMember [1];
          _members0[0] = new StructMember (
            "errorTrace",
            orb.create_struct_tc (ErrorTraceHelper.id (), "ErrorTrace", _traceMembers),
            null);
          __typeCode = orb.create_exception_tc (id (), "DDSQoSSetProblemEx", _members0);
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static DDSQoSSetProblemEx read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and check the repository ID
    String repositoryId = istream.read_string ();
    // Example: bytes written by DDSRegisterTypeProblemExHelper start with that exception's ID,
    // fail this test and raise MARSHAL before any ErrorTrace is read.
    if (!repositoryId.equals (id ()))
    {
      throw new MARSHAL ("wrong id: " + repositoryId);
    }
    ErrorTrace errorTrace = alma.ACSErr.ErrorTraceHelper.read (istream);
    return new DDSQoSSetProblemEx (repositoryId, errorTrace);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DDSQoSSetProblemEx value)
  {
    // write the repository ID
    ostream.write_string (id ());
    // A null value throws NullPointerException here, after the ID has already gone onto the
    // stream.
    alma.ACSErr.ErrorTraceHelper.write (ostream, value.errorTrace);
  }

}
