/*
 * Shows and edits the income part of an employment record whose id arrives in the intent. onCreate
 * reads the id and the isAeonKycPay flag and loads the record once; a successful load fills the
 * four income fields. On submit each field must be non-empty. Then the loaded record is updated in
 * place and sent back, after which startBankTransaction is called with the flag.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.EmploymentInformation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_employment_three)
public class EmploymentThreeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.basic_salary)
    private EditText etBasicSalary;
    @ViewInject(R.id.other_income)
    private EditText etOtherIncome;
    @ViewInject(R.id.total_income)
    private EditText etTotalIncome;
    @ViewInject(R.id.salary_date)
    private EditText etSalaryDate;

    private String basicSalary;
    private String otherIncome;
    private String totalIncome;
    private String salaryDate;
    /**
     * Taken from the "employmentInformationId" intent extra and used only to load the record.
     */
    private String employmentInformationId;
    private EmploymentInformation employmentInformation;

    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.employment_title);
        employmentInformationId = getIntent().getStringExtra("employmentInformationId");
        isAeonKycPay = getStringExtra("isAeonKycPay");
        // Loaded once here, not on resume, so edits survive leaving and returning to the screen.
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryEmploymentById(employmentInformationId, new HttpCallBack<EmploymentInformation>() {
            @Override
            public void success(EmploymentInformation result, String msg) {
                // A null result leaves employmentInformation null, and modifyEmployment then
                // returns without sending anything.
                if (result == null)
                    return;

                employmentInformation = result;
                basicSalary = result.getBasicSalary();
                otherIncome = result.getOtherIncome();
                totalIncome = result.getTotalIncome();
                salaryDate = result.getSalaryDate();
                setViewData();
            }
        });
    }

    private void setViewData() {
        etBasicSalary.setText(basicSalary);
        etOtherIncome.setText(otherIncome);
        etTotalIncome.setText(totalIncome);
        etSalaryDate.setText(salaryDate);
    }

    @Event(value = {R.id.binding_card})
    private void nextStep(View view) {
        // The three income fields share one hint message. Each is checked only for being
        // non-empty; total income is typed in, not computed from the other two.
        basicSalary = etBasicSalary.getText().toString().trim();
        if (TextUtils.isEmpty(basicSalary)) {
            showToast(mContext.getString(R.string.employment_salary_income_hint));
            return;
        }

        otherIncome = etOtherIncome.getText().toString().trim();
        if (TextUtils.isEmpty(otherIncome)) {
            showToast(mContext.getString(R.string.employment_salary_income_hint));
            return;
        }
        totalIncome = etTotalIncome.getText().toString().trim();
        if (TextUtils.isEmpty(totalIncome)) {
            showToast(mContext.getString(R.string.employment_salary_income_hint));
            return;
        }

        salaryDate = etSalaryDate.getText().toString().trim();
        if (TextUtils.isEmpty(salaryDate)) {
            showToast(mContext.getString(R.string.employment_salary_date_hint));
            return;
        }

        modifyEmployment();
    }

    private void modifyEmployment() {
        // If the record never loaded, the tap does nothing and shows no message.
        if (employmentInformation == null)
            return;
        // Only the four income fields change. Every other field of the record is sent back as it
        // was loaded.
        employmentInformation.setBasicSalary(basicSalary);
        employmentInformation.setOtherIncome(otherIncome);
        employmentInformation.setTotalIncome(totalIncome);
        employmentInformation.setSalaryDate(salaryDate);
        RequestUtils.aeonkycModifyEmployment(employmentInformation, new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                NavigationHelper.getInstance().startBankTransaction(isAeonKycPay);
            }
        });
    }

}
