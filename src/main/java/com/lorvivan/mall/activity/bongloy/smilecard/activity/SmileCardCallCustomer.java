/*
 * Shows up to four customer-service contact rows, filled from the "CustomerService" array inside
 * the cached home-info JSON held by SmileCardUserInfoUtil. initData parses that array once into
 * customerEntityList and calls setView, which binds entries 0 to 3, in order, to the phone,
 * WeChat, Messenger and UnionPay rows. Each row's action icon is wired through an xUtils @Event
 * handler that passes the entry at the same index to customerClick. What a click does depends on
 * the entry's getKcol value, not on which row was tapped. If home info is empty or fails to parse,
 * the list stays null, the rows keep their layout defaults and every click does nothing.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 联系客服
 */
@ContentView(R.layout.activity_smile_card_customer_service)
public class SmileCardCallCustomer extends BongloySmileCardBaseActivity {
    @ViewInject(R.id.iv_customer_phone)
    private ImageView ivCustomerPhone;                  //电话客服
    @ViewInject(R.id.iv_phone_do)
    private ImageView ivPhoneDo;                        //拨打电话
    @ViewInject(R.id.iv_customer_telegram)
    private ImageView ivCustomerTelegram;               //Messenger
    @ViewInject(R.id.iv_customer_telegram_do)
    private ImageView ivCustomer_telegram_do;
    @ViewInject(R.id.iv_customer_wx)
    private ImageView ivCustomerWX;                     //微信
    @ViewInject(R.id.iv_customer_wx_do)
    private ImageView ivCustomerWxDo;                   //复制
    @ViewInject(R.id.iv_customer_union)
    private ImageView ivCustomerUnion;                   //银联
    @ViewInject(R.id.iv_customer_union_do)
    private ImageView ivCustomerUnionDo;                 //复制卡号
    @ViewInject(R.id.tv_customer_telegram)
    private TextView tvCustomerTelegram;                //Messenger
    @ViewInject(R.id.tv_customer_phone)
    private TextView tvCustomerPhone;                   //电话客服
    @ViewInject(R.id.tv_customer_wx)
    private TextView tvCustomerWX;                      //微信
    @ViewInject(R.id.tv_customer_union)
    private TextView tvCustomerUnion;                   //银联
    /**
     * Null until initData parses the home info; the list index decides the row, so entry 0 fills
     * the phone row and entry 3 fills the UnionPay row.
     */
    private List<CustomerEntity> customerEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_call_customer));
        initData();

    }

    @Override
    protected void initData() {
        String homeInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo().getHomeInfo();
        // An empty home-info string skips parsing entirely, leaving the list null so every click
        // guard below fails.
        if (!TextUtil.isEmpty(homeInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(homeInfo);
                // optString returns "" when the key is missing, and new JSONArray("") throws
                // JSONException, so a missing "CustomerService" key ends up in the catch with the
                // list still null.
                JSONArray jsonArray = new JSONArray(jsonObject.optString("CustomerService"));
                // The array is turned back into text because GsonUtil builds the typed list from a
                // JSON string.
                customerEntityList = GsonUtil.fromJsonToList(jsonArray.toString(), CustomerEntity.class);
                setView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Event(R.id.iv_phone_do)
    private void customerPhone(View view) {
        // Each handler checks that the list is long enough for its index; with two entries, for
        // example, the phone and WeChat actions work while the Messenger and UnionPay actions do
        // nothing.
        if (customerEntityList != null && customerEntityList.size() >= 1) {
            customerClick(customerEntityList.get(0));
        }

    }

    @Event(R.id.iv_customer_wx_do)
    private void customerWx(View view) {
        if (customerEntityList != null && customerEntityList.size() >= 2) {
            customerClick(customerEntityList.get(1));
        }


    }

    @Event(R.id.iv_customer_telegram_do)
    private void customerTelegram(View view) {
        if (customerEntityList != null && customerEntityList.size() >= 3) {
            customerClick(customerEntityList.get(2));
        }
    }

    @Event(R.id.iv_customer_union_do)
    private void setIvCustomerUnion(View view) {
        if (customerEntityList != null && customerEntityList.size() >= 4) {
            customerClick(customerEntityList.get(3));
        }
    }

    /**
     * 点击联系
     */
    private void customerClick(CustomerEntity customerEntity) {
        // The action comes from the entry's kcol, so a row can dial, open a chat or copy depending
        // on the data; any other kcol value falls through to the empty default.
        switch (customerEntity.getKcol()) {
            case "Phone":
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; a vcol of "123" gives the URI "tel:123".
                Intent phone = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + customerEntity.getVcol()));
                startActivity(phone);//电话客服
                break;
            case "Messenger":
                try {
                    Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("fb-messenger://user/" + customerEntity.getVcol()));

                    // The flag lets the view intent start in its own task.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//作用是打开一个新的栈空间
                    // If no installed app handles this URI, startActivity throws and the catch
                    // opens a fixed web page through NavigationHelper instead.
                    mActivity.startActivity(intent1);
                } catch (Exception e) {
                    try {
                        NavigationHelper.getInstance().startUrl("http://m.me/example.page");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case "Copy":
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The raw vcol text is placed on the clipboard, and the toast below confirms the
                // copy.
                cm.setText(customerEntity.getVcol());
                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.bongloy_share_link_copy), 0).show();
                break;
            default:
        }
    }

    private void setView() {
        // Each block only runs when its index exists, so with three entries the fourth row keeps
        // its layout placeholders.
        if (customerEntityList != null && customerEntityList.size() >= 1) {
            CustomerEntity customerEntity = customerEntityList.get(0);
            // The icon and the action icon load from the entry's URLs, with place_holder_cate used
            // as the placeholder.
            GlideUtils.loadImage(ivCustomerPhone, R.drawable.place_holder_cate, customerEntity.getIcon());
            GlideUtils.loadImage(ivPhoneDo, R.drawable.place_holder_cate, customerEntity.getToolIcon());
            tvCustomerPhone.setText(customerEntity.getLabel());//电话客服
        }
        if (customerEntityList != null && customerEntityList.size() >= 2) {
            CustomerEntity customerEntity = customerEntityList.get(1);
            GlideUtils.loadImage(ivCustomerWX, R.drawable.place_holder_cate, customerEntity.getIcon());
            GlideUtils.loadImage(ivCustomerWxDo, R.drawable.place_holder_cate, customerEntity.getToolIcon());
            tvCustomerWX.setText(customerEntity.getLabel());//微信

        }
        if (customerEntityList != null && customerEntityList.size() >= 3) {
            CustomerEntity customerEntity = customerEntityList.get(2);
            GlideUtils.loadImage(ivCustomerTelegram, R.drawable.place_holder_cate, customerEntity.getIcon());
            GlideUtils.loadImage(ivCustomer_telegram_do, R.drawable.place_holder_cate, customerEntity.getToolIcon());
            tvCustomerTelegram.setText(customerEntity.getLabel());//Messenger

        }
        if (customerEntityList != null && customerEntityList.size() >= 4) {
            CustomerEntity customerEntity = customerEntityList.get(3);
            GlideUtils.loadImage(ivCustomerUnion, R.drawable.place_holder_cate, customerEntity.getIcon());
            GlideUtils.loadImage(ivCustomerUnionDo, R.drawable.place_holder_cate, customerEntity.getToolIcon());
            tvCustomerUnion.setText(customerEntity.getLabel());//银联
        }
    }
}
