/*
 * Robolectric tests for the frame picker. The grid must show every frame in order, a recycled cell
 * must keep its tag and show its new frame, and back must go through the exit dialog.
 */
package com.d.apps.studio.happybirthday.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

import app.photoframe.ImageGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class Happybirthday_Selecte_Pic_ActivityTest {

    private static Happybirthday_Selecte_Pic_Activity launch() {
        return Robolectric.buildActivity(Happybirthday_Selecte_Pic_Activity.class).setup().get();
    }

    private static int shownFrame(View cell) {
        // getCreatedFromResId returns the drawable resource the image was built from, so cells are
        // compared by resource id.
        return shadowOf(((ImageView) cell).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridShowsEachFrameAndRecycledCellsShowTheirNewFrame() {
        // The direct executor runs paused AsyncTask work at once on the calling thread, so after
        // idle() drains the main looper each cell already holds its frame.
        Executor direct = Runnable::run;
        ShadowPausedAsyncTask.overrideExecutor(direct);
        GridView grid = launch().findViewById(R.id.frame_grid);
        shadowOf(Looper.getMainLooper()).idle();

        Integer[] frames = Happybirthday_Selecte_Pic_Activity.FRAMES;
        assertEquals(frames.length, grid.getChildCount());
        for (int i = 0; i < frames.length; i++) {
            assertEquals((int) frames[i], shownFrame(grid.getChildAt(i)));
        }

        ImageGridAdapter adapter = (ImageGridAdapter) grid.getAdapter();
        View cell = grid.getChildAt(0);
        Object holder = cell.getTag();
        // Handing cell 0 back as the convert view for position 2 acts out recycling: the adapter
        // must return that same view, keep its tag and, once the looper drains, show frame 2.
        assertSame(cell, adapter.getView(2, cell, grid));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(holder, cell.getTag());
        assertEquals((int) frames[2], shownFrame(cell));
    }

    @Test
    public void backAsksBeforeExit() {
        // Each answer gets a fresh activity, since a positive answer leaves the activity
        // finishing.
        Happybirthday_Viewpager_Main_ActivityTest.answerExitDialog(launch(), DialogInterface.BUTTON_NEGATIVE);
        Happybirthday_Viewpager_Main_ActivityTest.answerExitDialog(launch(), DialogInterface.BUTTON_POSITIVE);
    }
}
