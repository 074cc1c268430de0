package com.ixvoro.wish.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.json.model.Image;

import com.ixvoro.wish.greetings.ui.DownloadCompleteActivity;
import com.ixvoro.wish.greetings.ui.HomeActivity;
import com.ixvoro.wish.greetings.ui.ImageDetailActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    /**
     * The one permission both flows ask for. It is granted through the shadow and passed as the
     * permissions of every delivered result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String url;

    @Before
    public void startHost() throws Exception {
        url = AppHost.start().baseUrl() + "img/c62828.png";
        // Every test gets new app folders while statics live on: drop FileProvider's cached roots,
        // as a new process would.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    // Opens the detail screen and waits until its image has loaded over the placeholder.
    private ImageDetailActivity open() throws InterruptedException {
        Image image = new Image();
        image.url = url;
        // The category text is what the screen shows in tv_categ_title.
        image.category = "Birthday";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("image", image);
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        ImageView shown = activity.findViewById(R.id.ivImage);
        // Needing both a BitmapDrawable and a 32 pixel width, the check passes only once the
        // fetched bitmap is shown, within AppHost's 15 second limit.
        AppHost.runUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 32);
        return activity;
    }

    private static void grantStorage() {
        // Grants on the application, so checkSelfPermission passes for the activity too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static void assertSharedWishPng(ImageDetailActivity activity) {
        // The share goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image via", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The content URI comes from the provider authority and its cache root, and names the file
        // wish.png written to the external cache.
        assertEquals("content://com.ixvoro.wish.greetings.provider/cache/wish.png", send.getData().toString());
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant flag the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A non-empty file shows the image was written before it was shared.
        assertTrue(new File(activity.getExternalCacheDir(), "wish.png").length() > 0);
    }

    // Presses Settings in the permission dialog.
    private static ShadowActivity.IntentForResult openSettings(ImageDetailActivity activity) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The start may come on a later looper pass, so the test polls for it.
        AppHost.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Popped so that a later getNextStartedActivity, such as the chooser check after the
        // return, reads the next intent instead of this one.
        shadowOf(activity).getNextStartedActivity(); // the same intent, among all that were started
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static File downloaded() {
        // Where a download is expected to land: a Wish folder at the root of external storage.
        return new File(Environment.getExternalStorageDirectory(), "Wish/c62828.png");
    }

    @Test
    public void showsTheImageAndItsCategoryAndBackFinishes() throws Exception {
        ImageDetailActivity activity = open();
        assertEquals("Birthday", ((TextView) activity.findViewById(R.id.tv_categ_title)).getText().toString());
        // The back view finishes the screen.
        activity.findViewById(R.id.viewBack).performClick();
        AppHost.runUntil(activity::isFinishing);
    }

    @Test
    public void shareWithPermissionSendsTheShownImageThroughTheFileProvider() throws Exception {
        grantStorage();
        ImageDetailActivity activity = open();
        // With the permission already granted, the share runs at once with no request.
        activity.findViewById(R.id.btnShare).performClick();
        assertSharedWishPng(activity);
    }

    @Test
    public void longPressWithoutPermissionAsksWith311AndSharesOnceGranted() throws Exception {
        ImageDetailActivity activity = open();
        activity.findViewById(R.id.ivImage).performLongClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 311 is the share request's code.
        assertEquals(311, request.requestCode);
        // Robolectric records a permission request as a started activity with this action, so the
        // test pops it before the chooser check.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // Granting before delivering the result keeps the shadow's permission state in line with
        // the reported grant.
        grantStorage();
        activity.onRequestPermissionsResult(311, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSharedWishPng(activity);
    }

    @Test
    public void downloadWithoutPermissionAsksWith310ThenSavesAndOpensDownloadComplete() throws Exception {
        ImageDetailActivity activity = open();
        activity.findViewById(R.id.btnDownload).performClick();
        // 310 is the download request's code, and nothing is written before the grant.
        assertEquals(310, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(downloaded().exists());

        grantStorage();
        activity.onRequestPermissionsResult(310, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(downloaded().length() > 0);
        // The saved path is passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(downloaded().toString()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadCompleteActivity.class.getName(), next.getComponent().getClassName());
        // DownloadCompleteActivity receives the image URL under downloadedImage.
        assertEquals(url, next.getStringExtra("downloadedImage"));
    }

    @Test
    public void downloadThatCannotBeWrittenSaysSoAndOpensNothing() throws Exception {
        grantStorage();
        ImageDetailActivity activity = open();
        // A file stands where the Wish folder goes.
        downloaded().getParentFile().getParentFile().mkdirs();
        assertTrue(downloaded().getParentFile().createNewFile());
        activity.findViewById(R.id.btnDownload).performClick();
        // A single toast with the retry message, and no screen is started.
        AppHost.runUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.msg_please_try_again),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void deniedDownloadOffersSettingsAndChecksAgainOnReturn() throws Exception {
        ImageDetailActivity activity = open();
        // The result is delivered directly, as after a request the user refused.
        activity.onRequestPermissionsResult(310, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is permission_is_required formatted with Storage.
        assertEquals(activity.getString(R.string.permission_is_required, "Storage"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancel closes the dialog without starting anything.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.runUntil(() -> !dialog.isShowing());

        // A second denial shows the dialog again, and this time it is left through Settings.
        activity.onRequestPermissionsResult(310, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = openSettings(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.ixvoro.wish.greetings"), settings.intent.getData());
        // The settings page is started for result with the download's code, so the return knows
        // which action to resume.
        assertEquals(310, settings.requestCode);

        // The test returns RESULT_CANCELED both times, so what happens rests on the permission's
        // state, not on the result code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Nothing in this test called requestPermissions before, so this recorded request shows
        // that the return from settings asked again while still denied.
        assertEquals(310, shadowOf(activity).getLastRequestedPermission().requestCode);
        grantStorage();
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Once granted, the next return downloads the file.
        assertTrue(downloaded().length() > 0);
    }

    @Test
    public void returnFromSettingsResumesSharingOnceGranted() throws Exception {
        ImageDetailActivity activity = open();
        // Here the first denial goes straight to Settings, carrying the share's code 311.
        activity.onRequestPermissionsResult(311, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = openSettings(activity);
        assertEquals(311, settings.requestCode);

        grantStorage();
        // Returning with the permission granted resumes the share, so the chooser is the next
        // started intent.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertSharedWishPng(activity);
    }

    @Test
    public void downloadCompletePostsTheNotificationAndGoesHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadCompleteActivity.class)
                .putExtra("downloadedImage", url);
        // Built directly with the URL as if a download had finished, without going through one.
        DownloadCompleteActivity activity = Robolectric.buildActivity(DownloadCompleteActivity.class, intent).setup().get();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // setup() has already posted the notification; the first one posted is read.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The channel id and texts are the ones the notification is expected to carry.
        assertEquals("wish_karo", notification.getChannelId());
        assertEquals("Wish Karo", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Explore more categories..", notification.extras.getString(Notification.EXTRA_TEXT));
        PendingIntent tap = notification.contentIntent;
        // The tap's PendingIntent leads to HomeActivity, carrying the image URL as imageurl.
        Intent home = shadowOf(tap).getSavedIntents()[0];
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(url, home.getStringExtra("imageurl"));

        // The button starts HomeActivity; the back view then finishes this screen.
        activity.findViewById(R.id.btnGoToHome).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.viewBack).performClick();
        AppHost.runUntil(activity::isFinishing);
    }
}
