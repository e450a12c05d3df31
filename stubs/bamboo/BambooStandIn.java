/*
 * Stand-in for a Bamboo CI server (the server itself is not rebuilt): an HTTP server on
 * 127.0.0.1:8085 that takes what Bamboo Specs publishes under rest/api/latest/import/..., keeps
 * each request body as a numbered YAML file in the folder given as the first argument, and answers
 * 200; a request without basic credentials gets 401.
 *
 * Run: java stubs/bamboo/BambooStandIn.java <folder>
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class BambooStandIn {

    public static void main(String[] args) throws IOException {
        Path folder = Files.createDirectories(Paths.get(args.length > 0 ? args[0] : "published"));
        AtomicInteger counter = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8085), 0);
        server.createContext("/rest/api/latest/import/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            int status;
            // Any Basic header is accepted without checking the credentials, unlike Bamboo, which
            // rejects wrong ones with 401.
            if (authorization == null || !authorization.startsWith("Basic ")) {
                status = 401;
            } else {
                String path = exchange.getRequestURI().getPath();
                String kind = path.substring("/rest/api/latest/import/".length()).replace('/', '-');
                Files.write(folder.resolve(String.format("%03d-%s.yaml", counter.incrementAndGet(), kind)), body);
                status = 200;
            }
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("Bamboo stand-in on http://127.0.0.1:8085, keeping published YAML in " + folder.toAbsolutePath());
    }
}
