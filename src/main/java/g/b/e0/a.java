package g.b.e0;

import android.content.Context;
import android.widget.Toast;

public final class a {
    // Shows the string resource as a short toast.
    public static void a(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
