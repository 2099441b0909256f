/*
 * Loads one employment record by the id from the intent, shows its stored choices and text, and on
 * next step writes the edits into that record, saves it, and then opens step three. The three
 * radio groups are built in onCreate from the static value arrays, so a button's child index
 * equals the index of its value. check() relies on that mapping when the load marks a saved value,
 * and checked() relies on it when nextStep reads the choice back. requestData has to succeed
 * before a save can happen: nextStep edits the record that the load stored, and it returns
 * silently while that record is null.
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
import com.lorvivan.mall.entity.EmploymentInformation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Second step of the employment form: position, working condition, department, email, working
 * since and company type of the record whose id step one passed in, then on to the income step.
 */
@ContentView(R.layout.activity_employment_two)
public class EmploymentTwoActivity extends BusinessBaseActivity {

    /**
     * These arrays serve both as the button labels and as the values sent to the server. Their
     * order fixes the child order in each radio group, so the same array must feed addChoices,
     * check and checked for the indexes to line up.
     */
    private static final String[] POSITIONS = {EmploymentInformation.PositionType.PART_TIME, EmploymentInformation.PositionType.STAFF_UP,
            EmploymentInformation.PositionType.MANAGER_UP, EmploymentInformation.PositionType.DIRECTOR_UP};
    private static final String[] CONDITIONS = {EmploymentInformation.WorkingConditionType.PERMANENT, EmploymentInformation.WorkingConditionType.PART_TIME};
    private static final String[] COMPANY_STATUS = {EmploymentInformation.CompanyStatusType.LISTED_COMPANY, EmploymentInformation.CompanyStatusType.STATE_ENTERPRISE,
            EmploymentInformation.CompanyStatusType.FACTORY, EmploymentInformation.CompanyStatusType.GOVERNMENT_OFFICER,
            EmploymentInformation.CompanyStatusType.NGO, EmploymentInformation.CompanyStatusType.AGRICULTURE,
            EmploymentInformation.CompanyStatusType.SELF_EMPLOYMENT, EmploymentInformation.CompanyStatusType.BUSINESS_OWNER,
            EmploymentInformation.CompanyStatusType.SPECIALIST, EmploymentInformation.CompanyStatusType.OTHER};

    @ViewInject(R.id.rg_position)
    private RadioGroup rgPosition;
    @ViewInject(R.id.rg_working_condition)
    private RadioGroup rgWorkingCondition;
    @ViewInject(R.id.department)
    private EditText etDepartment;
    @ViewInject(R.id.email)
    private EditText etEmail;
    @ViewInject(R.id.work_since)
    private TextView workSince;
    @ViewInject(R.id.rg_company_status)
    private RadioGroup rgCompanyStatus;
    @ViewInject(R.id.company_status_other)
    private EditText etCompanyStatusOther;

