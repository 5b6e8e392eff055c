/*
 * Shows a coin counter that grows by Constants.HASH_RATE_SPEED units each second and is displayed
 * as units times 10^-8, and opens the plan and withdraw screens. On create, getMiningData(false)
 * restores the last snapshot from SessionManager, credits the seconds that passed since it was
 * saved, and restarts a one-second CountDownTimer. The start button calls getMiningData(true),
 * which also begins a practically endless run when nothing is saved or the saved run has ended.
 * Each tick applies any pending withdrawal deduction, updates the text and saves a fresh snapshot,
 * so stored progress lags by about a second at most.
 */
package com.examples.etheriummining;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends AppCompatActivity {
    private static final String TAG = "ContentValues";

    LinearLayout upgrade ,withdraw;
    TextView upgr, startm, coin;

    Gson gson;
    /**
     * True from startMiningTimer until onFinish; it keeps the start button from launching a second
     * timer.
     */
    public boolean isMining = false;
    /**
     * Counter in units of 10^-8 coin, so 150000000 shows as 1.50000000.
     */
    public long newCounter = 0l;
    private long diff = 0l, endTime = 0l;
    public CountDownTimer countDownTimer;
    private int planType = 0;
    private long startTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        upgrade = findViewById(R.id.upgrade);
        withdraw = findViewById(R.id.withdraw);
        upgr = findViewById(R.id.upgr);
        startm = findViewById(R.id.startm);
        coin = findViewById(R.id.coin);

        // Only @Expose fields of EtherminingMiningJson are read and written with this instance.
        gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues()
                .create();

        startm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMining)
                    getMiningData(true);
            }
        });

        upgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(HomeActivity.this,PlanActivity.class);
                startActivity(i);
            }
        });

        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(HomeActivity.this,PlanActivity.class);
                startActivity(i);
            }
        });

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomeActivity.this,WithdrawActivity.class);
                // Passes the text as shown, such as "2.50000000", not the raw counter.
                intent.putExtra("coin",coin.getText().toString());
                startActivity(intent);
            }
        });

        // Restores and resumes a saved run; with nothing saved it returns without starting a
        // timer.
        getMiningData(false);
    }

    public void getMiningData(boolean isNewResetCall) {

        // Reference time for diff and for the plan expiry check below.
        startTime = System.currentTimeMillis();


        String miningData = SessionManager.getInstance().getMiningData();


        final EtherminingMiningJson miningDataJson = gson.fromJson(miningData, EtherminingMiningJson.class);

        Log.i(TAG, "getMiningData: miningDataJson : " + miningDataJson);


        // No saved record: the saved text parsed to nothing, or the email was never set.
        if (miningDataJson == null || miningDataJson.getUserEmail() == null) {
            if (isNewResetCall) {

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
                try {
                    // Formatting and then parsing drops the milliseconds, leaving the current time
                    // cut to the whole second.
                    Date date = formatter.parse(formatter.format(new Date()));
                    Log.i(TAG, "onCreate: Time here old : " + date.getTime());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Push the end time far ahead so the countdown practically never finishes
                    calendar.add(Calendar.DAY_OF_YEAR, 1000000000);
                    endTime = calendar.getTimeInMillis();
                    Log.i(TAG, "onCreate: Time here new : " + endTime);
                    startTime = System.currentTimeMillis();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing failed, endTime keeps its earlier value, so diff can come out
                // negative and the timer then finishes at once.
                diff = endTime - startTime;

                startMiningTimer();

            }
            return;
        } else {

            // Saved plan state is loaded into Constants before the credit for the elapsed time is
            // computed.
            Constants.HASH_RATE_SPEED = miningDataJson.getHashRateSpeed();
            Constants.CURRENT_PLAN = miningDataJson.getPlanType();
            Constants.PLAN_EXPIRE_TIME = miningDataJson.getPlanExpireTime();
            endTime = miningDataJson.getEndTime();

            // Negative when the saved run has already passed its end time.
            diff = endTime - startTime;
            // Seconds since the last save; an app closed for five minutes gives 300.
            long diffInSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - miningDataJson.getCurrentEndTime());
            Log.i(TAG, "getMiningData: diffInSec : " + diffInSec);

            // Base plan: credit speed times elapsed seconds only while the saved run is still
            // live, e.g. 1000 points, speed 1 and 300 seconds give 1300.
            if (Constants.CURRENT_PLAN == 0) {

                if (diff < 0) {
                    newCounter = miningDataJson.getMiningPoint();
                } else {
                    newCounter = miningDataJson.getMiningPoint() + Constants.HASH_RATE_SPEED * diffInSec;
                }

            } else {
                // Seconds from now until the plan expires; a positive value means the plan is
                // still active.
                long planExpireTimeDifferent = TimeUnit.MILLISECONDS.toSeconds(Constants.PLAN_EXPIRE_TIME - startTime);
                Log.i(TAG, "getMiningData: planExpireTimeDifferent : " + planExpireTimeDifferent);

                if (planExpireTimeDifferent > 0) {

                    // The plan outlasts the whole gap, so every elapsed second counts at the plan
                    // speed.
                    newCounter = miningDataJson.getMiningPoint() + ((diff >= 0) ? (Constants.HASH_RATE_SPEED * diffInSec) : 0);

                } else {
                    long expireBetweenSecond = TimeUnit.MILLISECONDS.toSeconds(Constants.PLAN_EXPIRE_TIME - miningDataJson.getCurrentEndTime());

                    Log.i(TAG, "getMiningData: expireBetweenSecond : " + expireBetweenSecond);
                    long pointsBeforeExpiry = (diff < 0) ? 0 : (expireBetweenSecond * Constants.HASH_RATE_SPEED);


                    Log.i(TAG, "getMiningData: newCounter 1 : " + pointsBeforeExpiry);

                    // The plan has expired, so fall back to the base plan. Order matters:
                    // pointsBeforeExpiry above uses the plan speed, while pointsAfterExpiry below
                    // uses the reset speed of 1.
                    Constants.HASH_RATE_SPEED = 1;
                    Constants.CURRENT_PLAN = 0;
                    Constants.PLAN_EXPIRE_TIME = -1;

                    // Example: saved at T, expiry at T+100 s, now T+400 s, plan speed 10: before
                    // expiry 100*10 = 1000, after expiry 300*1 = 300, so 1300 is added.
                    long pointsAfterExpiry = (diff < 0) ? 0 : (Math.abs(planExpireTimeDifferent) * Constants.HASH_RATE_SPEED);

                    newCounter = miningDataJson.getMiningPoint() + pointsAfterExpiry + pointsBeforeExpiry;

                    Log.i(TAG, "getMiningData: newCounter 2 : " + newCounter);


                }
            }

            Log.i(TAG, "getMiningData: newCounter : " + newCounter);


            // The start button pressed after a saved run ended starts a new long run and keeps the
            // credited counter.
            if (isNewResetCall && diff < 0) {

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
                try {
                    Date date = formatter.parse(formatter.format(new Date()));
                    Log.i(TAG, "onCreate: Time here old : " + date.getTime());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DAY_OF_YEAR, 1000000000);
                    endTime = calendar.getTimeInMillis();
                    Log.i(TAG, "onCreate: Time here new : " + endTime);
                    startTime = System.currentTimeMillis();

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                diff = endTime - startTime;

            }


            // Also reached when diff is negative; a CountDownTimer with no time left calls
            // onFinish right away, which shows the final value and re-enables the start button.
            startMiningTimer();

        }
    }

    /**
     * Example: 250000000 times 0.00000001 gives 2.50000000, as each tick shows it.
     */
    public void setFinishPoint() {


        // Same scaling as onTick but without floor rounding; multiplying by 10^-8 is exact in
        // BigDecimal.
        BigDecimal bigDecimal = new BigDecimal(newCounter);
        bigDecimal = bigDecimal.multiply(new BigDecimal("0.00000001")).abs();

        coin.setText(bigDecimal.toPlainString());


    }

    private void startMiningTimer() {

        isMining = true;

        // One tick per second for diff milliseconds.
        countDownTimer = new CountDownTimer(diff, 1000) {
            public void onTick(long millisUntilFinished) {

                // Subtracts the pending withdrawal, then adds one second of speed: counter 500,
                // deduction 200 and speed 10 give 310.
                newCounter = Constants.HASH_RATE_SPEED + Math.abs((newCounter - Constants.MINUS_WITHDRAWAL_POINT));

                // Divides down to 8 decimals, rounding toward floor, so 310 shows as 0.00000310.
                coin.setText(new BigDecimal(newCounter).divide(new BigDecimal("100000000"),8, RoundingMode.FLOOR).abs().toPlainString());

                saveCurrentData();

            }

            public void onFinish() {
                isMining = false;
                setFinishPoint();
            }
        }.start();
    }


    /**
     * currentEndTime is stamped with now, and the next getMiningData measures elapsed seconds from
     * it.
     */
    public void saveCurrentData() {
        EtherminingMiningJson etherminingMiningJson = new EtherminingMiningJson();

        etherminingMiningJson.setMining(true);
        etherminingMiningJson.setMiningPoint(Math.abs(newCounter));
        etherminingMiningJson.setCurrentEndTime(System.currentTimeMillis());
        etherminingMiningJson.setEndTime(endTime);
        etherminingMiningJson.setStartTime(startTime);
        etherminingMiningJson.setHashRateSpeed(Constants.HASH_RATE_SPEED);
        etherminingMiningJson.setUserEmail("");
        etherminingMiningJson.setPlanType(Constants.CURRENT_PLAN);
        etherminingMiningJson.setPlanExpireTime(Constants.PLAN_EXPIRE_TIME);

        String jsonObject = gson.toJson(etherminingMiningJson, EtherminingMiningJson.class);

        SessionManager.getInstance().setKeyMiningData(jsonObject);

        // Reset only after the deduction has been applied and saved, so the next tick does not
        // subtract it again.
        Constants.MINUS_WITHDRAWAL_POINT = 0;

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks, which would otherwise keep updating views and saving after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes every activity of this task below it too, rather than returning to an earlier
        // screen.
        finishAffinity();
    }

}
