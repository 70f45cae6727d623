/*
 * Interface with a single int constant, value, fixed at 23.
 */
package alma.ACS_DDS_Errors;

/**
 * DDS Errors
 */
public interface DDSReturnError
{
  public static final int value = 23;
}
