/*
 * Its argument is ignored, so T is free. The bar it shows is hidden again by ImagesConsumer on an
 * answer, or by LoadErrors on a failure.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;

import com.ixvoro.wish.greetings.ui.ImageListActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the grid's progress bar when a page of photos is asked for.
 */
public final class ImagesLoadingConsumer<T> implements Consumer<T> {
    private final ImageListActivity activity;

    public ImagesLoadingConsumer(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T subscription) {
        ((ContentLoadingProgressBar) activity.findCachedView(ViewIds.progressBarImages)).show();
    }
}
