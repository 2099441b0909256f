/*
 * Shows a text explaining why a product cannot be displayed, taken from the "hint" extra, under
 * the goods-detail title; startActivity builds the intent carrying that extra.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_product_status_disabled)
public class ProductStatusDisabledActivity extends BusinessBaseActivity {

    /**
     * Callers should open the screen through this helper so the "hint" extra that initView reads
     * is always set.
     */
    public static void startActivity(Activity activity, String hint){
        Intent intent = new Intent(activity, ProductStatusDisabledActivity.class);
        intent.putExtra("hint", hint);
        activity.startActivity(intent);
    }

    @ViewInject(R.id.tv_hint)
    TextView tvHint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.good_detail_title);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        // A missing extra gives null, and the hint label is then left empty.
        String hint = getIntent().getStringExtra("hint");
        tvHint.setText(hint);
    }
}
