package com.fenbevan.billing.android.util;

/**
 * Result of an in-app billing operation: a response code and a message.
 */
public class IabResult {
    /**
     * Package-private with no getter, so only same-package code reads the code.
     */
    int response;
    String message;

    public IabResult(int response, String message) {
	this.response = response;
	this.message = message;
    }

    public String getMessage() {
	return message;
    }
}
