/*
 * Plan picker: each of five rows opens PlanDescriptionActivity1 with three extras describing one
 * plan, and the back view runs the normal back action. Speed and withdrawal go as strings and
 * price as a long, so the receiving screen must read price as a long for the value to arrive. The
 * rows run from basic to latest; each step raises speed by 10X, lowers withdrawal by 0.25 and
 * raises the price.
 */
package com.examples.etheriummining;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PlanActivity extends AppCompatActivity  {

    RelativeLayout back;
    LinearLayout basic,standard,silver,third,latest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        basic = findViewById(R.id.basic);
        standard = findViewById(R.id.standard);
        silver = findViewById(R.id.silver);
        third = findViewById(R.id.third);
        latest = findViewById(R.id.latest);

        // Basic plan: 10X speed, 1.5 withdrawal, price 499.
        basic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanActivity.this, PlanDescriptionActivity1.class);
                intent.putExtra("speed","10X");
                intent.putExtra("withdrawal","1.5");
                // The L suffix makes putExtra store a long; without it the extra becomes an int,
                // and reading it as a long returns the default instead.
                intent.putExtra("price",499L);
                startActivity(intent);
            }
        });

        // Standard plan: 20X speed, 1.25 withdrawal, price 699.
        standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanActivity.this, PlanDescriptionActivity1.class);
                intent.putExtra("speed","20X");
                intent.putExtra("withdrawal","1.25");
                intent.putExtra("price",699L);
                startActivity(intent);
            }
        });


        // Silver plan: 30X speed, 1.0 withdrawal, price 899.
        silver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanActivity.this, PlanDescriptionActivity1.class);
                intent.putExtra("speed","30X");
                intent.putExtra("withdrawal","1.0");
                intent.putExtra("price",899L);
                startActivity(intent);
            }
        });

        // Fourth plan: 40X speed, 0.75 withdrawal, price 1099.
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanActivity.this, PlanDescriptionActivity1.class);
                intent.putExtra("speed","40X");
                intent.putExtra("withdrawal","0.75");
                intent.putExtra("price",1099L);
                startActivity(intent);
            }
        });

        // Top plan: 50X speed, 0.5 withdrawal, price 1199.
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanActivity.this, PlanDescriptionActivity1.class);
                intent.putExtra("speed","50X");
                intent.putExtra("withdrawal","0.5");
                intent.putExtra("price",1199L);
                startActivity(intent);
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and returns to the one that opened it.
                onBackPressed();
            }
        });
    }

}
