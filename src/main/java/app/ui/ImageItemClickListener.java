/*
 * Click listener bound to one grid cell and its Image. On a tap it starts ImageDetailActivity from
 * the cell view's context and passes the whole Image as the Serializable image extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.json.model.Image;

import com.ixvoro.wish.greetings.ui.ImageDetailActivity;

/**
 * Opens the tapped photo in the detail screen.
 */
public final class ImageItemClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final Image image;

    public ImageItemClickListener(RecyclerView.ViewHolder holder, Image image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, ImageDetailActivity.class);
        // ImageDetailActivityTest builds its intent with the same image key, so the two must stay
        // alike.
        intent.putExtra("image", image);
        context.startActivity(intent);
    }
}
