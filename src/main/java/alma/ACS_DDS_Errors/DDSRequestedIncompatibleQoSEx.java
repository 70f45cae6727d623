package alma.ACS_DDS_Errors;

public final class DDSRequestedIncompatibleQoSEx extends org.omg.CORBA.UserException
{
  public alma.ACSErr.ErrorTrace errorTrace;

  /** The repository id becomes the exception's reason. */
  public DDSRequestedIncompatibleQoSEx (String id, alma.ACSErr.ErrorTrace errorTrace)
  {
    super (id);
    this.errorTrace = errorTrace;
  }

}
