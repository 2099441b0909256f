/*
 * Shows a country or region list and returns the one the user taps. Data comes from a JSON copy
 * cached in preferences or, if none is cached, from a network request. Either way it is flattened
 * into mCountrys: a "*" header and the commonly used entries come first, then each run of
 * countries sharing a first letter follows its own letter header. letterPositionMap records where
 * each header sits, so touching a letter on the side bar scrolls to it, and scrolling the list
 * highlights the letter of the top visible row. Typing in the search box rebuilds mCountrys from
 * matching countries only, and clearing the box restores the full list.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CountryCodeListAdapter;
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

/**
 * 通讯地址国家(地区)
 */
@ContentView(R.layout.activity_country_select)
public class CountryAdrCountryRegionActivity extends BusinessBaseActivity {

    /**
     * Extra key under which the tapped entity is put as a Serializable in the result Intent.
     */
    public static final String COUNTRY_RESULT = "country_result";

    /**
     * Side-bar letters in display order, with "*" for the common section always first.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Maps a letter to the adapter index of its header row. It is cleared and refilled whenever
     * mCountrys is rebuilt, so indexes match the current list.
     */
    private Map<String, Integer> letterPositionMap = new HashMap<>();
    //右边索引的
    private WaveSideBarView2 waveSideBarView;
    @ViewInject(R.id.rv_country_list)
    private RecyclerView mRvCountry;
    private CountryCodeListAdapter mAdapter;
    private String bottomShowLetter;
    @ViewInject(R.id.wave_side_layout)
    private RelativeLayout waveSideLayout;
    @ViewInject(R.id.country_search)
    private EditText mSearchContent;
    /**
     * Flat list backing the adapter, holding both header rows (item type 2) and country rows.
     */
    private List<CountryListBean.CountryAreaEntity> mCountrys = new ArrayList<>();
    /**
     * Last loaded data. Search always filters its country list, not the displayed mCountrys.
     */
    private CountryListBean mCountryResult = new CountryListBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard pans the window instead of resizing the layout while the search box is
        // focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.country_select);
        initView();
    }

    @Override
    protected void initData() {
        // A non-empty cached JSON string skips the network. Both branches run the same two steps,
        // the letter index and then the list.
        String cachedListJson = PreferencesHelper.find("country_internation_region_list_content", "");
        if (!TextUtils.isEmpty(cachedListJson)){
            mCountryResult = (CountryListBean) GsonUtil.parseGson(cachedListJson, CountryListBean.class);
            initLetterStr(mCountryResult.getCountry());
            initRecyclerViewData(mCountryResult);
        }else {
            RequestUtils.getInternationRegionList(new HttpCallBack<CountryListBean>() {
                @Override
                public void success(CountryListBean bean, String originString) {
                    mCountryResult = bean;
                    initLetterStr(mCountryResult.getCountry());
                    initRecyclerViewData(mCountryResult);
                }

                @Override
                public void failure(String errorCode, String message) {
                    showToast(message);
                }
            });
        }

    }

    @Override
    public void initView() {
        super.initView();
        // Removing before adding keeps the watcher from being registered twice if initView runs
        // again.
        mSearchContent.removeTextChangedListener(watcher);
        mSearchContent.addTextChangedListener(watcher);

    }

    /**
     * Builds the side-bar letters from the English names, starting with "*". Names with an empty
     * English field add no letter.
     */
    private void initLetterStr(List<CountryListBean.CountryAreaEntity> country) {
        this.letterList.clear();
        letterList.add("*");
        for (int i = 0; i < country.size(); i++) {
            CountryListBean.CountryAreaEntity countryCodeBean = country.get(i);
            //第一个字母不存在列表中时
            if (!TextUtil.isEmpty(countryCodeBean.getEn()) && !this.letterList.contains(countryCodeBean.getEn().substring(0, 1))){
                this.letterList.add(countryCodeBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
            }

        }

        Log.d(TAG, "letterList: " + letterList.size());
        // The side bar is inflated into waveSideLayout only once. Later calls just replace its
        // letters.
        if (waveSideBarView == null) {
            View view = View.inflate(this, R.layout.brand_list_wave_side_bar, waveSideLayout);
            waveSideBarView = view.findViewById(R.id.wave_side_bar);
        }
        waveSideBarView.setLetters(letterList);

        initWaveSideBarView();
    }

    private void initWaveSideBarView() {
        //点击选择
        WaveSideBarView2.mLetters = this.letterList;
        // Looks up the touched letter's header index and puts that header at the top of the list.
        // The highlight uses the letter's index in letterList, which differs from its index in
        // mCountrys.
        waveSideBarView.setOnTouchLetterChangeListener(letter -> {
            //该字母首次出现的位置
            Integer position = letterPositionMap.get(letter);
            if (position != null && position >= 0) {
                ((LinearLayoutManager) mRvCountry.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                waveSideBarView.setChoose(letterList.indexOf(letter));
            }
        });
        //滑动监听
        mRvCountry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int index = ((LinearLayoutManager) mRvCountry.getLayoutManager()).findFirstVisibleItemPosition();
                Log.d("滑动数据", "onScrollStateChanged: " + index);
                // The bounds check matters because mCountrys can shrink after a search while the
                // list is still scrolling.
                if (index >= 0 && index < mCountrys.size()) {
                    CountryListBean.CountryAreaEntity itemData = mCountrys.get(index);
                    Log.d("滑动数据", "getItemType: " + itemData.getItemType());
                    String letterStr = itemData.getLetterStr();
                    waveSideBarView.setChoose(letterList.indexOf(letterStr));
                    if (!mRvCountry.canScrollVertically(1)) {
                        bottomShowLetter = letterStr;
                    }
                }
            }
        });
    }

    /**
     * addNormalData clears the list and map, and addCountryData appends after it, so the order of
     * these two calls fixes the common section at the top. A new adapter is built on every call.
     */
    private void initRecyclerViewData(CountryListBean countryBean) {
        // 常用
        addNormalData(countryBean.getCommonlyUsed());
        //其他所有
        addCountryData(countryBean.getCountry());
        mAdapter = new CountryCodeListAdapter(mCountrys);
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
     * The "*" header goes at index 0. Every common entry is tagged with "*" so scrolling through
     * that section highlights "*" on the side bar.
     */
    private void addNormalData(List<CountryListBean.CountryAreaEntity> country) {
        letterPositionMap.clear();
        mCountrys.clear();
        //常用标题
        CountryListBean.CountryAreaEntity normalTitle = new CountryListBean.CountryAreaEntity(2);
        normalTitle.setEn(getString(R.string.country_list_normal));
        letterPositionMap.put("*", 0);
        normalTitle.setLetterStr("*");
        mCountrys.add(normalTitle);
        for (CountryListBean.CountryAreaEntity countryCodeBean : country) {
            countryCodeBean.setNormal(true);
            countryCodeBean.setLetterStr("*");
            mCountrys.add(countryCodeBean);
        }
    }

    /**
     * A header is inserted whenever the upper-cased first letter differs from the previous
     * entry's. For example, Albania, Algeria, Brazil yields the A header, Albania, Algeria, the B
     * header, Brazil. Each English name must be non-empty here, or substring(0, 1) throws.
     */
    private void addCountryData(List<CountryListBean.CountryAreaEntity> country) {
        for (int i = 0; i < country.size(); i++) {
            CountryListBean.CountryAreaEntity countryCodeBean = country.get(i);
            if (i == 0) {
                addLetterHeader(countryCodeBean);
            } else if (!country.get(i - 1).getEn().substring(0, 1).toUpperCase(Locale.ROOT).equals(countryCodeBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT))) {
                addLetterHeader(countryCodeBean);
            }
            countryCodeBean.setLetterStr(countryCodeBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
            mCountrys.add(countryCodeBean);
        }
    }

    /**
     * The header's index is the list size before it is added. For example, with the "*" header and
     * three common entries already present, the first letter header lands at index 4. If a letter
     * starts two separate runs, the map keeps the later index.
     */
    private void addLetterHeader(CountryListBean.CountryAreaEntity countryCodeBean) {
        CountryListBean.CountryAreaEntity letterHeader = new CountryListBean.CountryAreaEntity(2);
        letterHeader.setEn(countryCodeBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
        letterPositionMap.put(letterHeader.getEn(), mCountrys.size());
        letterHeader.setLetterStr(countryCodeBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
        mCountrys.add(letterHeader);
    }


    /**
     * Expects mCountrys and letterPositionMap to have been cleared by the caller, since matches
     * are appended. Only item type 1 countries are searched, so common entries and headers never
     * appear in results. The existing layout manager is kept; only the adapter is replaced.
     */
    private void updateList(String searchStr) {
        if (mCountryResult == null) return;
        if (mCountryResult.getCountry() != null){
            boolean isMatch = false;
            CountryListBean.CountryAreaEntity lastMatch = null;
            for (int i = 0; i < mCountryResult.getCountry().size(); i++) {
                CountryListBean.CountryAreaEntity countryCodeBean = mCountryResult.getCountry().get(i);
                // Compares against the previous match, so a header is added whenever the
                // matched entries change letter.
                if (countryCodeBean.getItemType() == 1 && isAccord(searchStr, countryCodeBean)) {
                    if (!isMatch) {
                        addLetterHeader(countryCodeBean);
                        isMatch = true;
                    } else if (!lastMatch.getEn().substring(0, 1).toUpperCase(Locale.ROOT).equals(countryCodeBean.getEn().substring(0, 1).toUpperCase(Locale.ROOT))) {
                        addLetterHeader(countryCodeBean);
                    }
                    mCountryResult.getCountry().get(i).setLetterStr(mCountryResult.getCountry().get(i).getEn().substring(0, 1).toUpperCase(Locale.ROOT));
                    mCountrys.add(mCountryResult.getCountry().get(i));
                    lastMatch = countryCodeBean;
                }

            }
        }
        mAdapter = new CountryCodeListAdapter(mCountrys);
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
     * Search and names are upper-cased and names trimmed before comparing. For example, "al"
     * against English "ALGERIA" checks A against A and L against L, so it returns true. An empty
     * search returns false, because isMatch is only set inside the loop.
     */
    private boolean isAccord(String searchKey, CountryListBean.CountryAreaEntity bean) {
        char[] search = searchKey.toUpperCase(Locale.ROOT).toCharArray();
        char[] en = bean.getEn().trim().toUpperCase(Locale.ROOT).toCharArray();
        char[] cn = bean.getCn().trim().toUpperCase(Locale.ROOT).toCharArray();
        boolean isMatch = false;
        // 每个字符须与英文名或中文名同一位置的字符相同
        for (int i = 0; i < search.length; i++){
            if (TextUtils.isEmpty(bean.getEn())){
                return false;
            }
            boolean enMatch = i < en.length && search[i] == en[i];
            boolean cnMatch = i < cn.length && search[i] == cn[i];
            if (!enMatch && !cnMatch) {
                return false;
            }
            isMatch = true;
        }
        return isMatch;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the search watcher when the activity is destroyed.
        mSearchContent.removeTextChangedListener(watcher);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public  void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // A non-empty query clears the list and map first, because updateList appends. An
            // empty query rebuilds the full list, which does its own clearing in addNormalData.
            if (!TextUtils.isEmpty(editable.toString())) {
                letterPositionMap.clear();
                mCountrys.clear();
                updateList(editable.toString());
            }else {
                initRecyclerViewData(mCountryResult);
            }
        }
    };

}
