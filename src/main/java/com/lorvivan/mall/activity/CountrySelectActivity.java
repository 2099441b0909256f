/*
 * Shows a searchable country picker and returns the tapped row under COUNTRY_RESULT with
 * RESULT_OK. The data comes from JSON cached in the country_list_content preference or, when that
 * is empty, from the server. mCountrys is one flat list that mixes header rows with country rows:
 * a "*" section for commonly used countries, then one header per first letter. letterPositionMap
 * maps each letter to its header's index, so the side bar can jump there, and scrolling sets the
 * side bar's highlighted letter from the top visible row. Typing rebuilds mCountrys from the
 * filtered countries, and clearing the search restores the full list.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CountryListAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.WaveSideBarView2;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_country_select)
public class CountrySelectActivity extends BusinessBaseActivity {

    @ViewInject(R.id.country_search)
    private EditText mSearchContent;
    @ViewInject(R.id.rv_country_list)
    private RecyclerView mRvCountry;
    @ViewInject(R.id.wave_side_layout)
    private RelativeLayout waveSideLayout;

    /**
     * The side bar's letters, with "*" first. Each letter's index here is what setChoose receives.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Maps a letter to the position of its header row in mCountrys; it is rebuilt every time
     * mCountrys is rebuilt.
     */
    private Map<String, Integer> letterPositionMap = new HashMap<>();
    private CountryListAdapter mAdapter;
    /**
     * Backs the adapter. Click positions index directly into this list, so it must match what the
     * adapter shows.
     */
    private List<CountryListBean.CountryAreaEntity> mCountrys = new ArrayList<>();
    private WaveSideBarView2 waveSideBarView;
    private String bottomShowLetter;
    /**
     * Starts as an empty bean so the field is not null before the data loads.
     */
    private CountryListBean mCountryResult = new CountryListBean();
    public static final String COUNTRY_RESULT = "country_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens over the search field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.country_select);
        initView();
    }

    @Override
    protected void initData() {
        // A non-empty cached JSON string is parsed instead of calling the server. Nothing in this
        // class writes the cache.
        String content = PreferencesHelper.find("country_list_content", "");
        if (!TextUtils.isEmpty(content)) {
            mCountryResult = (CountryListBean) GsonUtil.parseGson(content, CountryListBean.class);
            initLetterStr(mCountryResult.getCountry());
            initRecyclerViewData(mCountryResult);
        } else {
            //请求所有数据
            RequestUtils.getCountryList(new HttpCallBack<CountryListBean>() {
                @Override
                public void success(CountryListBean result, String msg) {
                    mCountryResult = result;
                    initLetterStr(mCountryResult.getCountry());
                    initRecyclerViewData(mCountryResult);
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The watcher is removed before it is added, so calling initView again does not attach it
        // twice.
        mSearchContent.removeTextChangedListener(watcher);
        mSearchContent.addTextChangedListener(watcher);
    }

    private void initLetterStr(List<CountryListBean.CountryAreaEntity> countryList) {
        letterList.clear();
        // "*" goes first to match the commonly used section, which addNormalData labels with "*".
        letterList.add("*");
        // 初始化自定义控件的字母索引
        for (int i = 0; i < countryList.size(); i++) {
            CountryListBean.CountryAreaEntity cityBean = countryList.get(i);
            // 索引就是英文拼音的首字母
            // 避免重复添加
            if (!TextUtil.isEmpty(cityBean.getEn()) && !letterList.contains(cityBean.getEn().substring(0, 1))) {
                // Letters are added in the order of the country list, upper-cased, so the side bar
                // follows that list's order.
                letterList.add(cityBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
            }
        }
        Log.d(TAG, "letterList: " + letterList.size());
        // The side bar is inflated into waveSideLayout only once; later calls reuse the same view.
        if (waveSideBarView == null) {
            waveSideBarView = (WaveSideBarView2) View.inflate(this, R.layout.brand_list_wave_side_bar, waveSideLayout).findViewById(R.id.wave_side_bar);
        }
        waveSideBarView.setLetters(letterList);
        initWaveSideBarView();
    }

    private void initWaveSideBarView() {
        // The letters are also assigned to the static field, so every WaveSideBarView2 shares this
        // list.
        WaveSideBarView2.mLetters = letterList;
        waveSideBarView.setOnTouchLetterChangeListener(letter -> {
            // A letter with no header in the current list (for example, after filtering) gives
            // null, and the touch is ignored.
            Integer position = letterPositionMap.get(letter);
            if (position != null && position >= 0) {
                ((LinearLayoutManager) mRvCountry.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                waveSideBarView.setChoose(letterList.indexOf(letter));
            }
        });

        //mRvCountry的滑动监听
        mRvCountry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topPosition = ((LinearLayoutManager) mRvCountry.getLayoutManager()).findFirstVisibleItemPosition(); //首个可见位置
                Log.d("滑动数据", "onScrollStateChanged: " + topPosition);
                // findFirstVisibleItemPosition returns -1 when nothing is shown, and the bounds
                // check skips that case.
                if (topPosition >= 0 && topPosition < mCountrys.size()) {
                    CountryListBean.CountryAreaEntity cityBean = mCountrys.get(topPosition);
                    Log.d("滑动数据", "getItemType: " + cityBean.getItemType());
                    String letter = cityBean.getLetterStr();
                    waveSideBarView.setChoose(letterList.indexOf(letter));
                    if (!mRvCountry.canScrollVertically(1)) {
                        bottomShowLetter = letter;
                    }
                }
            }
        });
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text clears the list and map and filters. Empty text rebuilds the full
            // list, because addNormalData clears both first.
            if (!TextUtils.isEmpty(s.toString())) {
                letterPositionMap.clear();
                mCountrys.clear();
                updateList(s.toString());
            } else {
                initRecyclerViewData(mCountryResult);
            }
        }
    };

    /**
     * Builds a new adapter and layout manager from the whole data set; the adapter and the click
     * handler share mCountrys.
     */
    private void initRecyclerViewData(CountryListBean mCountryResult) {
        addNormalData(mCountryResult.getCommonlyUsed());
        addCountryData(mCountryResult.getCountry());
        mAdapter = new CountryListAdapter(mCountrys);
        mAdapter.setOnItemClick(position -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(COUNTRY_RESULT, mCountrys.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        mRvCountry.setAdapter(mAdapter);
        mRvCountry.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Clears the map and the list, so it must run before addCountryData, which only appends to
     * them.
     */
    private void addNormalData(List<CountryListBean.CountryAreaEntity> normalList) {
        letterPositionMap.clear();
        mCountrys.clear();
        // 2: letter/title row
        CountryListBean.CountryAreaEntity labelData = new CountryListBean.CountryAreaEntity(2);
        labelData.setEn(getString(R.string.country_list_normal));
        // The commonly used header always sits at position 0.
        letterPositionMap.put("*", 0);
        labelData.setLetterStr("*");
        mCountrys.add(labelData);
        for (CountryListBean.CountryAreaEntity entity : normalList) {
            if (entity == null) {
                continue;
            }
            entity.setNormal(true);
            entity.setLetterStr("*");
            mCountrys.add(entity);
        }
    }

    /**
     * A header is inserted whenever a country's first letter differs from the previous one, which
     * assumes the list is grouped by letter. For example, after a three-row common section,
     * Albania, Algeria and Brazil give header A at 3, Albania 4, Algeria 5, header B at 6 and
     * Brazil 7.
     */
    private void addCountryData(List<CountryListBean.CountryAreaEntity> countryList) {
        for (int i = 0; i < countryList.size(); i++) {
            CountryListBean.CountryAreaEntity cityBean = countryList.get(i);
            if (i == 0) {
                addLetterHeader(cityBean);
            } else {
                CountryListBean.CountryAreaEntity preBean = countryList.get(i - 1);
                if (!preBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT).equals(cityBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT))) {
                    addLetterHeader(cityBean);
                }
            }
            cityBean.setLetterStr(cityBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
            mCountrys.add(cityBean);
        }
    }

    private void addLetterHeader(CountryListBean.CountryAreaEntity cityBean) {
        CountryListBean.CountryAreaEntity labelData = new CountryListBean.CountryAreaEntity(2);
        labelData.setEn(cityBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
        // The map takes the list size before the header is added, which is exactly the header's
        // own index.
        letterPositionMap.put(labelData.getEn(), mCountrys.size());
        labelData.setLetterStr(cityBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
        mCountrys.add(labelData);
    }

    /**
     * The caller has already cleared mCountrys and the map. Matching countries are appended in
     * source order, with a header whenever the letter changes.
     */
    private void updateList(String key) {
        if (mCountryResult == null) {
            return;
        }
        if (mCountryResult.getCountry() != null) {
            boolean tag = false;
            for (int i = 0; i < mCountryResult.getCountry().size(); i++) {
                CountryListBean.CountryAreaEntity country = mCountryResult.getCountry().get(i);
                // 1: country row
                if (country.getItemType() == 1 && isAccord(key, country)) {
                    // The first match always gets a header. Each later match gets one only when
                    // its letter differs from the last row's. For example, matches Canada, Chad
                    // and Denmark give C, Canada, Chad, D, Denmark.
                    if (!tag) {
                        tag = true;
                        addLetterHeader(country);
                    } else {
                        if (!mCountrys.get(mCountrys.size() - 1).getLetterStr().equals(country.getEn().substring(0, 1).toUpperCase(Locale.ROOT))) {
                            addLetterHeader(country);
                        }
                    }
                    // The letter is written onto the shared source entity, which is also what the
                    // scroll listener reads.
                    mCountryResult.getCountry().get(i).setLetterStr(mCountryResult.getCountry().get(i).getEn().substring(0, 1).toUpperCase(Locale.ROOT));
                    mCountrys.add(mCountryResult.getCountry().get(i));
                }
            }

        }
        // Only the adapter is replaced; the layout manager set in initRecyclerViewData stays in
        // use.
        mAdapter = new CountryListAdapter(mCountrys);
        mAdapter.setOnItemClick(position -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(COUNTRY_RESULT, mCountrys.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        mRvCountry.setAdapter(mAdapter);
    }

    /**
     * Compares the key position by position with the start of the English or Chinese name, and the
     * two may mix across positions. "ch" against "China" gives C==C and H==H, so it matches. Any
     * position that matches neither name returns false, and an empty key also returns false.
     */
    private boolean isAccord(String str, CountryListBean.CountryAreaEntity country) {
        char[] keys = str.toUpperCase(Locale.ROOT).toCharArray();
        char[] enName = country.getEn().trim().toUpperCase(Locale.ROOT).toCharArray();
        char[] cnName = country.getCn().trim().toUpperCase(Locale.ROOT).toCharArray();
        boolean tag = false;
        for (int i = 0; i < keys.length; i++) {
            if (TextUtils.isEmpty(country.getEn())) {
                tag = false;
                break;
            }
            if (i < enName.length && keys[i] == enName[i]) {
                tag = true;
            } else if (i < cnName.length && keys[i] == cnName[i]) {
                tag = true;
            } else {
                tag = false;
                break;
            }
        }
        return tag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The text watcher is detached when the activity is destroyed.
        mSearchContent.removeTextChangedListener(watcher);
    }
}
