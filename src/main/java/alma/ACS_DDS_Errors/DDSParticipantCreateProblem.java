/*
 * Holds the integer constant 18 as its only field, value.
 */
package alma.ACS_DDS_Errors;

abstract public interface DDSParticipantCreateProblem
{
	final static int value = 18;
}
