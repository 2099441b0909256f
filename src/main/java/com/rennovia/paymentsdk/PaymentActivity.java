/*
 * Runs the payment screen. onCreate copies the launch Intent's payment parameters into static
 * fields, shows a progress dialog, builds the base URL, starts the Validate task and opens card
 * selection. Validate posts the merchant and device details to the server. Its onPostExecute then
 * either ends the activity with an error result or fills in the merchant name and the formatted
 * total. The static fields and views are shared state for Validate and the static helpers, so
 * those helpers depend on onCreate having run first. Failure paths return RESULT_CANCELED with a
 * JSON "error" string under the "result" extra. onResume and onBackPressed route between fragments
 * based on DEFAULT_CARD.
 */
package com.rennovia.paymentsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lorvivan.mall.http.UrlApi;
import com.rennovia.paymentsdk.Fragment.SelectCardFragment;
import com.rennovia.paymentsdk.Fragment.WingCardFragment;
import com.rennovia.paymentsdk.Fragment.WingSuccessFragment;
import com.rennovia.paymentsdk.Utils.FragmentHelper;
import com.rennovia.paymentsdk.Utils.Global;
import com.rennovia.paymentsdk.Utils.ServiceHandler;

import io.jsonwebtoken.lang.Strings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity {
    /**
     * Static so that the static finishActWithMessage and Validate.onPostExecute can dismiss the
     * dialog that onCreate opened; the dialog's own back handler also goes through this field.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * The payment parameters below are filled in onCreate and read by Validate, which holds no
     * activity reference; being static, they keep their values across activity instances in the
     * same process until overwritten.
     */
    public static String USERNAME;
    public static String REST_KEY;
    public static String MERCHANT_NAME;
    public static String SDK_VERSION;
    public static String DEFAULT_CARD;
    public static String ANDROID_ID;
    public static String TILL_NUMBER;
    public static String BILLER_CODE;
    public static String CURRENCY;
    public static String RESULT;
    /**
     * Read with default 0, so a missing "amount" extra ends up as 0 and triggers InitFailedMsg.
     */
    public static Double AMOUNT;
    public static String ATTR1_NAME;
    public static String ATTR1_VALUE;
    public static String ATTR2_NAME;
    public static String ATTR2_VALUE;
    public static String REMARK;
    public static String PAYER_CARD_NUMBER;
    /**
     * Built in onCreate from the server address plus a sandbox or live path; Validate appends the
     * validation endpoint to it.
     */
    public static String BASEURL;
    public static String CUSTOMER_NAME;
    public static String TRANSCATION_ID;
    Toolbar toolbar;
    public static Boolean SANDBOX = false;
    public static Boolean ASK_REMEMBER = false;
    /**
     * Written only by Validate.onPostExecute; it decides whether a total is shown or the balance
     * is cleared.
     */
    public static Boolean SHOP_VALIDATED = false;
    public static Boolean REMEMBER_ME = false;

    public static String DEVICE_NAME;
    public static String OS_VERSION;
    public static String PACKAGE_ID;
    public static String PASSCODE;
    public static String ACCOUNT_NUMBER;
    /**
     * Holds the most recently created instance so static code can call setResult and finish on it.
     */
    static Activity activity;
    /**
     * Bound in onCreate; the static setters below write to these views.
     */
    private static TextView tvTitle, tvMerchant, tvBalance;

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdkpayment);
        activity = this;
        // Shown before anything else so it covers the wait for Validate; onPostExecute or
        // finishActWithMessage dismiss it.
        showProgressDialog();

        PACKAGE_ID = getApplicationContext().getPackageName();
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // When a support action bar exists and is showing it is hidden; otherwise main_toolbar is
        // installed as the support action bar.
        ActionBar actionBar = getSupportActionBar();

