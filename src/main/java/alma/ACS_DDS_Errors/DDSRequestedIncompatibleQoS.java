/*
 * Holds one int constant, value, fixed at 25, and nothing else.
 */
package alma.ACS_DDS_Errors;

public interface DDSRequestedIncompatibleQoS
{
  public static final int value = 25;
}
