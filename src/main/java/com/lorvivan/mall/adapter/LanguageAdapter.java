/*
 * Feeds a list of selectable app languages, pairing each title from the language string array with
 * a flag icon by index and marking the current language as checked. The constructor reads the
 * current language code once and maps it to a row index. getView then compares each position
 * against that index to pick the checked or unchecked box.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;

public class LanguageAdapter extends BaseAdapter {

    private Context mContext;

    private String[] titles;
    /**
     * Icons by position: they must stay in the same order as the language string array and be at
     * least as many, since getView indexes both arrays with the same position.
     */
    private int[] resIds;
    /**
     * Index of the row drawn as checked. It is set only in the constructor, so the check mark
     * moves only when a new adapter is built.
     */
    private int currLanguageSelectIndex;

    public LanguageAdapter(Context context) {
        mContext = context;

        titles = context.getResources().getStringArray(R.array.language);
        resIds = new int[]{R.drawable.icon_lang_kh, R.drawable.icon_lang_en, R.drawable.icon_lang_cn};
        String lauguage = LanguageUtil.getLauguage();
        // A language code not listed here keeps the field's default 0, so the first row shows as
        // checked.
        switch (lauguage) {
            case "en-US":
                currLanguageSelectIndex = 1;
                break;
            case "km-KH":
                currLanguageSelectIndex = 0;
                break;
            case "zh-CN":
                currLanguageSelectIndex = 2;
                break;
        }
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_language, parent, false);
        }
        ImageView iv_check = ViewHolderUtil.get(convertView, R.id.iv_check);
        String title = titles[position];
        int resId = resIds[position];
        ImageView language_avator = ViewHolderUtil.get(convertView, R.id.language_avator);
        language_avator.setImageResource(resId);
        TextView language_title = ViewHolderUtil.get(convertView, R.id.language_title);
        language_title.setText(title);

        // Setting the selected state on the title lets its layout restyle the chosen row alongside
        // the checked box image.
        if (position == currLanguageSelectIndex) {
            language_title.setSelected(true);
            iv_check.setImageResource(R.drawable.common_item_box_checked);
        } else {
            language_title.setSelected(false);
            iv_check.setImageResource(R.drawable.common_item_box);
        }

        return convertView;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

}
