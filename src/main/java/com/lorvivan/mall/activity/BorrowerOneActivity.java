/*
 * Collects the first page of the borrower record and saves it before opening step two. onCreate
 * fills the four radio groups from the constant arrays. onResume calls requestData, which loads
 * the saved record into the fields and keeps its id and object. nextStep validates the input, then
 * either adds a record (no id yet) or copies the fields into the loaded object and sends it as a
 * modify request. Both save paths open step two only from their success callback, passing the
 * record id and isAeonKycPay on unchanged.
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
import com.lorvivan.mall.entity.BorrowerInformation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * First step of the borrower form: identity, gender, nationality, birth date, marital status and
 * education. It loads the user's saved record, if any, and either adds a new record or modifies
 * the loaded one before opening the second step (BorrowerTwoActivity).
 */
@ContentView(R.layout.activity_borrower_one)
public class BorrowerOneActivity extends BusinessBaseActivity {

    /**
     * Each array's order is the order in which addChoices adds buttons to its group, so an array
     * index and a child index name the same choice; check and checked depend on this, and on each
     * group holding no other children.
     */
    private static final String[] GENDERS = {BorrowerInformation.GenderType.MALE, BorrowerInformation.GenderType.FEMALE};
    private static final String[] NATIONALITIES = {BorrowerInformation.NationalityType.CAMBODIAN, BorrowerInformation.NationalityType.OTHER};
    private static final String[] MARITAL = {BorrowerInformation.MaritalStatus.MARRIED, BorrowerInformation.MaritalStatus.SINGLE};
    private static final String[] EDUCATIONS = {BorrowerInformation.EducationType.SECONDARY_SCHOOL, BorrowerInformation.EducationType.HIGH_SCHOOL,
            BorrowerInformation.EducationType.UNIVERSITY, BorrowerInformation.EducationType.OTHER};

    @ViewInject(R.id.id_number)
    private EditText idNumber;
    @ViewInject(R.id.issued_by)
    private EditText issuedBy;
    @ViewInject(R.id.name_eng)
    private EditText nameEng;
    @ViewInject(R.id.name_khmer)
    private EditText nameKhmer;
    @ViewInject(R.id.birth)
    private TextView birth;
    @ViewInject(R.id.rg_gender)
    private RadioGroup rgGender;
    @ViewInject(R.id.rg_nationality)
    private RadioGroup rgNationality;
    @ViewInject(R.id.rg_marital)
    private RadioGroup rgMarital;
    @ViewInject(R.id.rg_education)
    private RadioGroup rgEducation;
    @ViewInject(R.id.education_other)
    private EditText educationOther;

