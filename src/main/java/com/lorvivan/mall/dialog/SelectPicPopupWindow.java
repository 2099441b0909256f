/*
 * Shows three rows at the bottom of a dimmed full-screen layout: camera, album and cancel. Camera
 * and album launch another app for a result; whatever comes back is copied, with its data, into
 * this screen's result, and the screen finishes. Cancel, a tap on the dim area, or having no app
 * to handle the intent all finish without setting a result.
 */
package com.lorvivan.mall.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

/**
 * Activity shown as a bottom popup to pick a picture: take a photo, choose one from the album, or
 * cancel. The chosen picture comes back as this screen's result; a tap outside closes it.
 */
public class SelectPicPopupWindow extends Activity {
    /**
     * Request codes for the two launches; onActivityResult does not branch on them.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Gravity BOTTOM stacks the rows at the bottom, and the half-transparent black fill dims
        // the rest of the screen.
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x80000000);
        // The rows have their own click listeners, so only taps on the dim area reach this one.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(item(getString(R.string.mine_camera), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        }));
        root.addView(item(getString(R.string.mine_photo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            }
        }));
        root.addView(item(getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.WHITE);
        tv.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
        // The 1 px gap lets the dark background show as a line between rows.
        lp.topMargin = 1;
        tv.setLayoutParams(lp);
        return tv;
    }

    private void open(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the other app's result code and data through unchanged for either request.
        setResult(resultCode, data);
        finish();
    }
}
