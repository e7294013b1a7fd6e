/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.listeners3;

import android.content.DialogInterface;

import com.normezo.v5.screens.main.others.MoreFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        int i = MoreFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
