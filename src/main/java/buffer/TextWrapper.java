/*
 * Pairs a text fragment with the Format it is drawn in; the Format is held by reference, so a
 * change to it shows in every wrapper that shares it.
 */
package buffer;

public class TextWrapper
{
	private String content;
	private Format format;
	
	public TextWrapper(String content, Format format)
	{
		this.format = format;
		this.content = content;
	}

	public synchronized String getContent()
	{
		return content;
	}

	public synchronized void setContent(String content)
	{
		this.content = content;
	}

	public synchronized Format getFormat()
	{
		return format;
	}

	public synchronized void setFormat(Format format)
	{
		this.format = format;
	}
}
