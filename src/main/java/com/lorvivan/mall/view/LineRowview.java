/*
 * Row widget built from XML attributes. The constructor reads a name, a right-side hint, a left
 * icon, a right icon and an award flag from the rowview styleable, then inflates view_lineview,
 * fills it in and adds it as the only child. The setters later look up the same child views by id
 * in that inflated layout.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.GlideUtils;

public class LineRowview extends LinearLayout {
    private View view;
    private TextView nameTv;
    private ImageView rowIcon;

    public LineRowview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into R.styleable.rowview, so indices 0–4 must match that
        // styleable's order.
        TypedArray rowview = context.obtainStyledAttributes(attrs, R.styleable.rowview);
        String name = rowview.getString(1);
        String rightHint = rowview.getString(4);
        // Gives -1 when the attribute is unset, which hides the left icon. The right icon falls
        // back to an arrow drawable, so it shows by default.
        int rowIcon = rowview.getResourceId(3, -1);
        int rightIcon = rowview.getResourceId(2, R.drawable.icon_arrow_right);
        boolean showAward = rowview.getBoolean(0, false);
        // All values are copied out above, so the array can be recycled before the views are
        // built.
        rowview.recycle();
        ininView(name, rowIcon, rightIcon, showAward, rightHint);


    }

    public void setRightHint(String rightHint) {
        TextView viewById = view.findViewById(R.id.value);
        viewById.setText(rightHint);
    }

    private void ininView(String name, int rowIcon, int rightIcon, boolean showAward, String rightHint) {
        // Inflated with a null parent, so the layout's own layout_ attributes are dropped and
        // addView applies LinearLayout's default params.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_lineview, null);
        nameTv = view.findViewById(R.id.name);
        this.rowIcon = view.findViewById(R.id.rowicon);


        ImageView rightIconImageView = view.findViewById(R.id.iv_right_icon);

        TextView award = view.findViewById(R.id.award);

        TextView value = view.findViewById(R.id.value);



        nameTv.setText(name);
        // When the hint attribute is absent, the hint is null and the value text stays empty.
        value.setText(rightHint);

        if (rowIcon == -1) {
            this.rowIcon.setVisibility(GONE);
        } else {
            this.rowIcon.setVisibility(VISIBLE);
            this.rowIcon.setImageDrawable(getResources().getDrawable(rowIcon));
        }

        if (rightIcon == -1) {
            rightIconImageView.setVisibility(GONE);
        } else {
            rightIconImageView.setVisibility(VISIBLE);
            rightIconImageView.setImageDrawable(getResources().getDrawable(rightIcon));
        }

        // The award view is hidden unless the flag at index 0 was set to true.
        award.setVisibility(showAward ? VISIBLE : GONE);

        addView(view);
    }

    public void setName(String name) {
        TextView viewById = view.findViewById(R.id.name);
        viewById.setText(name);
    }

    public ImageView getRightIconImageView() {
        // Looked up by id on each call instead of being stored in a field.
        return view.findViewById(R.id.iv_right_icon);
    }

    public void loadRowIcon(String url) {
        // This does not change visibility, so a left icon hidden for lack of an attribute stays
        // GONE after loading.
        GlideUtils.loadImage(rowIcon, url);
    }

    public ImageView getRowIcon() {
        return rowIcon;
    }

    public void setNameColor(String color){
        TextView viewById = view.findViewById(R.id.name);
        viewById.setTextColor(Color.parseColor(color));
    }
}
