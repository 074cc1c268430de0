package e.b.k;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class vTest {
    @Test
    public void onlyIOExceptionsAreConnectionFailures() {
        assertTrue(v.a(new IOException("No network connection")));
        assertTrue(v.a(new SocketTimeoutException()));
        assertFalse(v.a(new IllegalStateException()));
    }
}
