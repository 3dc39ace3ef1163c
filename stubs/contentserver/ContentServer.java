/*
 * Stand-in for DalreVio's content server, which can't be had here. It serves a catalogue folder
 * over HTTP with the JDK's own server: catalogue.txt holds a line "type thumbnail dateAdded
 * timesViewed" an item (type video or image, date as yyyy-mm-dd). get_newly_added_content lists
 * the items newest first, get_most_popular_content most viewed first, a line "type thumbnail"
 * each; any other path is a file of the folder, such as a thumbnail.
 * Start: java stubs/contentserver/ContentServer.java [folder] (stubs/sample by default).
 */
package contentserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class ContentServer {
	public static final int PORT = 8090;

	/** Starts serving folder on port; 0 takes a free one, which getAddress() tells. */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			File file = new File(folder, name);
			byte[] body = null;
			if (name.equals("get_newly_added_content") || name.equals("get_most_popular_content")) {
				List<String[]> items = new ArrayList<>();
				for (String line : Files.readAllLines(new File(folder, "catalogue.txt").toPath()))
					if (!line.isBlank())
						items.add(line.trim().split("\\s+"));
				Comparator<String[]> order = name.equals("get_newly_added_content")
						? Comparator.comparing(item -> item[2])
						: Comparator.comparingInt(item -> Integer.parseInt(item[3]));
				items.sort(order.reversed());
				StringBuilder list = new StringBuilder();
				for (String[] item : items)
					list.append(item[0]).append(' ').append(item[1]).append('\n');
				body = list.toString().getBytes(StandardCharsets.UTF_8);
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(new File(args.length > 0 ? args[0] : "stubs/sample"), PORT);
		System.out.println("Content server on http://localhost:" + PORT + "/");
	}
}
