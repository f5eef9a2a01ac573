package exceptions;

/**
 * Signals a command that the analyser does not know.
 */
public class UnknownCommandException extends Exception
{

	/**
	 * msg becomes the detail message that getMessage() returns.
	 */
	public UnknownCommandException(String msg)
	{
		super(msg);
	}

}
