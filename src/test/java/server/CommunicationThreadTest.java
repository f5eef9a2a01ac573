/*
 * Runs a CommunicationThread against a client socket on loopback: each test connects, reads the
 * welcome line, sends command and text lines, and checks the replies, the queued text, the
 * encoding in Settings and the buffer's closed flag. The buffer and Settings are shared, so
 * connect drains the buffer and resets the flag and encoding before each session.
 */
package server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buffer.TextBuffer;

import controller.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A client session over a loopback socket.
 */
public class CommunicationThreadTest
{
	private final TextBuffer buffer = TextBuffer.getTextBuffer();
	private Socket client;
	private BufferedReader in;
	private CommunicationThread session;

	@BeforeEach
	public void connect() throws Exception
	{
		while (!buffer.isEmpty())
			buffer.getLine();
		buffer.setClosed(false);
		Settings.getSettings().setEncoding("Cp850");
		// The listening socket serves one accept and is closed at once; the accepted socket stays
		// open and goes to the session, which must answer without any start call here.
		try (ServerSocket server = new ServerSocket(0))
		{
			client = new Socket("localhost", server.getLocalPort());
			// A five-second read timeout makes a missing reply fail the test instead of hanging
			// it.
			client.setSoTimeout(5000);
			session = new CommunicationThread(server.accept());
		}
		in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
		assertEquals("Herzlich Willkommen beim Virtueller Drucker", in.readLine());
	}

	@AfterEach
	public void close() throws Exception
	{
		client.close();
		session.join(5000);
		buffer.setClosed(false);
	}

	private void send(String line) throws Exception
	{
		OutputStream out = client.getOutputStream();
		// Sent as UTF-8 while the session starts out decoding Cp850; ASCII commands read the same
		// either way, the umlauts only after the encoding switch.
		out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	@Test
	public void commandErrorsAreAnsweredAndTheSessionGoesOn() throws Exception
	{
		send("// ?");
		assertEquals("Die Befehle sind: ", in.readLine());
		// Skips the seven help lines between the header and the encoding list.
		for (int i = 0; i < 7; i++)
			in.readLine();
		assertEquals("0: Cp850, 1: UTF-8, 2: Cp1252, 3: ISO8859_15, 4: ISO8859_1", in.readLine());
		for (String wrong : new String[] {"//", "// r 1", "// EN 9"})
		{
			send(wrong);
			assertEquals("Bitte richtige Befehlssyntax verwenden (// x (x))", in.readLine(), wrong);
		}
		send("// Z");
		assertEquals("Der Befehl wurde nicht erkannt", in.readLine());
		for (String wrong : new String[] {"// X abc", "// r 300 0 0"})
		{
			send(wrong);
			assertEquals("Bitte Zahlen angeben", in.readLine(), wrong);
		}
		send("weiter");
		send("// @");
		session.join(5000);
		assertEquals("weiter", buffer.getLine().getContent());
		assertTrue(buffer.isEmpty());
	}

	@Test
	public void encodingCommandSwitchesTheDecoding() throws Exception
	{
		// One write, so the lines after the command are read ahead together with it.
		send("// EN 1\nGrüße\n// @");
		session.join(5000);
		assertEquals("UTF8", Settings.getSettings().getEncoding());
		assertEquals("Grüße", buffer.getLine().getContent());
	}

	@Test
	public void exitCommandAndHangingUpCloseTheBuffer() throws Exception
	{
		send("// @");
		session.join(5000);
		assertFalse(session.isAlive());
		assertTrue(buffer.isClosed());

		// First a normal close, then one with a zero linger time, which makes TCP reset the
		// connection; in both cases the session must end and close the buffer.
		for (boolean reset : new boolean[] {false, true})
		{
			buffer.setClosed(false);
			connect();
			if (reset)
				client.setSoLinger(true, 0);
			client.close();
			session.join(5000);
			assertFalse(session.isAlive());
			assertTrue(buffer.isClosed(), reset ? "reset" : "hung up");
		}
	}
}
