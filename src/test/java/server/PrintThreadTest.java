/*
 * Queues two text segments around a line-start command, lets a PrintThread type them into the
 * printer window, and closes the buffer so the thread ends. The printed record must hold the three
 * segments in order, and with saving on exactly one new readable PNG must appear in the working
 * directory.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import buffer.TextBuffer;
import buffer.TextWrapper;

import controller.Settings;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Queued segments are typed into the printer window, and the page is saved at the end.
 */
public class PrintThreadTest
{
	/**
	 * Lists the PNG files in the working directory; the saved page is the file present after the
	 * run but not before.
	 */
	private static List<File> pictures()
	{
		return new ArrayList<File>(Arrays.asList(new File(".").listFiles((dir, name) -> name.endsWith(".png"))));
	}

	@Test
	public void printsTheQueueInOrderAndSavesThePage() throws Exception
	{
		TextBuffer buffer = TextBuffer.getTextBuffer();
		while (!buffer.isEmpty())
			buffer.getLine();
		buffer.getOldText().clear();
		buffer.setClosed(false);
		Settings.getSettings().setSave(true);
		List<File> before = pictures();
		buffer.addLine("ab");
		buffer.addLine("// LF");
		buffer.addLine("cd");

		PrintThread thread = new PrintThread();
		// The join below expects the thread to end within ten seconds once the buffer is closed.
		buffer.setClosed(true);
		thread.join(10000);
		assertFalse(thread.isAlive());

		List<String> printed = new ArrayList<String>();
		for (TextWrapper tw : buffer.getOldText())
			printed.add(tw.getContent());
		assertEquals(Arrays.asList("ab", "", "cd"), printed);

		List<File> saved = pictures();
		saved.removeAll(before);
		assertEquals(1, saved.size());
		assertNotNull(ImageIO.read(saved.get(0)));
		saved.get(0).delete();

		Settings.getSettings().setSave(false);
		buffer.setClosed(false);
		for (Frame frame : Frame.getFrames())
			if ("Drucker Ausgabe".equals(frame.getTitle()))
				frame.dispose();
	}
}
