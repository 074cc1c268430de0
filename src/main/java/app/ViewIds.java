/*
 * Each field copies the generated R.id of the same name, so code in app.ui can name its views
 * without importing R. A view renamed or removed in a layout stops this class from compiling
 * rather than failing later at lookup.
 */
package app;

import com.ixvoro.wish.greetings.R;

/**
 * The view ids that the screens look up.
 */
public final class ViewIds {
    public static final int recyclerViewFeatured = R.id.recyclerViewFeatured;
    public static final int recyclerViewCategories = R.id.recyclerViewCategories;
    public static final int progressBarFeatured = R.id.progressBarFeatured;
    public static final int progressBarAll = R.id.progressBarAll;
    public static final int container = R.id.container;
    public static final int tvCategory = R.id.tvCategory;
    public static final int ivCategory = R.id.ivCategory;
    public static final int viewBack = R.id.viewBack;
    public static final int recyclerViewLanguages = R.id.recyclerViewLanguages;
    public static final int progressBarLanguages = R.id.progressBarLanguages;
    public static final int recyclerViewImages = R.id.recyclerViewImages;
    public static final int progressBarImages = R.id.progressBarImages;
    public static final int cbLanguage = R.id.cbLanguage;
    public static final int ivImage = R.id.ivImage;
}