    /**
     * Id read from the intent extra. It selects the record to load and is handed on unchanged to
     * step three.
     */
    private String employmentInformationId;
    /**
     * Set only when the load returns a non-null result. Until then nextStep validates the input
     * but sends nothing.
     */
    private EmploymentInformation employmentInformation;
    /**
     * Passed through from the previous step to the next. The default is overwritten in onCreate by
     * whatever getStringExtra returns.
     */
    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.employment_title);
        employmentInformationId = getIntent().getStringExtra("employmentInformationId");
        isAeonKycPay = getStringExtra("isAeonKycPay");
        // The buttons must exist before requestData runs, because the load callback's check()
        // finds buttons by child index.
        addChoices(rgPosition, POSITIONS);
        addChoices(rgWorkingCondition, CONDITIONS);
        addChoices(rgCompanyStatus, COMPANY_STATUS);
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryEmploymentById(employmentInformationId, new HttpCallBack<EmploymentInformation>() {
            @Override
            public void success(EmploymentInformation result, String msg) {
                // A null result keeps the first choices and empty fields, and leaves
                // employmentInformation null, so nothing can be saved.
                if (result == null) {
                    return;
                }
                employmentInformation = result;
                // A saved value that is absent from the array, or null, matches no entry, so the
                // first button stays checked.
                check(rgPosition, POSITIONS, result.getPosition());
                check(rgWorkingCondition, CONDITIONS, result.getWorkingCondition());
                check(rgCompanyStatus, COMPANY_STATUS, result.getCompanyStatus());
                etDepartment.setText(result.getDepartment());
                etEmail.setText(result.getEmail());
                workSince.setText(result.getWorkSince());
                etCompanyStatusOther.setText(result.getCompanyStatusText());
            }
        });
    }

    /**
     * One radio button per value, the first one checked.
     */
    private void addChoices(RadioGroup group, String[] values) {
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(this);
            // Generated ids make the buttons usable with RadioGroup.check and
            // getCheckedRadioButtonId. Child i lines up with values[i] only when the group starts
            // with no children.
            button.setId(View.generateViewId());
            button.setText(values[i]);
            group.addView(button);
            if (i == 0) {
                group.check(button.getId());
            }
        }
    }

    /**
     * Checks the child at the index of value in values. For example, value PART_TIME in CONDITIONS
     * sits at index 1, so child 1 is checked. With no match the current choice stays.
     */
    private void check(RadioGroup group, String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                group.check(group.getChildAt(i).getId());
            }
        }
    }

    /**
     * The inverse of check(): it turns the checked button id into a child index, then into the
     * array entry at that index.
     */
    private String checked(RadioGroup group, String[] values) {
        return values[group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()))];
    }

    @Event(R.id.work_since)
    private void selectWorkSince(View view) {
        // The field's current text seeds the year picker. Confirming writes the picked text into
        // the field, which nextStep reads.
        CommonDialogView.showSelectYear(mContext, workSince.getText().toString(), new CommonDialogView.DialogTextListener() {
            @Override
            public void doConfirm(String text) {
                workSince.setText(text);
            }
        });
    }

    @Event(R.id.next_step)
    private void nextStep(View view) {
        String department = etDepartment.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String since = workSince.getText().toString().trim();
        // Department, email and year are required. They are checked after trimming, so text made
        // only of spaces counts as empty.
        if (TextUtils.isEmpty(department) || TextUtils.isEmpty(email) || TextUtils.isEmpty(since)) {
            showToast(mContext.getString(R.string.borrower_one_hint));
            return;
        }
        String companyStatus = checked(rgCompanyStatus, COMPANY_STATUS);
        String companyStatusText = "";
        // The free text is required and sent only for OTHER. For any other company type an empty
        // string is sent, which replaces earlier text.
        if (EmploymentInformation.CompanyStatusType.OTHER.equals(companyStatus)) {
            companyStatusText = etCompanyStatusOther.getText().toString().trim();
            if (TextUtils.isEmpty(companyStatusText)) {
                showToast(mContext.getString(R.string.borrower_one_hint));
                return;
            }
        }
        // With no loaded record there is nothing to merge the edits into, so the input stays on
        // screen and no request is made.
        if (employmentInformation == null) {
            return;
        }
        // The loaded record is sent whole, so the fields of the other steps are kept.
        employmentInformation.setPosition(checked(rgPosition, POSITIONS));
        employmentInformation.setWorkingCondition(checked(rgWorkingCondition, CONDITIONS));
        employmentInformation.setDepartment(department);
        employmentInformation.setEmail(email);
        employmentInformation.setWorkSince(since);
        employmentInformation.setCompanyStatus(companyStatus);
        employmentInformation.setCompanyStatusText(companyStatusText);
        // Only a successful save opens step three, with the same record id and flag.
        RequestUtils.aeonkycModifyEmployment(employmentInformation, new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                NavigationHelper.getInstance().startEmploymentThree(employmentInformationId, isAeonKycPay);
            }
        });
    }
}
