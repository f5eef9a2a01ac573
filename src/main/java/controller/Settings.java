/*
 * Lazily created singleton holding the run options chosen in SettingsGUI: the port, the encoding
 * name, the save-image flag that Printer checks on close, and the list of encoding names.
 */
package controller;

public class Settings
{
	private static Settings settings;

	private boolean save = false;

	private String encoding;

	private int port = 12000;
	
	private String[] encodings;

	public synchronized static Settings getSettings()
	{
		if (settings == null)
			settings = new Settings();
		return settings;
	}

	private Settings()
	{
		// Same names and order as the SettingsGUI combo box; the EN command's range 0 to 4 gives
		// one number per entry.
		this.encodings = new String[]{"Cp850", "UTF8", "Cp1252", "ISO8859_15", "ISO8859_1"};
		this.save = false;
		this.port = 12000;
		this.encoding = "Cp850";
	}

	public synchronized void setSave(boolean save)
	{
		this.save = save;
	}

	public synchronized boolean getSave()
	{
		return this.save;
	}

	public synchronized String getEncoding()
	{
		return encoding;
	}

	public synchronized void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	public synchronized int getPort()
	{
		return port;
	}

	public synchronized void setPort(int port)
	{
		this.port = port;
	}

	public synchronized String[] getEncodings()
	{
		return encodings;
	}

	public synchronized void setEncodings(String[] encodings)
	{
		this.encodings = encodings;
	}
}
