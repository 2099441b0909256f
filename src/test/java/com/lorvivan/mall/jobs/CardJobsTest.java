/*
 * Drives the app's card and payment screens end to end under Robolectric, against a server that
 * AppRun starts once for the class. Each test logs in, taps through real activities and then reads
 * the server's state back through the app's own RequestUtils calls to check balances, orders and
 * settings. The shared helpers chain into flows. Binding walks the card number, phone, SMS code,
 * card type and app password screens and stores the resulting home in the static bound field,
 * which home() and the later helpers read, so a binding must come first in any flow that uses
 * them. next() asserts the type of each newly started screen in order, and money is compared in
 * whole cents by rounding each parsed amount times 100.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.MPGSWebViewActivity;
import com.lorvivan.mall.activity.NorrarenPayActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.pipay.NormalPayActivity;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIGridAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardAccountDetailActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardAccountManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardBindingCardNoActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardBindingSelectCardTypeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputAppPasswordActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputPhoneActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputPhoneVerificationActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardManagerHomeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardManagerSetting;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardPasswordVerification;
import com.lorvivan.mall.activity.bongloy.v2.ApplyOpenCardActivityV2;
import com.lorvivan.mall.activity.bongloy.v1.ApplyPayActivity;
import com.lorvivan.mall.activity.bongloy.v1.ApplySignActivity;
import com.lorvivan.mall.activity.bongloy.v1.ApplyUploadActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyABAPayActivity;
import com.lorvivan.mall.activity.bongloy.v1.RechargeActivity;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardSetQuotaActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitBean;
import com.luck.picture.lib.entity.LocalMedia;
import android.view.MotionEvent;
import com.lorvivan.mall.activity.bongloy.v2.ApplyUploadActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.ApplyUserInfoActivityV3;
import com.lorvivan.mall.activity.bongloy.v2.NewFunctionSelectionActivity;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCardManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardRemittanceSelfAccountActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferAccountActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferConfirmActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferSuccessActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransactionDetailInfoActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardTransferPasswordVerification;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardRechargeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardScanPayActivity;
import com.lorvivan.mall.activity.qrcode.BongloyCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvivan.mall.activity.bongloy.v1.BongloySuccessActivity;
import com.lorvivan.mall.activity.bongloy.v1.RechargePayActivity;
import com.lorvivan.mall.activity.bongloy.v2.RechargeCardActivityV2;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCreateTemplateActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTemplateManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TemplateBean;
import com.lorvivan.mall.activity.bongloy.v1.BongloyOrderActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyOrderDetailActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.entity.MixPay;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.helper.NavigationHelper;
import com.rennovia.paymentsdk.PaymentActivity;
import com.lorvivan.mall.helper.PreferencesHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the Bongloy Smile Card, the Bongloy card orders and the payment providers' screens. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * The holder's phone, card number and six-digit app password that bindCard() uses. The
     * helpers' password screens all type PASSWORD, so changing it here changes every flow that
     * goes through them.
     */
    static final String PHONE = "012345678", CARD = "6250940000001234", PASSWORD = "123456";

    /**
     * Starts the server once for the whole class, before any test's setup. The requests of the
     * tests below, including the raw HTTP read in walletBalance, go to it.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
    }

    /**
     * Runs before each test, after server(). It declares Exception, so a failure while installing
     * the providers fails the test before its body runs.
     */
    @Before
    public void device() throws Exception {
        AppRun.installProviders();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        AppRun.requestsDone();
    }

    /** The card home that the last binding opened. */
    static SmileCardManagerHomeActivity bound;

    /** From the start: the signed-in user taps the Mine tab's Smile Card entry; returns the screen the app opened. */
    static Activity smileCardFromMine() {
        // Opens the main screen fresh and switches to the Mine tab by calling performClick on its
        // tab view directly.
        Activity main = open(MainActivity.class, null);
        main.findViewById(R.id.home_tab_personal).performClick();
        // The one-slot array lets the lambda below store the grid it finds, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] grid = new RecyclerView[1];
        // Waits until the served grid exists and has all five children laid out; before that,
        // getChildAt(4) could return null. Each poll searches again from the decor view.
        assertTrue(AppRun.waitFor(() -> (grid[0] = grid(main.getWindow().getDecorView())) != null && grid[0].getChildCount() == 5, 10000));
        // Taps the fifth entry (index 4). Which screen opens depends on whether the user has a
        // bound card: binding() and entryRoutesBoundUserToCardHome check both cases.
        grid[0].getChildAt(4).performClick();
        // Returns whatever screen started next, without checking its type; the callers do that
        // check.
        return AppRun.next(10000);
    }

    /** The Mine tab's served grid (five entries). */
    static RecyclerView grid(View v) {
        // Matches only a RecyclerView whose adapter is a UIGridAdapter holding exactly five items,
        // so other recycler lists on the tab are passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof UIGridAdapter && ((RecyclerView) v).getAdapter().getItemCount() == 5) {
            return (RecyclerView) v;
        }
        // This is a depth-first search. The loop condition doubles as the type check, so a view
        // that is not a group runs no iterations and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // A null result keeps the waitFor lambda in smileCardFromMine polling.
        return null;
    }

    /** The card introduction as the app opens it for a user without a card, once it shows the served items. */
    static ViewGroup introItems(Activity intro) {
        // Fails at once if the entry opened some other screen, for example the card home for a
        // user who already has a bound card.
        assertEquals(NewFunctionSelectionActivity.class, intro.getClass());
        ViewGroup items = intro.findViewById(R.id.parentLayout);
        // Expects two served items. binding() uses the item at index 0 to bind, and the apply
        // tests use the item at index 1 to apply.
        assertTrue(AppRun.waitFor(() -> items.getChildCount() == 2, 10000));
        return items;
    }

    /** Logs in and opens the binding's first screen from the Mine tab (through the introduction's "bind" item while the card is not bound). */
    static Activity binding(String phone) {
        // Every login here uses country code +855 and the same login password; only the phone
        // differs.
        AppRun.login("+855", phone, "pass1234");
        Activity a = smileCardFromMine();
        // A user with no bound card lands on the introduction first, and its bind item leads on to
        // the card number screen. Any other screen is checked directly by the assert below.
        if (a instanceof NewFunctionSelectionActivity) {
            introItems(a).getChildAt(0).findViewById(R.id.tv_apply).performClick();
            a = AppRun.next(10000);
        }
        assertEquals(SmileCardBindingCardNoActivity.class, a.getClass());
        return a;
    }

    /** Binds the card through the binding screens (card number, phone, SMS code, activated card, app password); returns the card home it opens. */
    static SmileCardManagerHomeActivity bindCard(Activity cardNo, String phone, String card) {
        // Split into two helpers so that secondAccountBindsTheCardAndSharesItsBalances can confirm
        // the bind-other-number dialog between the phone step and the SMS step.
        holderPhone(cardNo, phone, card);
        return verifyBinding(phone);
    }

    /** Enters the card number and the card holder's phone on the binding's first screens. */
    static void holderPhone(Activity cardNo, String phone, String card) {
        ((EditText) cardNo.findViewById(R.id.ed_card_no)).setText(card);
        // The card number screen validates the number before moving on.
        // bindPhoneVerifiesCardHolderBySms shows that an empty number keeps it on this screen with
        // an error hint.
        click(cardNo, R.id.tv_next);
        Activity number = next(SmileCardInputPhoneActivity.class);
        ((EditText) number.findViewById(R.id.user_phone_num)).setText(phone);
        // This tap ends the phone step. The helper returns without waiting for what follows: the
        // SMS screen or, for a card that another account holds, the bind-other-number dialog.
        click(number, R.id.tv_smile_card_no_next_step);
    }

    /** Enters the SMS code sent to the holder's phone, then the activated card and the app password; returns the card home it opens. */
    static SmileCardManagerHomeActivity verifyBinding(String phone) {
        // The SMS screen must come next. Its code is taken from the server's record of the last
        // code sent to that phone.
        Activity verify = next(SmileCardInputPhoneVerificationActivity.class);
        ((EditText) verify.findViewById(R.id.verification_code)).setText(AppRun.server.lastSmsCode(phone));
        click(verify, R.id.tv_smile_card_no_next_step);
        // Chooses the already-activated card type, which leads on to the app password screen.
        click(next(SmileCardBindingSelectCardTypeActivity.class), R.id.tv_card_activated);
        Activity password = next(SmileCardInputAppPasswordActivity.class);
        ((EditText) password.findViewById(R.id.ed_app_password)).setText(PASSWORD);
        ((EditText) password.findViewById(R.id.ed_reconfirm_app_password)).setText(PASSWORD);
        // Both password fields carry PASSWORD. A successful step opens the card home.
        click(password, R.id.tv_smile_card_no_next_step);
        // Stores the opened home in the static field bound, so that home() and the tests can reach
        // it without passing it around. Each binding overwrites it.
        return bound = next(SmileCardManagerHomeActivity.class);
    }

    /** Logs in as the card holder and binds the Smile Card through the app's screens from the start. */
    static void bindCard() {
        // Uses the default holder: PHONE logs in and also serves as the card holder's phone, and
        // the card is CARD.
        bindCard(binding(PHONE), PHONE, CARD);
    }

    /**
     * Robolectric's setup() creates, starts and resumes the activity. A null intent is replaced by
     * a plain explicit intent for the type, so a screen that needs extras must be given a full
     * intent.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /** The next screen the app started, which must be of this type. */
    static <T extends Activity> T next(Class<T> type) {
        // Waits up to ten seconds for the app's next started screen.
        Activity a = AppRun.next(10000);
        assertNotNull("no screen started, expected " + type.getSimpleName(), a);
        // Requires an exact class match, so a subclass of the expected type also fails.
        assertEquals(type, a.getClass());
        return type.cast(a);
    }

    /** Taps a view as a user would, once the app's click guards take a tap (AppRun.tap). */
    static void click(Activity a, int id) {
        // Taps through AppRun.tap rather than performClick, so screens with click guards take the
        // tap.
        AppRun.tap(a.findViewById(id));
    }

    /**
     * Waits for the cashier's own answers: a channel marked chosen (AppRun.chosenChannel) and the payment
     * password known to be set, which a tap on the wallet box checks.
     */
    static void cashierShown(NormalPayActivity pay) {
        AppRun.chosenChannel(pay);
        // The cashier's field named exist is read by name. Boolean.TRUE.equals treats a null or
        // not yet set value as false, so the wait continues until it becomes true.
        assertTrue(AppRun.waitFor(() -> Boolean.TRUE.equals(AppRun.field(NormalPayActivity.class, pay, "exist")), 10000));
    }

    /**
     * Reads a TextView's text as a String. Because EditText extends TextView, the same helper
     * reads input fields such as ed_card_no and ed_alpha.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The card home that the binding opened, once it has loaded the cards and the server's buttons. */
    static SmileCardManagerHomeActivity home() {
        // Reads the static bound field, so the home checked is the one stored by the most recent
        // binding.
        SmileCardManagerHomeActivity home = bound;
        // Waits for two signals: the server-supplied button label, and the card list cached in
        // SmileCardUserInfoUtil. Both must be present before a test taps the home or navigates
        // through NavigationHelper.
        assertTrue(AppRun.waitFor(() -> "Accounts".equals(text(home, R.id.tv_account_manger))
                && SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo().getCardList() != null, 10000));
        return home;
    }

    /**
     * A user who has bound a card and enters again from the Mine tab goes straight to the card
     * home instead of the introduction.
     */
    @Test
    public void entryRoutesBoundUserToCardHome() {
        bindCard();
        assertEquals(SmileCardManagerHomeActivity.class, smileCardFromMine().getClass());
    }

    @Test
    public void bindPhoneVerifiesCardHolderBySms() {
        Activity cardNo = binding("012345679");
        // Tapping next with an empty card number keeps the screen open and shows the card-number
        // tip in its error hint.
        click(cardNo, R.id.tv_next);
        assertEquals(cardNo.getString(R.string.bongloy_recharge_card_no_tip), text(cardNo, R.id.tv_error_hint));
        // The number is typed grouped by spaces, and the binding accepts it in that form.
        bindCard(cardNo, "012345679", "6250 9400 0000 9876");
        assertTrue(SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo().isBindOrLogin());
        // The server answers with 800200001 as the first account of this card.
        assertEquals("800200001", cards().get(0).getAcctId());
        assertTrue(AppRun.waitFor(() -> "Accounts".equals(text(bound, R.id.tv_account_manger)), 10000));
    }

    @Test
    public void secondAccountBindsTheCardAndSharesItsBalances() {
        bindCard();
        // Captures both balances in cents: account index 1 is the source of the transfer and index
        // 0 the destination.
        long out = cents(cards().get(1)), in = cents(cards().get(0));
        // another account binds the same card with the holder's phone: the app asks to bind the other number
        Activity cardNo = binding("012300005");
        holderPhone(cardNo, PHONE, CARD);
        String bindOther = cardNo.getString(R.string.bongloy_smile_card_bind_other_num);
        // Waits for a dialog whose title view shows the bind-other-number text. The instanceof
        // test skips a dialog without that view, and contentEquals compares the CharSequence title
        // with the String.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title) instanceof TextView
                && bindOther.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText()), 10000));
        // After confirming, the flow continues with the SMS step for the holder's phone, which
        // verifyBinding completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        verifyBinding(PHONE);
        // the second account moves 25.50 between the card's own accounts
        click(home(), R.id.tv_transfer_account);
        click(next(SmileCardTransferAccountActivity.class), R.id.transfer_own_account_view);
        Activity self = next(SmileCardRemittanceSelfAccountActivity.class);
        // The source popup is given row 1 and the destination popup row 0, matching out and in
        // above.
        click(self, R.id.out_show_view);
        popupRow(1);
        click(self, R.id.parent_remittance_account);
        popupRow(0);
        ((EditText) self.findViewById(R.id.tv_smile_card_remittance_amount)).setText("25.50");
        click(self, R.id.tv_smile_card_no_next_step);
        confirmTransfer();
        // the holder sees the same two balances changed
        AppRun.login("+855", PHONE, "pass1234");
        // 25.50 is 2550 cents. The source falls and the destination rises by exactly that amount,
        // as seen after the holder logs in again.
        assertEquals(out - 2550, cents(cards().get(1)));
        assertEquals(in + 2550, cents(cards().get(0)));
    }

    /**
     * Parses the balance string and rounds it to whole cents: for example, "123.45" times 100 is
     * close to 12345.0 and rounds to 12345. Rounding absorbs the binary error of the
     * multiplication.
     */
    static long cents(SmileCardListBean account) {
        return Math.round(Double.parseDouble(account.getCurrBalAt()) * 100);
    }

    @Test
    public void appPasswordIsVerifiedThenChanged() {
        bindCard();
        click(home(), R.id.iv_setting);
        Activity setting = next(SmileCardManagerSetting.class);
        click(setting, R.id.layout_change_password);
        Activity check = next(SmileCardPasswordVerification.class);
        ((EditText) check.findViewById(R.id.ed_app_password)).setText("000000");
        // A wrong password, 000000, is checked as it is typed, with no button tap: the screen
        // shows a hint and clears the field.
        assertTrue(AppRun.waitFor(() -> !text(check, R.id.tv_password_hint).isEmpty(), 10000));
        assertEquals("", ((EditText) check.findViewById(R.id.ed_app_password)).getText().toString());
        ((EditText) check.findViewById(R.id.ed_app_password)).setText(PASSWORD);
        // Typing the right password alone moves on to the new password screen.
        Activity change = next(SmileCardInputAppPasswordActivity.class);
        ((EditText) change.findViewById(R.id.ed_app_password)).setText("654321");
        ((EditText) change.findViewById(R.id.ed_reconfirm_app_password)).setText("654321");
        click(change, R.id.tv_smile_card_no_next_step);
        // The change finishes its screen and toasts the password-modified message.
        assertTrue(AppRun.waitFor(change::isFinishing, 10000));
        assertEquals(change.getString(R.string.bongloy_modify_app_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardHomeShowsServerButtonsAndOpensAccounts() {
        bindCard();
        Activity home = home();
        // The home's button labels come from the server, so they are asserted as literal English
        // text.
        assertEquals("Transfer", text(home, R.id.tv_transfer_account));
        click(home, R.id.tv_account_manger);
        Activity accounts = next(SmileCardAccountManagementActivity.class);
        // Sums the available balances in cents so the expected total is exact. For example, 100.10
        // and 25.50 give 10010 + 2550 = 12560, which is formatted as 125.60.
        long cents = 0;
        for (SmileCardListBean card : cards()) {
            cents += Math.round(Double.parseDouble(card.getCurrAvailAt()) * 100);
        }
        // Locale.US forces a dot as the decimal separator, whatever the JVM's default locale.
        String total = String.format(java.util.Locale.US, "%.2f", cents / 100.0);
        // endsWith allows the screen to put a currency sign or label before the number.
        assertTrue(AppRun.waitFor(() -> text(accounts, R.id.tv_smile_card_all_balances_amount).endsWith(total), 10000));
    }

    @Test
    public void accountDetailShowsAccountBalance() {
        bindCard();
        // Opened directly, without going through the home; the binding's login is enough for it to
        // load both accounts.
        Activity accounts = open(SmileCardAccountManagementActivity.class, null);
        RecyclerView list = accounts.findViewById(R.id.rv_card_balances);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 10000));
        // Row 0 is the first account. Its number contains 0001, and its available balance is
        // formatted to two decimals for the check below.
        list.getChildAt(0).performClick();
        Activity detail = next(SmileCardAccountDetailActivity.class);
        String balance = String.format(java.util.Locale.US, "%.2f", Double.parseDouble(cards().get(0).getCurrAvailAt()));
        assertTrue(AppRun.waitFor(() -> text(detail, R.id.tv_account_balance).contains(balance), 10000));
        assertTrue(text(detail, R.id.tv_account_no).contains("0001"));
    }

    @Test
    public void rielAccountTransactionDetailShowsRiel() {
        // Binds the second test card, whose accounts include 800200001 and 800200002.
        bindCard(binding("012345679"), "012345679", "6250 9400 0000 9876");
        home();
        // Opens the self-transfer form with both accounts preset, skipping the popups.
        // transferBetweenOwnAccounts shows that the account passed second is the one credited.
        NavigationHelper.getInstance().startSmileCardRemittanc("800200002", "800200001");
        Activity self = next(SmileCardRemittanceSelfAccountActivity.class);
        ((EditText) self.findViewById(R.id.tv_smile_card_remittance_amount)).setText("25.50");
        click(self, R.id.tv_smile_card_no_next_step);
        confirmTransfer();
        click(home(), R.id.tv_account_manger);
        RecyclerView list = next(SmileCardAccountManagementActivity.class).findViewById(R.id.rv_card_balances);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 10000));
        // Opens the second account of the list.
        list.getChildAt(1).performClick();
        RecyclerView txs = next(SmileCardAccountDetailActivity.class).findViewById(R.id.rv_transaction_details);
        // Waits for two rows in that account's transaction list and opens the row at index 1; its
        // detail must name KHR as the currency.
        assertTrue(AppRun.waitFor(() -> txs.getChildCount() == 2, 10000));
        txs.getChildAt(1).performClick();
        assertEquals("- KHR", text(next(SmileCardTransactionDetailInfoActivity.class), R.id.tv_currency));
    }

    /** The signed-in user's card accounts as the server now holds them, read through the app's own request. */
    static List<SmileCardListBean> cards() {
        // A list collects the callback's answer so the lambda below can poll it. Only success adds
        // to it, so a failed request ends as a failed wait rather than an exception.
        final List<List<SmileCardListBean>> got = new ArrayList<>();
        RequestUtils.bongloySmileCardQueryCardListInfo(new HttpCallBack<List<SmileCardListBean>>() {
            @Override
            public void success(List<SmileCardListBean> list, String msg) {
                got.add(list);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        // Uses the first answer; any later callback is ignored.
        return got.get(0);
    }

    @Test
    public void cardManagementFreezesCardAfterPassword() {
        bindCard();
        click(home(), R.id.tv_card_manager);
        SmileCardCardManagementActivity manage = next(SmileCardCardManagementActivity.class);
        // The managed card's number is shown masked, with its middle digits replaced by asterisks.
        assertTrue(AppRun.waitFor(() -> text(manage, R.id.tv_card_no).contains("800****0001"), 10000));
        click(manage, R.id.tv_freezing_of_cards);
        // Confirms the freeze dialog, found by its confirm button, which opens the transfer
        // password screen.
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        SmileCardTransferPasswordVerification pw = next(SmileCardTransferPasswordVerification.class);
        ((EditText) pw.findViewById(R.id.ed_app_password)).setText(PASSWORD);
        // The right password finishes the password screen with a result.
        assertTrue(AppRun.waitFor(pw::isFinishing, 10000));
        // Robolectric does not deliver results between activities by itself, so the password
        // screen's result is handed to the management screen together with the intent that started
        // it. The freeze happens only after that result.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, shadowOf(pw).getResultCode(), shadowOf(pw).getResultIntent());
        // Polls until the first account's status reads "1", since the request runs after the
        // result arrives; the second account's status stays "0".
        assertTrue(AppRun.waitFor(() -> "1".equals(cards().get(0).getCardSta()), 10000));
        assertEquals("0", cards().get(1).getCardSta());
    }

    @Test
    public void transferBetweenOwnAccounts() {
        bindCard();
        long before = Math.round(Double.parseDouble(cards().get(0).getCurrBalAt()) * 100);
        home();
        NavigationHelper.getInstance().startSmileCardRemittanc("800100002", "800100001");
        Activity self = next(SmileCardRemittanceSelfAccountActivity.class);
        ((EditText) self.findViewById(R.id.tv_smile_card_remittance_amount)).setText("999999");
        // An amount above the balance is refused on the form itself, with the not-enough-balance
        // toast and no new screen.
        click(self, R.id.tv_smile_card_no_next_step);
        assertEquals(self.getString(R.string.bongloy_smile_card_not_enough_balance), ShadowToast.getTextOfLatestToast());
        ((EditText) self.findViewById(R.id.tv_smile_card_remittance_amount)).setText("25.50");
        click(self, R.id.tv_smile_card_no_next_step);
        confirmTransfer();
        // The account passed second to the navigation call gains 2550 cents.
        assertEquals(before + 2550, Math.round(Double.parseDouble(cards().get(0).getCurrBalAt()) * 100));
    }

    @Test
    public void rechargeOwnCardCreatesTopupOrder() {
        bindCard();
        click(home(), R.id.tv_recharge);
        Activity recharge = next(SmileCardRechargeActivity.class);
        // Waits for the holder's name from the server, so the card has loaded before any amount is
        // typed.
        assertTrue(AppRun.waitFor(() -> text(recharge, R.id.term_error_hint).contains("SOK DARA"), 10000));
        ((EditText) recharge.findViewById(R.id.tv_smile_card_remittance_amount)).setText("5");
        click(recharge, R.id.tv_smile_card_no_next_step);
        // An amount of 5 does not move on; instead the field is rewritten to 10.
        assertEquals("10", ((EditText) recharge.findViewById(R.id.tv_smile_card_remittance_amount)).getText().toString());
        ((EditText) recharge.findViewById(R.id.tv_smile_card_remittance_amount)).setText("50");
        click(recharge, R.id.tv_smile_card_no_next_step);
        // A valid amount opens the card cashier. Its intent carries the default account 800100001
        // and a newly created order id.
        Activity pay = next(RechargePayActivity.class);
        assertEquals("800100001", pay.getIntent().getStringExtra("card_account"));
        assertNotNull(pay.getIntent().getStringExtra("bongloyOrderId"));
    }

    @Test
    public void topupByCardNumberThenPayFromWallet() {
        bindCard();
        long before = Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100);
        // The login token keys the server's wallet records. Setting a 300.00 balance and the
        // payment password 135790 lets walletPays cover the order.
        String token = PreferencesHelper.find("token", "");
        AppRun.server.setBalance(token, "300.00");
        AppRun.server.setPayPassword(token, "135790");
        home();
        NavigationHelper.getInstance().startBongloyRechargeCardV2();
        Activity topup = next(RechargeCardActivityV2.class);
        ((EditText) topup.findViewById(R.id.user_card_no)).setText("12345");
        ((EditText) topup.findViewById(R.id.topup_amount)).setText("20");
        // A five-digit card number is refused with the card-number tip as a toast, and no dialog
        // opens.
        click(topup, R.id.confirm);
        assertEquals(topup.getString(R.string.bongloy_recharge_card_no_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) topup.findViewById(R.id.user_card_no)).setText("6250 9400 0000 5678");
        click(topup, R.id.confirm);
        // A valid number opens a confirm dialog that names the card's owner; its ok view starts
        // the cashier.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null, 10000));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_name_content)).getText().toString().contains("SOK DARA"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        RechargePayActivity pay = next(RechargePayActivity.class);
        String orderId = pay.getIntent().getStringExtra("bongloyOrderId");
        // The cashier shows the order's 20.00 with a dollar sign before the wallet pays.
        assertTrue(AppRun.waitFor(() -> text(pay, R.id.payment_payamount).equals("$20.00"), 10000));
        Activity done = walletPays(pay);
        // The success screen carries the same order id as the cashier, and the target account
        // gains 2000 cents.
        assertEquals(orderId, done.getIntent().getStringExtra("bongloyOrderId"));
        assertEquals(before + 2000, Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100));
    }

    @Test
    public void rechargeTakesATypedCardNumber() {
        // Opened directly, with no extras.
        Activity recharge = open(RechargeActivity.class, null);
        ((EditText) recharge.findViewById(R.id.user_card_no)).setText("12345");
        // Typing any number reveals tv_user_card; tapping it checks the number and toasts the tip
        // for a five-digit one.
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_user_card).getVisibility());
        click(recharge, R.id.tv_user_card);
        assertEquals(recharge.getString(R.string.bongloy_recharge_card_no_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topupAmountTakesALeadingDecimalPoint() {
        bindCard();
        home();
        NavigationHelper.getInstance().startBongloyRechargeCardV2();
        EditText amount = next(RechargeCardActivityV2.class).findViewById(R.id.topup_amount);
        // 50 cents is typed as ".5": a lone "0" is cleared as it is typed
        amount.setText(".");
        // append adds the digit after the dot already in the field, so the check sees the text
        // built in two edits, "." and then ".5".
        amount.append("5");
        assertEquals(".5", amount.getText().toString());
    }

    /** A top-up order for the card account, placed through the app's own request; returns its id. */
    static String topupOrder(String account, String amount) {
        final List<BongloyOrderBean> got = new ArrayList<>();
        // Places the order under a fixed holder name; the account and amount strings are passed as
        // given.
        RequestUtils.bongloyOrderAddTopup("SOK DARA", account, amount, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean order, String msg) {
                got.add(order);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        // Returns only the id of the first answered order.
        return got.get(0).getId();
    }

    @Test
    public void templateCreatedFromTemplateList() {
        bindCard();
        home();
        NavigationHelper.getInstance().startSmileCardTemplateManagementActivity();
        Activity templates = next(SmileCardTemplateManagementActivity.class);
        // The add link on the template list opens the create form.
        click(templates, R.id.add_new_accoun_tv);
        Activity create = next(SmileCardCreateTemplateActivity.class);
        ((EditText) create.findViewById(R.id.tv_card_no)).setText("800200001");
        ((EditText) create.findViewById(R.id.tv_smile_card_remittance_account)).setText("Vanna");
        click(create, R.id.tv_smile_card_no_next_step);
        // Saving finishes the create form and toasts the saved-template message.
        assertTrue(AppRun.waitFor(create::isFinishing, 10000));
        assertEquals(create.getString(R.string.bongloy_template_save_success_hint), ShadowToast.getTextOfLatestToast());
        // Reads the templates back through the app's request and looks for one with the typed name
        // and card id.
        final List<List<TemplateBean>> got = new ArrayList<>();
        RequestUtils.bongloySmileCardQueryTemplateList(new HttpCallBack<List<TemplateBean>>() {
            @Override
            public void success(List<TemplateBean> list, String msg) {
                got.add(list);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        assertTrue(got.get(0).stream().anyMatch(t -> "Vanna".equals(t.getName()) && "800200001".equals(t.getCardId())));
    }

    @Test
    public void bongloyOrderListOpensDetail() {
        bindCard();
        // The order is placed before the list opens, so the list's first load includes it.
        String orderId = topupOrder("800100002", "15");
        home();
        NavigationHelper.getInstance().startBongloyOrderList();
        Activity orders = next(BongloyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Row 0 must be the order just placed, as the id check on the detail below asserts.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() > 0, 10000));
        list.getChildAt(0).performClick();
        Activity detail = next(BongloyOrderDetailActivity.class);
        assertEquals(orderId, detail.getIntent().getStringExtra("bongloyOrderId"));
    }

    @Test
    public void openCardOrderWithoutCardsOpensDetail() {
        bindCard();
        // Apply for a card opens an open-card order; the user leaves it before choosing a card
        click(home(), R.id.tv_application_card);
        // Opening Apply for a card creates the order at once, and the screen's intent carries its
        // id.
        String orderId = next(ApplyOpenCardActivityV2.class).getIntent().getStringExtra("bongloyOrderId");
        // Navigates away while the open-card screen is still showing; the order list still lists
        // the order.
        NavigationHelper.getInstance().startBongloyOrderList();
        Activity orders = next(BongloyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() > 0, 10000));
        list.getChildAt(0).performClick();
        Activity detail = next(BongloyOrderDetailActivity.class);
        assertEquals(orderId, detail.getIntent().getStringExtra("bongloyOrderId"));
        // the detail shows the open-card part instead of the top-up part
        assertTrue(AppRun.waitFor(() -> detail.findViewById(R.id.ll_topup).getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_open).getVisibility());
    }

    @Test
    public void wingSdkPaysTopupOrder() {
        bindCard();
        // Gives the server a payment SDK account with the number, PIN and balance that are typed
        // into the SDK screen below.
        AppRun.server.setWingAccount("00012345", "1234", "500.00");
        long before = Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100);
        String orderId = topupOrder("800100002", "30");
        // Builds the cashier for account 800100002 with the order just placed.
        RechargePayActivity cashier = cashier(orderId);
        // Calls the cashier's SDK entry directly with the server's payment answer, so the channel
        // list is skipped.
        cashier.Wing(payment(orderId, "30.00", "WING"));
        // The SDK screen was started for a result. Its intent is taken from the cashier's record
        // and built as a separate activity, whose lifecycle the test drives through the
        // controller.
        Intent wingIntent = shadowOf(cashier).getNextStartedActivityForResult().intent;
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, wingIntent).setup();
        PaymentActivity wing = controller.get();
        // The SDK screen shows its views step by step, so each one is waited for before it is
        // typed into or tapped.
        assertTrue(AppRun.waitFor(() -> wing.findViewById(R.id.etWingAccount) != null, 10000));
        ((EditText) wing.findViewById(R.id.etWingAccount)).setText("00012345");
        wing.findViewById(R.id.btnWingNext).performClick();
        assertTrue(AppRun.waitFor(() -> wing.findViewById(R.id.etWingPin) != null, 10000));
        ((EditText) wing.findViewById(R.id.etWingPin)).setText("1234");
        wing.findViewById(R.id.btnWingPayNow).performClick();
        // The success view can take longer to appear, so this wait allows 15 seconds.
        assertTrue(AppRun.waitFor(() -> wing.findViewById(R.id.btnSuccessDone) != null, 15000));
        // the user switches away and back: the paid order's success screen is still there
        controller.pause().stop().restart().start().resume();
        // Lets the work queued by the lifecycle calls run before the done button is tapped.
        AppRun.settled();
        wing.findViewById(R.id.btnSuccessDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(wing).getResultCode());
        // Hands the SDK's OK result to the cashier with the intent that started it; the top-up is
        // checked only after that.
        shadowOf(cashier).receiveResult(wingIntent, shadowOf(wing).getResultCode(), shadowOf(wing).getResultIntent());
        // 3000 cents is the 30.00 order.
        assertEquals(before + 3000, Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100));
    }

    @Test
    public void mpgsPageClosesWhenPaid() {
        bindCard();
        home();
        String url = AppRun.server.address() + "/pay/mpgs/10001";
        NavigationHelper.getInstance().startMPGSPayWebView(url);
        Activity mpgs = next(MPGSWebViewActivity.class);
        WebView web = mpgs.findViewById(R.id.webview);
        // The web screen loads the URL it was given, unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Simulates the page moving to its ok URL. The screen is already finishing when the
        // override returns, so no wait is needed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppRun.server.address() + "/pay/ok?order=10001");
        assertTrue(mpgs.isFinishing());
    }

    @Test
    public void applyCardUserInfoWithSmsCode() throws Exception {
        AppRun.login("+855", "012300003", "pass1234");
        Activity intro = smileCardFromMine();
        ViewGroup items = introItems(intro);
        // applying reads the introduction's notice (its own request, not shown): its answer is applied first
        assertTrue(AppRun.waitFor(() -> Boolean.FALSE.equals(state(state(intro, "errorMessage"), "isError")), 10000));
        // Item 1's apply button starts the application.
        items.getChildAt(1).findViewById(R.id.tv_apply).performClick();
        Activity info = next(ApplyUserInfoActivityV3.class);
        RecyclerView kyc = info.findViewById(R.id.rv_kyc);
        // The adapter holds seven form rows. Only laid-out rows have view holders, so the child
        // count must be above zero before row 0 is used.
        assertTrue(AppRun.waitFor(() -> kyc.getAdapter() != null && kyc.getAdapter().getItemCount() == 7 && kyc.getChildCount() > 0, 10000));
        ((EditText) kyc.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ed_content)).setText("SOK DARA");
        // With only the name filled in, confirming toasts the label of the next empty field and
        // stays on the form.
        click(info, R.id.bt_confirm);
        assertEquals("ID number", ShadowToast.getTextOfLatestToast());
        // Row 1 may be off screen, so the list scrolls to it and waits for its view holder.
        kyc.scrollToPosition(1);
        assertTrue(AppRun.waitFor(() -> kyc.findViewHolderForAdapterPosition(1) != null, 10000));
        ((EditText) kyc.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_content)).setText("N0123456");
        ((EditText) info.findViewById(R.id.user_phone)).setText("012300003");
        click(info, R.id.txt_sms);
        // The code button asks the server to send a code to the typed phone; the wait polls the
        // server's record until one exists.
        assertTrue(AppRun.waitFor(() -> AppRun.server.lastSmsCode("012300003") != null, 10000));
        ((EditText) info.findViewById(R.id.sms_code)).setText(AppRun.server.lastSmsCode("012300003"));
        click(info, R.id.bt_confirm);
        Activity upload = next(ApplyUploadActivityV2.class);
        ViewGroup pictures = upload.findViewById(R.id.parentLayout);
        // Waits for three picture rows and for the screen's applicant record before any pick.
        assertTrue(AppRun.waitFor(() -> pictures.getChildCount() == 3 && state(upload, "userInfoBean") != null, 10000));
        // With only row 0 picked, confirming toasts the portrait hint. Row 2 is then picked and
        // confirming moves on, while row 1 stays empty throughout.
        pick(upload, pictures.getChildAt(0));
        click(upload, R.id.tv_express_confirm);
        assertEquals(upload.getString(R.string.bongloy_upload_portrait_hint), ShadowToast.getTextOfLatestToast());
        pick(upload, pictures.getChildAt(2));
        click(upload, R.id.tv_express_confirm);
        Activity sign = next(ApplySignActivity.class);
        // the signature is sent with the applicant's record, which the screen asks for as it opens
        assertTrue(AppRun.waitFor(() -> state(sign, "userInfoBean") != null, 10000));
        click(sign, R.id.confirm);
        // Confirming with an empty signature pad toasts a refusal and stays on the screen.
        assertEquals("\u8bf7\u7b7e\u540d", ShadowToast.getTextOfLatestToast());
        View pad = sign.findViewById(R.id.ll_sign_panel);
        // One stroke of down, move and up events at (20,20), (120,80) and (200,150). obtain takes
        // downTime, eventTime, action, x, y and metaState.
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 20, 20}, {MotionEvent.ACTION_MOVE, 120, 80}, {MotionEvent.ACTION_UP, 200, 150}};
        for (int[] e : stroke) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], e[2], 0));
        }
        click(sign, R.id.confirm);
        Activity open = next(ApplyOpenCardActivityV2.class);
        String orderId = open.getIntent().getStringExtra("bongloyOrderId");
        // The open-card screen loads its card choices under the order id it was given, and the
        // server records the order with product type OPEN.
        assertTrue(AppRun.waitFor(() -> "Choose your card".equals(text(open, R.id.tv_card_title)), 10000));
        assertEquals("OPEN", order(orderId).getProductType());
    }

    @Test
    public void applyCardUserInfoNameTakesALongNameAfterTheFormIsScrolled() {
        AppRun.login("+855", "012300023", "pass1234");
        Activity intro = smileCardFromMine();
        ViewGroup items = introItems(intro);
        assertTrue(AppRun.waitFor(() -> Boolean.FALSE.equals(state(state(intro, "errorMessage"), "isError")), 10000));
        items.getChildAt(1).findViewById(R.id.tv_apply).performClick();
        RecyclerView kyc = next(ApplyUserInfoActivityV3.class).findViewById(R.id.rv_kyc);
        // Waits for the adapter's seven rows before the user scrolls.
        assertTrue(AppRun.waitFor(() -> kyc.getAdapter() != null && kyc.getAdapter().getItemCount() == 7 && kyc.getChildCount() > 0, 10000));
        // the user looks the form over, down to its visa number and back, before filling it in
        WalletJobsTest.swipeToEnd(kyc, 1);
        WalletJobsTest.swipeToEnd(kyc, -1);
        // findViewByPosition takes whichever view is laid out for position 0 after the two swipes.
        EditText name = kyc.getLayoutManager().findViewByPosition(0).findViewById(R.id.ed_content);
        name.setText("SOK DARA CHAN"); // longer than a visa number's 9 characters
        assertEquals("SOK DARA CHAN", name.getText().toString());
    }

    @Test
    public void applyUploadSendsHandHeldPassport() throws Exception {
        AppRun.login("+855", "012300013", "pass1234");
        // the details step's record (phone and SMS code), which the pictures step opens with
        RequestUtils.verify("855", "012300013", new HttpCallBack<SMS>() {
            @Override
            public void success(SMS sms, String msg) {
            }
        });
        // Polls until the server has recorded a code for the phone, so the record below can carry
        // it.
        assertTrue(AppRun.waitFor(() -> AppRun.server.lastSmsCode("012300013") != null, 10000));
        // The record holds the details that the form step would have sent: name, passport id,
        // phone, country code and SMS code.
        UserInfoBean details = new UserInfoBean();
        details.setName("SOK DARA");
        details.setPassportId("N0123456");
        details.setPhone("012300013");
        details.setCountry("855");
        details.setVerifycode(AppRun.server.lastSmsCode("012300013"));
        final List<UserInfoBean> got = new ArrayList<>();
        // Saves the record through the app's request; the answer carries the id that the upload
        // screen opens with.
        RequestUtils.bongloyAddInfo(details, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean info, String msg) {
                got.add(info);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        String id = got.get(0).getId();
        // The first-version upload screen gets the record id as the bongloyId extra.
        Activity upload = open(ApplyUploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyUploadActivity.class).putExtra("bongloyId", id));
        assertTrue(AppRun.waitFor(() -> state(upload, "userInfoBean") != null, 10000));
        // Picks a picture for each of the four slots in this order, the hand-held passport among
        // them.
        for (int slot : new int[]{R.id.ll_passport, R.id.ll_visa, R.id.ll_hand_passport, R.id.ll_portrait}) {
            pick(upload, upload.findViewById(slot));
        }
        click(upload, R.id.bt_confirm);
        next(ApplySignActivity.class);
        // got is reused, so the record read back after upload lands at index 1.
        RequestUtils.bongloyQueryInfoById(id, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean info, String msg) {
                got.add(info);
            }
        });
        assertTrue(AppRun.waitFor(() -> got.size() == 2, 10000));
        // The saved record now has a picture id for the hand-held passport.
        assertNotNull(got.get(1).getPapPictureId());
    }

    /** Pays the card cashier's order from the wallet (payment password 135790 on the keypad); returns the success screen. */
    static Activity walletPays(NormalPayActivity pay) {
        cashierShown(pay);
        // Tapping the wallet box applies the wallet to the order, and the amount shown as still to
        // pay drops to $0.00.
        click(pay, R.id.payment_cash_select);
        assertTrue(AppRun.waitFor(() -> text(pay, R.id.payment_payamount).equals("$0.00"), 10000));
        click(pay, R.id.payment_immediately);
        // The pay button opens the password keypad as a separate screen.
        Activity keypad = AppRun.next(5000);
        GridView grid = keypad.findViewById(R.id.keyboard).findViewById(R.id.gv_pass);
        for (char c : "135790".toCharArray()) {
            // Maps each digit to a keypad position: digits 1 to 9 sit at 0 to 8 and 0 sits at 10.
            // For example, '3' gives '3' - '1' = 2. Each key's view is made by the adapter and
            // clicked.
            grid.getAdapter().getView(c == '0' ? 10 : c - '1', null, grid).findViewById(R.id.btNumber).performClick();
        }
        // Hands the keypad's result to the cashier, using the keypad's own intent as the request
        // intent.
        shadowOf(pay).receiveResult(keypad.getIntent(), shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        return next(BongloySuccessActivity.class);
    }

    /** Agrees on the transfer's confirm screen, gives the app password and waits for the success screen. */
    static void confirmTransfer() {
        Activity confirm = next(SmileCardTransferConfirmActivity.class);
        ((CheckBox) confirm.findViewById(R.id.login_pricary_select)).setChecked(true);
        // The agreement box is checked before confirming, and the confirm tap opens the password
        // screen.
        click(confirm, R.id.rl_confirm);
        Activity pw = next(SmileCardTransferPasswordVerification.class);
        ((EditText) pw.findViewById(R.id.ed_app_password)).setText(PASSWORD);
        // The right password leads to the success screen, which is asserted only by its type.
        next(SmileCardTransferSuccessActivity.class);
    }

    /** A screen's field that its tap handler reads, set from an answer of the screen's own that it does not show. */
    static Object state(Object screen, String name) {
        // Reads the field by name through AppRun.field, using the screen's runtime class.
        return AppRun.field(screen.getClass(), screen, name);
    }

    /** Picks a picture from the gallery for one row of the upload screen (or one slot of the first upload screen) and waits for it to be uploaded. */
    static void pick(Activity upload, View row) throws Exception {
        // Grants the media permissions so the gallery opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // the gallery ignores an opening within 600 ms of the last (device uptime, which each test starts anew): a user's pause
        long last = (Long) AppRun.field(com.luck.picture.lib.utils.DoubleUtils.class, null, "lastClickTime");
        // Idles the main looper for at least one second, longer if the last opening was recent.
        // For example, last = 5000 and now = 5300 give 5000 + 1000 - 5300 = 700, so max(1000, 700)
        // = 1000 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(1000, last + 1000 - android.os.SystemClock.elapsedRealtime())));
        // Taps the row's image view when it has one; otherwise it taps the slot view itself, as on
        // the first-version screen.
        AppRun.tap(row.findViewById(R.id.img_photo) != null ? row.findViewById(R.id.img_photo) : row);
        // Clicks the photo option in the chooser dialog. clickText returns false when no text
        // matches, which fails the assert.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), upload.getString(R.string.mine_photo)));
        // An 8x8 PNG written to a temp file becomes the picked picture; the temp file is only
        // closed here, not deleted.
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getAbsolutePath());
        // a picture this small is handed back uncompressed: its compressed path is the file itself
        picked.setCompressPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(picked);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] gallery = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // Waits for the gallery started with request code 188 and keeps its record for the result
        // below.
        assertTrue(AppRun.waitFor(() -> (gallery[0] = shadowOf(upload).getNextStartedActivityForResult()) != null && gallery[0].requestCode == 188, 5000));
        // the gallery, started for this result, is left behind by the user
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Delivers the picked media under the extra_result_media key with RESULT_OK.
        shadowOf(upload).receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", media));
        // The upload is done when the row's plus view is hidden, or the slot itself on the
        // first-version screen.
        assertTrue(AppRun.waitFor(() -> (row.findViewById(R.id.ll_plus) != null ? row.findViewById(R.id.ll_plus) : row).getVisibility() == View.GONE, 10000));
    }

    /**
     * A depth-first search for a TextView whose text equals the label, which it then clicks. It
     * returns performClick's result, so a match without a click listener reports false and the
     * search goes on to the next view.
     */
    static boolean clickText(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** The order as the server now holds it, read through the app's own request. */
    static BongloyOrderBean order(String orderId) {
        final List<BongloyOrderBean> got = new ArrayList<>();
        RequestUtils.bongloyOrderQueryById(false, orderId, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean order, String msg) {
                got.add(order);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        // Returns the first answer's order.
        return got.get(0);
    }

    /** The card cashier for a top-up order of account 800100002. */
    static RechargePayActivity cashier(String orderId) {
        // Both extras are set as the cashier expects them; the account is fixed at 800100002,
        // matching the top-up orders placed in the tests.
        return open(RechargePayActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargePayActivity.class)
                .putExtra("bongloyOrderId", orderId).putExtra("card_account", "800100002"));
    }

    /** The card cashier's payment of the whole order on one channel, as the server answers it. */
    static PayTotal payment(String orderId, String amount, String channel) {
        final List<MixPay> got = new ArrayList<>();
        // The amount is passed in both of its slots, with the false flag and an empty string in
        // the others, as the request takes them.
        RequestUtils.bongloyPay(orderId, false, "", amount, amount, channel, new HttpCallBack<MixPay>() {
            @Override
            public void success(MixPay pay, String msg) {
                got.add(pay);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        // Returns the inner payment data of the first answer.
        return got.get(0).getData();
    }

    @Test
    public void norrarenSdkFallsBackToH5WithoutApp() {
        bindCard();
        String orderId = topupOrder("800100002", "40");
        RechargePayActivity cashier = cashier(orderId);
        // Calls the cashier's handler for this channel directly with the server's answer.
        cashier.norraren(payment(orderId, "40.00", "HUIONEPAY"));
        // On a device without the provider's app, the cashier opens the H5 screen instead.
        Activity h5 = next(NorrarenPayActivity.class);
        // The H5 URL is the server's pay path followed by the order id, and the parameters include
        // an app_id entry.
        assertEquals(AppRun.server.address() + "/pay/" + orderId, h5.getIntent().getStringExtra("url"));
        assertTrue(h5.getIntent().getStringExtra("params").contains("app_id="));
    }

    @Test
    public void abaPageStaysWhenBankAppIsMissing() {
        bindCard();
        String orderId = topupOrder("800100002", "25");
        RechargePayActivity cashier = cashier(orderId);
        cashier.payWay(payment(orderId, "25.00", "PAYWAY"));
        // The payment page is loaded as data with a base URL, so its HTML is read from the web
        // view's shadow.
        WebView web = next(BongloyABAPayActivity.class).findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // the page's link to the ABA app, on a phone without it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Calls the override with the bank app's scheme link, carrying the order id as tran_id.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "abamobilebank://ababank.com?tran_id=" + orderId);
        // The page data is unchanged after the link, so the screen neither left nor loaded a new
        // page.
        assertEquals(page, shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void scanPayShowsScannedCodeAndChecksLimit() throws Exception {
        // Logs in as the payee first to read its user id and token; bindCard then logs in as the
        // holder.
        AppRun.login("+855", "012300001", "pass1234");
        String payee = PreferencesHelper.find("userid", ""), payeeToken = PreferencesHelper.find("token", "");
        bindCard();
        SmileCardManagerHomeActivity home = home();
        // The scanned text is W, the payee's id, a bar and an amount. 600 is above the limit.
        Activity pay = scan(home, "W" + payee + "|600");
        assertEquals("USD", text(pay, R.id.tv_currency));
        // the limit is the screen's own request, not shown until an amount exceeds it
        assertTrue(AppRun.waitFor(() -> !"-1".equals(state(pay, "max")), 10000));
        // The scanned amount is shown with two decimals.
        assertEquals("600.00", text(pay, R.id.ed_alpha));
        // Paying 600 toasts the limit refusal and rewrites the field to 500.
        click(pay, R.id.tv_smile_card_no_next_step);
        assertEquals("扫码付款限额不超过【500】美金", ShadowToast.getTextOfLatestToast());
        assertEquals("500", text(pay, R.id.ed_alpha));
        // scanned again, a code for 2.30 (not exact in binary), paid from the second account
        long before = Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100);
        // The payee's wallet balance before the payment, read as a double from the server.
        double had = walletBalance(payeeToken);
        // Pays 2.30 from the popup's row 1: the second account loses 230 cents, and the payee's
        // wallet rises by 2.3, compared with a 0.001 tolerance.
        Activity done = payFrom(scan(home, "W" + payee + "|2.30"), 1);
        assertEquals("2.30", text(done, R.id.tv_amount));
        assertTrue(text(done, R.id.tv_collection_account_content).endsWith("W" + payee));
        assertEquals(before - 230, Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100));
        assertEquals(had + 2.3, walletBalance(payeeToken), 0.001);
        // a UnionPay receiving code of the first account for 4.10, paid from the second
        long first = Math.round(Double.parseDouble(cards().get(0).getCurrBalAt()) * 100);
        // A code starting with UP carries an account and an amount. The first account gains 410
        // cents, while the second has now lost 230 + 410 = 640 cents in total.
        Activity union = payFrom(scan(home, "UP800100001-4.10"), 1);
        assertTrue(text(union, R.id.tv_collection_account_content).endsWith("800100001"));
        assertEquals(first + 410, Math.round(Double.parseDouble(cards().get(0).getCurrBalAt()) * 100));
        assertEquals(before - 640, Math.round(Double.parseDouble(cards().get(1).getCurrBalAt()) * 100));
    }

    /** Taps Scan to pay on the card home and shows the code to the scanner's camera; returns the pay screen that the scanned text opens. */
    static Activity scan(SmileCardManagerHomeActivity home, String code) throws Exception {
        // The camera permission lets the scanner open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(home, R.id.tv_scan_pay);
        BongloyCaptureActivity scanner = next(BongloyCaptureActivity.class);
        // a preview frame whose luminance plane holds the code, as the camera hands it to the screen
        android.hardware.Camera camera = android.hardware.Camera.open();
        // Uses the preview size that the shadow camera reports.
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square of size.height on each side, so it fits into the left part of a
        // frame that is wider than it is tall.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV 4:2:0 frame: width times height luminance bytes plus half as many chroma bytes.
        // For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules are written as 0 and everything else as (byte) 255; columns beyond
                // the square are left light. The chroma bytes stay 0.
                frame[y * size.width + x] = x < size.height && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the scanner as the camera's preview callback would, with the camera
        // itself.
        scanner.onPreviewFrame(frame, camera);
        camera.release();
        // The scanned text opens the scan-pay screen, which is returned for the caller to check
        // and pay.
        return next(SmileCardScanPayActivity.class);
    }

    /** Chooses the paying account (this row of the account popup), pays with the app password and returns the success screen. */
    static Activity payFrom(Activity pay, int account) {
        // Opens the account popup and taps the given row.
        click(pay, R.id.tv_pay_account);
        popupRow(account);
        click(pay, R.id.tv_smile_card_no_next_step);
        Activity pw = next(SmileCardTransferPasswordVerification.class);
        ((EditText) pw.findViewById(R.id.ed_app_password)).setText(PASSWORD);
        return next(SmileCardTransferSuccessActivity.class);
    }

    /** Taps this row of the card account popup that the screen opened, as its adapter shows it. */
    static void popupRow(int row) {
        // Takes the latest popup window that Robolectric recorded, and its card list.
        RecyclerView accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_card_list);
        // Creates and binds a fresh holder for the row through the adapter, so the row can be
        // clicked even if the popup's list has no laid-out children. The click runs the row's
        // listener as set by the adapter.
        RecyclerView.ViewHolder holder = accounts.getAdapter().createViewHolder(accounts, accounts.getAdapter().getItemViewType(row));
        accounts.getAdapter().bindViewHolder(holder, row);
        holder.itemView.performClick();
    }

    /** The wallet balance that the server keeps for the account holding this token. */
    static double walletBalance(String token) throws Exception {
        // Reads the server's account endpoint over HTTP, with the token as a query parameter, and
        // takes data.balance from the JSON answer.
        try (java.io.InputStream in = new java.net.URL(AppRun.server.address() + "/wallet/queryacount?token=" + token).openStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("balance").getAsDouble();
        }
    }

    /** A bound card's holder opens Set card limit from card management; returns it once it shows the limits. */
    private static Activity openCardLimits() {
        // Binds the default card and opens card management from the home.
        bindCard();
        click(home(), R.id.tv_card_manager);
        SmileCardCardManagementActivity manage = next(SmileCardCardManagementActivity.class);
        // Waits for the masked card number, so the management screen has loaded before the limit
        // button is tapped.
        assertTrue(AppRun.waitFor(() -> text(manage, R.id.tv_card_no).contains("800****0001"), 10000));
        click(manage, R.id.tv_set_card_limit);
        Activity limits = next(SmileCardSetQuotaActivity.class);
        EditText daily = limits.findViewById(R.id.ed_consumption_amount);
        // Waits until the daily limit field holds the saved value and the maximum indicator is
        // filled in.
        assertTrue(AppRun.waitFor(() -> daily.getText().length() > 0 && !text(limits, R.id.tv_consumption_indicator_max).isEmpty(), 10000));
        return limits;
    }

    @Test
    public void cardLimitsAreSavedAfterPassword() {
        Activity limits = openCardLimits();
        EditText daily = limits.findViewById(R.id.ed_consumption_amount);
        // An empty daily limit shows the hint on the screen instead of opening the password
        // screen.
        daily.setText("");
        click(limits, R.id.tv_smile_card_no_next_step);
        assertEquals("请输入消费限额", text(limits, R.id.tv_consumption_amount_hint));
        daily.setText("750");
        // the save button takes one tap in three seconds (its NoDoubleClickListener): AppRun.tap waits for that
        click(limits, R.id.tv_smile_card_no_next_step);
        // A valid 750 opens the transfer password screen; the right password saves the limits and
        // finishes it.
        Activity pw = next(SmileCardTransferPasswordVerification.class);
        ((EditText) pw.findViewById(R.id.ed_app_password)).setText(PASSWORD);
        assertTrue(AppRun.waitFor(pw::isFinishing, 10000));
        assertEquals(pw.getString(R.string.bongloy_save_success), ShadowToast.getTextOfLatestToast());
        final List<CardLimitBean> got = new ArrayList<>();
        // Reads the limits back by the first account's external card id.
        RequestUtils.bongloySmileCardQueryCardLimit(cards().get(0).getExtCardId(), new HttpCallBack<CardLimitBean>() {
            @Override
            public void success(CardLimitBean limit, String msg) {
                got.add(limit);
            }
        });
        assertTrue(AppRun.waitFor(() -> !got.isEmpty(), 10000));
        // The user's daily maximum is saved as 750, while the system's daily maximum stays at
        // 5000.
        assertEquals("750", got.get(0).getConsumeDayMax());
        assertEquals("5000", got.get(0).getSysConsumeDayMax());
    }

    @Test
    public void cardLimitWithCentsIsRefused() {
        Activity limits = openCardLimits();
        EditText daily = limits.findViewById(R.id.ed_consumption_amount);
        // the field takes two decimals; the limits are set in whole dollars
        daily.setText("750.50");
        // Confirming with cents shows the limit error hint on the screen instead of opening the
        // password screen.
        click(limits, R.id.tv_smile_card_no_next_step);
        assertEquals("消费限额设置有误", text(limits, R.id.tv_consumption_amount_hint));
    }

    /** A bound card's holder with 300.00 in the wallet taps Apply for a card on the card home; returns the open-card order screen. */
    private static Activity openCardOrder() {
        bindCard();
        // Sets the wallet balance and payment password under the holder's token, so walletPays can
        // cover the order.
        String token = PreferencesHelper.find("token", "");
        AppRun.server.setBalance(token, "300.00");
        AppRun.server.setPayPassword(token, "135790");
        // Apply for a card on the home creates the open-card order and opens its screen.
        click(home(), R.id.tv_application_card);
        return next(ApplyOpenCardActivityV2.class);
    }

    @Test
    public void applyOrderAsksForACardFirst() {
        Activity open = openCardOrder();
        String orderId = open.getIntent().getStringExtra("bongloyOrderId");
        // The server holds the new order with product type OPEN before any card is chosen.
        assertEquals("OPEN", order(orderId).getProductType());
        ViewGroup cards = open.findViewById(R.id.card_parent_Layout), delivery = open.findViewById(R.id.order_submit_deliver_select);
        // Waits for the title and for two card kinds to choose from.
        assertTrue(AppRun.waitFor(() -> "Choose your card".equals(text(open, R.id.tv_card_title)) && cards.getChildCount() == 2, 10000));
        // Confirming before choosing a card toasts a request to choose one.
        click(open, R.id.button_confirm_apply);
        assertEquals("Please choose a card", ShadowToast.getTextOfLatestToast());
        // the physical card, then its delivery: pick-up at the shop
        cards.getChildAt(0).performClick();
        // Choosing the first card brings the total to $10.00.
        assertTrue(AppRun.waitFor(() -> "$10.00".equals(text(open, R.id.tv_total)), 10000));
        // Confirming without a delivery toasts the select-delivery hint.
        click(open, R.id.button_confirm_apply);
        assertEquals(open.getString(R.string.bongloy_apply_please_select_delivery), ShadowToast.getTextOfLatestToast());
        // The delivery list has two options, and the first reads as pick-up at the shop.
        assertEquals(2, delivery.getChildCount());
        assertEquals("Pick up at the shop", ((TextView) delivery.getChildAt(0).findViewById(R.id.tv_delivery_content)).getText().toString());
        delivery.getChildAt(0).performClick();
        // Choosing pick-up changes the location title to the get-location text.
        assertTrue(AppRun.waitFor(() -> open.getString(R.string.bongloy_order_deliver_get_location).equals(text(open, R.id.order_submit_location_title)), 10000));
        click(open, R.id.button_confirm_apply);
        ApplyPayActivity pay = next(ApplyPayActivity.class);
        // The cashier shows the order's 10.00 before the wallet pays.
        assertTrue(AppRun.waitFor(() -> text(pay, R.id.payment_payamount).equals("$10.00"), 10000));
        Activity done = walletPays(pay);
        assertEquals(orderId, done.getIntent().getStringExtra("bongloyOrderId"));
        WebView page = done.findViewById(R.id.order_endpage_web);
        assertTrue(AppRun.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 10000));
        // The end page's HTML, loaded as data, names the order, card, delivery and the amount paid
        // by wallet.
        assertEquals("<p>Order " + orderId + ": UnionPay physical card x 1, Pick up at the shop</p><p>10.00 USD paid by WALLET</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
        // On the server, the paid order has status WA, ship type SHOP and amount 10.00.
        BongloyOrderBean paid = order(orderId);
        assertEquals("WA", paid.getStatus());
        assertEquals("SHOP", paid.getShipType());
        assertEquals("10.00", paid.getAmount());
    }

    @Test
    public void virtualCardOrderDropsAnEarlierDelivery() {
        Activity open = openCardOrder();
        String orderId = open.getIntent().getStringExtra("bongloyOrderId");
        ViewGroup cards = open.findViewById(R.id.card_parent_Layout), delivery = open.findViewById(R.id.order_submit_deliver_select);
        // Waits for both card kinds to be shown.
        assertTrue(AppRun.waitFor(() -> cards.getChildCount() == 2, 10000));
        // the physical card picked up at the shop, then the virtual card only
        cards.getChildAt(0).performClick();
        assertTrue(AppRun.waitFor(() -> "$10.00".equals(text(open, R.id.tv_total)), 10000));
        delivery.getChildAt(0).performClick();
        assertTrue(AppRun.waitFor(() -> open.getString(R.string.bongloy_order_deliver_get_location).equals(text(open, R.id.order_submit_location_title)), 10000));
        // Switching to the second card lowers the total to $5.00.
        cards.getChildAt(1).performClick();
        assertTrue(AppRun.waitFor(() -> "$5.00".equals(text(open, R.id.tv_total)), 10000));
        // Confirms with no further delivery choice, and the cashier opens for $5.00.
        click(open, R.id.button_confirm_apply);
        ApplyPayActivity pay = next(ApplyPayActivity.class);
        assertTrue(AppRun.waitFor(() -> text(pay, R.id.payment_payamount).equals("$5.00"), 10000));
        WebView page = walletPays(pay).findViewById(R.id.order_endpage_web);
        assertTrue(AppRun.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 10000));
        assertEquals("<p>Order " + orderId + ": UnionPay virtual card x 1, no delivery</p><p>5.00 USD paid by WALLET</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The server's order has no ship type, so the earlier pick-up choice was dropped.
        assertNull(order(orderId).getShipType());
    }

    @Test
    public void bindRefusesUnknownCardNumber() {
        Activity cardNo = binding("012345679");
        ((EditText) cardNo.findViewById(R.id.ed_card_no)).setText("6250 9400 0000 0000");
        click(cardNo, R.id.tv_next);
        Activity phone = next(SmileCardInputPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.user_phone_num)).setText("012345679");
        // An unknown number passes the first screen and is refused only after the phone step.
        click(phone, R.id.tv_smile_card_no_next_step);
        Activity again = next(SmileCardBindingCardNoActivity.class);
        // The refusal opens a new card number screen, which shows the server's message and the
        // number with its spaces removed.
        assertEquals("Card not found", text(again, R.id.tv_error_hint));
        assertEquals("6250940000000000", text(again, R.id.ed_card_no));
    }
}
