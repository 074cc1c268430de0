/*
 * Error path of the home screen's featured call. It hands the featured progress bar and the error
 * to LoadErrors, which hides the bar and picks the toast by the error's type.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;

import com.ixvoro.wish.greetings.ui.HomeActivity;

import io.reactivex.functions.Consumer;

public final class HomeErrorConsumer implements Consumer<Throwable> {
    private final HomeActivity activity;

    public HomeErrorConsumer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        ContentLoadingProgressBar progressBar =
                (ContentLoadingProgressBar) activity.findCachedViewById(ViewIds.progressBarFeatured);
        LoadErrors.show(activity, progressBar, error);
    }
}
