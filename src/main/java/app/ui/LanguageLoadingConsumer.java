/*
 * Its argument is ignored, so T is free. The language bar it shows is hidden again by
 * LanguagesConsumer on an answer, or by LoadErrors through LanguagesErrorConsumer on a failure.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;

import com.ixvoro.wish.greetings.ui.ImageListActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the language row's progress bar when its call starts.
 */
public final class LanguageLoadingConsumer<T> implements Consumer<T> {
    private final ImageListActivity activity;

    public LanguageLoadingConsumer(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T subscription) {
        ((ContentLoadingProgressBar) activity.findCachedView(ViewIds.progressBarLanguages)).show();
    }
}
