// Stand-in for the media sites yt-dlp reads from and for the engine bundle host (Remote Config library_url).
package mediahost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET /media/NAME.mpd, NAME in the catalogue: a DASH manifest with one m4a audio track of NAME, whose link carries an
 * "expire" time (now plus linkLifetimeSeconds). GET /media/NAME.m4a?expire=T: the audio, made
 * with the machine's ffmpeg on first use, or 403 once T has passed. GET
 * /library/youtubedl-android.zip: the engine bundle, whose launchers start the machine's python3
 * (which runs the yt-dlp that the app copies out of its res/raw) and ffmpeg. Anything else: 404.
 */
public class MediaHost {
    public final HttpServer server;
    public final File dir;
    public volatile long linkLifetimeSeconds = 3600;
    /** The media this host has, by name: what ffmpeg makes each from. */
    public final Map<String, String> catalogue = Map.of("tone", "sine=frequency=440:duration=3");

    public MediaHost() throws IOException {
        dir = Files.createTempDirectory("mediahost").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String name = path.replaceAll("^/media/(\\w+)\\.(mpd|m4a)$", "$1");
        try {
            if (path.equals("/library/youtubedl-android.zip")) {
                send(exchange, 200, bundle(), "application/zip", false);
            } else if (catalogue.containsKey(name) && path.endsWith(".mpd")) {
                long expire = System.currentTimeMillis() / 1000 + linkLifetimeSeconds;
                String mpd = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                        + " mediaPresentationDuration=\"PT3S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">"
                        + "<Period><AdaptationSet mimeType=\"audio/mp4\"><Representation id=\"a128\" codecs=\"mp4a.40.2\""
                        + " audioSamplingRate=\"44100\" bandwidth=\"128000\"><BaseURL>" + name + ".m4a?expire=" + expire
                        + "</BaseURL></Representation></AdaptationSet></Period></MPD>";
                send(exchange, 200, mpd.getBytes(StandardCharsets.UTF_8), "application/dash+xml", false);
            } else if (catalogue.containsKey(name) && query != null && query.startsWith("expire=")) {
                if (Long.parseLong(query.substring(7)) < System.currentTimeMillis() / 1000) {
                    send(exchange, 403, new byte[0], "text/plain", false);
                } else {
                    send(exchange, 200, audio(name), "audio/mp4", true);
                }
            } else {
                send(exchange, 404, new byte[0], "text/plain", false);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private synchronized byte[] audio(String name) throws IOException, InterruptedException {
        File file = new File(dir, name + ".m4a");
        if (!file.exists()) {
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", catalogue.get(name),
                    "-c:a", "aac", "-b:a", "128k", file.getPath()).redirectErrorStream(true).start();
            ffmpeg.getInputStream().readAllBytes();
            ffmpeg.waitFor();
        }
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] bundle() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String folder : new String[]{"youtubedl-android/", "youtubedl-android/ytdlp/", "youtubedl-android/packages/",
                    "youtubedl-android/packages/python/", "youtubedl-android/packages/python/usr/",
                    "youtubedl-android/packages/python/usr/bin/", "youtubedl-android/packages/ffmpeg/",
                    "youtubedl-android/packages/ffmpeg/usr/", "youtubedl-android/packages/ffmpeg/usr/bin/"}) {
                zip.putNextEntry(new ZipEntry(folder));
                zip.closeEntry();
            }
            entry(zip, "youtubedl-android/packages/python/usr/bin/python3", "#!/bin/sh\nexec /usr/bin/python3 \"$@\"\n");
            entry(zip, "youtubedl-android/packages/ffmpeg/usr/bin/ffmpeg", "#!/bin/sh\nexec /usr/bin/ffmpeg \"$@\"\n");
            entry(zip, "youtubedl-android/packages/ffmpeg/usr/bin/ffprobe", "#!/bin/sh\nexec /usr/bin/ffprobe \"$@\"\n");
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** Slow sends go out in 4 KiB steps, so yt-dlp can measure a speed and print an ETA. */
    private static void send(HttpExchange exchange, int code, byte[] body, String type, boolean slow)
            throws IOException, InterruptedException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < body.length; i += 4096) {
                out.write(body, i, Math.min(4096, body.length - i));
                out.flush();
                if (slow) Thread.sleep(20);
            }
        }
    }
}
