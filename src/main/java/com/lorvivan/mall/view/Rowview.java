/*
 * Builds a row from the view_cate layout holding a label and an optional icon. The row is filled
 * either from the code constructor's name and drawable id or from the rowview XML attributes.
 * setName can later replace the label on the inflated row.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

public class Rowview extends LinearLayout {

    /**
     * Inflated row, kept so setName can find the label after construction.
     */
    private View view;
    public Rowview(Context context,String name,int id){
        super(context);
        ininView(name,id);
    }

    public Rowview(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获得这个控件对应的属性：索引1为名称，索引3为图标资源
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rowview);
        String cateName = a.getString(1);
        int id =  a.getResourceId(3, -1);
        a.recycle();//获取TypedArray后要recycle
        ininView(cateName,id);
    }

    private void ininView(String cateName,int id){
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_cate, null);
        TextView name = view.findViewById(R.id.name);
        ImageView rowice = view.findViewById(R.id.rowicon);
        name.setText(cateName);
        // -1 is the XML constructor's default when the icon attribute is absent, and code callers
        // can pass it to hide the icon.
        if(id==-1){
            rowice.setVisibility(GONE);
        }else{
            rowice.setImageDrawable(getResources().getDrawable(id));
        }
        addView(view);
    }
    public void setName(String name){
        TextView rowname = view.findViewById(R.id.name);
        rowname.setText(name);
    }
}
