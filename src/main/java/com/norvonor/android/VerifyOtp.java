/*
 * Runs phone-number verification before login or registration. On creation it draws a random
 * six-digit code and posts it with the mobile number to the send_otp endpoint. It also starts
 * Firebase phone verification, whose callbacks only log. The user types the code into one field or
 * across six single-character boxes, and watchers move focus between the boxes; an SMS-retrieval
 * result, or six characters in the single field, triggers the Proceed click. Proceed compares the
 * input with the stored code and, on a match, sets a success result and posts to the login or
 * register endpoint. An SMS receiver is registered in onStart and removed in onStop.
 */
package com.norvonor.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bc.AppHelper;
import bc.RegisterSuccess;
import bc.RegisterError;
import bc.RegisterRequest;
import bc.LoginSuccess;
import bc.LoginError;
import bc.LoginRequest;
import bc.EmptyChecker;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.norvonor.v7.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import v3.ResendClickListener;

import com.android.volley.toolbox.StringRequest;
import h3.AppContextHolder;

public class VerifyOtp extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Recreated on every onStart and unregistered in onStop, so it only listens while the activity
     * is started.
     */
    public SmsReceiver smsReceiver;


    public FirebaseAuth auth;
    /**
     * Replaced by each sendOtp call and each register attempt; the send_otp callbacks dismiss the
     * dialog of whichever helper is current.
     */
    public AppHelper progressHelper;
    public EditText otpInput, otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6;
    public eczarbold resendButton;
    public View otpView;
    /**
     * expectedOtp is set once in onCreate, sent to the server and later compared at Proceed;
     * userName and referCode stay empty when the matching intent extras are absent.
     */
    public String mobile, type, userName = "", referCode = "", requestId = "", expectedOtp = "";
    public TextView Proceed;

    /**
     * Static and driven entirely by the passed activity: its mobile is logged, and the request and
     * both result listeners are built around it. Unlike the register branch, no progress dialog is
     * shown here.
     */
    public static void loginUser(final VerifyOtp verifyOtp) {
        Log.d("Mobile", verifyOtp.mobile);
        RequestQueue requestQueue = AppContextHolder.getQueue();
        LoginRequest request = new LoginRequest(verifyOtp, Request.Method.POST, "https://service.example/admin/public/api/" + verifyOtp.getString(R.string.login), new LoginSuccess(verifyOtp), new LoginError(verifyOtp));
        // Same policy as every request in this class: zero initial timeout, with Volley's default
        // retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public void sendOtp() {
        progressHelper = new AppHelper(this);
        progressHelper.show();
        RequestQueue requestQueue = AppContextHolder.getQueue();

        StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/admin/public/api/send_otp", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                progressHelper.dialog.dismiss();
                Toast.makeText(VerifyOtp.this, "OTP Sent", Toast.LENGTH_SHORT).show();
                // The resend timer starts only after the server accepts the send, with 60000 ms
                // and 1000 ms as its arguments.
                new ResendTimer(VerifyOtp.this, 60000, 1000).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHelper.dialog.dismiss();
                error.printStackTrace();
                Toast.makeText(VerifyOtp.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("otp", expectedOtp);
                params.put("code", "YOUR_API_CODE");
                return params;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; a cancelled result or one with no data leaves the
        // field untouched.
        switch (requestCode) {
            case 200:
                if ((resultCode == RESULT_OK) && (data != null)) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The empty alternative or the start anchor, followed by six digits, makes
                    // find() return the first run of six consecutive digits. For "Code 482913 for
                    // login", group 0 is "482913"; in a longer run such as "1234567", only
                    // "123456" is taken.
                    Pattern pattern = Pattern.compile("(|^)\\d{6}");
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find())
                    {
                        // Setting six characters fires the otpInput watcher, which clicks Proceed
                        // automatically.
                        otpInput.setText(matcher.group(0));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        auth = FirebaseAuth.getInstance();
        Random rnd = new SecureRandom();
        // nextInt gives 0 to 999999, and %06d zero-pads it, so 4217 becomes "004217" and the code
        // always has six characters.
        expectedOtp = String.format("%06d",rnd.nextInt(1000000));
        otpBox1 = findViewById(R.id.otp1);
        otpBox2 = findViewById(R.id.otp2);
        otpBox3 = findViewById(R.id.otp3);
        otpBox4 = findViewById(R.id.otp4);
        otpBox5 = findViewById(R.id.otp5);
        otpBox6 = findViewById(R.id.otp6);

        // Each watcher keeps its own box so it can work out which neighbour to focus.
        otpBox1.addTextChangedListener(new OtpFocusWatcher(otpBox1));
        otpBox2.addTextChangedListener(new OtpFocusWatcher(otpBox2));
        otpBox3.addTextChangedListener(new OtpFocusWatcher(otpBox3));
        otpBox4.addTextChangedListener(new OtpFocusWatcher(otpBox4));
        otpBox5.addTextChangedListener(new OtpFocusWatcher(otpBox5));
        otpBox6.addTextChangedListener(new OtpFocusWatcher(otpBox6));

        otpInput = findViewById(R.id.otp);
        Proceed = findViewById(R.id.Proceed);
        resendButton = findViewById(R.id.resend);
        otpView = findViewById(R.id.otp_viw);
        // One animation instance is started on all four views, so they animate together.
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.signu_anim);
        otpView.startAnimation(a);
        Proceed.startAnimation(a);
        resendButton.startAnimation(a);
        otpInput.startAnimation(a);

       otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit automatically once a full 6 digit code is present
                if (otpInput.getText().length() == 6)  Proceed.performClick();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds a 30-character request id, each character picked from the 36-character alphabet
        // of digits and lowercase letters.
        Random randomGenerator=new Random();
        StringBuilder random=new StringBuilder(30);
        String ch =  "0123456789qwertyuiopasdfghjklzxcvbnm";
        for (int k = 0; k < 30; ++k)
            random.append(ch.charAt(randomGenerator.nextInt(ch .length())));
        requestId = random.toString();

        // mobile must be read before sendOtp and before the Firebase call, since both use it.
        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("name")) {
            userName = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("refer")) {
            referCode = getIntent().getStringExtra("refer");
        }
        String email = "";
        if (getIntent().getStringExtra("email") != null)
            email = getIntent().getStringExtra("email");
           // Called only after expectedOtp and mobile are assigned; see getParams.
           sendOtp();
        // These callbacks only log, and failures are ignored; Proceed decides a match only against
        // expectedOtp, never against the Firebase outcome.
        PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Log.d("FIREBASE", "onVerificationCompleted:" + phoneAuthCredential);
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                Log.d("FIREBASE", "onCodeSent:" + s);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
            }
        };

        // Start Firebase phone verification with a 60 second auto-retrieval timeout
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber("+91" + mobile)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(mCallbacks)
                .build());
        Proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setError only marks the field and does not return, so the comparison below still
                // runs. A code entered in the six boxes can still pass while the single field is
                // empty.
                if (EmptyChecker.isEmpty(otpInput) || otpInput.getText().toString().length() != 6)
                    otpInput.setError("Enter valid 6 digit OTP");
                // The six boxes are joined in order: "1","2","3","4","5","6" gives "123456".
                // Either that string or the single field matching expectedOtp counts as success.
                if (expectedOtp.equals(otpBox1.getText().toString()+otpBox2.getText().toString()+otpBox3.getText().toString()+otpBox4.getText().toString()+otpBox5.getText().toString()+otpBox6.getText().toString()) || expectedOtp.equals(otpInput.getText().toString())){
                    Intent intent = new Intent();
                    intent.putExtra("verification", "success");
                    // The success result is attached before the network call, and the caller
                    // receives it when this activity finishes.
                    setResult(RESULT_OK, intent);
                    // Only the exact type "login" logs in; any other type goes to registration.
                    if (type.equals("login")) {
                        loginUser(VerifyOtp.this);
                    } else {

                        // Registration shows its own progress dialog, replacing any earlier
                        // helper, before queuing the request.
                        progressHelper = new AppHelper(VerifyOtp.this);
                        progressHelper.show();
                        RequestQueue requestQueue = AppContextHolder.getQueue();
                        RegisterRequest request = new RegisterRequest(VerifyOtp.this, Request.Method.POST, "https://service.example/admin/public/api/" + getString(R.string.register), new RegisterSuccess(VerifyOtp.this), new RegisterError(VerifyOtp.this));
                        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(request);

                    }
                }else{
                    Toast.makeText(VerifyOtp.this, "Incorrect OTP entered", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Resending is delegated to a listener that holds this activity.
        resendButton.setOnClickListener(new ResendClickListener(VerifyOtp.this));

    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh receiver is created each start, and its listener is given this activity, so
        // retrieved SMS reach the current instance.
        smsReceiver = new SmsReceiver();

        smsReceiver.listener = new OtpSmsListener(this);

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart, so each registration is removed once.
        unregisterReceiver(smsReceiver);
    }

    // Moves focus to the next box on input and to the previous box when cleared
    private class OtpFocusWatcher implements TextWatcher{

        /**
         * The box this watcher belongs to, compared by id to pick the focus target.
         */
        private View view;
        private OtpFocusWatcher(View view) {
            this.view = view;
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        /**
         * One character moves focus forward and an empty box moves it back. Typing in otp3 focuses
         * otp4; clearing otp3 focuses otp2. otp1 has no previous box and otp6 no next one.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();

            switch (view.getId()){
                case R.id.otp1:
                    if (text.length()==1)
                        otpBox2.requestFocus();
                    break;

                case R.id.otp2:
                    if (text.length()==1)
                        otpBox3.requestFocus();
                    else if (text.length()==0)
                        otpBox1.requestFocus();
                    break;

                case R.id.otp3:
                    if (text.length()==1)
                        otpBox4.requestFocus();
                    else if (text.length()==0)
                        otpBox2.requestFocus();
                    break;

                case R.id.otp4:
                    if (text.length()==1)
                        otpBox5.requestFocus();
                    else if (text.length()==0)
                        otpBox3.requestFocus();
                    break;

                case R.id.otp5:
                    if (text.length()==1)
                        otpBox6.requestFocus();
                    else if (text.length()==0)
                        otpBox4.requestFocus();
                    break;

                case R.id.otp6:
                    // The last box only moves focus backwards, so after the sixth digit focus
                    // stays here.
                    if (text.length()==0)
                        otpBox5.requestFocus();
                    break;
            }
        }
        /**
         * Applies the same rules again once the edit is committed, so the focus target is the same
         * whichever callback runs last.
         */
        public void afterTextChanged(Editable s) {
            String text = s.toString();

            switch (view.getId()){
                case R.id.otp1:
                    if (text.length()==1)
                        otpBox2.requestFocus();
                    break;

                case R.id.otp2:
                    if (text.length()==1)
                        otpBox3.requestFocus();
                    else if (text.length()==0)
                        otpBox1.requestFocus();
                    break;

                case R.id.otp3:
                    if (text.length()==1)
                        otpBox4.requestFocus();
                    else if (text.length()==0)
                        otpBox2.requestFocus();
                    break;

                case R.id.otp4:
                    if (text.length()==1)
                        otpBox5.requestFocus();
                    else if (text.length()==0)
                        otpBox3.requestFocus();
                    break;

                case R.id.otp5:
                    if (text.length()==1)
                        otpBox6.requestFocus();
                    else if (text.length()==0)
                        otpBox4.requestFocus();
                    break;

                case R.id.otp6:
                    if (text.length()==0)
                        otpBox5.requestFocus();
                    break;
            }
        }
    }
}
