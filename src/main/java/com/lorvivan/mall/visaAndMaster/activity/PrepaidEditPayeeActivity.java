/*
 * Edits the name and account number of a saved prepaid payee. initData reads a PrepaidPayeeBean
 * from the "prepaid_payee_info" extra and fills the badge, account and name fields. saveClick
 * needs that bean for its id and validates the trimmed fields. It then sends an edit request, and
 * on success posts "refresh_payee_info", shows a toast and closes.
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
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidPayeeBean;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_edit_payee)
public class PrepaidEditPayeeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ed_account_number)
    private EditText edAccountNumber;

    @ViewInject(R.id.tv_template_name)
    private EditText edTemplateName;

    /**
     * Loaded only in initData; while it is null, saveClick returns without validating or sending
     * anything.
     */
    private PrepaidPayeeBean prepaidPayeeBean;

    @ViewInject(R.id.tv_surname)
    private TextView tvSurname;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Unlike the other screens here, no title delegate is enabled, so the title stays as the
        // base activity sets it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData()
    {
        prepaidPayeeBean = (PrepaidPayeeBean) getIntent().getExtras().getSerializable("prepaid_payee_info");
        if (prepaidPayeeBean != null)
        {
            // First letter of the name, upper-cased with Locale.ROOT; an empty name leaves it blank.
            tvSurname.setText(TextUtils.isEmpty(prepaidPayeeBean.getName()) ? "" : prepaidPayeeBean.getName().substring(0, 1).toUpperCase(Locale.ROOT));
            edAccountNumber.setText(prepaidPayeeBean.getAccountNumber());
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
        // Inputs are trimmed before the check, so spaces alone count as empty and show the toast
        // instead of sending.
        if (TextUtils.isEmpty(edAccountNumber.getText().toString().trim()) || TextUtils.isEmpty(edTemplateName.getText().toString().trim()))
        {
            showToast(getResources().getString(R.string.prepaid_edit_payee_info_empty));
            return;
        }
        // The argument order here is account, id, name; the values come from the trimmed fields
        // plus the bean's id.
        RequestUtils.editPrepaidWalletTemplate(edAccountNumber.getText().toString().trim(), prepaidPayeeBean.getId(),
                edTemplateName.getText().toString().trim(),
                new HttpCallBack<String>()
                {
                    @Override
                    public void success(String data, String encryptData)
                    {
                        // The refresh event is posted before finish() so subscribers can reload
                        // the payee data while this screen closes.
                        EventBus.getDefault().post(new AnyEventType("refresh_payee_info"));
                        showToast(getResources().getString(R.string.save_img_success));
                        finish();
                    }

                    @Override
                    public void failure(String code, String message)
                    {
                        // A failed edit keeps the screen open with the server's message, so the
                        // user can retry.
                        showToast(message);
                    }
                });

    }
}
