/*
 * Thrown for "EN 0" to "EN 4"; the message is the number.
 */
package exceptions;

public class EncodingException extends Exception
{

	public EncodingException(String msg)
	{
		super(msg);
	}

}
