/*
 * Drives ImageListActivity under Robolectric, opened for a category with id 1, and checks the
 * languages row, the photo grid, paging on scroll, filtering by language, opening a photo's
 * detail, the back view and two failure toasts. AppHost is started before every test. open()
 * builds the activity, and tests that need photos first wait for the nine-item first page through
 * openWithPhotos. Loading is asynchronous, so every wait is a condition handed to AppHost.runUntil
 * rather than a fixed pause. From the assertions, the category has twelve photos: nine on page one
 * and three on page two.
 */
package com.ixvoro.wish.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.json.model.Category;
import app.json.model.Image;

import com.ixvoro.wish.greetings.ui.ImageDetailActivity;
import com.ixvoro.wish.greetings.ui.ImageListActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {
    @Before
    public void startHost() throws Exception {
        AppHost.start();
    }

    private static ImageListActivity open() {
        // Only the id is set, so the "Birthday" name asserted on photos later comes from the
        // loaded data, not from this object.
        Category birthday = new Category();
        birthday.id = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra("category", birthday);
        // setup() takes the activity through create, start and resume, and returns before any
        // network answer arrives.
        return Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
    }

    private static ImageListActivity openWithPhotos() throws InterruptedException {
        ImageListActivity activity = open();
        AppHost.runUntil(() -> activity.imageAdapter.getItemCount() == 9);
        return activity;
    }

    /**
     * A view holder exists only once the RecyclerView has laid out that position, so the lookup is
     * awaited before it is read again. Callers cast the itemView to CheckBox or ImageView, which
     * relies on those widgets being the item layouts' roots.
     */
    private static View row(ImageListActivity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void languagesLoadThenThePhotosOfAnyLanguage() throws Exception {
        ImageListActivity activity = openWithPhotos();
        assertEquals(3, activity.languageAdapter.getItemCount());
        // -1 means no language is selected, yet photos have already loaded.
        assertEquals(-1, activity.languageAdapter.getSelectedPosition());
        CheckBox english = (CheckBox) row(activity, R.id.recyclerViewLanguages, 0);
        assertEquals("English", english.getText().toString());
        assertFalse(english.isChecked());
        // Unchecked rows use colorPrimary text, and the checked row uses white, as asserted after
        // a click below.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), english.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLanguages).getVisibility());
    }

    @Test
    public void photosOfTheCategoryLoadThroughPicasso() throws Exception {
        ImageListActivity activity = openWithPhotos();
        for (int i = 0; i < 9; i++) {
            assertEquals("Birthday", activity.imageAdapter.getItem(i).category);
        }
        ImageView cell = (ImageView) row(activity, R.id.recyclerViewImages, 0);
        // The cell may first hold another drawable or none, so the test waits until a bitmap of
        // the expected width has been set.
        AppHost.runUntil(() -> cell.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() == 200);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarImages).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilThereIsNone() throws Exception {
        ImageListActivity activity = openWithPhotos();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewImages);
        // Reaching position 8, the last of the nine, asks for page 2, which adds three photos: 9 +
        // 3 = 12.
        grid.scrollToPosition(8);
        AppHost.runUntil(() -> activity.imageAdapter.getItemCount() == 12);
        assertEquals(2, activity.page);

        grid.scrollToPosition(11);
        // Laying out the grid makes the scroll at 11 reach the listener now, so page has already
        // moved to 3 before any answer comes back.
        AppHost.layOut(grid);
        assertEquals(3, activity.page);
        // Page 3 brings nothing: the count stays at 12 and page falls back to 2, so an empty page
        // undoes its own increment.
        AppHost.runFor(1000);
        assertEquals(12, activity.imageAdapter.getItemCount());
        assertEquals(2, activity.page);
    }

    @Test
    public void choosingALanguageReloadsPageOneInThatLanguage() throws Exception {
        ImageListActivity activity = openWithPhotos();
        ((RecyclerView) activity.findViewById(R.id.recyclerViewImages)).scrollToPosition(8);
        AppHost.runUntil(() -> activity.imageAdapter.getItemCount() == 12);

        // Selecting the first language resets page to 1. The count then drops from 12 to 6, so the
        // old list is replaced rather than appended to.
        row(activity, R.id.recyclerViewLanguages, 0).performClick();
        assertEquals(0, activity.languageAdapter.getSelectedPosition());
        assertEquals(1, activity.page);
        AppHost.runUntil(() -> activity.imageAdapter.getItemCount() == 6);
        CheckBox english = (CheckBox) row(activity, R.id.recyclerViewLanguages, 0);
        assertTrue(english.isChecked());
        assertEquals(ContextCompat.getColor(activity, R.color.md_white_1000), english.getCurrentTextColor());
        // Only the chosen row is checked.
        assertFalse(((CheckBox) row(activity, R.id.recyclerViewLanguages, 1)).isChecked());
    }

    @Test
    public void tappingAPhotoOpensItsDetail() throws Exception {
        ImageListActivity activity = openWithPhotos();
        row(activity, R.id.recyclerViewImages, 2).performClick();
        // getNextStartedActivity gives the Intent the activity passed to startActivity. The Image
        // travels as a Serializable extra under "image", and it is matched to the tapped cell by
        // url.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.imageAdapter.getItem(2).url, ((Image) opened.getSerializableExtra("image")).url);
    }

    @Test
    public void backViewFinishes() throws Exception {
        ImageListActivity activity = open();
        activity.findViewById(R.id.viewBack).performClick();
        // Finishing is awaited because it may not be flagged at the moment of the click.
        AppHost.runUntil(activity::isFinishing);
    }

    @Test
    public void noNetworkForLanguagesShowsTheConnectionMessage() throws Exception {
        // Disconnecting before open makes the first request, for languages, fail, which gives
        // exactly one toast.
        AppHost.disconnect();
        ImageListActivity activity = open();
        AppHost.runUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.msg_connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLanguages).getVisibility());
    }

    @Test
    public void serverErrorForPhotosShowsTheRetryMessage() throws Exception {
        // MockWebServer answers queued responses in request order, so this relies on languages
        // being requested before photos: languages get one English entry and photos get a 500.
        MockWebServer server = AppHost.serve(
                new MockResponse().setBody("{\"success\":true,\"data\":[{\"id\":1,\"name\":\"English\"}]}"),
                new MockResponse().setResponseCode(500));
        try {
            ImageListActivity activity = open();
            AppHost.runUntil(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(1, activity.languageAdapter.getItemCount());
            assertEquals(activity.getString(R.string.msg_please_try_again), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.progressBarImages).getVisibility());
            // A failed first page leaves page at 0, where a successful one would leave it at 1.
            assertEquals(0, activity.page);
        } finally {
            // Shut down in finally so the server is released even when an assertion fails.
            server.shutdown();
        }
    }
}
