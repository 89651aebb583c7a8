/*
 * Robolectric tests for the launcher screen. Ad tests call NativeAd.serve before launching,
 * because loadAd in onCreate takes the served ad at call time and clears it. A test that serves
 * nothing therefore gets NO_FILL. The tests then read the ad's inflated views without idling the
 * looper, so they rely on setup() running the posted load. answerExitDialog is static and
 * package-visible, so the picker test reuses it for its own back button.
 */
package com.d.apps.studio.happybirthday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Happybirthday_Viewpager_Main_ActivityTest {

    private static Happybirthday_Viewpager_Main_Activity launch() {
        return Robolectric.buildActivity(Happybirthday_Viewpager_Main_Activity.class).setup().get();
    }

    private static View adView(Activity activity) {
        ViewGroup adLayout = activity.findViewById(R.id.native_ad_layout);
        // Exactly one child is required: either none or a second inflated ad view fails here.
        assertEquals(1, adLayout.getChildCount());
        return adLayout.getChildAt(0);
    }

    private static String text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    /** Presses back on the launched activity and answers its exit dialog with the given button. */
    static void answerExitDialog(Activity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        boolean[] cancelled = {false};
        // A cancel listener tells a cancel apart from a plain dismiss. Only the negative button is
        // expected to cancel.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.getButton(button).performClick();
        // Button clicks dismiss the dialog through a posted message, so the looper is drained
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // For example, BUTTON_NEGATIVE expects cancelled true and the activity not finishing.
        // BUTTON_POSITIVE expects no cancel and isFinishing true.
        assertEquals(button == DialogInterface.BUTTON_NEGATIVE, cancelled[0]);
        assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
    }

    @Test
    public void opensWithLightBarsAndTheServedAd() {
        // Served before launch, because the load takes the served ad only when it is called and
        // uses it once.
        NativeAd.serve("Party Shop", "Balloons for every age", "12 friends like this", "Sponsored", "Shop now");
        Happybirthday_Viewpager_Main_Activity activity = launch();

        // The light bits are masked out of both values, so other bar flags do not affect the
        // checks.
        int lightFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        int lightAppearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // The old decor flags and the level 30 controller appearance are both checked, so the
        // screen must set both.
        assertEquals(lightFlags, activity.getWindow().getDecorView().getSystemUiVisibility() & lightFlags);
        assertEquals(lightAppearance, activity.getWindow().getInsetsController().getSystemBarsAppearance() & lightAppearance);

        View ad = adView(activity);
        assertEquals("Party Shop", text(ad, R.id.native_ad_title));
        assertEquals("Balloons for every age", text(ad, R.id.native_ad_body));
        assertEquals("12 friends like this", text(ad, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals("Shop now", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());

        // The choices container must hold exactly one AdOptionsView, so adding it twice fails.
        ViewGroup adChoices = ad.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);

        // registerViewForInteraction sets click listeners only on the views in its clickable list.
        // These checks pin that list to the title and the call to action.
        assertTrue(ad.findViewById(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(ad.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
        for (int id : new int[]{R.id.native_ad_body, R.id.native_ad_social_context, R.id.native_ad_sponsored_label,
                R.id.native_ad_icon, R.id.native_ad_media}) {
            assertFalse(ad.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void adWithoutCallToActionHidesItsButton() {
        // A null call to action makes hasCallToAction false. INVISIBLE rather than GONE is
        // expected, so the button keeps its space in the ad layout.
        NativeAd.serve("Party Shop", "Balloons for every age", "12 friends like this", "Sponsored", null);
        View ad = adView(launch());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void noAdLeavesTheLayoutEmpty() {
        // Nothing is served, so the load reports NO_FILL and no ad view is added.
        ViewGroup adLayout = launch().findViewById(R.id.native_ad_layout);
        assertEquals(0, adLayout.getChildCount());
    }

    @Test
    public void buttonOpensTheFramePicker() {
        Happybirthday_Viewpager_Main_Activity activity = launch();
        activity.findViewById(R.id.select_frame).performClick();
        // The shadow records the started intent, so only its target class is compared.
        assertEquals(Happybirthday_Selecte_Pic_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        answerExitDialog(launch(), DialogInterface.BUTTON_NEGATIVE);
        answerExitDialog(launch(), DialogInterface.BUTTON_POSITIVE);
    }
}
