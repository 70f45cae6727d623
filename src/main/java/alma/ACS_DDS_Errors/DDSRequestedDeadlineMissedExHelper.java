/*
 * Converts DDSRequestedDeadlineMissedEx to and from its CORBA encoding, which is the repository ID
 * string followed by one ErrorTrace. read and write do the stream work, and insert and extract
 * only add an Any around them. type supplies the TypeCode that insert stamps on the Any. That
 * TypeCode is built on first request under a lock and cached in a volatile field shared by all
 * threads.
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

abstract public class DDSRequestedDeadlineMissedExHelper
{
  /**
   * Every encoding begins with this string, and read refuses any stream whose leading string
   * differs from it.
   */
  private static String  _id = "IDL:alma/ACS_DDS_Errors/DDSRequestedDeadlineMissedEx:1.0";

  public static void insert (org.omg.CORBA.Any a, DDSRequestedDeadlineMissedEx that)
  {
    // type() runs first, building the cached TypeCode if needed, so the Any is typed before the
    // bytes are written.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static DDSRequestedDeadlineMissedEx extract (org.omg.CORBA.Any a)
  {
    InputStream stream = a.create_input_stream ();
    DDSRequestedDeadlineMissedEx value;
    try
    {
      // If read fails, the stream is still closed before the same Throwable propagates; a failing
      // close turns into a RuntimeException instead.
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
   * Holds the one TypeCode for this class; it is volatile so the unsynchronized null check in
   * type() never sees a partly built object.
   */
  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (DDSRequestedDeadlineMissedExHelper.class)
      {
        if (__typeCode == null)
        {
          // ORB.init with no arguments yields the singleton ORB, which here only manufactures
          // TypeCodes.
          ORB orb = ORB.init ();
          StructMember[] _nameValueMembers = new StructMember [2];
          _nameValueMembers[0] = new StructMember ("name", orb.create_string_tc (0), null);
          _nameValueMembers[1] = new StructMember ("value", orb.create_string_tc (0), null);
          // the ErrorTrace struct is described inline; previousError refers back to it recursively
          StructMember[] _traceMembers = new StructMember [14];
          // The fourteen entries must appear in the order the ErrorTrace fields are encoded,
          // because an Any's contents are interpreted by walking them.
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
          // Enum labels get ordinals by position: Error 0, Critical 1, Alert 2 and Emergency 3 on
          // the wire.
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
          // Because the sequence bound is 0, a trace may nest any number of earlier traces.
          _traceMembers[13] = new StructMember ("previousError",
            orb.create_alias_tc (ErrorLinkedListHelper.id (), "ErrorLinkedList",
              orb.create_sequence_tc (0, orb.create_recursive_tc ("IDL:alma/ACSErr/ErrorTrace:1.0"))),
            null);
          StructMember[] _members0 = new StructMember [1];
          _members0[0] = new StructMember (
            "errorTrace",
            orb.create_struct_tc (ErrorTraceHelper.id (), "ErrorTrace", _traceMembers),
            null);
          // The exception TypeCode uses this helper's ID and wraps only the errorTrace struct,
          // mirroring what write emits.
          __typeCode = orb.create_exception_tc (id (), "DDSRequestedDeadlineMissedEx", _members0);
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static DDSRequestedDeadlineMissedEx read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and check the repository ID
    String repositoryId = istream.read_string ();
    // Example: a stream that begins with the DDSRequestedIncompatibleQoSEx ID fails here with
    // MARSHAL, and its ErrorTrace is never read.
    if (!repositoryId.equals (id ()))
    {
      throw new MARSHAL ("wrong id: " + repositoryId);
    }
    ErrorTrace errorTrace = alma.ACSErr.ErrorTraceHelper.read (istream);
    return new DDSRequestedDeadlineMissedEx (repositoryId, errorTrace);
  }

  /**
   * Same order as read: the ID first, then the trace taken from value.errorTrace.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, DDSRequestedDeadlineMissedEx value)
  {
    // write the repository ID
    ostream.write_string (id ());
    alma.ACSErr.ErrorTraceHelper.write (ostream, value.errorTrace);
  }

}
