/*
 * Cancels the dialog it is attached to when any of the dialog's buttons is clicked.
 */
package com.norvonor.android;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(SpMotor context) {
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
