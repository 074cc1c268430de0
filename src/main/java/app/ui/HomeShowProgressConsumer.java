/*
 * Its argument is ignored, so T can be anything. ContentLoadingProgressBar.show may hold the bar
 * back for a short delay, and a hide() before then keeps it from appearing at all.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;

import com.ixvoro.wish.greetings.ui.HomeActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the featured row's progress bar when its call starts.
 */
public final class HomeShowProgressConsumer<T> implements Consumer<T> {
    private final HomeActivity activity;

    public HomeShowProgressConsumer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T subscription) {
        ((ContentLoadingProgressBar) activity.findCachedViewById(ViewIds.progressBarFeatured)).show();
    }
}
