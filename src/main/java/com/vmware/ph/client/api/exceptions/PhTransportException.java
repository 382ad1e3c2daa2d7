package com.vmware.ph.client.api.exceptions;

/**
 * Indicates that there was a problem with the transport. This exception is
 * not transport-specific.
 */
public class PhTransportException extends PhClientConnectionException {

   private static final long serialVersionUID = 1L;

   /**
    * Inherits isRetryable, so it is always reported as retryable.
    */
   public PhTransportException(String message) {
      super(message);
   }

   public PhTransportException(String message, Exception e) {
      super(message, e);
   }
}
