/*
 * Lets the user enter a down payment for the order passed in as the orderSubmit extra, then pick
 * an installment plan. Each accepted edit of the down-payment field calls requestData, which asks
 * the server for the plan figures. A reply is applied only if its echoed down payment equals the
 * field value held at that moment. The first applied reply builds the plan grid and its adapter,
 * and later replies refill the list and reset the choice to the first plan. Continue writes the
 * down payment and installment count onto the order, then fetches repayment text and shows it in a
 * confirmation dialog.
 */
package com.lorvivan.mall.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CreditAeonPaymentAdapter;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.decoration.GridItemDecoration;
import com.lorvivan.mall.entity.AeonInstallment;
import com.lorvivan.mall.entity.AeonInstallmentRepaymentText;
import com.lorvivan.mall.entity.AeonPayment;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_credit_aeon_payment)
public class CreditAeonPaymentActivity extends BusinessBaseActivity {

    @ViewInject(R.id.img_logo)
    private ImageView imgLogo;
    @ViewInject(R.id.web_installment)
    private WebView webInstallment;
    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    @ViewInject(R.id.down_payment_amount)
    private EditText etDownPaymentAmount;
    @ViewInject(R.id.recycler_view_payment)
    private RecyclerView recyclerViewPayment;

    /**
     * Column count of the plan grid: 1 when the reply flags an interest-free activity, otherwise
     * 2. Only the value in force when the adapter is first built takes effect, because the layout
     * manager is created once.
     */
    private int spanCount = 2;
    private CreditAeonPaymentAdapter paymentAdapter;
    private List<AeonPayment> paymentList = new ArrayList<>();

    private OrderSubmit orderSubmit;

    /**
     * Order total from the last applied reply; the text watcher trims any entry at or above it.
     * Until the first reply sets it, every typed digit is trimmed again, since any value is at
     * least 0.
     */
    private String totalAmount = "0";
    private String installmentAmount = "0";

    /**
     * downPaymentAmount is the field text last read, or "0" when the field is empty; it is sent in
     * requests and saved on the order. downAmount is the down payment echoed by the most recent
     * reply.
     */
    private String downPaymentAmount = "0";
    private String downAmount = "0";

