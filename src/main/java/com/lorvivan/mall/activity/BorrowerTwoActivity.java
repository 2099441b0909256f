/*
 * Runs one step of a borrower form: it loads a borrower record by id, shows its address and
 * residence answers, lets the user edit them, checks the required fields, saves the record and
 * opens the next step. Data flows from requestData into member fields and then into the views
 * through setViewData; on the next-step tap, nextStep reads the views back into the same fields
 * and modifyBorrower copies them into the fetched record and sends it. Two checkbox groups act as
 * single-choice lists, each tracked by an int index and a string code that setResident/setLiveWith
 * keep in step for user taps and setResidentData/setLiveWithData for server values. The area is
 * picked in a dialog over a province list that is fetched on first use and yields four ids.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.BorrowerInformation;
import com.lorvivan.mall.entity.City;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_borrower_two)
public class BorrowerTwoActivity extends BusinessBaseActivity {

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

    @ViewInject(R.id.city_area)
    private TextView cityArea;

    @ViewInject(R.id.live_since)
    private TextView liveSince;

    /**
     * The five resident boxes form one single-choice group; residentType indexes them 0 to 4 in
     * the order owner, house, relative, renting, other.
     */
    @ViewInject(R.id.cb_resident_house)
    private CheckBox cbResidentHouse;

    @ViewInject(R.id.cb_resident_relative)
    private CheckBox cbResidentRelative;

    @ViewInject(R.id.cb_resident_renting)
    private CheckBox cbResidentRenting;

    @ViewInject(R.id.cb_resident_owner)
    private CheckBox cbResidentOwner;

    @ViewInject(R.id.cb_resident_other)
    private CheckBox cbResidentOther;

    /**
     * The six live-with boxes form a second single-choice group; liveWithType indexes them 0 to 5
     * in the order parents, spouse, relative, friend, alone, other.
     */
    @ViewInject(R.id.cb_live_parents)
    private CheckBox cbLiveParents;

    @ViewInject(R.id.cb_live_spouse)
    private CheckBox cbLiveSpouse;

    @ViewInject(R.id.cb_live_relative)
    private CheckBox cbLiveRelative;

    @ViewInject(R.id.cb_live_friend)
    private CheckBox cbLiveFriend;

    @ViewInject(R.id.cb_live_alone)
    private CheckBox cbLiveAlone;

    @ViewInject(R.id.cb_live_other)
    private CheckBox cbLiveOther;

    /**
     * Shown only while the live-with choice is OTHER; setLiveWith and setLiveWithData hide it for
     * every other choice.
     */
    @ViewInject(R.id.live_other)
    private EditText liveOther;

    /**
     * String codes written into the record by modifyBorrower; both start as OTHER to match the
     * default indices 4 and 5 below.
     */
    private String typeOfResident = "OTHER";
    private String livingWith = "OTHER";

    /**
     * Index of the checked box in each group; it must always agree with the matching string code
     * above, which the set methods maintain together.
     */
    private int residentType = 4;
    private int liveWithType = 5;

    /**
     * Province list for the area dialog, cached here; it stays empty until the area field is first
     * tapped.
     */
    private List<City> cityList = new ArrayList<>();
    /**
     * Ids of the chosen area, "0" until a record or a dialog choice sets them; cityId holds the
     * province id and khanId the city id, as requestData and the dialog assign them.
     */
    private String cityId = "0";
    private String khanId = "0";
    private String communeId = "0";
    private String villageId = "0";

    private String sangkat;
    private String village;
    private String groups;
    private String st;
    private String houseRoom;  //house/room
    private String livingSince;
    private String livingWithText;    //The free text value when living with is other 
    private BorrowerInformation borrowerInformation;

    /**
     * Starts as the intent extra, is replaced by the fetched record's id, and is forwarded to the
     * next step.
     */
    private String borrowerInformationId;

    /**
     * Passed through unchanged to the next step.
     */
    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.borrower_title);
        // The extras are read before onResume calls requestData, which needs the id.
        borrowerInformationId = this.getStringExtra("borrowerInformationId");
        isAeonKycPay = this.getStringExtra("isAeonKycPay");
        // Listeners are registered here, before onResume loads data, so the setChecked calls made
        // while filling the form also pass through them.
        this.initEvent();
    }

    @Override
    public void requestData() {
        // On a null result the form and borrowerInformation stay as they were, so if no record has
        // loaded yet, modifyBorrower later does nothing.
        RequestUtils.aeonkycQueryBorrowerById(borrowerInformationId, new HttpCallBack<BorrowerInformation>() {
            @Override
            public void success(BorrowerInformation data, String desc) {
                if(data == null) {
                    return;
                }

                // This same instance is edited and sent by modifyBorrower, so record fields not
                // shown on this screen go back as fetched.
                borrowerInformation = data;
                borrowerInformationId = data.getId();
                // First guess at the area ids from the record itself; the address block below
                // replaces them when an address is present.
                cityId = data.getProvinceId();
                khanId = data.getCityId();
                sangkat = data.getSangkat();
                village = data.getVillage();
                groups = data.getGroups();
                st = data.getSt();
                houseRoom = data.getHouseRoom();
                typeOfResident = data.getTypeOfResident();
                livingSince = data.getLivingSince();
                livingWith = data.getLivingWith();
                livingWithText = data.getLivingWithText();

                if(data.getAddress() != null) {
                    // For province P, city C, an empty commune and village V the label is "P, C":
                    // the village is added only when a commune is present.
                    String area = data.getAddress().getProvince() + ", " + data.getAddress().getCity();
                    if(!TextUtils.isEmpty(data.getAddress().getCommune())) {
                        area += ", " + data.getAddress().getCommune();
                        if(!TextUtils.isEmpty(data.getAddress().getVillage())) {
                            area += ", " + data.getAddress().getVillage();
                        }
                    }
                    cityArea.setText(area);
                    // Commune and village ids come only from the address, so a record without one
                    // keeps the current values, which are "0" on the first load.
                    cityId = data.getAddress().getBaseProvinceId();
                    khanId = data.getAddress().getBaseCityId();
                    communeId = data.getAddress().getBaseCommuneId();
                    villageId = data.getAddress().getBaseVillageId();
                }

                // The views are filled only after all fields are set, because setViewData reads
                // those fields.
                setViewData();
            }
        });
    }

    /**
     * Copies the loaded fields into the views; the area label is set in requestData, not here.
     */
    private void setViewData() {
        etSangkat.setText(sangkat);
        etVillage.setText(village);
        etGroup.setText(groups);
        etSt.setText(st);
        etHouse.setText(houseRoom);
        liveSince.setText(livingSince);
        // Each group's server string is mapped to its index and checkbox.
        this.setResidentData();
        this.setLiveWithData();
    }

    /**
     * Each listener, on a check, stores its index and calls setResident or setLiveWith; on an
     * uncheck it re-checks its own box if it is still the current choice, so tapping the selected
     * box cannot leave the group empty.
     */
    private void initEvent() {
        cbResidentOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: with owner selected, tapping relative sets residentType to 2 and
                // setResident checks only relative; owner's uncheck then reaches the else branch,
                // where residentType is no longer 0, so owner stays unchecked.
                if(b) {
                    residentType = 0;
                    setResident();
                } else {
                    if(residentType == 0) {
                        cbResidentOwner.setChecked(true);
                    }
                }
            }
        });

        cbResidentHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    residentType = 1;
                    setResident();
                } else {
                    if(residentType == 1) {
                        cbResidentHouse.setChecked(true);
                    }
                }
            }
        });

        cbResidentRelative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    residentType = 2;
                    setResident();
                } else {
                    if(residentType == 2) {
                        cbResidentRelative.setChecked(true);
                    }
                }
            }
        });

        cbResidentRenting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    residentType = 3;
                    setResident();
                } else {
                    if(residentType == 3) {
                        cbResidentRenting.setChecked(true);
                    }
                }
            }
        });

        cbResidentOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    residentType = 4;
                    setResident();
                } else {
                    if(residentType == 4) {
                        cbResidentOther.setChecked(true);
                    }
                }

            }
        });

        // Same pattern for the live-with group; index 5 also reveals the free text field through
        // setLiveWith.
        cbLiveParents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    liveWithType = 0;
                    setLiveWith();
                } else {
                    if(liveWithType == 0) {
                        cbLiveParents.setChecked(true);
                    }
                }
            }
        });

        cbLiveSpouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    liveWithType = 1;
                    setLiveWith();
                } else {
                    if(liveWithType == 1) {
                        cbLiveSpouse.setChecked(true);
                    }
                }
            }
        });

        cbLiveRelative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    liveWithType = 2;
                    setLiveWith();
                } else {
                    if(liveWithType == 2) {
                        cbLiveRelative.setChecked(true);
                    }
                }
            }
        });

        cbLiveFriend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    liveWithType = 3;
                    setLiveWith();
                } else {
                    if(liveWithType == 3) {
                        cbLiveFriend.setChecked(true);
                    }
                }
            }
        });

        cbLiveAlone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    liveWithType = 4;
                    setLiveWith();
                } else {
                    if(liveWithType == 4) {
                        cbLiveAlone.setChecked(true);
                    }
                }
            }
        });

        cbLiveOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    liveWithType = 5;
                    setLiveWith();
                } else {
                    if(liveWithType == 5) {
                        cbLiveOther.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Maps the index chosen by a tap to its checkbox and string code, after clearing the group. An
     * index outside 0 to 4 would leave every box unchecked and typeOfResident unchanged.
     */
    private void setResident() {
        cbResidentOwner.setChecked(false);
        cbResidentHouse.setChecked(false);
        cbResidentRelative.setChecked(false);
        cbResidentRenting.setChecked(false);
        cbResidentOther.setChecked(false);
        switch (residentType) {
            case 0:
                cbResidentOwner.setChecked(true);
                typeOfResident = "OWNER";
                break;

            case 1:
                cbResidentHouse.setChecked(true);
                typeOfResident = "FAMILY_HOUSE";
                break;

            case 2:
                cbResidentRelative.setChecked(true);
                typeOfResident = "RELATIVE";
                break;

            case 3:
                cbResidentRenting.setChecked(true);
                typeOfResident = "RENTING";
                break;

            case 4:
                cbResidentOther.setChecked(true);
                typeOfResident = "OTHER";
                break;
        }
    }

    /**
     * Inverse of setResident for server values: the string picks the checkbox and the index.
     */
    private void setResidentData() {
        cbResidentOwner.setChecked(false);
        cbResidentHouse.setChecked(false);
        cbResidentRelative.setChecked(false);
        cbResidentRenting.setChecked(false);
        cbResidentOther.setChecked(false);

        // A null typeOfResident from the server is switched on as an empty string; it and any
        // unknown value fall through to default and show OTHER.
        switch (typeOfResident == null ? "" : typeOfResident) {
            case "OWNER":
                cbResidentOwner.setChecked(true);
                residentType = 0;
                break;

            case "FAMILY_HOUSE":
                cbResidentHouse.setChecked(true);
                residentType = 1;
                break;

            case "RELATIVE":
                cbResidentRelative.setChecked(true);
                residentType = 2;
                break;

            case "RENTING":
                cbResidentRenting.setChecked(true);
                residentType = 3;
                break;

            case "OTHER":
                cbResidentOther.setChecked(true);
                residentType = 4;
                break;

            default:
                cbResidentOther.setChecked(true);
                residentType = 4;
        }
    }

    /**
     * Hides the free text first so that only case 5 shows it again; livingWithText is not touched
     * here, since nextStep reads the field directly.
     */
    private void setLiveWith() {
        cbLiveParents.setChecked(false);
        cbLiveSpouse.setChecked(false);
        cbLiveRelative.setChecked(false);
        cbLiveFriend.setChecked(false);
        cbLiveAlone.setChecked(false);
        cbLiveOther.setChecked(false);
        liveOther.setVisibility(View.GONE);

        // Index to code: for example 4 checks alone and sets livingWith to "ALONE".
        switch (liveWithType) {
            case 0:
                cbLiveParents.setChecked(true);
                livingWith = "PARENTS";
                break;

            case 1:
                cbLiveSpouse.setChecked(true);
                livingWith = "SPOUSE";
                break;

            case 2:
                cbLiveRelative.setChecked(true);
                livingWith = "RELATIVE";
                break;

            case 3:
                cbLiveFriend.setChecked(true);
                livingWith = "FRIEND";
                break;

            case 4:
                cbLiveAlone.setChecked(true);
                livingWith = "ALONE";
                break;

            case 5:
                cbLiveOther.setChecked(true);
                liveOther.setVisibility(View.VISIBLE);
                livingWith = "OTHER";
                break;
        }
    }

    /**
     * Inverse of setLiveWith for server values; the free text field is filled from livingWithText
     * only when the choice is OTHER or unknown.
     */
    private void setLiveWithData() {
        cbLiveParents.setChecked(false);
        cbLiveSpouse.setChecked(false);
        cbLiveRelative.setChecked(false);
        cbLiveFriend.setChecked(false);
        cbLiveAlone.setChecked(false);
        cbLiveOther.setChecked(false);
        liveOther.setVisibility(View.GONE);

        // A null livingWith from the server is switched on as an empty string; it and unknown
        // values are treated as OTHER, and the free text field is shown with livingWithText.
        switch (livingWith == null ? "" : livingWith) {
            case "PARENTS":
                cbLiveParents.setChecked(true);
                liveWithType = 0;
                break;

            case "SPOUSE":
                cbLiveSpouse.setChecked(true);
                liveWithType = 1;
                break;

            case "RELATIVE":
                cbLiveRelative.setChecked(true);
                liveWithType = 2;
                break;

            case "FRIEND":
                cbLiveFriend.setChecked(true);
                liveWithType = 3;
                break;

            case "ALONE":
                cbLiveAlone.setChecked(true);
                liveWithType = 4;
                break;

            case "OTHER":
                cbLiveOther.setChecked(true);
                liveOther.setVisibility(View.VISIBLE);
                liveWithType = 5;
                liveOther.setText(livingWithText);
                break;

            default:
                cbLiveOther.setChecked(true);
                liveOther.setVisibility(View.VISIBLE);
                liveWithType = 5;
                liveOther.setText(livingWithText);
        }
    }

    /**
     * Replaces the cached list with the server's provinces and then opens the dialog, so the first
     * tap on the area field shows the dialog only after this response.
     */
    private void getCityData() {
        RequestUtils.queryKycProvince(new HttpCallBack<List<City>>() {
            @Override
            public void success(List<City> data, String desc) {
                cityList.clear();
                cityList.addAll(data);
                showCityArea();
            }
        });
    }

    private void showCityArea() {
        // The current ids are passed so the dialog can start from the present choice.
        CommonDialogView.showCityArea2(mActivity, cityList, cityId, khanId, communeId, villageId,
                new CommonDialogView.DialogCityArea2Listener() {
            @Override
            public void doConfirm(String province, String city, String commune, String village, String provinceCode, String cityCode, String communeCode, String villageCode) {
                // The label follows the same rule as in requestData: commune only if present,
                // village only after a commune.
                String area = province + ", " + city;
                if(!TextUtils.isEmpty(commune)) {
                    area += ", " + commune;
                    if(!TextUtils.isEmpty(village)) {
                        area += ", " + village;
                    }
                }
                cityArea.setText(area);
                // The commune and village names also overwrite whatever was typed into the sangkat
                // and village fields.
                etSangkat.setText(commune);
                etVillage.setText(village);
                // The codes are kept for modifyBorrower, which writes them into the record.
                cityId = provinceCode;
                khanId = cityCode;
                communeId = communeCode;
                villageId = villageCode;
            }
        });
    }

    @Event(R.id.city_area)
    private void selectCityArea(View view) {
        // The province list is fetched once; later taps reuse the cached list.
        if(cityList == null || cityList.size() == 0) {
            getCityData();
        } else {
            showCityArea();
        }
    }

    @Event(R.id.live_since)
    private void selectLiveSince(View view) {
        // The current label is passed as the starting year, and the confirmed text replaces it for
        // nextStep to read.
        CommonDialogView.showSelectYear(mContext, liveSince.getText().toString(), new CommonDialogView.DialogTextListener() {
            @Override
            public void doConfirm(String text) {
                liveSince.setText(text);
            }
        });
    }

    @Event(R.id.next_step)
    private void nextStep(View view) {
        // The checks run in screen order and the first missing value shows its hint and stops;
        // sangkat and village may be empty. Only the area label is checked, not the ids behind it.
        if(TextUtils.isEmpty(cityArea.getText().toString().trim())) {
            super.showToast(mContext.getString(R.string.borrower_city_area_hint_2));
            return;
        }

        // Values are trimmed before the empty checks, so input made only of spaces counts as
        // missing.
        sangkat = etSangkat.getText().toString().trim();
        village = etVillage.getText().toString().trim();

        groups = etGroup.getText().toString().trim();
        if(TextUtils.isEmpty(groups)) {
            super.showToast(mContext.getString(R.string.borrower_group_hint));
            return;
        }

        st = etSt.getText().toString().trim();
        if(TextUtils.isEmpty(st)) {
            super.showToast(mContext.getString(R.string.borrower_st_hint));
            return;
        }

        houseRoom = etHouse.getText().toString().trim();
        if(TextUtils.isEmpty(houseRoom)) {
            super.showToast(mContext.getString(R.string.borrower_house_hint));
            return;
        }

        livingSince = liveSince.getText().toString().trim();
        if(TextUtils.isEmpty(livingSince)) {
            super.showToast(mContext.getString(R.string.borrower_live_since_hint_2));
            return;
        }

        // Unlike the other fields this text is not trimmed; it is required only for OTHER and
        // otherwise cleared, so hidden text is not sent.
        livingWithText = liveOther.getText().toString();
        if(livingWith.equals("OTHER")) {
            if(TextUtils.isEmpty(livingWithText)) {
                super.showToast(mContext.getString(R.string.borrower_live_other_hint));
                return;
            }
        } else {
            livingWithText = "";
        }

        this.modifyBorrower();
    }

    /**
     * Does nothing until requestData has stored a record, since the edits are written into that
     * object.
     */
    private void modifyBorrower() {
        if(borrowerInformation == null) {
            return;
        }
        // The four area ids map back onto the record in the same pairing requestData used to read
        // them.
        borrowerInformation.setProvinceId(cityId);
        borrowerInformation.setCityId(khanId);
        borrowerInformation.setCommuneId(communeId);
        borrowerInformation.setVillageId(villageId);

        borrowerInformation.setSangkat(sangkat);
        borrowerInformation.setVillage(village);
        borrowerInformation.setGroups(groups);
        borrowerInformation.setSt(st);
        borrowerInformation.setHouseRoom(houseRoom);
        borrowerInformation.setTypeOfResident(typeOfResident);
        borrowerInformation.setLivingSince(livingSince);
        borrowerInformation.setLivingWith(livingWith);
        borrowerInformation.setLivingWithText(livingWithText);

        // Only after the server accepts the change does the flow move on, with the record id and
        // the pass-through flag.
        RequestUtils.aeonkycModifyBorrower(borrowerInformation, new HttpCallBack<String>() {
            @Override
            public void success(String data, String desc) {
                NavigationHelper.getInstance().startBorrowerThree(borrowerInformationId, isAeonKycPay);
            }
        });
    }

    @Override
    protected void onResume() {
        // The record is fetched again on every resume, so the form is refilled from the server
        // each time the screen returns, before the base class resumes.
        requestData();
        super.onResume();
    }
}
