/*
 * Collects a deposit amount and runs a payment flow through the gateway activity and backend calls
 * posted on the shared Volley queue. onCreate binds the views, wires the preset buttons that write
 * fixed amounts into the amount field, and queues a wallet request. Payment starts either from the
 * gateway card, which validates the amount and queues a UPI payment request, or from startPayment,
 * which validates the same way and launches the gateway activity with a generated order id. When
 * that activity returns, its callback queues either an order-status request or a UPI verification
 * request keyed by the returned transaction id.
 */
package com.norvonor.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import bc.AmountParser;
import bc.AppHelper;
import bc.EmptyChecker;
import bc.OrderStatusRequest;
import bc.PaymentRequest;
import bc.ResponseHandler;
import bc.UpiVerificationRequest;
import bc.WalletRequest;

import com.norvonor.v7.R;
import com.switchpay.android.SwitchPayActivity;

import androidx.appcompat.app.AppCompatActivity;
import k3.UpiPaymentListener;

import java.security.SecureRandom;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import h3.AppContextHolder;

public class AddMoney extends AppCompatActivity {

    public latobold balanceText;

    public ImageView backButton;

    public EditText amountField;

    public latonormal deposit100Button;

    public latonormal deposit500Button;

    public latonormal deposit1000Button;

    public latonormal deposit5000Button;

    public latonormal deposit10000Button;

    public latonormal deposit20000Button;

    /**
     * walletUrl is used by the request in onCreate, paymentUrl by the captured branch of the
     * result callback, upiPaymentUrl by the gateway card and upiVerificationUrl by the other
     * branch of the callback.
     */
    public String walletUrl = "https://backend.example/admin/public/api/get_wallet";
    public String paymentUrl = "https://backend.example/admin/public/api/get_payment";
    public String upiPaymentUrl = "https://backend.example/admin/public/api/upi_payment";
    public String upiVerificationUrl =
            "https://backend.example/admin/public/api/add_upi_verification";

    /**
     * Shared by every request path, and each path overwrites it with a new helper before showing
     * it, so only the most recently created dialog is held here.
     */
    public AppHelper progressHelper;

    public String pendingOrderRef;

    public latobold minimumText;

    public CardView paymentGatewayCard;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches the started state; registering later, for example inside a click
     * handler, throws IllegalStateException. The callback reads the Status, txnId and order_id
     * extras from the returned intent.
     */
    public ActivityResultLauncher<Intent> switchPayLauncher = registerForActivityResult(
            // 1) Define how to start the activity
            new ActivityResultContracts.StartActivityForResult(),

            // 2) Handle the result when SwitchPayActivity finishes
            activityResult -> {

                Toast.makeText(AddMoney.this, activityResult.getData().getStringExtra("Status"), Toast.LENGTH_SHORT).show();



                Log.i("Test_Switch_Pay", "OrderId String:" + activityResult.getData().getStringExtra("order_id"));
                Log.i("Test_Switch_Pay", "TransactionId String:" + activityResult.getData().getStringExtra("txnId"));
                Log.i("Test_Switch_Pay", "Status String:" + activityResult.getData().getStringExtra("Status"));



                // The null check keeps equals from running on a missing status. Only the exact
                // value captured takes the order-status path; a null status or any other value
                // goes to UPI verification, still using whatever txnId came back.
                if (activityResult.getData().getStringExtra("Status") != null && activityResult.getData().getStringExtra("Status").equals("captured")) {
                    String txnId = activityResult.getData().getStringExtra("txnId");

                    progressHelper = new AppHelper(AddMoney.this);
                    progressHelper.show();
                    RequestQueue queue = AppContextHolder.getQueue();

                    // Sends the returned txnId to paymentUrl; the two ResponseHandler instances
                    // differ only by the codes 5 and 6 passed with this activity.
                    OrderStatusRequest request = new OrderStatusRequest(AddMoney.this, Request.Method.POST, paymentUrl, new ResponseHandler(AddMoney.this, 5), new ResponseHandler(AddMoney.this, 6), txnId);

                    // Zero initial timeout with Volley's default retry count and backoff
                    // multiplier; all four requests in this class use this same policy.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                } else {
                    String txnId = activityResult.getData().getStringExtra("txnId");

                    progressHelper = new AppHelper(AddMoney.this);
                    progressHelper.show();
                    RequestQueue queue = AppContextHolder.getQueue();

                    // Same shape as the captured branch, but it targets upiVerificationUrl and
                    // uses handler codes 0 and 1.
                    UpiVerificationRequest request = new UpiVerificationRequest(AddMoney.this, Request.Method.POST, upiVerificationUrl, new ResponseHandler(AddMoney.this, 0), new ResponseHandler(AddMoney.this, 1), txnId);

                    request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                    Log.i("Test_Switch_Pay", "Payment Cancelled.");
                }


                Log.i("Test_Switch_Pay", "OrderId String:" + activityResult.getData().getStringExtra("order_id"));
                Log.i("Test_Switch_Pay", "TransactionId String:" + activityResult.getData().getStringExtra("txnId"));
                Log.i("Test_Switch_Pay", "Status String:" + activityResult.getData().getStringExtra("Status"));
            }
    );

