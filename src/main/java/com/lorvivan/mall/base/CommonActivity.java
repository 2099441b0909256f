package com.lorvivan.mall.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity with the short and long toasts that helpers call on the screen they were given.
 */
public abstract class CommonActivity extends AppCompatActivity {

    /**
     * msg is shown exactly as given.
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a string resource id; an int here is never shown as a number.
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }
}
