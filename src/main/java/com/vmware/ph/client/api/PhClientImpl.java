/*
 * Sends health data and reads collector manifests over HTTP. sendPayload wraps a payload and its
 * collector's envelope in one JSON document with "envelope" and "payload" members, serializes it
 * with Gson on the caller's thread, and POSTs it to endpoint/send from a single-thread executor,
 * so sends run one at a time in submission order and report only through the returned Future.
 * getManifest GETs endpoint/manifest on the caller's thread. Both build their address with uri and
 * run through call, which turns transport failures and non-2xx answers into exceptions. close()
 * must come last, because it waits for queued sends.
 */
package com.vmware.ph.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vmware.ph.client.api.commondataformat.Payload;
import com.vmware.ph.client.api.commondataformat.PayloadBuilder;
import com.vmware.ph.client.api.commondataformat.PayloadEnvelope;
import com.vmware.ph.client.api.commondataformat.dimensions.Collector;
import com.vmware.ph.client.api.commondataformat.types.CdfAble;
import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;
import com.vmware.ph.client.api.exceptions.PhClientConnectionException;
import com.vmware.ph.client.api.exceptions.PhTransportException;
import com.vmware.ph.client.api.exceptions.SuperColliderException;
import com.vmware.ph.client.api.util.PhValidate;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * {@link PhClient} that sends data to the Product Health service over HTTP,
 * as JSON documents made with Gson.
 */
public class PhClientImpl implements PhClient {

   /**
    * Shared by all clients for the JSON serialization of envelopes and payloads.
    */
   private static final Gson GSON = new Gson();

   private final String endpoint;
   /**
    * May be null, and then every send must name its own collector or the envelope cannot be made.
    */
   private final Collector defaultCollector;
   private final HttpClient httpClient = HttpClient.newHttpClient();
   /**
    * One worker thread, so sends queue up and run strictly one after another; after close() shuts
    * it down, new submissions are rejected with RejectedExecutionException.
    */
   private final ExecutorService executor = Executors.newSingleThreadExecutor();

   /**
    * @param endpoint
    *        base URL of the Product Health service, such as
    *        {@code http://localhost:8080}
    * @param defaultCollector
    *        nullable, the collector used when none is given
    */
   public PhClientImpl(String endpoint, Collector defaultCollector) {
      PhValidate.notBlank(endpoint, "The endpoint must not be blank.");
      this.endpoint = endpoint;
      this.defaultCollector = defaultCollector;
   }

   @Override
   public String getManifest(String collectorId, String collectorInstanceId)
         throws PhClientConnectionException {
      // The instance id is optional and is left out of the query when null, but a blank one is
      // refused.
      PhValidate.notBlank(collectorId, "Please provide a non-blank collectorId.");
      if (collectorInstanceId != null) {
         PhValidate.notBlank(collectorInstanceId, "The collectorInstanceId must not be blank.");
      }
      // Runs synchronously on the caller's thread and returns the body of a 2xx answer.
      return call(HttpRequest.newBuilder(uri("/manifest", collectorId, collectorInstanceId)).build());
   }

   @Override
   public Future<?> sendPayload(Payload payload, Collector collector) {
      // A null collector falls back to the default; if that is null too, PayloadEnvelope throws
      // IllegalArgumentException here, before anything is queued.
      PayloadEnvelope envelope = new PayloadEnvelope(collector == null ? defaultCollector : collector);
      JsonObject document = new JsonObject();
      document.add("envelope", GSON.toJsonTree(envelope));
      document.add("payload", GSON.toJsonTree(payload));
      Collector sender = envelope.getCollector();
      HttpRequest request = HttpRequest
            .newBuilder(uri("/send", sender.getCollectorId(), sender.getCollectorInstanceId()))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(document))).build();
      // Failures inside call reach the caller only through the Future, wrapped in
      // ExecutionException by get().
      return executor.submit(() -> call(request));
   }

   @Override
   public void add(Collection<? extends CdfAble> cdfAbles) {
      PayloadBuilder builder = new PayloadBuilder();
      // Only Resource and FreeFormData are accepted; any other type throws before anything is
      // sent, so a mixed collection sends nothing at all.
      for (CdfAble cdfAble : cdfAbles) {
         if (cdfAble instanceof Resource resource) {
            builder.add(resource);
         } else if (cdfAble instanceof FreeFormData stream) {
            builder.add(stream);
         } else {
            throw new IllegalArgumentException(
                  "Only resources and free form data can be added, not " + cdfAble);
         }
      }
      // Sends with the default collector; the Future is not kept, so close() is the way to wait
      // for this send.
      sendPayload(builder.build());
   }

   @Override
   public void add(CdfAble... cdfAbles) {
      add(Arrays.asList(cdfAbles));
   }

   @Override
   public void close() {
      executor.shutdown();
      try {
         // Long.MAX_VALUE nanoseconds is about 292 years, so this waits for every queued send to
         // finish; an interrupt ends the wait early and restores the thread's flag.
         executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }

   private URI uri(String path, String collectorId, String collectorInstanceId) {
      // URLEncoder form-encodes, so a space becomes '+', and the collector id "other collector"
      // yields "?collectorId=other+collector".
      String query = "?collectorId=" + URLEncoder.encode(collectorId, StandardCharsets.UTF_8);
      if (collectorInstanceId != null) {
         query += "&collectorInstanceId="
               + URLEncoder.encode(collectorInstanceId, StandardCharsets.UTF_8);
      }
      return URI.create(endpoint + path + query);
   }

   private String call(HttpRequest request) throws PhClientConnectionException {
      HttpResponse<String> response;
      try {
         response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
      } catch (IOException e) {
         // An IOException, such as a refused connection, becomes PhTransportException, which
         // callers of sendPayload receive as the Future's failure cause.
         throw new PhTransportException("Could not reach " + request.uri(), e);
      } catch (InterruptedException e) {
         // The interrupt flag is restored before wrapping, so code further up still sees the
         // interrupt.
         Thread.currentThread().interrupt();
         throw new PhTransportException("Interrupted while calling " + request.uri(), e);
      }
      int status = response.statusCode();
      // Any status outside 200-299 throws; the last argument marks 5xx as retryable, so 503 is
      // retryable and 404 is not.
      if (status < 200 || status >= 300) {
         throw new SuperColliderException(request.method() + " " + request.uri() + " answered "
               + status + ": " + response.body(), status, status >= 500);
      }
      // For a 2xx answer the body is returned unchanged, which may be empty, as with a 201 that
      // has no body.
      return response.body();
   }
}
