package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the activation server, on this machine's loopback: it refuses every device
 * (answers 403) and keeps the requests it got.
 */
public class ActivationServer implements HttpHandler {
	private final HttpServer mServer;
	public final List<String> requests = new ArrayList<String>();

	public ActivationServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", this);
		mServer.start();
	}

	/** The URL to set in persist.fyt.active.server. */
	public String getUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/activate";
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		exchange.sendResponseHeaders(403, -1);
		exchange.close();
	}

	public void stop() {
		mServer.stop(0);
	}
}
