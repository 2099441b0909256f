/*
 * Forwards its launch extras to PaymentActivity and finishes with whatever result PaymentActivity
 * returns.
 */
package com.rennovia.paymentsdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher of the payment SDK: opens PaymentActivity with the extras it was given and returns
 * PaymentActivity's result (extra "result") unchanged.
 */
public class MainActivity extends AppCompatActivity {

    private static final int PAYMENT_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation. After recreation the earlier PaymentActivity is still
        // pending and its result still arrives, so a second launch would open a duplicate.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, PaymentActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivityForResult(intent, PAYMENT_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT_REQUEST) {
            // Result code and data, including null data, are passed back untouched.
            setResult(resultCode, data);
            finish();
        }
    }
}
