/*
 * Turns one input line into either a text entry or a change to the pending format. Lines not
 * starting with "//" become text. Otherwise the second space-separated token picks a command that
 * edits newFormat, emits text, or signals help, exit, encoding or an error by throwing. Whenever
 * text is emitted, the current Format goes with it and newFormat is replaced by a clone, so later
 * commands never alter text already emitted.
 */
package controller;

import buffer.Format;
import buffer.TextWrapper;

import exceptions.EncodingException;
import exceptions.ExitException;
import exceptions.HelpException;
import exceptions.SyntaxException;
import exceptions.UnknownCommandException;

public class TextAnalyser
{
	/**
	 * Collects formatting commands until the next emitted text: "// X 20", then "// E", then "Hi"
	 * yields "Hi" at 20 pt bold.
	 */
	private Format newFormat = new Format();

	public TextAnalyser()
	{
	}

	public TextWrapper analyseText(String line) throws HelpException, SyntaxException, UnknownCommandException,
			ExitException, NumberFormatException, EncodingException
	{
		if (line.startsWith("//"))
		{
			String[] command = line.split(" "); // Zugriff auf Kommandos

			if (command.length < 2)
				throw new SyntaxException("Invalid Syntax");

			switch (command[1])
			{
				case "//":
					if (command.length < 3)
						throw new SyntaxException("Invalid Syntax");
					Format sentFormat = newFormat;
					newFormat = newFormat.clone();
					// Only the first word survives: "// // Hallo Welt" splits into four tokens and
					// emits "Hallo".
					return new TextWrapper(command[2], sentFormat);

				case "r":
					if (command.length < 5)
						throw new SyntaxException("Invalid Syntax");
					newFormat.setColor(Integer.valueOf(command[2]), Integer.valueOf(command[3]),
							Integer.valueOf(command[4]));
					break;

				// Toggles rather than sets, so two "-" commands cancel out.
				case "-":
					newFormat.toggleUnderline();
					break;

				case "k":
					if (command.length < 3)
						throw new SyntaxException("Invalid Syntax");
					String font = command[2];
					// Rejoins the remaining tokens with single spaces, so "// k Times New Roman"
					// sets the font "Times New Roman".
					for (int i = 3; i < command.length; i++)
					{
						font += " " + command[i];
					}
					newFormat.setFont(font);
					break;

				case "X":
					if (command.length < 3)
						throw new SyntaxException("Invalid Syntax");
					newFormat.setPt(Integer.valueOf(command[2]));
					break;

				case "E":
					newFormat.setBold(true);
					break;

				case "F":
					newFormat.setBold(false);
					break;

				case "4":
					newFormat.setItalic(true);
					break;

				case "5":
					newFormat.setItalic(false);
					break;
				case "LF":
					// The flag lands only on the emitted format, since clone resets lf on the
					// copy.
					newFormat.setLf(true);
					sentFormat = newFormat;
					newFormat = newFormat.clone();
					return new TextWrapper("", sentFormat);
				case "HT":
					sentFormat = newFormat;
					newFormat = newFormat.clone();
					return new TextWrapper("       ", sentFormat);
				case "EN":
					if (command.length < 3)
						throw new SyntaxException("Invalid Syntax");
					int val = Integer.valueOf(command[2]);
					if (val <= 4 && val >= 0)
						throw new EncodingException(command[2]);
					else
						throw new SyntaxException("flasche Zahl");
				case "?":
					throw new HelpException("Help");

				case "@":
					throw new ExitException("aus");

				default:
					throw new UnknownCommandException("Befehl nich erkannt");

			}
		}
		else
		{
			Format sentFormat = newFormat;
			newFormat = newFormat.clone();
			return new TextWrapper(line, sentFormat);
		}
		return null;
	}
}
