package compat.insets;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by ImeControllerCompat to show the soft keyboard for a view once the view's queue runs it.
 */
public final class ShowSoftInputRunnable implements Runnable {

    public final View view;

    public ShowSoftInputRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Flag 0 asks for a plain show, neither implicit nor forced.
        view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 0);
    }
}
