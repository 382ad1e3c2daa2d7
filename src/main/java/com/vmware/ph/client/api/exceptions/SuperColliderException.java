/*
 * Connection exception carrying a response code and a retry flag, both fixed at construction.
 */
package com.vmware.ph.client.api.exceptions;

public class SuperColliderException extends PhClientConnectionException {

   private static final long serialVersionUID = 1L;

   private final int responseCode;
   private final boolean isRetryable;

   public SuperColliderException(String message, int responseCode,
                                 boolean isRetryable) {
      super(message);
      this.responseCode = responseCode;
      this.isRetryable = isRetryable;
   }

   public int getResponseCode() {
      return responseCode;
   }

   /**
    * Returns the constructor's flag rather than the inherited true, so an instance can report
    * itself not retryable.
    */
   @Override
   public boolean isRetryable() {
      return isRetryable;
   }
}
