/*
 * Wraps Toast.makeText with the short duration; message is a string resource id, not text.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {
    // Shows the string resource as a short toast.
    public static void show(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
