// Stand-in for the servers the program calls (not reachable from here): one small local HTTP
// server. Point the program at it with the system property alarmtalks.server, as start() does.
// - translate_tts?tl=..&q=..: plays the text as a tone (a WAV file) as long as the text needs.
// - forecastrss?lat=..&lon=..&u=c|f (Yahoo feed) and ig/api?hl=..&weather=<name>|,,,<latE6>,<lngE6>
//   (Google XML): a made-up but steady weather for the place asked for: warmer nearer the
//   equator, the condition picked from the place, the temperatures in the unit asked for.
// - the ad server (an ad service, not rebuilt: a plain stand-in) script/app_user_regist.php gives a
//   serial number made from the form; app_user_preview.php a spoken-text ad, app_user_read.php an
//   mp3 ad, both with the image, the brand link and the sound below; app_user_response.php "ok".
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
                // The tl language is ignored: the service speaks the text as MP3 in that language,
                // while every language gets the same tone here.
                reply(exchange, "audio/wav", speech(query(exchange).get("q")));
            }
        });
        server.createContext("/forecastrss", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = query(exchange);
                double lat = Double.parseDouble(q.get("lat"));
                double lon = Double.parseDouble(q.get("lon"));
                reply(exchange, "text/xml; charset=utf-8",
                        yahoo(lat, lon, "f".equals(q.get("u"))).getBytes("UTF-8"));
            }
        });
        server.createContext("/ig/api", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = query(exchange);
                String hl = q.containsKey("hl") ? q.get("hl") : "ko";
                String charset = hl.equals("ko") ? "EUC-KR" : hl.equals("ja") ? "Shift_JIS"
                        : hl.equals("zh-CN") ? "GB18030" : hl.equals("fr") ? "ISO-8859-1" : "UTF-8";
                reply(exchange, "text/xml; charset=" + charset,
                        google(q.get("weather"), hl.equals("en")).getBytes(charset));
            }
        });
        HttpHandler ads = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                String path = exchange.getRequestURI().getPath();
                String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
                String xml;
                if (path.endsWith("regist.php")) {
                    xml = "<serial_number>SN" + Integer.toHexString(form.hashCode() | 0x10000000) + "</serial_number>";
                } else if (path.endsWith("response.php")) {
                    xml = "";
                } else {
                    boolean read = path.endsWith("read.php");
                    xml = "<ad_idx>7</ad_idx><ad_image>" + base + "/ad/image.png</ad_image><ad_url>" + base
                            + "/ad/brand</ad_url><ad_mp3>" + base + "/ad/spot.mp3</ad_mp3><ad_text>Good morning from"
                            + " the sponsor.</ad_text><ad_type>" + (read ? "mp3" : "text") + "</ad_type><view_idx>"
                            + (read ? 2 : 1) + "</view_idx>";
                }
                reply(exchange, "text/xml; charset=utf-8",
                        ("<success>" + xml + "<result>success</result></success>").getBytes("UTF-8"));
            }
        };
        for (String script : new String[] {"regist", "preview", "read", "response"}) {
            server.createContext("/script/app_user_" + script + ".php", ads);
        }
        server.createContext("/ad/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().endsWith(".png")) {
                    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 32,
                            java.awt.image.BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics g = image.getGraphics();
                    g.setColor(new java.awt.Color(0xFF8F00));
                    g.fillRect(0, 0, 64, 32);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(image, "png", png);
                    reply(exchange, "image/png", png.toByteArray());
                } else {
                    reply(exchange, "audio/wav", speech("Good morning from the sponsor."));
                }
            }
        });
        server.start();
        System.setProperty("alarmtalks.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final int[] CODES = {32, 30, 28, 26, 11, 12, 4, 20};
    private static final String[] TEXTS = {"Sunny", "Partly Cloudy", "Mostly Cloudy", "Cloudy",
            "Showers", "Rain", "Thunderstorms", "Foggy"};

    /** Celsius at a latitude on a given day from today. */
    public static int celsius(double lat, int day) {
        return (int) Math.round(28 - 0.45 * Math.abs(lat)) + (day % 3) - 1;
    }

    /** The condition of a place on a given day from today, as an index into CODES and TEXTS. */
    static int condition(long place, int day) {
        return (int) Math.floorMod(place + day * 3L, CODES.length);
    }

    static int unit(int celsius, boolean fahrenheit) {
        return fahrenheit ? (int) Math.round(celsius * 1.8 + 32) : celsius;
    }

    static String yahoo(double lat, double lon, boolean fahrenheit) {
        long place = Math.round(lat * 10) * 31 + Math.round(lon * 10);
        int c = condition(place, 0);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"><channel>\n");
        xml.append(String.format(java.util.Locale.US, "<yweather:location city=\"%.2f,%.2f\"/>\n", lat, lon));
        xml.append("<yweather:units temperature=\"" + (fahrenheit ? "F" : "C") + "\" distance=\""
                + (fahrenheit ? "mi" : "km") + "\" speed=\"" + (fahrenheit ? "mph" : "km/h") + "\"/>\n");
        xml.append("<yweather:wind chill=\"" + unit(celsius(lat, 0) - 2, fahrenheit) + "\" speed=\"" + (5 + c) + "\"/>\n");
        xml.append("<yweather:atmosphere humidity=\"" + (40 + 5 * c) + "\" visibility=\"" + (16 - c) + "\"/>\n");
        xml.append("<yweather:astronomy sunrise=\"6:" + (10 + c) + " am\" sunset=\"6:" + (40 - c) + " pm\"/>\n");
        xml.append("<item><yweather:condition text=\"" + TEXTS[c] + "\" code=\"" + CODES[c] + "\" temp=\""
                + unit(celsius(lat, 0), fahrenheit) + "\"/>\n");
        for (int day = 0; day < 5; day++) {
            int d = condition(place, day);
            xml.append("<yweather:forecast day=\"" + DAYS[(today + day) % 7] + "\" low=\""
                    + unit(celsius(lat, day) - 6, fahrenheit) + "\" high=\"" + unit(celsius(lat, day) + 3, fahrenheit)
                    + "\" text=\"" + TEXTS[d] + "\" code=\"" + CODES[d] + "\"/>\n");
        }
        return xml.append("</item></channel></rss>\n").toString();
    }

    /** Google's XML: °F in the forecast for English (hl=en), °C for the other languages. */
    static String google(String place, boolean fahrenheit) {
        double lat;
        String city = place;
        if (place.startsWith(",,,")) {
            String[] e6 = place.substring(3).split(",");
            lat = Integer.parseInt(e6[0]) / 1E6;
        } else {
            lat = Math.floorMod(place.hashCode(), 60);
        }
        long key = place.hashCode();
        int c = condition(key, 0);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<xml_api_reply version=\"1\"><weather>\n");
        xml.append("<forecast_information><city data=\"" + city + "\"/></forecast_information>\n");
        xml.append("<current_conditions><condition data=\"" + TEXTS[c] + "\"/><temp_f data=\""
                + unit(celsius(lat, 0), true) + "\"/><temp_c data=\"" + celsius(lat, 0) + "\"/><humidity data=\"Humidity: "
                + (40 + 5 * c) + "%\"/><icon data=\"/ig/images/weather/" + CODES[c] + ".gif\"/><wind_condition data=\"Wind: N at "
                + (5 + c) + " mph\"/></current_conditions>\n");
        for (int day = 0; day < 4; day++) {
            int d = condition(key, day);
            xml.append("<forecast_conditions><day_of_week data=\"" + DAYS[(today + day) % 7] + "\"/><low data=\""
                    + unit(celsius(lat, day) - 6, fahrenheit) + "\"/><high data=\"" + unit(celsius(lat, day) + 3, fahrenheit)
                    + "\"/><icon data=\"/ig/images/weather/" + CODES[d] + ".gif\"/><condition data=\"" + TEXTS[d]
                    + "\"/></forecast_conditions>\n");
        }
        return xml.append("</weather></xml_api_reply>\n").toString();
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
