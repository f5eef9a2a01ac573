package server;

import buffer.TextBuffer;
import buffer.TextWrapper;

import controller.Settings;

import gui.Printer;

/**
 * Thread regelt den Zeilenweisen druck auf dem Drucker.
 */
public class PrintThread extends Thread {

    private Printer printer;

    public PrintThread() {
        printer = new Printer();
        this.start();
    }

    @Override
    public synchronized void run() {

        TextWrapper text;

        // Exits only when the buffer is empty and closed, so every queued line is printed before
        // saving.
        while (true) { //Druckt Text solange er noch im Buffer vorhanden ist, nach dem Schliessen des Buffers speichern und beenden
            if (TextBuffer.getTextBuffer().isEmpty()) {
                // Checked again after closed, as the last line may arrive between the two checks.
                if (TextBuffer.getTextBuffer().isClosed() && TextBuffer.getTextBuffer().isEmpty()) {
                    if (Settings.getSettings().getSave()) {
                        printer.save();
                    }
                    break;
                } else {
                    try { //Alle 10 Millisekunden prüfen ob die Queue nicht mehr leer ist
                        // Waits on this thread's own monitor with no notify; the 10 ms timeout is
                        // what makes it poll.
                        wait(10);
                    } catch (InterruptedException ex) {
                    }
                }
            } else {
                // Each printed line is also kept as old text.
                text = TextBuffer.getTextBuffer().getLine();
                TextBuffer.getTextBuffer().addOldText(text);
                printer.printText(text);
            }

        }

    }

}
