/* Stand-in for the news site's feed servers: a small local HTTP server answering every host from a folder (folder/host/path), reached as the JVM's HTTP proxy. Not the site's code. */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FeedServer {

	private static final int THREADS = 4;

	private final File folder;
	private final HttpServer server;
	private final ExecutorService executor;

	public FeedServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "FeedServer");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	// Sends every http:// URL of this JVM to this server.
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		server.stop(0);
		executor.shutdown();
	}

	private void answer(HttpExchange exchange) throws IOException {
		File file = find(exchange);
		if (file == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		exchange.sendResponseHeaders(200, file.length());
		OutputStream out = exchange.getResponseBody();
		Files.copy(file.toPath(), out);
		out.close();
	}

	// The file for folder/host/path, or null when there is none. The query string is ignored.
	private File find(HttpExchange exchange) {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
		}
		File file = new File(new File(folder, host), uri.getPath());
		return file.isFile() ? file : null;
	}
}
