/*
 * Shows a full-screen splash with a transparent status bar, then after one second opens
 * HomeActivity and finishes itself, so Back does not return here.
 */
package com.ixvoro.wish.greetings.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.ixvoro.wish.greetings.R;

import app.ui.base.BaseActivity;

public final class SplashActivity extends BaseActivity {
  /**
   * Static route to navigateToHome for callers that hold only the activity.
   */
  public static final void goHome(SplashActivity activity) {
    activity.navigateToHome();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only API 19 and 20 keep a translucent status bar; from API 21 the flag is cleared and the
    // bar is colored transparent instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
      setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    setContentView(R.layout.activity_splash);

    // The no-argument Handler uses the looper of the thread running onCreate, the main thread, so
    // navigation runs there after 1000 ms.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        navigateToHome();
      }
    }, 1000);
  }

  public final void navigateToHome() {
    Intent intent = new Intent(getActivity(), HomeActivity.class);
    startActivity(intent);
    finish();
  }
}
