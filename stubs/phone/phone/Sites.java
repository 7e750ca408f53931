// Stand-in for the cinema sites (cinema.bh, danacinema.com): an HTTP server on this machine's
// loopback that the JVM uses as its proxy (http.proxyHost / http.proxyPort). It answers a request
// for http://<host>/<path>, whatever its method, with the file <folder>/<host>/<path>, or 404.
package phone;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sites {
    /** Each request seen, as "METHOD host/path" (with its "?query", if any), then its headers as a map of name to values. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public Sites(final File folder) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + host + path + (query == null ? "" : "?" + query) + "\n" + exchange.getRequestHeaders().entrySet());
            File f = new File(new File(folder, host), path);
            byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            // No kept-alive connection may carry a later request to another folder's server.
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Points the JVM's HTTP proxy settings at this server. */
    public Sites use() {
        System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public int count(String request) {
        int n = 0;
        for (String r : requests.toArray(new String[0]))
            if (r.startsWith(request + "\n"))
                n++;
        return n;
    }
}
