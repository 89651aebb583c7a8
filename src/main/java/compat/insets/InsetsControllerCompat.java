/*
 * Controls system bar appearance and keyboard visibility for a window across platform levels,
 * picking one implementation at construction and exposing it through impl. API 30 and up drives a
 * WindowInsetsController and also mirrors light-bar choices into the older decor view flags. API
 * 26 adds light navigation bars on top of API 23's light status bars, and API 23 extends the API
 * 20 show logic. Older levels get a base whose methods do nothing. Keyboard showing goes to an
 * ImeControllerCompat built from the same view, so show on every level except the base asks that
 * helper for the IME.
 */
package compat.insets;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class InsetsControllerCompat {

    public final InsetsBaseImpl impl;

    /**
     * Creates a {@link InsetsControllerCompat} for the given window. The view is used to show
     * the soft keyboard.
     *
     * @param window The {@link Window} that contains the given view.
     * @param view   The view used to show the soft keyboard.
     */
    public InsetsControllerCompat(@NonNull final Window window, @NonNull final View view) {
        // The IME helper is built from the view regardless of which bar implementation is picked
        // below.
        ImeControllerCompat imeController = new ImeControllerCompat(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new ApiR30Impl(window, imeController);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = new ApiO26Impl(window, imeController);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new ApiM23Impl(window, imeController);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            impl = new Api20Impl(window, imeController);
        } else {
            impl = new InsetsBaseImpl();
        }
    }

    @RequiresApi(30)
    @Deprecated
    public InsetsControllerCompat(@NonNull final WindowInsetsController controller) {
        // Built from a controller only, the implementation has no window, so light-bar changes
        // reach only the insets controller.
        impl = new ApiR30Impl(controller, new ImeControllerCompat(controller));
    }

    public static class InsetsBaseImpl {
        public void setLightNavigationBars(boolean lightNavigationBars) {
        }

        public void setLightStatusBars(boolean lightStatusBars) {
        }

        public void show() {
        }
    }

    @RequiresApi(30)
    public static final class ApiR30Impl extends InsetsBaseImpl {
        @NonNull
        public final WindowInsetsController controller;
        /**
         * Null when constructed from a controller alone; the light-bar setters then skip the decor
         * view flags.
         */
        public Window window;
        @NonNull
        public final ImeControllerCompat helper;

        public ApiR30Impl(@NonNull Window window, @NonNull ImeControllerCompat helper) {
            // The final fields are assigned through the delegated constructor first; the window is
            // stored afterwards because that constructor takes no window.
            this(window.getInsetsController(), helper);
            this.window = window;
        }

        public ApiR30Impl(@NonNull WindowInsetsController controller, @NonNull ImeControllerCompat helper) {
            this.controller = controller;
            this.helper = helper;
        }

        @Override
        public final void show() {
            this.helper.impl.show();
            // An empty type mask is passed to the controller here; the keyboard request is made by
            // the helper call above.
            this.controller.show(0);
        }

        @Override
        public final void setLightNavigationBars(boolean lightNavigationBars) {
            // Both the decor view flag and the controller appearance are updated, so the two stay
            // in agreement.
            if (lightNavigationBars) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                SystemBarsHelper.setLightNavigationBars(controller);
            } else {
                if (window != null) {
                    View decorView = window.getDecorView();
                    // ANDing with the inverted flag clears only the light-navigation bit and keeps
                    // every other visibility flag.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                SystemBarsHelper.clearLightNavigationBars(controller);
            }
        }

        @Override
        public final void setLightStatusBars(boolean lightStatusBars) {
            if (lightStatusBars) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                SystemBarsHelper.setLightStatusBars(controller);
            } else {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                SystemBarsHelper.clearLightStatusBars(controller);
            }
        }
    }

    public static class Api20Impl extends InsetsBaseImpl {

        public final Window window;
        public final ImeControllerCompat helper;

        public Api20Impl(@NonNull final Window window, @NonNull ImeControllerCompat helper) {
            this.window = window;
            this.helper = helper;
        }

        @Override
        public final void show() {
            // Shifts i through the single bits 1, 2, 4 up to 256, nine values in all, and acts on
            // each bit present in the requested mask.
            for (int i = 1; i <= 256; i <<= 1) {
                // 8 is the IME type; only that bit is requested
                if ((8 & i) != 0) {
                    if (i == 1) {
                        clearSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else if (i == 2) {
                        clearSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    } else if (i == 8) {
                        helper.impl.show();
                    }
                }
            }
        }

        @SuppressWarnings("deprecation")
        public final void clearSystemUiFlag(int flags) {
            View decorView = window.getDecorView();
            // Clears only the given bits: with flags 4, a visibility of 5 becomes 1.
            decorView.setSystemUiVisibility(~flags & decorView.getSystemUiVisibility());
        }
    }

    @RequiresApi(23)
    public static class ApiM23Impl extends Api20Impl {

        public ApiM23Impl(@NonNull final Window window, @NonNull ImeControllerCompat helper) {
            super(window, helper);
        }

        @Override
        public final void setLightStatusBars(final boolean lightStatusBars) {
            // A light status bar only takes effect when the window draws its own bar backgrounds
            // and the bar is not translucent, so both window flags are set before the light bit.
            if (lightStatusBars) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                @SuppressWarnings("deprecation")
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorView.getSystemUiVisibility());
            } else {
                // Turning the light bar off only clears the bit; the window flags changed when it
                // was enabled stay as they are.
                super.clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @RequiresApi(26)
    public static final class ApiO26Impl extends ApiM23Impl {
        public ApiO26Impl(@NonNull final Window window, @NonNull ImeControllerCompat helper) {
            super(window, helper);
        }

        @Override
        public final void setLightNavigationBars(boolean lightNavigationBars) {
            // Same window-flag requirements as the status bar path, applied to the navigation bar.
            if (lightNavigationBars) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                @SuppressWarnings("deprecation")
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | decorView.getSystemUiVisibility());
            } else {
                // Disabling only clears the light-navigation bit and leaves the window flags
                // unchanged.
                super.clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }
}
