/*
 * Closes the passed AppHelper's dialog and toasts a connection error.
 */
package bc;

import com.norvonor.android.ManualMarketchart;

public class ManualChartErrorListener extends ConnectionErrorListener {
    public ManualChartErrorListener(ManualMarketchart activity, AppHelper appHelper) {
        super(activity, appHelper.dialog);
    }
}
