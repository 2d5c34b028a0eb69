/*
 * Runs a bet-entry screen whose behaviour is chosen by the "game" intent extra, and keeps a
 * running list of bet rows with their total. onCreate binds the views, shows the wallet balance
 * from shared preferences, and builds fixed lists of three-digit strings and of groups. It then
 * sets up the inputs for the current game type. Three parallel lists, selectedAmounts,
 * selectedBets and betTypes, hold one row per index. The add paths in this class grow them
 * together and rebuild a BetListAdapter over them, and a broadcast receiver removes one row by
 * index from all three. showTotal sums selectedAmounts into the total field.
 */
package com.norvonor.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvonor.v7.R;

import bc.AppHelper;
import helpers.BetListAdapter;
import helpers.ButtonClickListener;
import helpers.PannaGroups;
import helpers.AmountListUpdater;
import helpers.ViewUtils;
import helpers.StringListAdder;
import helpers.StringListFiller;
import helpers.BackClickListener;
import bc.AmountParser;
import bc.EmptyChecker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SpMotor extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public AppHelper appHelper;
    public String apiUrl;
    public String tempValue;
    public String extraText;

    /**
     * Replaced in onCreate by a built list, and scanned by the spdptp add handler when
     * single_panna is checked; doublePannas and triplePannas play the same role for their check
     * boxes.
     */
    public ArrayList<String> singlePannas = new ArrayList<>();
    public ArrayList<String> doublePannas = new ArrayList<>();
    public ArrayList<String> triplePannas = new ArrayList<>();

    /**
     * For the groupjodi game this holds ten groups of two-digit strings. For every other game it
     * holds the three-digit groups made by buildPannaGroups. selectJodiBets adds every member of
     * any group that contains the entered text.
     */
    public ArrayList<ArrayList<String>> jodiGroups = new ArrayList<>();
    /**
     * Filled in onCreate, with each two-digit key mapped to a list of ten three-digit strings
     * split from a comma-and-space separated literal.
     */
    public HashMap<String, ArrayList<String>> pannaMap = new HashMap<>();
    public String marketType = "";

    public RelativeLayout backButton;
    public EditText numberInput;
    public EditText amountInput;
    public latobold addButton;
    public RecyclerView recyclerView;
    public EditText totalAmountInput;
    public latobold submitButton;

    /**
     * Holds the de-duplicated digits from the last generateDigitBets call, and stays "" until that
     * runs. It is written back into numberInput after every add, so the spdptp and jodi paths
     * clear the field unless generateDigitBets has run before.
     */
    public String digits = "";

 

    public LinearLayout spdptpPanel;
  

    public EditText firstDigit;
    public EditText secondDigit;
    public EditText thirdDigit;
    public EditText choiceAmount;
    public LinearLayout choicePanel;
    public LinearLayout enterPanel;

    public String tempText = "";
    public Spinner oddEvenSpinner;
    public Spinner redBracketSpinner;
    public String gameType;
    public String marketName;
    public latonormal titleText;
    public SharedPreferences prefs;

    /**
     * Replaced in onCreate by the "list" intent extra. generateDigitBets adds a combination only
     * if this list contains that exact string.
     */
    public ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Recomputed from zero by every showTotal call, so it always matches the current contents of
     * selectedAmounts.
     */
    public int totalAmount = 0;
    /**
     * Index i of selectedBets, selectedAmounts and betTypes describes the same row. Any insert or
     * removal must touch all three at the same position, or the adapter and the total would pair
     * the wrong values.
     */
    public ArrayList<String> selectedBets=new ArrayList<>();
    public ArrayList<String> selectedAmounts=new ArrayList<>();
    public ArrayList<String> betTypes=new ArrayList<>();
    public latonormal enterMinText;
    public ArrayList<String> extraList = new ArrayList<>();
    /**
     * Stays "" unless the launching intent carries a "timing" extra.
     */
    public String timing = "";

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_motor);
        backButton = findViewById(R.id.back);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount2);
        addButton = findViewById(R.id.add);
        recyclerView = findViewById(R.id.recyclerview);
        totalAmountInput = findViewById(R.id.totalamount);
        submitButton = findViewById(R.id.submit);
        backButton.setOnClickListener(new BackClickListener(this));
        TextView balanceText = findViewById(R.id.balance_home);
        // The "wallet" preference must hold an integer string, or Integer.parseInt throws
        // NumberFormatException. A missing value falls back to "0", so the screen shows a balance
        // of 0.
        int balanceAmount=Integer.parseInt(getSharedPreferences("codegente",MODE_PRIVATE).getString("wallet", "0"));
        balanceText.setText(balanceAmount + " ₹");

        LinearLayout walletBlock = findViewById(R.id.wallet_block);
        RelativeLayout toolbar = findViewById(R.id.toolbar);

        // addCashButton and the check box fields are declared after onCreate. They are still
        // ordinary instance fields and are assigned here before any listener can read them.
        addCashButton = findViewById(R.id.add_cash);
        Spinner typeSpinner = findViewById(R.id.type);

        singlePannaCheck = findViewById(R.id.single_panna);
        doublePannaCheck = findViewById(R.id.double_panna);
        triplePannaCheck = findViewById(R.id.triple_panna);

        spdptpPanel = findViewById(R.id.spdptp_panel);

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        firstDigit = findViewById(R.id.first_digit);
        secondDigit = findViewById(R.id.second_digit);
        thirdDigit = findViewById(R.id.third_digit);
        choiceAmount = findViewById(R.id.choice_amount);
        choicePanel = findViewById(R.id.choice_panna);
        enterPanel = findViewById(R.id.enter_panel);
        oddEvenSpinner = findViewById(R.id.odd_even);
        redBracketSpinner = findViewById(R.id.red_bracket);
        titleText = findViewById(R.id.title);
        spCheckbox = findViewById(R.id.sp_checkbox);
        dpCheckbox = findViewById(R.id.dp_checkbox);
        tpCheckbox = findViewById(R.id.tp_checkbox);
        enterMinText = findViewById(R.id.enter_min);

        getIntent().getStringExtra("open_av");

        apiUrl = "https://betting.example/admin/public/api/" + getString(R.string.bet);

        // Each entry is built by splitting one literal on ", " into ten strings and copying them
        // into a new ArrayList, so each value list can be changed without affecting the others.
        pannaMap.put("00", new ArrayList<>(Arrays.asList("100, 200, 300, 400, 500, 600, 700, 800, 900, 000".split(", "))));
        pannaMap.put("10", new ArrayList<>(Arrays.asList("100, 110, 120, 130, 140, 150, 160, 170, 180, 190".split(", "))));
        pannaMap.put("11", new ArrayList<>(Arrays.asList("110, 111, 112, 113, 114, 115, 116, 117, 118, 119".split(", "))));
        pannaMap.put("12", new ArrayList<>(Arrays.asList("112, 120, 122, 123, 124, 125, 126, 127, 128, 129".split(", "))));
        pannaMap.put("13", new ArrayList<>(Arrays.asList("113, 123, 130, 133, 134, 135, 136, 137, 138, 139".split(", "))));
        pannaMap.put("14", new ArrayList<>(Arrays.asList("114, 124, 134, 140, 144, 145, 146, 147, 148, 149".split(", "))));
        pannaMap.put("15", new ArrayList<>(Arrays.asList("115, 125, 135, 145, 150, 155, 156, 157, 158, 159".split(", ")) ));
        pannaMap.put("16", new ArrayList<>(Arrays.asList("116, 126, 136, 146, 156, 160, 166, 167, 168, 169".split(", ")) ));
        pannaMap.put("17", new ArrayList<>(Arrays.asList("117, 127, 137, 147, 157, 167, 170, 177, 178, 179".split(", ")) ));
        pannaMap.put("18", new ArrayList<>(Arrays.asList("118, 128, 138, 148, 158, 168, 178, 180, 188, 189".split(", ")) ));
        pannaMap.put("19", new ArrayList<>(Arrays.asList("119, 129, 139, 149, 159, 169, 179, 189, 190, 199".split(", ")) ));
        pannaMap.put("20", new ArrayList<>(Arrays.asList("120, 200, 220, 230, 240, 250, 260, 270, 280, 290".split(", ")) ));
        pannaMap.put("22", new ArrayList<>(Arrays.asList("122, 220, 223, 224, 225, 226, 227, 228, 229, 222".split(", ")) ));
        pannaMap.put("23", new ArrayList<>(Arrays.asList("123, 230, 233, 234, 235, 236, 237, 238, 239, 223".split(", ")) ));
        pannaMap.put("24", new ArrayList<>(Arrays.asList("124, 240, 244, 245, 246, 247, 248, 249, 224, 234".split(", ")) ));
        pannaMap.put("25", new ArrayList<>(Arrays.asList("125, 250, 255, 256, 257, 258, 259, 225, 235, 245".split(", ")) ));
        pannaMap.put("26", new ArrayList<>(Arrays.asList("126, 260, 266, 267, 268, 269, 226, 236, 246, 256".split(", ")) ));
        pannaMap.put("27", new ArrayList<>(Arrays.asList("127, 270, 277, 278, 279, 227, 237, 247, 257, 267".split(", ")) ));
        pannaMap.put("28", new ArrayList<>(Arrays.asList("128, 280, 288, 289, 228, 238, 248, 258, 268, 278".split(", ")) ));
        pannaMap.put("29", new ArrayList<>(Arrays.asList("129, 290, 299, 229, 239, 249, 259, 269, 279, 289".split(", ")) ));
        pannaMap.put("30", new ArrayList<>(Arrays.asList("130, 230, 300, 330, 340, 350, 360, 370, 380, 390".split(", ")) ));
        pannaMap.put("34", new ArrayList<>(Arrays.asList("134, 234, 334, 340, 344, 345, 346, 347, 348, 349".split(", ")) ));
        pannaMap.put("35", new ArrayList<>(Arrays.asList("135, 350, 355, 335, 345, 235, 356, 357, 358, 359".split(", ")) ));
        pannaMap.put("36", new ArrayList<>(Arrays.asList("136, 360, 366, 336, 346, 356, 367, 368, 369, 236".split(", ")) ));
        pannaMap.put("37", new ArrayList<>(Arrays.asList("137, 370, 377, 337, 347, 357, 367, 378, 379, 237".split(", ")) ));
        pannaMap.put("38", new ArrayList<>(Arrays.asList("138, 380, 388, 238, 338, 348, 358, 368, 378, 389".split(", ")) ));
        pannaMap.put("39", new ArrayList<>(Arrays.asList("139, 390, 399, 349, 359, 369, 379, 389, 239, 339".split(", ")) ));
        pannaMap.put("40", new ArrayList<>(Arrays.asList("140, 240, 340, 400, 440, 450, 460, 470, 480, 490".split(", ")) ));
        pannaMap.put("44", new ArrayList<>(Arrays.asList("144, 244, 344, 440, 449, 445, 446, 447, 448, 444".split(", ")) ));
        pannaMap.put("45", new ArrayList<>(Arrays.asList("145, 245, 345, 450, 456, 457, 458, 459, 445, 455".split(", ")) ));
        pannaMap.put("46", new ArrayList<>(Arrays.asList("146, 460, 446, 467, 468, 469, 246, 346, 456, 466".split(", ")) ));
        pannaMap.put("47", new ArrayList<>(Arrays.asList("147, 470, 447, 478, 479, 247, 347, 457, 467, 477".split(", ")) ));
        pannaMap.put("48", new ArrayList<>(Arrays.asList("148, 480, 489, 248, 348, 448, 488, 458, 468, 478".split(", ")) ));
        pannaMap.put("49", new ArrayList<>(Arrays.asList("149, 490, 499, 449, 459, 469, 479, 489, 249, 349".split(", ")) ));
        pannaMap.put("50", new ArrayList<>(Arrays.asList("500, 550, 150, 250, 350, 450, 560, 570, 580, 590".split(", ")) ));
        pannaMap.put("55", new ArrayList<>(Arrays.asList("155, 556, 557, 558, 559, 255, 355, 455, 555, 550".split(", ")) ));
        pannaMap.put("56", new ArrayList<>(Arrays.asList("156, 556, 567, 568, 569, 356, 256, 456, 560, 566".split(", ")) ));
        pannaMap.put("57", new ArrayList<>(Arrays.asList("157, 257, 357, 457, 557, 578, 579, 570, 567, 577".split(", ")) ));
        pannaMap.put("58", new ArrayList<>(Arrays.asList("158, 558, 568, 578, 588, 589, 580, 258, 358, 458".split(", ")) ));
        pannaMap.put("59", new ArrayList<>(Arrays.asList("159, 259, 359, 459, 559, 569, 579, 589, 590, 599".split(", ")) ));
        pannaMap.put("60", new ArrayList<>(Arrays.asList("600, 160, 260, 360, 460, 560, 660, 670, 680, 690".split(", ")) ));
        pannaMap.put("66", new ArrayList<>(Arrays.asList("660, 667, 668, 669, 666, 166, 266, 366, 466, 566".split(", ")) ));
        pannaMap.put("67", new ArrayList<>(Arrays.asList("670, 167, 267, 367, 467, 567, 667, 678, 679, 677".split(", ")) ));
        pannaMap.put("68", new ArrayList<>(Arrays.asList("680, 688, 668, 678, 168, 268, 368, 468, 568, 689".split(", ")) ));
        pannaMap.put("69", new ArrayList<>(Arrays.asList("690, 169, 269, 369, 469, 569, 669, 679, 689, 699".split(", ")) ));
        pannaMap.put("70", new ArrayList<>(Arrays.asList("700, 170, 270, 370, 470, 570, 670, 770, 780, 790".split(", ")) ));
        pannaMap.put("77", new ArrayList<>(Arrays.asList("770, 177, 277, 377, 477, 577, 677, 778, 779, 777".split(", ")) ));
        pannaMap.put("78", new ArrayList<>(Arrays.asList("178, 278, 378, 478, 578, 678, 778, 788, 789, 780".split(", ")) ));
        pannaMap.put("79", new ArrayList<>(Arrays.asList("179, 279, 379, 479, 579, 679, 779, 789, 799, 790".split(", ")) ));
        pannaMap.put("80", new ArrayList<>(Arrays.asList("180, 280, 380, 480, 580, 680, 780, 880, 800, 890".split(", ")) ));
        pannaMap.put("88", new ArrayList<>(Arrays.asList("188, 288, 388, 488, 588, 688, 788, 889, 888, 880".split(", ")) ));
        pannaMap.put("89", new ArrayList<>(Arrays.asList("189, 289, 389, 489, 589, 689, 789, 889, 890, 899".split(", ")) ));
        pannaMap.put("90", new ArrayList<>(Arrays.asList("900, 190, 290, 390, 490, 590, 690, 790, 890, 990".split(", ")) ));
        pannaMap.put("99", new ArrayList<>(Arrays.asList("199, 299, 399, 499, 599, 699, 799, 899, 990, 999".split(", ")) ));

        // The list is built with single adds plus StringListFiller.fill calls that take four
        // values each. The spdptp add handler iterates this order when single_panna is checked.
        ArrayList<String> singles = new ArrayList<>();
        singles.add("128");
        singles.add("137");
        StringListFiller.fill(singles, "146","236","245","290");
        StringListFiller.fill(singles, "380","470","489","560");
        StringListFiller.fill(singles, "678","579","589","129");
        StringListFiller.fill(singles, "138","147","156","237");
        StringListFiller.fill(singles, "246","345","390","480");
        StringListFiller.fill(singles, "570","679","120","139");
        StringListFiller.fill(singles, "148","157","238","247");
        StringListFiller.fill(singles, "256","346","490","580");
        StringListFiller.fill(singles, "670","689","130","149");
        StringListFiller.fill(singles, "158","167","239","248");
        StringListFiller.fill(singles, "257","347","356","590");
        StringListFiller.fill(singles, "680","789","140","159");
        StringListFiller.fill(singles, "168","230","249","258");
        StringListFiller.fill(singles, "267","348","357","456");
        StringListFiller.fill(singles, "690","780","123","150");
        StringListFiller.fill(singles, "169","178","240","259");
        StringListFiller.fill(singles, "268","349","358","457");
        StringListFiller.fill(singles, "367","790","124","160");
        StringListFiller.fill(singles, "179","250","269","278");
        StringListFiller.fill(singles, "340","359","368","458");
        StringListFiller.fill(singles, "467","890","125","134");
        StringListFiller.fill(singles, "170","189","260","279");
        StringListFiller.fill(singles, "350","369","378","459");
        StringListFiller.fill(singles, "567","468","126","135");
        StringListFiller.fill(singles, "180","234","270","289");
        StringListFiller.fill(singles, "360","379","450","469");
        StringListFiller.fill(singles, "478","568","127","136");
        StringListFiller.fill(singles, "145","190","235","280");
        StringListFiller.fill(singles, "370","479","460","569");
        singles.add("389");
        singles.add("578");
        // The field is replaced by the new list rather than appended to, so the empty list from
        // the initializer is dropped.
        singlePannas = singles;

        // Built the same way as the single list, and scanned when double_panna is checked.
        ArrayList<String> doubles = new ArrayList<>();
        doubles.add("100");
        doubles.add("119");
        doubles.add("155");
        doubles.add("227");
        doubles.add("335");
        StringListFiller.fill(doubles,"344","399","588","669");
        StringListFiller.fill(doubles,"200","110","228","255");
        StringListFiller.fill(doubles,"336","499","660","688");
        StringListFiller.fill(doubles,"778","300","166","229");
        StringListFiller.fill(doubles,"337","355","445","599");
        StringListFiller.fill(doubles,"779","788","400","112");
        StringListFiller.fill(doubles,"220","266","338","446");
        StringListFiller.fill(doubles,"455","699","770","500");
        StringListFiller.fill(doubles,"113","122","177","339");
        StringListFiller.fill(doubles,"366","447","799","889");
        StringListFiller.fill(doubles,"600","114","277","330");
        StringListFiller.fill(doubles,"448","466","556","880");
        StringListFiller.fill(doubles,"899","700","115","133");
        StringListFiller.fill(doubles,"188","223","377","449");
        StringListFiller.fill(doubles,"557","566","800","116");
        StringListFiller.fill(doubles,"224","233","288","440");
        StringListFiller.fill(doubles,"477","558","990","900");
        StringListFiller.fill(doubles,"117","144","199","225");
        StringListFiller.fill(doubles,"388","559","577","667");
        StringListFiller.fill(doubles,"550","668","244","299");
        StringListFiller.fill(doubles,"226","488","677","118");
        doubles.add("334");
        doublePannas = doubles;

        // Holds the ten strings whose three digits are all the same, from 000 to 999. It is
        // scanned when triple_panna is checked.
        ArrayList<String> triples = new ArrayList<>();
        triples.add("000");
        triples.add("111");
        triples.add("222");
        triples.add("333");
        triples.add("444");
        StringListFiller.fill(triples,"555","666","777","888");
        triples.add("999");
        triplePannas = triples;

        // Both extras are optional, and hasExtra keeps the "" defaults when they are absent.
        if(getIntent().hasExtra("timing")){
            timing=getIntent().getStringExtra("timing");
        }
        if(getIntent().hasExtra("market_type")){
            marketType=getIntent().getStringExtra("market_type");
        }

        // Uses the same preference file the balance was read from above.
        prefs=getSharedPreferences("codegente",MODE_PRIVATE);

        // The "game" extra must be present, because equals is called on gameType below and a null
        // value would throw. "market" and "list" are read without a presence check.
        gameType = getIntent().getStringExtra("game");
        marketName = getIntent().getStringExtra("market");
        selectedList=getIntent().getStringArrayListExtra("list");
        titleText.setText(marketName);

        addCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the AddMoney activity with FLAG_ACTIVITY_NEW_TASK set on the intent.
                startActivity(new Intent(SpMotor.this, AddMoney.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        // Builds ten groups of two-digit strings for groupjodi. Each later group splits a literal
        // on " - ", so "13 - 18 - 31 - 36 - 63 - 68 - 81 - 86" becomes the eight strings "13"
        // through "86".
        if(gameType.equals("groupjodi")){
            ArrayList<String>arr1=new ArrayList<>();
            arr1.add("12");
            arr1.add("17");
            arr1.add("21");
            arr1.add("26");
            arr1.add("62");
            StringListAdder.add(arr1,"67", "71","76");
            jodiGroups.add(arr1);

            ArrayList<String> arr2 = new ArrayList<String>();
            arr2.addAll(Arrays.asList("13 - 18 - 31 - 36 - 63 - 68 - 81 - 86".split(" - ")));
            jodiGroups.add(arr2);

            ArrayList<String> arr3 = new ArrayList<String>();
            arr3.addAll(Arrays.asList("14 - 19 - 41 - 46 - 64 - 69 - 91 - 96".split(" - ")));
            jodiGroups.add(arr3);

            ArrayList<String> arr4 = new ArrayList<String>();
            arr4.addAll(Arrays.asList("01 - 06 - 10 - 15 - 51 - 56 - 60 - 65".split(" - ")));
            jodiGroups.add(arr4);

            ArrayList<String> arr5 = new ArrayList<String>();
            arr5.addAll(Arrays.asList("23 - 28 - 32 - 37 - 73 - 78 - 82 - 87".split(" - ")));
            jodiGroups.add(arr5);

            ArrayList<String> arr6 = new ArrayList<String>();
            arr6.addAll(Arrays.asList("24 - 29 - 42 - 47 - 74 - 79 - 92 - 97".split(" - ")));
            jodiGroups.add(arr6);

            ArrayList<String> arr7 = new ArrayList<String>();
            arr7.addAll(Arrays.asList("02 - 07 - 20 - 25 - 52 - 57 - 70 - 75".split(" - ")));
            jodiGroups.add(arr7);

            ArrayList<String> arr8 = new ArrayList<String>();
            arr8.addAll(Arrays.asList("34 - 39 - 43 - 48 - 84 - 89 - 93 - 98".split(" - ")));
            jodiGroups.add(arr8);

            ArrayList<String> arr9 = new ArrayList<String>();
            arr9.addAll(Arrays.asList("03 - 08 - 30 - 35 - 53 - 58 - 80 - 85".split(" - ")));
            jodiGroups.add(arr9);

            ArrayList<String> arr10 = new ArrayList<String>();
            arr10.addAll(Arrays.asList("04 - 09 - 40 - 45 - 54 - 59 - 90 - 95".split(" - ")));
            jodiGroups.add(arr10);

        }else{
            // Every game other than groupjodi shares the three-digit groups, so selectJodiBets on
            // such a screen adds whole panna groups.
            buildPannaGroups();
        }
        // The enter_min hint is hidden for groupjodi, red_bracket and odd_even. For spdptp it is
        // shown with one-digit text, and for other games it is shown with its layout text.
        if(gameType.equals("groupjodi") || gameType.equals("red_bracket") ||  gameType.equals("odd_even")){
            enterMinText.setVisibility(View.GONE);
        }else if(gameType.equals("spdptp") ){
            enterMinText.setVisibility(View.VISIBLE);
            enterMinText.setText("Enter 1 Digit Min.");
        }else{
            enterMinText.setVisibility(View.VISIBLE);
        }
        Log.e("gaamee",gameType);
        if(gameType.equals("spdptp")) {
            spdptpPanel.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {

                    // An empty amount, or one that parses below 10, sets an error on the field and
                    // adds no rows.
                    if (EmptyChecker.isEmpty(amountInput) || AmountParser.parse(amountInput) < 10){
                        amountInput.setError("Enter amount between 10 - 10000");
                        return;
                    }

                    Log.e("singlePatti-SPDPTP", "kuch-to-hua");

                    // Each checked list is scanned on its own, so checking all three can add rows
                    // from every list in one click.
                    if(singlePannaCheck.isChecked()){
                        Log.e("singlePatti-SPDPTP","ghusa");
                        // For each candidate, the loop sums its digits one character at a time.
                        // For example "589" gives 5+8+9=22, and "128" gives 11.
                        for(int i=0;i<singlePannas.size();i++){
                            int sum = 0;
                            for(int j = 0;j<singlePannas.get(i).length();j++){
                                sum += Integer.parseInt(String.valueOf(singlePannas.get(i).charAt(j)));
                            }
                            // keep only the last digit of the digit sum
                            String numberSum = String.valueOf(sum);
                            // A three-digit sum is at most 27, so it has at most two characters
                            // and charAt(1) is its units digit. For example 22 gives "2" and 11
                            // gives "1", while "000" sums to 0 and stays "0".
                            if(sum > 9){
                                numberSum = String.valueOf(numberSum.charAt(1));
                            }
                            Log.e("singlePatti-SPDPTP",numberSum);
                            // The comparison is an exact string match with the typed number. Only
                            // a single-digit entry can match, so "12" adds nothing.
                            if (numberSum.equals(numberInput.getText().toString())){
                                selectedBets.add(singlePannas.get(i));
                                // The amount is appended once per matching string, which keeps
                                // selectedAmounts the same length as selectedBets and betTypes.
                                AmountListUpdater.update(amountInput, selectedAmounts);
                                betTypes.add("Singlepatti");

                            }
                        }

                    }

                    // Same digit-sum test as above, tagging the added rows as Doublepatti.
                    if(doublePannaCheck.isChecked()){
                        for(int i=0;i<doublePannas.size();i++){
                            int sum = 0;
                            for(int j = 0;j<doublePannas.get(i).length();j++){
                                sum += Integer.parseInt(String.valueOf(doublePannas.get(i).charAt(j)));
                            }
                            String numberSum = String.valueOf(sum);
                            if(sum > 9){
                                numberSum = String.valueOf(numberSum.charAt(1));
                            }
                            if (numberSum.equals(numberInput.getText().toString())){
                                selectedBets.add(doublePannas.get(i));
                                AmountListUpdater.update(amountInput, selectedAmounts);
                                betTypes.add("Doublepatti");

                            }
                        }

                    }

                    // Same digit-sum test as above, tagging the added rows as Triplepatti.
                    if(triplePannaCheck.isChecked()){
                        for(int i=0;i<triplePannas.size();i++){
                            int sum = 0;
                            for(int j = 0;j<triplePannas.get(i).length();j++){
                                sum += Integer.parseInt(String.valueOf(triplePannas.get(i).charAt(j)));
                            }
                            String numberSum = String.valueOf(sum);
                            if(sum > 9){
                                numberSum = String.valueOf(numberSum.charAt(1));
                            }
                            if (numberSum.equals(numberInput.getText().toString())){
                                selectedBets.add(triplePannas.get(i));
                                AmountListUpdater.update(amountInput, selectedAmounts);
                                betTypes.add("Triplepatti");

                            }
                        }

                    }

                    // A new adapter is built on every click over the same three lists, so the list
                    // view always reflects their full current contents.
                    BetListAdapter betArrayAdapter = new BetListAdapter(SpMotor.this, selectedAmounts, betTypes, selectedBets);
                    ViewUtils.setup(SpMotor.this, 1, recyclerView);
                    recyclerView.setAdapter(betArrayAdapter);

                    // numberInput is set to digits, which is "" unless generateDigitBets has run,
                    // so the typed number is usually cleared after each add.
                    numberInput.setText(digits);

                    if (!EmptyChecker.isEmpty(amountInput) ) {
                        // If the amount field is empty, the previously shown total stays.
                        showTotal();
                    }
                }
            });

        }
        else if(gameType.equals("panel")){


        }else if(gameType.equals("choice_panna")){
            // For choice_panna, the single number entry panel is hidden and the choice panel, with
            // its three digit fields and amount, is shown instead.
            enterPanel.setVisibility(View.GONE);
            choicePanel.setVisibility(View.VISIBLE);

        }else if(gameType.equals("odd_even")){
            // For odd_even, the number field is replaced by a spinner offering "Odd" and "Even".
            ArrayList<String> oddEvenList = new ArrayList<>();

            oddEvenList.add("Odd");
            oddEvenList.add("Even");

            ArrayAdapter<String> spinnerArrayAdapter =
                    new ArrayAdapter<>(this, R.layout.simple_list_item_2, oddEvenList);
            oddEvenSpinner.setAdapter(spinnerArrayAdapter);
            numberInput.setVisibility(View.GONE);
            oddEvenSpinner.setVisibility(View.VISIBLE);
        }else if(gameType.equals("red_bracket")){

            // For red_bracket, the number field is replaced by a spinner offering "Half Bracket"
            // and "Full Bracket".
            ArrayList<String> bracketList = new ArrayList<>();

            bracketList.add("Half Bracket");
            bracketList.add("Full Bracket");

            ArrayAdapter<String> spinnerArrayAdapter =
                    new ArrayAdapter<>(this, R.layout.simple_list_item_2, bracketList);
            redBracketSpinner.setAdapter(spinnerArrayAdapter);
            numberInput.setVisibility(View.GONE);
            redBracketSpinner.setVisibility(View.VISIBLE);

        }
        // Listens for ACTION_MAIN broadcasts whose "number" extra is a row index.
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to it.
        // onDestroy unregisters this same instance.
        ContextCompat.registerReceiver(this, removeReceiver = new BroadcastReceiver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReceive(Context context, Intent intent) {

                String num = intent.getStringExtra("number");
                // A missing extra, text that is not an integer after trimming, or an index out of
                // range for any of the three lists is ignored, and no row or total changes.
                if (num == null) {
                    return;
                }
                int index;
                try {
                    index = Integer.parseInt(num.trim());
                } catch (NumberFormatException e) {
                    return;
                }
                if (index < 0 || index >= selectedAmounts.size()
                        || index >= selectedBets.size() || index >= betTypes.size()) {
                    return;
                }
                // index is a primitive int, so ArrayList.remove(int) removes by position. With
                // three rows, "1" removes the second row from all three lists.
                selectedAmounts.remove(index);
                selectedBets.remove(index);
                betTypes.remove(index);
                BetListAdapter betArrayAdapter = new BetListAdapter(SpMotor.this, selectedAmounts, betTypes, selectedBets);
                ViewUtils.setup(SpMotor.this, 1, recyclerView);
                recyclerView.setAdapter(betArrayAdapter);

                // The total is recomputed after the removal, so a row of 25 removed from rows 10
                // and 25 leaves 10.
                betArrayAdapter.notifyDataSetChanged();
                showTotal();
            }
        }, new IntentFilter(Intent.ACTION_MAIN), ContextCompat.RECEIVER_NOT_EXPORTED);

        // For every game except spdptp, add clicks go to ButtonClickListener with mode 0. Submit
        // uses mode 1 for all games.
        if (!gameType.equals("spdptp")){
            addButton.setOnClickListener(new ButtonClickListener(SpMotor.this, 0));
        }
        submitButton.setOnClickListener(new ButtonClickListener(SpMotor.this, 1));
    }

    public latobold addCashButton;
    public BroadcastReceiver removeReceiver;

    /**
     * These three boxes choose which lists the spdptp add handler scans. The sp, dp and tp boxes
     * below are bound separately in onCreate.
     */
    public CheckBox singlePannaCheck;
    public CheckBox doublePannaCheck;
    public CheckBox triplePannaCheck;

    public CheckBox spCheckbox;
    public CheckBox dpCheckbox;
    public CheckBox tpCheckbox;


    /**
     * De-duplicates the digits of text by using a HashMap as a set, then tries every ordered
     * three-character combination of them, repeats allowed. For example "112" gives digits {1,2},
     * and the eight strings 111, 112, 121, 122, 211, 212, 221 and 222 are each added only if
     * selectedList contains them. Empty text leaves digits "" and adds nothing, but the adapter is
     * still rebuilt.
     */
    public void generateDigitBets(String text) {

        StringBuilder textBuilder = new StringBuilder();
        Map<Character,Integer> digitMap = new HashMap<>();

        // Only the key set is used later. The counts exist just to make each digit appear once.
        for(char digit:text.toCharArray()) {
            if(digitMap.containsKey(digit)) {
                digitMap.put(digit, digitMap.get(digit)+1);
            }
            else {
                digitMap.put(digit,1);
            }
        }
        // The digit order comes from HashMap iteration, not from the order in which the digits
        // were typed.
        for(Map.Entry<Character, Integer> e : digitMap.entrySet()){
            textBuilder.append(e.getKey().toString());
        }
        digits=textBuilder.toString();



        // With n distinct digits the triple loop builds n*n*n strings, at most 1000 for all ten
        // digits.
        for(int i = 0;i < digits.length();i++){
            for(int j = 0;j < digits.length();j++){
                for(int k = 0;k < digits.length();k++) {
                    String num=""+digits.charAt(i)+ digits.charAt(j)+ digits.charAt(k);
                    Log.e("nd",num);
                    if(selectedList.contains(num)){
                        AmountListUpdater.update(amountInput, selectedAmounts);
                        selectedBets.add(num);
                        // The row type is the current gameType string rather than a fixed label.
                        betTypes.add(gameType);
                    }
                }
            }
        }
        BetListAdapter betArrayAdapter = new BetListAdapter(SpMotor.this, selectedAmounts, betTypes, selectedBets);
        ViewUtils.setup(this, 1, recyclerView);
        recyclerView.setAdapter(betArrayAdapter);

        // The field now shows the de-duplicated digits, so "112" is displayed as the two distinct
        // digits.
        numberInput.setText(digits);

        if (!EmptyChecker.isEmpty(amountInput)) {
            showTotal();
        }
    }
    /**
     * Adds every member of each group whose list contains text as an exact string, including text
     * itself. In the groupjodi game, "17" matches the first group and adds eight rows: 12, 17, 21,
     * 26, 62, 67, 71 and 76. Text that is in no group adds nothing. Text found in several groups
     * adds each of those groups, and all rows get the type "Jodi".
     */
    public void selectJodiBets(String text) {
        for (int i = 0; i < jodiGroups.size(); i++) {
            if (jodiGroups.get(i).contains(text)) {
                for(int j = 0; j < jodiGroups.get(i).size(); j++) {
                    String num = jodiGroups.get(i).get(j);

                    AmountListUpdater.update(amountInput, selectedAmounts);
                    selectedBets.add(num);
                    betTypes.add("Jodi");
                }
            }
        }
        BetListAdapter betArrayAdapter = new BetListAdapter(SpMotor.this, selectedAmounts, betTypes, selectedBets);
        ViewUtils.setup(this, 1, recyclerView);
        recyclerView.setAdapter(betArrayAdapter);

        // numberInput is reset to digits, which this method never updates.
        numberInput.setText(digits);

        if (!EmptyChecker.isEmpty(amountInput)) {
            showTotal();
        }
    }

    /**
     * Fills jodiGroups with groups of three-digit pannas. PannaGroups.startNext receives jodiGroups
     * and the current list, and its result replaces arr1, so the adds after each call go to the
     * returned list.
     */
    public void buildPannaGroups(){
        // The first group starts with these four strings. Each later startNext call receives the
        // list built so far and hands back the list that later adds extend.
        ArrayList<String> arr1=new ArrayList<>();
        arr1.add("111");
        arr1.add("116");
        arr1.add("166");
        arr1.add("666");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"112", "117","126");
        StringListAdder.add(arr1,"167", "266","667");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"113", "118","136");
        StringListAdder.add(arr1,"168", "366","668");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"114", "119","146");
        StringListAdder.add(arr1,"169", "466","669");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"110", "115","156");
        StringListAdder.add(arr1,"160", "566","660");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"122", "127","177");
        StringListAdder.add(arr1,"226", "267","677");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"123", "128","137");
        StringListFiller.fill(arr1,"178", "236", "268","367");
        arr1.add("678");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"124", "129","147");
        StringListFiller.fill(arr1,"179", "246", "269","467");
        arr1.add("679");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"120", "125","157");
        StringListFiller.fill(arr1,"170", "256", "260","567");
        arr1.add("670");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"133", "138","188");
        StringListAdder.add(arr1,"336", "368","688");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"134", "139","148");
        StringListFiller.fill(arr1,"189", "346", "369","468");
        arr1.add("689");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"130", "135","158");
        StringListFiller.fill(arr1,"180", "356", "360","568");
        arr1.add("680");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"144", "149","199");
        StringListAdder.add(arr1,"446", "469","699");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"140", "145","159");
        StringListFiller.fill(arr1,"190", "456", "460","569");
        arr1.add("690");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"100", "150","155");
        StringListAdder.add(arr1,"556", "560","600");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"222", "227","277");
        arr1.add("777");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"223", "228","237");
        StringListAdder.add(arr1,"278", "377","778");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"224", "229","247");
        StringListAdder.add(arr1,"279", "477","779");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"220", "225","257");
        StringListAdder.add(arr1,"270", "577","770");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"233", "238","288");
        StringListAdder.add(arr1,"337", "378","788");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"234", "239","248");
        StringListFiller.fill(arr1,"289", "347", "379","478");
        arr1.add("789");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"230", "235","258");
        StringListFiller.fill(arr1,"280", "357", "370","578");
        arr1.add("780");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"244", "249","299");
        StringListAdder.add(arr1,"447", "479","799");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"240", "245","259");
        StringListFiller.fill(arr1,"290", "457", "470","579");
        arr1.add("790");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"200", "250","255");
        StringListAdder.add(arr1,"557", "570","700");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"333", "338","388");
        arr1.add("888");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"334", "339","348");
        StringListAdder.add(arr1,"389", "488","889");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"330", "335","358");
        StringListAdder.add(arr1,"380", "588","880");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"344", "349","399");
        StringListAdder.add(arr1,"448", "489","899");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"340", "345","359");
        StringListFiller.fill(arr1,"390", "458", "480","589");
        arr1.add("890");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"300", "350","355");
        StringListAdder.add(arr1,"558", "580","800");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"444", "449","499");
        arr1.add("999");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"440", "445","459");
        StringListAdder.add(arr1,"490", "599","990");
        arr1=PannaGroups.startNext(jodiGroups,arr1,"400", "450","455");
        StringListAdder.add(arr1,"559", "590","900");
        // This starts the final group. It is not passed to startNext again, so the add that
        // follows is the only thing that puts it into jodiGroups.
        arr1=PannaGroups.startNext(jodiGroups,arr1,"000", "500","550");
        arr1.add("555");
        // The list left after the last startNext call is appended as one more group.
        jodiGroups.add(arr1);
    }

    /**
     * Shows the sum of the stored row amounts: rows added at 10 and then at 25 give 35.
     */
    public void showTotal() {
        totalAmount = 0;
        for (String amount : selectedAmounts) {
            // Each stored amount must be an integer string, or Integer.parseInt throws. An empty
            // list shows 0.
            totalAmount += Integer.parseInt(amount);
        }
        totalAmountInput.setText("" + totalAmount);
    }

    @Override
    public void onResume(){
        // Adds no behaviour of its own, so returning to the screen does not refresh the balance or
        // the total.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is destroyed.
        unregisterReceiver(removeReceiver);
    }
}
