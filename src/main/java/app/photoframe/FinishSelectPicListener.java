/*
 * Dialog button handler that closes the picture-selection activity it holds when a button of its
 * dialog is pressed.
 */
package app.photoframe;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.d.apps.studio.happybirthday.photoframe.Happybirthday_Selecte_Pic_Activity;

public final class FinishSelectPicListener implements DialogInterface.OnClickListener
{
  @NonNull
  public final Happybirthday_Selecte_Pic_Activity activity;
  
  public FinishSelectPicListener(@NonNull Happybirthday_Selecte_Pic_Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // The which argument is ignored, so every button wired to this listener finishes the activity.
    activity.finish();
  }
}
