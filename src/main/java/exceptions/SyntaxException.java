package exceptions;

/**
 * Signals a command with missing words or a value out of range.
 */
public class SyntaxException extends Exception
{

	/**
	 * msg becomes the detail message that getMessage() returns.
	 */
	public SyntaxException(String msg)
	{
		super(msg);
	}

}
