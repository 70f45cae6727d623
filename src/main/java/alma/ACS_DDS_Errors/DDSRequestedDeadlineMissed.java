/*
 * Interface whose only member is the int constant value, set to 27.
 */
package alma.ACS_DDS_Errors;

public interface DDSRequestedDeadlineMissed
{
  public static final int value = 27;
}
