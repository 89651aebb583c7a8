package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted by ImeControllerCompat to show the soft keyboard for a view once the view's queue runs it.
 */
public final class i_2 implements Runnable {

    public final View view;

    public i_2(int kind, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 0);
    }
}
