/*
 * Shows a read-only breakdown of one credit installment plan, passed in as a serialized object
 * under the intent extra "installmentDetail". onCreate sets the screen title, reads that object
 * into installmentDetail and then calls initView, which copies each amount, rate and term into its
 * TextView. Four optional parts (interest charge term, first-months repayment, later-months
 * repayment and the attention remark) are shown only when their source string is non-empty and
 * hidden otherwise. HTML reaches the screen in two ways: the short repayment descriptions are
 * converted to styled text, and the remark is rendered as a full page in a WebView.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AeonCreditInstallmentDetail;
import com.lorvivan.mall.utils.BigDecimalUtils;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.smile.lorn.util.HtmlSetTextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_credit_installment_detail)
public class CreditInstallmentDetailActivity extends BusinessBaseActivity {
    //盖章时间
    @ViewInject(R.id.tv_date)
    private TextView tvDate;
    //盖章金额
    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    //参考号
    @ViewInject(R.id.tv_reference_number)
    private TextView tvReferenceNumber;
    //产品价格
    @ViewInject(R.id.tv_product_price)
    private TextView tvProductPrice;
    //首付金额
    @ViewInject(R.id.tv_down_payment)
    private TextView tvDownPayment;
    //融资总额
    @ViewInject(R.id.tv_total_finance_amount)
    private TextView tvTotalFinanceAmount;
    //息率指示/月
    @ViewInject(R.id.tv_interest_indication_per_month)
    private TextView tvInterestIndicationPerMonth;
    //分期期限
    @ViewInject(R.id.tv_installment_term)
    private TextView tvInstallmentTerm;
    //计息期限
    @ViewInject(R.id.tv_interest_charge_term)
    private TextView tvInterestChargeTerm;
    //总利息
    @ViewInject(R.id.tv_total_interest)
    private TextView tvTotalInterest;
    //前期管理费
    @ViewInject(R.id.tv_admin_fee)
    private TextView tvAdminFee;
    //总金额
    @ViewInject(R.id.tv_total_amount)
    private TextView tvTotalAmount;
    //首期还款
    @ViewInject(R.id.tv_first_months)
    private TextView tvFirstMonths;
    //还款文本描述
    @ViewInject(R.id.tv_first_months_text)
    private TextView tvFirstMonthsText;
    //后期还款
    @ViewInject(R.id.tv_months_repayment)
    private TextView tvMonthsRepayment;
    //还款文本描述
    @ViewInject(R.id.tv_months_repayment_text)
    private TextView tvMonthsRepaymentText;
    //每月还款
    @ViewInject(R.id.tv_monthly_payment)
    private TextView tvMonthlyPayment;
    //还款文本描述
    @ViewInject(R.id.tv_monthly_payment_text)
    private TextView tvMonthlyPaymentText;
    //初期免息月份
    @ViewInject(R.id.tv_interest_free_months)
    private TextView tvInterestFreeMonths;
    //商城活动每期还款
    @ViewInject(R.id.tv_activity_each_payment)
    private TextView tvActivityEachPayment;
    //备注（html）
    @ViewInject(R.id.web_attention)
    private WebView webAttention;
    //首付
    @ViewInject(R.id.ll_initial_payment)
    private LinearLayout llInitialPayment;
    //计息期限tab
    @ViewInject(R.id.ll_interest_charge_term)
    private LinearLayout llInterestChargeTerm;
    //首期还款tab
    @ViewInject(R.id.ll_first_months)
    private LinearLayout llFirstMonths;
    //后期还款tab
    @ViewInject(R.id.ll_months_repayment)
    private LinearLayout llMonthsRepayment;
    //商城活动每期还款
    @ViewInject(R.id.ll_activity_each_payment)
    private LinearLayout llActivityEachPayment;
    /**
     * Set once in onCreate from the intent extra; it is null when the extra is absent, and
     * initView then leaves every view as the layout inflated it.
     */
    private AeonCreditInstallmentDetail installmentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.credit_loan_detail);
        // The key must match the one the launching screen uses, or the cast yields null and
        // nothing is filled in.
        installmentDetail = (AeonCreditInstallmentDetail) getIntent().getSerializableExtra("installmentDetail");
        // Runs only after installmentDetail is assigned, because initView reads that field.
        initView();
    }

    @Override
    public void initView() {
        // With no detail, the optional rows and the WebView keep their layout visibility.
        if (installmentDetail == null) {
            return;
        }
        // Set before any content is loaded, so the WebView can resize the remark's text for
        // readability.
        webAttention.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // createTime is reformatted into a day-first date string before display.
        tvDate.setText(DateUtil.getNewPattern(installmentDetail.getCreateTime(), "dd/MM/yyyy"));
        // The stamp amount reuses totalAmount with a "$" prefix; the same value appears again
        // without the prefix in tvTotalAmount.
        tvAmount.setText("$" + StringUtil.getDFString(installmentDetail.getTotalAmount()));
        tvReferenceNumber.setText(installmentDetail.getReferenceNumber());
        tvProductPrice.setText(StringUtil.getDFString(installmentDetail.getProductPrice()));
        tvDownPayment.setText(StringUtil.getDFString(installmentDetail.getDownPayment()));
        tvTotalFinanceAmount.setText(StringUtil.getDFString(installmentDetail.getTotalFinanceAmount()));
        // The monthly rate is treated as a fraction and multiplied by 100 for display, so 0.0125
        // is shown as 1.25%.
        tvInterestIndicationPerMonth.setText(BigDecimalUtils.mul(installmentDetail.getInterestIndicationPerMonth(), "100", 2) + "%");
        // The term count is followed by a space and the localized months label.
        tvInstallmentTerm.setText(installmentDetail.getInstallmentTerm() + " " + getString(R.string.aeon_repayment_months));
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the whole
        // interest charge term row.
        if (!TextUtils.isEmpty(installmentDetail.getInterestChargeTerm())) {
            llInterestChargeTerm.setVisibility(View.VISIBLE);
            tvInterestChargeTerm.setText(installmentDetail.getInterestChargeTerm() + " " + getString(R.string.aeon_repayment_months));
        } else {
            llInterestChargeTerm.setVisibility(View.GONE);
        }
        tvTotalInterest.setText(StringUtil.getDFString(installmentDetail.getTotalInterest()));
        tvAdminFee.setText(StringUtil.getDFString(installmentDetail.getAdminFee()));
        tvTotalAmount.setText(StringUtil.getDFString(installmentDetail.getTotalAmount()));
        if (!TextUtils.isEmpty(installmentDetail.getFirstMonths())) {
            llFirstMonths.setVisibility(View.VISIBLE);
            tvFirstMonths.setText(StringUtil.getDFString(installmentDetail.getFirstMonths()));
            // The description is HTML, so it is converted first and its markup renders instead of
            // showing as raw tags.
            tvFirstMonthsText.setText(HtmlSetTextUtil.setHtmlText(installmentDetail.getFirstMonthsText()));
        } else {
            llFirstMonths.setVisibility(View.GONE);
        }
        // The later-months row follows the same rule as the first-months row: its amount and
        // description are filled only when monthsRepayment is non-empty.
        if (!TextUtils.isEmpty(installmentDetail.getMonthsRepayment())) {
            llMonthsRepayment.setVisibility(View.VISIBLE);
            tvMonthsRepayment.setText(StringUtil.getDFString(installmentDetail.getMonthsRepayment()));
            tvMonthsRepaymentText.setText(HtmlSetTextUtil.setHtmlText(installmentDetail.getMonthsRepaymentText()));
        } else {
            llMonthsRepayment.setVisibility(View.GONE);
        }
        tvMonthlyPayment.setText(StringUtil.getDFString(installmentDetail.getMonthlyPayment()));
        // Unlike the two descriptions above, this text is set as it stands, so any markup in it
        // would show as plain characters.
        tvMonthlyPaymentText.setText(installmentDetail.getMonthlyPaymentText());

        // The remark is full HTML, so it goes into the WebView rather than a TextView; an empty
        // remark hides the WebView.
        if (!TextUtils.isEmpty(installmentDetail.getInterestAttentionRemark())) {
            webAttention.setVisibility(View.VISIBLE);
            // With a null base URL the HTML string is loaded as UTF-8 and has no base for
            // resolving relative links.
            webAttention.loadDataWithBaseURL(null, installmentDetail.getInterestAttentionRemark(), "text/html", "utf-8", null);
        } else {
            webAttention.setVisibility(View.GONE);
        }
    }

}
