package com.fenbevan.billing.android.util;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class IabException extends Exception {
    /**
     * Carries the billing result. Its message becomes the exception message.
     */
    IabResult result;

    public IabException(IabResult r) {
	this(r, null);
    }

    public IabException(int response, String message) {
	this(new IabResult(response, message));
    }

    /**
     * r must not be null, because its message is read before the field is set.
     */
    public IabException(IabResult r, Exception cause) {
	super(r.getMessage(), cause);
	result = r;
    }

    public IabException(int response, String message, Exception cause) {
	this(new IabResult(response, message), cause);
    }

    /** Returns the underlying result object. */
    public IabResult getResult() {
	return result;
    }
}
