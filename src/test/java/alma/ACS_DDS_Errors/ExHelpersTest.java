/*
 * Puts every DDS exception helper through these checks: stream round trips, Any round trips that
 * include a write_any and read_any transfer, the shape of its TypeCode, and refusal of another
 * exception's encoding. helpers() packs each helper's static methods into a Helper record, so one
 * generic body serves all twelve types. Each parameterized test hands a Helper<?> to a static
 * generic method that binds its type. sample builds a nested trace with boundary values, and
 * assertTraceEquals compares two traces field by field down the chain.
 */
package alma.ACS_DDS_Errors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alma.ACSErr.ErrorTrace;
import alma.ACSErr.ErrorTraceHelper;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/** Every helper, through a full ORB: streams, Anys, its TypeCode and a foreign id. */
class ExHelpersTest
{
  /**
   * One ORB, made when the class loads, serves every test that needs streams and Anys.
   */
  static final ORB orb = ORB.init (new String[0], null);

  /**
   * Bundles one exception type's helper methods, constructor and trace getter as functions. They
   * are typed by E so that write, read and make agree on a single exception class.
   */
  record Helper<E extends UserException> (String name, int errorCode, Supplier<String> id, Supplier<TypeCode> type,
    BiConsumer<OutputStream, E> write, Function<InputStream, E> read, BiConsumer<Any, E> insert, Function<Any, E> extract,
    BiFunction<String, ErrorTrace, E> make, Function<E, ErrorTrace> trace)
  {
    /**
     * The parameterized tests name each case with {0}, so each case is labeled with the
     * exception's name.
     */
    public String toString () { return name; }
  }

