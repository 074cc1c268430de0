/*
 * Dialog button listener that does nothing, shared through one INSTANCE; the dialog still closes
 * on its own.
 */
package com.ixvoro.wish.greetings.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
