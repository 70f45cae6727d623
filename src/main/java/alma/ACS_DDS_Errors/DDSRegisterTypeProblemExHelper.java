/*
 * Marshals DDSRegisterTypeProblemEx in CORBA form: the repository ID string followed by an
 * ErrorTrace, which write produces and read consumes and checks. insert and extract wrap those
 * calls around an Any, and extract always closes its input stream. type describes the same layout
 * as an exception TypeCode, built lazily under a class lock and then reused by every caller.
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

/**
 * Holds only static members and, being abstract, cannot be instantiated.
 */
abstract public class DDSRegisterTypeProblemExHelper
{
  private static String  _id = "IDL:alma/ACS_DDS_Errors/DDSRegisterTypeProblemEx:1.0";

  public static void insert (org.omg.CORBA.Any a, DDSRegisterTypeProblemEx that)
  {
    // The first call builds the TypeCode inside type(); later calls reuse the cached one.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static DDSRegisterTypeProblemEx extract (org.omg.CORBA.Any a)
  {
    InputStream stream = a.create_input_stream ();
    DDSRegisterTypeProblemEx value;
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
      // Java's precise rethrow lets this Throwable be rethrown without a throws clause, because
      // read declares no checked exceptions.
      throw e;
    }
    try
    {
      stream.close ();
      return value;
    }
    catch (IOException e)
    {
      // close declares IOException, so it is turned into an unchecked RuntimeException instead of
      // widening extract's signature.
      throw new RuntimeException ("Unexpected exception " + e.toString ());
    }
  }

  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (DDSRegisterTypeProblemExHelper.class)
      {
        // Rechecked under the class lock so that two threads which both saw null build the
        // TypeCode only once.
        if (__typeCode == null)
        {
          ORB orb = ORB.init ();
          StructMember[] _nameValueMembers = new StructMember [2];
          // A bound of 0 makes the string unbounded; create_sequence_tc(0, ...) below likewise
          // gives unbounded sequences.
          _nameValueMembers[0] = new StructMember ("name", orb.create_string_tc (0), null);
          _nameValueMembers[1] = new StructMember ("value", orb.create_string_tc (0), null);
          // the ErrorTrace struct is described inline; previousError refers back to it recursively
          StructMember[] _traceMembers = new StructMember [14];
          // Members are listed in encoding order, since code that decodes an Any generically
          // follows this list to interpret its bytes.
          _traceMembers[0] = new StructMember ("file", orb.create_string_tc (0), null);
          _traceMembers[1] = new StructMember ("lineNum", orb.get_primitive_tc (TCKind.tk_long), null);
          _traceMembers[2] = new StructMember ("routine", orb.create_string_tc (0), null);
          _traceMembers[3] = new StructMember ("host", orb.create_string_tc (0), null);
          _traceMembers[4] = new StructMember ("process", orb.create_string_tc (0), null);
          _traceMembers[5] = new StructMember ("thread", orb.create_string_tc (0), null);
          _traceMembers[6] = new StructMember ("timeStamp", orb.get_primitive_tc (TCKind.tk_ulonglong), null);
          _traceMembers[7] = new StructMember ("sourceObject", orb.create_string_tc (0), null);
          // errorType and errorCode each nest two aliases around one primitive kind, so both alias
          // names and IDs travel with the TypeCode.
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
          _traceMembers[10] = new StructMember ("severity",
            orb.create_enum_tc (SeverityHelper.id (), "Severity",
              new String[] {"Error", "Critical", "Alert", "Emergency"}),
            null);
          _traceMembers[11] = new StructMember ("shortDescription", orb.create_string_tc (0), null);
          // data is an unbounded sequence of NameValue structs, each holding two unbounded
          // strings.
          _traceMembers[12] = new StructMember ("data",
            orb.create_alias_tc (NameValueSeqHelper.id (), "NameValueSeq",
              orb.create_sequence_tc (0,
                orb.create_struct_tc (NameValueHelper.id (), "NameValue", _nameValueMembers))),
            null);
          _traceMembers[13] = new StructMember ("previousError",
            orb.create_alias_tc (ErrorLinkedListHelper.id (), "ErrorLinkedList",
              orb.create_sequence_tc (0, orb.create_recursive_tc ("IDL:alma/ACSErr/ErrorTrace:1.0"))),
            null);
          StructMember[] _members0 = new StructMember [1];
          _members0[0] = new StructMember (
            "errorTrace",
            orb.create_struct_tc (ErrorTraceHelper.id (), "ErrorTrace", _traceMembers),
            null);
          // The exception TypeCode has one member, errorTrace, matching write, which puts only the
          // ErrorTrace after the ID.
          __typeCode = orb.create_exception_tc (id (), "DDSRegisterTypeProblemEx", _members0);
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static DDSRegisterTypeProblemEx read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and check the repository ID
    String repositoryId = istream.read_string ();
    if (!repositoryId.equals (id ()))
    {
      throw new MARSHAL ("wrong id: " + repositoryId);
    }
    ErrorTrace errorTrace = alma.ACSErr.ErrorTraceHelper.read (istream);
    // The ID just checked is passed to the constructor along with the decoded trace.
    return new DDSRegisterTypeProblemEx (repositoryId, errorTrace);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DDSRegisterTypeProblemEx value)
  {
    // write the repository ID
    ostream.write_string (id ());
    alma.ACSErr.ErrorTraceHelper.write (ostream, value.errorTrace);
  }

}
