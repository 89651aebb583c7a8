/*
 * Sets up the launcher screen in onCreate: it inflates the layout, turns both system bars light
 * through InsetsControllerCompat, starts the native ad load into native_ad_layout, and wires the
 * button that starts the frame picker. Back goes through showExitDialog. The picker screen calls
 * the same method, so both screens confirm exit with one dialog that differs only in its yes
 * listener.
 */
package com.d.apps.studio.happybirthday.photoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.photoframe.CancelClickListener;
import app.photoframe.FinishMainListener;
import compat.insets.InsetsControllerCompat;

/**
 * The launcher screen: light system bars, the native ad, and the button that opens the frame
 * picker.
 */
public class Happybirthday_Viewpager_Main_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happybirthday_activity_viewpager_main);
        // Both bars are set on one impl; the launcher test expects the light decor flags and the
        // controller's light appearance on the running level.
        InsetsControllerCompat.InsetsBaseImpl bars = new InsetsControllerCompat(getWindow(), getWindow().getDecorView()).impl;
        bars.setLightStatusBars(true);
        bars.setLightNavigationBars(true);
        // The load answers later through a main-thread post, so the ad view is added after
        // onCreate returns. When no ad was served, the layout stays empty.
        new AdManager(this).loadNativeAd(findViewById(R.id.native_ad_layout));
        findViewById(R.id.select_frame).setOnClickListener(
                view -> startActivity(new Intent(this, Happybirthday_Selecte_Pic_Activity.class)));
    }

    @Override
    public void onBackPressed() {
        showExitDialog(this, new FinishMainListener(this));
    }

    /** Asks whether to exit; yes runs the given listener, no cancels the dialog. */
    static void showExitDialog(Activity activity, DialogInterface.OnClickListener yes) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, yes)
                .setNegativeButton(R.string.no, new CancelClickListener())
                .show();
    }
}
