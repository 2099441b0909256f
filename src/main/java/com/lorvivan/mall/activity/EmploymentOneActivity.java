/*
 * Collects company, address and office-phone details for the user's employment record, plus an AM
 * or PM contact time. Each time the screen resumes it fetches the user's stored record and fills
 * the form from it. The address dialog fetches the province list once, caches it in cityList, and
 * its confirm callback updates the label, the sangkat and village fields and four location ids. On
 * submit the fields are checked in order; then a new record is added when no id is known, or the
 * loaded record is changed in place and sent back. Both paths then call startEmploymentTwo with
 * the record id and the isAeonKycPay flag.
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
import com.lorvivan.mall.entity.EmploymentInformation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_employment_one)
public class EmploymentOneActivity extends BusinessBaseActivity {

    @ViewInject(R.id.company_name_eng)
    private EditText etCompanyNameEng;
    @ViewInject(R.id.company_name_khmer)
    private EditText etCompanyNameKhmer;
    @ViewInject(R.id.business_register_no)
    private EditText etBusinessRegisterNo;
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
    @ViewInject(R.id.office_phone)
    private EditText etOfficePhone;
    @ViewInject(R.id.rg_contact_time)
    private RadioGroup rgContactTime;
    @ViewInject(R.id.rb_am)
    private RadioButton rbAm;
    @ViewInject(R.id.rb_pm)
    private RadioButton rbPm;

    private String companyNameEn;
    private String companyNameKh;
    private String businessRegisterNo;
    private String groups;
    private String st;
    private String houseRoom;
    private String officePhone;
    /**
     * Only setContactTime writes "AM" or "PM" here, but requestData copies whatever the server
     * returns, and setViewData treats any value other than "AM" as PM.
     */
    private String contactTime = "AM";
    private String employmentInformationId;
    private EmploymentInformation employmentInformation;

    private List<City> cityList = new ArrayList<>();
    /**
     * These four ids are kept as text but must hold decimal integers, because addEmployment passes
     * each through Integer.parseInt. Here cityId holds the province id and khanId holds the
     * record's city id.
     */
    private String cityId = "0";
    private String khanId = "0";//khan id
    private String communeId = "0";//commune id
    private String villageId = "0";//village id
    private String sangkat;
    private String village;

    /**
     * Read from the intent and passed unchanged to whichever screen comes next.
     */
    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.employment_title);
        isAeonKycPay = getStringExtra("isAeonKycPay");

        // No record is requested here; loading happens in onResume, which runs after onCreate.
        initEvent();
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryEmploymentByUser(new HttpCallBack<EmploymentInformation>() {
            @Override
            public void success(EmploymentInformation result, String msg) {
                // A null result leaves every field and id as it was. If no id was ever loaded,
                // nextStep will then take the add path.
                if (result == null) {
                    return;
                }

                employmentInformation = result;
                employmentInformationId = result.getId();
                companyNameEn = result.getCompanyNameEn();
                companyNameKh = result.getCompanyNameKh();
                businessRegisterNo = result.getBusinessRegisterNo();
                // The record's province id goes into cityId and its city id into khanId.
                // modifyEmployment writes them back with the same mapping.
                cityId = result.getProvinceId();
                khanId = result.getCityId();
                sangkat = result.getSangkat();
                village = result.getVillage();
                groups = result.getGroups();
                st = result.getSt();
                houseRoom = result.getHouseRoom();
                officePhone = result.getOfficePhone();
                contactTime = result.getContactTime();
                // The label is built as "province, city", then ", commune", then ", village". The
                // village is added only when a commune is present, so province P, city C, no
                // commune and village V shows "P, C". The ids are then replaced by the address's
                // base ids. This is the only place communeId and villageId are loaded from the
                // server.
                if (result.getAddress() != null) {
                    String city = result.getAddress().getProvince() + ", " + result.getAddress().getCity();

                    if (!TextUtils.isEmpty(result.getAddress().getCommune())) {
                        city = city + ", " + result.getAddress().getCommune();
                        if (!TextUtils.isEmpty(result.getAddress().getVillage())) {
                            city = city + ", " + result.getAddress().getVillage();
                        }
                    }

                    cityArea.setText(city);
                    cityId = result.getAddress().getBaseProvinceId();
                    khanId = result.getAddress().getBaseCityId();//khan id
                    communeId = result.getAddress().getBaseCommuneId();//commune id
                    villageId = result.getAddress().getBaseVillageId();//village id
                }
                // Runs only after every field above is assigned, so the form shows one consistent
                // record.
                setViewData();

            }
        });
    }

    private void setViewData() {
        etCompanyNameEng.setText(companyNameEn);
        etCompanyNameKhmer.setText(companyNameKh);
        etBusinessRegisterNo.setText(businessRegisterNo);
        etSangkat.setText(sangkat);
        etVillage.setText(village);
        etGroup.setText(groups);
        etSt.setText(st);
        etHouse.setText(houseRoom);
        etOfficePhone.setText(officePhone);

        // performClick checks the radio button, which fires the group listener and sets
        // contactTime again through setContactTime. For example, a null contactTime clicks rbPm
        // and ends as "PM".
        if ("AM".equals(contactTime)) {
            rbAm.performClick();
        } else {
            rbPm.performClick();
        }
    }

    private void initEvent() {
        rgContactTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setContactTime(checkedId);
            }
        });
    }

    /**
     * Any other id leaves contactTime unchanged.
     */
    private void setContactTime(int id) {
        switch (id) {
            case R.id.rb_am:
                contactTime = "AM";
                break;
            case R.id.rb_pm:
                contactTime = "PM";
                break;
        }
    }

    //获取城市信息
    private void getCityData() {
        RequestUtils.queryKycProvince(new HttpCallBack<List<City>>() {
            @Override
            public void success(List<City> result, String msg) {
                // The list is cleared before refilling so that a repeated fetch does not duplicate
                // provinces. The dialog opens only after the list arrives.
                cityList.clear();
                cityList.addAll(result);
                showCityArea();
            }
        });
    }

    private void showCityArea() {
        // The dialog receives the four current ids. The callback's parameters shadow the fields of
        // the same names, which is why the assignments below use EmploymentOneActivity.this.
        CommonDialogView.showCityArea2(mActivity, cityList, cityId, khanId, communeId, villageId, new CommonDialogView.DialogCityArea2Listener() {
            @Override
            public void doConfirm(String province, String city, String commune, String village, String cityId, String khanId, String communeId, String villageId) {
                // Uses the same label format as requestData: the village is shown only when a
                // commune is chosen.
                String showStr = province + ", " + city;

                if (!TextUtils.isEmpty(commune)) {
                    showStr = showStr + ", " + commune;
                    if (!TextUtils.isEmpty(village)) {
                        showStr = showStr + ", " + village;
                    }
                }

                cityArea.setText(showStr);
                // The chosen commune and village names overwrite the edit fields, and nextStep
                // later reads the submitted sangkat and village from those fields.
                etSangkat.setText(commune);
                etVillage.setText(village);
                EmploymentOneActivity.this.cityId = cityId;
                EmploymentOneActivity.this.khanId = khanId;
                EmploymentOneActivity.this.communeId = communeId;
                EmploymentOneActivity.this.villageId = villageId;
            }
        });
    }


    //选择城市区域
    @Event(value = {R.id.city_area})
    private void selectCityArea(View view) {
        // The province list is fetched only while the cache is empty, and later taps reuse it.
        if (cityList != null && cityList.size() != 0) {
            showCityArea();
        } else {
            getCityData();
        }
    }

    @Event(value = {R.id.binding_card})
    private void nextStep(View view) {
        // Fields are checked top to bottom. The first empty one shows its hint toast and stops the
        // submit, so only one problem is reported per tap.
        companyNameEn = etCompanyNameEng.getText().toString().trim();
        if (TextUtils.isEmpty(companyNameEn)) {
            showToast(mContext.getString(R.string.employment_company_name_eng_hint));
            return;
        }

        companyNameKh = etCompanyNameKhmer.getText().toString().trim();
        if (TextUtils.isEmpty(companyNameKh)) {
            showToast(mContext.getString(R.string.employment_company_name_khmer_hint));
            return;
        }

        businessRegisterNo = etBusinessRegisterNo.getText().toString().trim();
        if (TextUtils.isEmpty(businessRegisterNo)) {
            showToast(mContext.getString(R.string.employment_business_register_no_hint));
            return;
        }

        // Only the displayed label is checked, not the ids behind it.
        if (TextUtils.isEmpty(cityArea.getText().toString().trim())) {
            showToast(mContext.getString(R.string.employment_city_area_hint_2));
            return;
        }

        // Sangkat and village are read but not required, so they may be sent empty.
        sangkat = etSangkat.getText().toString().trim();
        village = etVillage.getText().toString().trim();

        groups = etGroup.getText().toString().trim();
        if (TextUtils.isEmpty(groups)) {
            showToast(mContext.getString(R.string.employment_group_hint));
            return;
        }

        st = etSt.getText().toString().trim();
        if (TextUtils.isEmpty(st)) {
            showToast(mContext.getString(R.string.employment_st_hint));
            return;
        }

        houseRoom = etHouse.getText().toString().trim();
        if (TextUtils.isEmpty(houseRoom)) {
            showToast(mContext.getString(R.string.employment_house_hint));
            return;
        }

        officePhone = etOfficePhone.getText().toString().trim();
        if (TextUtils.isEmpty(officePhone)) {
            showToast(mContext.getString(R.string.employment_office_phone_hint));
            return;
        }

        // In the middle case nothing is saved; the tap only reloads the record, so the user has to
        // tap again.
        if (TextUtils.isEmpty(employmentInformationId)) {
            addEmployment();
        } else if (employmentInformation == null) {
            // The stored record has not been loaded yet, so it is requested again before modifying.
            requestData();
        } else {
            modifyEmployment();
        }
    }

    private void addEmployment() {
        // The four ids are converted to integers here. The id in the response is stored and passed
        // forward.
        RequestUtils.aeonkycAddEmployment(companyNameEn, companyNameKh, businessRegisterNo, Integer.parseInt(cityId), Integer.parseInt(khanId),
                Integer.parseInt(communeId), Integer.parseInt(villageId), sangkat, village, groups, st, houseRoom, officePhone, contactTime, new HttpCallBack<EmploymentInformation>() {
                    @Override
                    public void success(EmploymentInformation result, String msg) {
                        employmentInformationId = result.getEmploymentInformationId();
                        NavigationHelper.getInstance().startEmploymentTwo(employmentInformationId, isAeonKycPay);
                    }
                });
    }

    private void modifyEmployment() {
        // The loaded record is changed in place, so any fields this form does not show are sent
        // back as they were loaded.
        employmentInformation.setCompanyNameEn(companyNameEn);
        employmentInformation.setCompanyNameKh(companyNameKh);
        employmentInformation.setBusinessRegisterNo(businessRegisterNo);
        employmentInformation.setProvinceId(cityId);
        employmentInformation.setCityId(khanId);
        employmentInformation.setCommuneId(communeId);
        employmentInformation.setVillageId(villageId);
        employmentInformation.setSangkat(sangkat);
        employmentInformation.setVillage(village);
        employmentInformation.setGroups(groups);
        employmentInformation.setSt(st);
        employmentInformation.setHouseRoom(houseRoom);
        employmentInformation.setOfficePhone(officePhone);
        employmentInformation.setContactTime(contactTime);

        RequestUtils.aeonkycModifyEmployment(employmentInformation, new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                // The existing record id is passed forward unchanged.
                NavigationHelper.getInstance().startEmploymentTwo(employmentInformationId, isAeonKycPay);
            }
        });
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so coming back to this screen fetches the record again and
        // setViewData overwrites any edits still in the form.
        requestData();
        super.onResume();
    }
}
