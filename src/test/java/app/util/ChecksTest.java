/*
 * Pins the rule LoadErrors relies on: IOException and its subclasses count as connection failures,
 * and other throwables do not.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class ChecksTest {
    @Test
    public void onlyIOExceptionsAreConnectionFailures() {
        assertTrue(Checks.isConnectionError(new IOException("No network connection")));
        assertTrue(Checks.isConnectionError(new SocketTimeoutException()));
        // A runtime error such as IllegalStateException gets the retry message instead.
        assertFalse(Checks.isConnectionError(new IllegalStateException()));
    }
}
