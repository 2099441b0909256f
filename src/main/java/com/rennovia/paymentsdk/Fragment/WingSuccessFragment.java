/*
 * Shows the result of a committed payment from static PaymentActivity fields. Tapping Done returns
 * PaymentActivity.RESULT to the caller as the "result" extra with RESULT_OK and closes the
 * activity.
 */
package com.rennovia.paymentsdk.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennovia.paymentsdk.PaymentActivity;
import com.rennovia.paymentsdk.R;

public class WingSuccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wing_success, container, false);
        PaymentActivity.setTitleCenter("Successful Payment");
        Button btn = (Button) view.findViewById(R.id.btnSuccessDone);
        TextView tvAccNo = (TextView) view.findViewById(R.id.tvSuccessAccNo);
        TextView tvCusName = (TextView) view.findViewById(R.id.tvSuccessAccName);
        TextView tvTranID = (TextView) view.findViewById(R.id.tvSuccessTranID);

        // Labels are filled only for non-empty values; TRANSCATION_ID comes from the commit reply.
        if(!TextUtils.isEmpty(PaymentActivity.ACCOUNT_NUMBER)) {
            tvAccNo.setText(PaymentActivity.ACCOUNT_NUMBER);
        }
        if(!TextUtils.isEmpty(PaymentActivity.CUSTOMER_NAME)) {
            tvCusName.setText(PaymentActivity.CUSTOMER_NAME);
        }
        if(!TextUtils.isEmpty(PaymentActivity.TRANSCATION_ID)) {
            tvTranID.setText(PaymentActivity.TRANSCATION_ID);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // RESULT holds the filtered JSON string from commit; setResult comes before finish
                // so the caller receives it.
                intent.putExtra("result",PaymentActivity.RESULT);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return view;
    }
}
