/*
 * Loads a guarantor record by the id from the intent, fills in the address, phone, email,
 * residence and living-since fields, and on next step writes the edits into that record and saves
 * it before opening step three. The residence radio group is built in onCreate from
 * RESIDENT_TYPES, so a button's child index equals its array index, both when the load checks a
 * button and when nextStep reads the choice. cityId and khanId hold the chosen province and city
 * ids: they start from the loaded record, the city picker can replace them, and nextStep saves
 * them. The province list is fetched on the first picker tap and then kept in cityList.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.City;
import com.lorvivan.mall.entity.GuarantorReferrerInfo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Second step of the guarantor form: home address, phones, email, type of residence and living
 * since of the record whose id step one passed in, then on to the company step.
 */
@ContentView(R.layout.activity_guarantor_two)
public class GuarantorTwoActivity extends BusinessBaseActivity {

    /**
     * The order sets both the labels and the child index of each button. The value saved is the
     * array entry at the checked index.
     */
    private static final String[] RESIDENT_TYPES = {GuarantorReferrerInfo.ResidentType.OWNER, GuarantorReferrerInfo.ResidentType.FAMILY_HOUSE,
            GuarantorReferrerInfo.ResidentType.RELATIVE, GuarantorReferrerInfo.ResidentType.RENTING, GuarantorReferrerInfo.ResidentType.OTHER};

    @ViewInject(R.id.city_area)
    private TextView cityArea;
    @ViewInject(R.id.sangkat)
    private EditText etSangkat;
    @ViewInject(R.id.village)
    private EditText etVillage;
    @ViewInject(R.id.group)
    private EditText etGroup;
    @ViewInject(R.id.st)
    private EditText etSt;
    @ViewInject(R.id.house)
    private EditText etHouse;
    @ViewInject(R.id.mobile_phone)
    private EditText etMobilePhone;
    @ViewInject(R.id.home_phone)
    private EditText etHomePhone;
    @ViewInject(R.id.email)
    private EditText etEmail;
    @ViewInject(R.id.rg_resident)
    private RadioGroup rgResident;
    @ViewInject(R.id.live_since)
    private TextView liveSince;

