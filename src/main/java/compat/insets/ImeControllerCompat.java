/*
 * Shows the soft keyboard in a way that depends on the platform level, choosing one strategy at
 * construction and keeping it in impl. From API 30 it asks the window insets controller to show
 * the IME type, and falls back to the focus-based path when no controller is found. From API 20 it
 * finds a focused or text-editing view and posts a ShowSoftInputRunnable to it. Below that, show
 * does nothing.
 */
package compat.insets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class ImeControllerCompat {

    public final ImeBaseImpl impl;

    public ImeControllerCompat(@NonNull final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new ViewApi30Impl(view);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            impl = new ViewImpl(view);
        } else {
            impl = new ImeBaseImpl();
        }
    }

    @RequiresApi(30)
    @Deprecated
    public ImeControllerCompat(@NonNull final WindowInsetsController controller) {
        impl = new ViewApi30Impl(controller);
    }

    public static class ImeBaseImpl {
        public void show() {
        }
    }

    @RequiresApi(20)
    public static class ViewImpl extends ImeBaseImpl {
        @Nullable
        public final View view;

        public ViewImpl(@Nullable View view) {
            this.view = view;
        }

        @Override
        public void show() {
            if (view == null) {
                return;
            }
            View target;
            // An editor view, or one in layout preview, takes focus itself; otherwise whatever
            // already holds focus in the window is used.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                target = view;
            } else {
                target = view.getRootView().findFocus();
            }
            if (target == null) {
                // When nothing has focus, the content root is the last fallback.
                target = view.getRootView().findViewById(android.R.id.content);
            }
            // The request is posted only while the window has focus; otherwise show returns
            // without doing anything.
            if ((target != null) && target.hasWindowFocus()) {
                target.post(new ShowSoftInputRunnable(target));
            }
        }
    }

    @RequiresApi(30)
    public static final class ViewApi30Impl extends ViewImpl {
        @Nullable
        public View hostView;
        @Nullable
        public WindowInsetsController controller;

        public ViewApi30Impl(@NonNull View view) {
            super(view);
            this.hostView = view;
        }

        public ViewApi30Impl(@Nullable WindowInsetsController controller) {
            // With no view, the parent show returns at once, so a null controller here means
            // nothing is shown.
            super(null);
            this.controller = controller;
        }

        @Override
        public final void show() {
            View view = this.hostView;
            // Below API 33 the input method manager is queried once before showing.
            if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The result is not used.
                inputMethodManager.isActive();
            }

            WindowInsetsController controller = this.controller;
            // An instance built from a view has no stored controller, so one is fetched from the
            // view on each call; this can be null.
            if (controller == null && view != null) {
                controller = view.getWindowInsetsController();
            }

            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
            } else {
                super.show();
            }
        }
    }
}
