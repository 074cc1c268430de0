/*
 * Static checks that keep no state.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * Checks that the screens share: connection failures and storage permission.
 */
public final class Checks {
    // True when the error is a connection failure.
    public static boolean isConnectionError(Throwable error) {
        // Any IOException subclass counts, such as SocketTimeoutException in ChecksTest or
        // ContextInterceptor's no-network failure. Other errors, runtime ones included, do not.
        return error instanceof IOException;
    }

    // True when every permission named is granted.
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array has nothing to fail, so it
        // gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // True when the permission is among the results and was granted.
    public static boolean isGranted(Context context, String[] permissions, int[] grantResults, String permission) {
        // Walks both arrays only up to the shorter one's length, and the first entry naming the
        // permission decides. A permission absent from the results, as with the empty arrays of an
        // interrupted request, gives false.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(permission)) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
