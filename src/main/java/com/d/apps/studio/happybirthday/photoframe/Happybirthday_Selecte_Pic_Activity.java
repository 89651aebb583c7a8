/*
 * Shows the fixed frame drawables in a grid through ImageGridAdapter and, on back, asks through
 * the launcher's shared exit dialog before FinishSelectPicListener runs.
 */
package com.d.apps.studio.happybirthday.photoframe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import app.photoframe.FinishSelectPicListener;
import app.photoframe.ImageGridAdapter;

/**
 * Shows the frames in a grid.
 */
public class Happybirthday_Selecte_Pic_Activity extends Activity {

    /**
     * Array order is grid order: the picker test expects cell i to show FRAMES[i], so reordering
     * entries moves frames in the grid.
     */
    public static final Integer[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happybirthday_activity_selecte_pic);
        ((GridView) findViewById(R.id.frame_grid)).setAdapter(new ImageGridAdapter(this, FRAMES));
    }

    @Override
    public void onBackPressed() {
        Happybirthday_Viewpager_Main_Activity.showExitDialog(this, new FinishSelectPicListener(this));
    }
}
