// Stands in for the SwitchPay payment gateway's activity (the real SDK is not served): it pays
// nothing and finishes at once with the extras the app reads: Status, order_id and txnId.
package com.switchpay.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SwitchPayActivity extends Activity {
    /** An unpaid status unless a test's own call sets another, such as "captured". */
    public static String status = "failed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("Status", status);
        data.putExtra("order_id", getIntent().getStringExtra("order_id"));
        data.putExtra("txnId", "TXN" + UUID.randomUUID());
        setResult(RESULT_OK, data);
        finish();
    }
}
