/*
 * Handles an answer to the featured call. The featured progress bar is hidden first, whatever the
 * answer says. Only when success is true is data parsed as a list of Category and appended to the
 * featured adapter, so rows already shown stay.
 */
package app.ui;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ViewIds;
import app.json.GsonProvider;
import app.json.model.ApiResponse;
import app.json.model.Category;

import com.ixvoro.wish.greetings.ui.HomeActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Appends the latest categories to the featured row.
 */
public final class HomeCategoriesConsumer implements Consumer<ApiResponse> {
    private final HomeActivity activity;

    public HomeCategoriesConsumer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiResponse response) {
        ((ContentLoadingProgressBar) activity.findCachedViewById(ViewIds.progressBarFeatured)).hide();
        // An answer with success false leaves the row as it was, with the bar hidden and no
        // message.
        if (response.success) {
            ArrayList<Category> categories = GsonProvider.createGson()
                    .fromJson(response.data, new CategoryListType().type);
            activity.featuredAdapter.addList(categories);
        }
    }
}
