/*
 * Shared by the three error consumers, each passing its own screen's progress bar.
 */
package app.ui;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ixvoro.wish.greetings.R;

import app.util.Checks;
import app.util.Toasts;

/**
 * What a failed load does on every screen: hides its progress bar and tells the user.
 */
final class LoadErrors {
    static void show(Context context, ContentLoadingProgressBar progressBar, Throwable error) {
        progressBar.hide();
        // An IOException, including ContextInterceptor's no-network failure, gets the connection
        // message. Anything else gets the retry message, which is what HomeActivityTest expects
        // for an HTTP 500 answer.
        Toasts.show(context, Checks.isConnectionError(error) ? R.string.msg_connection_error : R.string.msg_please_try_again);
        error.printStackTrace();
    }
}
