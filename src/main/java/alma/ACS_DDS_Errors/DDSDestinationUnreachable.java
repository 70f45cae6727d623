package alma.ACS_DDS_Errors;

/**
 * Interface fields are implicitly static final, so users compile in 31 and must be recompiled if
 * it changes.
 */
public interface DDSDestinationUnreachable {
	/* Error code of DDSDestinationUnreachable.
	 */
	public final int value = 31;
}
