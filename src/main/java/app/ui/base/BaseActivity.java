/*
 * activity(), getActivity() and context() each return this screen, typed for callers that want an
 * activity or a context.
 */
package app.ui.base;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of every screen: RxLifecycle binding plus the small helpers the screens call.
 */
public class BaseActivity extends RxAppCompatActivity {

    public AppCompatActivity activity() {
        return this;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public Context context() {
        return this;
    }

    // Sets or clears the given bits in the window's layout flags.
    public void setWindowFlag(int bits, boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: flags 0b0110 with bits 0b0010 stay 0b0110 when on and become 0b0100 when off;
        // other bits never change.
        if (on) {
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        // The changed params are handed back through setAttributes so the window applies them.
        window.setAttributes(params);
    }
}
