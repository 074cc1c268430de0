/*
 * Shows a row of languages above a two-column grid of images for one category, both filled from
 * the API. onCreate reads the category from the launching intent, wires both lists with spacing,
 * and requests the language list. Images come through loadPhotos, which builds its query from the
 * selected language, the category and the current page. An endless scroll listener raises page and
 * calls loadPhotos again when the grid reaches its end. Both requests run on the io scheduler,
 * deliver on the main thread and are bound to the activity lifecycle; the static helpers give
 * outside classes access to the activity, the page and the adapters.
 */
package com.ixvoro.wish.greetings.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.wish.greetings.http.ApiClient;

import app.ViewIds;
import app.json.model.Category;
import app.json.model.Image;
import app.json.model.Language;
import app.ui.ImageItemClickListener;
import app.ui.ImagesConsumer;
import app.ui.ImagesErrorConsumer;
import app.ui.ImagesLoadingConsumer;
import app.ui.LanguageLoadingConsumer;
import app.ui.LanguageReloadListener;
import app.ui.LanguagesConsumer;
import app.ui.LanguagesErrorConsumer;
import app.ui.base.BaseActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import listkit.adapter.BaseListAdapter;
import listkit.adapter.BindableViewHolder;
import listkit.adapter.SelectableListAdapter;
import listkit.scroll.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import me.himanshusoni.aspectratioview.AspectRatioImageView;

public final class ImageListActivity extends BaseActivity {
	/**
	 * Created lazily by findCachedView and null until the first lookup.
	 */
	public HashMap<Integer, View> viewCache;
	/**
	 * Read from the launching intent in onCreate; it stays null if the extra is absent, and
	 * loadPhotos then sends the text null as the category id.
	 */
	public Category category;
	public LanguageAdapter languageAdapter;
	public ImageAdapter imageAdapter;
	/**
	 * Starts at 1. The scroll listener raises it before each further request, so each request asks
	 * for the page after the last one loaded. A page that fails or brings nothing lowers it again.
	 */
	public int page;

	public ImageListActivity() {
		this.page = 1;
		// Both adapters start empty and exist before onCreate, so they can be attached to their
		// lists at once and filled later.
		this.languageAdapter = new LanguageAdapter(new ArrayList<>());
		this.imageAdapter = new ImageAdapter(new ArrayList<>());
	}

