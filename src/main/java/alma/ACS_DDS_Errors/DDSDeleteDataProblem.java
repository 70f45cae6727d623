package alma.ACS_DDS_Errors;

/**
 * Interface fields are implicitly static final, so users compile in 22 and must be recompiled if
 * it changes.
 */
public interface DDSDeleteDataProblem {
	/* Error code of DDSDeleteDataProblem.
	 * Static element of the interface
	 */
	public final int value = 22;

}
