/*
 * Startup window that collects the port, encoding and save-image option, stores them in the
 * Settings singleton and starts the server. On confirm, the port text is validated, the settings
 * are written, and a VDServer is constructed with a hidden WarteGUI. Only if that succeeds is this
 * window hidden and the waiting window shown. Errors appear in the bottom row, and the window
 * stays open for another try.
 */
package gui;

import controller.Settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import server.VDServer;

public class SettingsGUI
{
	public static void main(String[] args)
	{
		new SettingsGUI();
	}

	@SuppressWarnings("unchecked")
	public SettingsGUI()
	{
		JPanel portRow = new JPanel();
		JPanel encodingRow = new JPanel();
		JPanel rows = new JPanel();
		JPanel saveRow = new JPanel();
		JPanel buttonRow = new JPanel();
		JPanel errorRow = new JPanel();

		JFrame frame = new JFrame();

		portRow.setLayout(new FlowLayout());
		encodingRow.setLayout(new FlowLayout());
		saveRow.setLayout(new FlowLayout());
		buttonRow.setLayout(new FlowLayout());
		errorRow.setLayout(new FlowLayout());
		// Five stacked rows: port, encoding, save option, button and error message.
		GridLayout gl = new GridLayout(5, 1);
		gl.setVgap(1);
		rows.setLayout(gl);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(300, 200);
		frame.setTitle("Virtueller Drucker Konfiguration");
		frame.setLayout(new BorderLayout());

		rows.add(portRow);
		rows.add(encodingRow);
		rows.add(saveRow);
		rows.add(buttonRow);
		rows.add(errorRow);

		frame.add(rows, BorderLayout.CENTER);

		frame.setResizable(true);

		portRow.add(new JLabel("Bitte Port angeben:"));
		// Prefilled with 12000, the same default port as Settings.
		final JTextField portField = new JTextField("12000", 8);
		portRow.add(portField);

		encodingRow.add(new JLabel("Bitte Encoding einstellen:"));
		// Entries mirror the encoding list in Settings, in the same order.
		final JComboBox<String> box = new JComboBox<String>();
		box.addItem("Cp850");
		box.addItem("UTF8");
		box.addItem("Cp1252");
		box.addItem("ISO8859_15");
		box.addItem("ISO8859_1");
		encodingRow.add(box);

		final JCheckBox check = new JCheckBox("Bild speichern");
		saveRow.add(check);

		JButton button = new JButton("Bestätigen");
		final JLabel error = new JLabel();
		errorRow.add(error);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Accepts only ports 1 to 65535 written without a leading zero.
				if (portField.getText().matches("[1-9][0-9]{0,4}") && Integer.valueOf(portField.getText()) <= 65535)
				{
					// Created hidden before the server, which receives it as an argument.
					WarteGUI w = new WarteGUI();
					String encoding = (String) box.getSelectedItem();
					// All three settings are written before VDServer is constructed, so anything
					// it reads from Settings sees the new values.
					Settings.getSettings().setEncoding(encoding);
					Settings.getSettings().setPort(Integer.valueOf(portField.getText()));
					Settings.getSettings().setSave(check.isSelected());
					try
					{
						new VDServer(Settings.getSettings().getPort(), w);
					}
					catch (IOException e)
					{
						// Any IOException from VDServer is reported as the port being taken.
						error.setText("Der gewählte Port ist bereits belegt");
						// Fenster offen lassen, damit die Meldung sichtbar bleibt
						return;
					}

					frame.setVisible(false);
					w.setVisible(true);
				}
				else
				{
					error.setText("Der Port entspricht keiner Zahl");
				}
			}
		});
		buttonRow.add(button);
		frame.setVisible(true);
	}
}