    /**
     * True only for the request made from onCreate; it is passed to the request and cleared right
     * afterwards, so every later request passes false.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.aeon_repayment_title);
        // Both requestData and goContinue use orderSubmit, so the launching intent must carry this
        // extra.
        if (getIntent().hasExtra("orderSubmit")) {
            orderSubmit = getIntent().getParcelableExtra("orderSubmit");
        }
        initView();
        requestData();
        isFirst = false;
    }

    @Override
    public void requestData() {
        // An empty field is sent as "0", so every request carries a number.
        downPaymentAmount = etDownPaymentAmount.getText().toString();
        if (TextUtils.isEmpty(downPaymentAmount)) {
            downPaymentAmount = "0";
        }
        RequestUtils.aeonkycQueryInstallmentRepayment(isFirst, downPaymentAmount, orderSubmit.getId(), new HttpCallBack<AeonInstallment>() {
            @Override
            public void success(AeonInstallment result, String message) {
                downAmount = result.getDownPaymentAmount();
                // Drops stale replies. Typing 1 and then 12 sends two requests, and a reply
                // echoing "1" that arrives while the field holds "12" is ignored. The match is
                // textual, so "12" and "12.00" do not count as equal.
                if (!downAmount.equals(downPaymentAmount)) {
                    return;
                }
                // The interest remark is HTML. The WebView is shown with it when it is present and
                // hidden otherwise.
                if (!TextUtils.isEmpty(result.getInterestRemark())) {
                    webInstallment.setVisibility(View.VISIBLE);
                    webInstallment.loadDataWithBaseURL(null, result.getInterestRemark(), "text/html", "utf-8", null);
                } else {
                    webInstallment.setVisibility(View.GONE);
                }
                if (result.isActivity()) {
                    spanCount = 1;
                } else {
                    spanCount = 2;
                }
                totalAmount = result.getTotalAmount();
                installmentAmount = result.getInstallmentAmount();
                tvAmount.setText("$" + StringUtil.getDFString(installmentAmount));
                // The grid, decoration, adapter and click listener are built once, on the first
                // applied reply. The interest-free flag and the span count are therefore fixed
                // from that reply.
                if (paymentAdapter == null) {
                    GridItemDecoration gridItemDecoration = new GridItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.space_9), 0, getResources().getDimensionPixelSize(R.dimen.space_9), getResources().getDimensionPixelSize(R.dimen.space_15), true, true);
                    recyclerViewPayment.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                    recyclerViewPayment.addItemDecoration(gridItemDecoration);
                    paymentAdapter = new CreditAeonPaymentAdapter(mContext);
                    paymentAdapter.setInterestFree(result.isActivity());
                    recyclerViewPayment.setAdapter(paymentAdapter);
                    paymentAdapter.setAeonPaymentClickListener(new CreditAeonPaymentAdapter.OnAeonPaymentClickListener() {
                        @Override
                        public void onClick(int position) {
                            // A click only moves the check mark; goContinue reads the checked
                            // index later.
                            paymentAdapter.setCheckPosition(position);
                            paymentAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // A missing or empty plan list leaves the previous list and selection in place.
                // Otherwise the list is replaced and the selection resets to the first plan.
                if (result.getPayments() != null && result.getPayments().size() > 0) {
                    paymentList.clear();
                    paymentList.addAll(result.getPayments());
                    paymentAdapter.setCheckPosition(0);
                    paymentAdapter.setDatas(paymentList);
                    paymentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        GlideUtils.loadImage(imgLogo, R.drawable.place_holder_product, Constant.AEON_LOGO);
        webInstallment.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // Done hides the keyboard, and returning false lets the default Done handling still run.
        etDownPaymentAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                }
                return false;
            }
        });
        // Treats the keyboard as hidden when the visible frame's bottom lies within a sixth of the
        // root height from the bottom. For example, with a root of 1800 px, a bottom of 1200 gives
        // a difference of 600, which is over 300, so the keyboard counts as shown; a bottom of
        // 1750 gives 50, so it counts as hidden. When the keyboard is hidden and the field is
        // empty, "0" is written back with the cursor after it, and that also fires the text
        // watcher.
        etDownPaymentAmount.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                LogUtil.e("TAG", r.bottom + "#" + screenHeight);
                boolean visible = heightDifference > screenHeight / 6;
                if (!visible) {
                    downPaymentAmount = etDownPaymentAmount.getText().toString();
                    if (TextUtils.isEmpty(downPaymentAmount)) {
                        downPaymentAmount = "0";
                        etDownPaymentAmount.setText(downPaymentAmount);
                        etDownPaymentAmount.setSelection(1);
                    }
                }
            }
        });
        etDownPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field still makes a request, which requestData sends with "0".
                if (TextUtils.isEmpty(s)) {
                    requestData();
                } else {
                    downPaymentAmount = s.toString();
                    // Strips a leading zero unless it begins a decimal, so "05" becomes "5" while
                    // "0.5" stays. setText re-enters this watcher with the new text, which then
                    // goes through the range check and the request.
                    if (downPaymentAmount.length() > 1 && downPaymentAmount.startsWith("0") && !downPaymentAmount.startsWith("0.")) {
                        downPaymentAmount = downPaymentAmount.substring(1);
                        etDownPaymentAmount.setText(downPaymentAmount);
                        etDownPaymentAmount.setSelection(downPaymentAmount.length());
                    } else if (Double.parseDouble(downPaymentAmount) >= Double.parseDouble(totalAmount)) {
                        downPaymentAmount = downPaymentAmount.substring(0, downPaymentAmount.length() - 1);
                        if (TextUtils.isEmpty(downPaymentAmount)) {
                            etDownPaymentAmount.setText("");
                            etDownPaymentAmount.setSelection(0);
                        } else {
                            etDownPaymentAmount.setText(downPaymentAmount);
                            etDownPaymentAmount.setSelection(downPaymentAmount.length());
                        }
                    } else {
                        requestData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //隐藏键盘
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Tapping the field focuses it, asks for the soft keyboard and puts the cursor at the end of
     * any text.
     */
    @Event(R.id.down_payment_amount)
    private void showKeyboard2(View view) {
        etDownPaymentAmount.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(BaseApp.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etDownPaymentAmount, InputMethodManager.SHOW_IMPLICIT);
        if (TextUtils.isEmpty(etDownPaymentAmount.getText().toString())) {
            etDownPaymentAmount.setSelection(0);
        } else {
            etDownPaymentAmount.setSelection(etDownPaymentAmount.getText().toString().length());
        }
    }

    /**
     * Does the same as showKeyboard2, but for the down_payment_amount2 view.
     */
    @Event(R.id.down_payment_amount2)
    private void showKeyboard(View view) {
        etDownPaymentAmount.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(BaseApp.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etDownPaymentAmount, InputMethodManager.SHOW_IMPLICIT);
        if (TextUtils.isEmpty(etDownPaymentAmount.getText().toString())) {
            etDownPaymentAmount.setSelection(0);
        } else {
            etDownPaymentAmount.setSelection(etDownPaymentAmount.getText().toString().length());
        }
    }

    @Event(R.id.tv_continue)
    private void goContinue(View view) {
        // -1 means no plan chosen; with no adapter built yet there is nothing to choose either.
        if (paymentAdapter == null || paymentAdapter.getCheckPosition() == -1) {
            showToast("Please select");
            return;
        }
        // The order gets the down-payment text last read from the field, together with the
        // installment count of the plan at the checked index.
        orderSubmit.setDownPaymentAmount(downPaymentAmount);
        orderSubmit.setInstallmentNum(paymentList.get(paymentAdapter.getCheckPosition()).getInstallmentNum());
        // Stored in the static Constant.ORDER_SUBMIT before the repayment dialog opens.
        Constant.ORDER_SUBMIT = orderSubmit;
        getRepaymentText();
    }

    private void getRepaymentText() {
        RequestUtils.aeonkycQueryInstallmentRepaymentText(new HttpCallBack<AeonInstallmentRepaymentText>() {
            @Override
            public void success(AeonInstallmentRepaymentText result, String message) {
                CommonDialogView.showRepayment(result.getRemark(), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Confirming starts the borrower flow with "1". Cancelling does nothing
                        // and leaves this screen open.
                        NavigationHelper.getInstance().startBorrowerOne("1");
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }
        });
    }
}
