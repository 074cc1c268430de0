package com.ixvoro.wish.greetings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ContentApiStandIn;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The host's part that Robolectric leaves out: the content API's stand-in, the setting that points
 * the app at it, Picasso's provider, and a main looper that runs until an awaited state holds.
 */
public final class AppHost {
    private static ContentApiStandIn server;

    public static ContentApiStandIn start() throws Exception {
        if (server == null) {
            server = ContentApiStandIn.start();
        }
        System.setProperty("api.base.url", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixvoro.wish.greetings.com.squareup.picasso");
        return server;
    }

    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
