/*
 * Handles the CORBA wire form of DDSRequestedIncompatibleQoSEx, which is the repository ID
 * followed by an ErrorTrace. write and read produce and parse that form directly, with read
 * throwing MARSHAL for a foreign ID. insert and extract pass the same form through an Any. type
 * describes the form as an exception TypeCode that is assembled once, under the class lock, and
 * cached for all later calls.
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

abstract public class DDSRequestedIncompatibleQoSExHelper
{
  /**
   * Both sides must share this exact string; read compares it with equals, so even a different
   * version suffix is rejected.
   */
  private static String  _id = "IDL:alma/ACS_DDS_Errors/DDSRequestedIncompatibleQoSEx:1.0";

  public static void insert (org.omg.CORBA.Any a, DDSRequestedIncompatibleQoSEx that)
  {
    // Setting the TypeCode first ties the Any to the layout that write is about to produce.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static DDSRequestedIncompatibleQoSEx extract (org.omg.CORBA.Any a)
  {
    InputStream stream = a.create_input_stream ();
    DDSRequestedIncompatibleQoSEx value;
    try
    {
      value = read (stream);
    }
    catch (Throwable e)
    {
      try
      {
        // Closing here keeps the stream from staying open when read throws; the same Throwable is
        // rethrown afterwards.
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

  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Fast path: once built, the TypeCode is returned without taking the lock.
    if (__typeCode == null)
    {
      synchronized (DDSRequestedIncompatibleQoSExHelper.class)
      {
        if (__typeCode == null)
        {
          ORB orb = ORB.init ();
          StructMember[] _nameValueMembers = new StructMember [2];
          _nameValueMembers[0] = new StructMember ("name", orb.create_string_tc (0), null);
          // name and value are both unbounded strings, as the 0 bound gives.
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
          // Alias chains are built inner-first: CompletionType wraps the primitive and ACSErrType
          // wraps CompletionType; errorCode follows the same pattern.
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
          // Position sets each label's ordinal, so Critical encodes as 1; inserting a label
          // earlier shifts all the later ones.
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
          // create_recursive_tc works only when an enclosing struct TypeCode carries this same ID,
          // which requires ErrorTraceHelper.id() to return it.
          _traceMembers[13] = new StructMember ("previousError",
            orb.create_alias_tc (ErrorLinkedListHelper.id (), "ErrorLinkedList",
              orb.create_sequence_tc (0, orb.create_recursive_tc ("IDL:alma/ACSErr/ErrorTrace:1.0"))),
            null);
          // The exception has one member, so its TypeCode matches the ID-then-ErrorTrace output of
          // write.
          StructMember[] _members0 = new StructMember [1];
          _members0[0] = new StructMember (
            "errorTrace",
            orb.create_struct_tc (ErrorTraceHelper.id (), "ErrorTrace", _traceMembers),
            null);
          __typeCode = orb.create_exception_tc (id (), "DDSRequestedIncompatibleQoSEx", _members0);
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static DDSRequestedIncompatibleQoSEx read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and check the repository ID
    String repositoryId = istream.read_string ();
    // Any other exception's ID, for example DDSQoSSetProblemEx's, fails here, and read throws
    // MARSHAL without touching the ErrorTrace bytes.
    if (!repositoryId.equals (id ()))
    {
      throw new MARSHAL ("wrong id: " + repositoryId);
    }
    ErrorTrace errorTrace = alma.ACSErr.ErrorTraceHelper.read (istream);
    return new DDSRequestedIncompatibleQoSEx (repositoryId, errorTrace);
  }

  /**
   * Passing null for value throws NullPointerException only after the ID is already on the stream.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, DDSRequestedIncompatibleQoSEx value)
  {
    // write the repository ID
    ostream.write_string (id ());
    alma.ACSErr.ErrorTraceHelper.write (ostream, value.errorTrace);
  }

}
