/*
 * Lets the user pick a country from a list and returns it to the caller as the activity result.
 * The data comes from a JSON string cached in preferences or, when that string is empty, from a
 * network request. Either path builds the side-bar letter index and then a flat list of header
 * rows and country rows. mCountrys and letterPositionMap are rebuilt on every fill or search, and
 * the click handler, the scroll listener and the side bar all read them by adapter position.
 * Typing in the search box swaps in the filtered matches, and clearing it restores the full list.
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

@ContentView(R.layout.activity_country_select)
public class CountryCodeSelectActivity extends BusinessBaseActivity {

    /**
     * Extra key under which the picked row is put, as a Serializable, into the result Intent.
     */
    public static final String COUNTRY_RESULT = "country_result";

    @ViewInject(R.id.country_search)
    private EditText mSearchContent;

    @ViewInject(R.id.rv_country_list)
    private RecyclerView mRvCountry;

    @ViewInject(R.id.wave_side_layout)
    private RelativeLayout waveSideLayout;

    /**
     * Inflated on the first letter-index build and reused afterward.
     */
    private WaveSideBarView2 waveSideBarView;
    /**
     * Letters shown in the side bar, always starting with "*" for the commonly used group.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Maps an index letter to the adapter position of its header row in mCountrys, so a side-bar
     * touch can scroll straight to it.
     */
    private Map<String, Integer> letterPositionMap = new HashMap<>();

    /**
     * Flat rows given to the adapter: header entities built with type 2, interleaved with country
     * entries. Adapter positions index directly into this list.
     */
    private List<CountryListBean.CountryAreaEntity> mCountrys = new ArrayList<>();
    private CountryListBean mCountryResult =new CountryListBean();
    private CountryCodeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the focused search field stays visible when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.country_code_select_title);
        initView();
    }

    @Override
    protected void initData() {
        // With a non-empty cached string no request is made. Otherwise the list is built only on
        // success, and a failure just shows the message and leaves the list empty.
        String cacheData = PreferencesHelper.find("country_NationalityCode_list_content","");
        if(!TextUtils.isEmpty(cacheData)){
            mCountryResult = (CountryListBean)GsonUtil.parseGson(cacheData,CountryListBean.class);
            initLetterStr(mCountryResult.getCountry());
            initRecyclerViewData(mCountryResult);
        }else{
            RequestUtils.getCountryCodeList(new HttpCallBack<CountryListBean>() {
                @Override
                public void success(CountryListBean countryListBean, String memo) {
                    mCountryResult = countryListBean;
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
        // Removing first keeps the watcher from being attached twice if initView runs again.
        mSearchContent.removeTextChangedListener(watcher);
        mSearchContent.addTextChangedListener(watcher);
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
            // updateList appends without clearing, so both lists are cleared here first. The
            // empty-text branch clears them through addNormalData.
            if (!TextUtils.isEmpty(s.toString())) {
                letterPositionMap.clear();
                mCountrys.clear();
                updateList(s.toString());
            } else {
                initRecyclerViewData(mCountryResult);
            }
        }
    };

    private void initLetterStr(List<CountryListBean.CountryAreaEntity> list){
        letterList.clear();
        // "*" comes first to match the commonly used block that addNormalData puts at position 0.
        letterList.add("*");
        for(int i =0,size=list.size();i< size;i++){
            if(!TextUtil.isEmpty(list.get(i).getEn())){
                if(!letterList.contains(list.get(i).getEn().substring(0,1))){
                    letterList.add(list.get(i).getEn().substring(0,1).toUpperCase(Locale.ROOT));
                }
            }
        }
        Log.d(TAG, "letterList: " + letterList.size());
        if(waveSideBarView == null){
            // Inflates the side-bar layout into waveSideLayout once. Later calls only reset its
            // letters.
            waveSideBarView = View.inflate(this,R.layout.brand_list_wave_side_bar,waveSideLayout).findViewById(R.id.wave_side_bar);
        }
        waveSideBarView.setLetters(letterList);
        initWaveSideBarView();
    }


    private String bottomShowLetter;
    private void initWaveSideBarView() {
        // Points the side bar's static letter list at this activity's list.
        WaveSideBarView2.mLetters = letterList;
        waveSideBarView.setOnTouchLetterChangeListener(letter -> {
            // A letter with no header in the current list, for example one filtered out by a
            // search, has no map entry, so touching it does nothing.
            Integer position = letterPositionMap.get(letter);
            if (position != null && position >= 0) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvCountry.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(position, 0);
                waveSideBarView.setChoose(letterList.indexOf(letter));
            }
        });
        mRvCountry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearManager = (LinearLayoutManager) mRvCountry.getLayoutManager();
                // Highlights the side-bar letter of the first visible row, using the letterStr
                // stamped on every row, header or country, when the list was built.
                int position = linearManager.findFirstVisibleItemPosition();
                Log.d("滑动数据", "onScrollStateChanged: "+position);
                if(position >= 0 && position < mCountrys.size()){
                    CountryListBean.CountryAreaEntity item = mCountrys.get(position);
                    Log.d("滑动数据","getItemType: " + item.getItemType());
                    String str = item.getLetterStr();
                    waveSideBarView.setChoose(letterList.indexOf(str));
                    if(!mRvCountry.canScrollVertically(1)){
                        bottomShowLetter = str;
                    }
                }
            }
        });
    }

    /**
     * With two commonly used entries and countries Afghanistan, Albania, Bahrain, this gives: "*"
     * header 0, common rows 1 and 2, "A" header 3, Afghanistan 4, Albania 5, "B" header 6, Bahrain
     * 7. The map becomes {"*":0, "A":3, "B":6}.
     */
    private void initRecyclerViewData(CountryListBean mCountryResult) {
        addNormalData(mCountryResult.getCommonlyUsed());
        addCountryData(mCountryResult.getCountry());
        mAdapter = new CountryCodeListAdapter(mCountrys);
        // A click hands the row at that position back to the caller and closes the picker.
        mAdapter.setOnItemClick(position -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(COUNTRY_RESULT,mCountrys.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        });
        mRvCountry.setAdapter(mAdapter);
        mRvCountry.setLayoutManager(new LinearLayoutManager(this));
    }

    private void addNormalData(List<CountryListBean.CountryAreaEntity> list){
        // This starts every full rebuild, so it must run before addCountryData.
        letterPositionMap.clear();
        mCountrys.clear();
        CountryListBean.CountryAreaEntity itemHeader = new CountryListBean.CountryAreaEntity(2);
        itemHeader.setEn(getString(R.string.country_list_normal));
        letterPositionMap.put("*" , 0);
        itemHeader.setLetterStr("*");
        mCountrys.add(itemHeader);
        for (CountryListBean.CountryAreaEntity entity : list) {
            // These are the entities from the bean itself, so they stay flagged as normal and
            // tagged "*" for later rebuilds.
            entity.setNormal(true);
            entity.setLetterStr("*");
            mCountrys.add(entity);
        }
    }

    private void addCountryData(List<CountryListBean.CountryAreaEntity> list){
        // The first entry always gets a header. Each later entry gets one only when its uppercased
        // first letter differs from the previous entry's, so "albania" after "Afghanistan" stays
        // under "A".
        for(int i =0,size=list.size();i< size;i++){
            CountryListBean.CountryAreaEntity entity = list.get(i);
            if (i == 0) {
                addLetterHeader(entity);
            } else if (!list.get(i - 1).getEn().substring(0, 1).toUpperCase(Locale.ROOT).
                    equals(entity.getEn().substring(0, 1).toUpperCase(Locale.ROOT))) {
                addLetterHeader(entity);
            }
            // Stamps the group letter on the country row so the scroll listener can map any
            // visible row back to its side-bar letter.
            list.get(i).setLetterStr(list.get(i).getEn().substring(0, 1).toUpperCase(Locale.ROOT));
            mCountrys.add(entity);
        }
    }

    private void addLetterHeader(CountryListBean.CountryAreaEntity entity) {
        CountryListBean.CountryAreaEntity itemHeader = new CountryListBean.CountryAreaEntity(2);
        itemHeader.setEn(entity.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
        // The size is read before the add, so it equals the header's own index.
        letterPositionMap.put(itemHeader.getEn() , mCountrys.size());
        itemHeader.setLetterStr(entity.getEn().substring(0, 1).toUpperCase(Locale.ROOT));
        mCountrys.add(itemHeader);
    }

    private void updateList(String enter) {
        // Only the country list is searched. Commonly used entries and the "*" header are left
        // out, so "*" has no map entry while filtering. For "AL" with Albania and Algeria, the
        // result is "A" header 0, Albania 1, Algeria 2.
        if (mCountryResult == null) {
            return;
        }
        boolean falg = false;
        CountryListBean.CountryAreaEntity lastMatch = null;
        if (mCountryResult.getCountry() != null) {
            for (int i = 0; i < mCountryResult.getCountry().size(); i++) {
                CountryListBean.CountryAreaEntity entity = mCountryResult.getCountry().get(i);
                // Type 1 selects country rows. Any other row type in the source list is skipped.
                if (entity.getItemType() == 1) {
                    // The first match always gets a header. Later matches get one only when their
                    // first letter differs from the previous match.
                    if (isAccord(enter, entity)) {
                        if (!falg) {
                            addLetterHeader(entity);
                        } else if (!lastMatch.getEn().substring(0, 1).toUpperCase(Locale.ROOT).
                                equals(entity.getEn().substring(0, 1).toUpperCase(Locale.ROOT))) {
                            addLetterHeader(entity);
                        }
                        mCountryResult.getCountry().get(i).setLetterStr(mCountryResult.getCountry().get(i).getEn().substring(0, 1).toUpperCase(Locale.ROOT));
                        mCountrys.add(mCountryResult.getCountry().get(i));
                        lastMatch = entity;
                        falg = true;
                    }
                }
            }
        }
        // A new adapter replaces the old one instead of notifying it. The layout manager set in
        // initRecyclerViewData is kept.
        mAdapter = new CountryCodeListAdapter(mCountrys);
        mAdapter.setOnItemClick(position -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(COUNTRY_RESULT,mCountrys.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        });
        mRvCountry.setAdapter(mAdapter);
    }

    // Each typed character must match the English or the Chinese name at the same position
    private boolean isAccord(String content, CountryListBean.CountryAreaEntity entity) {
        char[] contentChar = content.toUpperCase(Locale.ROOT).toCharArray();
        char[] enChar = entity.getEn().trim().toUpperCase(Locale.ROOT).toCharArray();
        char[] cnChar = entity.getCn().trim().toUpperCase(Locale.ROOT).toCharArray();
        boolean isFlag = false;
        for (int i = 0; i < contentChar.length; i++) {
            if (TextUtils.isEmpty(entity.getEn())) {
                return false;
            } else if (i < enChar.length && contentChar[i] == enChar[i]) {
                isFlag = true;
            } else if (i < cnChar.length && contentChar[i] == cnChar[i]) {
                isFlag = true;
            } else {
                return false;
            }
        }
        return isFlag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher so no text change reaches this activity after it is destroyed.
        mSearchContent.removeTextChangedListener(watcher);
    }
}
