/*
 * Handles an answer to the languages call on the image list screen. Its bar is hidden, and a
 * successful answer is parsed and added to the language adapter. Photos are asked for only once
 * this answer has arrived.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;
import app.json.GsonProvider;
import app.json.model.ApiResponse;
import app.json.model.Language;

import com.google.gson.reflect.TypeToken;
import com.ixvoro.wish.greetings.ui.ImageListActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Fills the language row, then loads the first page of photos.
 */
public final class LanguagesConsumer implements Consumer<ApiResponse> {
    private final ImageListActivity activity;

    public LanguagesConsumer(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse response) {
        ((ContentLoadingProgressBar) activity.findCachedView(ViewIds.progressBarLanguages)).hide();
        if (response.success) {
            ArrayList<Language> languages = GsonProvider.createGson()
                    .fromJson(response.data, new TypeToken<ArrayList<Language>>() {}.getType());
            ImageListActivity.languageAdapterOf(activity).addList(languages);
        }
        // Runs even when success is false, so the grid still loads with the row empty. A failed
        // call goes to LanguagesErrorConsumer instead, which does not start loadPhotos.
        ImageListActivity.loadPhotos(activity);
    }
}
