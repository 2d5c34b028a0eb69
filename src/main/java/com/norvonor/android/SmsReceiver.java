/*
 * Receives SMS Retriever broadcasts and, when the status is SUCCESS, passes the consent intent to
 * OtpSmsListener, which starts it for a result in VerifyOtp. Other actions and other statuses are
 * ignored.
 */
package com.norvonor.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Hands the consent intent of a retrieved SMS to the listener.
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * Has to be assigned before a broadcast arrives, since onReceive calls it without checking.
     */
    public OtpSmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                listener.onSuccess((Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT));
            }
        }
    }
}
