package server;

import buffer.TextBuffer;

import controller.Settings;

import exceptions.EncodingException;
import exceptions.ExitException;
import exceptions.HelpException;
import exceptions.SyntaxException;
import exceptions.UnknownCommandException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Thread zur Kommunikation mit einem Client, stellvertretend fuer beliebige Eingabequelle.
 */
public class CommunicationThread extends Thread {

    private Socket clientSocket;
    private boolean run = true;

    /**
     * Starts itself on construction, so the socket must already be connected.
     */
    public CommunicationThread(Socket client) {
        clientSocket = client;
        this.start();
    }

    @Override
    public void run() {

        try {
            // Lines are split as ISO 8859-1, which keeps every byte, and each line is then decoded in
            // the encoding set at that moment, so switching it loses no line already read ahead.
            BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream(), StandardCharsets.ISO_8859_1));
            PrintWriter out = new PrintWriter(clientSocket.getOutputStream());
            out.flush();

            out.println("Herzlich Willkommen beim Virtueller Drucker");
            out.flush();

            // Each caught exception answers one input line and keeps the session running, except
            // for end of stream and the exit command.
            while (run) {
                try {
                    // readLine returns null once the client closes the stream, and decoding it
                    // throws NullPointerException, which ends the loop.
                    TextBuffer.getTextBuffer().addLine(new String(in.readLine().getBytes(StandardCharsets.ISO_8859_1), Charset.forName(Settings.getSettings().getEncoding()))); //Gibt NullpointerException wenn der Server vom Client geschlossen wird
                } catch (NullPointerException e) {
                    // Client hung up; leave the loop so the buffer gets marked closed.
                    run = false;
                } catch (SyntaxException syntax) {
                    out.flush();
                    out.println("Bitte richtige Befehlssyntax verwenden (// x (x))");
                    out.flush();
                } catch (HelpException help) {
                    out.flush();
                    out.println("Die Befehle sind: ");
                    out.println("4 kursiv an, 5 kursiv aus");
                    out.println("E fett an, F fett aus");
                    out.println("HT tab, LF Zeilenumbruch");
                    out.println("r r g b farbe, X 12 Schriftgroesse");
                    out.println("k calibri schriftart, @ Drucker aus");
                    out.println("// maskiert Befehl, - Untersterichen an/aus");
                    out.println("en Encoding ändern");
                    out.println("0: Cp850, 1: UTF-8, 2: Cp1252, 3: ISO8859_15, 4: ISO8859_1");
                    out.flush();
                } catch (UnknownCommandException unk) {
                    out.flush();
                    out.println("Der Befehl wurde nicht erkannt");
                    out.flush();
                } catch (ExitException exit) {
                    run = false; //Nachricht bei exit vom Buffer
                } catch (IllegalArgumentException number) { // auch Farbwerte ausserhalb 0 bis 255
                    out.flush();
                    out.println("Bitte Zahlen angeben");
                    out.flush();
                } catch (EncodingException encode) {
                    // The exception message carries the index into the encoding list; later lines
                    // decode with the new charset, while the writer keeps its old one.
                    Settings.getSettings().setEncoding(Settings.getSettings().getEncodings()[Integer.valueOf(encode.getMessage())]);
                }

            }

            // Must come after the loop: PrintThread only stops once the buffer is both empty and
            // closed, so skipping this keeps it polling forever.
            TextBuffer.getTextBuffer().setClosed(true); //Buffer geschlossen setzten, Printer schließen nach drucken des restlichen Textes

            in.close();
            out.close();

        } catch (IOException e) {
            // A reset connection ends the session like hanging up, so the rest is still printed.
            TextBuffer.getTextBuffer().setClosed(true);
        }

    }

}
