/*
 * Lets the user add a new delivery address or edit a stored one, then sends it to the server with
 * add, modify or remove requests. Edit mode is chosen when the "item" extra holds an AddressItem:
 * its values fill the form, a delete action appears in the title bar, and the flag icon is found
 * in a cached or fetched country list. Two pickers update shared state. The country picker,
 * reached through an activity-result launcher, sets the code text and flag; the area picker,
 * reached through request code NATIONALITY_CODE, sets the area name and countryCode. countryCode
 * selects the character filter on the address field, and submit validates the required fields
 * before choosing modify or add by whether glo_item is set.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_input_adr)
public class SmileCardInputAdrActivity extends BusinessBaseActivity {
    @ViewInject(R.id.tv_country)
    private TextView tvCountry;
    @ViewInject(R.id.address)
    private EditText mEdInternationalDistributionDetailAddress;
    @ViewInject(R.id.ed_addressee_name)
    private TextView tvAddresseeName;
    @ViewInject(R.id.icon_national_flag)
    private ImageView mCountry;
    @ViewInject(R.id.ed_international_distribution_num)
    private EditText mEdInternationalDistributionNum;
    @ViewInject(R.id.tv_area)
    private TextView tvArea;
    @ViewInject(R.id.adredit_default)
    private CheckBox cbDefault;
    @ViewInject(R.id.ed_wechat)
    private EditText edWechat;
    @ViewInject(R.id.ed_telegram)
    private EditText edTelegram;
    @ViewInject(R.id.ed_what_app)
    private EditText edWhatApp;
    @ViewInject(R.id.ed_postal_code)
    private EditText edPostalCode;
    /**
     * Country list used only to find the flag icon for the code shown in tvCountry. In edit mode
     * it is replaced by the cached or fetched list.
     */
    private CountryListBean mCountryResult = new CountryListBean();

    /**
     * Code sent with every add or modify request and tested against "+86" to pick the address
     * filter. It comes from the stored item or the area picker, not from the country picker, so it
     * can differ from tvCountry's text.
     */
    private String countryCode;
    /**
     * Non-null means edit mode; its id is what the modify and remove requests send.
     */
    private AddressItem glo_item;
    /**
     * Request code for the area picker, matched in onActivityResult to tell that result apart.
     */
    private static int NATIONALITY_CODE = 0xd3;

    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because a launcher must be registered before the activity is
        // started. The country picker result comes back here, not through onActivityResult.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent intent = result.getData();
                        int resultCode = result.getResultCode();
                        // A cancelled picker or a missing data intent leaves the current code and
                        // flag as they are.
                        if (intent != null && resultCode == Activity.RESULT_OK) {
                            CountryListBean.CountryAreaEntity countryAreaEntity = (CountryListBean.CountryAreaEntity) intent.getSerializableExtra("country_result");
                            // Only the code text and flag change here; countryCode and the address
                            // filter stay as they were.
                            tvCountry.setText(countryAreaEntity.getCode());
                            Glide.with((Activity) mActivity).load(countryAreaEntity.getIcon()).into(mCountry);
                        }
                    }
                });

        initMethod();
    }

    /**
     * Both calls give the postal code field the plain text class, so letters are accepted as well
     * as digits.
     */
    private void initMethod() {
        //输入框输入数字限制
        edPostalCode.setInputType(InputType.TYPE_CLASS_TEXT);
        edPostalCode.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void initData() {
        enableTitleDelegate();

        try {
            // The item is read inside a try so that a NullPointerException leaves glo_item null,
            // which makes the screen open in add mode.
            glo_item = getIntent().getParcelableExtra("item");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (glo_item != null) {
            getTitleDelegate().setRightText(R.string.bongloy_addads_delete);
            getTitleDelegate().setRightOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogView.showMsgStyle2(mContext.getString(R.string.bongloy_adredit_delete),
                            new CommonDialogView.DialogClickListener() {
                                @Override
                                public void doConfirm() {
                                    // Deletes by the stored id. On success RESULT_OK is set before
                                    // finishing so the caller can tell something changed; on
                                    // failure the server message is shown and the screen stays
                                    // open.
                                    RequestUtils.removeSmileCardAddress(glo_item.getId(), new HttpCallBack<String>() {
                                        @Override
                                        public void success(String content, String msg) {
                                            showToast(getString(R.string.bongloy_common_success));
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }

                                        @Override
                                        public boolean failure(int code, String msg) {
                                            showToast(msg);
                                            return super.failure(code, msg);
                                        }
                                    });
                                }

                                @Override
                                public void doCancel() {

                                }
                            }, getString(R.string.bongloy_cancle), getString(R.string.bongloy_confirm));
                }
            });

            tvAddresseeName.setText(glo_item.getName());
            mEdInternationalDistributionNum.setText(glo_item.getMobile());
            tvCountry.setText(glo_item.getCountryCode());
            // The stored address is set before setAddressInputValue installs filters, so it
            // appears as stored even if it holds characters the new filter would block.
            mEdInternationalDistributionDetailAddress.setText(glo_item.getAddress());
            tvArea.setText(glo_item.getCountryName());
            // tvCountry and countryCode both start from the same stored code here, so setIcon can
            // match it.
            countryCode = glo_item.getCountryCode();
            // isInit is true so the existing address is not checked against the pattern and
            // cleared.
            setAddressInputValue(true);
            edPostalCode.setText(glo_item.getZipCode());
            // Any value other than "Y", including null, leaves the box unchecked.
            if ("Y".equals(glo_item.getBongloyIsDefault())) {
                cbDefault.setChecked(true);
            } else {
                cbDefault.setChecked(false);
            }
            edWechat.setText(glo_item.getWechat());
            edTelegram.setText(glo_item.getTelegram());
            edWhatApp.setText(glo_item.getWhatsApp());

            // The country list is read from preferences first; the server is asked only when no
            // cached JSON is stored.
            String countryListJson = PreferencesHelper.find("country_internation_region_list_content", "");
            if (!TextUtils.isEmpty(countryListJson)) {
                mCountryResult = (CountryListBean) GsonUtil.parseGson(countryListJson, CountryListBean.class);
                // setIcon needs tvCountry to be filled already, which the edit branch does above.
                setIcon();
            } else {
                RequestUtils.getInternationRegionList(new HttpCallBack<CountryListBean>() {
                    @Override
                    public void success(CountryListBean content, String msg) {
                        mCountryResult = content;
                        setIcon();
                    }

                    @Override
                    public void failure(String code, String msg) {
                        showToast(msg);
                    }
                });
            }
        } else {
            // Add mode starts with this code, so the default filter below is the non-"+86" one.
            countryCode = "+855";

            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String regEx = "^[0-9A-Za-z_]+";
                    Pattern pat = Pattern.compile(regEx);
                    Matcher mat = pat.matcher(source.toString());
                    // Returning null keeps the inserted text and "" drops it. A single space, a
                    // single listed symbol, or a chunk made only of letters, digits and
                    // underscores is kept. Typing "a" is kept; typing "@" is dropped; pasting "a
                    // b" is dropped whole because the chunk contains a space.
                    if (" ".equals(source.toString()) || canInputSymbols(source.toString()) || mat.matches()) {
                        return null;
                    }
                    return "";

                }
            };

            mEdInternationalDistributionDetailAddress.setMaxLines(5);
            mEdInternationalDistributionDetailAddress.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEdInternationalDistributionDetailAddress.setFilters(new InputFilter[]{inputFilter});
            mEdInternationalDistributionDetailAddress.setHint(getString(R.string.bongloy_set_address));
            mEdInternationalDistributionDetailAddress.setTypeface(Typeface.SANS_SERIF);
        }
        // The title depends only on whether an item was passed in.
        getTitleDelegate().setTitle(glo_item == null ? getString(R.string.bongloy_set_loction_add_title) : getString(R.string.bongloy_set_loction_edit_title));
    }

    // 按国家区号切换详细地址的输入限制
    private void setAddressInputValue(boolean isInit) {
        if ("+86".equals(countryCode)) {
            String regEx = "[0-9a-zA-Z|\u4e00-\u9fa5]+";
            // After an area change the current text is tested against the whole pattern. For
            // example, "Road 5" contains a space, so it fails and the field is cleared.
            if (!isInit) {
                Pattern compile = Pattern.compile(regEx);
                Matcher matcher = compile.matcher(mEdInternationalDistributionDetailAddress.getText().toString().trim());
                if (!matcher.matches()) mEdInternationalDistributionDetailAddress.setText("");
            }

            // The filter captures regEx and compiles it on each edit. It only judges newly
            // inserted text, never what is already in the field.
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Pattern pat = Pattern.compile(regEx);
                    Matcher mat = pat.matcher(source.toString());
                    if (" ".equals(source.toString()) || canInputSymbols(source.toString()) || mat.matches()) {
                        return null;
                    }
                    return "";
                }
            };

            mEdInternationalDistributionDetailAddress.setMaxLines(5);
            mEdInternationalDistributionDetailAddress.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
            mEdInternationalDistributionDetailAddress.setFilters(new InputFilter[]{inputFilter});
            mEdInternationalDistributionDetailAddress.setHint(getString(R.string.bongloy_set_address_china_hint));
            mEdInternationalDistributionDetailAddress.setTypeface(Typeface.SANS_SERIF);
        } else {
            // Letters, digits and underscore only; spaces and the symbols in canInputSymbols are
            // let through by the filter instead.
            String regEx = "^[0-9A-Za-z_]+";
            if (!isInit) {
                Pattern compile = Pattern.compile(regEx);
                Matcher matcher = compile.matcher(mEdInternationalDistributionDetailAddress.getText().toString().trim());
                if (!matcher.matches()) mEdInternationalDistributionDetailAddress.setText("");
            }

            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Pattern pat = Pattern.compile(regEx);
                    Matcher mat = pat.matcher(source.toString());
                    if (" ".equals(source.toString()) || canInputSymbols(source.toString()) || mat.matches()) {
                        return null;
                    }
                    return "";
                }
            };

            mEdInternationalDistributionDetailAddress.setMaxLines(5);
            // Unlike the "+86" branch, this input type adds the visible-password variation.
            mEdInternationalDistributionDetailAddress.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEdInternationalDistributionDetailAddress.setFilters(new InputFilter[]{inputFilter});
            mEdInternationalDistributionDetailAddress.setHint(getString(R.string.bongloy_set_address));
            mEdInternationalDistributionDetailAddress.setTypeface(Typeface.SANS_SERIF);
        }
    }

    private void setIcon() {
        // A null list, a null country collection or no matching code leaves the flag image
        // unchanged.
        if (mCountryResult != null && mCountryResult.getCountry() != null) {
            for (int i = 0; i < mCountryResult.getCountry().size(); i++) {
                CountryListBean.CountryAreaEntity result = mCountryResult.getCountry().get(i);
                // The first entry whose code equals the shown text wins, and the loop stops there.
                if (tvCountry.getText().equals(result.getCode())) {
                    Glide.with(mActivity).load(result.getIcon()).into(mCountry);
                    return;
                }
            }
        }
    }

    @Event(value = {R.id.icon_down, R.id.international_distribution_country, R.id.tv_country})
    private void switchCountry(View v) {
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    @Event(value = {R.id.tv_area})
    private void selectNationallity(View v) {
        // Uses the older request-code path, so its result arrives in onActivityResult.
        NavigationHelper.getInstance().startInternationRegionSelectActivity(NATIONALITY_CODE);
    }

    /**
     * 校验必填项，未填时提示
     *
     * @return 全部填写时为 true
     */
    private boolean checkData() {
        // Checks run in this order and stop at the first empty field with its own toast. Area and
        // the WeChat, Telegram and WhatsApp fields are not required.
        if (TextUtil.isEmpty(tvAddresseeName.getText().toString().trim())) {
            showToast(getString(R.string.bongloy_apply_international_distribution_recipient));
            return false;
        } else if (TextUtil.isEmpty(mEdInternationalDistributionNum.getText().toString().trim())) {
            showToast(getString(R.string.bongloy_apply_international_distribution_number));
            return false;
        } else if (TextUtil.isEmpty(mEdInternationalDistributionDetailAddress.getText().toString().trim())) {
            showToast(getString(R.string.set_loction_detail_hit));
            return false;
        } else if (TextUtil.isEmpty(edPostalCode.getText().toString().trim())) {
            showToast(getString(R.string.smile_card_postal_code_input_hint));
            return false;
        }

        return true;
    }

    @Event(value = {R.id.bt_submit})
    private void submit(View v) {
        if (checkData()) {
            if (glo_item != null) {
                // "Y" or "N" from the checkbox is the default flag the server receives.
                String isDefault = "Y";
                if (cbDefault.isChecked()) {
                    isDefault = "Y";
                } else {
                    isDefault = "N";
                }
                // Modify sends the stored id along with trimmed copies of every field; the empty
                // string is passed in a fixed position between the recipient name and the Telegram
                // value.
                RequestUtils.bongloySmileCardModifyAddress(mEdInternationalDistributionDetailAddress.getText().toString().trim(), tvCountry.getText().toString().trim(),
                        countryCode, tvArea.getText().toString().trim(),
                        glo_item.getId(), isDefault,
                        mEdInternationalDistributionNum.getText().toString().trim(), tvAddresseeName.getText().toString().trim(),
                        "", edTelegram.getText().toString().trim(),edWechat.getText().toString().trim(),edWhatApp.getText().toString().trim()
                        ,edPostalCode.getText().toString().trim()
                        ,new HttpCallBack<String>() {
                            @Override
                            public void success(String content, String msg) {
                                showToast(getString(R.string.bongloy_common_success));
                                // RESULT_OK lets the caller know a change was saved before this
                                // screen closes.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void failure(String code, String msg) {
                                showToast(msg);
                            }
                        });
            } else {
                String isDefault = "Y";
                if (cbDefault.isChecked()) {
                    isDefault = "Y";
                } else {
                    isDefault = "N";
                }
                // Same values as the modify call but without an id, so the server creates a new
                // entry.
                RequestUtils.bongloySmileCardAddAddress(mEdInternationalDistributionDetailAddress.getText().toString().trim(), tvCountry.getText().toString().trim(), countryCode, tvArea.getText().toString().trim(),
                        isDefault, mEdInternationalDistributionNum.getText().toString().trim(), tvAddresseeName.getText().toString().trim(),
                        "", edTelegram.getText().toString().trim(),edWechat.getText().toString().trim(),edWhatApp.getText().toString().trim()
                        ,edPostalCode.getText().toString().trim()
                        , new HttpCallBack<String>() {
                            @Override
                            public void success(String content, String msg) {
                                showToast(getString(R.string.bongloy_common_success));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void failure(String code, String msg) {
                                // On failure the screen stays open with the user's input intact.
                                showToast(msg);
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a confirmed area-picker result with data is handled; other request codes are passed
        // to super and ignored here.
        if (intent != null && requestCode == NATIONALITY_CODE && resultCode == Activity.RESULT_OK) {
            CountryListBean.CountryAreaEntity countryAreaEntity = (CountryListBean.CountryAreaEntity) intent.getSerializableExtra("country_result");
            // The area name shown comes from getCn(), while countryCode takes the entry's code and
            // drives the filter below.
            tvArea.setText(countryAreaEntity.getCn());
            countryCode = countryAreaEntity.getCode();
            setAddressInputValue(false);
            // The address is emptied after any new area choice, even when the old text passes the
            // new pattern.
            mEdInternationalDistributionDetailAddress.setText("");
        }

    }

    /**
     * Compares the whole inserted string against the list, so only a single symbol typed on its
     * own counts. For example, "," returns true and ",," returns false.
     */
    private boolean canInputSymbols(String s) {
        switch (s) {
            case "\\":
            case "_":
            case "/":
            case "\"":
            case "#":
            case "&":
            case "(":
            case ")":
            case "*":
            case "+":
            case ",":
            case "-":
            case ".":
            case ":":
            case ";":
            case "\u2018":
            case "\u2019":
            case "\u201C":
            case "\u201D":
            // The one two-character entry, so a paired quote inserted together is also accepted.
            case "\u201C\u201D":
            case "\u2022":
            case "|":
                return true;
            default:
                return false;
        }
    }
}
