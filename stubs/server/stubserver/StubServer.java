package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had. It answers, in memory, every endpoint
 * that api/ServerApi calls (/api/Users, /api/Teachers, /api/Task, /api/TrainSchool, /api/Common),
 * the Parse REST calls of parse-android (/parse/...), and serves uploaded and seed files back by
 * their relative paths. It listens on 127.0.0.1. Start it in a test's JVM with start(port), or on
 * its own: java -cp <classes and Gson> stubserver.StubServer [port] (default 8085).
 */
public class StubServer {

	private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
	/** A system property marks the port as served, for every class loader of the JVM */
	private static final String MARK = "stubserver.running.";

	final int port;
	final Store store;
	private HttpServer http;

	/**
	 * Starts the server on the port, or returns the one already running there. In a test JVM each
	 * Robolectric sandbox loads this class anew; a sandbox that finds the port served by another one
	 * gets a handle on that server, which keeps all the data.
	 */
	public static StubServer start(int port) {
		synchronized (System.getProperties()) {
			StubServer server = RUNNING.get(port);
			if (server == null || server.http == null && !Boolean.getBoolean(MARK + port)) {
				server = new StubServer(port, Boolean.getBoolean(MARK + port));
				RUNNING.put(port, server);
			}
			return server;
		}
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		start(port);
		System.out.println("[StubServer] listening on http://127.0.0.1:" + port + "/");
		Thread.currentThread().join();
	}

	private StubServer(int port, boolean servedElsewhere) {
		this.port = port;
		store = servedElsewhere ? null : new Store();
		if (servedElsewhere) return;
		IOException[] failure = new IOException[1];
		// The server's threads take the daemon state of the thread that starts it, so a test JVM can
		// end while it runs.
		Thread starter = new Thread(() -> {
			try {
				HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				h.createContext("/", this::handle);
				h.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "StubServer-" + port);
					t.setDaemon(true);
					return t;
				}));
				h.start();
				http = h;
			} catch (IOException e) {
				failure[0] = e;
			}
		});
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] != null) throw new IllegalStateException("port " + port + " is not free", failure[0]);
		System.setProperty(MARK + port, "true");
	}

	/** Stops the server; a handle on a server that another sandbox started leaves it running */
	public void stop() {
		synchronized (System.getProperties()) {
			RUNNING.remove(port);
			if (http == null) return;
			http.stop(0);
			System.clearProperty(MARK + port);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			// The app sometimes joins its base URL and a path with "//", which URI would read as a host.
			String[] target = ex.getRequestURI().toString().split("\\?", 2);
			String path = target[0].replaceAll("/{2,}", "/"), query = target.length > 1 ? target[1] : null;
			byte[] body = ex.getRequestBody().readAllBytes();
			String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
			String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			synchronized (store) {
				String page;
				if (ex.getRequestMethod().equals("GET") && store.files.containsKey(path.substring(1))) {
					out = store.files.get(path.substring(1));
					type = contentType(path);
				} else if (path.startsWith("/api/")) {
					Map<String, String> fields = form(query);
					if (!contentType.contains("json")) fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
					out = json(api(path.substring(5), new Store.Req(store, fields, host)));
				} else if (path.startsWith("/parse/")) {
					Object[] r = ParseApi.handle(store, ex.getRequestMethod(), path.substring(7), body, contentType, host,
							ex.getRequestHeaders().getFirst("X-Parse-Application-Id"));
					status = (Integer) r[0];
					out = json((JsonElement) r[1]);
				} else if ((page = Accounts.webPage(store, path.substring(1))) != null) {
					type = "text/html; charset=utf-8";
					out = page.getBytes(StandardCharsets.UTF_8);
				} else {
					status = 404;
					type = "text/plain; charset=utf-8";
					out = "Not Found".getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			type = "application/json; charset=utf-8";
			out = json(Store.reply(0, "服务器错误：" + e));
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** One /api/ call, by "Area/Name" (a trailing "/" doesn't matter) */
	private static JsonObject api(String path, Store.Req r) {
		String[] parts = path.split("/");
		String name = parts.length < 2 ? path : parts[0] + "/" + parts[1];
		for (String key : new String[] { "City", "filterValue", "whereOrder", "WhereCondit", "OrderCondit" })
			if (r.fields.containsKey(key)) r.fields.put(key, Store.decodeAgain(r.p(key)));
		try {
			JsonObject reply = Accounts.handle(name, r);
			if (reply == null) reply = Teachers.handle(name, r);
			if (reply == null) reply = Tasks.handle(name, r);
			if (reply == null) reply = Orders.handle(name, r);
			return reply != null ? reply : Store.reply(0, "没有这个接口：" + name);
		} catch (Store.Fail f) {
			return Store.reply(f.code, f.getMessage());
		}
	}

	static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<>();
		if (text == null || text.isEmpty()) return fields;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) fields.put(decode(pair), "");
			else fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
		}
		return fields;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static byte[] json(JsonElement e) {
		return Store.GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png") || p.startsWith("/avatar/")) return "image/png";
		if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
		if (p.endsWith(".amr")) return "audio/amr";
		return "application/octet-stream";
	}
}
