package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.LanguageAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.utils.LanguageUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * First-run language choice. Picking a row saves the language, marks the first run as done and
 * opens the main screen.
 */
@ContentView(R.layout.activity_language)
public class LanguageActivity extends BusinessBaseActivity {

    /**
     * Language codes in the row order of R.array.language (Khmer, English, Chinese), as in
     * SettingActivity's language dialog.
     */
    private static final String[] LANGUAGES = {"km-KH", "en-US", "zh-CN"};

    @ViewInject(R.id.language_list)
    private ListView languageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.language_title);
        languageList.setAdapter(new LanguageAdapter(this));
    }

    @Event(value = R.id.language_list, type = AdapterView.OnItemClickListener.class)
    private void onLanguageClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes LANGUAGES, so the adapter must list the same three languages in
        // this order. A fourth row would fall outside the array.
        LanguageUtil.saveLauguage(LANGUAGES[position]);
        PreferencesHelper.save("first", false);
        NavigationHelper.getInstance().startMain(mContext);
        // Finished so that Back from the main screen does not return to the language choice.
        finish();
    }
}