//Check if SupportActionBar is NULL
        if (actionBar != null) {

            //Check if SupportActionBar is Showing, use this since it may be hidden
            if (actionBar.isShowing()) {
                //Hide SupportActionBar
                actionBar.hide();
            } else {
                //Show SupportActionBar
                toolbar = findViewById(R.id.main_toolbar);
                setSupportActionBar(toolbar);
            }
        } else {
            toolbar = findViewById(R.id.main_toolbar);
            setSupportActionBar(toolbar);
        }
        tvTitle = (TextView) findViewById(R.id.txtTitle);
        tvMerchant = (TextView) findViewById(R.id.tvMerchant);
        ANDROID_ID = android_id;
        DEVICE_NAME = getDeviceName();
        OS_VERSION = getAndroidVersion();

        SDK_VERSION = getSDKVersion();
        // getDoubleExtra returns a primitive that autoboxes into the Double field.
        AMOUNT = getIntent().getDoubleExtra("amount", 0);
        USERNAME = getIntent().getStringExtra("username");
        REST_KEY = getIntent().getStringExtra("rest_api_key");
        SANDBOX = getIntent().getBooleanExtra("sandbox", false);
        DEFAULT_CARD = getIntent().getStringExtra("default_card");
        PAYER_CARD_NUMBER = getIntent().getStringExtra("payer_card_number");
        ASK_REMEMBER = getIntent().getBooleanExtra("ask_remember", false);
        TILL_NUMBER = getIntent().getStringExtra("till_number");
        BILLER_CODE = getIntent().getStringExtra("biller_code");

        // Fails when the till number is null or empty and the biller code extra is absent; an
        // empty biller code passes this check, and in that case Validate sends neither field.
        if (TextUtils.isEmpty(TILL_NUMBER) && BILLER_CODE == null) {
            InitFailedMsg();
        }
        if (TextUtils.isEmpty(REST_KEY)) {
            InitFailedMsg();
        }
        // The Double is unboxed for the comparison, so an amount of 0.0 fails initialization.
        if (AMOUNT == 0) {
            InitFailedMsg();
        }
        // Optional extras are assigned only when present; otherwise these static fields keep
        // whatever an earlier launch stored.
        if (getIntent().hasExtra("attr1_name")) {
            ATTR1_NAME = getIntent().getStringExtra("attr1_name");

        }
        if (getIntent().hasExtra("attr1_value")) {
            ATTR1_VALUE = getIntent().getStringExtra("attr1_value");
        }
        if (getIntent().hasExtra("attr2_name")) {
            ATTR2_NAME = getIntent().getStringExtra("attr2_name");
        }
        if (getIntent().hasExtra("attr2_value")) {
            ATTR2_VALUE = getIntent().getStringExtra("attr2_value");
        }
        if (getIntent().hasExtra("remark")) {
            REMARK = getIntent().getStringExtra("remark");
        }
        // The payment server is reached through the mall server address setting.
        if (SANDBOX) {
            // With server address A, sandbox yields A/sandbox/RestEngine and live yields
            // A/RestEngine.
            BASEURL = UrlApi.getServerAddress() + "/sandbox/RestEngine";
        } else {
            BASEURL = UrlApi.getServerAddress() + "/RestEngine";
        }
        // The task runs asynchronously, so the network check and the fragment setup below run
        // before its result arrives.
        new Validate().execute();
        // With no connected network, the activity ends with an error result.
        if (!(isNetworkAvailable(getApplicationContext()))) {
            finishActWithMessage("Internet connection problem");
        }

        // The installer check runs only in debug builds and only shows a toast; the flow continues
        // either way.
        if (BuildConfig.DEBUG && !verifyInstallerId()) {
            Toast.makeText(getApplicationContext(), "Unknowed Installation", Toast.LENGTH_SHORT).show();
        }

        if (getSupportActionBar() != null) {
            // Up navigation is then handled in onOptionsItemSelected, which finishes the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else if (getActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Select Your Card");
        tvBalance = (TextView) findViewById(R.id.tvBalance);
        // Card selection is shown first; onResume may push WingCardFragment over it.
        Fragment fragment = new SelectCardFragment();
        FragmentHelper.GoToFragment(fragment, getSupportFragmentManager());
    }

    public static boolean isNetworkAvailable(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports connected.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public String getSDKVersion() {
        String version = "";
        try {
            // Reads the versionName of the package hosting this activity; it is sent as
            // sdk_version and stays "" if the lookup fails.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        // For example, SDK_INT 30 with release "11" gives "Android SDK: 30 (11)".
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The startsWith check is case-sensitive: manufacturer "Acme" with model "Acme X1" gives
        // "Acme X1", while "acme" with model "X1" gives "Acme X1" by prefixing the capitalized
        // manufacturer.
        if (model.startsWith(manufacturer)) {
            return Strings.capitalize(model);
        } else {
            return Strings.capitalize(manufacturer) + " " + model;
        }
    }

    public void showProgressDialog() {
        // Returns early while a dialog is showing, so repeated calls never stack dialogs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // setCancelable(false) blocks outside taps, but this override still lets back dismiss the
        // dialog with a toast; Validate keeps running regardless.
        mProgressDialog = new ProgressDialog(this) {
            @Override
            public void onBackPressed() {
                mProgressDialog.dismiss();
                Toast.makeText(getContext(), "Operation Cancelled", Toast.LENGTH_LONG).show();
            }
        };
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Waiting....");
        mProgressDialog.show();
    }

    private void InitFailedMsg() {
        finishActWithMessage("SDK initialization failed");
    }

    /**
     * Static so Validate can call it. For example, "Internet connection problem" is returned as
     * {"error":"Internet connection problem"} under "result".
     */
    private static void finishActWithMessage(String messae) {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error", messae);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("result", jsonObject.toString());
        activity.setResult(RESULT_CANCELED, intent);
        activity.finish();
    }

    public static class Validate extends AsyncTask<Void, Void, Void> {
        /**
         * Raw response written in doInBackground and read in onPostExecute; AsyncTask runs these
         * in that order.
         */
        String result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            String url = BASEURL + Global.SDK_VALIDATE;
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            nameValuePair.add(new BasicNameValuePair("user_name", USERNAME));
            nameValuePair.add(new BasicNameValuePair("rest_api_key", REST_KEY));
            nameValuePair.add(new BasicNameValuePair("package_id", PACKAGE_ID));
            // At most one identifier is sent, and the till number wins when both are set.
            if(!TextUtils.isEmpty(TILL_NUMBER)){
                nameValuePair.add(new BasicNameValuePair("till_number", TILL_NUMBER));
            }
            else if(!TextUtils.isEmpty(BILLER_CODE)){
                nameValuePair.add(new BasicNameValuePair("biller_code", BILLER_CODE));
            }
            nameValuePair.add(new BasicNameValuePair("device_id", ANDROID_ID));
            nameValuePair.add(new BasicNameValuePair("device_name", DEVICE_NAME));
            nameValuePair.add(new BasicNameValuePair("os_version", OS_VERSION));
            nameValuePair.add(new BasicNameValuePair("sdk_version", SDK_VERSION));
            // 2 selects a POST request
            result = sh.makeServiceCall(url, 2, nameValuePair, true);
            return null;

        }

        @Override
        protected void onPostExecute(Void result2) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // A null response is handled at the end of this method.
            if (result != null) {
                try {
                    JSONObject jo = new JSONObject(result);

                    // error_code is checked first; the server's "message" becomes the error text
                    // returned to the caller.
                    if (jo.has("error_code")) {
                        SHOP_VALIDATED = false;
                        Intent returnIntent = new Intent();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", jo.getString("message"));
                        returnIntent.putExtra("result", jsonObject.toString());
                        activity.setResult(RESULT_CANCELED, returnIntent);
                        activity.finish();
                    } else if (jo.has("merchantName")) {
                        SHOP_VALIDATED = true;
                        MERCHANT_NAME = jo.getString("merchantName");
                        CURRENCY = jo.getString("currency");
                        setMerchantName(MERCHANT_NAME);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                    SHOP_VALIDATED = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    SHOP_VALIDATED = false;
                }
                // KHR totals use the whole-number format; every other currency goes through
                // updateTotal.
                if (SHOP_VALIDATED) {
                    if (AMOUNT != 0) {
                        if (CURRENCY.equals("KHR")) {
                            updateTotalRiel(AMOUNT);
                        } else {
                            updateTotal(AMOUNT);
                        }
                    } else {
                        if (CURRENCY.equals("KHR")) {
                            updateTotalRiel(0.0);
                        } else {
                            updateTotal(0.0);
                        }
                    }
                } else {
                    // An unvalidated shop shows an empty balance instead of a total.
                    resetAmount();
                }
            } else {
                // With no response, the activity ends only if the merchant name or currency is
                // still unset; values left by an earlier run keep the screen open.
                if (CURRENCY == null || MERCHANT_NAME == null) {
                    finishActWithMessage("Unknown error");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; with default card "wing" a WingCardFragment is pushed only while
        // card selection (or nothing) is shown, so a later step is not replaced.
        if (DEFAULT_CARD != null) {
            // content_frame is the container that the back handling below also inspects.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (DEFAULT_CARD.equals("wing")
                    && (shown == null || shown instanceof SelectCardFragment)) {
                Fragment f = new WingCardFragment();
                FragmentHelper.GoToFragment(f, getSupportFragmentManager());
            }
        }

    }

    /**
     * Returns true only when the recorded installer is one of the two listed packages; a null
     * installer returns false.
     */
    public boolean verifyInstallerId() {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = getPackageManager().getInstallerPackageName(getPackageName());

        // true if your app has been installed by one of the valid installers
        return installer != null && validInstallers.contains(installer);
    }

    public static void setMerchantName(String merchantName) {
        // A null name leaves the previous text in place.
        if (merchantName != null) {
            // tvMerchant and tvBalance are set in onCreate; calling these helpers before then throws.
            tvMerchant.setText(merchantName);
        }


    }

    public static void setTitleCenter(String title) {
        // Throws if called before onCreate has bound tvTitle.
        tvTitle.setText(title);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity directly, without the confirmation dialog that back shows
            // on card selection.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void updateTotal(Double total) {

        // For example, 1234.5 becomes "1,234.50", while 0.5 becomes ".50" because the pattern has
        // no mandatory integer digit.
        DecimalFormat formatter = new DecimalFormat("#,###.00");

        tvBalance.setText("Total: USD " + formatter.format(total));

    }

    public static void updateTotalRiel(Double total) {

        // For example, 15000 becomes "15,000"; fractions are rounded half-even, so 2.5 becomes
        // "2".
        DecimalFormat formatter = new DecimalFormat("#,###");

        tvBalance.setText("Total: KHR " + formatter.format(total));

    }

    public static void resetAmount() {
        tvBalance.setText("");

    }

    @Override
    public void onBackPressed() {
        Fragment fFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Card selection asks before exiting, and the success fragment ignores back entirely.
        if (fFragment instanceof SelectCardFragment) {
            showConfirm();
        } else if (fFragment instanceof WingSuccessFragment) {
            //do nothing

        } else if (fFragment instanceof WingCardFragment) {
            // With a "wing" default card, back on WingCardFragment asks to exit; another card pops
            // normally, and a null default card ignores back.
            if (DEFAULT_CARD != null) {
                if (DEFAULT_CARD.equals("wing")) {
                    showConfirm();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Yes finishes without setting a result here; No only closes the dialog and leaves the current
     * fragment in place.
     */
    private void showConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
