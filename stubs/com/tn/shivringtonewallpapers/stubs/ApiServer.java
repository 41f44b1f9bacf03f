/*
 * Stand-in for the web API server behind Constants.BASE_URL: a plain static file server on
 * loopback that serves the files under stubs/api. "{base}" in a served file reads as this
 * server's own base URL, so that the picture URLs of the more-apps list point back at it.
 */
package com.tn.shivringtonewallpapers.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer {

    private final HttpServer server;
    private final File root;

    public ApiServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The base URL, ending with a slash, that Constants.BASE_URL takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body;
        int status = 200;
        if (!file.isFile() || !file.getPath().startsWith(root.getPath())) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else if (file.getName().endsWith(".json")) {
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
