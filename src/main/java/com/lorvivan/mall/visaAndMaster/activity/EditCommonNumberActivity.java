/*
 * Edits a saved phone-charge number and its name. initData reads a PhoneChargeCommonNumber from
 * the "charge_phone_common_info" extra and fills the number, name and initial-letter badge from
 * it. saveClick uses that same bean, so it does nothing until initData has loaded one. It then
 * checks both edited fields, sends the bean's id with the new name and number, and on success
 * posts a refresh event and closes the screen.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.PhoneChargeCommonNumber;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_edit_common_number)
public class EditCommonNumberActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ed_account_number)
    private EditText edAccountNumber;

    @ViewInject(R.id.tv_template_name)
    private EditText edTemplateName;

    /**
     * Set only in initData; it stays null when the extra holds no bean, and saveClick then returns
     * at once.
     */
    private PhoneChargeCommonNumber prepaidPayeeBean;

    @ViewInject(R.id.tv_surname)
    private TextView tvSurname;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
    }

    @Override
    protected void initData()
    {
        prepaidPayeeBean = (PhoneChargeCommonNumber) getIntent().getExtras().getSerializable("charge_phone_common_info");
        if (prepaidPayeeBean != null)
        {
            // The badge is the first letter of the name, upper-cased with Locale.ROOT so the
            // device locale cannot change the mapping; an empty or missing name leaves it empty.
            tvSurname.setText(TextUtils.isEmpty(prepaidPayeeBean.getName()) ? "" : prepaidPayeeBean.getName().substring(0, 1).toUpperCase(Locale.ROOT));
            edAccountNumber.setText(prepaidPayeeBean.getPhone());
            edTemplateName.setText(prepaidPayeeBean.getName());
        }
    }

    @Event(R.id.tv_save)
    private void saveClick(View v)
    {
        if (prepaidPayeeBean == null)
        {
            return;
        }
        // Both fields are trimmed before the check, so input of only spaces counts as empty and
        // the request is not sent.
        if (TextUtils.isEmpty(edAccountNumber.getText().toString().trim()) || TextUtils.isEmpty(edTemplateName.getText().toString().trim()))
        {
            showToast(getResources().getString(R.string.prepaid_edit_payee_info_empty));
            return;
        }
        // The id always comes from the loaded bean, while the name and number come from the edited
        // fields, trimmed as in the check.
        RequestUtils.modifyCommonPhoneChargeNumber(prepaidPayeeBean.getId(), edTemplateName.getText().toString().trim(),
                edAccountNumber.getText().toString().trim(),
                new HttpCallBack<String>()
        {
            @Override
            public void success(String data, String encryptData)
            {
                // The event is posted before finish() so subscribers to this key can reload their
                // data while this screen closes.
                EventBus.getDefault().post(new AnyEventType("event_refresh_charge_common_number"));
                finish();
            }

            @Override
            public void failure(String code, String message)
            {
                // On failure the screen stays open with the server's message, so the user can
                // correct the input and save again.
                showToast(message);
            }
        });

    }
}
