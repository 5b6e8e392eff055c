/*
 * Shows one plan's details from the extras of the Intent that started it: the speed and withdrawal
 * strings and the long price each get a label and go into one of three TextViews, and the back
 * view closes the screen through onBackPressed.
 */
package com.examples.etheriummining;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the plan chosen on PlanActivity: its speed, withdrawal minimum and price.
 */
public class PlanDescriptionActivity1 extends AppCompatActivity {

    RelativeLayout back;
    TextView speed, withdrawal, price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_description1);
        speed = findViewById(R.id.speed);
        withdrawal = findViewById(R.id.withdrawal);
        price = findViewById(R.id.price);

        // A missing string extra comes back null, and string concatenation then shows it as "Speed
        // null".
        speed.setText("Speed " + getIntent().getStringExtra("speed"));
        withdrawal.setText("Minimum withdrawal " + getIntent().getStringExtra("withdrawal") + " ETH");
        // A missing price extra reads as 0 and is shown as "Price 0".
        price.setText("Price " + getIntent().getLongExtra("price", 0));

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
