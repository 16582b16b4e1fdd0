package fileserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import localserver.LocalServer;

/**
 * Stand-in for the servers of the app's downloadable files, which are not part of this program:
 * the theme catalogue's photo themes (the photo_themes_url setting points at it), the emoji
 * font (emoji_font_url) and the remote config ruleset (remote_config_base_url; its
 * {base}/api/v2/config finds config.json). It serves the files of one folder by name: GET {base}/{name} sends the
 * file whose name, without its extension, is the name asked for without its own
 * ("landscape_1.webp" finds "landscape_1.png"; the app decodes pictures and fonts by their
 * content), or answers 404.
 * Run it with: java -cp target/classes fileserver.FileServer [folder] [port], then set the setting
 * to the base URL it prints (for the font, the base URL and "/emoji_font.ttf").
 */
public final class FileServer extends LocalServer {
    public static final String BASE_PATH = "/files";

    /** Serves folder's files on this machine at port (0 picks a free one). */
    public FileServer(File folder, int port) throws IOException {
        super(folder, port, BASE_PATH);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        File file = find(stem(new File(exchange.getRequestURI().getPath()).getName()));
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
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
        File folder = new File(args.length > 0 ? args[0] : "stubs/fileserver/themes");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        System.out.println("Serving " + folder + " at " + new FileServer(folder, port).baseUrl());
    }
}
