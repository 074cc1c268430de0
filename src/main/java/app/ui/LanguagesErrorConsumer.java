/*
 * Error path of the languages call. It only hands the language bar and the error to LoadErrors, so
 * unlike LanguagesConsumer it never goes on to loadPhotos.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;

import com.ixvoro.wish.greetings.ui.ImageListActivity;

import io.reactivex.functions.Consumer;

public final class LanguagesErrorConsumer implements Consumer<Throwable> {
    private final ImageListActivity activity;

    public LanguagesErrorConsumer(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        ContentLoadingProgressBar progressBar =
                (ContentLoadingProgressBar) activity.findCachedView(ViewIds.progressBarLanguages);
        LoadErrors.show(activity, progressBar, error);
    }
}
