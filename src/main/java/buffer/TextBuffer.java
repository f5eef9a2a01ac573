/*
 * Keeps analysed text for the whole process in two lists. addLine runs each input line through one
 * TextAnalyser and queues the result as unprinted text, and getLine takes entries off the front.
 * Printer reads and rewrites the printed list while painting. All methods lock the single
 * instance, but getOldText hands out the live list itself.
 */
package buffer;

import controller.TextAnalyser;

import exceptions.EncodingException;
import exceptions.ExitException;
import exceptions.HelpException;
import exceptions.SyntaxException;
import exceptions.UnknownCommandException;

import java.util.ArrayList;

public class TextBuffer
{
	private ArrayList<TextWrapper> newTextList; // Enthält noch nicht geprinteten Text
	private ArrayList<TextWrapper> oldTextList; // Enthält geprinteten Text
	private static TextBuffer buffer; // Singleton Pattern Instanz
	private boolean closed = false;
	
	private TextAnalyser ta;
	
	public synchronized static TextBuffer getTextBuffer()
	{
		if (TextBuffer.buffer == null)
			TextBuffer.buffer = new TextBuffer();
		return buffer;
	}
	
	private TextBuffer()
	{
		this.newTextList = new ArrayList<TextWrapper>();
		this.oldTextList = new ArrayList<TextWrapper>();
		ta = new TextAnalyser();
	}
	
	/**
	 * Pure formatting commands make the analyser return null, so nothing is queued; its exceptions
	 * pass through unchanged.
	 */
	public synchronized void addLine(String line) throws HelpException, SyntaxException, UnknownCommandException, ExitException, NumberFormatException, EncodingException
	{
		TextWrapper tw = ta.analyseText(line);
		if (tw != null)
			newTextList.add(tw);
	}
	
	/**
	 * Callers should check isEmpty first, as ArrayList.remove(0) throws IndexOutOfBoundsException
	 * on an empty list.
	 */
	public synchronized TextWrapper getLine()
	{
		return this.newTextList.remove(0);
	}

	public synchronized  ArrayList<TextWrapper> getOldText()
	{
		return oldTextList;
	}
	
	public synchronized void removeOldText(int index)
	{
		this.oldTextList.remove(index);
	}
	
	public synchronized void addOldText(TextWrapper tw)
	{
		oldTextList.add(tw);
	}
	
	public synchronized boolean isEmpty()
	{
		return newTextList.isEmpty();
	}

	public synchronized boolean isClosed()
	{
		return closed;
	}

	public synchronized void setClosed(boolean closed)
	{
		this.closed = closed;
	}
}
