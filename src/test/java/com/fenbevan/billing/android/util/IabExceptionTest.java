package com.fenbevan.billing.android.util;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Checks that IabException keeps its message, wraps the code and message in an IabResult, and
 * keeps a given cause.
 */
public class IabExceptionTest {

    @Test
    public void carriesResultAndCause() {
        IabException e = new IabException(7, "Owned");
        assertEquals("Owned", e.getMessage());
        assertEquals(7, e.getResult().response);
        assertEquals("Owned", e.getResult().getMessage());

        Exception cause = new Exception();
        assertSame(cause, new IabException(6, "Error", cause).getCause());
    }
}
