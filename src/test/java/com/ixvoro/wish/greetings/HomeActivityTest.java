package com.ixvoro.wish.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.json.model.Category;

import com.ixvoro.wish.greetings.ui.HomeActivity;
import com.ixvoro.wish.greetings.ui.ImageListActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void startHost() throws Exception {
        AppHost.start();
    }

    private static HomeActivity openHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both adapters must hold items, so the featured call and the grid's first page have both
        // been answered.
        AppHost.runUntil(() -> home.featuredAdapter.getItemCount() > 0 && home.categoryAdapter.getItemCount() > 0);
        return home;
    }

    private static RecyclerView list(HomeActivity home, int id) {
        return home.findViewById(id);
    }

    @Test
    public void featuredRowShowsTheLatestCategoriesWithTitleColourAndImage() throws Exception {
        HomeActivity home = openHome();
        assertEquals(5, home.featuredAdapter.getItemCount());
        assertEquals("Get Well Soon", home.featuredAdapter.getItem(0).getTitle());
        assertEquals(View.GONE, home.findViewById(R.id.progressBarFeatured).getVisibility());

        RecyclerView featured = list(home, R.id.recyclerViewFeatured);
        // The row image loads asynchronously, so the test waits for a drawable before reading the
        // row.
        AppHost.runUntil(() -> featured.getChildCount() > 0
                && ((ImageView) featured.getChildAt(0).findViewById(R.id.ivCategory)).getDrawable() != null);
        View row = featured.getChildAt(0);
        assertEquals("Get Well Soon", ((TextView) row.findViewById(R.id.tvCategory)).getText().toString());
        // Expects the first featured category's colour code as the container's ColorDrawable
        // colour.
        assertEquals(Color.parseColor("#0277BD"),
                ((ColorDrawable) row.findViewById(R.id.container).getBackground()).getColor());
    }

    @Test
    public void gridAppendsTheNextPageWhenScrolledToItsEndAndNothingPastTheLast() throws Exception {
        HomeActivity home = openHome();
        assertEquals(9, home.categoryAdapter.getItemCount());
        assertEquals(1, home.currentPage);

        RecyclerView grid = list(home, R.id.recyclerViewCategories);
        // Showing position 8, the last of nine, triggers the grid's load-more, which brings page
        // two.
        grid.scrollToPosition(8);
        AppHost.runUntil(() -> home.categoryAdapter.getItemCount() == 12);
        assertEquals("Get Well Soon", home.categoryAdapter.getItem(11).getTitle());

        grid.scrollToPosition(11);
        // Laid out at once so the load-more fires before any answer can arrive, which is why
        // currentPage already reads 3.
        AppHost.layOut(grid);
        assertEquals(3, home.currentPage);
        // Page three brings nothing, so after a second the count stays 12 and currentPage is back
        // at 2.
        AppHost.runFor(1000);
        assertEquals(12, home.categoryAdapter.getItemCount());
        assertEquals(2, home.currentPage);
    }

    @Test
    public void tappingAFeaturedRowOrAGridCellOpensThatCategory() throws Exception {
        HomeActivity home = openHome();
        RecyclerView featured = list(home, R.id.recyclerViewFeatured);
        RecyclerView grid = list(home, R.id.recyclerViewCategories);
        // Waits for two grid cells because the second tap uses the cell at index 1.
        AppHost.runUntil(() -> featured.getChildCount() > 0 && grid.getChildCount() > 1);

        featured.getChildAt(0).performClick();
        // getNextStartedActivity pops intents in order, so each tap's intent is read once.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Get Well Soon", ((Category) opened.getSerializableExtra("category")).getTitle());

        grid.getChildAt(1).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        // The second grid cell holds the category with id 2.
        assertEquals(2, ((Category) opened.getSerializableExtra("category")).id);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        HomeActivity home = openHome();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and keeps the screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.runUntil(() -> !dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button finishes the screen.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(home::isFinishing);
    }

    @Test
    public void noNetworkShowsTheConnectionMessage() throws Exception {
        // Must run before the activity is built, so its very first calls fail.
        AppHost.disconnect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two toasts, one for each failing call on start; the latest carries the connection
        // message.
        AppHost.runUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(home.getString(R.string.msg_connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.progressBarFeatured).getVisibility());
    }

    @Test
    public void serverErrorShowsTheRetryMessage() throws Exception {
        // One 500 answer for each of the two calls the screen makes on start.
        MockWebServer server = AppHost.serve(new MockResponse().setResponseCode(500),
                new MockResponse().setResponseCode(500));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            AppHost.runUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(home.getString(R.string.msg_please_try_again), ShadowToast.getTextOfLatestToast());
            // currentPage ends at 0, one below the 1 that a successful first page leaves in the
            // grid test.
            assertEquals(0, home.currentPage);
        } finally {
            server.shutdown();
        }
    }
}
