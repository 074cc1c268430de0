/*
 * Shows a home screen with a horizontal list of featured categories and a three-column grid of all
 * categories, loaded page by page. onCreate sets up both RecyclerViews, asks once for the featured
 * categories and loads the first grid page. An endless scroll listener then raises currentPage and
 * calls loadCategories for each further page. Requests run on the IO scheduler and deliver on the
 * main thread, where featured results go to separate consumer classes and grid pages are parsed
 * and added to categoryAdapter.
 */
package com.ixvoro.wish.greetings.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.json.GsonProvider;
import app.json.model.Category;
import app.ui.CategoryListType;
import app.ui.HomeCategoriesConsumer;
import app.ui.HomeCategoryListener;
import app.ui.HomeErrorConsumer;
import app.ui.HomeShowProgressConsumer;
import app.ui.base.BaseActivity;
import app.util.Checks;
import app.util.Toasts;

import com.ixvoro.wish.greetings.R;
import com.ixvoro.wish.greetings.http.ApiClient;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import listkit.adapter.BaseListAdapter;
import listkit.adapter.BindableViewHolder;
import listkit.scroll.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeActivity extends BaseActivity {

    /**
     * Created on first use by findCachedViewById; maps each view id to the view found for it, null
     * included.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Both adapters start with empty lists; loadCategories hands each parsed grid page to
     * categoryAdapter.addList.
     */
    public FeaturedAdapter featuredAdapter = new FeaturedAdapter(new ArrayList<>());
    public CategoryAdapter categoryAdapter = new CategoryAdapter(new ArrayList<>());
    /**
     * Last category page loaded. It starts at 1, rises by one before each further load and falls
     * back by one when that load fails or brings nothing.
     */
    public int currentPage = 1;

    public static final AppCompatActivity activityOf(HomeActivity activity) {
        return activity.activity();
    }

    // Ask for confirmation before leaving the app
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to exit the app");
        // Yes forwards the press to the back dispatcher, which leaves the screen. Cancel uses the
        // shared do-nothing listener, so the dialog just closes.
        builder.setPositiveButton("Yes", (dialogInterface, which) -> getOnBackPressedDispatcher().onBackPressed());
        builder.setNegativeButton("Cancel", NoOpClickListener.INSTANCE);
        Dialog dialog = builder.create();
        // Not cancelable, so a back press or a touch outside does not dismiss it; only a button
        // closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Layout featured
        LinearLayoutManager layoutFeaturedManager = new LinearLayoutManager(activity(), RecyclerView.HORIZONTAL, false);
        RecyclerView recyclerViewFeatured = (RecyclerView) findCachedViewById(ViewIds.recyclerViewFeatured);
        recyclerViewFeatured.setLayoutManager(layoutFeaturedManager);
        // Divider orientation follows the featured manager, which is horizontal, so the 8dp
        // drawable spaces items side by side.
        DividerItemDecoration dividerH = new DividerItemDecoration(activity(), layoutFeaturedManager.getOrientation());
        dividerH.setDrawable(ContextCompat.getDrawable(activity(), R.drawable.divider_8dp));
        recyclerViewFeatured.addItemDecoration(dividerH);
        recyclerViewFeatured.setAdapter(featuredAdapter);

        // Layout category
        GridLayoutManager layoutCategoryManager = new GridLayoutManager(activity(), 3);
        RecyclerView recyclerViewCategories = (RecyclerView) findCachedViewById(ViewIds.recyclerViewCategories);
        recyclerViewCategories.setLayoutManager(layoutCategoryManager);
        // One divider per orientation, so grid cells get 8dp gaps both between columns and between
        // rows.
        DividerItemDecoration dividerH2 = new DividerItemDecoration(activity(), LinearLayout.HORIZONTAL);
        dividerH2.setDrawable(ContextCompat.getDrawable(activity(), R.drawable.divider_8dp));
        recyclerViewCategories.addItemDecoration(dividerH2);
        DividerItemDecoration dividerV = new DividerItemDecoration(activity(), LinearLayout.VERTICAL);
        dividerV.setDrawable(ContextCompat.getDrawable(activity(), R.drawable.divider_8dp));
        recyclerViewCategories.addItemDecoration(dividerV);
        recyclerViewCategories.setAdapter(categoryAdapter);
        // The listener's two arguments are ignored. The page is raised before loading, e.g. from 1
        // to 2, so loadCategories asks for page 2 and steps back to 1 if that load fails.
        Function2<Integer, Integer, Unit> loadMore = (unusedFirst, unusedSecond) -> {
            currentPage++;
            loadCategories();
            return Unit.INSTANCE;
        };
        recyclerViewCategories.addOnScrollListener(
                new EndlessScrollListener(layoutCategoryManager, loadMore));

        // call api
        ApiClient.INSTANCE
                .createApi(activity())
                .getFeaturedCategory()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new HomeShowProgressConsumer<>(this))
                .subscribe(
                        new HomeCategoriesConsumer(this),
                        new HomeErrorConsumer(this)
                );

        // Loads grid page 1, since currentPage still holds its initial value here.
        loadCategories();
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedViewById(int id) {
        // The map is made lazily. A null from findViewById is stored too, but get then returns
        // null again, so that id is looked up afresh on every call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final class FeaturedAdapter extends BaseListAdapter<Category> {
        public FeaturedAdapter(ArrayList<Category> list) {
            super(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category_featured, parent, false);
            return new FeaturedHolder(v);
        }

        public final class FeaturedHolder extends BindableViewHolder {
            public FeaturedHolder(View root) {
                super(root);
            }

            @Override
            public void bind(Object data) {
                // Color.parseColor throws IllegalArgumentException when the color code is not in a
                // form it accepts, such as #RRGGBB.
                Category item = (Category) data;
                ((TextView) itemView.findViewById(ViewIds.tvCategory)).setText(item.getTitle());
                ((LinearLayout) itemView.findViewById(ViewIds.container))
                        .setBackgroundColor(Color.parseColor(item.getColorCode()));
                // Picasso loads the image into the row asynchronously, with no callback for
                // success or failure.
                Picasso.get()
                        .load(item.getUrl())
                        .into((ImageView) itemView.findViewById(ViewIds.ivCategory), null);

                // A new listener with this holder and the bound item is set on every bind, so a
                // recycled row acts on its current category.
                itemView.getRootView().setOnClickListener(new HomeCategoryListener(this, item));
            }
        }
    }

    /**
     * Same binding as the featured row, but with the grid row layout.
     */
    public final class CategoryAdapter extends BaseListAdapter<Category> {
        public CategoryAdapter(ArrayList<Category> list) {
            super(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category_all, parent, false);
            return new CategoryHolder(v);
        }

        public final class CategoryHolder extends BindableViewHolder {
            public CategoryHolder(View root) {
                super(root);
            }

            @Override
            public void bind(Object data) {
                Category item = (Category) data;
                ((TextView) itemView.findViewById(ViewIds.tvCategory)).setText(item.getTitle());
                ((LinearLayout) itemView.findViewById(ViewIds.container))
                        .setBackgroundColor(Color.parseColor(item.getColorCode()));
                Picasso.get()
                        .load(item.getUrl())
                        .into((ImageView) itemView.findViewById(ViewIds.ivCategory), null);

                itemView.getRootView().setOnClickListener(new HomeCategoryListener(this, item));
            }
        }
    }

    /**
     * The Disposable from subscribe is not kept, hence the suppressed CheckResult lint. Each call
     * builds a new Api through createApi and asks for currentPage. The progress bar is shown on
     * subscribe and hidden in both the success and the error path.
     */
    @SuppressLint("CheckResult")
    public final void loadCategories() {
        ApiClient.INSTANCE
                .createApi(activity())
                .getCategory(currentPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable ->
                        ((ContentLoadingProgressBar) findCachedViewById(ViewIds.progressBarAll)).show())
                .subscribe(
                        response -> {
                            ((ContentLoadingProgressBar) findCachedViewById(ViewIds.progressBarAll)).hide();
                            // When success is false nothing is added, and currentPage goes back.
                            if (response.success) {
                                // data is parsed into an ArrayList of Category using the type held
                                // by CategoryListType, then handed to addList.
                                ArrayList<Category> categories = GsonProvider.createGson()
                                        .fromJson(response.data, new CategoryListType().type);
                                categoryAdapter.addList(categories);
                            } else {
                                currentPage--;
                            }
                        },
                        error -> {
                            ((ContentLoadingProgressBar) findCachedViewById(ViewIds.progressBarAll)).hide();
                            // Steps back so the next scroll asks for the same page again. If page
                            // 3 fails, currentPage returns to 2, and the next load raises it to 3.
                            currentPage--;

                            // isConnectionError selects the connection-error message or the generic
                            // retry message.
                            Toasts.show(this,
                                    Checks.isConnectionError(error) ? R.string.msg_connection_error : R.string.msg_please_try_again);
                            // The stack trace goes to standard error; the toast is the only notice
                            // the user sees.
                            error.printStackTrace();
                        }
                );
    }
}
