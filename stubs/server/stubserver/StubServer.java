// Stands in for the app's JSON web service (app-api.example, music-api.example, videoapp.example,
// news-feed.example, wallapi.example, catalog.example and the other hosts listed in stubs/hosts):
// one small server on 127.0.0.1:80 that builds every answer from the data file (stubs/data.json,
// or the file named by -Dstub.data) and the request, serves the placeholder files in stubs/files,
// and keeps what the app posts in memory, where its answers and the tests read it back.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

	/** Key in the system properties of the map of recorded posts, shared by every class loader of the JVM. */
	private static final String POSTS_KEY = "stubserver.posts";

	static JSONObject data;
	static String filesDir;

	private StubServer() {
	}

	/**
	 * Starts the server once per JVM: later calls (also from another Robolectric class loader)
	 * return at once. Data file: -Dstub.data (default stubs/data.json); placeholder files:
	 * -Dstub.files (default stubs/files).
	 */
	public static synchronized void start() {
		if (System.getProperties().get(POSTS_KEY) != null) {
			return;
		}
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(
					System.getProperty("stub.data", "stubs/data.json"))), StandardCharsets.UTF_8));
			filesDir = System.getProperty("stub.files", "stubs/files");
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", StubServer::serve);
			server.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
		System.getProperties().put(POSTS_KEY, Collections.synchronizedMap(new LinkedHashMap<String, List<Map<String, String>>>()));
	}

	/**
	 * What the app posted to a path (e.g. "/api/feedback.php", "/apiv1_1/trackcrashes.php"), in
	 * order: each entry holds the query parameters and the form fields of one request, and the
	 * time it came ("received", yyyy-MM-dd HH:mm:ss).
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> posts(String path) {
		Map<String, List<Map<String, String>>> all = (Map<String, List<Map<String, String>>>) System.getProperties().get(POSTS_KEY);
		List<Map<String, String>> list = all == null ? null : all.get(path);
		if (list == null) {
			return new ArrayList<Map<String, String>>();
		}
		synchronized (list) {
			return new ArrayList<Map<String, String>>(list);
		}
	}

	@SuppressWarnings("unchecked")
	static void record(String path, Map<String, String> params) {
		params.put("received", now());
		Map<String, List<Map<String, String>>> all = (Map<String, List<Map<String, String>>>) System.getProperties().get(POSTS_KEY);
		synchronized (all) {
			List<Map<String, String>> list = all.get(path);
			if (list == null) {
				list = Collections.synchronizedList(new ArrayList<Map<String, String>>());
				all.put(path, list);
			}
			list.add(params);
		}
	}

	/** One request: its method, path and parameters (query, then form fields; values trimmed). */
	static final class Req {
		String method;
		String path;
		Map<String, String> p = new LinkedHashMap<String, String>();

		String get(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}

		/** The first of the keys that the request carries with a value. */
		String id(String... keys) {
			for (String k : keys) {
				if (!get(k).isEmpty()) {
					return get(k);
				}
			}
			return "";
		}
	}

	private static void serve(HttpExchange ex) {
		try {
			Req q = new Req();
			q.method = ex.getRequestMethod();
			q.path = ex.getRequestURI().getPath();
			parse(q.p, requestQuery(ex), "UTF-8");
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(q.p, new String(body, StandardCharsets.ISO_8859_1), "ISO-8859-1");
			}
			// a test may take one address down: -Dstub.down (or System.setProperty) holds text that
			// the request's path and query contain; such a request gets 503, as from a server that
			// is down
			String address = q.path + "?" + ex.getRequestURI().getRawQuery();
			if (named("stub.down", address)) {
				send(ex, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
				return;
			}
			// and have one address answer an empty list, "[]": -Dstub.empty, in the same way
			if (named("stub.empty", address)) {
				send(ex, 200, "application/json; charset=utf-8", "[]".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String file = fileFor(q.path);
			if (file != null) {
				send(ex, 200, file.substring(file.indexOf(':') + 1), Files.readAllBytes(Paths.get(filesDir, file.substring(0, file.indexOf(':')))));
				return;
			}
			Answers.Handler h = Answers.TABLE.get(q.path);
			if (h == null) {
				send(ex, 404, "text/plain", "not served".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (q.method.equals("POST") && Answers.RECORDED.contains(q.path)) {
				record(q.path, q.p);
			}
			Object answer = h.answer(q);
			if (answer instanceof String) {
				send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
				ex.close();
			}
		}
	}

	/** Whether the system property of that name holds text that the address contains. */
	private static boolean named(String property, String address) {
		String part = System.getProperty(property);
		return part != null && !part.isEmpty() && address.contains(part);
	}

	/** Placeholder "file:content type" for a path ending in a media extension, else null. */
	private static String fileFor(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")) {
			return "placeholder.png:image/png";
		} else if (p.endsWith(".mp3")) {
			return "placeholder.mp3:audio/mpeg";
		} else if (p.endsWith(".mp4")) {
			return "placeholder.mp4:video/mp4";
		} else if (p.endsWith(".apk")) {
			return "placeholder.apk:application/vnd.android.package-archive";
		}
		return null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.sendResponseHeaders(status, -1);
		} else {
			ex.sendResponseHeaders(status, bytes.length);
			ex.getResponseBody().write(bytes);
		}
		ex.close();
	}

	/**
	 * The query as the app sent it. One URL has a space in it ("&cat_id= 5&action=related..."), and
	 * the JDK server ends the request target at that space; where the JVM opens
	 * jdk.httpserver/sun.net.httpserver (--add-opens), the whole request line is read instead.
	 */
	private static String requestQuery(HttpExchange ex) {
		String query = ex.getRequestURI().getRawQuery();
		try {
			Object impl = field(ex, "impl");
			Object req = field(impl, "req");
			Method m = req.getClass().getDeclaredMethod("requestLine");
			m.setAccessible(true);
			String line = (String) m.invoke(req);
			String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
			query = target.indexOf('?') < 0 ? null : target.substring(target.indexOf('?') + 1);
		} catch (Exception e) {
			// not opened: keep the query up to the space
		}
		return query;
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Query or form text into the map; the app's forms (UrlEncodedFormEntity) are ISO-8859-1. */
	private static void parse(Map<String, String> into, String query, String charset) throws Exception {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset).trim());
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
