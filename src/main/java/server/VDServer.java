package server;

import gui.WarteGUI;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.SwingUtilities;

/**
 * Thread zur Erzeugung eines Server-Sockets. Wenn sich ein Client verbindet, startet ein CommunicationThread. Dieser benötigt
 * ein Socket, welches dann an den Client verknuepft ist.
 */
public class VDServer extends Thread {

    private ServerSocket serverSocket = null;
    private CommunicationThread ct;
    private PrintThread pt;
    private WarteGUI gui;

    public VDServer(int listenPort, WarteGUI gui) throws IOException {
        serverSocket = new ServerSocket(listenPort);
        this.gui = gui;
        this.start();
    }

    @Override
    public void run() {

        try {
            // Accepts exactly one client; no further connections are served.
            Socket clientSocket = serverSocket.accept(); //Wartet auf eingehende Verbindung
            // Queued on the event thread, so it runs after the settings window has shown it.
            SwingUtilities.invokeLater(() -> gui.setVisible(false));

            ct = new CommunicationThread(clientSocket); //Für Eingabe
            // Starts after the input thread, and polls until that thread closes the buffer.
            pt = new PrintThread(); //Für Ausgabe, drucken

            try {
                // Input ends first, then printing drains the rest; only then are the sockets
                // closed.
                ct.join();
                pt.join();
            } catch (InterruptedException ex) {
            }

            clientSocket.close();
            serverSocket.close();

            // Ends the whole program after the single session.
            System.exit(0);
        } catch (IOException e) {
        }
    }

}
