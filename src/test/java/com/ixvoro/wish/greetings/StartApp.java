package com.ixvoro.wish.greetings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.json.model.Category;

import com.ixvoro.wish.greetings.ui.HomeActivity;
import com.ixvoro.wish.greetings.ui.SplashActivity;

import java.time.Duration;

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

        StringBuilder shown = new StringBuilder("Featured:");
        for (int i = 0; i < home.featuredAdapter.getItemCount(); i++) {
            shown.append(i == 0 ? " " : ", ").append(home.featuredAdapter.getItem(i).getTitle());
        }
        shown.append("\nCategories:");
        for (int i = 0; i < home.categoryAdapter.getItemCount(); i++) {
            Category category = home.categoryAdapter.getItem(i);
            shown.append(i == 0 ? " " : ", ").append(category.getTitle());
        }
        System.out.println(shown);
    }
}
