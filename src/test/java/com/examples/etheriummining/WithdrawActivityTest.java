/*
 * Robolectric tests of the withdraw screen and how it links to the home counter. The screen is
 * opened with a coin string extra, either built directly or taken from the Intent that the home
 * screen's withdraw tile starts. An accepted withdrawal sets Constants.MINUS_WITHDRAWAL_POINT, and
 * HomeActivity takes that amount off its counter on its next tick. Other tests check the per-plan
 * minimum, the winners list that scrolls by itself, a comma-decimal locale, and that leaving the
 * screen removes its repeating looper tasks.
 */
package com.examples.etheriummining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Before
    public void resetConstants() {
        // Reuses the home tests' reset, so the plan, speed and pending withdrawal start at their
        // defaults.
        new HomeActivityTest().resetConstants();
        // Robolectric otherwise runs animation frames back to back on one idle, and the list's
        // never-ending scroll would then run to its last row inside any idle of the looper.
        ShadowChoreographer.setPaused(true);
    }

    static WithdrawActivity open(String coin) {
        Intent intent = new Intent().putExtra("coin", coin);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawTileOpensScreenWithCoinAndScrollingWinners() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.startm).performClick();
        HomeActivityTest.idle(1);
        String coin = HomeActivityTest.coin(home);
        // After one idle second following the start click, the coin is above zero, so the withdraw
        // screen has a real value to show.
        assertTrue(new BigDecimal(coin).signum() > 0);
        home.findViewById(R.id.withdraw).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, started).setup().get();
        // Both coin views show the Intent's string exactly as the home screen formatted it.
        assertEquals(coin, ((TextView) withdraw.findViewById(R.id.getcoin)).getText().toString());
        assertEquals(coin, ((TextView) withdraw.findViewById(R.id.getc)).getText().toString());

        RecyclerView list = withdraw.listAllPremium;
        // The adapter holds 8000 rows. The list stays idle until the first idle second and is
        // settling into its automatic scroll after that.
        assertEquals(8000, list.getAdapter().getItemCount());
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        HomeActivityTest.idle(1);
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, list.getScrollState());
        // Row 1 is bound once that second has passed. Its name view shows the entry's winner name,
        // and the amount and title views hold the fixed texts below.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        ItemList item = withdraw.mList.get(1);
        assertEquals(item.getWinner_name(), text(row, R.id.winner_name));
        assertEquals("1HvyU5CgK69nW6jZ2vaAifZ7nQRYRHyKge", text(row, R.id.winner_amount));
        assertEquals("16hr ago", text(row, R.id.winner_title));

        withdraw.findViewById(R.id.back).performClick();
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void withdrawalIsTakenOffTheCounterOnTheNextTick() {
        HomeActivityTest.save(300000000, System.currentTimeMillis(), 0, 1, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeActivityTest.idle(0);
        // The counter is restored from the saved 3.00000000 plus the tick that runs on open, so it
        // ends up above 300000000.
        long counter = home.newCounter;
        assertTrue(counter > 300000000);

        // With coin 3.00000001 on plan 0, the pending amount is 200000000 steps, which is 2.0 at
        // eight decimals, the same as the plan 0 minimum in the next test.
        WithdrawActivity withdraw = open("3.00000001");
        ((EditText) withdraw.findViewById(R.id.address)).setText("3NSTa3zEStRWmTF1Xcc3tMX8cAFSi5KC1R");
        withdraw.findViewById(R.id.withdrawp).performClick();
        assertEquals(200000000, Constants.MINUS_WITHDRAWAL_POINT);

        HomeActivityTest.idle(1);
        // The next tick takes off the pending amount, adds its own step (counter - 200000000 + 1),
        // and clears the pending value back to 0.
        assertEquals(HomeActivityTest.coinText(counter - 200000000 + 1), HomeActivityTest.coin(home));
        assertEquals(0, Constants.MINUS_WITHDRAWAL_POINT);
    }

    @Test
    public void withdrawalBelowPlanMinimumOrFailingValidatorIsRefused() {
        // Plan 0 needs 2.0, so an amount one 10^-8 step below that is refused, and the toast names
        // the minimum.
        open("1.99999999").findViewById(R.id.withdrawp).performClick();
        assertEquals("Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 2.0 ETH",
                ShadowToast.getTextOfLatestToast());

        // Plan 3 lowers the minimum to 1.0, so 0.9 is refused with that figure.
        Constants.CURRENT_PLAN = 3;
        open("0.9").findViewById(R.id.withdrawp).performClick();
        assertEquals("Your Mining ETH has insufficient ETH. Please Mine ETH Minimum 1.0 ETH",
                ShadowToast.getTextOfLatestToast());

        // At the minimum, an address of 25 characters or fewer fails the validator.
        WithdrawActivity withdraw = open("1.0");
        ((EditText) withdraw.findViewById(R.id.address)).setText("3NSTa3zEStRWmTF1Xcc3tMX8c");
        withdraw.findViewById(R.id.withdrawp).performClick();
        // The refusal toast reads "False", and no amount is left pending.
        assertEquals("False", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Constants.MINUS_WITHDRAWAL_POINT);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void screenOpensWhereDecimalsAreWrittenWithAComma() {
        // Under the German locale, which writes decimals with a comma, the screen must still open.
        // The first winner name keeps a dot, in the form 2.x ETH or 3.x ETH.
        String amount = open("2.00000000").mList.get(0).getWinner_name();
        assertTrue(amount, amount.matches("[23]\\.\\d ETH"));
    }

    @Test
    public void leavingTheScreenStopsItsRepeatingTasks() {
        ActivityController<WithdrawActivity> controller =
                Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("coin", "1.0")).setup();
        HomeActivityTest.idle(1);
        // After pause, stop, destroy and one more idle second, the main looper has nothing
        // scheduled, which shows that every repeating post the screen made has been removed.
        controller.pause().stop().destroy();
        HomeActivityTest.idle(1);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
