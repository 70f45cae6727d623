/*
 * Holds the integer constant 19 as its only field, value.
 */
package alma.ACS_DDS_Errors;

abstract public interface DDSParticipantDestroyProblem
{
	final static int value = 19;
}
