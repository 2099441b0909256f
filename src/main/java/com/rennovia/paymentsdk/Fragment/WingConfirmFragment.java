/*
 * Collects a Wing PIN and runs three background network calls in a fixed order: fetch a login
 * token, validate the payment, then commit it, each posting form pairs through ServiceHandler.
 * Each step reads what the one before it left behind. TokenProcess sets Global.HEARDER, and
 * ValidatePayment fills session_id before CommitPayment starts. The progress dialog opens once at
 * the click and is closed on any failure, or when commit finishes. A successful commit broadcasts
 * a filtered copy of the response and stores RESULT and TRANSCATION_ID on PaymentActivity for
 * WingSuccessFragment.
 */
package com.rennovia.paymentsdk.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rennovia.paymentsdk.PaymentActivity;
import com.rennovia.paymentsdk.R;
import com.rennovia.paymentsdk.Utils.AESEncryption;
import com.rennovia.paymentsdk.Utils.FragmentHelper;
import com.rennovia.paymentsdk.Utils.Global;
import com.rennovia.paymentsdk.Utils.ServiceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Confirmation screen that runs a three-step chain: fetch a login token, validate the payment,
 * then commit it. Each step starts the next from its onPostExecute, and every step stores its task
 * in the field task so that pressing back cancels whichever one is current, until commit starts.
 */
public class WingConfirmFragment extends Fragment
{
    EditText etWingPin;
    /**
     * Filled from the validation response and read by CommitPayment in the background; it stays
     * empty until validation succeeds.
     */
    String session_id = "";
    /**
     * Written only by TokenProcess; ValidatePayment and CommitPayment each declare their own
     * result field, which hides this one inside them.
     */
    String result = "";
    /**
     * Captured on the UI thread at click time, so the background steps read a plain string instead
     * of the EditText; validation and commit each encrypt it with Global.AESKey.
     */
    String mWingPin;
    /**
     * Always holds the step that is currently running, because each step overwrites it when it
     * starts the next; the dialog's back handler reads it.
     */
    AsyncTask task;
    private ProgressDialog mProgressDialog;

