package com.vmware.ph.client.api.exceptions;

/**
 * Indicates that there was a problem with the transport. This is the base
 * class for connection-related exceptions; retryable by default.
 */
public abstract class PhClientConnectionException extends Exception {

   private static final long serialVersionUID = 1L;

   public PhClientConnectionException(String message) {
      super(message);
   }

   public PhClientConnectionException(Exception e) {
      super(e);
   }

   public PhClientConnectionException(String message, Exception e) {
      super(message, e);
   }

   /**
    * Every subclass counts as retryable unless it overrides this. SuperColliderException does so
    * with a per-instance flag.
    */
   public boolean isRetryable() {
      return true;
   }
}
