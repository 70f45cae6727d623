/*
 * Converts DDSParticipantEnableProblemEx to and from its CORBA wire form and Any values. write
 * puts the repository id and then the wrapped ErrorTrace on a stream, and read expects that order,
 * checks the id and rebuilds the exception. insert and extract go through write and read. insert
 * first tags the Any with the type code that type() builds once and then caches.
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

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;


abstract public class DDSParticipantEnableProblemExHelper
{
	/**
	 * Written first by write, and read requires this exact string.
	 */
	private static String  _id = "IDL:alma/ACS_DDS_Errors/DDSParticipantEnableProblemEx:1.0";

	public static void insert (Any any, DDSParticipantEnableProblemEx that)
	{
		// The type is set before writing, so the Any describes the value it holds.
		any.type (type ());
		write (any.create_output_stream (), that);
	}

	public static DDSParticipantEnableProblemEx extract (Any any)
	{
		InputStream istream = any.create_input_stream ();
		DDSParticipantEnableProblemEx value;
		try
		{
			value = read (istream);
		}
		catch (Throwable e)
		{
			// A failed read still closes the stream and then rethrows the original throwable. If
			// closing fails as well, the RuntimeException from the close replaces it.
			try
			{
				istream.close ();
			}
			catch (IOException closeFailure)
			{
				throw new RuntimeException ("Unexpected exception " + closeFailure.toString ());
			}
			throw e;
		}
		try
		{
			istream.close ();
		}
		catch (IOException e)
		{
			throw new RuntimeException ("Unexpected exception " + e.toString ());
		}
		return value;
	}

	/**
	 * Volatile, so the double-checked locking in type() never hands out a partly built type code.
	 */
	private static volatile TypeCode __typeCode = null;
	public static TypeCode type ()
	{
		if (__typeCode == null)
		{
			synchronized (DDSParticipantEnableProblemExHelper.class)
			{
				// Checked again under the class lock, so concurrent first callers build the type
				// code only once.
				if (__typeCode == null)
				{
					// The no-argument init gives the singleton ORB, which is used here only as a
					// type code factory.
					ORB orb = ORB.init ();
					// Lists ErrorTrace's fourteen members in order; a bound of 0 on strings and
					// sequences means unbounded.
					TypeCode errorTraceType = orb.create_struct_tc (ErrorTraceHelper.id (), "ErrorTrace", new StructMember [] {
						new StructMember ("file", orb.create_string_tc (0), null),
						new StructMember ("lineNum", orb.get_primitive_tc (TCKind.tk_long), null),
						new StructMember ("routine", orb.create_string_tc (0), null),
						new StructMember ("host", orb.create_string_tc (0), null),
						new StructMember ("process", orb.create_string_tc (0), null),
						new StructMember ("thread", orb.create_string_tc (0), null),
						new StructMember ("timeStamp", orb.get_primitive_tc (TCKind.tk_ulonglong), null),
						new StructMember ("sourceObject", orb.create_string_tc (0), null),
						new StructMember ("errorType", orb.create_alias_tc (ACSErrTypeHelper.id (), "ACSErrType",
							orb.create_alias_tc (CompletionTypeHelper.id (), "CompletionType", orb.get_primitive_tc (TCKind.tk_ulong))), null),
						new StructMember ("errorCode", orb.create_alias_tc (ErrorCodeHelper.id (), "ErrorCode",
							orb.create_alias_tc (CompletionCodeHelper.id (), "CompletionCode", orb.get_primitive_tc (TCKind.tk_ulong))), null),
						new StructMember ("severity", orb.create_enum_tc (SeverityHelper.id (), "Severity",
							new String [] {"Error", "Critical", "Alert", "Emergency"}), null),
						new StructMember ("shortDescription", orb.create_string_tc (0), null),
						new StructMember ("data", orb.create_alias_tc (NameValueSeqHelper.id (), "NameValueSeq",
							orb.create_sequence_tc (0, orb.create_struct_tc (NameValueHelper.id (), "NameValue", new StructMember [] {
								new StructMember ("name", orb.create_string_tc (0), null),
								new StructMember ("value", orb.create_string_tc (0), null)}))), null),
						// previousError is a sequence of ErrorTrace, hence the recursive type code
						new StructMember ("previousError", orb.create_alias_tc (ErrorLinkedListHelper.id (), "ErrorLinkedList",
							orb.create_sequence_tc (0, orb.create_recursive_tc ("IDL:alma/ACSErr/ErrorTrace:1.0"))), null)});
					// The single member matches the ErrorTrace that write and read carry after the
					// id.
					__typeCode = orb.create_exception_tc (DDSParticipantEnableProblemExHelper.id (), "DDSParticipantEnableProblemEx", new StructMember [] {
						new StructMember ("errorTrace", errorTraceType, null)});
				}
			}
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static DDSParticipantEnableProblemEx read (InputStream istream)
	{
		// A stream starting with "IDL:alma/ACS_DDS_Errors/DDSParticipantDestroyProblemEx:1.0"
		// fails here with MARSHAL "wrong id: " plus that string, before any ErrorTrace data is
		// read.
		String repositoryId = istream.read_string ();
		if (!repositoryId.equals (id ()))
		{
			throw new MARSHAL ("wrong id: " + repositoryId);
		}
		ErrorTrace errorTrace = alma.ACSErr.ErrorTraceHelper.read (istream);
		return new DDSParticipantEnableProblemEx (repositoryId, errorTrace);
	}

	public static void write (OutputStream ostream, DDSParticipantEnableProblemEx value)
	{
		ostream.write_string (id ());
		// A null value throws NullPointerException here, after the id is already on the stream.
		alma.ACSErr.ErrorTraceHelper.write (ostream, value.errorTrace);
	}

}
