/*
 * One click listener for three screens. Each constructor sets exactly one host field, and onClick
 * picks its action by checking which field is non-null, in the order home, chart, history. Home
 * opens a wa.me link built from the whatsapp string resource; the chart screen finishes; otherwise
 * the TransactionHistory fragment's activity handles back.
 */
package v3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvonor.android.HomeScreen;
import com.norvonor.android.ManualMarketchart;
import com.norvonor.android.TransactionHistory;
import com.norvonor.v7.R;

/**
 * HomeScreen's WhatsApp row opens the support chat; ManualMarketchart's back finishes it;
 * TransactionHistory's back goes back in its activity.
 */
public class ActivityClickListener implements View.OnClickListener {
    public HomeScreen homeScreen;
    public ManualMarketchart manualMarketchart;
    public TransactionHistory transactionHistory;

    public ActivityClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    public ActivityClickListener(ManualMarketchart manualMarketchart) {
        this.manualMarketchart = manualMarketchart;
    }

    public ActivityClickListener(TransactionHistory transactionHistory) {
        this.transactionHistory = transactionHistory;
    }

    @Override
    public void onClick(View view) {
        if (homeScreen != null) {
            homeScreen.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://wa.me/" + homeScreen.getString(R.string.whatsapp))));
        } else if (manualMarketchart != null) {
            manualMarketchart.finish();
        } else {
            // Reached only when both other fields are null, so the fragment has to be attached to
            // an activity when clicked.
            transactionHistory.getActivity().onBackPressed();
        }
    }
}
