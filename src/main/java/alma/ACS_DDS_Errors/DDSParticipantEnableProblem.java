/*
 * Holds the integer constant 20 as its only field, value.
 */
package alma.ACS_DDS_Errors;

abstract public interface DDSParticipantEnableProblem
{
	final static int value = 20;
}
