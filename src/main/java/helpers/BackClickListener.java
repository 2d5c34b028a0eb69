/*
 * A click listener that finishes the SpMotor activity it was given, returning to the screen
 * beneath it.
 */
package helpers;

import android.view.View;

import com.norvonor.android.SpMotor;

/**
 * Closes the bet screen.
 */
public class BackClickListener implements View.OnClickListener {
    public SpMotor spMotor;

    public BackClickListener(SpMotor spMotor) {
        this.spMotor = spMotor;
    }

    @Override
    public void onClick(View view) {
        spMotor.finish();
    }
}
