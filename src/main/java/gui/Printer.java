/*
 * Shows a paper-like window that types text character by character and redraws all printed entries
 * with their formats. printText animates the newest line into the panel's text field.
 * paintComponent draws every entry of TextBuffer's printed list, using that field in place of the
 * last entry's content. When that live text runs past the right margin, painting itself splits the
 * last entry and trims text, so panel and list share state guarded by the panel's lock. Closing
 * saves a PNG if enabled, then exits.
 */
package gui;

import buffer.Format;
import buffer.TextBuffer;
import buffer.TextWrapper;

import controller.Settings;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Printer extends JFrame
{
	private MyPanel panel;

	private int lineheight = 40;

	public Printer()
	{

		this.setTitle("Drucker Ausgabe");

		this.setSize(1280, 720);

		this.setLayout(new GridLayout(0, 1));
		// Closing is handled by the listener below so the image can be saved before exit.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				if (Settings.getSettings().getSave())
					save();
				System.exit(0);
			}
		});

		this.panel = new MyPanel();
		this.add(panel);

		this.setVisible(true);
		this.setResizable(false);
	}

	synchronized public void save()
	{
		this.panel.save();
	}

	/**
	 * Holding the Printer monitor lets wait(100) pause about 100 ms per character; the seven-space
	 * entry from the HT command is typed without pausing.
	 */
	synchronized public void printText(TextWrapper tw)
	{
		synchronized (panel) // the paint thread cuts the text after a wrap
		{
			panel.text = ""; // Text zurücksetzen da neue Zeile
		}
		panel.repaint();

		for (char c : tw.getContent().toCharArray())
		{
			synchronized (panel)
			{
				panel.text += c;
			}
			panel.repaint();
			try
			{
				if (!tw.getContent().equals("       "))
					wait(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	class MyPanel extends JPanel // gui komponente
	{
		private static final long serialVersionUID = 1L;

		public String text;
		
		private int line, width, style;

		public MyPanel()
		{
			this.setBackground(Color.WHITE);
			this.setSize(1280, 720); // gleich wie Frame
			this.text = "";
		}

		public void save()
		{
			save("");
		}

		public void save(String filename)
		{
			if (filename == null || filename == "")
			{
				// Without a name, the file is named from the current time, seconds first, with
				// .png appended.
				filename = new SimpleDateFormat("ss-mm-HH-dd-MM-yyyy").format(new Date());
			}
			BufferedImage buffImage = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_RGB);
			this.paint(buffImage.createGraphics());
			try
			{
				ImageIO.write(buffImage, "PNG", new File(filename + ".png"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);

			Graphics2D g2 = (Graphics2D) g;
			
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

			// Each repaint restarts at the first baseline (y 40) and the left margin (x 50), then
			// advances through all entries.
			line = lineheight;
			width = 50;

			// jede zweite Zeile hellgrün hinterlegen
			g2.setColor(new Color(200, 255, 200));
			for (int i = 0; i < this.getHeight() / lineheight * 2; i++)
			{
				// Stripes are 40 px high and 80 px apart starting at y 50, leaving 40 px side
				// margins.
				g2.fillRect(40, (lineheight * 2) * i + lineheight + 10, this.getWidth() - 80, lineheight);
			}
			g2.setColor(Color.BLACK);
			for (int i = 0; i < this.getHeight() / lineheight + 1; i++)
			{
				// Holes sit every 40 px down both edges, 10 px inside each border.
				g2.fillOval(10, lineheight * i + 10, 20, 20);
				g2.fillOval(this.getWidth() - 30, lineheight * i + 10, 20, 20);
			}

			for (int i = 0; i < TextBuffer.getTextBuffer().getOldText().size(); i++)
			{
				TextWrapper tw = TextBuffer.getTextBuffer().getOldText().get(i);

				if (tw.getFormat().isLf())
				{
					line += lineheight;
					width = 50;
				}
				
				// wichtig, da sonst nicht gleichzeitig gefettet und kursiv
				// geht!!
				// Wenn gefettet UND kursiv ----> Style = 3
				// fett ---> Style = 1
				// kursiv ---> Style = 2
				style = 0;
				if (tw.getFormat().isBold() && tw.getFormat().isItalic())
					style = 3;
				else if (tw.getFormat().isBold())
					style = 1;
				else if (tw.getFormat().isItalic())
					style = 2;

				g2.setColor(tw.getFormat().getColor());
				g2.setFont(new Font(tw.getFormat().getFont(), style, tw.getFormat().getPt()));

				// String ausgeben, mit verschiedenen Formatierung -> muss
				// einzeln gedruckt werden, QUASI: KOMMEN AUS KLEINERN
				// ABSCHNITTEN ZUSAMMEN
				// TextWrapper enthält Text UND Format
				
				if (i == TextBuffer.getTextBuffer().getOldText().size() - 1) // letzte
																				// zeile
				{
					// The live text is trimmed one character at a time until it fits left of the
					// panel width minus 50; for example, at x 50 on a 1280-wide panel it must stay
					// within 1180 px.
					if (g.getFontMetrics().stringWidth(text) + width > this.getWidth() - 50)
					{
						String s = text;
						
						while (g.getFontMetrics().stringWidth(s) + width > this.getWidth() - 50)
							s = s.substring(0, s.length()-1);
						
						TextWrapper tw1 = new TextWrapper(s, tw.getFormat());
						TextWrapper tw2 = new TextWrapper(tw.getContent().substring(s.length()), tw.getFormat());
						Format f = new Format();
						f.setLf(true);
						TextWrapper lf = new TextWrapper("", f);

						// Replaces the last entry with the fitting part, a line feed and the rest,
						// so the next repaint draws the rest on a new row.
						TextBuffer.getTextBuffer().removeOldText(i);
						TextBuffer.getTextBuffer().addOldText(tw1);
						TextBuffer.getTextBuffer().addOldText(lf);
						TextBuffer.getTextBuffer().addOldText(tw2);

						synchronized (this)
						{
							// Keeps only the overflow in the live text, which continues the new
							// last entry.
							text = text.substring(s.length()); //überschuß weg schneiden
						}
						repaint();
					}
					
					g2.drawString(text, width, line);
					if (tw.getFormat().isUnderline())
					{
						int Pt = tw.getFormat().getPt();
						int w = g.getFontMetrics().stringWidth(text);
						// Underline thickness is a tenth of the point size, truncated: 12 pt gives
						// 1 px, and under 10 pt gives 0.
						g2.fillRect(width, line + 2, w, (int) (Pt * 0.1));
					}
				}
				else
				{
					g.drawString(tw.getContent(), width, line);
					// Earlier entries advance x by their drawn width, so following entries
					// continue on the same row.
					width += g.getFontMetrics().stringWidth(tw.getContent());
					if (tw.getFormat().isUnderline())
					{
						int Pt = tw.getFormat().getPt();
						int w = g.getFontMetrics().stringWidth(tw.getContent());
						g2.fillRect(width - w, line + 2, w, (int) (Pt * 0.1));
					}
				}
			}

			if (TextBuffer.getTextBuffer().getOldText().size() > 0)
			{
				g2.setColor(Color.black);
				// The cursor block is 80% of the last entry's point size high and half that wide,
				// so 12 pt gives 9 by 4 px; it wraps to x 50 when it would cross the margin.
				int Pt = (int) (TextBuffer.getTextBuffer().getOldText().get(TextBuffer.getTextBuffer().getOldText().size() - 1).getFormat().getPt()* 0.8);
				if (width + g.getFontMetrics().stringWidth(text) > this.getWidth() - Pt / 2 - 50)
					g2.fillRect(50, line - Pt, Pt / 2, Pt);
				else
					g2.fillRect(width + g.getFontMetrics().stringWidth(text), line - Pt, Pt / 2, Pt);
			}
			else
				g2.fillRect(50, line - 10, 5, 10);
		}
	}
}
