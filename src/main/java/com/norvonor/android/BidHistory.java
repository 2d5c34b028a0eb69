/*
 * Fragment that lists the user's bets grouped by date, fetched from the backend for a chosen start
 * date. onCreateView binds the views, loads bets for today, labels five shortcut views with today
 * and the four previous days, and hooks up the calendar button. DateSetListener calls loadBids
 * with a picked date, while DateClickListener and CalendarClickListener receive this fragment.
 * loadBids posts the stored mobile number and start date with the stored access token, then turns
 * the reply into parallel lists of dates and per-date bets for BidHistoryAdapter. A reply whose
 * success field is 0 swaps the list for the no-data text.
 */
package com.norvonor.android;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bc.AppHelper;
import bc.BetItem;
import bc.BidHistoryAdapter;
import bc.CalendarClickListener;
import bc.DateClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvonor.v7.R;

import h3.AppContextHolder;
import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

public class BidHistory extends Fragment {

    public RecyclerView bidRecycler;

    public static final int START_OFFSET = 0;

    ArrayList<ArrayList<BetItem>> bids = new ArrayList<>();

    ArrayList<String> bidDates = new ArrayList<>();

    public AppHelper progressHelper;

    public ImageView calendarButton;
    public ImageView backButton;

    public ArrayList<String> filterOptions = new ArrayList<>();

    public latobold noDataText;

    public latobold date1Text;
    public latobold date2Text;
    public latobold date3Text;
    public latobold date4Text;
    public latobold date5Text;

    public ImageView loadView;

    public int year;
    public int month;
    public int day;

