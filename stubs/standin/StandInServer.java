// Stand-in for the servers the program calls (not reachable from here): one small local HTTP
// server. Point the program at it with the system property alarmtalks.server, as start() does.
// - translate_tts?tl=..&q=..: plays the text as a tone (a WAV file) as long as the text needs.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** Starts the server on a free port of 127.0.0.1 and points the program at it. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_tts", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, "audio/wav", speech(query(exchange).get("q")));
            }
        });
        server.start();
        System.setProperty("alarmtalks.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** 8 kHz 8-bit mono WAV: a 440 Hz tone of 60 ms a character. */
    static byte[] speech(String text) {
        int samples = 8000 * 60 / 1000 * Math.max(1, text == null ? 0 : text.length());
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write('R'); wav.write('I'); wav.write('F'); wav.write('F');
        le(wav, 36 + samples, 4);
        for (char c : "WAVEfmt ".toCharArray()) wav.write(c);
        le(wav, 16, 4); le(wav, 1, 2); le(wav, 1, 2); le(wav, 8000, 4); le(wav, 8000, 4); le(wav, 1, 2); le(wav, 8, 2);
        for (char c : "data".toCharArray()) wav.write(c);
        le(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return wav.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }
}
