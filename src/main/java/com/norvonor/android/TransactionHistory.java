/*
 * Builds a fragment that loads transactions for the stored mobile number and shows them as date
 * groups in a one-column list. Each view creation posts today's date, fills five day labels for
 * today and the four days before it, and wires the spinner, the labels and the calendar icon, all
 * of which lead into getTransactionHistory. That method shows a progress dialog, posts the mobile
 * number and the start value with a bearer token from the shared preferences file, and on a reply
 * rebuilds the adapter from the date groups or shows the no-data text.
 */
package com.norvonor.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bc.AppHelper;
import bc.CalendarClickListener;
import bc.DateLabelClickListener;
import bc.TransactionAdapter;
import bc.TransactionItem;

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

import v3.ActivityClickListener;

import com.android.volley.toolbox.StringRequest;

/**
 * Lists transactions grouped by date. The "start" value sent to the server takes two shapes:
 * MM/dd/yyyy from the first load, the five date labels and the date picker, or a literal spinner
 * label such as "3 Days".
 */
public class TransactionHistory extends Fragment {
    /**
     * Spinner labels; the adapter holds this same list, so it has to be refilled before the
     * adapter is built.
     */
    public ArrayList<String> days=new ArrayList<>();
    public int year, month, day;
    public latobold no_text;
    public ImageView back;
    public AppHelper appHelper;
    public Spinner spinner;
    public ImageView calendar,loadView;
    public RecyclerView recyclerView;
    /**
     * Five day labels, newest first: date1 is today and date5 is four days back.
     */
    public latobold date1,date2,date3,date4,date5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.activity_transaction_history, container, false);
        no_text=view.findViewById(R.id.no_text);
        date1=view.findViewById(R.id.date1);
        date2=view.findViewById(R.id.date2);
        date3=view.findViewById(R.id.date3);
        date4=view.findViewById(R.id.date4);
        date5=view.findViewById(R.id.date5);
        calendar=view.findViewById(R.id.calendar_img);
        spinner=view.findViewById(R.id.days);
        BottomNavigationView bottom_bar=view.findViewById(R.id.bottom_bar);
        back=view.findViewById(R.id.back);
        recyclerView=view.findViewById(R.id.recycler);
        loadView=view.findViewById(R.id.load_view);
        ImageView filter=view.findViewById(R.id.filter);
        latobold titleee=view.findViewById(R.id.titleee);



        // Index 0 is a placeholder that matches none of the branches below, so selecting it sends
        // no request. A recreated view starts the labels anew.
        days.clear();
        days.add("Select Day");
        days.add("Today");
        days.add("Yesterday");
        days.add("3 Days");
        days.add("1 Week");
        // The adapter wraps the days list itself rather than a copy of it.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item, days);

        spinner.setAdapter(dataAdapter);
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        // Today's date in MM/dd/yyyy, the same shape the date labels and the date picker send.
        String date = formatter.format(today);
        System.out.println(date);
        getTransactionHistory(date);
        try {
            // populateDateLabels declares ParseException, so it is rethrown unchecked and would
            // end view creation.
            populateDateLabels();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        back.setOnClickListener(new ActivityClickListener(TransactionHistory.this));
        final Calendar c = Calendar.getInstance();
        // One Calendar, set to the current moment, goes to the calendar listener; DateListener
        // takes this same fragment and Calendar pair, sets the picked year, month and day on its
        // Calendar and reloads with that date.
        calendar.setOnClickListener(new CalendarClickListener(this, c));


    // A Spinner reports its first selection once it is laid out; that is position 0, the
    // placeholder, so the first load is not sent twice.
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The label text itself becomes the start value, not a date, so renaming a label
                // changes what is sent.
                if (spinner.getSelectedItem().toString().equals("Today")){
                      getTransactionHistory("Today");
                }else
                if (spinner.getSelectedItem().toString().equals("Yesterday")){
                    getTransactionHistory("Yesterday");
                }else
                if (spinner.getSelectedItem().toString().equals("3 Days")){
                    getTransactionHistory("3 Days");
                }else if (spinner.getSelectedItem().toString().equals("1 Week")){
                    getTransactionHistory("1 Week");
                }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });
  return view;
    }

    /**
     * Each call builds a new AppHelper and shows the progress dialog again; the request goes to
     * the app's one queue.
     */
    public final void getTransactionHistory(String date) {
            // getActivity must be an AppCompatActivity or this cast throws; the new helper
            // replaces the field that the listeners below dismiss.
            appHelper=new AppHelper((AppCompatActivity) getActivity());
            appHelper.show();
        RequestQueue queue = AppContextHolder.getQueue();
        Request request = new StringRequest(Request.Method.POST, "https://backend.example/admin/public/api/transaction",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the whole reply at error level under the tag resm.
                        Log.e("resm",response);
                        // Dismissed before parsing so the dialog closes even when the reply cannot
                        // be read; the second dismiss in the catch does nothing on an already
                        // closed dialog.
                        appHelper.dialog.dismiss();
                        try {
                            JSONObject obj=new JSONObject(response);
                            // org.json's getString turns a number into text, so a success of 0 or
                            // "0" both mean no data; any other value counts as data, and a missing
                            // success key jumps to the catch.
                            if (!obj.getString("success").equals("0")) {
                                no_text.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                ArrayList<String> dates = new ArrayList<>();
                                ArrayList<ArrayList<TransactionItem>> childItems = new ArrayList<>();
                                // The reply holds a dates array of objects each with a date, plus
                                // a top-level key named by each date that holds that day's
                                // entries. For one date D mapped to two entries, dates becomes a
                                // list with D and childItems a list with one two-item group, so
                                // index i of both lists is the same day.
                                JSONArray jsonArray = obj.getJSONArray("dates");
                                for (int i = 0; jsonArray.length() > i; i++) {
                                    JSONObject timeObj=jsonArray.getJSONObject(i);
                                    dates.add(timeObj.getString("date"));
                                    ArrayList<TransactionItem> cData = new ArrayList<>();
                                    // A date listed without a matching key throws JSONException
                                    // and nothing from this reply is shown.
                                    JSONArray jArray = obj.getJSONArray(timeObj.getString("date"));
                                    for (int s = 0; s<jArray.length() ; s++) {
                                        TransactionItem data = new TransactionItem();
                            JSONObject jsonObject=jArray.getJSONObject(s);
                            data.remark = jsonObject.getString("remark");
                            data.amount = jsonObject.getString("amount");
                            data.type = jsonObject.getString("type");
                            data.time = jsonObject.getString("time");
                            // The raw entry object is kept alongside the four copied fields.
                            data.json = jsonObject;
                                        cData.add(data);
                                    }
                                    childItems.add(cData);
                                }
                TransactionAdapter adapter= new TransactionAdapter(getContext(),childItems,dates);
                                // setHasStableIds has to be called before setAdapter, as
                                // RecyclerView refuses it once observers are registered.
                                adapter.setHasStableIds(true);
                                // A span of one makes the grid a single-column list.
                                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setItemViewCacheSize(20);
                                recyclerView.setAdapter(adapter);
                                // The load image is hidden only after a parsed reply; the error
                                // paths leave it showing.
                                loadView.setVisibility(View.GONE);
                            }
                            else {
                                recyclerView.setVisibility(View.GONE);
                                no_text.setVisibility(View.VISIBLE);
                                // With success 0 the groups are still read, but each entry becomes
                                // an empty TransactionItem with no fields set, one per entry,
                                // while the list stays hidden behind the no-data text.
                                ArrayList<String> dates = new ArrayList<>();
                                ArrayList<ArrayList<TransactionItem>> childItems = new ArrayList<>();
                                JSONArray jsonArray = obj.getJSONArray("dates");
                                for (int i = 0; jsonArray.length() > i; i++) {

                                    JSONObject timeObj=jsonArray.getJSONObject(i);
                                    dates.add(timeObj.getString("date"));
                                    ArrayList<TransactionItem> cData = new ArrayList<>();
                                    JSONArray jArray = obj.getJSONArray(timeObj.getString("date"));

                                    for (int s = 0; s<jArray.length() ; s++) {
                                        TransactionItem data = new TransactionItem();
                                        cData.add(data);
                                    }
                                    childItems.add(cData);
                                }

                                TransactionAdapter adapter= new TransactionAdapter(getContext(),childItems,dates);
                                adapter.setHasStableIds(true);

                                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setItemViewCacheSize(20);
                                recyclerView.setAdapter(adapter);
                                loadView.setVisibility(View.GONE);
                                // A screen left before the answer has no context to show it on.
                                if (getContext() != null) Toast.makeText(getContext(),"No Data Found",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // On a parse failure the list, the no-data text and the load image
                            // keep whatever state they had.
                            e.printStackTrace();
                            appHelper.dialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                        // Network and server errors only close the dialog; the screen keeps its
                        // previous content.
                        appHelper.dialog.dismiss();
                    }
                }

        ) {
            // Request headers
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // The token is read from the codegente preferences each time the headers are
                // built; if it is absent, the concatenation yields Bearer followed by the text
                // null.
                String auth = "Bearer " + getActivity().getSharedPreferences("codegente", Context.MODE_PRIVATE)
                        .getString("access_token", null);
                headers.put("Authorization", auth);
                return headers;
            }
            // Request body parameters
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                // The mobile number comes from the same preferences file, read through
                // AppContextHolder's context rather than the activity.
                SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences("codegente", Context.MODE_PRIVATE);
                params.put("mobile", sp.getString("mobile", null));
                // date is the method argument captured by this anonymous class, which Java allows
                // because it is never reassigned.
                params.put("start",date);
                return params;
            }
        };
        // Zero initial timeout in milliseconds; retries and backoff stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public void populateDateLabels() throws ParseException {

        // Get the current date
        LocalDate currentDate=null;
        // java.time needs API 26; below it every date, name and label value in this method stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentDate = LocalDate.now();
        }

        // Initialize an empty list to hold the dates
        ArrayList<LocalDate> dateLabels = new ArrayList<>();

        // Loop through the last five days and add them to the list
        for (int i = 0; i < 5; i++) {
            // i runs from 0 to 4, so the list holds today and the four days before it, newest
            // first.
            LocalDate pastDate=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pastDate = currentDate.minusDays(i);
            }
            dateLabels.add(pastDate);
        }

        // Loop through the dates and build the label texts and full dates
        ArrayList<String> shortDaysList = new ArrayList<>();
        ArrayList<String> dateList = new ArrayList<>();
        for (LocalDate dateLabel : dateLabels) {
            // Extract the short day name and day of the month from the date label
            String shortDay=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The enum name is upper-case English whatever the locale, so SATURDAY gives SAT.
                shortDay = dateLabel.getDayOfWeek().name().substring(0, 3);
            }
            String dayOfMonth=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Two-digit day of month, so the 5th gives 05.
                dayOfMonth = dateLabel.format(DateTimeFormatter.ofPattern("dd"));
            }
            // Full date in MM/dd/yyyy form
            String full=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 full = dateLabel.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            }

            System.out.println(shortDay+" "+dayOfMonth);
            System.out.println(full);
            dateList.add(full);
            // Day number above weekday, for example 05 on the first line and SAT on the second.
            shortDaysList.add(dayOfMonth + "\n" + shortDay);

        }

        // Both lists always hold exactly five entries, matching indices 0 to 4.
        date1.setText(shortDaysList.get(0));
        date2.setText(shortDaysList.get(1));
        date3.setText(shortDaysList.get(2));
        date4.setText(shortDaysList.get(3));
        date5.setText(shortDaysList.get(4));
        // Each label's listener gets the whole full-date list and its own index, the same index as
        // the text set above.
        date1.setOnClickListener(new DateLabelClickListener(TransactionHistory.this, dateList, 0));
        date2.setOnClickListener(new DateLabelClickListener(TransactionHistory.this, dateList, 1));
        date3.setOnClickListener(new DateLabelClickListener(TransactionHistory.this, dateList, 2));
        date4.setOnClickListener(new DateLabelClickListener(TransactionHistory.this, dateList, 3));
        date5.setOnClickListener(new DateLabelClickListener(TransactionHistory.this, dateList, 4));
    }
}
