/*
 * Checks that format commands queue no text of their own and change only the format of text added
 * after them, while segments already queued keep theirs. The buffer comes from getTextBuffer and
 * is drained first, since other tests may leave segments in it.
 */
package buffer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/**
 * Lines given to the buffer are analysed into segments with their format.
 */
public class TextBufferTest
{
	private final TextBuffer buffer = TextBuffer.getTextBuffer();

	/**
	 * Queues one line, takes it back and checks nothing else was queued, so each call yields
	 * exactly that line's format.
	 */
	private Format add(String line) throws Exception
	{
		buffer.addLine(line);
		TextWrapper tw = buffer.getLine();
		assertTrue(buffer.isEmpty());
		return tw.getFormat();
	}

	@Test
	public void commandsFormatOnlyTheTextAfterThem() throws Exception
	{
		while (!buffer.isEmpty())
			buffer.getLine();
		// Puts the format into a known state, which the assertions on plain spell out: not bold,
		// italic or line start, black, 12 pt, font TNR.
		for (String reset : new String[] {"// F", "// 5", "// r 0 0 0", "// X 12", "// k TNR"})
			buffer.addLine(reset);
		buffer.addLine("plain");
		for (String command : new String[] {"// E", "// 4", "// -", "// r 255 0 0", "// k DejaVu Serif", "// X 24"})
			buffer.addLine(command);
		TextWrapper plain = buffer.getLine();
		assertTrue(buffer.isEmpty(), "format commands queue nothing");
		Format p = plain.getFormat();
		assertEquals("plain", plain.getContent());
		assertFalse(p.isBold() || p.isItalic() || p.isLf());
		assertEquals(Color.BLACK, p.getColor());
		assertEquals(12, p.getPt());
		assertEquals("TNR", p.getFont());

		Format s = add("styled");
		assertTrue(s.isBold() && s.isItalic());
		// Compared with plain's underline rather than a fixed value, because '-' flips underline;
		// the second '-' below flips it back.
		assertEquals(!p.isUnderline(), s.isUnderline());
		assertEquals(Color.RED, s.getColor());
		assertEquals("DejaVu Serif", s.getFont());
		assertEquals(24, s.getPt());

		buffer.addLine("// F");
		buffer.addLine("// 5");
		buffer.addLine("// -");
		// Only the first word after the second // comes out as the segment's content.
		buffer.addLine("// // word rest");
		TextWrapper masked = buffer.getLine();
		assertEquals("word", masked.getContent());
		assertFalse(masked.getFormat().isBold() || masked.getFormat().isItalic());
		assertEquals(p.isUnderline(), masked.getFormat().isUnderline());
		assertTrue(s.isBold(), "text already queued keeps its format");

		buffer.addLine("// LF");
		TextWrapper lf = buffer.getLine();
		assertEquals("", lf.getContent());
		assertTrue(lf.getFormat().isLf());
		assertFalse(add("after").isLf(), "only the LF segment starts a line");
		buffer.addLine("// HT");
		assertEquals("       ", buffer.getLine().getContent());
	}
}
