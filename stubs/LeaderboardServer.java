// Stand-in for the game's leaderboard server, which can't be had here: players in memory, on 127.0.0.1.
// Serves only what the app calls: GET /api/players, GET /api/players/{IMEI}, POST /api/players.
// Run by hand: java stubs/LeaderboardServer.java 3006
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer {

    private static class Player {
        String id, imei, name;
        double score;
    }

    private final List<Player> mPlayers = new ArrayList<Player>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 3006);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/api/players");
    }

    public static HttpServer start(int port) throws IOException {
        final LeaderboardServer store = new LeaderboardServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/players", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String body;
                synchronized (store) {
                    body = store.answer(exchange);
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private String answer(HttpExchange exchange) throws IOException {
        String imei = exchange.getRequestURI().getPath().replaceFirst("^/api/players/?", "");
        if (exchange.getRequestMethod().equals("GET")) {
            List<Player> players = new ArrayList<Player>();
            for (Player player : mPlayers) {
                if (imei.isEmpty() || player.imei.equals(imei)) {
                    players.add(player);
                }
            }
            players.sort(new Comparator<Player>() {
                public int compare(Player a, Player b) {
                    return Double.compare(b.score, a.score);
                }
            });
            List<String> items = new ArrayList<String>();
            for (Player player : players) {
                items.add(json(player));
            }
            return "[" + String.join(",", items) + "]";
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], "UTF-8"),
                    parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        Player known = null;
        for (Player player : mPlayers) {
            if (player.name.equals(form.get("name")) && !player.imei.equals(form.get("IMEI"))) {
                return "{\"message\":\"0\"}";
            }
            if (player.imei.equals(form.get("IMEI"))) {
                known = player;
            }
        }
        if (known != null) {
            known.name = form.get("name");
            known.score = Double.parseDouble(form.get("score"));
            return "{\"message\":\"1\"}";
        }
        Player player = new Player();
        player.id = Long.toHexString(System.nanoTime());
        player.imei = form.get("IMEI");
        player.name = form.get("name");
        player.score = Double.parseDouble(form.get("score"));
        mPlayers.add(player);
        return json(player);
    }

    private static String json(Player player) {
        return "{\"_id\":\"" + player.id + "\",\"name\":\"" + player.name.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"score\":" + player.score + "}";
    }
}
