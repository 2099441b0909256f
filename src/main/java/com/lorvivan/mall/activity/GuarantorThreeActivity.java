/*
 * Loads a guarantor's company details by id, fills an editable form with them, and saves the
 * edited record back through the same entity object. The query callback copies the server values
 * into the string fields, and setViewData pushes them into the views. The confirm button reads the
 * views back into those same fields, checks them in a fixed order and hands them to
 * modifyGuarantor, which submits and then navigates based on the isAeonKycPay extra. The province
 * list for the area dialog is fetched on the first tap and reused afterwards, and the chosen ids
 * are kept in cityId and khanId.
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

@ContentView(R.layout.activity_guarantor_three)
public class GuarantorThreeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.company_name_eng)
    private EditText etCompanyNameEng;
    @ViewInject(R.id.company_name_khmer)
    private EditText etCompanyNameKhmer;
    @ViewInject(R.id.business_register_no)
    private EditText etBusinessRegisterNo;
    @ViewInject(R.id.office_phone)
    private EditText etOfficePhone;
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
    @ViewInject(R.id.room)
    private EditText room;

    @ViewInject(R.id.rg_mailing)
    private RadioGroup rgMailing;
    @ViewInject(R.id.rb_home)
    private RadioButton rbHome;
    @ViewInject(R.id.rb_office)
    private RadioButton rbOffice;

    private String guarantorReferrerId;
    /**
     * Record returned by the query and later sent back with the edited values. It stays null until
     * a query succeeds, and while it is null, saving does nothing.
     */
    private GuarantorReferrerInfo guarantorReferrerInfo;

    private String companyNameEn;
    private String companyNameKh;
    private String businessRegisterNo;
    private String officePhone;

    private String companySangkat;
    private String companyVillage;
    private String companyGroups;
    private String companySt;
    private String companyHouseRoom;

    /**
     * Holds "HOME" or "OFFICE". It stays "HOME" when the server returns no mailing address.
     */
    private String mailingAddress = "HOME";

    private List<City> cityList = new ArrayList<>();
    /**
     * cityId carries the province id and khanId the city id, matching the setters in
     * modifyGuarantor. Both start at "0" until a load or a dialog pick replaces them, and they are
     * passed to the dialog as its preselection.
     */
    private String cityId = "0";
    private String khanId = "0";

    /**
     * A value of "0" sends the user to the credit screen after saving, and any other value sends
     * them to the declaration screen. The default is replaced by the extra read in onCreate.
     */
    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.guarantor_title);

        guarantorReferrerId = getIntent().getStringExtra("guarantorReferrerId");
        isAeonKycPay = getStringExtra("isAeonKycPay");

        // The radio listener is attached before the request, so the performClick in setViewData
        // also runs setMailing.
        initEvent();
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

                companyNameEn = result.getCompanyNameEn();
                companyNameKh = result.getCompanyNameKh();
                businessRegisterNo = result.getBusinessRegisterNo();
                officePhone = result.getOfficePhone();
                // These ids are provisional. They are overwritten below whenever the record
                // carries a company address object.
                cityId = result.getCompanyProvinceId();
                khanId = result.getCompanyCityId();

                companySangkat = result.getCompanySangkat();
                companyVillage = result.getCompanyVillage();
                companyGroups = result.getCompanyGroups();
                companySt = result.getCompanySt();
                companyHouseRoom = result.getCompanyHouseRoom();

                if (result.getMailingAddress() != null) {
                    mailingAddress = result.getMailingAddress();
                }

                // With province "P" and city "C" the area text reads "P, C", and the base ids from
                // the same object take priority over the flat ones read above.
                if (result.getCompanyAddress() != null) {
                    cityArea.setText(result.getCompanyAddress().getProvince() + ", " + result.getCompanyAddress().getCity());
                    cityId = result.getCompanyAddress().getBaseProvinceId();
                    khanId = result.getCompanyAddress().getBaseCityId();
                }

                setViewData();
            }
        });
    }

    private void setViewData() {
        etCompanyNameEng.setText(companyNameEn);
        etCompanyNameKhmer.setText(companyNameKh);
        etBusinessRegisterNo.setText(businessRegisterNo);
        etOfficePhone.setText(officePhone);

        etSangkat.setText(companySangkat);
        etVillage.setText(companyVillage);
        etGroup.setText(companyGroups);
        etSt.setText(companySt);
        room.setText(companyHouseRoom);

        // Any value other than "HOME" selects the office button. performClick checks the button,
        // which fires the group listener and stores the matching value again.
        if (mailingAddress.equals("HOME")) {
            rbHome.performClick();
        } else {
            rbOffice.performClick();
        }
    }


    private void initEvent() {
        rgMailing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setMailing(checkedId);
            }
        });

    }

    /**
     * A checked id other than the two buttons leaves mailingAddress unchanged.
     */
    private void setMailing(int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                mailingAddress = "HOME";
                break;
            case R.id.rb_office:
                mailingAddress = "OFFICE";
                break;
        }
    }

    /**
     * Fills the cached list from the server, then opens the dialog, so the first tap shows the
     * dialog only after the response arrives.
     */
    private void getCityData() {
        RequestUtils.queryProvince(new HttpCallBack<List<City>>() {
            @Override
            public void success(List<City> result, String info) {
                cityList.clear();
                cityList.addAll(result);
                showCityArea();
            }
        });
    }

    private void showCityArea() {
        // The callback's cityId parameter shadows the field, so the fields are set through the
        // outer instance. The province id goes to cityId and the city id to khanId.
        CommonDialogView.showCityArea(mActivity, cityList, cityId, khanId, new CommonDialogView.DialogCityAreaListener() {
            @Override
            public void doConfirm(String province, String city, String provinceId, String cityId) {
                cityArea.setText(province + ", " + city);
                GuarantorThreeActivity.this.cityId = provinceId;
                GuarantorThreeActivity.this.khanId = cityId;
            }
        });
    }

    @Event(R.id.city_area)
    private void selectCityArea(View view) {
        // The list is initialised at declaration, so the empty check is what triggers the first
        // fetch. Later taps open the dialog straight from the cache.
        if (cityList == null || cityList.size() == 0) {
            getCityData();
        } else {
            showCityArea();
        }
    }

    @Event(R.id.confirm)
    private void confirm(View view) {
        // Each field is trimmed and stored before it is checked, so fields read before a failed
        // check keep their new values. The first empty field shows its hint and stops the save.
        companyNameEn = etCompanyNameEng.getText().toString().trim();
        if (TextUtils.isEmpty(companyNameEn)) {
            showToast(mContext.getString(R.string.guarantor_company_name_eng_hint));
            return;
        }
        companyNameKh = etCompanyNameKhmer.getText().toString().trim();
        if (TextUtils.isEmpty(companyNameKh)) {
            showToast(mContext.getString(R.string.guarantor_company_name_khmer_hint));
            return;
        }
        businessRegisterNo = etBusinessRegisterNo.getText().toString().trim();
        if (TextUtils.isEmpty(businessRegisterNo)) {
            showToast(mContext.getString(R.string.guarantor_company_business_register_no_hint));
            return;
        }
        officePhone = etOfficePhone.getText().toString().trim();
        if (TextUtils.isEmpty(officePhone)) {
            showToast(mContext.getString(R.string.guarantor_company_office_phone_hint));
            return;
        }

        // Only the area text is checked here. The ids sent come from cityId and khanId as set by
        // the load or the dialog.
        if (TextUtils.isEmpty(cityArea.getText().toString().trim())) {
            showToast(mContext.getString(R.string.guarantor_company_city_area_hint_2));
            return;
        }

        companySangkat = etSangkat.getText().toString().trim();
        if (TextUtils.isEmpty(companySangkat)) {
            showToast(mContext.getString(R.string.guarantor_company_sangkat_hint));
            return;
        }

        companyVillage = etVillage.getText().toString().trim();
        if (TextUtils.isEmpty(companyVillage)) {
            showToast(mContext.getString(R.string.guarantor_company_village_hint));
            return;
        }

        companyGroups = etGroup.getText().toString().trim();
        if (TextUtils.isEmpty(companyGroups)) {
            showToast(mContext.getString(R.string.guarantor_company_group_hint));
            return;
        }

        companySt = etSt.getText().toString().trim();
        if (TextUtils.isEmpty(companySt)) {
            showToast(mContext.getString(R.string.guarantor_company_st_hint));
            return;
        }

        companyHouseRoom = room.getText().toString().trim();
        if (TextUtils.isEmpty(companyHouseRoom)) {
            showToast(mContext.getString(R.string.guarantor_company_room_hint));
            return;
        }

        modifyGuarantor();
    }

    private void modifyGuarantor() {
        // If the query never succeeded, there is no record to update and confirm ends silently.
        if (guarantorReferrerInfo == null) {
            return;
        }
        // The province id goes into CompanyProvinceId and the khan id into CompanyCityId,
        // mirroring how they were read in requestData.
        guarantorReferrerInfo.setCompanyProvinceId(cityId);
        guarantorReferrerInfo.setCompanyCityId(khanId);
        guarantorReferrerInfo.setCompanyNameEn(companyNameEn);
        guarantorReferrerInfo.setCompanyNameKh(companyNameKh);
        guarantorReferrerInfo.setBusinessRegisterNo(businessRegisterNo);
        guarantorReferrerInfo.setOfficePhone(officePhone);
        guarantorReferrerInfo.setCompanySangkat(companySangkat);
        guarantorReferrerInfo.setCompanyVillage(companyVillage);
        guarantorReferrerInfo.setCompanyGroups(companyGroups);
        guarantorReferrerInfo.setCompanySt(companySt);
        guarantorReferrerInfo.setCompanyHouseRoom(companyHouseRoom);
        guarantorReferrerInfo.setMailingAddress(mailingAddress);

        RequestUtils.aeonkycModifyGuarantor(guarantorReferrerInfo, new HttpCallBack<String>() {
            @Override
            public void success(String result, String info) {
                // The destination depends only on the extra, not on the response string.
                if (isAeonKycPay.equals("0")) {
                    NavigationHelper.getInstance().startMyCredit();
                } else {
                    NavigationHelper.getInstance().startDeclaration();
                }
            }
        });
    }
}
