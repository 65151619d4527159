// Stand-in for the server that receives the app's feedback form. It listens on localhost at the
// port and path of the string resource sourceUrl, decodes each windows-1251 form posted there,
// prints its name, email and question, and answers 200. Run it with: java stubs/FeedbackServer.java

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
		server.createContext("/feedback", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1").split("&")) {
				String[] field = pair.split("=", 2);
				form.put(URLDecoder.decode(field[0], "windows-1251"), field.length > 1 ? URLDecoder.decode(field[1], "windows-1251") : "");
			}
			System.out.println("feedback=" + form.get("feedback") + " name: " + form.get("name")
					+ ", email: " + form.get("email") + ", question: " + form.get("question"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Feedback receiver on http://localhost:18080/feedback");
	}
}
