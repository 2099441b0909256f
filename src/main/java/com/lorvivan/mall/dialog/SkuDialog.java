/*
 * Builds a bottom dialog in code: a single-choice list of SKUs, then -, a quantity label, + and
 * OK. setData fills the list and sets the callback; the selected row is kept in mSelected and the
 * quantity in mQuantity. Row taps toggle the selection and report it through onSelect or
 * reUnSelect. OK works only with a row selected; it dismisses the dialog and calls onAdded with
 * that SKU and the quantity.
 */
package com.lorvivan.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.SkuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing SKUs: a tap selects one (a second tap unselects it), - and + set the
 * quantity, and the add button passes the selected SKU and quantity to the callback.
 */
public class SkuDialog extends Dialog {
    private final ListView mList;
    private final TextView mCount;
    private final List<SkuBean> mSkus = new ArrayList<>();
    private Callback mCallback;
    /**
     * -1 means no row is selected; otherwise this is an index into mSkus.
     */
    private int mSelected = -1;
    /**
     * Never drops below 1 and has no upper limit; setData does not reset it.
     */
    private int mQuantity = 1;

    public interface Callback {
        void onSelect(String info);

        void onAdded(SkuBean skuBean, int count);

        void reUnSelect();
    }

    public SkuDialog(Context context) {
        super(context, R.style.dialog_self);
        getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        mList = new ListView(context);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        mCount = new TextView(context);
        mCount.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        Button add = new Button(context);
        add.setText(android.R.string.ok);
        row.addView(minus);
        row.addView(mCount, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(plus);
        row.addView(add);
        root.addView(row);
        setContentView(root);
        // Shows the starting quantity, 1, before any click.
        showQuantity();

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice mode checks a tapped row on its own, so a second tap on the
                // selected row has to uncheck it by hand.
                if (mSelected == position) {
                    mSelected = -1;
                    mList.setItemChecked(position, false);
                    if (mCallback != null) mCallback.reUnSelect();
                } else {
                    mSelected = position;
                    // The SKU is passed as text through String.valueOf, which gives its toString,
                    // or "null" for a null element.
                    if (mCallback != null) mCallback.onSelect(String.valueOf(mSkus.get(position)));
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuantity = Math.max(1, mQuantity - 1);
                showQuantity();
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuantity++;
                showQuantity();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does nothing until a row is selected.
                if (mSelected < 0) {
                    return;
                }
                dismiss();
                if (mCallback != null) mCallback.onAdded(mSkus.get(mSelected), mQuantity);
            }
        });
    }

    private void showQuantity() {
        mCount.setText(String.valueOf(mQuantity));
    }

    public void setData(List<SkuBean> skus, Callback callback) {
        mCallback = callback;
        // Copies the elements into mSkus, so a null list leaves it empty, and clears the selection
        // before the new adapter is set.
        mSkus.clear();
        if (skus != null) {
            mSkus.addAll(skus);
        }
        mSelected = -1;
        // ArrayAdapter shows each SkuBean through its toString.
        mList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, mSkus));
    }
}