    /**
     * Validates the amount, then hands the outcome to switchPayLauncher's callback. The minimum
     * comes from the min_deposit preference and defaults to 10 when unset; a stored value that is
     * not an integer makes parseInt throw NumberFormatException.
     */
    public final void startPayment() {
        // An empty field or the exact text 0 is rejected first; text such as 00 passes this check
        // and is left to the minimum comparison.
        if (EmptyChecker.isEmpty(amountField) || amountField.getText().toString().equals("0")) {
            amountField.setError("Enter points");
        } else if (AmountParser.parse(amountField) < Integer.parseInt(getSharedPreferences("codegente", MODE_PRIVATE).getString("min_deposit", "10"))) {
            amountField.setError("Enter points above " + getSharedPreferences("codegente", MODE_PRIVATE).getString("min_deposit", "10"));
        } else {

            // An int plus a String concatenates, so the id is the random number, then the amount
            // text, then 10: random 4821 with amount 500 gives 482150010. The random part is not
            // zero-padded, so the id length varies.
            String orderId = String.valueOf(random.nextInt(1000000) + amountField.getText().toString() + "10");

            Log.i("Test_Switch_Pa","Order:"+orderId);

            // Build the Intent with all required extras
            Intent intent = new Intent(this, SwitchPayActivity.class);

            // All the data you want to pass
            intent.putExtra("amount",          amountField.getText().toString());
            // The remaining extras are fixed strings; only amount and order_id change from call to
            // call.
            intent.putExtra("description",     "this is description");
            intent.putExtra("name",            "demoName");
            intent.putExtra("mobile",          "1234567890");
            intent.putExtra("email",           "demo@mail.example");
            intent.putExtra("user_uuid",       "YOUR_SWITCHPAY_USER_UUID");
            intent.putExtra("bearer_token",    "Bearer YOUR_SWITCHPAY_TOKEN");
            intent.putExtra("base_url", "https://www.switchpay.in");
            intent.putExtra("order_id", orderId);

            // Launch using the Activity Result API
            switchPayLauncher.launch(intent, null);


        }
    }

    /**
     * Set by the gateway card click to 10 characters, each drawn independently and uniformly from
     * the 62-character pool by the shared static SecureRandom, which also supplies the order id
     * numbers.
     */
    public String randomToken;

    // Character pool
    private static final String CHARACTERS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    // SecureRandom (cryptographically strong random)
    public static SecureRandom random = new SecureRandom();

    /**
     * onCreate runs again whenever the activity is recreated, so the wallet request at the end is
     * sent on each creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_addmoney);

        balanceText = findViewById(R.id.current_bal);
        backButton = findViewById(R.id.back_add);
        amountField = findViewById(R.id.amount);

        deposit100Button = findViewById(R.id.depost_100);
        deposit500Button = findViewById(R.id.depost_500);
        deposit5000Button = findViewById(R.id.depost_5000);
        deposit1000Button = findViewById(R.id.depost_1000);
        deposit10000Button = findViewById(R.id.depost_10000);
        deposit20000Button = findViewById(R.id.depost_20000);

        minimumText = findViewById(R.id.miniimum);

        paymentGatewayCard = findViewById(R.id.payment_gateway_icon);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs the same validation as startPayment, then queues a UPI payment request tagged
        // switchpay instead of launching the gateway activity, passing a UpiPaymentListener and a
        // ResponseHandler with code 2.
        paymentGatewayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (EmptyChecker.isEmpty(amountField) || amountField.getText().toString().equals("0")) {
                    amountField.setError("Enter points");
                } else if (AmountParser.parse(amountField) < Integer.parseInt(getSharedPreferences("codegente", MODE_PRIVATE).getString("min_deposit", "10"))) {
                    amountField.setError("Enter points above " + getSharedPreferences("codegente", MODE_PRIVATE).getString("min_deposit", "10"));
                } else {


                    progressHelper = new AppHelper(AddMoney.this);
                    progressHelper.show();

                    StringBuilder sb = new StringBuilder(10);

                    for (int i = 0; i < 10; i++) {
                        sb.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
                    }

                    randomToken = sb.toString();

                    RequestQueue queue = AppContextHolder.getQueue();

                    PaymentRequest request = new PaymentRequest(AddMoney.this, Request.Method.POST, upiPaymentUrl, new UpiPaymentListener(AddMoney.this, "switchpay"), new ResponseHandler(AddMoney.this, 2), "switchpay");

                    request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);

                }
            }
        });

        // Reads the same min_deposit preference as the validation; with nothing stored, this label
        // shows 300.
        minimumText.setText("Minimum Deposit Points : ₹" + (getSharedPreferences("codegente", MODE_PRIVATE).getString("min_deposit", "300")));


        // Preset buttons only overwrite the field text; validation still runs when payment starts,
        // so a preset below the stored minimum is rejected there.
        deposit100Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                amountField.setText("300");
            }
        });

        deposit5000Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountField.setText("5000");
            }
        });

        deposit10000Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountField.setText("10000");
            }
        });

        deposit20000Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountField.setText("20000");
            }
        });

        deposit500Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountField.setText("500");
            }
        });

        deposit1000Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountField.setText("2000");
            }
        });

        // Queued after all listeners are attached, with ResponseHandler codes 3 and 4.
        progressHelper = new AppHelper(AddMoney.this);
        progressHelper.show();

        RequestQueue queue  =  AppContextHolder.getQueue();

        WalletRequest request = new WalletRequest(AddMoney.this, Request.Method.POST, walletUrl, new ResponseHandler(AddMoney.this,3), new ResponseHandler(AddMoney.this,4));

        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);

    }
}
