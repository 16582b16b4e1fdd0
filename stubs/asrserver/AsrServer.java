package asrserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Stand-in for the streaming speech recognition server behind native voice typing (the real
 * recognizer is not part of this program; the app's desh_asr_url setting points at this one). It
 * speaks the app's websocket protocol: the app streams 16-bit mono audio at 8000 Hz as binary
 * messages and ends with the text message {"eof": 1}; the server answers each audio message with
 * a partial result, {"partial": "..."}, and once a second of audio has come, with the final one,
 * {"alternatives": [{"text": "..."}]}. It recognizes no words: each result tells how much audio it
 * received ("500 ms of audio").
 * Run it with: java -cp target/classes asrserver.AsrServer [port], then set desh_asr_url to the URL
 * it prints.
 */
public final class AsrServer {
    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /** Bytes of one second of the app's audio: 8000 samples of 2 bytes. */
    private static final int BYTES_PER_SECOND = 16000;

    private final ServerSocket serverSocket;

    /** Serves on this machine at port (0 picks a free one). */
    public AsrServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "asr-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The URL that desh_asr_url takes. */
    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/asr";
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread session = new Thread(() -> serve(socket), "asr-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            long audioBytes = 0;
            boolean finalSent = false;
            while (true) {
                int head = in.read();
                if (head < 0) {
                    return;
                }
                int opcode = head & 0x0F;
                int second = in.readUnsignedByte();
                long length = second & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x8) {
                    send(out, 0x8, new byte[0]);
                    return;
                } else if (opcode == 0x2 && !finalSent) {
                    audioBytes += payload.length;
                    String heard = (audioBytes * 1000 / BYTES_PER_SECOND) + " ms of audio";
                    if (audioBytes >= BYTES_PER_SECOND) {
                        finalSent = true;
                        sendText(out, "{\"alternatives\": [{\"text\": \"" + heard + "\"}]}");
                    } else {
                        sendText(out, "{\"partial\": \"" + heard + "\"}");
                    }
                }
            }
        } catch (IOException e) {
            // The app closed the connection.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static String accept(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.US_ASCII));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendText(OutputStream out, String text) throws IOException {
        send(out, 0x1, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes one unmasked, unfragmented frame, as a server does. */
    private static synchronized void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        }
        out.write(payload);
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        AsrServer server = new AsrServer(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("Speech recognition stand-in at " + server.url());
    }
}
