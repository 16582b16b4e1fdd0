package themeserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import localserver.LocalServer;

/**
 * Stand-in for the server that holds the theme catalogue's downloadable photo themes (the app's
 * photo_themes_url setting points at it; the real one is not part of this program). It serves the
 * pictures of one folder by name: GET {base}/{name} sends the picture whose file name, without its
 * extension, is the name asked for without its own ("landscape_1.webp" finds "landscape_1.png"; the
 * app decodes pictures by their content), or answers 404.
 * Run it with: java -cp target/classes themeserver.ThemeServer [folder] [port], then set
 * photo_themes_url to the base URL it prints.
 */
public final class ThemeServer extends LocalServer {
    public static final String BASE_PATH = "/themes";

    /** Serves folder's pictures on this machine at port (0 picks a free one). */
    public ThemeServer(File folder, int port) throws IOException {
        super(folder, port, BASE_PATH);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        File picture = find(stem(new File(exchange.getRequestURI().getPath()).getName()));
        if (picture == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(picture.toPath()));
        }
    }

    private File find(String name) {
        File[] files = folder.listFiles();
        if (files != null && !name.isEmpty()) {
            for (File file : files) {
                if (file.isFile() && stem(file.getName()).equals(name)) {
                    return file;
                }
            }
        }
        return null;
    }

    private static String stem(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/themeserver/themes");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        System.out.println("Serving " + folder + " at " + new ThemeServer(folder, port).baseUrl());
    }
}