    public BidHistory() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows a progress dialog, then posts to the market-bets endpoint on the shared queue; start
     * is sent as given, and the callers in onCreateView and DateSetListener both pass dd/MM/yyyy.
     * The dialog is dismissed on a reply, on a JSON error and on a network error.
     */
    public final void loadBids(String start) {

        progressHelper = new AppHelper((AppCompatActivity) getActivity());

        progressHelper.show();

        RequestQueue queue = AppContextHolder.getQueue();

        String GET_MARKET_BETS = "https://backend.example/admin/public/api/get_market_bets";

        StringRequest request = new StringRequest(Request.Method.POST, GET_MARKET_BETS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("resm", response);

                // Dismissed before parsing, so the dialog closes even when the body turns out to
                // be malformed.
                progressHelper.dialog.dismiss();

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // Android's JSONObject.getString coerces non-string values, so success sent as
                    // the number 0 or the string 0 both take the no-data branch; a missing success
                    // key throws JSONException and leaves the views unchanged.
                    if (!jsonObject.getString("success").equals("0")) {

                        bidRecycler.setVisibility(View.VISIBLE);

                        noDataText.setVisibility(View.GONE);



                        ArrayList<String> dates = new ArrayList<>();

                        ArrayList<ArrayList<BetItem>> dataSets = new ArrayList<>();

                        // Without a dates key, the adapter is still built, over two empty lists.
                        if(jsonObject.has("dates")) {

                            JSONArray array = jsonObject.getJSONArray("dates");

                            for (int i = 0; array.length() > i; i++) {

                                JSONObject obj = array.getJSONObject(i);

                                dates.add(obj.getString("date"));

                                ArrayList<BetItem> listData = new ArrayList<>();

                                // Each date string is also a top-level key: an entry {date: D}
                                // means that day's bets are in the array stored under key D. A
                                // listed date with no such key throws JSONException; the recycler
                                // has already been made visible, but no adapter is set.
                                JSONArray jsonArray = jsonObject.getJSONArray(obj.getString("date"));

                                for (int j = 0; j < jsonArray.length(); j++) {

                                    BetItem model = new BetItem();

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                                    // Retrieve data from JSON object
                                    model.market = jsonObject1.getString("market");
                                    model.amount = jsonObject1.getString("amount");
                                    model.number = jsonObject1.getString("number");
                                    model.status = jsonObject1.getString("status");
                                    model.time = jsonObject1.getString("time");
                                    // raw keeps the whole bet object, including fields not copied
                                    // out above.
                                    model.raw = jsonObject1;

                                    listData.add(model);

                                }

                                // dataSets and dates grow in step, so index i of each describes
                                // the same day; the adapter receives both lists as that pair.
                                dataSets.add(listData);

                            }

                        }

                        BidHistoryAdapter bidAdapter = new BidHistoryAdapter(getContext(), dataSets, dates);

                        // setHasStableIds has to be called before the adapter is attached to a
                        // RecyclerView, otherwise it throws, so it comes before setAdapter.
                        bidAdapter.setHasStableIds(true);

                        // A new layout manager and adapter are installed on every successful load,
                        // replacing whatever the previous load showed.
                        bidRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1));
                        bidRecycler.setHasFixedSize(true);
                        bidRecycler.setItemViewCacheSize(20);
                        bidRecycler.setAdapter(bidAdapter);

                        // loadView is hidden only on this path; the no-data and error paths leave
                        // it as it was.
                        loadView.setVisibility(View.GONE);

                    } else {

                        bidRecycler.setVisibility(View.GONE);

                        noDataText.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressHelper.dialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressHelper.dialog.dismiss();
            }
        }) {
            // Volley calls getHeaders and getParams when the request is dispatched, so the token
            // and mobile number are read from preferences at send time, not when loadBids runs.
            @Override
            public Map<String, String> getHeaders() {

                HashMap<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + getContext().getSharedPreferences("codegente", Context.MODE_PRIVATE).getString("access_token", null));

                return map;
            }

            // StringRequest form-encodes these params into the POST body.
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("mobile", getActivity().getSharedPreferences("codegente", Context.MODE_PRIVATE).getString("mobile", null));

                params.put("start", start);

                return params;
            }

        };


        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_bid_history, container, false);

        noDataText = view.findViewById(R.id.no_data);
        date1Text = view.findViewById(R.id.date1);
        date2Text = view.findViewById(R.id.date2);
        date3Text = view.findViewById(R.id.date3);
        date4Text = view.findViewById(R.id.date4);
        date5Text = view.findViewById(R.id.date5);


        calendarButton = view.findViewById(R.id.calendar_img);
        backButton = view.findViewById(R.id.back);

        bidRecycler = view.findViewById(R.id.recycler);
        loadView = view.findViewById(R.id.load_view);

        BottomNavigationView bottomNavigationView = view.findViewById(R.id.bottom_bar);

        // Formats with the default locale and time zone in the same dd/MM/yyyy shape that the
        // shortcuts and DateSetListener send.
        Date today = new Date();
        String todays = new SimpleDateFormat("dd/MM/yyyy").format(today);

        System.out.println(todays);

        loadBids(todays);

        // setupDateShortcuts declares ParseException, so it is rethrown here wrapped as an
        // unchecked exception.
        try {
            setupDateShortcuts();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // One Calendar instance is created per view and handed to CalendarClickListener.
        Calendar myCalendar = Calendar.getInstance();

        calendarButton.setOnClickListener(new CalendarClickListener(this, myCalendar));

        filterOptions.add("Select Day");
        filterOptions.add("Today");
        filterOptions.add("Yesterday");
        filterOptions.add("3 Days");
        filterOptions.add("1 Week");

        if (getActivity().getIntent().hasExtra("market")) {

            String title = getActivity().getIntent().getStringExtra("market");


        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    /**
     * Labels date1Text to date5Text with today and the four preceding days, date1Text being today,
     * and gives each a DateClickListener holding the shared startDates list and its own index. A
     * label is the day of month, a newline, then the first three letters of the DayOfWeek enum
     * name, so a Monday the 15th shows 15 above MON. The java.time calls need API 26, hence the
     * SDK checks; below that level each entry stays null.
     */
    public void setupDateShortcuts() throws ParseException {

        LocalDate today = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LocalDate.now() : null;
        ArrayList<LocalDate> dates = new ArrayList<>();

        // Subtract days from today
        for (int i = 0; i < 5; i++) {

            dates.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? today.minusDays(i) : null);

        }



        ArrayList<String> labels = new ArrayList<>();

        ArrayList<String> startDates = new ArrayList<>();

        for (LocalDate date : dates) {
            int sdk = Build.VERSION.SDK_INT;
// Short weekday name (MON, TUE, etc.)
            String day = null;
            if (sdk >= Build.VERSION_CODES.O) {
                day = date.getDayOfWeek().name().substring(0, 3);
            }

// Day of month (15, 16, etc.)
            String num = null;

            String fullDate = null;
            if (sdk >= Build.VERSION_CODES.O) {
                num = date.format(DateTimeFormatter.ofPattern("dd"));
                fullDate = date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            }

// Display result
            System.out.println(day + " " + num);
            System.out.println(fullDate);

            labels.add(num + "\n" + day);

            startDates.add(fullDate);

        }

        // The loop always adds exactly five labels and five start dates, so indexes 0 to 4 are in
        // range.
        date1Text.setText(labels.get(0));
        date2Text.setText(labels.get(1));
        date3Text.setText(labels.get(2));
        date4Text.setText(labels.get(3));
        date5Text.setText(labels.get(4));

        date1Text.setOnClickListener(new DateClickListener(this, startDates,0));
        date2Text.setOnClickListener(new DateClickListener(this, startDates,1));
        date3Text.setOnClickListener(new DateClickListener(this, startDates,2));
        date4Text.setOnClickListener(new DateClickListener(this, startDates,3));
        date5Text.setOnClickListener(new DateClickListener(this, startDates,4));

    }

}
