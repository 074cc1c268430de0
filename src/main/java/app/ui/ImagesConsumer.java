/*
 * Handles an answer to the photos call on the image list screen. The grid's progress bar is hidden
 * first. A successful answer is parsed as a list of Image and appended to the image adapter. An
 * answer with success false moves page back by one, as ImagesErrorConsumer does for a failed call.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;
import app.json.GsonProvider;
import app.json.model.ApiResponse;
import app.json.model.Image;

import com.google.gson.reflect.TypeToken;
import com.ixvoro.wish.greetings.ui.ImageListActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Appends a page of photos to the grid.
 */
public final class ImagesConsumer implements Consumer<ApiResponse> {
    private final ImageListActivity activity;

    public ImagesConsumer(ImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse response) {
        ((ContentLoadingProgressBar) activity.findCachedView(ViewIds.progressBarImages)).hide();
        if (response.success) {
            ArrayList<Image> images = GsonProvider.createGson()
                    .fromJson(response.data, new TypeToken<ArrayList<Image>>() {}.getType());
            ImageListActivity.imageAdapterOf(activity).addList(images);
        } else {
            // Example: page 3 becomes 2, so the page counter no longer counts the refused page.
            ImageListActivity.setPage(activity, activity.page - 1);
        }
    }
}
