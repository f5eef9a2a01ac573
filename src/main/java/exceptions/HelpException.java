package exceptions;

/**
 * Signals that the input asked for the list of commands.
 */
public class HelpException extends Exception
{

	/**
	 * msg becomes the detail message that getMessage() returns.
	 */
	public HelpException(String msg)
	{
		super(msg);
	}

}
