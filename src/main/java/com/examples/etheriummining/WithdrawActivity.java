package com.examples.etheriummining;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class WithdrawActivity extends AppCompatActivity {

    RelativeLayout back;
    String coinText;
    TextView withdraw,getcoin,getc;
    EditText address;
    public RecyclerView listAllPremium;
    WinnerrListAdapter adapter = new WinnerrListAdapter();
    ArrayList<ItemList> mList = new ArrayList<>();
    public int dx =10;
    public int durationInMS =50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        back = findViewById(R.id.back);
        getcoin = findViewById(R.id.getcoin);
        getc = findViewById(R.id.getc);
        listAllPremium = findViewById(R.id.listAllPremium);
        coinText = getIntent().getStringExtra("coin");
        getcoin.setText(coinText);
        getc.setText(coinText);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        address = findViewById(R.id.address);
        withdraw = findViewById(R.id.withdrawp);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawalETH();
            }
        });
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listAllPremium != null
                        && handler != null && !isDestroyed()) {

                    listAllPremium.smoothScrollBy(dx, 0);
                    handler.postDelayed(this, durationInMS);
                }
            }
        }, 500);
        setData();
    }

    public void withdrawalETH() {
        boolean isAddressValid = addressValidator(address.getText().toString());
        if (coinText != null) {
            if (new BigDecimal(coinText).movePointRight(8).longValue() < minimumWithdrawal()) {
                Toast.makeText(this, errorMsgETH(), Toast.LENGTH_LONG).show();
            } else if (isAddressValid) {
                Constants.MINUS_WITHDRAWAL_POINT = minimumWithdrawal();
                Toast.makeText(this, "\"Your Coin Will Credited In Your Wallet Within 2 - 3 Days.\"", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(this, "False", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean addressValidator(String address) {
        return address != null && !address.isEmpty() && address.length() > 25;
    }

    private long minimumWithdrawal() {
        long limit = 200000000L;
        switch (Constants.CURRENT_PLAN) {
            case 0:
                return limit;
            case 1:
                limit = 150000000L;
                return limit;
            case 2:
                limit = 125000000L;
                return limit;
            case 3:
                limit = 100000000L;
                return limit;
            case 4:
                limit = 75000000L;
                return limit;
            case 5:
                limit = 50000000L;
                return limit;
            default:
                return limit;
        }
    }

    private String errorMsgETH() {
        String msg = "Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 2.0 ETH";
        switch (Constants.CURRENT_PLAN) {
            case 0:
                return msg;
            case 1:
                msg = "Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 1.5 ETH";
                return msg;
            case 2:
                msg = "Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 1.25 ETH";
                return msg;
            case 3:
                msg = "Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 1.0 ETH";
                return msg;
            case 4:
                msg = "Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 0.75 ETH";
                return msg;
            case 5:
                msg = "Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 0.5 ETH";
                return msg;
            default:
                return msg;
        }
    }

    private void setData() {

        Random random = new Random();
        float maxRange1 = 3f;
        float minRange1 = 2f;
        float maxRange2 = 3f;
        float minRange2 = 2f;
        float maxRange3 = 3f;
        float minRange3 = 2f;
        float maxRange4 = 3f;
        float minRange4 = 2f;
        float maxRange5 = 3f;
        float minRange5 = 2f;
        float maxRange6 = 3f;
        float minRange6 = 2f;
        float maxRange7 = 3f;
        float minRange7 = 2f;
        float maxRange8 = 3f;
        float minRange8 = 2f;
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));

        float result1 = Float.valueOf(df.format(minRange1 + random.nextFloat()
                * (maxRange1 - minRange1)));

        float result2 = Float.valueOf(df.format(minRange2 + random.nextFloat()
                * (maxRange2 - minRange2)));

        float result3 = Float.valueOf(df.format(minRange3 + random.nextFloat()
                * (maxRange3 - minRange3)));

        float result4 = Float.valueOf(df.format(minRange4 + random.nextFloat()
                * (maxRange4 - minRange4)));

        float result5 = Float.valueOf(df.format(minRange5 + random.nextFloat()
                * (maxRange5 - minRange5)));

        float result6 = Float.valueOf(df.format(minRange6 + random.nextFloat()
                * (maxRange6 - minRange6)));

        float result7 = Float.valueOf(df.format(minRange7 + random.nextFloat()
                * (maxRange7 - minRange7)));

        float result8 = Float.valueOf(df.format(minRange8 + random.nextFloat()
                * (maxRange8 - minRange8)));

        for (int i = 0; i<1000; i++) {
            mList.add(new ItemList(result1+" ETH", "3NSTa3zEStRWmTF1Xcc3tMX8cAFSi5KC1R", "12hr ago"));
            mList.add(new ItemList(result2+" ETH", "1HvyU5CgK69nW6jZ2vaAifZ7nQRYRHyKge", "16hr ago"));
            mList.add(new ItemList(result3+" ETH", "34tp4e8otj8eZAo28bbCKdJYqQBaKLLTKQ", "1min ago"));
            mList.add(new ItemList(result4+" ETH", "3EpB8nwQejvVCKvy1UrxJ79JsX6wPkjUSX", "5min ago"));
            mList.add(new ItemList(result5+" ETH", "3GFwmPh2i7yaSBmgoahD5gSoANKz6LSY3f", "19min ago"));
            mList.add(new ItemList(result6+" ETH", "39wr3yEXxWSkEvduPTceagojkByvMabdhS", "45min ago"));
            mList.add(new ItemList(result7+" ETH", "3Fc3n9qSoFDyDUrWYXmcfahxr7xc4vbtXL", "132min ago"));
            mList.add(new ItemList(result8+" ETH", "32LZp41GPZcJZ48f1ZFEhMmrCyccS7aEsj", "15 sec ago"));

        }
        adapter.setData(mList);
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {


                if (!isDestroyed())
                    handler.postDelayed(this, 100);
            }
        };

        handler.postDelayed(runnable, 1000);
        listAllPremium.setAdapter(adapter);


    }
}
