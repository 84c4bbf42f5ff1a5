// Stand-in for the game's server: serves the history of lines "user id<TAB>purchase JSON" in a
// data file on localhost:8080 and prints each query.

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Collectors;

public class SmashServer {

    public static void main(String[] args) throws Exception {
        var lines = Files.readAllLines(Paths.get(args.length > 0 ? args[0] : "stubs/history.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/get_subscription_history", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println(query);
            String userId = URLDecoder.decode(query.replaceAll(".*user_id=([^&]*).*", "$1"), "UTF-8") + "\t";
            String purchases = lines.stream().filter(line -> line.startsWith(userId))
                    .map(line -> line.substring(userId.length())).collect(Collectors.joining(","));
            byte[] body = (purchases.isEmpty() ? "{\"success\":\"0\"}"
                    : "{\"success\":\"1\",\"result\":[" + purchases + "]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("listening");
    }
}
