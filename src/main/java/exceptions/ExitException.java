/*
 * Thrown by TextAnalyser for the "@" command, with message "aus".
 */
package exceptions;

public class ExitException extends Exception
{

	public ExitException(String msg)
	{
		super(msg);
	}

}
