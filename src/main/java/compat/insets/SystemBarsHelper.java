/*
 * Static wrappers for API 30 calls on WindowInsetsController and EditorInfo, letting callers on
 * that level switch light system bar appearance on or off and set an editor's surrounding text.
 */
package compat.insets;

import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class SystemBarsHelper {
    @RequiresApi(30)
    public static void clearLightNavigationBars(@NonNull final WindowInsetsController controller) {
        // setSystemBarsAppearance changes only the bits named in the mask, so a value of 0 clears
        // the light flag and leaves other appearance bits untouched.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @RequiresApi(30)
    public static void setLightNavigationBars(@NonNull final WindowInsetsController controller) {
        // Passing the same constant as value and mask sets just that bit.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @RequiresApi(30)
    public static void setLightStatusBars(@NonNull final WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @RequiresApi(30)
    public static void clearLightStatusBars(@NonNull final WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @RequiresApi(30)
    public static void setSurroundingSubText(@NonNull final EditorInfo editorInfo, @NonNull final CharSequence text) {
        // Start index 0 tells the editor that the given text begins at the start of the field.
        editorInfo.setInitialSurroundingSubText(text, 0);
    }
}
