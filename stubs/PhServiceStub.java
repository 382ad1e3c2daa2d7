/*
 * A stand-in for the Product Health service, which can't be had here; not the real service.
 * POST /send keeps and prints each document sent to it; GET /manifest answers the file named
 * after the collectorId in a folder of manifests.
 * Start: java stubs/PhServiceStub.java PORT MANIFEST_FOLDER
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhServiceStub {

   /** The documents received by POST /send, in order. */
   public final List<String> documents = new CopyOnWriteArrayList<>();

   private final Path manifests;
   private final HttpServer server;

   public PhServiceStub(int port, Path manifests) throws IOException {
      this.manifests = manifests;
      this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
      server.createContext("/send", this::send);
      server.createContext("/manifest", this::manifest);
      server.start();
   }

   public static void main(String[] args) throws IOException {
      PhServiceStub stub = new PhServiceStub(Integer.parseInt(args[0]), Path.of(args[1]));
      System.out.println("Product Health service stand-in on http://localhost:" + stub.port());
   }

   public int port() {
      return server.getAddress().getPort();
   }

   public void stop() {
      server.stop(0);
   }

   private void send(HttpExchange exchange) throws IOException {
      String collectorId = query(exchange).get("collectorId");
      String document = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (collectorId == null || collectorId.isBlank() || document.isEmpty()) {
         answer(exchange, 400, "A collectorId and a document are required.");
         return;
      }
      documents.add(document);
      System.out.println("Document from collector " + collectorId + ": " + document);
      answer(exchange, 201, "");
   }

   private void manifest(HttpExchange exchange) throws IOException {
      String collectorId = query(exchange).get("collectorId");
      Path file = manifests.resolve(collectorId == null ? "" : collectorId + ".json");
      if (!Files.isRegularFile(file)) {
         answer(exchange, 404, "No manifest for collector " + collectorId);
         return;
      }
      answer(exchange, 200, Files.readString(file));
   }

   private static Map<String, String> query(HttpExchange exchange) {
      Map<String, String> parameters = new HashMap<>();
      String query = exchange.getRequestURI().getRawQuery();
      for (String pair : query == null ? new String[0] : query.split("&")) {
         String[] keyValue = pair.split("=", 2);
         parameters.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
               keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
      }
      return parameters;
   }

   private static void answer(HttpExchange exchange, int status, String body) throws IOException {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
   }
}
