/*
 * Stand-in for the ad config server behind YmConstants.ConfigureKey.API_URL, which cannot be had
 * here (see README): a small working replacement that runs on this machine.
 */
package adconfig;

import com.dalnezo.sdk.ad.AdManager;
import com.dalnezo.sdk.api.YmConstants.ConfigureKey;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Answers GET /{API_VERSION}/{API_METHOD} with the configuration of the game that the request's
 * game-pkg-name header names, from a JSON object keyed by package name. Where the request sends a
 * game-cp-id and the entry holds one, the two must match. An unknown game gets 404 and no body.
 */
public class AdConfigServer {

    /** Serves the given games on a loopback port; 0 takes a free one. */
    public static HttpServer start(int port, final JSONObject games) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/" + ConfigureKey.API_VERSION + "/" + ConfigureKey.API_METHOD, exchange -> {
            Headers request = exchange.getRequestHeaders();
            JSONObject game = games.optJSONObject(String.valueOf(request.getFirst(ConfigureKey.GAME_PKG_NAME)));
            String cpId = request.getFirst(ConfigureKey.GAME_CP_ID);
            if (game == null || !(cpId == null || cpId.isEmpty() || cpId.equals(game.optString(ConfigureKey.GAME_CP_ID, cpId)))) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = game.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: port (8089), data file (stubs/adconfig/games.json). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String file = args.length > 1 ? args[1] : "stubs/adconfig/games.json";
        start(port, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        System.out.println("ad config server on -D" + AdManager.API_URL_PROPERTY + "=http://127.0.0.1:" + port);
    }
}