  /** errorCode is the matching error-code interface's value where there is one, else 0. */
  static List<Helper<?>> helpers ()
  {
    // The order matters to foreignIdIsRefused, which hands each entry the encoding of the entry
    // after it.
    return List.of (
      new Helper<DDSDREnableProblemEx> ("DDSDREnableProblemEx", 0, DDSDREnableProblemExHelper::id, DDSDREnableProblemExHelper::type,
        DDSDREnableProblemExHelper::write, DDSDREnableProblemExHelper::read, DDSDREnableProblemExHelper::insert,
        DDSDREnableProblemExHelper::extract, DDSDREnableProblemEx::new, e -> e.errorTrace),
      new Helper<DDSDWCreateProblemEx> ("DDSDWCreateProblemEx", 0, DDSDWCreateProblemExHelper::id, DDSDWCreateProblemExHelper::type,
        DDSDWCreateProblemExHelper::write, DDSDWCreateProblemExHelper::read, DDSDWCreateProblemExHelper::insert,
        DDSDWCreateProblemExHelper::extract, DDSDWCreateProblemEx::new, e -> e.errorTrace),
      new Helper<DDSDWEnableProblemEx> ("DDSDWEnableProblemEx", 0, DDSDWEnableProblemExHelper::id, DDSDWEnableProblemExHelper::type,
        DDSDWEnableProblemExHelper::write, DDSDWEnableProblemExHelper::read, DDSDWEnableProblemExHelper::insert,
        DDSDWEnableProblemExHelper::extract, DDSDWEnableProblemEx::new, e -> e.errorTrace),
      new Helper<DDSDeleteDataProblemEx> ("DDSDeleteDataProblemEx", DDSDeleteDataProblem.value, DDSDeleteDataProblemExHelper::id,
        DDSDeleteDataProblemExHelper::type, DDSDeleteDataProblemExHelper::write, DDSDeleteDataProblemExHelper::read,
        DDSDeleteDataProblemExHelper::insert, DDSDeleteDataProblemExHelper::extract, DDSDeleteDataProblemEx::new, e -> e.errorTrace),
      new Helper<DDSOfferedIncompatibleQoSEx> ("DDSOfferedIncompatibleQoSEx", 0, DDSOfferedIncompatibleQoSExHelper::id,
        DDSOfferedIncompatibleQoSExHelper::type, DDSOfferedIncompatibleQoSExHelper::write, DDSOfferedIncompatibleQoSExHelper::read,
        DDSOfferedIncompatibleQoSExHelper::insert, DDSOfferedIncompatibleQoSExHelper::extract, DDSOfferedIncompatibleQoSEx::new,
        e -> e.errorTrace),
      new Helper<DDSParticipantCreateProblemEx> ("DDSParticipantCreateProblemEx", DDSParticipantCreateProblem.value,
        DDSParticipantCreateProblemExHelper::id, DDSParticipantCreateProblemExHelper::type, DDSParticipantCreateProblemExHelper::write,
        DDSParticipantCreateProblemExHelper::read, DDSParticipantCreateProblemExHelper::insert,
        DDSParticipantCreateProblemExHelper::extract, DDSParticipantCreateProblemEx::new, e -> e.errorTrace),
      new Helper<DDSParticipantDestroyProblemEx> ("DDSParticipantDestroyProblemEx", DDSParticipantDestroyProblem.value,
        DDSParticipantDestroyProblemExHelper::id, DDSParticipantDestroyProblemExHelper::type, DDSParticipantDestroyProblemExHelper::write,
        DDSParticipantDestroyProblemExHelper::read, DDSParticipantDestroyProblemExHelper::insert,
        DDSParticipantDestroyProblemExHelper::extract, DDSParticipantDestroyProblemEx::new, e -> e.errorTrace),
      new Helper<DDSParticipantEnableProblemEx> ("DDSParticipantEnableProblemEx", DDSParticipantEnableProblem.value,
        DDSParticipantEnableProblemExHelper::id, DDSParticipantEnableProblemExHelper::type, DDSParticipantEnableProblemExHelper::write,
        DDSParticipantEnableProblemExHelper::read, DDSParticipantEnableProblemExHelper::insert,
        DDSParticipantEnableProblemExHelper::extract, DDSParticipantEnableProblemEx::new, e -> e.errorTrace),
      new Helper<DDSQoSSetProblemEx> ("DDSQoSSetProblemEx", 0, DDSQoSSetProblemExHelper::id, DDSQoSSetProblemExHelper::type,
        DDSQoSSetProblemExHelper::write, DDSQoSSetProblemExHelper::read, DDSQoSSetProblemExHelper::insert,
        DDSQoSSetProblemExHelper::extract, DDSQoSSetProblemEx::new, e -> e.errorTrace),
      new Helper<DDSRegisterTypeProblemEx> ("DDSRegisterTypeProblemEx", 0, DDSRegisterTypeProblemExHelper::id,
        DDSRegisterTypeProblemExHelper::type, DDSRegisterTypeProblemExHelper::write, DDSRegisterTypeProblemExHelper::read,
        DDSRegisterTypeProblemExHelper::insert, DDSRegisterTypeProblemExHelper::extract, DDSRegisterTypeProblemEx::new,
        e -> e.errorTrace),
      new Helper<DDSRequestedDeadlineMissedEx> ("DDSRequestedDeadlineMissedEx", DDSRequestedDeadlineMissed.value,
        DDSRequestedDeadlineMissedExHelper::id, DDSRequestedDeadlineMissedExHelper::type, DDSRequestedDeadlineMissedExHelper::write,
        DDSRequestedDeadlineMissedExHelper::read, DDSRequestedDeadlineMissedExHelper::insert,
        DDSRequestedDeadlineMissedExHelper::extract, DDSRequestedDeadlineMissedEx::new, e -> e.errorTrace),
      new Helper<DDSRequestedIncompatibleQoSEx> ("DDSRequestedIncompatibleQoSEx", DDSRequestedIncompatibleQoS.value,
        DDSRequestedIncompatibleQoSExHelper::id, DDSRequestedIncompatibleQoSExHelper::type, DDSRequestedIncompatibleQoSExHelper::write,
        DDSRequestedIncompatibleQoSExHelper::read, DDSRequestedIncompatibleQoSExHelper::insert,
        DDSRequestedIncompatibleQoSExHelper::extract, DDSRequestedIncompatibleQoSEx::new, e -> e.errorTrace));
  }

  static ErrorTrace trace (String file, int errorCode, NameValue[] data, ErrorTrace... previousError)
  {
    ErrorTrace t = new ErrorTrace ();
    t.file = file;
    // A negative line number checks that lineNum travels as a signed long and comes back as -42.
    t.lineNum = -42;
    t.routine = "routine";
    t.host = "host";
    t.process = "process";
    t.thread = "thread";
    // As a Java long this value is negative, so the round trip checks that all 64 bits survive the
    // unsigned encoding.
    t.timeStamp = 0x8000_0000_0000_0123L; // past 2^63
    t.sourceObject = "source";
    // As an int this is -16, and it must come back as -16 after the unsigned 32-bit round trip.
    t.errorType = 0xFFFF_FFF0; // past 2^31
    t.errorCode = errorCode;
    // Alert has ordinal 2, a value from the middle of the enum.
    t.severity = Severity.Alert;
    t.shortDescription = "description";
    t.data = data;
    // The arrays are stored as given. With no varargs, previousError is a zero-length array, which
    // is what write needs.
    t.previousError = previousError;
    return t;
  }

