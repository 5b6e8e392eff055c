/*
 * Robolectric tests of the plan list and its detail screen. Each tile click is checked against the
 * Intent it starts, and that Intent is then used to open PlanDescriptionActivity1 and check the
 * labelled texts it shows. The four arrays are read together, so entry i of each belongs to tile
 * i.
 */
package com.examples.etheriummining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {

    @Test
    public void eachTileOpensItsPlanAndBackGoesBack() {
        PlanActivity plans = Robolectric.buildActivity(PlanActivity.class).setup().get();
        int[] tiles = {R.id.basic, R.id.standard, R.id.silver, R.id.third, R.id.latest};
        String[] speeds = {"10X", "20X", "30X", "40X", "50X"};
        String[] withdrawals = {"1.5", "1.25", "1.0", "0.75", "0.5"};
        long[] prices = {499, 699, 899, 1099, 1199};
        // All tiles are clicked in turn on one activity. Because getNextStartedActivity removes
        // each Intent as it reads it, every check reads the Intent its own click started.
        for (int i = 0; i < tiles.length; i++) {
            plans.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(plans).getNextStartedActivity();
            assertEquals(PlanDescriptionActivity1.class.getName(), started.getComponent().getClassName());
            assertEquals(speeds[i], started.getStringExtra("speed"));
            assertEquals(withdrawals[i], started.getStringExtra("withdrawal"));
            assertEquals(prices[i], started.getLongExtra("price", 0));
        }
        plans.findViewById(R.id.back).performClick();
        assertTrue(plans.isFinishing());
    }

    @Test
    public void detailsShowSpeedWithdrawalAndPrice() {
        PlanActivity plans = Robolectric.buildActivity(PlanActivity.class).setup().get();
        plans.findViewById(R.id.standard).performClick();
        Intent started = shadowOf(plans).getNextStartedActivity();
        // Opening the details screen from the captured Intent passes on the standard plan's extras
        // as they are: 20X, 1.25 and 699.
        PlanDescriptionActivity1 details =
                Robolectric.buildActivity(PlanDescriptionActivity1.class, started).setup().get();

        assertEquals("Speed 20X", ((TextView) details.findViewById(R.id.speed)).getText().toString());
        assertEquals("Minimum withdrawal 1.25 ETH",
                ((TextView) details.findViewById(R.id.withdrawal)).getText().toString());
        assertEquals("Price 699", ((TextView) details.findViewById(R.id.price)).getText().toString());
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }
}
