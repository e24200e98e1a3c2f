package app.core;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallelix.common.base.MyLog;
import com.zallelix.common.snmp.SNMPAPI;
import com.zallelix.common.snmp.SNMPFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Publishes the SNMP API over Hessian on the JDK's HTTP server, on the configured port, so
 * that SNMPFactory's client mode reaches it. Each call goes to SNMPFactory.getSNMPAPI().
 */
public class ServerStarter {
    public static int port = 8088;

    private static HttpServer server = null;

    public static synchronized void start() throws IOException {
        // Later calls start nothing new. Being synchronized keeps two threads from both creating a
        // server.
        if (server != null) {
            return;
        }
        // The port is read only here. Backlog 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", ServerStarter::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
        // Length 0 sends the body chunked, since its size is known only after the skeleton writes
        // it.
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            // A new skeleton for each request, bound to whatever SNMPFactory returns at that
            // moment.
            new HessianSkeleton(SNMPFactory.getSNMPAPI(), SNMPAPI.class).invoke(exchange.getRequestBody(), out);
        } catch (Exception e) {
            // Failures are only logged; status 200 has already gone out.
            MyLog.err(e.getMessage());
        } finally {
            exchange.close();
        }
    }
}
