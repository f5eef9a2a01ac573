/*
 * Hidden waiting window with one message label; SettingsGUI shows it once VDServer is constructed,
 * and closing it exits.
 */
package gui;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class WarteGUI extends JFrame
{
	public WarteGUI()
	{
		JLabel label = new JLabel("Bitte warte Sie bis eine Verbindung zum Server hergestellt wurde");
		this.add(label);
		this.setSize(400, 100);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(false);
	}
}
