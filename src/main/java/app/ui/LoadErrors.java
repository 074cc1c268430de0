package app.ui;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;

import com.ixvoro.wish.greetings.R;

import e.b.k.v;

/**
 * What a failed load does on every screen: hides its progress bar and tells the user.
 */
final class LoadErrors {
    static void show(Context context, ContentLoadingProgressBar progressBar, Throwable error) {
        progressBar.hide();
        g.b.e0.a.a(context, v.a(error) ? R.string.msg_connection_error : R.string.msg_please_try_again);
        error.printStackTrace();
    }
}
