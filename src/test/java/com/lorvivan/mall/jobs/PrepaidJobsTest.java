/*
 * Robolectric end-to-end tests that drive the app's prepaid wallet, prepaid card and Master card
 * screens against a local test server started once for the class. Each test signs in a fresh phone
 * number and usually opens a wallet through the onboarding requests. It then puts a host screen in
 * front so NavigationHelper can start screens, and follows each newly started screen with
 * AppRun.next while typing into views and tapping them. App requests made outside the screens go
 * through request, which waits on the callback and returns the answer or fails the test. Steps
 * that happen outside the app, such as payments, KYC audits and e-mail codes, are done directly on
 * AppRun.server. The static counter and the phone field are shared state: otherWallet swaps phone
 * temporarily and puts it back.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.activity.KYCBasicInformationActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidChargeSuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidEditPayeeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidHomeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidInReviewActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidModifyPrepaidPswOnForgetPsw;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidOpenCardInReviewActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidPayActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidRechargeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidScanPaySuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidSetPinActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidTransferSuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidUploadIDCardActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVerifyPSWActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletAccountDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletScanPayActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletTransactionDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletTransferConfirmActivity;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidWalletCommonPayeesAdapter;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.util.ScanPayCheckUtil;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the KESS prepaid wallet and its Visa/Master cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepaidJobsTest {
    /**
     * Static because JUnit makes a new instance for each test, so the count keeps rising over the
     * whole run. signIn and otherWallet each take one value, so the 01277 and 01699 numbers never
     * repeat within a run.
     */
    private static int users;
    /**
     * Number of the account the test acts for; the contact e-mail address is built from it, and
     * otherWallet replaces it only while it opens the second account.
     */
    private String phone;

    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    @Before
    public void signIn() throws Exception {
        // Order matters: providers come first, then the wallet cache is emptied so no wallet or
        // user info from the previous test's account is served, then the new account signs in.
        AppRun.installProviders();
        PrepaidCheckUtil.getInstance().clearCache();
        // The first test gets 012771000, the next 012771001, and so on.
        phone = "01277" + (1000 + users++);
        AppRun.login("+855", phone, "123456");
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    /** A screen in front, as the screens NavigationHelper starts from (it uses the activity in front). */
    private static Activity host() {
        // setup() takes the screen through create, start and resume, so it is the resumed screen
        // when a navigation call follows; most tests call it only for that effect, and scanPay
        // also uses the returned activity.
        return Robolectric.buildActivity(PrepaidInReviewActivity.class).setup().get();
    }

    /** Runs one of the app's requests and waits for its success answer (as a String). */
    private static String request(Consumer<HttpCallBack<String>> send) {
        // Slot 0 holds a success answer and slot 1 a failure text; an array because the anonymous
        // callback can only write to an effectively final variable.
        final String[] out = new String[2];
        send.accept(new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                // String.valueOf turns a null result into "null", so a success with no body still
                // ends the wait below.
                out[0] = String.valueOf(result);
            }

            @Override
            public void failure(String code, String msg) {
                // Code and message are kept together, so a failure reads as the server's code, a
                // space, then its message.
                out[1] = code + " " + msg;
            }
        });
        // Ends as soon as either callback has run; if neither runs within 10 s the test fails with
        // "no answer".
        assertTrue("no answer", AppRun.waitFor(() -> out[0] != null || out[1] != null, 10000));
        // A failure answer fails the calling test at this request, carrying the server's code and
        // message.
        if (out[1] != null) throw new AssertionError(out[1]);
        return out[0];
    }

    /** Opens the account's wallet as the onboarding does: contact e-mail, PIN 123456, KYC approved by review. */
    private String openWallet() {
        // The same address is rebuilt from phone in verifyContact and
        // forgottenPinIsResetByEmailCode, so those tests find this account's mail.
        String email = phone + "@mail.test";
        request(cb -> RequestUtils.getPrepaidEmailCode(email, cb));
        // The code that the server sent to that address is read back from the server and submitted
        // as a user would type it.
        request(cb -> RequestUtils.SetPrepaidEmailCode(email, AppRun.server.lastEmailCode(email), cb));
        request(cb -> RequestUtils.createPrepaidPsw("123456", "123456", "", cb));
        // The signed-in account's KYC, found by the token stored at login, is set to PASS on the
        // server, which completes the opened wallet.
        AppRun.server.auditKyc(PreferencesHelper.find("token", ""), "PASS", "");
        // The account number comes from the app's own wallet query, so it is what the screens
        // later show.
        return wallet().getWallet().getAccountNumber();
    }

    /** The wallet as the app reads it now. */
    private static PrepaidWalletInfo wallet() {
        // One-slot array filled by the callback; the wait below ends when it is set or fails after
        // 10 s.
        final PrepaidWalletInfo[] info = new PrepaidWalletInfo[1];
        PrepaidCheckUtil.getInstance().getWalletInfoOnNew(false, w -> info[0] = w);
        assertTrue(AppRun.waitFor(() -> info[0] != null, 10000));
        return info[0];
    }

    /** Signs in a second account with its own open wallet and returns that wallet's account number. */
    private String otherWallet() {
        // The first account's number is kept so it can be signed in again once the second wallet
        // exists.
        String me = phone;
        // A 01699 number from the shared counter, so it never matches any 01277 account.
        phone = "01699" + (1000 + users++);
        AppRun.login("+855", phone, "123456");
        // openWallet works on the phone field, which is why the field is swapped before it and
        // restored after it.
        String account = openWallet();
        phone = me;
        // Signs the first account back in; callers then call openWallet for it, so the two wallets
        // belong to different accounts.
        AppRun.login("+855", phone, "123456");
        // Emptied again so wallet and user info read for the second account are not served for the
        // first.
        PrepaidCheckUtil.getInstance().clearCache();
        return account;
    }

    /** Types the PIN on the verification screen's number pad, key by key. */
    private static void typePin(Activity verify, String pin) {
        GridView pad = verify.findViewById(R.id.gv_pass);
        for (char c : pin.toCharArray()) {
            // Digits 1 to 9 map to pad positions 0 to 8 and 0 maps to 10, so position 9 is never
            // tapped; "123456" taps 0,1,2,3,4,5 and "246810" taps 1,3,5,7,0,10.
            int position = c == '0' ? 10 : c - '1';
            // getView with no view to reuse builds a fresh key bound to that position, so the
            // click goes through whatever listener the adapter attaches there rather than through
            // the grid.
            pad.getAdapter().getView(position, null, pad).findViewById(R.id.btNumber).performClick();
        }
    }

    /** The PIN screen started for a result: types the PIN and hands its result back to the screen that asked. */
    private static void verifyPin(Activity asking, String pin) {
        // The request intent is taken before the PIN screen is picked up, so the result below can
        // be matched to the same start-for-result call.
        Intent started = shadowOf(asking).peekNextStartedActivityForResult().intent;
        Activity verify = AppRun.next(5000);
        assertTrue(verify instanceof PrepaidVerifyPSWActivity);
        typePin(verify, pin);
        // The PIN screen finishes itself once the typed PIN has been checked.
        AppRun.waitFor(verify::isFinishing, 10000);
        // Robolectric does not route a finished screen's result back by itself; receiveResult
        // calls the asking screen's onActivityResult with the PIN screen's result code and data.
        shadowOf(asking).receiveResult(started, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
    }

    /** A tap at a user's pace: once the screens' click guards take it (AppRun.tap). */
    private static void click(Activity a, int id) {
        AppRun.tap(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        // Works for EditText fields too, since they are TextViews; tests read both labels and
        // typed values through it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, so screens that check input as it changes react as
     * they would to typing.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void home() throws Exception {
        // The wallet is opened first so the home screen has an account number to show.
        String account = openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidHomeActivity();
        Activity home = AppRun.next(10000);
        assertTrue(home instanceof PrepaidHomeActivity);
        RecyclerView buttons = home.findViewById(R.id.rv_home);
        // The screen shows the number with spaces in it, so they are stripped before comparing;
        // the wait also covers the button list getting its adapter.
        AppRun.waitFor(() -> buttons.getAdapter() != null && text(home, R.id.tv_account).replace(" ", "").equals(account), 10000);
        assertEquals(account, text(home, R.id.tv_account).replace(" ", ""));
        // The balance starts out masked.
        assertEquals("****", text(home, R.id.tv_balance));
        assertEquals(2, buttons.getAdapter().getItemCount());
        // Saves a picture of the screen under the name pp-home.
        AppRun.screenshot(home, "pp-home");
    }

    @Test
    public void homeLeftAtOnce() {
        openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidHomeActivity();
        ActivityController<? extends Activity> home = AppRun.nextController(10000);
        assertTrue(home.get() instanceof PrepaidHomeActivity);
        // the user switches to another app at once, before the home's half-second wallet tab selection
        home.pause().stop();
        // One second is longer than the half-second delay, so the delayed tab selection comes due
        // while the screen is stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        home.restart().resume();
        android.view.ViewGroup tabs = home.get().findViewById(R.id.homeIndicator);
        // After the user comes back, the wallet tab (index 1) must be the selected one.
        assertTrue(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void verifyContact() {
        // No wallet is opened here: the contact step is the first one of onboarding.
        host();
        NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(false);
        Activity screen = AppRun.next(5000);
        type(screen, R.id.login_email, "not-an-email");
        click(screen, R.id.tv_send_verification_code);
        // A malformed address is refused with a toast before any code is requested.
        assertEquals(screen.getString(R.string.collect_email_error), ShadowToast.getTextOfLatestToast());
        String email = phone + "@mail.test";
        type(screen, R.id.login_email, email);
        click(screen, R.id.tv_send_verification_code);
        // The server holds a code for the address only once the send request has reached it.
        assertTrue(AppRun.waitFor(() -> AppRun.server.lastEmailCode(email) != null, 10000));
        type(screen, R.id.login_email_code, AppRun.server.lastEmailCode(email));
        click(screen, R.id.tv_next_step);
        // Once the code is accepted, onboarding moves on to setting the PIN.
        assertTrue(AppRun.next(10000) instanceof PrepaidSetPinActivity);
        final String[] state = new String[1];
        PrepaidCheckUtil.getInstance().getUserInfoOnNew(u -> state[0] = u.getExistsEmail() + u.getEmail());
        assertTrue(AppRun.waitFor(() -> state[0] != null, 10000));
        assertEquals("Y" + email, state[0]);
    }

    @Test
    public void setPin() {
        host();
        NavigationHelper.getInstance().startPrepaidSetPinActivity();
        Activity screen = AppRun.next(5000);
        type(screen, R.id.ed_app_password, "123456");
        type(screen, R.id.ed_reconfirm_app_password, "123457");
        click(screen, R.id.tv_smile_card_no_next_step);
        // A mismatch is shown in the screen's error line rather than as a toast.
        assertEquals(screen.getString(R.string.psw_not_math), text(screen, R.id.error_hint));
        type(screen, R.id.ed_reconfirm_app_password, "123456");
        click(screen, R.id.tv_smile_card_no_next_step);
        // KYC not started yet: the KYC form comes next
        assertTrue(AppRun.next(10000) instanceof KYCBasicInformationActivity);
        // Throws unless the server accepts 123456, which proves the PIN was stored.
        request(cb -> RequestUtils.verifyPsw("123456", cb));
    }

    @Test
    public void kycBasicInformation() throws Exception {
        Activity screen = kycForm();
        RecyclerView form = screen.findViewById(R.id.rv_kyc);
        click(screen, R.id.btn_next);
        // Submitting the empty form stops at the first required field.
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(0).findViewById(R.id.ed_content)).setText("Dara");
        ((EditText) form.getChildAt(1).findViewById(R.id.ed_content)).setText("Sok");
        // The two names were typed into rows 0 and 1, the children kycForm waits for.
        click(screen, R.id.btn_next);
        Activity photos = AppRun.next(5000);
        assertTrue(photos instanceof PrepaidUploadIDCardActivity);
        // The form travels to the photo step as JSON text in the commit_kyc extra (parsed in
        // kycChoiceKeptWhenScrolledBackTo).
        assertTrue(photos.getIntent().getStringExtra("commit_kyc").contains("Dara"));
        // a user who lets the app see pictures only still picks an ID photo from the gallery
        android.view.ViewGroup slots = photos.findViewById(R.id.upload_parent_view);
        // The photo step lays out two upload slots.
        assertTrue(AppRun.waitFor(() -> slots.getChildCount() == 2, 10000));
        // Only the image-reading permission is granted, not full storage access.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Uses the picture-picking helper of the wallet tests on the first slot's photo view.
        WalletJobsTest.pickPicture(photos, slots.getChildAt(0).findViewById(R.id.photo_view));
        // The slot's plus sign is hidden once the slot holds a picture.
        assertTrue(AppRun.waitFor(() -> slots.getChildAt(0).findViewById(R.id.ll_plus).getVisibility() == View.GONE, 10000));
    }

    /** The KYC form as the wallet opens it, once its first rows show. */
    private static Activity kycForm() {
        host();
        NavigationHelper.getInstance().startPrepaidKycActivity();
        Activity screen = AppRun.next(5000);
        RecyclerView form = screen.findViewById(R.id.rv_kyc);
        // The tests then use children 0 and 1 as the first and last name rows, so both must be
        // laid out before anyone types into them.
        assertTrue(AppRun.waitFor(() -> form.getAdapter() != null && form.getChildCount() == 2, 10000));
        return screen;
    }

    /** The KYC form's row at this position, scrolled to as a user scrolls the form. */
    private static View kycRow(RecyclerView form, int position) {
        // Tests use these positions: 0 and 1 names, 2 nationality, 3 gender, 4 occupation, 5 home
        // address, 6 work address, 7 date of birth, 8 ID expiry, 9 income, 10 source of funds, 11
        // country of residence.
        form.scrollToPosition(position);
        assertTrue(AppRun.waitFor(() -> form.findViewHolderForAdapterPosition(position) != null, 5000));
        // The holder's view may be one that was recycled from another row, which is what the
        // shown-only-in-its-row tests check.
        return form.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void kycChoiceKeptWhenScrolledBackTo() throws Exception {
        Activity screen = kycForm();
        RecyclerView form = screen.findViewById(R.id.rv_kyc);
        ((EditText) form.getChildAt(0).findViewById(R.id.ed_content)).setText("Dara");
        ((EditText) form.getChildAt(1).findViewById(R.id.ed_content)).setText("Sok");
        // the gender row, below the nationality: Female, its second option
        AppRun.tap(((RadioGroup) kycRow(form, 3).findViewById(R.id.check_box_parent_view)).getChildAt(1));
        // down to the last row, back up to the names and down to the gender row again
        kycRow(form, form.getAdapter().getItemCount() - 1);
        // Scrolling the whole way and back makes the form rebind recycled views to the gender row.
        kycRow(form, 0);
        RadioGroup gender = kycRow(form, 3).findViewById(R.id.check_box_parent_view);
        // The Female option must still be checked after the row is bound again.
        assertTrue(((RadioButton) gender.getChildAt(1)).isChecked());
        click(screen, R.id.btn_next);
        Activity photos = AppRun.next(5000);
        assertTrue(photos instanceof PrepaidUploadIDCardActivity);
        String chosen = null;
        // Walks the submitted array of objects, each with a key and an itemValue; the last object
        // with the gender key decides the value.
        for (JsonElement item : JsonParser.parseString(photos.getIntent().getStringExtra("commit_kyc")).getAsJsonArray()) {
            if ("gender".equals(item.getAsJsonObject().get("key").getAsString())) {
                chosen = item.getAsJsonObject().get("itemValue").getAsString();
            }
        }
        // "F" is what the form sends for its second gender option.
        assertEquals("F", chosen);
    }

    @Test
    public void kycPlaceShownOnlyInItsLocationRow() {
        RecyclerView form = kycForm().findViewById(R.id.rv_kyc);
        // the home address row: a place typed in
        ((EditText) kycRow(form, 5).findViewById(R.id.tv_location)).setText("Phnom Penh");
        // back up to the names, down to the gender row and on to the work address row below the home address
        kycRow(form, 0);
        kycRow(form, 3);
        // The typed place must not appear in the work address row.
        assertEquals("", ((EditText) kycRow(form, 6).findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void kycDateShownOnlyInItsDateRow() {
        RecyclerView form = kycForm().findViewById(R.id.rv_kyc);
        // the date of birth row: the date its picker offers first
        TextView birthday = kycRow(form, 7).findViewById(R.id.tv_content);
        AppRun.tap(birthday);
        // AppRun.dialogWith finds the dialog showing the day wheel; confirming at once accepts the
        // date it shows first.
        AppRun.dialogWith(R.id.layout_wheel_day).findViewById(R.id.btn_confirm).performClick();
        assertTrue(birthday.getText().length() > 0);
        // back up to the names, down to the gender row and on to the ID expiry row below the date of birth
        kycRow(form, 0);
        // Rebinds recycled views again, so the ID expiry row may receive the view that showed the
        // birth date.
        kycRow(form, 3);
        // The date picked for the birth date must not appear in the ID expiry row.
        assertEquals("", ((TextView) kycRow(form, 8).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void kycListChoiceShownOnlyInItsRow() {
        RecyclerView form = kycForm().findViewById(R.id.rv_kyc);
        // the monthly income row: the option its wheel offers first
        View income = kycRow(form, 9);
        AppRun.tap(income);
        // Confirming the wheel without turning it accepts its first option.
        AppRun.dialogWith(R.id.layout_wheel).findViewById(R.id.btn_confirm).performClick();
        assertEquals("Under 500 USD", ((TextView) income.findViewById(R.id.tv_content)).getText().toString());
        // back up to the names, down to the gender row and on to the source of funds row below the income
        kycRow(form, 0);
        kycRow(form, 3);
        // The income choice must not appear in the source of funds row below it.
        assertEquals("", ((TextView) kycRow(form, 10).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void kycCountryShownOnlyInItsCountryRow() {
        Activity screen = kycForm();
        RecyclerView form = screen.findViewById(R.id.rv_kyc);
        // the nationality row: Chinese, found by searching the country list
        View nationality = kycRow(form, 2);
        AppRun.tap(nationality);
        Activity picker = AppRun.next(5000);
        RecyclerView countries = picker.findViewById(R.id.rv_country_list);
        // The country list loads before the search filter can be used on it.
        assertTrue(AppRun.waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() > 0, 10000));
        ((EditText) picker.findViewById(R.id.country_search)).setText("Chi");
        // Measured and laid out by hand at 540 by 960 pixels, so that the filtered list has child
        // views to click.
        countries.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 540, 960);
        // header "C", then Chinese
        countries.getChildAt(1).performClick();
        // The picker's result is handed back by hand with RESULT_OK, matched to the picker's own
        // intent, as Robolectric does not deliver it by itself.
        shadowOf(screen).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Chinese", ((TextView) nationality.findViewById(R.id.tv_content)).getText().toString());
        // back up to the names, down to the home address row and on to the country of residence row, the last
        kycRow(form, 0);
        kycRow(form, 5);
        // Chinese must show only in the nationality row and not in the country of residence row.
        assertEquals("", ((TextView) kycRow(form, 11).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void kycOccupationTakesALongTextAfterTheFormIsScrolled() {
        RecyclerView form = kycForm().findViewById(R.id.rv_kyc);
        // the user looks the form over, down to its ID number (9 characters at most) and back, before filling it in
        WalletJobsTest.swipeToEnd(form, 1);
        WalletJobsTest.swipeToEnd(form, -1);
        EditText occupation = kycRow(form, 4).findViewById(R.id.ed_content);
        // "Construction worker" has 19 characters, more than the ID number row's 9, so a cap
        // carried over from that row on a recycled field would cut the text.
        occupation.setText("Construction worker");
        assertEquals("Construction worker", occupation.getText().toString());
    }

    @Test
    public void rechargeWalletAndCashier() throws Exception {
        openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidRecharge();
        Activity screen = AppRun.next(5000);
        // the amount is checked against the screen's own top-up limit once it has come
        assertTrue(AppRun.waitFor(() -> "1000".equals(AppRun.field(PrepaidRechargeActivity.class, screen, "max")), 10000));
        type(screen, R.id.ed_recharge_amount, "2000");
        // 2000 is over the 1000 limit, so the input hint is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_input_hint).getVisibility());
        type(screen, R.id.ed_recharge_amount, "20");
        click(screen, R.id.tv_smile_card_no_next_step);
        ActivityController<? extends Activity> cashier = AppRun.nextController(10000);
        assertNotNull(cashier);
        assertTrue(cashier.get() instanceof PrepaidPayActivity);
        // The cashier receives the top-up order's id as an extra; the server is told that this
        // order is paid.
        String orderId = cashier.get().getIntent().getStringExtra("walletTopupOrderId");
        // the payment app pays the order and hands the result back to the cashier
        AppRun.server.markPaid(orderId);
        // newIntent delivers payResult SUCCESS to the cashier, the way the payment app returns to
        // it.
        cashier.newIntent(new Intent().putExtra("payResult", "SUCCESS"));
        Activity receipt = AppRun.next(10000);
        assertTrue(receipt instanceof PrepaidChargeSuccessActivity);
        assertEquals(orderId, receipt.getIntent().getStringExtra("order_id"));
        // An opened wallet starts with 100.00 (see also the transfer and scan-pay tests); 100.00 +
        // 20 = 120.00.
        assertEquals("120.00", wallet().getMulti_wallets().get(0).getBalance());
    }

    /** Sends 10.00 USD from this wallet to the given wallet through the transfer screens, saving the payee. */
    private Activity transfer(String to) {
        NavigationHelper.getInstance().startPrepaidWalletRemittanceActivity();
        Activity screen = AppRun.next(5000);
        // The paying account appears once the screen's wallet data has come; the form is filled
        // only after that.
        assertTrue(AppRun.waitFor(() -> text(screen, R.id.tv_pay_account).length() > 0, 5000));
        type(screen, R.id.ed_account, to);
        type(screen, R.id.ed_name, "Sok Dara");
        type(screen, R.id.ed_amount, "10");
        // The template name saves the payee under "Dara", the name that payees finds in its list.
        type(screen, R.id.ed_template_name, "Dara");
        click(screen, R.id.tv_next);
        Activity confirm = AppRun.next(5000);
        assertTrue(confirm instanceof PrepaidWalletTransferConfirmActivity);
        // The confirm screen repeats the recipient name that was typed.
        assertEquals("Sok Dara", text(confirm, R.id.tv_transfer_name));
        click(confirm, R.id.tv_transfer_btn);
        verifyPin(confirm, "123456");
        // The screen that follows the PIN check, which callers expect to be the success screen.
        return AppRun.next(10000);
    }

    @Test
    public void transferToAnotherWallet() {
        // After this returns, the first account is signed in again but has no wallet yet;
        // openWallet on the next line opens it.
        String to = otherWallet();
        openWallet();
        host();
        Activity success = transfer(to);
        assertTrue(success instanceof PrepaidTransferSuccessActivity);
        assertEquals("10.00", text(success, R.id.tv_amount));
        // 100.00 - 10.00 = 90.00.
        assertEquals("90.00", wallet().getMulti_wallets().get(0).getBalance());
    }

    @Test
    public void payees() {
        String to = otherWallet();
        openWallet();
        host();
        transfer(to);
        NavigationHelper.getInstance().startPrepaidCommonPayeeActivity(0);
        Activity list = AppRun.next(5000);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The transfer saved exactly one payee.
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 1, 10000));
        assertEquals("Dara", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The edit screen is started directly with the first payee the list's adapter holds.
        NavigationHelper.getInstance().startPayeeEditActivity(((PrepaidWalletCommonPayeesAdapter) rows.getAdapter()).getData().get(0));
        Activity edit = AppRun.next(5000);
        assertTrue(edit instanceof PrepaidEditPayeeActivity);
        type(edit, R.id.tv_template_name, "Dara S.");
        click(edit, R.id.tv_save);
        // The list, still open under the edit screen, must show the new name as its only row.
        assertTrue(AppRun.waitFor(() -> rows.getChildCount() == 1
                && "Dara S.".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()), 10000));
    }

    @Test
    public void walletTransactions() {
        String to = otherWallet();
        openWallet();
        host();
        transfer(to);
        NavigationHelper.getInstance().startWalletTransactionListActivity(true);
        Activity list = AppRun.next(5000);
        assertTrue(list instanceof PrepaidWalletAccountDetailActivity);
        RecyclerView rows = list.findViewById(R.id.rv_transaction_details);
        // The wait holds until exactly two rows are laid out.
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2, 10000));
        // The second row is opened; its detail must show the 10.00 that was sent.
        rows.getChildAt(1).performClick();
        Activity detail = AppRun.next(5000);
        assertTrue(detail instanceof PrepaidWalletTransactionDetailActivity);
        assertTrue(AppRun.waitFor(() -> text(detail, R.id.tv_amount).contains("10.00"), 10000));
    }

    @Test
    public void scanPay() {
        String to = otherWallet();
        openWallet();
        Activity host = host();
        // the camera read the payee's KHQR: the app decodes it and opens the pay screen
        ScanPayCheckUtil.checkQRCode(to + "|", host);
        Activity pay = AppRun.next(10000);
        assertTrue(pay instanceof PrepaidWalletScanPayActivity);
        // the paying account, the screen's own wallet answer, is shown before paying (the pay step needs it)
        assertTrue(AppRun.waitFor(() -> text(pay, R.id.tv_pay_account).length() > 0, 10000));
        // Pays 5 to the scanned account.
        type(pay, R.id.ed_alpha, "5");
        click(pay, R.id.tv_smile_card_no_next_step);
        verifyPin(pay, "123456");
        assertTrue(AppRun.next(10000) instanceof PrepaidScanPaySuccessActivity);
        // 100.00 - 5.00 = 95.00.
        assertEquals("95.00", wallet().getMulti_wallets().get(0).getBalance());
    }

    @Test
    public void receiveCode() {
        String account = openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidWalletQrCode(false);
        Activity screen = AppRun.next(5000);
        ImageView code = screen.findViewById(R.id.iv_qrcode);
        assertTrue(AppRun.waitFor(() -> code.getDrawable() != null, 10000));
        // The expected label is built with the app's own formatting helper from the account number
        // plus " | USD".
        assertEquals(com.lorvivan.mall.utils.StringUtil.getStringPlace(account + " | USD"), text(screen, R.id.tv_account));
    }

    @Test
    public void wrongPinIsRefused() {
        openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidVerifyPswActivityByActivity(1);
        Activity verify = AppRun.next(5000);
        // Taps pad positions 5,4,3,2,1,0, a PIN different from the stored 123456.
        typePin(verify, "654321");
        assertTrue(AppRun.waitFor(() -> text(verify, R.id.tv_password_hint).length() > 0, 10000));
        assertEquals("Wrong password", text(verify, R.id.tv_password_hint));
        // A wrong PIN leaves the screen open for another try.
        assertTrue(!verify.isFinishing());
    }

    /** The account's cards as the app reads them. */
    private static java.util.List<PrepaidCardEntity> cards() {
        // One-slot array for the list; a generic array can only be made as a raw List array.
        final java.util.List<PrepaidCardEntity>[] out = new java.util.List[1];
        // Only success is handled here, so a failed request shows up as the wait below failing
        // after 10 s.
        RequestUtils.getPrepaidMasterCardList(false, new HttpCallBack<java.util.List<PrepaidCardEntity>>() {
            @Override
            public void success(java.util.List<PrepaidCardEntity> cards, String msg) {
                out[0] = cards;
            }
        });
        assertTrue(AppRun.waitFor(() -> out[0] != null, 10000));
        return out[0];
    }

    /** Opens a Visa card for the account (order, paid outside) and returns its number as the card list reports it. */
    private String openCard() throws Exception {
        // Orders a VISA card at 5.00; the answer is JSON text that holds the order id.
        String order = request(cb -> RequestUtils.createPrepaidCard("5.00", "VISA", "VISA", "bg1", cb));
        // The order is marked paid on the server, as a payment made outside the app.
        AppRun.server.markPaid(new org.json.JSONObject(order).optString("orderId"));
        // The account has just this one card, so it is first in the list.
        return cards().get(0).getCardNumber();
    }

    @Test
    public void applyCardAndPay() throws Exception {
        openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidApplyCardTypeActivity();
        Activity screen = AppRun.next(5000);
        RecyclerView types = screen.findViewById(R.id.rv_child);
        // The card types load before the next step is tapped.
        assertTrue(AppRun.waitFor(() -> types.getAdapter() != null, 10000));
        click(screen, R.id.tv_next_step);
        ActivityController<? extends Activity> cashier = AppRun.nextController(10000);
        assertNotNull(cashier);
        assertTrue(cashier.get() instanceof PrepaidPayActivity);
        // The card order's id reaches the cashier in the createCardOrderid extra.
        String orderId = cashier.get().getIntent().getStringExtra("createCardOrderid");
        AppRun.server.markPaid(orderId);
        cashier.newIntent(new Intent().putExtra("payResult", "SUCCESS"));
        // A paid card application leads to the in-review screen.
        assertTrue(AppRun.next(10000) instanceof PrepaidOpenCardInReviewActivity);
        assertEquals("VISA", cards().get(0).getBusType());
    }

    @Test
    public void cardTopUpRecords() throws Exception {
        openWallet();
        String card = openCard();
        // Two top-ups, 30 and 20, each made as an order and then marked paid on the server.
        for (String amount : new String[]{"30", "20"}) {
            String order = request(cb -> RequestUtils.createRechargeOrderByVisa(amount, card, cb));
            AppRun.server.markPaid(new org.json.JSONObject(order).optString("orderId"));
        }
        host();
        NavigationHelper.getInstance().startPrepaidCardTransactionListActivity(card, false);
        Activity list = AppRun.next(5000);
        // Switches the list to its top-up records.
        click(list, R.id.tv_recharge);
        RecyclerView rows = list.findViewById(R.id.rv_transaction_details_rechcarge);
        // one day header and the two top-ups, newest first
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 3, 10000));
        // Newest first: the header at 0, the 20 top-up at 1 and the 30 top-up at 2.
        rows.getChildAt(2).performClick();
        Activity detail = AppRun.next(5000);
        assertTrue(text(detail, R.id.tv_amount).contains("30.00"));
        // The callback is cast raw, so whatever the request answers reaches request and is
        // compared in its string form.
        String balance = request(cb -> RequestUtils.getPrepaidCardBalance(false, card, (HttpCallBack) cb));
        // 30 + 20 = 50.00.
        assertTrue(balance, balance.contains("50.00"));
    }

    @Test
    public void cardLimit() throws Exception {
        openWallet();
        String card = openCard();
        host();
        NavigationHelper.getInstance().startPrepaidSetCardLimit(card, "VISA");
        Activity screen = AppRun.next(5000);
        // The field shows the card's current single-payment limit, 500, once it has loaded.
        assertTrue(AppRun.waitFor(() -> "500".equals(text(screen, R.id.ed_consumption_single_max_amount)), 10000));
        type(screen, R.id.ed_consumption_single_max_amount, "300");
        click(screen, R.id.tv_smile_card_no_next_step);
        // Saving the limit asks for the PIN first.
        verifyPin(screen, "123456");
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.prepaid_save_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        String limit = request(cb -> RequestUtils.getPrepaidMasterCardLimit(card, (HttpCallBack) cb));
        // The raw JSON answer must carry the new limit.
        assertTrue(limit, limit.contains("\"singleTransactionAmountLimit\":300"));
    }

    @Test
    public void changePin() {
        openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidModifyPrepaidPsw();
        Activity screen = AppRun.next(5000);
        type(screen, R.id.modify_pass_origin, "123456");
        type(screen, R.id.ed_new_psw, "246810");
        type(screen, R.id.ed_new_psw_again, "246811");
        click(screen, R.id.tv_commit);
        // A mismatched new PIN is refused with a toast before any request.
        assertEquals(screen.getString(R.string.register_pwd_not_equals), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_new_psw_again, "246810");
        click(screen, R.id.tv_commit);
        // The screen closes itself once the change is saved.
        assertTrue(AppRun.waitFor(screen::isFinishing, 10000));
        // Throws unless the server accepts the new PIN.
        request(cb -> RequestUtils.verifyPsw("246810", cb));
    }

    @Test
    public void forgottenPinIsResetByEmailCode() {
        openWallet();
        host();
        NavigationHelper.getInstance().startPrepaidModifyPrepaidPsw();
        // Taps the forgotten-PIN link on the change-PIN screen.
        click(AppRun.next(5000), R.id.tv_prepaid_forget_pin_code_register_user_version2);
        Activity verify = AppRun.next(5000);
        String email = phone + "@mail.test";
        // The screen fills in the contact address that openWallet registered.
        assertTrue(AppRun.waitFor(() -> email.equals(text(verify, R.id.send_code_email)), 10000));
        // The code sent while the wallet was opened is kept, so the wait below can tell when a new
        // code arrives.
        String opening = AppRun.server.lastEmailCode(email);
        click(verify, R.id.tv_send_verification_code);
        // Holds until the server has a code for the address that differs from the kept one.
        assertTrue(AppRun.waitFor(() -> !opening.equals(AppRun.server.lastEmailCode(email)), 10000));
        type(verify, R.id.login_email_code, AppRun.server.lastEmailCode(email));
        click(verify, R.id.confirm);
        Activity reset = AppRun.next(10000);
        // The message shows which screen came instead, if it is not the reset screen.
        assertTrue(String.valueOf(reset), reset instanceof PrepaidModifyPrepaidPswOnForgetPsw);
        type(reset, R.id.ed_new_psw, "135790");
        type(reset, R.id.ed_new_psw_again, "135790");
        click(reset, R.id.btn_ok);
        assertTrue(AppRun.waitFor(reset::isFinishing, 10000));
        request(cb -> RequestUtils.verifyPsw("135790", cb));
    }

    @Test
    public void cancelCard() throws Exception {
        openWallet();
        String card = openCard();
        host();
        // The cancel screen receives the account's card list as JSON text.
        NavigationHelper.getInstance().startPrepaidCancelActivity(com.lorvivan.mall.utils.GsonUtil.toJson(cards()));
        Activity screen = AppRun.next(5000);
        click(screen, R.id.tv_confirm_cancel);
        verifyPin(screen, "123456");
        // The PIN check leads to the cancel success screen.
        assertTrue(AppRun.next(10000) instanceof com.lorvivan.mall.visaAndMaster.activity.PrepaidCancelSuccessActivity);
        assertEquals(card, cards().get(0).getCardNumber());
        // The cancelled card stays in the list with status TERMINATED.
        assertEquals("TERMINATED", cards().get(0).getStatus());
    }

    @Test
    public void customerService() {
        host();
        NavigationHelper.getInstance().startPrepaidCustomerActivity();
        Activity screen = AppRun.next(5000);
        RecyclerView phones = screen.findViewById(R.id.rv_customer_phone);
        assertTrue(AppRun.waitFor(() -> phones.getAdapter() != null, 10000));
        // The customer service screen lists one phone entry.
        assertEquals(1, phones.getAdapter().getItemCount());
    }

    @Test
    public void masterCardApplyAccount() {
        // This screen is built directly, without a host or NavigationHelper.
        Activity screen = Robolectric.buildActivity(com.lorvivan.mall.activity.masterCard.activity.MasterCardApplyInputAccountActivity.class).setup().get();
        click(screen, R.id.tv_no_next_step);
        // Continuing with nothing filled in asks for the verification code.
        assertEquals(screen.getString(R.string.please_enter_the_verification_code), ShadowToast.getTextOfLatestToast());
        // A different mail domain, so this address never equals the prepaid contact address.
        String email = phone + "@master.test";
        type(screen, R.id.ed_email, email);
        click(screen, R.id.tv_send_verification_code);
        assertTrue(AppRun.waitFor(() -> AppRun.server.lastEmailCode(email) != null, 10000));
        type(screen, R.id.ed_email_code, AppRun.server.lastEmailCode(email));
        click(screen, R.id.tv_no_next_step);
        // A correct code leads to choosing a card type.
        assertTrue(AppRun.next(10000) instanceof com.lorvivan.mall.activity.masterCard.activity.MasterApplyCardTypeActivity);
    }

    @Test
    public void masterCardHome() {
        host();
        NavigationHelper.getInstance().startMasterHomeActivity();
        Activity home = AppRun.next(5000);
        // The labels are checked once the home screen has loaded.
        assertTrue(AppRun.waitFor(() -> "Show card number".equals(text(home, R.id.tv_show_card_num)), 10000));
        assertEquals("Cancel card", text(home, R.id.tv_cancel_card));
    }

    @Test
    public void masterCardRecharge() {
        host();
        NavigationHelper.getInstance().startMasterRechargeActivity();
        Activity screen = AppRun.next(5000);
        // The recharge screen's web content becomes visible.
        assertTrue(AppRun.waitFor(() -> screen.findViewById(R.id.web_info).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void masterCardTransactions() {
        host();
        NavigationHelper.getInstance().starMasterTransactionListActivity();
        Activity list = AppRun.next(5000);
        RecyclerView rows = list.findViewById(R.id.rv_transaction_details);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 5000));
    }

    @Test
    public void masterCardQuota() {
        host();
        NavigationHelper.getInstance().startMasterSetCardQuotaActivity();
        Activity screen = AppRun.next(5000);
        type(screen, R.id.ed_consumption_single_max_amount, "12.345");
        // The field keeps two decimal places by cutting off the rest: "12.345" becomes "12.34",
        // not "12.35".
        assertEquals("12.34", text(screen, R.id.ed_consumption_single_max_amount));
    }

    @Test
    public void masterCardCancel() {
        host();
        NavigationHelper.getInstance().startMasterCancelCard();
        Activity screen = AppRun.next(5000);
        click(screen, R.id.tv_no_next_step);
        // Continuing without ticking the agreement box is refused with a toast.
        assertEquals(screen.getString(R.string.master_please_select_cancel_card_confirm_hint), ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_agree_cancellation)).setChecked(true);
        click(screen, R.id.tv_no_next_step);
        // With the box ticked, the cancel screen moves on to verification.
        assertTrue(AppRun.next(5000) instanceof com.lorvivan.mall.activity.masterCard.activity.MasterCardCancelVerify);
    }

    @Test
    public void kycSelfieAndSubmit() throws Exception {
        openWallet();
        // After openWallet passed the KYC, it is set back to INIT on the server; after the submit
        // below, the state read back is WA.
        AppRun.server.auditKyc(PreferencesHelper.find("token", ""), "INIT", "");
        host();
        NavigationHelper.getInstance().startPrepaidUploadSelfPhoto(
                "[{\"key\":\"firstName\",\"type\":\"input\",\"must\":\"1\",\"itemValue\":\"Dara\"},{\"key\":\"idCardFront\",\"type\":\"input\",\"itemValue\":\"p1\"}]");
        Activity screen = AppRun.next(5000);
        android.view.ViewGroup slots = screen.findViewById(R.id.upload_parent_view);
        // The selfie screen lays out one upload slot.
        assertTrue(AppRun.waitFor(() -> slots.getChildCount() == 1, 10000));
        click(screen, R.id.btn_next);
        // Submitting without a picture is refused with a toast.
        assertEquals(screen.getString(R.string.upload_info_hint), ShadowToast.getTextOfLatestToast());
        // the gallery picker hands back one picture
        java.io.File picture = java.io.File.createTempFile("selfie", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // Writes a 40 by 40 pixel PNG into a temporary file.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/png");
        // The picker's entry for the file carries its path as the real path.
        media.setRealPath(picture.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> chosen = new java.util.ArrayList<>();
        chosen.add(media);
        // onActivityResult is protected, so it is reached by reflection; invoke still dispatches
        // to the screen's own override.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // Delivers the picked picture under the picker's choose-request code, in the intent the
        // picker library builds, as that library would.
        result.invoke(screen, com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                com.luck.picture.lib.basic.PictureSelector.putIntentResult(chosen));
        // The slot shows the picture once its plus sign is hidden.
        assertTrue(AppRun.waitFor(() -> slots.getChildAt(0).findViewById(R.id.ll_plus).getVisibility() == View.GONE, 10000));
        click(screen, R.id.btn_next);
        // Submitting the selfie leads to the in-review screen.
        assertTrue(AppRun.next(10000) instanceof PrepaidInReviewActivity);
        final String[] state = new String[1];
        PrepaidCheckUtil.getInstance().getKYCStatusOnNew(k -> state[0] = k.getAuditState());
        assertTrue(AppRun.waitFor(() -> state[0] != null, 10000));
        // The server now reports the KYC as WA, the state after a fresh submission.
        assertEquals("WA", state[0]);
    }

    @Test
    public void homeCardTabFreeze() throws Exception {
        openWallet();
        String card = openCard();
        host();
        NavigationHelper.getInstance().startPrepaidHomeActivity();
        Activity home = AppRun.next(10000);
        // the card tab takes the home screen's own card list if it has come, else it shows no card
        assertTrue(AppRun.waitFor(() -> ((PrepaidHomeActivity) home).getCardList().size() == 1, 10000));
        android.view.ViewGroup tabs = home.findViewById(R.id.homeIndicator);
        // Switches to the card tab, the first tab.
        tabs.getChildAt(0).performClick();
        RecyclerView[] buttons = new RecyclerView[1];
        assertTrue(AppRun.waitFor(() -> {
            // The card tab's fragment is looked up by its tag on each poll, since it and its view
            // may not exist yet.
            androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("card_fragment");
            buttons[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_home);
            // Both button rows must be bound in the adapter and laid out as children before a cell
            // can be clicked.
            return buttons[0] != null && buttons[0].getAdapter() != null && buttons[0].getAdapter().getItemCount() == 2 && buttons[0].getChildCount() == 2;
        }, 10000));
        // Saves a picture of the card tab under the name pp-home-card.
        AppRun.screenshot(home, "pp-home-card");
        // second row, first cell: Freeze
        buttons[0].getChildAt(1).findViewById(R.id.view_1).performClick();
        // Polls the card list until the server reports the card frozen.
        assertTrue(AppRun.waitFor(() -> "Y".equals(cards().get(0).getIsFreeze()), 10000));
        // The frozen card is the one opened for this test.
        assertEquals(card, cards().get(0).getCardNumber());
    }
}
