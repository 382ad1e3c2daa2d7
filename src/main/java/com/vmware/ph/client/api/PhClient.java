package com.vmware.ph.client.api;

import com.vmware.ph.client.api.commondataformat.Payload;
import com.vmware.ph.client.api.commondataformat.dimensions.Collector;
import com.vmware.ph.client.api.commondataformat.types.CdfAble;
import com.vmware.ph.client.api.exceptions.PhClientConnectionException;

import java.util.Collection;
import java.util.concurrent.Future;

/**
 * Sends data to the Product Health pipeline.
 */
public interface PhClient extends AutoCloseable {

   /**
    * Get the manifest for the given parameters.
    *
    * @param collectorId
    *        required non-{@code null}, non-blank
    * @param collectorInstanceId
    *        nullable, non-blank
    * @return the manifest as a string
    * @throws PhClientConnectionException
    *            if there is an error with the connection to the endpoint
    */
   String getManifest(String collectorId, String collectorInstanceId)
         throws PhClientConnectionException;

   /**
    * Sends the {@code payload} to the data acceptor endpoint using the
    * provided {@code collector} configuration.
    * <p>
    * If a {@code collector} configuration is not provided (i.e. {@code null} is
    * provided), the default collector configuration is used. The default
    * collector configuration is constructed based on the default resources
    * generated for the HAI instance. If more than 1 default resources exists
    * for the HAI instance, then the system has multiple resources and this API
    * will throw an exception.
    *
    * @param payload
    * @param collector
    *        nullable
    * @return a {@link Future} for the connection sending it
    */
   Future<?> sendPayload(Payload payload, Collector collector);

   /**
    * Sends the {@code payload} to the data acceptor end point using the default
    * collector configuration.
    *
    * The default collector configuration is constructed based on the default
    * resources generated for the HAI instance. If more than 1 default resources
    * exists for the HAI instance, then the system has multiple resources and
    * this API will throw an exception.
    *
    * @param payload
    * @return a {@link Future} for the connection sending it
    */
   default Future<?> sendPayload(Payload payload) {
      // Passing null selects the default collector configuration, which is built from the default
      // resources of the HAI instance. Per the contract above, the two-argument overload throws
      // when more than one default resource exists. That makes this shortcut usable only where
      // exactly one default resource is present. Callers on systems with several resources must
      // pass an explicit Collector instead.
      return sendPayload(payload, null);
   }

   /**
    * Sends data of two types.
    * <ul>
    * <li>Resources
    * <li>Free Form Data
    * </ul>
    * 
    * The default collector configuration is constructed based on the default
    * resources generated for the HAI instance. If more than 1 default resources
    * exists for the HAI instance, then the system has multiple resources and
    * this API will throw an exception.
    *
    * @param cdfAbles resources and free form data
    */
   void add(Collection<? extends CdfAble> cdfAbles);

   /**
    * Sends data of two types.
    * <ul>
    * <li>Resources
    * <li>Free Form Data
    * </ul>
    * 
    * The default collector configuration is constructed based on the default
    * resources generated for the HAI instance. If more than 1 default resources
    * exists for the HAI instance, then the system has multiple resources and
    * this API will throw an exception.
    *
    * @param cdfAbles resources and free form data
    */
   void add(CdfAble... cdfAbles);

   /**
    * In case the health data is being sent asynchronously, this call waits for
    * all the data to reach the server side.
    */
   @Override
   void close();
}
