// Stand-in for the evaluation server that Evaluate.submit() posts to; not the real server.
// Keeps each JSON post sent to POST /api/posts, numbers it, prints it, and answers 201 Created.
// Start: java stubs/EvaluationServer.java [port]   (port 8080 when none is given, on loopback)

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EvaluationServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		List<String> posts = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/posts", exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				exchange.close();
				return;
			}
			String post = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			int id;
			synchronized (posts) {
				posts.add(post);
				id = posts.size();
			}
			System.out.println("Post " + id + ": " + post);
			byte[] answer = ("{\"id\":" + id + ",\"post\":" + post + "}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(201, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		System.out.println("Evaluation server stand-in listening on " + server.getAddress());
	}
}
