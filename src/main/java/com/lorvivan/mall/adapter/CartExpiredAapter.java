/*
 * Renders the cart's expired items in a list: each row shows name, price, image and a reason the
 * item can no longer be bought, taken from getExpiredStatusDetail. The isModify flag switches rows
 * between a status label and a selection checkbox, and the checked state is read from and reported
 * through each item's choose flag ("Y" means selected). Row taps and checkbox changes go to the
 * PickGoodDelegate, while the delete button confirms in a dialog, calls removeCart and then posts
 * an "event_cart" event. dataList points at the same list handed to the base adapter, so the
 * selection helpers see exactly the rows on screen.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.delegate.PickGoodDelegate;
import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PickGoodListener;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ToastMaker;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartExpiredAapter extends CommonBaseAdapter<CartDetail> implements PickGoodListener {
    private boolean isModify;
    private PickGoodDelegate delegate;
    /**
     * Same list object as the base adapter's value list; the constructor and setDataList both keep
     * the two references pointing at one list.
     */
    private List<CartDetail> dataList = new ArrayList<>();

    public CartExpiredAapter(Context mContext, List<CartDetail> mValueList) {
        super(mContext, mValueList);
        dataList = mValueList;
        isModify = false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cart_expired, parent, false);
        }
        final CartDetail item = getItem(position);
        TextView item_desc = ViewHolderUtil.get(convertView, R.id.cart_pay_item_desc);
        TextView item_supply = ViewHolderUtil.get(convertView, R.id.cart_pay_item_sub_title);
        TextView item_price = ViewHolderUtil.get(convertView, R.id.cart_pay_item_price);
        TextView tv_expired_status = ViewHolderUtil.get(convertView, R.id.tv_expired_status);
        TextView tv_expired_status_detail = ViewHolderUtil.get(convertView, R.id.tv_expired_status_detail);
        ImageView cart_pay_item_add = ViewHolderUtil.get(convertView, R.id.cart_pay_item_avator);
        CheckBox cart_pay_item_select = ViewHolderUtil.get(convertView, R.id.cart_pay_item_select);
        ViewGroup cart_bg = ViewHolderUtil.get(convertView, R.id.cart_bg);
        LinearLayout batteryLifeValue_ll = ViewHolderUtil.get(convertView, R.id.batteryLifeValue_ll);
        TextView batteryLifeValue = ViewHolderUtil.get(convertView, R.id.batteryLifeValue);
        Button cart_delete = ViewHolderUtil.get(convertView, R.id.cart_delete);
        item_desc.setText(item.getName());
        // The price is prefixed with "$" and passed through StringUtil.getDFString before display.
        item_price.setText("$" + StringUtil.getDFString(item.getPrice()));
        item_supply.setText(item.getItemname());
        // Rich selling-point text, when present, replaces the plain item name set on the line
        // above.
        if (!TextUtils.isEmpty(item.getItemHintListRich())) {//卖点
            item_supply.setText(Html.fromHtml(item.getItemHintListRich()));
        }
        tv_expired_status.setText(R.string.cart_expired);
        tv_expired_status_detail.setText(getExpiredStatusDetail(item));
        loadImage(cart_pay_item_add, item.getImage(), R.drawable.place_holder_product);
        // Second-hand phones use the item name as the title and hide the subtitle; the battery row
        // appears only when a quality value exists.
        if (!StringUtil.isEmpty(item.getSecondhandMobile())) {
            item_desc.setText(item.getItemname());
            item_supply.setVisibility(View.GONE);
            // 显示电池电量
            if (!StringUtil.isEmpty(item.getSecondhandMobile().getQuality())) {
                batteryLifeValue_ll.setVisibility(View.VISIBLE);
                batteryLifeValue.setText(item.getSecondhandMobile().getQuality() + "");
            } else {
                batteryLifeValue_ll.setVisibility(View.GONE);
            }
        } else {
            // Both branches set every view they touch because recycled rows may still carry the
            // other branch's text and visibility.
            item_desc.setText(item.getName());
            item_supply.setVisibility(View.VISIBLE);
            batteryLifeValue_ll.setVisibility(View.GONE);
        }
        // In edit mode the checkbox takes the place of the expired label; outside it only the
        // label is shown.
        if (isModify) {
            cart_pay_item_select.setVisibility(View.VISIBLE);
            tv_expired_status.setVisibility(View.GONE);
        } else {
            cart_pay_item_select.setVisibility(View.GONE);
            tv_expired_status.setVisibility(View.VISIBLE);
        }
        cart_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.goodClick(item);
                }
            }
        });
        // The old listener is removed before setChecked, otherwise binding a recycled row would
        // fire the previous item's listener and report a false check change to the delegate.
        cart_pay_item_select.setOnCheckedChangeListener(null);
        cart_pay_item_select.setChecked("Y".equals(item.getChoose()));
        cart_pay_item_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (delegate != null) {
                    delegate.check(item, b);
                }
            }
        });
        cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogView.showMsgStyle2(mContext.getString(R.string.cart_delete_content), new
                        CommonDialogView
                                .DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // The same cart refresh event is posted whether removal succeeds or fails,
                        // so the screen reloads either way; failure still defers to the base
                        // callback's handling.
                        RequestUtils.removeCart(item.getShoppingcartitemid(), new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String msg) {
                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                            }

                            @Override
                            public boolean failure(int code, String msg) {
                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                return super.failure(code, msg);
                            }
                        });
                    }

                    @Override
                    public void doCancel() {
                    }
                }, mContext.getString(R.string.common_wait), mContext.getString(R.string.common_confirm));
            }
        });
        return convertView;
    }

    @Override
    public PickGoodDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void setDelegate(PickGoodDelegate mIPickDelegate1) {
        delegate = mIPickDelegate1;
    }

    /**
     * Returns false for a null or empty list and true only when every item's choose flag is "Y";
     * one unselected item ends the scan early.
     */
    public boolean isAllSelect() {
        if (dataList != null && dataList.size() != 0) {
            for (CartDetail detail : dataList) {
                if (!"Y".equals(detail.getChoose())) {//有一个是N
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order: off sale, then not published, then stock. For example status
     * "Y", publish "Y", total "0" gives the out-of-stock text. A total that does not parse, such
     * as "abc" or null, throws NumberFormatException, is caught, and falls through to the generic
     * expired text, which is also the result when stock is positive.
     */
    private String getExpiredStatusDetail(CartDetail item) {
        String isOnSale = item.getStatus();
        String isPublish = item.getPublish();
        String stockText = item.getTotal();
        if ("N".equals(isOnSale)) {
            return mContext.getString(R.string.cart_expired_product);
        }
        if ("N".equals(isPublish)) {
            return mContext.getString(R.string.cart_expired_not_publish);
        }
        try {
            int stock = Integer.parseInt(stockText);
            if (stock <= 0) {//缺货
                return mContext.getString(R.string.cart_expired_out_of_stock);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mContext.getString(R.string.cart_expired_product);
    }

    /**
     * Builds a new list of the items whose choose flag is "Y", in list order; the adapter's list
     * is not changed.
     */
    public ArrayList<CartDetail> getAllSelects() {
        ArrayList<CartDetail> mGoodList = new ArrayList<>();
        for (CartDetail mCartDetailList : dataList) {
            if ("Y".equals(mCartDetailList.getChoose())) {
                mGoodList.add(mCartDetailList);
            }
        }
        return mGoodList;
    }

    /**
     * Sums count times price over selected items; count 2 at price "3.50" adds 7.0. A price that
     * is not a number makes Float.parseFloat throw out of this method.
     */
    public float getSelectCost() {
        float total = 0;
        ArrayList<CartDetail> mGoodList = getAllSelects();
        for (CartDetail mDetailList : mGoodList) {
            total += mDetailList.getCount() * Float.parseFloat(mDetailList.getPrice());
        }
        return total;
    }

    /**
     * Updates the base adapter's list and dataList together so rendering and selection queries
     * stay on the same data.
     */
    public void setDataList(List<CartDetail> list) {
        super.setValueList(list);
        this.dataList = list;
    }

    /**
     * Disables the given view while a custom toast with the stock image and exceeded-inventory
     * text is shown for 1500 ms, and enables it again when the toast is dismissed.
     */
    private void showExceedStockTipsToast(final View view) {
        view.setEnabled(false);
        final View customView = View.inflate(mContext, R.layout.dialog_style_5, null);
        ImageView image = (ImageView) customView.findViewById(R.id.dialog_avator);
        TextView content = (TextView) customView.findViewById(R.id.dialog_content);
        image.setImageResource(R.drawable.cart_stock);
        content.setText(R.string.good_cate_exceeded_inventory_quantity);
        ToastMaker toastMaker = new ToastMaker(mContext);
        toastMaker.showCustomToast(customView, 1500, mContext, new ToastMaker.ToastListener() {

            @Override
            public void onDisimiss() {
                view.setEnabled(true);
            }
        });
    }

    public boolean isModify() {
        return isModify;
    }

    /**
     * Only stores the flag; rows change once the adapter is redrawn.
     */
    public void setModify(boolean modify) {
        isModify = modify;
    }
}
