/*
 * Queues a 60-letter segment at 40 pt, records it as already printed, and paints the panel once
 * with the whole segment typed. Painting must split the printed record into the part that fits, an
 * empty line-start segment and the overflow, and keep the overflow as the panel's typed text.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buffer.TextBuffer;
import buffer.TextWrapper;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A segment wider than the page is wrapped when it is painted.
 */
public class PrinterTest
{
	@Test
	public void tooWideSegmentIsSplitAtTheMargin() throws Exception
	{
		TextBuffer buffer = TextBuffer.getTextBuffer();
		while (!buffer.isEmpty())
			buffer.getLine();
		buffer.getOldText().clear();
		String letters = "abcdefghij".repeat(6);
		buffer.addLine("// X 40");
		buffer.addLine(letters);
		// Comes after the segment, so the segment stays at 40 pt and only the size for later text
		// is reset.
		buffer.addLine("// X 12");
		TextWrapper tw = buffer.getLine();
		buffer.addOldText(tw);

		Printer printer = new Printer();
		Printer.MyPanel panel = (Printer.MyPanel) printer.getContentPane().getComponent(0);
		// The whole segment is typed before the next paint, as when painting lags behind typing.
		SwingUtilities.invokeAndWait(() ->
		{
			panel.text = letters;
			// Paints into an offscreen image of the panel's size on the event thread, so the paint
			// finishes before the assertions run.
			panel.paint(new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
		});

		List<TextWrapper> old = buffer.getOldText();
		assertEquals(3, old.size());
		assertFalse(old.get(0).getContent().isEmpty() || old.get(2).getContent().isEmpty());
		assertTrue(old.get(1).getFormat().isLf());
		assertEquals("", old.get(1).getContent());
		assertEquals(letters, old.get(0).getContent() + old.get(2).getContent());
		assertEquals(old.get(2).getContent(), panel.text, "the overflow stays typed on the new line");

		printer.dispose();
		buffer.getOldText().clear();
	}
}