    /**
     * Provinces for the picker. They are filled by a queryProvince answer and reused on later
     * taps.
     */
    private final List<City> cityList = new ArrayList<>();
    /**
     * As in GuarantorThreeActivity: cityId holds the province id and khanId the city id.
     */
    private String cityId = "0";
    private String khanId = "0";
    /**
     * Id of the record to load, also handed to step three.
     */
    private String guarantorReferrerId;
    /**
     * Stays null until a non-null load. nextStep returns without saving while it is null.
     */
    private GuarantorReferrerInfo guarantorReferrerInfo;
    /**
     * Passed through unchanged from the previous step to the next.
     */
    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.guarantor_title);
        guarantorReferrerId = getIntent().getStringExtra("guarantorReferrerId");
        isAeonKycPay = getStringExtra("isAeonKycPay");
        // The buttons are added before requestData, because the load checks buttons by child
        // index. The first button is checked as the default choice.
        for (int i = 0; i < RESIDENT_TYPES.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(RESIDENT_TYPES[i]);
            rgResident.addView(button);
            if (i == 0) {
                rgResident.check(button.getId());
            }
        }
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryGuarantorById(guarantorReferrerId, new HttpCallBack<GuarantorReferrerInfo>() {
            @Override
            public void success(GuarantorReferrerInfo result, String info) {
                if (result == null) {
                    return;
                }
                guarantorReferrerInfo = result;
                // The record's own ids are the fallback. When an address object is present, its
                // base ids replace them, and its province and city names fill the field.
                cityId = result.getProvinceId();
                khanId = result.getCityId();
                if (result.getAddress() != null) {
                    cityArea.setText(result.getAddress().getProvince() + ", " + result.getAddress().getCity());
                    cityId = result.getAddress().getBaseProvinceId();
                    khanId = result.getAddress().getBaseCityId();
                }
                etSangkat.setText(result.getSangkat());
                etVillage.setText(result.getVillage());
                etGroup.setText(result.getGroups());
                etSt.setText(result.getSt());
                etHouse.setText(result.getHouseRoom());
                etMobilePhone.setText(result.getMobilePhone());
                etHomePhone.setText(result.getHomePhone());
                etEmail.setText(result.getEmail());
                liveSince.setText(result.getLivingSince());
                // A residence value that is absent from RESIDENT_TYPES matches no button, so the
                // default first choice stays.
                for (int i = 0; i < RESIDENT_TYPES.length; i++) {
                    if (RESIDENT_TYPES[i].equals(result.getTypeOfResident())) {
                        rgResident.check(rgResident.getChildAt(i).getId());
                    }
                }
            }
        });
    }

    private void showCityArea() {
        // The current ids let the picker open on the present choice. On confirm, the names go to
        // the text field and the ids replace the outer fields. Because the callback's own cityId
        // parameter shadows the field, the fields are reached through GuarantorTwoActivity.this.
        CommonDialogView.showCityArea(mActivity, cityList, cityId, khanId, new CommonDialogView.DialogCityAreaListener() {
            @Override
            public void doConfirm(String province, String city, String provinceId, String cityId) {
                cityArea.setText(province + ", " + city);
                GuarantorTwoActivity.this.cityId = provinceId;
                GuarantorTwoActivity.this.khanId = cityId;
            }
        });
    }

    @Event(R.id.city_area)
    private void selectCityArea(View view) {
        // A non-empty cache skips the request. If a fetch returned an empty list, the next tap
        // fetches again.
        if (!cityList.isEmpty()) {
            showCityArea();
            return;
        }
        RequestUtils.queryProvince(new HttpCallBack<List<City>>() {
            @Override
            public void success(List<City> result, String info) {
                // Clearing before addAll keeps a repeated fetch from adding duplicate provinces.
                cityList.clear();
                cityList.addAll(result);
                showCityArea();
            }
        });
    }

    @Event(R.id.live_since)
    private void selectLiveSince(View view) {
        CommonDialogView.showSelectYear(mContext, liveSince.getText().toString(), new CommonDialogView.DialogTextListener() {
            @Override
            public void doConfirm(String text) {
                liveSince.setText(text);
            }
        });
    }

    @Event(R.id.next_step)
    private void nextStep(View view) {
        String groups = etGroup.getText().toString().trim();
        String st = etSt.getText().toString().trim();
        String houseRoom = etHouse.getText().toString().trim();
        String mobilePhone = etMobilePhone.getText().toString().trim();
        String livingSince = liveSince.getText().toString().trim();
        // City area, group, street, house, mobile phone and living since are required. Sangkat,
        // village, home phone and email may be left empty.
        if (TextUtils.isEmpty(cityArea.getText().toString().trim()) || TextUtils.isEmpty(groups) || TextUtils.isEmpty(st)
                || TextUtils.isEmpty(houseRoom) || TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(livingSince)) {
            showToast(mContext.getString(R.string.borrower_one_hint));
            return;
        }
        if (guarantorReferrerInfo == null) {
            return;
        }
        // The loaded record is sent whole, so the fields of the other steps are kept.
        guarantorReferrerInfo.setProvinceId(cityId);
        // The ids saved come from the load or the picker, not from the city text. The text check
        // above only requires that some area is shown.
        guarantorReferrerInfo.setCityId(khanId);
        guarantorReferrerInfo.setSangkat(etSangkat.getText().toString().trim());
        guarantorReferrerInfo.setVillage(etVillage.getText().toString().trim());
        guarantorReferrerInfo.setGroups(groups);
        guarantorReferrerInfo.setSt(st);
        guarantorReferrerInfo.setHouseRoom(houseRoom);
        guarantorReferrerInfo.setMobilePhone(mobilePhone);
        guarantorReferrerInfo.setHomePhone(etHomePhone.getText().toString().trim());
        guarantorReferrerInfo.setEmail(etEmail.getText().toString().trim());
        // This uses the same index mapping as the load: the checked button's child index selects
        // the RESIDENT_TYPES entry.
        guarantorReferrerInfo.setTypeOfResident(RESIDENT_TYPES[rgResident.indexOfChild(rgResident.findViewById(rgResident.getCheckedRadioButtonId()))]);
        guarantorReferrerInfo.setLivingSince(livingSince);
        // Only a successful save opens step three, with the same id and flag.
        RequestUtils.aeonkycModifyGuarantor(guarantorReferrerInfo, new HttpCallBack<String>() {
            @Override
            public void success(String result, String info) {
                NavigationHelper.getInstance().startGuarantorThree(guarantorReferrerId, isAeonKycPay);
            }
        });
    }
}
