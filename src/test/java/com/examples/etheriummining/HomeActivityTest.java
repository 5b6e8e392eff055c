/*
 * Robolectric tests of the home screen's mining counter. Each test builds HomeActivity on the main
 * looper, moves its paused clock forward with idle so the once-a-second tick runs, and then reads
 * the coin TextView or the JSON kept by SessionManager. The helpers write saved state in the JSON
 * shape the activity uses and turn a counter into the eight-decimal text the screen shows.
 * Expected values are computed from the start_time the app itself saves, so the checks do not
 * depend on how long the test takes to run.
 */
package com.examples.etheriummining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The Constants fields are static and outlive a single test. A plan or a pending withdrawal
     * left behind by one test would change the counter speed in the next.
     */
    @Before
    public void resetConstants() {
        Constants.CURRENT_PLAN = 0;
        Constants.HASH_RATE_SPEED = 1;
        Constants.MINUS_WITHDRAWAL_POINT = 0;
        Constants.PLAN_EXPIRE_TIME = 0;
    }

    static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static String coin(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.coin)).getText().toString();
    }

    /**
     * Runs every main-looper task that falls due within the given seconds, so idle(2) lets the
     * per-second tick run twice, while idle(0) runs only the tasks that are already due.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Saves mining state as HomeActivity would, its last save at savedAt (System.currentTimeMillis). */
    static void save(long point, long savedAt, int planType, long speed, long planExpireTime) {
        // Writes the JSON by hand with the same keys the activity writes. savedAt goes into
        // current_end_time, and the resume tests measure the elapsed seconds from that value.
        SessionManager.getInstance().setKeyMiningData("{\"user_email\":\"\",\"mining_point\":" + point
                + ",\"current_end_time\":" + savedAt + ",\"end_time\":" + (savedAt + 86400000000L)
                + ",\"plan_type\":" + planType + ",\"hash_rate_speed\":" + speed
                + ",\"plan_expire_time\":" + planExpireTime + "}");
    }

    static JsonObject saved() {
        return JsonParser.parseString(SessionManager.getInstance().getMiningData()).getAsJsonObject();
    }

    /** The coin text of a counter, as HomeActivity shows it. */
    static String coinText(long counter) {
        // A counter is in steps of 10^-8: 3 becomes "0.00000003" and 300000000 becomes
        // "3.00000000". Dividing an integer by 10^8 at scale 8 is always exact, so the rounding
        // mode never changes the result.
        return new BigDecimal(counter).divide(new BigDecimal("100000000"), 8, RoundingMode.FLOOR).toPlainString();
    }

    @Test
    public void launchShowsHomeScreenWithoutMining() {
        HomeActivity home = open();
        idle(3);

        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(home, app.mActivity);
        // Without a start click, three idle seconds leave the counter at zero and nothing is
        // saved.
        assertEquals("0.00000000", coin(home));
        assertFalse(home.isMining);
        assertNull(SessionManager.getInstance().getMiningData());
    }

    @Test
    public void startMiningTicksAndSavesOnce() {
        HomeActivity home = open();
        home.findViewById(R.id.startm).performClick();
        idle(2);

        // At speed 1, two idle seconds show 3 steps, one more than the seconds that passed. The
        // resume tests below add the same extra step.
        assertEquals("0.00000003", coin(home));
        JsonObject saved = JsonParser.parseString(SessionManager.getInstance().getMiningData()).getAsJsonObject();
        assertEquals(3, saved.get("mining_point").getAsLong());
        assertEquals("", saved.get("user_email").getAsString());
        assertEquals(0, saved.get("plan_type").getAsInt());
        assertEquals(1, saved.get("hash_rate_speed").getAsLong());

        // A second click must not replace the running timer: the same object stays in place, and
        // the count goes on to 4 instead of starting again.
        Object timer = home.countDownTimer;
        home.findViewById(R.id.startm).performClick();
        idle(1);
        assertSame(timer, home.countDownTimer);
        assertEquals("0.00000004", coin(home));
    }

    @Test
    public void resumeCreditsSecondsSinceLastSave() {
        long savedAt = System.currentTimeMillis() - 120000;
        save(500, savedAt, 0, 1, 0);
        HomeActivity home = open();
        idle(0);

        // The app's own clock read, which it saves as start_time, gives the seconds it credits.
        long seconds = (saved().get("start_time").getAsLong() - savedAt) / 1000;
        assertTrue(seconds >= 120);
        // Example: 500 saved 120 s ago gives 500 + 120 + 1 = 621, shown as 0.00000621. The +1 is
        // the tick that runs when the screen opens.
        assertEquals(coinText(500 + seconds + 1), coin(home));
        idle(1);
        assertEquals(coinText(500 + seconds + 2), coin(home));
    }

    @Test
    public void resumeOnPaidPlanUsesPlanSpeedUntilItExpires() {
        long savedAt = System.currentTimeMillis() - 60000;
        save(500, savedAt, 2, 20, savedAt + 3600000);
        HomeActivity active = open();
        idle(0);
        long seconds = (saved().get("start_time").getAsLong() - savedAt) / 1000;
        // At plan speed 20 each second adds 20. For example, 500 saved 60 s ago gives 500 + 20·60
        // + 20 = 1720, which includes the opening tick at speed 20.
        assertEquals(coinText(500 + 20 * seconds + 20), coin(active));
        assertEquals(2, Constants.CURRENT_PLAN);
        active.finish();

        // Saved 90 s ago, expired 60 s after that: 60 s at speed 20, then the rest and the tick at speed 1.
        savedAt = System.currentTimeMillis() - 90000;
        save(500, savedAt, 2, 20, savedAt + 60000);
        HomeActivity expired = open();
        idle(0);
        long sinceExpiry = (saved().get("start_time").getAsLong() - savedAt - 60000) / 1000;
        assertTrue(sinceExpiry >= 30);
        // Example: with exactly 30 s since the plan ran out, the count is 500 + 1200 + 30 + 1 =
        // 1731.
        assertEquals(coinText(500 + 20 * 60 + sinceExpiry + 1), coin(expired));
        // Once the plan has run out, the activity falls back to plan 0 at speed 1 and sets
        // PLAN_EXPIRE_TIME to -1.
        assertEquals(0, Constants.CURRENT_PLAN);
        assertEquals(1, Constants.HASH_RATE_SPEED);
        assertEquals(-1, Constants.PLAN_EXPIRE_TIME);
    }

    @Test
    public void upgradeTextAndTileOpenPlans() {
        HomeActivity home = open();
        // getNextStartedActivity removes each Intent as it reads it, so the check for the second
        // view sees only the Intent that its own click started.
        for (int id : new int[]{R.id.upgr, R.id.upgrade}) {
            home.findViewById(id).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(PlanActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void backClosesTheApp() {
        HomeActivity home = open();
        // Pressing back on the home screen finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
