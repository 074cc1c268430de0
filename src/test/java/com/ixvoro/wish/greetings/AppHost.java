/*
 * Tests call start before each test, then drive the app only through these static helpers. All of
 * them act on the shared main looper, the api.base.url property and Robolectric's connectivity
 * shadow.
 */
package com.ixvoro.wish.greetings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import apistub.ContentApiStandIn;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part that Robolectric leaves out: the content API's stand-in, the setting that points
 * the app at it, Picasso's provider, and a main looper that runs until an awaited state holds.
 */
public final class AppHost {
    /**
     * Started once and kept for the whole run, since a static outlives each test.
     */
    private static ContentApiStandIn server;

    public static ContentApiStandIn start() throws Exception {
        if (server == null) {
            server = ContentApiStandIn.start();
        }
        // Set on every call, so a test that moved the property with serve leaves no trace once the
        // next test starts.
        System.setProperty("api.base.url", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixvoro.wish.greetings.com.squareup.picasso");
        return server;
    }

    // Points the app at a server that gives these answers in turn.
    public static MockWebServer serve(MockResponse... answers) throws Exception {
        // Each queued answer serves one request, in order; the caller must shut the server down.
        MockWebServer answering = new MockWebServer();
        for (MockResponse answer : answers) {
            answering.enqueue(answer);
        }
        answering.start();
        System.setProperty("api.base.url", answering.url("/").toString());
        return answering;
    }

    public static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ContextInterceptor fails every call with an IOException.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    // Lays the view out now, so that its scroll listeners run before any answer can arrive.
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static void runFor(long millis) throws InterruptedException {
        // Runs the looper for at least millis of real time, whatever the app does meanwhile.
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 seconds of real time with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each pass, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // idleFor moves the main looper's clock on by 50 ms and runs what falls due. The real
            // sleep lets network and Rx threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
