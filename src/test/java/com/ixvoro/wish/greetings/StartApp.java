/*
 * Runs the app's opening path in one test. AppHost is started, the splash's one-second delay is
 * run off on the main looper, and the Intent the splash started is used to build HomeActivity, so
 * home gets whatever extras the splash set. The test then waits until both the featured and
 * category adapters hold at least one item and prints their titles.
 */
package com.ixvoro.wish.greetings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.json.model.Category;

import com.ixvoro.wish.greetings.ui.HomeActivity;
import com.ixvoro.wish.greetings.ui.SplashActivity;

import java.time.Duration;
import java.util.StringJoiner;

import listkit.adapter.BaseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the content API's stand-in and prints what the home
 * screen shows: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        AppHost.runUntil(() -> home.featuredAdapter.getItemCount() > 0 && home.categoryAdapter.getItemCount() > 0);

        System.out.println("Featured: " + titles(home.featuredAdapter));
        System.out.println("Categories: " + titles(home.categoryAdapter));
    }

    /**
     * Joins the adapter's titles in order, separated by commas. An empty adapter gives an empty
     * string.
     */
    private static String titles(BaseListAdapter<Category> adapter) {
        StringJoiner titles = new StringJoiner(", ");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles.toString();
    }
}
