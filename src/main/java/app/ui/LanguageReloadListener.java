/*
 * Reaches the screen's adapters and page only through ImageListActivity's static accessors.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.wish.greetings.ui.ImageListActivity;

/**
 * Makes the tapped language the chosen one and reloads the photos from page 1 in that language.
 */
public final class LanguageReloadListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;

    public LanguageReloadListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder's view context must be the ImageListActivity itself; any other context makes
        // this cast throw.
        ImageListActivity activity = (ImageListActivity) holder.itemView.getContext();
        ImageListActivity.LanguageAdapter languages = ImageListActivity.languageAdapterOf(activity);
        // getAdapterPosition is -1 while the row is not bound, which SelectableListAdapter reads
        // as no selection.
        languages.selectedPosition = holder.getAdapterPosition();
        languages.notifyDataSetChanged();
        // Page 1 is set and the grid emptied before loadPhotos, so the new language's photos
        // replace the old ones instead of being appended after them.
        ImageListActivity.setPage(activity, 1);
        ImageListActivity.imageAdapterOf(activity).clear();
        ImageListActivity.loadPhotos(activity);
    }
}
