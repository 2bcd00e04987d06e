// Stand-in for the vendor's update server, which can't be had here. It answers the app's update
// check on this machine, at the host and port of the default setting URL (res/values/strings.xml).
// Run with the JDK alone: java stubs/UpdateServer.java <latest version>, e.g. 1.1
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {

	public static void main(String[] args) throws Exception {
		final String latest = args[0];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/update", exchange -> {
			// The app posts UA:-:<user name>:-:<device id>:-:<setting index>:-:<version>.
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String[] fields = body.split(":-:");
			String version = fields.length > 4 ? fields[4] : "";
			String answer = "UA:-:" + (compare(version, latest) < 0 ? "1" : "0");
			System.out.println(body + " -> " + answer);
			byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(reply);
			}
		});
		server.start();
		System.out.println("Update server on 127.0.0.1:8765, latest version " + latest);
	}

	// Compares dotted versions number by number; a missing or non-numeric part counts as 0.
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0)
				return d;
		}
		return 0;
	}

	static int part(String[] p, int i) {
		try {
			return i < p.length ? Integer.parseInt(p[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