  static NameValue nameValue (String name, String value)
  {
    NameValue nv = new NameValue ();
    nv.name = name;
    nv.value = value;
    return nv;
  }

  /** Two data entries, and an earlier trace that has one of its own, so traces nest two deep. */
  static ErrorTrace sample (int errorCode)
  {
    // The deepest trace has no data and no earlier errors, so zero-length sequences get encoded
    // too.
    ErrorTrace oldest = trace ("oldest.cpp", 0, new NameValue[0]);
    // Emergency is the last ordinal, 3, which tests the top of the range that the reader indexes
    // into.
    oldest.severity = Severity.Emergency;
    ErrorTrace earlier = trace ("earlier.cpp", 7, new NameValue[] {nameValue ("k", "")}, oldest);
    // The chain runs top, then earlier, then oldest. Only the top carries the helper's error code,
    // and its two entries check that their order is kept.
    return trace ("top.cpp", errorCode, new NameValue[] {nameValue ("topic", "t1"), nameValue ("qos", "reliable")}, earlier);
  }

  /**
   * ErrorTrace defines no equals of its own, so traces are compared field by field, recursing into
   * each earlier error.
   */
  static void assertTraceEquals (ErrorTrace expected, ErrorTrace actual)
  {
    assertEquals (expected.file, actual.file);
    assertEquals (expected.lineNum, actual.lineNum);
    assertEquals (expected.routine, actual.routine);
    assertEquals (expected.host, actual.host);
    assertEquals (expected.process, actual.process);
    assertEquals (expected.thread, actual.thread);
    assertEquals (expected.timeStamp, actual.timeStamp);
    assertEquals (expected.sourceObject, actual.sourceObject);
    assertEquals (expected.errorType, actual.errorType);
    assertEquals (expected.errorCode, actual.errorCode);
    // Severity is compared by identity, which holds for enum constants.
    assertSame (expected.severity, actual.severity);
    assertEquals (expected.shortDescription, actual.shortDescription);
    assertEquals (expected.data.length, actual.data.length);
    for (int i = 0; i < expected.data.length; i++)
      assertArrayEquals (new String[] {expected.data[i].name, expected.data[i].value},
        new String[] {actual.data[i].name, actual.data[i].value});
    assertEquals (expected.previousError.length, actual.previousError.length);
    for (int i = 0; i < expected.previousError.length; i++)
      assertTraceEquals (expected.previousError[i], actual.previousError[i]);
  }

  @ParameterizedTest (name = "{0}")
  @MethodSource ("helpers")
  void streamGivesBackTheThrownException (Helper<?> helper)
  {
    // Passing the wildcard helper to a generic method binds its exception type, so the functions
    // can be combined.
    streamRoundTrip (helper);
  }

  static <E extends UserException> void streamRoundTrip (Helper<E> h)
  {
    ErrorTrace trace = sample (h.errorCode ());
    // The exception is built with the helper's id as its reason.
    E thrown = h.make ().apply (h.id ().get (), trace);
    // assertThrows hands back the caught exception, which must be the very object that was thrown.
    assertSame (thrown, assertThrows (UserException.class, () -> { throw thrown; }));
    OutputStream out = orb.create_output_stream ();
    h.write ().accept (out, thrown);
    // create_input_stream reads back the bytes that were written to out.
    E back = h.read ().apply (out.create_input_stream ());
    // The exception that is read back must carry the id as its message, as the thrown one did.
    assertEquals (h.id ().get (), back.getMessage ());
    assertTraceEquals (trace, h.trace ().apply (back));
  }

  @ParameterizedTest (name = "{0}")
  @MethodSource ("helpers")
  void anyGivesBackTheException (Helper<?> helper)
  {
    anyRoundTrip (helper);
  }

