package alma.ACSErr;

/**
 * Encoded as its ordinal, Error 0 through Emergency 3, so the order must stay as it is.
 */
public enum Severity
{
  Error,
  Critical,
  Alert,
  Emergency
}
