// Stand-in for the site's register_device.php (it can't be had here): keeps the registered
// device ids and answers {"status": "success"} or {"status": "failure"} for each form it gets.
package sampleapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RegisterDeviceServer {

	public final Set<String> devices = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	public RegisterDeviceServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/register_device.php", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2)
				form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		String id = form.get("device_id");
		boolean done = false;
		if (id != null && !id.isEmpty()) {
			if ("register_device".equals(form.get("action"))) {
				devices.add(id);
				done = true;
			} else if ("unregister_device".equals(form.get("action")))
				done = devices.remove(id);
		}
		byte[] body = ("{\"status\": \"" + (done ? "success" : "failure") + "\"}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
