/*
 * Error path of the photos call. page goes back by one before LoadErrors hides the grid's bar and
 * shows the toast, the same step ImagesConsumer takes when an answer has success false.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;

import com.ixvoro.wish.greetings.ui.ImageListActivity;

import io.reactivex.functions.Consumer;

public final class ImagesErrorConsumer implements Consumer<Throwable> {
    private final ImageListActivity activity;

    public ImagesErrorConsumer(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        ContentLoadingProgressBar progressBar =
                (ContentLoadingProgressBar) activity.findCachedView(ViewIds.progressBarImages);
        ImageListActivity.setPage(activity, activity.page - 1);
        LoadErrors.show(activity, progressBar, error);
    }
}
