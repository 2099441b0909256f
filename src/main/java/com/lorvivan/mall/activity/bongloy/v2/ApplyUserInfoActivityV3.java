/*
 * Loads the applicant form items from the server into a RecyclerView and lets the user fill them
 * through pickers. It sends an SMS code to the phone, and on confirm submits the items with the
 * phone, country code and code, then opens the upload step with the returned id. Picker callbacks
 * write straight into the ApplyCardKYCItem objects in kycItems, so confirm checks and submits the
 * same objects the adapter shows. Nationality picking goes through another activity: currentItem
 * and currentView remember which row asked, so onActivityResult can fill it. Either close event
 * type finishes the screen.
 */
package com.lorvivan.mall.activity.bongloy.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardApplyKYCAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ApplyCardKYCItem;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * First step of the card application (as ApplyUserInfoActivity): the applicant form the server
 * describes (KYC items) and a phone verified by SMS; the record it creates goes on to the upload
 * step with the returned id.
 */
@ContentView(R.layout.activity_apply_user_info_v3)
public class ApplyUserInfoActivityV3 extends BusinessBaseActivity {

    /**
     * Request codes that tell onActivityResult which picker answered: an item's nationality or the
     * phone country code.
     */
    private static final int NATIONALITY_CODE = 111;
    private static final int PHONE_COUNTRY_CODE = 112;

    @ViewInject(R.id.rv_kyc)
    private RecyclerView rvKyc;
    @ViewInject(R.id.tv_country)
    private TextView tvCountry;
    @ViewInject(R.id.user_phone)
    private EditText userPhone;
    @ViewInject(R.id.sms_code)
    private EditText smsCode;

