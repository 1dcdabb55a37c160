package com.fentavik.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the studio's two servers (a game's servers are not rebuilt), on 127.0.0.1 and a
 * free port that the JVM's http proxy setting points at, so Base's URLs reach it unchanged.
 * /deploy/aac.php answers with the config file aac.json beside this file; /redeemcode.php checks
 * the request's hash and answers for the codes that a test's own call added.
 */
public class StudioServer {
    private static final String SECRET = "YOUR_REDEEM_SECRET";
    private static final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/deploy/aac.php", exchange ->
                reply(exchange, Files.readString(Paths.get("stubs/com/fentavik/server/aac.json"))));
        server.createContext("/redeemcode.php", exchange -> reply(exchange, redeem(query(exchange))));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Makes the server know a code: its gift type, and the result (the coins, for type 0). */
    public static void addCode(String code, String type, String result) {
        codes.put(code, new String[] {type, result});
    }

    private static String redeem(Map<String, String> q) {
        String hash = q.get("hash");
        if (hash == null || !hash.equals(md5(q.get("appid") + q.get("code") + q.get("udid") + q.get("ts") + SECRET))) {
            return "key wrong";
        }
        String[] gift = codes.get(q.get("code"));
        if (gift == null) {
            return "{}";
        }
        String zip = md5(gift[0] + gift[1] + q.get("ts") + SECRET + hash);
        return "{\"result\":\"" + gift[1] + "\",\"type\":\"" + gift[0] + "\",\"zip\":\"" + zip + "\"}";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<String, String>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
