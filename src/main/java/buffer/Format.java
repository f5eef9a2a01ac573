/*
 * Holds the style of one piece of text: color, point size, underline, font name, bold, italic and
 * a line-feed flag. TextAnalyser edits one instance as commands arrive and hands it out with each
 * emitted text. Printer reads it when painting. Every accessor except clone is synchronized on the
 * instance.
 */
package buffer;

import java.awt.Color;

public class Format
{
	private Color color;

	private int pt;

	private boolean underline;

	private String font;

	private boolean bold;

	private boolean italic;

	/**
	 * When set, Printer moves down one row (y plus 40, x back to 50) before drawing the entry that
	 * carries this format.
	 */
	private boolean lf;

	public Format()//default 
	{
		this.color = Color.BLACK;
		this.pt = 12;
		this.underline = false;
		this.font = "TNR";
		this.bold = false;
		this.italic = false;
		lf = false;
	}
	
	public Format(Color color, int pt, boolean underline, String font, boolean bold, boolean italic)
	{
		this.color = color;
		this.pt = pt;
		this.underline = underline;
		this.font = font;
		this.bold = bold;
		this.italic = italic;
		lf = false;
	}

	public synchronized Color getColor()
	{
		return color;
	}

	public synchronized void setColor(int r, int g, int b)
	{
		this.color = new Color(r, g, b);
	}

	public synchronized int getPt()
	{
		return pt;
	}

	public synchronized void setPt(int pt)
	{
		this.pt = pt;
	}

	public synchronized boolean isUnderline()
	{
		return underline;
	}

	public synchronized void setUnderline(boolean underline)
	{
		this.underline = underline;
	}
	
	

	public synchronized  void toggleUnderline()
	{
		this.underline = ! this.underline;
	}
	
	public synchronized  String getFont()
	{
		return font;
	}

	public synchronized void setFont(String font)
	{
		this.font = font;
	}

	public synchronized boolean isBold()
	{
		return bold;
	}

	public synchronized void setBold(boolean bold)
	{
		this.bold = bold;
	}

	public synchronized boolean isItalic()
	{
		return italic;
	}

	public synchronized void setItalic(boolean italic)
	{
		this.italic = italic;
	}
	
	/**
	 * The copy always starts with lf false because the six-argument constructor resets it, so a
	 * line-feed flag never carries over to the next format.
	 */
	public Format clone()
	{
		return new Format(this.color,this.pt,this.underline,this.font, this.bold, this.italic);
	}

	public synchronized boolean isLf()
	{
		return lf;
	}
	public synchronized void setLf(boolean lf)
	{
		this.lf = lf;
	}
}
