/*
 * Click listener bound to one row and its Category. On a tap it starts ImageListActivity from the
 * row view's context and passes the whole Category as the Serializable category extra, which
 * HomeActivityTest reads back.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.json.model.Category;

import com.ixvoro.wish.greetings.ui.ImageListActivity;

/**
 * Opens the tapped category's images.
 */
public final class HomeCategoryListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final Category category;

    public HomeCategoryListener(RecyclerView.ViewHolder holder, Category category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }
}