    /**
     * Returns early when a dialog is already visible, so a second dialog is never stacked over the
     * first.
     */
    public void showProgressDialog(){
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // Anonymous subclass, so that back goes through the cancel logic below instead of the
        // dialog's default handling.
        mProgressDialog = new ProgressDialog(getContext()){
            @Override
            public void onBackPressed() {
                // Back cancels the running step. The cancelled task's onPostExecute will not run,
                // so the next step is never started. Once commit is running, back is ignored so
                // its result is always shown.
                if (task instanceof CommitPayment) {
                    return;
                }
                task.cancel(true);
                mProgressDialog.dismiss();


                Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_LONG).show();

            }
        };
        // Not cancelable, so it closes only through the back override or the task callbacks that
        // dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Waiting....");
        mProgressDialog.show();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wing_confirm, container, false);
        PaymentActivity.setTitleCenter("Confirmation");
        TextView tvAccNo = (TextView) view.findViewById(R.id.tvAccNo);
        TextView tvCusName = (TextView) view.findViewById(R.id.tvCustomerName);
        etWingPin = (EditText) view.findViewById(R.id.etWingPin);
        Button btnPay =(Button) view.findViewById(R.id.btnWingPayNow);

        // Each label is set only when its static value is non-empty; otherwise the layout's own
        // text stays.
        if(!TextUtils.isEmpty(PaymentActivity.ACCOUNT_NUMBER)) {
            tvAccNo.setText(PaymentActivity.ACCOUNT_NUMBER);
        }
        if(!TextUtils.isEmpty(PaymentActivity.CUSTOMER_NAME)) {
            tvCusName.setText(PaymentActivity.CUSTOMER_NAME);
        }
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty PIN only shows an inline error, and no request is made.
                if (TextUtils.isEmpty(etWingPin.getText())) {
                    etWingPin.setError("Please enter your Wing Account PIN");
                }
                else {
                   // Without an account number the click does nothing and shows no message; both
                   // later URLs embed ACCOUNT_NUMBER.
                   if(!TextUtils.isEmpty(PaymentActivity.ACCOUNT_NUMBER)){
                       // The dialog is shown and the PIN captured before the chain starts, because
                       // the tasks read mWingPin.
                       showProgressDialog();
                       mWingPin = etWingPin.getText().toString();
                       task = new TokenProcess().execute();
                       hideKeyboard();
                   }
                }
            }
        });
        return view;
    }

    private void hideKeyboard(){
        // Uses the PIN field's window token to close the soft keyboard once the request is under
        // way.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etWingPin.getWindowToken(), 0);
    }

    /**
     * First step: posts fixed client credentials to BASEURL + Global.LOGIN_TOKEN and keeps the raw
     * reply in the fragment's result field.
     */
    private class TokenProcess extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0)
        {

            // Creating service handler class instance
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            ServiceHandler sh = new ServiceHandler();
            AESEncryption.encrypt("YOUR_SDK_PASSWORD_ALT",Global.AESKey);
            nameValuePairs.add(new BasicNameValuePair("username","YOUR_SDK_USERNAME"));
            nameValuePairs.add(new BasicNameValuePair("password","YOUR_SDK_PASSWORD"));
            nameValuePairs.add(new BasicNameValuePair("grant_type","password"));
            nameValuePairs.add(new BasicNameValuePair("client_id","YOUR_CLIENT_ID"));
            nameValuePairs.add(new BasicNameValuePair("client_secret","YOUR_CLIENT_SECRET"));
            Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            nameValuePairs.add(new BasicNameValuePair("device_id","testing"));
            // A null reply is treated in onPostExecute as a connection failure.
            result = sh.makeServiceCall(PaymentActivity.BASEURL+ Global.LOGIN_TOKEN,2,nameValuePairs);

            return null;
        }

        @Override
        protected void onPostExecute(Void args)
        {
            try {
                // Three outcomes: a server error, success, or no reply; a parse error falls
                // through to the catch.
                if(result!=null)
                {
                    JSONObject job = new JSONObject(result);
                    // The presence of an error_code key marks failure whatever else the reply
                    // holds; its message is shown and the chain stops here.
                    if(job.has("error_code")) {
                        String message = job.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        if(mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                    else {
                        // The token is a JWT decoded with the given key. A missing token or
                        // access_token throws a JSONException, and the catch then closes the
                        // dialog without a message.
                        String token = job.getString("token");
                        JSONObject jnew = AESEncryption.decodeJWT(token, "YOUR_JWT_KEY");
                        jnew.getString("refresh_token");
                        jnew.getString("token_type");
                        String access_token = jnew.getString("access_token");
                        // For example, an access token "abc" gives the header value "Bearer abc".
                        Global.HEARDER = "Bearer " + access_token;
                        // Started from onPostExecute on the UI thread; reassigning task makes back
                        // cancel validation instead.
                        task = new ValidatePayment().execute();

                    }
                }
                else
                {
                    Toast.makeText(getContext(), "Net Connection Failed", Toast.LENGTH_LONG).show();
                    if(mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                // Any parse or key error ends the chain silently, only closing the dialog.
                if(mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

            }
        }
    }

    /**
     * Second step: posts the payment details and the encrypted PIN to an account-specific
     * validation URL.
     */
    private class ValidatePayment extends AsyncTask<Void, Void, Void>
    {
        String result;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            // Creating service handler class instance
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            String passcode = AESEncryption.encrypt(mWingPin, Global.AESKey);
            ServiceHandler sh = new ServiceHandler();


            // The account number sits between two path pieces; for account "123" the URL is
            // BASEURL + PAYMENT_VALIDATE + "123" + PAYMENT_VALIDATE_END.
            String url = PaymentActivity.BASEURL + Global.PAYMENT_VALIDATE + PaymentActivity.ACCOUNT_NUMBER + Global.PAYMENT_VALIDATE_END;
            nameValuePairs.add(new BasicNameValuePair("currency", PaymentActivity.CURRENCY));
            // AMOUNT is sent as the text String.valueOf produces for it.
            nameValuePairs.add(new BasicNameValuePair("amount", String.valueOf(PaymentActivity.AMOUNT)));
            nameValuePairs.add(new BasicNameValuePair("passcode", passcode));

            // A till number wins over a biller code. The biller code is sent only when the till
            // number is empty, and neither is sent when both are empty.
            if(!TextUtils.isEmpty(PaymentActivity.TILL_NUMBER))
                nameValuePairs.add(new BasicNameValuePair("till_number", PaymentActivity.TILL_NUMBER));
            else if(!TextUtils.isEmpty(PaymentActivity.BILLER_CODE))
                nameValuePairs.add(new BasicNameValuePair("biller_code", PaymentActivity.BILLER_CODE));
            if(!TextUtils.isEmpty(PaymentActivity.REMARK))
                nameValuePairs.add(new BasicNameValuePair("remark", PaymentActivity.REMARK));
            // Each attribute pair is sent only when both its name and its value are non-empty; a
            // name with an empty value sends neither field.
            if(!TextUtils.isEmpty(PaymentActivity.ATTR1_NAME) && !TextUtils.isEmpty(PaymentActivity.ATTR1_VALUE)) {
                nameValuePairs.add(new BasicNameValuePair("attr1_name", PaymentActivity.ATTR1_NAME));
                nameValuePairs.add(new BasicNameValuePair("attr1_value", PaymentActivity.ATTR1_VALUE));
            }
            if(!TextUtils.isEmpty(PaymentActivity.ATTR2_NAME) && !TextUtils.isEmpty(PaymentActivity.ATTR2_VALUE)) {
                nameValuePairs.add(new BasicNameValuePair("attr2_name", PaymentActivity.ATTR2_NAME));
                nameValuePairs.add(new BasicNameValuePair("attr2_value", PaymentActivity.ATTR2_VALUE));
            }
            result = sh.makeServiceCall(url, 2, nameValuePairs, true);
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                if(result!=null)
                {
                    JSONObject job = new JSONObject(result);
                    if(job.has("error_code")) {
                        String message = job.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        if(mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                    else {
                        //Commit API
                        AESEncryption.encrypt(mWingPin, Global.AESKey);
                        // Stored before commit starts, since CommitPayment reads it in
                        // doInBackground. A missing session_id throws, and commit is never
                        // started.
                        session_id = job.getString("session_id");
                        task = new CommitPayment().execute();

                    }
                }
                else
                {
                    Toast.makeText(getContext(), "Net Connection Failed", Toast.LENGTH_LONG).show();
                    if(mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                if(mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

            }
        }
    }

    /**
     * Last step: sends the same currency, amount, passcode and till/biller choice as validation,
     * plus session_id, but no remark or attributes.
     */
    private class CommitPayment extends AsyncTask<Void, Void, Void>
    {
        String result;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            // Creating service handler class instance
            String passcode = AESEncryption.encrypt(mWingPin, Global.AESKey);
            ServiceHandler sh = new ServiceHandler();
            String url = PaymentActivity.BASEURL + Global.PAYMENT_COMMIT + PaymentActivity.ACCOUNT_NUMBER + Global.PAYMENT_COMMIT_END;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("currency", PaymentActivity.CURRENCY));
            nameValuePairs.add(new BasicNameValuePair("amount", String.valueOf(PaymentActivity.AMOUNT)));
            nameValuePairs.add(new BasicNameValuePair("passcode", passcode));
            if(!TextUtils.isEmpty(PaymentActivity.TILL_NUMBER))
                nameValuePairs.add(new BasicNameValuePair("till_number", PaymentActivity.TILL_NUMBER));
            else if(!TextUtils.isEmpty(PaymentActivity.BILLER_CODE))
                nameValuePairs.add(new BasicNameValuePair("biller_code", PaymentActivity.BILLER_CODE));
            nameValuePairs.add(new BasicNameValuePair("session_id",session_id));
            result = sh.makeServiceCall(url, 2, nameValuePairs, true);
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                // Closed first, on every outcome, because back no longer cancels once commit is
                // running.
                if(mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if(result!=null)
                {
                    JSONObject objectPayment = new JSONObject();
                    JSONObject jObj = new JSONObject(result);
                    // On a server error the message is shown and the user stays on this screen.
                    if(jObj.has("error_code")) {
                        String message = jObj.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Copies only the listed keys, as strings, into objectPayment and drops
                        // the rest. wing_account is kept only when REMEMBER_ME is set. For
                        // example, a reply with amount, fee, wing_account and x, with REMEMBER_ME
                        // false, gives {amount, fee}.
                        for(Iterator<String> iter = jObj.keys();iter.hasNext();)
                        {
                            String key = iter.next();
                            if(key.equals("amount")||key.equals("fee")||key.equals("total")||key.
                                    equals("exchange_rate")||key.equals("biller_name")||key.
                                    equals("till_number")||key.equals("transaction_id")||key.
                                    equals("customer_name")||key.equals("remark")||key.
                                    equals("attr1_name")||key.equals("attr1_value")||key.
                                    equals("attr2_name")||key.equals("attr2_value"))
                                objectPayment.put(key, jObj.getString(key));
                            else if(key.equals("wing_account") && PaymentActivity.REMEMBER_ME)
                                objectPayment.put(key, jObj.getString(key));
                        }

                        // setPackage limits the broadcast to this app's own package; the extra
                        // carries the filtered JSON, not the raw reply.
                        Intent receiver = new Intent("com.wingsdk.APIMessageEvent");
                        receiver.setPackage(getContext().getPackageName());
                        receiver.putExtra("result",objectPayment.toString());
                        getContext().sendBroadcast(receiver);

                        // Read from the full reply. If transaction_id is missing this throws after
                        // the broadcast was already sent, so navigation is skipped.
                        PaymentActivity.TRANSCATION_ID = jObj.getString("transaction_id");


                        // Static values that WingSuccessFragment reads when it builds its view.
                        PaymentActivity.RESULT = objectPayment.toString();
                        FragmentHelper.GoToFragment(new WingSuccessFragment(), getFragmentManager());
                    }
                }
                else
                {
                    Toast.makeText(getContext(), "Net Connection Failed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Exceptions are only logged; the dialog has already been dismissed above.
                e.printStackTrace();
            }
        }
    }
}
