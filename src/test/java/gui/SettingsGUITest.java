/*
 * Drives the settings window through its confirm button. A non-numeric port and a port already
 * bound are refused with a message in the error label while the window stays open; then a free
 * port with encoding index 1 and saving selected is stored in Settings, closes the window and
 * leaves a server listening on that port.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The settings window checks the port and starts the server.
 */
public class SettingsGUITest
{
	/**
	 * Adds every component below container depth-first, so controls inside nested panels are found
	 * too.
	 */
	private static void collect(Container container, List<Component> into)
	{
		for (Component c : container.getComponents())
		{
			into.add(c);
			if (c instanceof Container)
				collect((Container) c, into);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void confirmChecksThePortAndStartsTheServer() throws Exception
	{
		new SettingsGUI();
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if ("Virtueller Drucker Konfiguration".equals(f.getTitle()) && f.isVisible())
				frame = f;
		List<Component> all = new ArrayList<Component>();
		collect(frame, all);
		JTextField port = null;
		JComboBox<String> encoding = null;
		JCheckBox save = null;
		JButton confirm = null;
		JLabel error = null;
		// Picks the controls by type; the error label is the one with empty text before any click,
		// and the confirm button is matched by its caption.
		for (Component c : all)
		{
			if (c instanceof JTextField)
				port = (JTextField) c;
			else if (c instanceof JComboBox)
				encoding = (JComboBox<String>) c;
			else if (c instanceof JCheckBox)
				save = (JCheckBox) c;
			else if (c instanceof JButton && "Bestätigen".equals(((JButton) c).getText()))
				confirm = (JButton) c;
			else if (c instanceof JLabel && ((JLabel) c).getText().isEmpty())
				error = (JLabel) c;
		}

		port.setText("12a");
		SwingUtilities.invokeAndWait(confirm::doClick);
		assertEquals("Der Port entspricht keiner Zahl", error.getText());

		int free;
		// Holds an ephemeral port open so the window's attempt to use it fails; leaving the try
		// block frees it, so the same number succeeds below.
		try (ServerSocket busy = new ServerSocket(0))
		{
			free = busy.getLocalPort();
			port.setText(String.valueOf(free));
			SwingUtilities.invokeAndWait(confirm::doClick);
			assertEquals("Der gewählte Port ist bereits belegt", error.getText());
			assertTrue(frame.isVisible());
		}

		encoding.setSelectedIndex(1);
		save.setSelected(true);
		SwingUtilities.invokeAndWait(confirm::doClick);
		assertEquals(free, Settings.getSettings().getPort());
		assertEquals("UTF8", Settings.getSettings().getEncoding());
		assertTrue(Settings.getSettings().getSave());
		assertFalse(frame.isVisible());
		final int listening = free;
		// Binding the port again must fail, which shows the server started by confirm is listening
		// on it.
		assertThrows(IOException.class, () -> new ServerSocket(listening).close(), "the server listens on the port");
		Settings.getSettings().setSave(false);
	}
}