    /**
     * Rebuilt on every successful load, always over the same kycItems list.
     */
    private SmileCardApplyKYCAdapter kycAdapter;
    private final List<ApplyCardKYCItem> kycItems = new ArrayList<>();
    /**
     * Set when a nationality row is tapped and kept until the next tap. It is null before any tap,
     * and onActivityResult checks for that.
     */
    private ApplyCardKYCItem currentItem;
    private TextView currentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.getBongLoyKYCItemList(new HttpCallBack<List<ApplyCardKYCItem>>() {
            @Override
            public void success(List<ApplyCardKYCItem> data, String msg) {
                // The list is cleared before refilling so a repeated request doesn't duplicate
                // rows. Null data leaves an empty form.
                kycItems.clear();
                if (data != null) {
                    kycItems.addAll(data);
                }
                bindKyc();
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Each call makes a new adapter and layout manager rather than notifying the old adapter.
     */
    private void bindKyc() {
        kycAdapter = new SmileCardApplyKYCAdapter(kycItems, new SmileCardApplyKYCAdapter.onSelectClick() {
            @Override
            public void onNationalityCodeClick(TextView nationalityView, ApplyCardKYCItem item) {
                // The row is stored before navigating because the choice only arrives later, in
                // onActivityResult.
                currentView = nationalityView;
                currentItem = item;
                NavigationHelper.getInstance().startCountryCodeSelectActivity(NATIONALITY_CODE);
            }

            @Override
            public void onDateClick(TextView dateBirth, ApplyCardKYCItem item) {
                // The dialog opens at the shown date. The view keeps the slashes, but the stored
                // value drops them: 1990/01/31 is stored as 19900131.
                CommonDialogView.showBongloySelectDate2(mActivity, dateBirth.getText().toString(), date -> {
                    dateBirth.setText(date);
                    item.setItemValue(date.replace("/", ""));
                });
            }

            @Override
            public void onListChooseClick(TextView listChooseView, ApplyCardKYCItem item) {
                // Collects the choice titles and finds the one matching the shown text, so the
                // wheel opens at the current choice. If nothing matches it opens at 0; with
                // duplicate titles the last match wins.
                List<String> titles = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < item.getChooseList().size(); i++) {
                    titles.add(item.getChooseList().get(i).getTitle());
                    if (titles.get(i).equals(listChooseView.getText().toString())) {
                        selected = i;
                    }
                }
                DialogFactory dialogFactory = new DialogFactory();
                // Both button listeners only dismiss. The index callback shows the chosen title
                // but stores the choice's value, and the value is what gets submitted.
                dialogFactory.getWheelDialog2(mActivity, titles, selected, 14,
                        v -> dialogFactory.dismissDialog(), v -> dialogFactory.dismissDialog(), index -> {
                            dialogFactory.dismissDialog();
                            listChooseView.setText(item.getChooseList().get(index).getTitle());
                            item.setItemValue(item.getChooseList().get(index).getValue());
                        });
            }
        });
        rvKyc.setLayoutManager(new LinearLayoutManager(mActivity));
        rvKyc.setAdapter(kycAdapter);
    }

    @Event(R.id.tv_country)
    private void selectCountry(View view) {
        // The answer is handled in onActivityResult under PHONE_COUNTRY_CODE.
        NavigationHelper.getInstance().startCountryCodeSelectActivity(PHONE_COUNTRY_CODE);
    }

    @Event(R.id.txt_sms)
    private void sendSms(View view) {
        if (!CheckUtils.isAvailable(userPhone.getText().toString())) {
            showToast(R.string.bongloy_apply_user_info_phone_hint);
            return;
        }
        // Sends the country code currently shown in tvCountry, so a code picked later isn't used
        // for this request.
        RequestUtils.verify("", "", tvCountry.getText().toString(), userPhone.getText().toString(), new HttpCallBack<SMS>() {
            @Override
            public void success(SMS t, String reason) {
                // The SMS dialog appears only when the response has non-empty smssended text.
                // Neither of its buttons does anything more.
                if (t != null && !TextUtils.isEmpty(t.getSmssended())) {
                    CommonDialogView.showSMS(t.getSmssended(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doCancel() {
                        }

                        @Override
                        public void doConfirm() {
                        }
                    });
                }
            }

            @Override
            public boolean failure(int status, String reason) {
                // Shows the reason, then lets the base handler decide the return value.
                showLongToast(reason);
                return super.failure(status, reason);
            }
        });
    }

    /**
     * The first required item left empty shows its title and stops; then phone and code.
     */
    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        // Only items whose must is "1" are required. The order of kycItems decides which missing
        // title shows first.
        for (ApplyCardKYCItem item : kycItems) {
            if ("1".equals(item.getMust()) && TextUtils.isEmpty(item.getItemValue())) {
                showToast(item.getTitle());
                return;
            }
        }
        String phone = userPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.bongloy_apply_user_info_phone_hint));
            return;
        }
        String code = smsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.bongloy_apply_verify));
            return;
        }
        // Submits every item, optional ones included, together with the trimmed phone, the shown
        // country code and the code.
        RequestUtils.bongloyAddInfo(kycItems, phone, tvCountry.getText().toString(), code, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean t, String result) {
                // The returned id goes to the upload step. Nothing here finishes this activity.
                NavigationHelper.getInstance().startBongloyApplyUpload(t.getId());
            }

            @Override
            public boolean failure(int status, String reason) {
                showToast(reason);
                return super.failure(status, reason);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Both pickers return "country_result", so requestCode alone decides which field is
        // filled.
        CountryListBean.CountryAreaEntity country = (CountryListBean.CountryAreaEntity) data.getSerializableExtra("country_result");
        if (country == null) {
            return;
        }
        if (requestCode == NATIONALITY_CODE && currentItem != null) {
            // The item stores the encode value while the row shows the en name.
            currentItem.setItemValue(country.getEncode());
            currentView.setText(country.getEn());
        } else if (requestCode == PHONE_COUNTRY_CODE) {
            tvCountry.setText(country.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        // Both close types finish the screen; any other event is ignored.
        switch (event.getEventType()) {
            case "event_error_bongloy_close":
            case "event_bongloy_close":
                finish();
                break;
            default:
                break;
        }
    }
}
