/*
 * Shows and submits a borrower's bank-loan form: whether there is a loan from another lender and,
 * if so, its lender, balance, purpose, monthly payment and end date. On start it loads any saved
 * record, fills the fields and selects the matching radio button. The radio group's listener keeps
 * isLoan, bankTransactionStatus and the detail section's visibility in step. Tapping next submits
 * at once when there is no loan, or after checking each detail field when there is. It adds a
 * record when no id is known, otherwise modifies the existing one, and on success moves on to the
 * borrower-documents step.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.BankTransactionInfo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bank_transaction)
public class BankTransactionActivity extends BusinessBaseActivity {

  @ViewInject(R.id.ll_yes)
  private LinearLayout llYes;
  @ViewInject(R.id.rg_loan_from_other)
  private RadioGroup rgLoanFromOther;
  @ViewInject(R.id.rb_yes)
  private RadioButton rbYes;
  @ViewInject(R.id.rb_no)
  private RadioButton rbNo;
  @ViewInject(R.id.loan_from)
  private EditText etLoanFrom;
  @ViewInject(R.id.balance)
  private EditText etBalance;
  @ViewInject(R.id.purpose)
  private EditText etPurpose;
  @ViewInject(R.id.monthly_payment)
  private EditText etMonthlyPayment;
  @ViewInject(R.id.end_of_payment)
  private TextView tvEndOfPayment;
  /**
   * isLoan and bankTransactionStatus are changed as a pair, true with "Y" and false with "N"; the
   * defaults match the yes button.
   */
  private boolean isLoan = true;
  /**
   * Empty until a saved record is loaded or an add succeeds; its emptiness decides add versus
   * modify in nextStep.
   */
  private String bankTransactionId;
  private String bankTransactionStatus = "Y";

  private String loanFrom = "";
  private String balance = "";
  private String purpose = "";
  private String monthlyPayment = "";
  private String endOfPayment = "";

  private String isAeonKycPay = "0" ;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enableTitleDelegate();
    getTitleDelegate().setTitle(R.string.bank_transaction_title);
    // Passed unchanged to the next screen in goNext.
    isAeonKycPay = getStringExtra("isAeonKycPay");
    // The checked-change listener is registered before the data request, so the performClick in
    // setViewData also runs setLoanFromOther.
    initEvent();
    requestData();
  }

  @Override
  public void requestData() {
    RequestUtils.aeonkycQueryBankTransactionByUser(new HttpCallBack<BankTransactionInfo>(){

      @Override
      public void success(BankTransactionInfo bankTransactionInfo, String s) {
        // With no saved record the field defaults stay: yes status, empty strings and no id, and
        // the views are not touched.
        if (bankTransactionInfo == null) {
          return;
        }
        bankTransactionId = bankTransactionInfo.getId();
        bankTransactionStatus = bankTransactionInfo.getBankTransactionStatus();

        loanFrom = bankTransactionInfo.getLoanFrom();
        balance = bankTransactionInfo.getBalance();
        purpose = bankTransactionInfo.getPurpose();
        monthlyPayment = bankTransactionInfo.getMonthlyPayment();
        endOfPayment = bankTransactionInfo.getEndOfPayment();
        setViewData();
      }
    });
  }

  private void setViewData() {
    etLoanFrom.setText(loanFrom);
    etBalance.setText(balance);
    etPurpose.setText(purpose);
    etMonthlyPayment.setText(monthlyPayment);
    tvEndOfPayment.setText(endOfPayment);

    if (bankTransactionStatus.equals("Y")) {
      isLoan = true;
      // performClick checks the button, which fires the group listener set in initEvent when the
      // selection changes.
      rbYes.performClick();
      llYes.setVisibility(View.VISIBLE);
    } else {
      isLoan = false;
      rbNo.performClick();
      llYes.setVisibility(View.GONE);
    }
  }

  private void initEvent() {
    rgLoanFromOther.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        setLoanFromOther(checkedId);
      }
    });
  }

  private void setLoanFromOther(int checkedId) {
    switch (checkedId) {
      case R.id.rb_yes:
        isLoan = true;
        bankTransactionStatus = "Y";
        llYes.setVisibility(View.VISIBLE);
        break;
      case R.id.rb_no:
        isLoan = false;
        bankTransactionStatus = "N";
        llYes.setVisibility(View.GONE);
        break;
    }
  }

  @Event(R.id.end_of_payment)
  private void selectEndOfPayment(View view) {
    // The current text is passed to the picker as its starting value, and the chosen date string
    // replaces it.
    CommonDialogView.showSelectDate(mContext, tvEndOfPayment.getText().toString(), new CommonDialogView.DialogBirthListener() {
      @Override
      public void doConfirm(String date) {
        tvEndOfPayment.setText(date);
      }
    });
  }

  @Event(R.id.next_step)
  private void nextStep(View view) {
    // With no loan the detail inputs are not read or checked; whatever the fields last held,
    // loaded values or empty strings, is sent.
    if (!isLoan) {
      if (TextUtils.isEmpty(bankTransactionId)) {
        addBankTransaction();
      } else {
        modifyBankTransaction();
      }

      return;
    }

    // Fields are checked in screen order and the first empty one stops with its hint. Values read
    // before that stop stay in the fields. Balance and monthly payment share the same hint.
    loanFrom = etLoanFrom.getText().toString().trim();
    if (TextUtils.isEmpty(loanFrom)) {
      showToast(mContext.getString(R.string.bank_transaction_loan_from_hint));
      return;
    }

    balance = etBalance.getText().toString().trim();
    if (TextUtils.isEmpty(balance)) {
      showToast(mContext.getString(R.string.bank_transaction_amount_hint));
      return;
    }

    purpose = etPurpose.getText().toString().trim();
    if (TextUtils.isEmpty(purpose)) {
      showToast(mContext.getString(R.string.bank_transaction_purpose_hint));
      return;
    }

    monthlyPayment = etMonthlyPayment.getText().toString().trim();
    if (TextUtils.isEmpty(monthlyPayment)) {
      showToast(mContext.getString(R.string.bank_transaction_amount_hint));
      return;
    }

    // Not trimmed, unlike the typed fields, since its text comes from the date picker.
    endOfPayment = tvEndOfPayment.getText().toString();
    if (TextUtils.isEmpty(endOfPayment)) {
      showToast(mContext.getString(R.string.bank_transaction_end_of_payment_hint_2));
      return;
    }

    if (TextUtils.isEmpty(bankTransactionId)) {
      addBankTransaction();
    } else {
      modifyBankTransaction();
    }
  }

  private void addBankTransaction() {
    RequestUtils.aeonkycAddBankTransaction(bankTransactionStatus, loanFrom, balance, purpose,
      monthlyPayment, endOfPayment, new HttpCallBack<BankTransactionInfo>(){

        @Override
        public void success(BankTransactionInfo bankTransactionInfo, String s) {
          // Storing the new id makes a later tap on next modify this record instead of adding
          // another; note it is read with getBankTransactionId, while the query reads getId.
          bankTransactionId = bankTransactionInfo.getBankTransactionId();

          goNext();
        }
      });
  }

  private void modifyBankTransaction() {
    RequestUtils.aeonkycModifyBankTransaction(bankTransactionId, bankTransactionStatus, loanFrom, balance, purpose,
      monthlyPayment, endOfPayment, new HttpCallBack<String>(){
        @Override
        public void success(String s, String s1) {
          goNext();
        }
      });
  }

  private void goNext() {
    NavigationHelper.getInstance().startBorrowerDocuments(isAeonKycPay);
  }

}