  static <E extends UserException> void anyRoundTrip (Helper<E> h)
  {
    ErrorTrace trace = sample (h.errorCode ());
    Any any = orb.create_any ();
    h.insert ().accept (any, h.make ().apply (h.id ().get (), trace));
    // After insert, the Any's TypeCode must equal the helper's type(), which read_any depends on
    // below.
    assertTrue (any.type ().equal (h.type ().get ()));
    // Extracting directly, before any transfer, must give back the same trace.
    assertTraceEquals (trace, h.trace ().apply (h.extract ().apply (any)));

    // read_any walks the value by its TypeCode, so it fails where the encoding and type() disagree.
    OutputStream out = orb.create_output_stream ();
    out.write_any (any);
    Any sent = out.create_input_stream ().read_any ();
    // The TypeCode must survive the transfer as well as the value.
    assertTrue (sent.type ().equal (h.type ().get ()));
    E back = h.extract ().apply (sent);
    assertEquals (h.id ().get (), back.getMessage ());
    assertTraceEquals (trace, h.trace ().apply (back));
  }

  @ParameterizedTest (name = "{0}")
  @MethodSource ("helpers")
  void typeDescribesTheExceptionAndItsTrace (Helper<?> h) throws Exception
  {
    // The TypeCode accessors throw the checked BadKind and Bounds exceptions, which is why the
    // method declares throws Exception.
    TypeCode type = h.type ().get ();
    assertEquals (TCKind.tk_except, type.kind ());
    assertEquals (h.id ().get (), type.id ());
    assertEquals (h.name (), type.name ());
    // The exception's only member is the trace, named errorTrace as the Java field is.
    assertEquals (1, type.member_count ());
    assertEquals ("errorTrace", type.member_name (0));

    TypeCode trace = type.member_type (0);
    assertEquals (TCKind.tk_struct, trace.kind ());
    assertEquals (ErrorTraceHelper.id (), trace.id ());
    String[] names = new String[trace.member_count ()];
    for (int i = 0; i < names.length; i++)
      names[i] = trace.member_name (i);
    // The member names and their order must match what ErrorTraceHelper reads and writes, since
    // read_any walks the value by them.
    assertArrayEquals (new String[] {"file", "lineNum", "routine", "host", "process", "thread", "timeStamp", "sourceObject",
      "errorType", "errorCode", "severity", "shortDescription", "data", "previousError"}, names);
    // Index 6 is timeStamp, which must be an unsigned 64-bit type.
    assertEquals (TCKind.tk_ulonglong, trace.member_type (6).kind ());
    // Index 10 is severity, an enum encoded by its ordinal.
    assertEquals (TCKind.tk_enum, trace.member_type (10).kind ());
    // Member 13, previousError, is unwrapped once with content_type to reach the sequence.
    TypeCode previous = trace.member_type (13).content_type ();
    assertEquals (TCKind.tk_sequence, previous.kind ());
    assertEquals (ErrorTraceHelper.id (), previous.content_type ().id ());
    // The sequence's element must resolve to the full trace struct with all fourteen members.
    assertEquals (14, previous.content_type ().member_count ());
  }

  /** Each helper is handed the encoding of the next one in the table. */
  @Test
  void foreignIdIsRefused ()
  {
    List<Helper<?>> all = helpers ();
    // The modulo wraps the last entry round to the first, so each of the twelve helpers is checked
    // once against another.
    for (int i = 0; i < all.size (); i++)
      refuse (all.get (i), all.get ((i + 1) % all.size ()));
  }

  static <E extends UserException, F extends UserException> void refuse (Helper<E> h, Helper<F> other)
  {
    // Only the id matters for refusal, so the trace carries error code 0.
    F foreign = other.make ().apply (other.id ().get (), sample (0));
    OutputStream out = orb.create_output_stream ();
    other.write ().accept (out, foreign);
    // Reading another exception's bytes must fail with MARSHAL, and the message must name the id
    // that was found.
    MARSHAL onStream = assertThrows (MARSHAL.class, () -> h.read ().apply (out.create_input_stream ()));
    assertEquals ("wrong id: " + other.id ().get (), onStream.getMessage ());

    Any any = orb.create_any ();
    other.insert ().accept (any, foreign);
    // The same refusal is required when extracting from an Any that holds the other exception.
    MARSHAL inAny = assertThrows (MARSHAL.class, () -> h.extract ().apply (any));
    assertEquals ("wrong id: " + other.id ().get (), inAny.getMessage ());
  }
}
