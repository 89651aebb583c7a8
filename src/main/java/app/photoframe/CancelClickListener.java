/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package app.photoframe;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(@NonNull DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
