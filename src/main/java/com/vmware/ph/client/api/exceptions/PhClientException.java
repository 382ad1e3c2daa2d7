/*
 * Unchecked base exception for the client; each constructor hands its message, cause, or both
 * straight to RuntimeException.
 */
package com.vmware.ph.client.api.exceptions;

/**
 * Base PH-Client exception (for unchecked exceptions).
 */
public class PhClientException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PhClientException(final String exceptionMessage) {
		super(exceptionMessage);
	}

	public PhClientException(Throwable t) {
		super(t);
	}

	public PhClientException(String exceptionMessage, Throwable t) {
		super(exceptionMessage, t);
	}

}
