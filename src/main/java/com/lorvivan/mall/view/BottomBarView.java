/*
 * A bottom tab item that inflates its own layout to show a text label and a number badge. The
 * count field drives the badge: add, show, add(num) and delete change it and rewrite the badge
 * text, and hide resets it to zero. The Checkable state is kept only as a flag.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

public class BottomBarView extends RelativeLayout implements Checkable {
    private TextView bar_num;//底部tab数字
    private TextView barText;

    /**
     * The number the badge stands for. It can go past 99; only the displayed text is capped.
     */
    private int count = 0;
    private Context context;
    private boolean isCheck;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // With attachToRoot set to true, the layout's children are added to this view and the root
        // returned is this view, so both lookups search this view.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.bottom_bar_view, this, true);
        bar_num = (TextView) layout.findViewById(R.id.bar_num);
        barText = (TextView) layout.findViewById(R.id.tv_bar_text);
        // The badge stays hidden until one of the count methods makes it visible.
        bar_num.setVisibility(View.GONE);
    }

    public void setBarText(String text) {
        barText.setText(text);
    }

    //更新购物车，1
    public void add() {
        bar_num.setVisibility(View.VISIBLE);
        count++;
        // Counts of 100 or more are shown as "99+". For example, when count is 99, one more add()
        // makes it 100 and the badge text becomes "99+".
        if (count < 100) {
            bar_num.setText(count + "");
        } else {
            bar_num.setText("99+");
        }
    }

    //更新购物车数量
    public void show(int count) {
        bar_num.setVisibility(View.VISIBLE);
        // Replaces the stored count instead of adding to it, so later add or delete calls start
        // from this value.
        this.count = count;
        if (count < 100) {
            bar_num.setText(count + "");
        } else {
            bar_num.setText("99+");
        }
    }

    /**
     * @param num 显示需要加减的数量
     */
    public void add(int num) {
        bar_num.setVisibility(View.VISIBLE);
        count += num;
        if (count < 100) {
            bar_num.setText(count + "");
        } else {
            bar_num.setText("99+");
        }
    }

    public void delete() {
        // At zero there is nothing to take away, so count stays at 0 and the badge is only hidden.
        if (count == 0) {
            bar_num.setVisibility(View.GONE);
        } else {
            count--;
            if (count == 0) {
                bar_num.setVisibility(View.GONE);
            } else if (count > 0 && count < 100) {
                bar_num.setVisibility(View.VISIBLE);
                bar_num.setText(count + "");
            } else {
                bar_num.setVisibility(View.VISIBLE);
                bar_num.setText("99+");
            }
        }
    }

    /**
     * Clears the count as well as hiding the badge, so the next add() shows 1.
     */
    public void hide() {
        this.count = 0;
        bar_num.setVisibility(View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only the flag is stored; nothing in this class redraws when it changes.
        isCheck = checked;
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void toggle() {
        isCheck = !isCheck;
    }
}
