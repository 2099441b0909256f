/*
 * Binds shopping-cart rows in a list view and turns row actions into PickGoodDelegate calls:
 * quantity minus, plus and typed edits, row taps and checkbox changes. Each quantity change is
 * written to the CartDetail first and the item is then passed to the delegate. The plus button and
 * the edit dialog keep the count between 1 and the stock figure from getTotal. Deleting asks for
 * confirmation, sends removeCart and then posts an "event_cart" EventBus event. Selection is a
 * choose value of "Y", which isAllSelect, getAllSelects and getSelectCost read from dataList.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.delegate.PickGoodDelegate;
import com.lorvivan.mall.dialog.InputCartDialog;
import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.entity.Child;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PickGoodListener;
import com.lorvivan.mall.utils.BigDecimalUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ToastMaker;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.SwipeMenuLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends CommonBaseAdapter<CartDetail> implements PickGoodListener {

    /**
     * The same list that is handed to the base adapter; setDataList keeps the two in step.
     */
    private List<CartDetail> dataList;
    /**
     * getView overwrites this on every call, so it holds the swipe layout of the most recently
     * bound row, and close() acts on that row only.
     */
    private SwipeMenuLayout swipeMenuLayout;

    public CartAdapter(Context context, List<CartDetail> valueList) {
        super(context, valueList);
        dataList = new ArrayList<>();
        // Replaces the empty list made on the line above, so the adapter and the caller share one
        // list.
        dataList = valueList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses convertView when the list supplies one and inflates item_cart only for new rows.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cart, parent, false);
        } else {
            view = convertView;
        }
        swipeMenuLayout = (SwipeMenuLayout) view.findViewById(R.id.parent_layout);
        final TextView cart_pay_item_subs = ViewHolderUtil.get(view, R.id.cart_pay_item_subs);
        final TextView cart_pay_item_plus = ViewHolderUtil.get(view, R.id.cart_pay_item_plus);
        final CheckBox cart_pay_item_select = ViewHolderUtil.get(view, R.id.cart_pay_item_select);
        final TextView cart_pay_item_desc = ViewHolderUtil.get(view, R.id.cart_pay_item_desc);
        TextView cart_pay_item_sub_title = ViewHolderUtil.get(view, R.id.cart_pay_item_sub_title);
        TextView cart_pay_item_price = ViewHolderUtil.get(view, R.id.cart_pay_item_price);
        ImageView cart_child_tomtop = ViewHolderUtil.get(view, R.id.cart_child_tomtop);
        final TextView cart_pay_item_num = ViewHolderUtil.get(view, R.id.cart_pay_item_num);
        ViewGroup cart_bg = ViewHolderUtil.get(view, R.id.cart_bg);
        LinearLayout batteryLifeValue_ll = ViewHolderUtil.get(view, R.id.batteryLifeValue_ll);
        TextView batteryLifeValue = ViewHolderUtil.get(view, R.id.batteryLifeValue);
        Button cart_delete = ViewHolderUtil.get(view, R.id.cart_delete);
        final CartDetail item = getItem(position);
        // The price is shown after a dollar sign, formatted by StringUtil.getDFString.
        cart_pay_item_price.setText("$" + StringUtil.getDFString(item.getPrice()));
        cart_pay_item_num.setText(item.getCount() + "");
        // The subtitle shows the hint when there is no product id and is blank otherwise; a
        // non-empty rich hint list then replaces either text.
        if (StringUtil.isEmpty(item.getProductid())) {
            cart_pay_item_sub_title.setText(item.getHint());
        } else {
            cart_pay_item_sub_title.setText("");
        }
        if (!TextUtils.isEmpty(item.getItemHintListRich())) {
            Spanned spanned = Html.fromHtml(item.getItemHintListRich());
            // The rich text is parsed, stripped of trailing whitespace and parsed again from its
            // plain-text form.
            cart_pay_item_sub_title.setText(Html.fromHtml(StringUtil.trimTrailingWhitespace(spanned).toString()));
        }

        // show batteryLifeValue
        if (!StringUtil.isEmpty(item.getSecondhandMobile())) {
            cart_pay_item_desc.setText(item.getItemname());
            cart_pay_item_sub_title.setVisibility(View.GONE);
            // A second-hand phone item hides the subtitle and shows the battery row only when its
            // quality is non-empty; other items show the subtitle and hide the battery row.
            if (!StringUtil.isEmpty(item.getSecondhandMobile().getQuality())) {
                batteryLifeValue_ll.setVisibility(View.VISIBLE);
                batteryLifeValue.setText(item.getSecondhandMobile().getQuality() + "");
            } else {
                batteryLifeValue_ll.setVisibility(View.GONE);
            }
        } else {
            cart_pay_item_desc.setText(item.getItemname());
            cart_pay_item_sub_title.setVisibility(View.VISIBLE);
            batteryLifeValue_ll.setVisibility(View.GONE);
        }

        loadImage(ViewHolderUtil.get(view, R.id.cart_pay_item_avator), item.getImage(), R.drawable.place_holder_product);
        RecyclerView recyclerView = ViewHolderUtil.get(view, R.id.recyclerView);

        // Gift or combination children appear in a nested list. A new layout manager and
        // AttachmentAdapter are made on each bind, and the list is hidden when the children are
        // null or empty.
        if (item.getChild() != null) {
            if (item.getChild().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                AttachmentAdapter adapter = new AttachmentAdapter(mContext, item.getChild());
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }


        cart_pay_item_subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus only acts while the count is above 1, so this button never takes it below
                // 1; at count 1 a tap does nothing. The count changes on the item before
                // goodMinus, and then the whole list redraws.
                if (delegate != null && item.getCount() > 1) {
                    item.setCount(item.getCount() - 1);
                    delegate.goodMinus(item);
                    notifyDataSetChanged();
                }
            }
        });

        cart_pay_item_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number opens an input dialog that starts at the current count and is
                // bounded from 1 to the stock total.
                InputCartDialog inputCartDialog = new InputCartDialog(mContext,
                        String.valueOf(item.getCount()), new InputCartDialog.OnConFirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        if (delegate != null) {
                            // If the text is not an integer, the exception comes before setCount,
                            // so the count is unchanged and editCount is not called.
                            try {
                                item.setCount(Integer.valueOf(value));
                                delegate.editCount(item);
                                cart_pay_item_num.setText(item.getCount() + "");
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                inputCartDialog.setMin(1);
                inputCartDialog.setMax(Integer.parseInt(item.getTotal()));
                inputCartDialog.show();
            }
        });

        // A channel equal to the fixed name, ignoring case, gets the fixed badge image; otherwise
        // a non-empty sales image URL is shown; with neither, the badge is hidden.
        if (!TextUtils.isEmpty(item.getChannel()) && "TOMTOP".equals(item.getChannel().toUpperCase())) {
            cart_child_tomtop.setVisibility(View.VISIBLE);
            GlideUtils.displayTomtop(cart_child_tomtop, Constant.TOMTOP);
        } else if (!TextUtils.isEmpty(item.getSalesImageUrl())) {
            cart_child_tomtop.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(cart_child_tomtop, -1, item.getSalesImageUrl());
        } else {
            cart_child_tomtop.setVisibility(View.GONE);
        }

        cart_pay_item_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with total 5 and count 5, 6 > 5, so the stock toast appears and the
                // count stays 5; with count 4 the count becomes 5 and goodPlus runs.
                int total = Integer.parseInt(item.getTotal());
                int count = item.getCount();
                if ((count + 1) > total) {
                    // 显示提示框
                    showExceedStockTipsToast(v, count);
                    return;
                }

                if (delegate != null) {
                    item.setCount(item.getCount() + 1);
                    delegate.goodPlus(item);
                    notifyDataSetChanged();
                }
            }
        });

        cart_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    // A tap on the row background passes the item to goodClick.
                    delegate.goodClick(item);
                }
            }
        });

        cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonDialogView.DialogClickListener listener = new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Success and failure both post "event_cart", so subscribers reload the
                        // cart either way; failure still returns the base class result.
                        RequestUtils.removeCart(item.getShoppingcartitemid(), new HttpCallBack<String>() {
                            @Override
                            public void success(String bean, String msg) {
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
                };
                // Only doConfirm sends the remove request; cancel does nothing.
                CommonDialogView.showMsgStyle2(mContext.getString(R.string.cart_delete_content), listener, mContext.getString(R.string.common_wait), mContext.getString(R.string.common_confirm));

            }
        });

        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // call delegate.check; it is set again just after.
        cart_pay_item_select.setOnCheckedChangeListener(null);
        cart_pay_item_select.setChecked("Y".equals(item.getChoose()));
        cart_pay_item_select.setTag(item);
        cart_pay_item_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (delegate != null) {
                    delegate.check(item, isChecked);
                }
            }
        });

        return view;
    }


    /**
     * Receives every row action; each handler skips its delegate call while this is null.
     */
    private PickGoodDelegate delegate;

    @Override
    public PickGoodDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void setDelegate(PickGoodDelegate delegate) {
        this.delegate = delegate;
    }


    /**
     * Returns false for a null or empty list, otherwise true only when every item's choose is
     * exactly "Y".
     */
    public boolean isAllSelect() {
        if (dataList == null || dataList.size() == 0)
            return false;
        for (CartDetail item : dataList) {
            if (!"Y".equals(item.getChoose())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new list on each call, holding the items whose choose is "Y" in list order.
     */
    public ArrayList<CartDetail> getAllSelects() {
        ArrayList<CartDetail> list = new ArrayList<>();

        for (CartDetail item : dataList) {
            if ("Y".equals(item.getChoose())) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Sums count times parsed price over the selected items as a float. Example: two of "3.50" and
     * one of "1.25" give 2×3.5 + 1×1.25 = 8.25.
     */
    public float getSelectCost() {
        float cost = 0;
        List<CartDetail> list = getAllSelects();
        for (CartDetail item : list) {
            cost = cost + item.getCount() * Float.parseFloat(item.getPrice());
        }
        return cost;
    }

    /**
     * Updates the base adapter's list and dataList together, so the selection methods read the
     * rows that are shown.
     */
    public void setDataList(List<CartDetail> valueList) {
        super.setValueList(valueList);
        this.dataList = valueList;
    }

    public List<CartDetail> getDataList() {
        return dataList;
    }


    /**
     * Lists an item's child entries with image, type label, name with count, and price; as an
     * inner class it uses the outer loadImage and mContext.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

        private List<Child> bean;
        private Context context;

        public AttachmentAdapter(Context context, List<Child> bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public AttachmentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_attachment_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final AttachmentAdapter.ViewHolder viewHolder, final int position) {
            final Child child = bean.get(position);
            loadImage(viewHolder.attachment_avator, child.getImage(), R.drawable.place_holder_product);
            // Type "GIFT" gets the gifts label and any other type the combination label.
            if (child.getProductItemType().equals("GIFT")) {
                viewHolder.attachment_type.setText(mContext.getString(R.string.gifts));
            } else {
                viewHolder.attachment_type.setText(mContext.getString(R.string.combination));
            }
            // Example: name "Case" and count 2 show as "Case  x2".
            viewHolder.attachment_name.setText(child.getName() + "  x" + child.getCount());

            // The price appears only when BigDecimalUtils does not find it equal to "0.00".
            if (!BigDecimalUtils.CompareEqual(child.getPrice(), "0.00")) {//价格不为零显示
                viewHolder.attachment_num.setVisibility(View.VISIBLE);
                viewHolder.attachment_num.setText("$ " + StringUtil.getDFString(child.getPrice()));
            } else {
                viewHolder.attachment_num.setVisibility(View.GONE);
            }


        }


        @Override
        public int getItemCount() {
            return bean.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout attachment;
            ImageView attachment_avator;
            TextView attachment_type;
            TextView attachment_name;
            TextView attachment_num;

            public ViewHolder(View view) {
                super(view);
                attachment = (LinearLayout) ViewHolderUtil.get(view, R.id.attachment);
                attachment_avator = (ImageView) ViewHolderUtil.get(view, R.id.attachment_avator);
                attachment_type = (TextView) ViewHolderUtil.get(view, R.id.attachment_type);
                attachment_name = (TextView) ViewHolderUtil.get(view, R.id.attachment_name);
                attachment_num = (TextView) ViewHolderUtil.get(view, R.id.attachment_num);
            }
        }
    }

    /**
     * Disables the tapped button while a custom toast shows for 1500 and enables it again on
     * dismiss, so repeated taps wait for the toast to close. A count below 1, which the plus
     * handler passes only when the count is 0, shows the empty-stock text; otherwise the
     * exceeded-inventory text appears.
     */
    private void showExceedStockTipsToast(final View v, int count) {
        v.setEnabled(false);
        View toastView = View.inflate(mContext, R.layout.dialog_style_5, null);
        ImageView avator = (ImageView) toastView.findViewById(R.id.dialog_avator);
        TextView desc = (TextView) toastView.findViewById(R.id.dialog_content);
        avator.setImageResource(R.drawable.tip_failure);
        if (count < 1) {
            desc.setText(R.string.good_cate_is_empty);
        } else {
            desc.setText(R.string.good_cate_exceeded_inventory_quantity);
        }
        new ToastMaker(mContext).showCustomToast(toastView, 1500, mContext, new ToastMaker.ToastListener() {
            @Override
            public void onDisimiss() {
                v.setEnabled(true);
            }
        });
    }


    /**
     * Closes the swipe menu of the row stored in swipeMenuLayout; it does nothing if no row has
     * been bound yet.
     */
    public void close() {
        if (swipeMenuLayout != null) {
            swipeMenuLayout.quickClose();
        }
    }


}
