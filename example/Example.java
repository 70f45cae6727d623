/*
 * Builds a two-level error trace with one data entry, wraps it in a DDSParticipantCreateProblemEx,
 * passes it through a CORBA Any with that exception's helper, and prints what comes back. The
 * trace method fills every field so that the trace can be encoded. main then links the earlier
 * error under the top one. print walks previousError recursively and indents each earlier error
 * two more spaces.
 */
import alma.ACSErr.ErrorTrace;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;
import alma.ACS_DDS_Errors.DDSParticipantCreateProblem;
import alma.ACS_DDS_Errors.DDSParticipantCreateProblemEx;
import alma.ACS_DDS_Errors.DDSParticipantCreateProblemExHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Puts a DDSParticipantCreateProblemEx into an Any with its helper, takes it out again and prints
 * it.
 */
public class Example
{
  public static void main (String[] args)
  {
    ErrorTrace earlier = trace ("Participant.java", 12, "DDS returned an error", Severity.Error, 0);
    NameValue domain = new NameValue ();
    domain.name = "domainId";
    domain.value = "7";
    ErrorTrace trace = trace ("Channel.java", 40, "Cannot create the participant", Severity.Critical,
      DDSParticipantCreateProblem.value);
    // Replaces the empty data array that trace set, so only the top error carries the domain
    // entry.
    trace.data = new NameValue[] {domain};
    trace.previousError = new ErrorTrace[] {earlier};

    // Empty arguments and null properties give an ORB with default settings; it is used here only
    // to create the Any.
    ORB orb = ORB.init (new String[0], null);
    Any any = orb.create_any ();
    DDSParticipantCreateProblemExHelper.insert (any, new DDSParticipantCreateProblemEx (DDSParticipantCreateProblemExHelper.id (), trace));
    DDSParticipantCreateProblemEx ex = DDSParticipantCreateProblemExHelper.extract (any);

    System.out.println ("id: " + ex.getMessage ());
    print (ex.errorTrace, "");
  }

  static ErrorTrace trace (String file, int line, String description, Severity severity, int code)
  {
    ErrorTrace t = new ErrorTrace ();
    t.file = file;
    t.lineNum = line;
    t.routine = "create";
    t.host = "localhost";
    t.process = "example";
    t.thread = "main";
    t.timeStamp = System.currentTimeMillis ();
    t.sourceObject = "participant";
    t.errorType = 0;
    t.errorCode = code;
    t.severity = severity;
    t.shortDescription = description;
    // data, previousError and severity must be non-null, because ErrorTraceHelper.write reads
    // their length and ordinal.
    t.data = new NameValue[0];
    t.previousError = new ErrorTrace[0];
    return t;
  }

  static void print (ErrorTrace t, String indent)
  {
    System.out.println (indent + t.file + ":" + t.lineNum + " " + t.routine + " on " + t.host + "/" + t.process + "/" + t.thread
      + " at " + Long.toUnsignedString (t.timeStamp) + " from " + t.sourceObject);
    // errorType and errorCode travel as unsigned 32-bit values, so 0xFFFFFFF0 prints here as
    // 4294967280 rather than -16.
    System.out.println (indent + "  type " + Integer.toUnsignedString (t.errorType) + ", code " + Integer.toUnsignedString (t.errorCode)
      + ", " + t.severity + ": " + t.shortDescription);
    for (NameValue nv : t.data)
      System.out.println (indent + "  " + nv.name + " = " + nv.value);
    for (ErrorTrace previous : t.previousError)
      print (previous, indent + "  ");
  }
}
