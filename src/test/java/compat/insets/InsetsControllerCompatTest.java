/*
 * Robolectric tests for the compat insets classes on a plain activity. Older API levels are faked
 * by rewriting Build.VERSION.SDK_INT, and the @After method puts the real level back after every
 * test. Field initializers run for each test instance, so every test gets a fresh activity, window
 * and decor view. The tests cover light bar flags, window flags on older levels, when the soft
 * keyboard shows, and the initial text that SystemBarsHelper puts into an EditorInfo.
 */
package compat.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InsetsControllerCompatTest {

    private static final int LIGHT_FLAGS = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    private static final int LIGHT_APPEARANCE = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    /**
     * Read before any setSdk call, so restoreSdk can put back the runner's real level. Without
     * that, a faked level would carry into later tests.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private final ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    private final Window window = screen.get().getWindow();
    private final View decor = window.getDecorView();

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private void setSdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /**
     * Sets both bars to the same value, so each check covers status and navigation together.
     */
    private void setLightBars(InsetsControllerCompat.InsetsBaseImpl impl, boolean light) {
        impl.setLightStatusBars(light);
        impl.setLightNavigationBars(light);
    }

    /**
     * Added under android.R.id.content so the editor belongs to the window's hierarchy and can
     * take focus.
     */
    private EditText addEditor() {
        EditText editor = new EditText(screen.get());
        ((ViewGroup) decor.findViewById(android.R.id.content)).addView(editor);
        return editor;
    }

    /**
     * The looper is drained first because a show request can be posted through
     * ShowSoftInputRunnable rather than run at once.
     */
    private boolean keyboardShown() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen.get().getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    /**
     * window.getInsetsController() needs level 30, so this test keeps the runner's own level and
     * never calls setSdk.
     */
    @Test
    public void lightBarsFollowOnLevel30AndUp() {
        InsetsControllerCompat.InsetsBaseImpl impl = new InsetsControllerCompat(window, decor).impl;
        setLightBars(impl, true);
        // With both window and decor given, both the decor flags and the controller appearance
        // must turn light, then clear again.
        assertEquals(LIGHT_FLAGS, decor.getSystemUiVisibility() & LIGHT_FLAGS);
        assertEquals(LIGHT_APPEARANCE, window.getInsetsController().getSystemBarsAppearance() & LIGHT_APPEARANCE);
        setLightBars(impl, false);
        assertEquals(0, decor.getSystemUiVisibility() & LIGHT_FLAGS);
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & LIGHT_APPEARANCE);

        // Given only the controller, the appearance follows and the decor flags are left alone.
        InsetsControllerCompat.InsetsBaseImpl controllerOnly = new InsetsControllerCompat(window.getInsetsController()).impl;
        setLightBars(controllerOnly, true);
        assertEquals(LIGHT_APPEARANCE, window.getInsetsController().getSystemBarsAppearance() & LIGHT_APPEARANCE);
        assertEquals(0, decor.getSystemUiVisibility() & LIGHT_FLAGS);
        setLightBars(controllerOnly, false);
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & LIGHT_APPEARANCE);
    }

    @Test
    public void lightBarsSetWindowAndDecorFlagsOnLevels23To29() {
        // The translucent flags are added first so the test can see the level 29 path clear them
        // and set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        setSdk(29);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        InsetsControllerCompat.InsetsBaseImpl impl = new InsetsControllerCompat(window, decor).impl;
        setLightBars(impl, true);
        int windowFlags = window.getAttributes().flags;
        assertEquals(0, windowFlags & (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
        assertTrue((windowFlags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertEquals(LIGHT_FLAGS, decor.getSystemUiVisibility() & LIGHT_FLAGS);
        setLightBars(impl, false);
        assertEquals(0, decor.getSystemUiVisibility() & LIGHT_FLAGS);

        // Below 26 only the status bar turns light.
        setSdk(25);
        // A fresh impl is built after the level change rather than reusing the level 29 one.
        setLightBars(new InsetsControllerCompat(window, decor).impl, true);
        // The earlier false call left both bits clear, so this shows that the level 25 path never
        // sets the navigation bit.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & LIGHT_FLAGS);
    }

    @Test
    public void showAsksTheControllerForTheKeyboard() {
        // Window focus is given first, because the keyboard is only expected to show in a focused
        // window.
        screen.windowFocusChanged(true);
        new InsetsControllerCompat(window, decor).impl.show();
        assertTrue(keyboardShown());
    }

    @Test
    public void focusPathShowsTheKeyboardForTheFocusedEditorOnlyWithWindowFocus() {
        // At level 29 the focused editor is used: show() without window focus shows nothing, and
        // gaining focus later does not show the keyboard by itself.
        setSdk(29);
        EditText editor = addEditor();
        editor.requestFocus();
        InsetsControllerCompat.InsetsBaseImpl impl = new InsetsControllerCompat(window, decor).impl;

        screen.windowFocusChanged(false);
        impl.show();
        assertFalse(keyboardShown());

        screen.windowFocusChanged(true);
        assertFalse(keyboardShown());
        // Only a show() made while the window has focus brings the keyboard up, so a request made
        // without focus is dropped rather than kept.
        impl.show();
        assertTrue(keyboardShown());
    }

    @Test
    public void editorShowAsksForTheKeyboardWithFocus() {
        setSdk(29);
        EditText editor = addEditor();
        screen.windowFocusChanged(true);
        // Called on the editor itself with no prior requestFocus: the test expects show() to give
        // the editor focus and bring up the keyboard.
        new ImeControllerCompat(editor).impl.show();
        assertTrue(editor.isFocused());
        assertTrue(keyboardShown());
    }

    @Test
    public void surroundingSubTextBecomesTheInitialText() {
        EditorInfo editorInfo = new EditorInfo();
        // For example, with the cursor at 5 in "happy birthday" (14 chars), the text before is
        // chars 0 to 5, "happy", and the text after is chars 5 to 14, " birthday". Asking for 20
        // chars exceeds both lengths, so each side comes back whole.
        editorInfo.initialSelStart = 5;
        editorInfo.initialSelEnd = 5;
        SystemBarsHelper.setSurroundingSubText(editorInfo, "happy birthday");
        assertEquals("happy", editorInfo.getInitialTextBeforeCursor(20, 0).toString());
        assertEquals(" birthday", editorInfo.getInitialTextAfterCursor(20, 0).toString());
    }
}
