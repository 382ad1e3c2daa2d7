/*
 * Tests PhClientImpl against a local PhServiceStub HTTP server that is started fresh for each test
 * on a free port. The server records every POSTed document in its documents list, so tests send,
 * wait, and then parse the single recorded JSON document to check envelope and payload fields.
 * Manifests are served from files under stubs/manifests. Teardown order matters: the client is
 * closed first, so queued sends finish before the server stops.
 */
package com.vmware.ph.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vmware.ph.client.api.commondataformat.Payload;
import com.vmware.ph.client.api.commondataformat.PayloadBuilder;
import com.vmware.ph.client.api.commondataformat.PayloadEnvelope;
import com.vmware.ph.client.api.commondataformat.dimensions.Collector;
import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;
import com.vmware.ph.client.api.exceptions.PhTransportException;
import com.vmware.ph.client.api.exceptions.SuperColliderException;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.PhServiceStub;

class PhClientImplTest {

   /**
    * Resolved against the working directory; the manifest test needs example.collector.json in
    * this folder.
    */
   private static final Path MANIFESTS = Path.of("stubs/manifests");
   private static final Collector DEFAULT = new Collector("example.collector", "i-1");

   private final Resource vm = new Resource("vm", "vm-1", "name", "web", "cpus", 2);
   private final FreeFormData cpu = new FreeFormData("cpu", "s-1",
         new AnyPrimitive[] { new AnyPrimitive(100L), new AnyPrimitive(12.5) });
   /**
    * One resource and one stream, so the sent payload has exactly one entry in both resources and
    * freeform.
    */
   private final Payload payload = new PayloadBuilder().add(vm).add(cpu).build();

   private PhServiceStub stub;
   private PhClient client;

   @BeforeEach
   void start() throws Exception {
      // Port 0 lets the system pick a free port, and stub.port() reports the one it took.
      stub = new PhServiceStub(0, MANIFESTS);
      client = new PhClientImpl("http://localhost:" + stub.port(), DEFAULT);
   }

   @AfterEach
   void stop() {
      client.close();
      stub.stop();
   }

   /**
    * Fails unless exactly one document arrived, then parses that document as a JSON object.
    */
   private JsonObject onlyDocument() {
      assertEquals(1, stub.documents.size());
      return JsonParser.parseString(stub.documents.get(0)).getAsJsonObject();
   }

   @Test
   void sendPayloadDeliversEnvelopeAndPayload() throws Exception {
      // Ids with spaces would make URI.create fail if they were not encoded; get() waits, so the
      // server holds the document before it is checked.
      client.sendPayload(payload, new Collector("other collector", "i 2")).get();

      JsonObject document = onlyDocument();
      JsonObject collector = document.getAsJsonObject("envelope").getAsJsonObject("collector");
      assertEquals("other collector", collector.get("collectorId").getAsString());
      assertEquals("i 2", collector.get("collectorInstanceId").getAsString());
      JsonObject sent = document.getAsJsonObject("payload");
      // Attributes keep constructor order, so index 1 is the "cpus" pair after "name"; each
      // AnyPrimitive appears as an object whose "value" field holds the number.
      JsonObject cpus = sent.getAsJsonArray("resources").get(0).getAsJsonObject()
            .getAsJsonArray("attributes").get(1).getAsJsonObject();
      assertEquals("cpus", cpus.get("key").getAsString());
      assertEquals(2, cpus.getAsJsonObject("value").get("value").getAsInt());
      // The path freeform[0].data[0][1] is the first stream, first row, second value, which is
      // 12.5.
      assertEquals(12.5, sent.getAsJsonArray("freeform").get(0).getAsJsonObject().getAsJsonArray("data")
            .get(0).getAsJsonArray().get(1).getAsJsonObject().get("value").getAsDouble());
   }

   @Test
   void sendPayloadWithoutCollectorUsesTheDefaultOne() throws Exception {
      client.sendPayload(payload).get();
      assertEquals("example.collector", onlyDocument().getAsJsonObject("envelope")
            .getAsJsonObject("collector").get("collectorId").getAsString());

      try (PhClient noDefault = new PhClientImpl("http://localhost:" + stub.port(), null)) {
         // With no default and no collector, the error comes from sendPayload itself, not through
         // the Future.
         assertThrows(IllegalArgumentException.class, () -> noDefault.sendPayload(payload));
      }
   }

   @Test
   void addSendsOneDocumentThatCloseWaitsFor() {
      // A PayloadEnvelope is CdfAble but is neither a resource nor a stream, so add refuses it.
      assertThrows(IllegalArgumentException.class, () -> client.add(new PayloadEnvelope(DEFAULT)));
      client.add(vm, cpu);
      // add returns no Future, so close(), which waits for queued sends, is what makes the
      // document arrive before the check; the second close in teardown then returns at once.
      client.close();

      JsonObject sent = onlyDocument().getAsJsonObject("payload");
      assertEquals("vm-1", sent.getAsJsonArray("resources").get(0).getAsJsonObject().get("id").getAsString());
      assertEquals("s-1", sent.getAsJsonArray("freeform").get(0).getAsJsonObject().get("id").getAsString());
   }

   @Test
   void getManifestAnswersTheCollectorsFile() throws Exception {
      // The answer must be the file's text unchanged.
      assertEquals(Files.readString(MANIFESTS.resolve("example.collector.json")),
            client.getManifest("example.collector", "i-1"));

      SuperColliderException unknown = assertThrows(SuperColliderException.class,
            () -> client.getManifest("unknown", null));
      assertEquals(404, unknown.getResponseCode());
      assertFalse(unknown.isRetryable());
      // A blank id is refused before any request is made.
      assertThrows(IllegalArgumentException.class, () -> client.getManifest(" ", null));
   }

   @Test
   void unreachableEndpointFailsTheFutureWithTransportException() throws Exception {
      int port;
      // Opening and closing a socket on port 0 gives a port with no listener, so connecting to it
      // is refused.
      try (ServerSocket socket = new ServerSocket(0)) {
         port = socket.getLocalPort();
      }
      try (PhClient unreachable = new PhClientImpl("http://localhost:" + port, DEFAULT)) {
         // The transport error reaches the caller only as the cause of the ExecutionException
         // thrown by get().
         ExecutionException failure = assertThrows(ExecutionException.class,
               () -> unreachable.sendPayload(payload).get());
         assertInstanceOf(PhTransportException.class, failure.getCause());
         assertTrue(((PhTransportException) failure.getCause()).isRetryable());
      }
   }
}