    /**
     * Replaced in onCreate by the "isAeonKycPay" extra and only handed on to step two.
     */
    private String isAeonKycPay = "0";
    /**
     * Empty until a record is loaded or created: nextStep then adds instead of modifying.
     */
    private String borrowerInformationId;
    /**
     * The loaded record; nextStep edits this object in place and sends it whole, so fields this
     * page does not show, such as the address ids, go back as loaded.
     */
    private BorrowerInformation borrowerInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.borrower_title);
        isAeonKycPay = getStringExtra("isAeonKycPay");
        addChoices(rgGender, GENDERS);
        addChoices(rgNationality, NATIONALITIES);
        addChoices(rgMarital, MARITAL);
        addChoices(rgEducation, EDUCATIONS);
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryBorrowerByUser(new HttpCallBack<BorrowerInformation>() {
            @Override
            public void success(BorrowerInformation data, String desc) {
                // With no saved record the fields keep what the user typed and the id stays empty,
                // so nextStep takes the add path.
                if (data == null) {
                    return;
                }
                borrowerInformation = data;
                borrowerInformationId = data.getId();
                idNumber.setText(data.getNumberId());
                issuedBy.setText(data.getIssuedBy());
                nameEng.setText(data.getNameEn());
                nameKhmer.setText(data.getNameKh());
                birth.setText(data.getDateOfBirth());
                // A value not found in the array matches no index and leaves the current
                // selection, which after addChoices is the first button.
                check(rgGender, GENDERS, data.getGender());
                check(rgNationality, NATIONALITIES, data.getNationality());
                check(rgMarital, MARITAL, data.getMaritalStatus());
                check(rgEducation, EDUCATIONS, data.getEducation());
                educationOther.setText(data.getEducationText());
            }
        });
    }

    /**
     * One radio button per value, the first one checked.
     */
    private void addChoices(RadioGroup group, String[] values) {
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(values[i]);
            group.addView(button);
            // Checking the first button gives every group a selection from the start, which
            // checked needs to turn the checked id into an index.
            if (i == 0) {
                group.check(button.getId());
            }
        }
    }

    /**
     * Checks the child at the index where value sits in values; e.g. with MARITAL, a saved SINGLE
     * checks child 1.
     */
    private void check(RadioGroup group, String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                group.check(group.getChildAt(i).getId());
            }
        }
    }

    private String checked(RadioGroup group, String[] values) {
        // getCheckedRadioButtonId gives the checked view's id, findViewById the button, and
        // indexOfChild its position, which picks the same string from values.
        return values[group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()))];
    }

    @Event(R.id.birth)
    private void checkBirth(View v) {
        // The current text is passed as the picker's starting date; the confirmed text replaces it
        // and nextStep sends it as it stands.
        CommonDialogView.showSelectDate(mContext, birth.getText().toString(), new CommonDialogView.DialogBirthListener() {
            @Override
            public void doConfirm(String data) {
                birth.setText(data);
            }
        });
    }

    @Event(R.id.next_step)
    private void nextStep(View v) {
        String numberId = idNumber.getText().toString().trim();
        String issued = issuedBy.getText().toString().trim();
        String nameEn = nameEng.getText().toString().trim();
        String nameKh = nameKhmer.getText().toString().trim();
        String dateOfBirth = birth.getText().toString().trim();
        // All five text fields are required after trimming; one blank field shows the single hint
        // toast and nothing is sent.
        if (TextUtils.isEmpty(numberId) || TextUtils.isEmpty(issued) || TextUtils.isEmpty(nameEn)
                || TextUtils.isEmpty(nameKh) || TextUtils.isEmpty(dateOfBirth)) {
            showToast(mContext.getString(R.string.borrower_one_hint));
            return;
        }
        String gender = checked(rgGender, GENDERS);
        String nationality = checked(rgNationality, NATIONALITIES);
        String maritalStatus = checked(rgMarital, MARITAL);
        String education = checked(rgEducation, EDUCATIONS);
        // Stays empty unless OTHER is chosen, so picking another level sends an empty text and
        // clears a previously saved one.
        String educationText = "";
        if (BorrowerInformation.EducationType.OTHER.equals(education)) {
            educationText = educationOther.getText().toString().trim();
            if (TextUtils.isEmpty(educationText)) {
                showToast(mContext.getString(R.string.borrower_one_hint));
                return;
            }
        }

        // An empty id means no record has been loaded or created yet.
        if (TextUtils.isEmpty(borrowerInformationId)) {
            RequestUtils.aeonkycAddBorrower(numberId, issued, nameEn, nameKh, gender, nationality, dateOfBirth,
                    maritalStatus, education, educationText, new HttpCallBack<BorrowerInformation>() {
                        @Override
                        public void success(BorrowerInformation result, String msg) {
                            // As for the other forms, the add answer carries the new id in its own field.
                            borrowerInformationId = result.getBorrowerInformationId();
                            NavigationHelper.getInstance().startBorrowerTwo(borrowerInformationId, isAeonKycPay);
                        }
                    });
            return;
        }
        if (borrowerInformation == null) {
            // The stored record has not been loaded yet, so it is requested again before modifying.
            requestData();
            return;
        }
        borrowerInformation.setNumberId(numberId);
        borrowerInformation.setIssuedBy(issued);
        borrowerInformation.setNameEn(nameEn);
        borrowerInformation.setNameKh(nameKh);
        borrowerInformation.setGender(gender);
        borrowerInformation.setNationality(nationality);
        borrowerInformation.setDateOfBirth(dateOfBirth);
        borrowerInformation.setMaritalStatus(maritalStatus);
        borrowerInformation.setEducation(education);
        borrowerInformation.setEducationText(educationText);
        // The address is filled in step two; until then its ids are "0" (nothing chosen), which
        // the modify request needs as numbers.
        if (TextUtils.isEmpty(borrowerInformation.getProvinceId())) {
            borrowerInformation.setProvinceId("0");
            borrowerInformation.setCityId("0");
            borrowerInformation.setCommuneId("0");
            borrowerInformation.setVillageId("0");
        }
        // Step two opens only from the success callback, so the page stays in place until the
        // server accepts the change.
        RequestUtils.aeonkycModifyBorrower(borrowerInformation, new HttpCallBack<String>() {
            @Override
            public void success(String data, String desc) {
                NavigationHelper.getInstance().startBorrowerTwo(borrowerInformationId, isAeonKycPay);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the page, including coming back from step two, so when a record
        // exists its stored values are reloaded over the fields.
        requestData();
        super.onResume();
    }
}