	public static final void loadPhotos(ImageListActivity activity) {
		LanguageAdapter adapter = activity.languageAdapter;
		// -1 means no language is chosen.
		int selected = adapter.selectedPosition;
		Language language = selected != -1 ? adapter.getItem(selected) : null;
		// The ternary yields an Integer, so String.valueOf takes the Object overload: a missing
		// language gives the text "null", and a language with id 7 gives "7".
		String languageId = String.valueOf(language != null ? Integer.valueOf(language.id) : null);
		Category category = activity.category;
		String categoryId = String.valueOf(category != null ? Integer.valueOf(category.id) : null);
		// bindToLifecycle ties the subscription to this activity. The loading consumer runs on
		// subscribe, before any result or error arrives.
		ApiClient.INSTANCE.createApi(activity.getActivity()).getPhotos(languageId, categoryId, activity.page).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new ImagesLoadingConsumer<>(activity)).subscribe(new ImagesConsumer(activity), new ImagesErrorConsumer(activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.ixvoro.wish.greetings.R.layout.activity_image_list);
		((LinearLayout)this.findCachedView(ViewIds.viewBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ImageListActivity.this.onBackPressed();
			}
		});
		Intent intent = this.getIntent();
		this.category = (Category)intent.getSerializableExtra("category");
		// Horizontal and reversed, so the first language is laid out from the end edge rather than
		// the start.
		LinearLayoutManager manager = new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, true);
		RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerViewLanguages);
		recyclerView.setLayoutManager(manager);
		DividerItemDecoration di = new DividerItemDecoration(this.getActivity(), manager.getOrientation());
		Drawable drawable = ContextCompat.getDrawable(this.getActivity(), com.ixvoro.wish.greetings.R.drawable.divider_8dp);
		di.setDrawable(drawable);
		recyclerView.addItemDecoration(di);
		recyclerView.setAdapter(this.languageAdapter);
		// Two columns; the same manager is handed to the endless scroll listener below.
		GridLayoutManager imgManager = new GridLayoutManager(this.getActivity(), 2);
		RecyclerView imagesView = (RecyclerView)this.findCachedView(ViewIds.recyclerViewImages);
		imagesView.setLayoutManager(imgManager);
		// The horizontal divider gives gaps between columns and the vertical one gaps between rows.
		// Both are needed for spacing on every side of grid cells.
		DividerItemDecoration divider = new DividerItemDecoration(this.getActivity(), DividerItemDecoration.HORIZONTAL);
		Drawable dividerDrawable = ContextCompat.getDrawable(this.getActivity(), com.ixvoro.wish.greetings.R.drawable.divider_8dp);
		divider.setDrawable(dividerDrawable);
		imagesView.addItemDecoration(divider);
		divider = new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL);
		dividerDrawable = ContextCompat.getDrawable(this.getActivity(), com.ixvoro.wish.greetings.R.drawable.divider_8dp);
		divider.setDrawable(dividerDrawable);
		imagesView.addItemDecoration(divider);
		// Moves to the next page and loads it when the list scrolls to its end.
		final class LoadNextPage extends Lambda implements Function2 {
			/**
			 * Arity 2 matches Function2; the listener's two int arguments are not used.
			 */
			LoadNextPage() {
				super(2);
			}

			@Override
			public Object invoke(Object first, Object second) {
				// Unboxes the Numbers passed through the generic interface and forwards them to
				// the int overload.
				return this.invoke(((Number)first).intValue(), ((Number)second).intValue());
			}

			public final Object invoke(int first, int second) {
				// The page must be raised first, because loadPhotos reads page when it builds the
				// request.
				ImageListActivity.setPage(ImageListActivity.this, ImageListActivity.this.page + 1);
				ImageListActivity.loadPhotos(ImageListActivity.this);
				return Unit.INSTANCE;
			}
		}
		LoadNextPage loadNextPage = new LoadNextPage();
		imagesView.addOnScrollListener(new EndlessScrollListener(imgManager, loadNextPage));
		imagesView.setAdapter(this.imageAdapter);
		// Only languages are requested here; within this file, images are requested only through
		// loadPhotos.
		ApiClient.INSTANCE.createApi(this.getActivity()).getLanguage().compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LanguageLoadingConsumer<>(this)).subscribe(new LanguagesConsumer(this), new LanguagesErrorConsumer(this));
	}

	/**
	 * These static accessors let code outside the activity reach its context, its page and its
	 * adapters.
	 */
	public static final AppCompatActivity activityOf(ImageListActivity activity) {
		return activity.getActivity();
	}

	public static final void setPage(ImageListActivity activity, int page) {
		activity.page = page;
	}

	public static final ImageAdapter imageAdapterOf(ImageListActivity activity) {
		return activity.imageAdapter;
	}

	public static final LanguageAdapter languageAdapterOf(ImageListActivity activity) {
		return activity.languageAdapter;
	}

	/**
	 * Looks a view up once and then reuses it. A missing id is stored as null, which the next call
	 * treats as a miss, so that view is searched for again on every call.
	 */
	public View findCachedView(int viewId) {
		if(this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}

		View view = this.viewCache.get(viewId);
		if(view == null) {
			view = this.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

	public final class LanguageAdapter extends SelectableListAdapter<Language> {
		public LanguageAdapter(ArrayList<Language> list) {
			super(list);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
			View v = LayoutInflater.from(parent.getContext()).inflate(com.ixvoro.wish.greetings.R.layout.row_language, parent, false);
			return new ImageListActivity.LanguageAdapter.LanguageViewHolder(v);
		}

		public final class LanguageViewHolder extends BindableViewHolder {
			public LanguageViewHolder(View root) {
				super(root);
			}

			@Override
			public void bind(Object item) {
				Language language = (Language)item;
				CheckBox checkBox = this.itemView.findViewById(ViewIds.cbLanguage);
				checkBox.setText(language.name);
				// A row counts as selected when getAdapterPosition() equals the adapter's selected
				// position. It is then checked with white text, and other rows get the primary color.
				checkBox.setChecked(ImageListActivity.LanguageAdapter.this.getSelectedPosition() == this.getAdapterPosition());
				if(ImageListActivity.LanguageAdapter.this.getSelectedPosition() == this.getAdapterPosition()) {
					checkBox.setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.ixvoro.wish.greetings.R.color.md_white_1000));
				} else {
					checkBox.setTextColor(ContextCompat.getColor(this.itemView.getContext(), com.ixvoro.wish.greetings.R.color.colorPrimary));
				}

				// Each bind sets a new listener that holds this holder, so a recycled row does not
				// keep the listener from its previous item.
				this.itemView.getRootView().setOnClickListener(new LanguageReloadListener(this));
			}
		}
	}

	public final class ImageAdapter extends BaseListAdapter<Image> {
		public ImageAdapter(ArrayList<Image> list) {
			super(list);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
			View v = LayoutInflater.from(parent.getContext()).inflate(com.ixvoro.wish.greetings.R.layout.row_image, parent, false);
			return new ImageadapterViewHolder(v);
		}

		public final class ImageadapterViewHolder extends BindableViewHolder {
			public ImageadapterViewHolder(View root) {
				super(root);
			}

			@Override
			public void bind(Object item) {
				Image image = (Image)item;
				// Picasso loads the url asynchronously, scales the bitmap to 200 by 200 pixels and
				// shows the placeholder until it arrives; the null callback means there is no
				// success or error hook.
				RequestCreator request = Picasso.get().load(image.url);
				request.resize(200, 200);
				request.placeholder(com.ixvoro.wish.greetings.R.drawable.placeholder);
				AspectRatioImageView imageView = this.itemView.findViewById(ViewIds.ivImage);
				request.into(imageView, null);
				// The click listener gets both the holder and this row's image.
				this.itemView.getRootView().setOnClickListener(new ImageItemClickListener(this, image));
			}
		}
	}
}
