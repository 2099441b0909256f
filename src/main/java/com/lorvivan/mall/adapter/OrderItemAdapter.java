/*
 * Binds each Order to a recycled order-card row. It fills in the product-count text, the amount
 * and the create time, and lays out one thumbnail per product in a horizontal strip that is
 * scrolled to its right end after layout. It then shows only the action buttons that suit the
 * order's status, pay type and installment state. Each call first hides all buttons and clears the
 * thumbnails, so the status switch only has to turn views on. Clicks are re-bound on every call:
 * the row, detail and customer-service clicks go to NavigationHelper, and the other actions go to
 * the OrderItemDelegate.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Order;
import com.lorvivan.mall.entity.OrderProduct;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.text.MessageFormat;
import java.util.List;

public class OrderItemAdapter extends CommonBaseAdapter<Order> {


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only stored and exposed through its getter and setter; getView never reads it.
     */
    private int type;
    /**
     * Set by the three-argument constructor and left at 0 by the context-only one; nothing in this
     * class reads it after that.
     */
    private int activityType;
    public OrderItemAdapter(Context context, List<Order> mValueList, int activityType) {
        super(context, mValueList);
        this.activityType=activityType;
    }

    public OrderItemAdapter(Context context) {
        super(context);
    }

    public OrderItemDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(OrderItemDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The click handlers call getDelegate() and use the result directly, so setDelegate must be
     * called before the cancel, delete, again, comment, confirm, pay or track buttons are tapped.
     */
    private OrderItemDelegate delegate;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Order order = valueList.get(position);
        String payType = order.getPayType();

        // A recycled convertView keeps every visibility, text and thumbnail from the order it
        // showed before, which is why the resets further down are needed.
        convertView = convertView == null ?
                LayoutInflater.from(mContext).inflate(R.layout.adapter_myorder_item, parent, false) : convertView;

        TextView orderSn= (TextView) ViewHolderUtil.get(convertView,R.id.order_sn);
        TextView myorderPrice = (TextView) ViewHolderUtil.get(convertView, R.id.myorder_paytitle);
        final TextView state= (TextView) ViewHolderUtil.get(convertView, R.id.order_state);

        final HorizontalScrollView scrollView=(HorizontalScrollView) ViewHolderUtil.get(convertView,R.id.hor_scroll);
        // The scroll view's first child holds the thumbnails, and its width is compared with the
        // viewport width below.
        final View  contentView= scrollView.getChildAt(0);
        // Widths are only known after layout, so the scroll is posted. For example, content 900 px
        // wide in a 600 px viewport gives x = 300 and shows the right end. When the content is
        // narrower, x is zero or negative and no scrollTo is made.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
                int x = contentView.getWidth() - scrollView.getWidth();
                if (x > 0) {
                    scrollView.scrollTo(x,0);
                }
            }
        });

        Button cancel = (Button) ViewHolderUtil.get(convertView, R.id.myorder_cancel);
        Button track = (Button) ViewHolderUtil.get(convertView, R.id.myorder_track);
        Button confirm = (Button) ViewHolderUtil.get(convertView, R.id.myorder_confirm);
        Button pay = (Button) ViewHolderUtil.get(convertView, R.id.myorder_pay);
        Button orderDetail=(Button)ViewHolderUtil.get(convertView,R.id.myorder_order_detail);
        Button customer=(Button)ViewHolderUtil.get(convertView,R.id.myorder_call_customer);
        // Looks up the same id as pay, so pay and pay_now are one Button; hiding pay_now in the
        // reset block also hides pay.
        Button pay_now = (Button) ViewHolderUtil.get(convertView, R.id.myorder_pay);
        Button delete = (Button) ViewHolderUtil.get(convertView, R.id.myorder_delete);
        Button again = (Button) ViewHolderUtil.get(convertView, R.id.myorder_again);
        Button commentBtn = (Button) ViewHolderUtil.get(convertView, R.id.myorder_comment);
        final ViewGroup stateParent = (ViewGroup) ViewHolderUtil.get(convertView, R.id.myorder_state_parent);
        TextView myorderDetailTotal = (TextView) ViewHolderUtil.get(convertView, R.id.myorder_price);
        ViewGroup myorderAvators = (ViewGroup) ViewHolderUtil.get(convertView, R.id.myorder_avator_parent);
        String pattern = mContext.getString(R.string.order_total_desc);
        try {
            // productCount is parsed as a number to choose the pattern. For example, "3" uses
            // order_total_desc_2 and "1" uses order_total_desc. Either way the count is formatted
            // into the pattern and rendered as HTML.
            if (Double.valueOf(order.getProductCount())>1) {
                pattern =  mContext.getString(R.string.order_total_desc_2);
                myorderPrice.setText(Html.fromHtml(MessageFormat.format(pattern, order.getProductCount())));
            } else {
                myorderPrice.setText(Html.fromHtml(MessageFormat.format(pattern, order.getProductCount())));
            }
        }catch (Exception  e){
            myorderPrice.setText(Html.fromHtml(MessageFormat.format(mContext.getString(R.string.order_total_desc), order.getProductCount())));

        }
        myorderDetailTotal.setText("$" + StringUtil.getDFString(order.getAmount()));
        orderSn.setText(order.getCreateTime());
        // Every action button starts hidden, so a recycled row never keeps buttons from a
        // different status. Each case below turns on only the buttons it needs.
        delete.setVisibility(View.GONE);

        cancel.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        pay_now.setVisibility(View.GONE);
        track.setVisibility(View.GONE);
        again.setVisibility(View.GONE);
        commentBtn.setVisibility(View.GONE);
        orderDetail.setVisibility(View.GONE);
        customer.setVisibility(View.GONE);
        // Clears the thumbnails left by the previous order; without this, recycled rows would keep
        // adding images.
        myorderAvators.removeAllViews();


        if (order.getProducts() != null) {
            for (OrderProduct orderProduct : order.getProducts()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Adds one inflated container per product, with its image loaded over the product
                // placeholder. When getProducts() is null, the strip stays empty.
                ViewGroup avatorContainer = (ViewGroup) mInflater.inflate(R.layout.view_myorder, null);
                myorderAvators.addView(avatorContainer, params);
                ImageView productImageView = (ImageView) avatorContainer.findViewById(R.id.myorder_avator);
                loadImage(productImageView, orderProduct.getImage(), R.drawable.place_holder_product);
            }
        }

        String status = order.getStatus();
        // Statuses not listed here (default) keep all buttons hidden and clear the state text.
        switch (status) {
            case "WP":
                cancel.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                customer.setVisibility(View.VISIBLE);
                orderDetail.setVisibility(View.VISIBLE);
                state.setText(mContext.getString(R.string.mine_menu_wallet));
                // Cash orders show no pay button, while other pay types keep it visible.
                if ("CASH".equals(payType)) {
                    pay.setVisibility(View.GONE);
                } else {
                    pay.setVisibility(View.VISIBLE);
                }
                // An installment overrides the pay-type rule. Pay and cancel are hidden, and pay
                // returns only when the installment is APPROVED, its pay status is INIT and the
                // down payment is above zero. For example, a down payment of "50" shows pay, while
                // "0" leaves both buttons hidden.
                if(order.getOrderInstallment()!=null){
                    pay.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    if("APPROVED".equals(order.getOrderInstallment().getStatus())&& "INIT"
                    .equals(order.getOrderInstallment().getPayStatus())&& Double.parseDouble(order.getOrderInstallment().getDownPayment())>0){
                        pay.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case "WR":
                track.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                customer.setVisibility(View.VISIBLE);
                orderDetail.setVisibility(View.VISIBLE);
                // Confirm is shown unless the previous status was WS.
                if ("WS".equals(order.getOldStatus())) {
                    confirm.setVisibility(View.GONE);
                } else {
                    confirm.setVisibility(View.VISIBLE);
                }
                state.setText(mContext.getString(R.string.mine_menu_trans));
                // Cancel is offered in this status only when the pay type is COD.
                if ("COD".equals(payType)) {
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.GONE);
                }
                break;

            case "FINISH":

                state.setText(R.string.mine_menu_completed);
                stateParent.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                commentBtn.setVisibility(View.VISIBLE);
                orderDetail.setVisibility(View.VISIBLE);
                // Comment is hidden only for the exact value "N"; any other value shows it.
                if (order.getNeedappraise().equals("N")) {
                    commentBtn.setVisibility(View.GONE);
                } else {
                    commentBtn.setVisibility(View.VISIBLE);
                }
                // Buy-again appears only when the first product has an empty relationId. If
                // products is null or empty, the exception is caught and logged, and the button
                // stays hidden from the reset.
                try {
                    if (StringUtil.isEmpty(order.getProducts().get(0).getRelationId())) {
                        again.setVisibility(View.VISIBLE);
                    } else {
                        again.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Only the state text changes here, so every action button stays hidden.
            case "REFUND":
                state.setText(mContext.getString(R.string.order_refunded_text));
                break;
            case "CANCEL":
                delete.setVisibility(View.VISIBLE);
                state.setText(mContext.getString(R.string.mine_menu_cancel));
                // Applies the same first-product relationId rule as FINISH, with the same fallback
                // when no product can be read.
                try {
                    if (StringUtil.isEmpty(order.getProducts().get(0).getRelationId())) {
                        again.setVisibility(View.VISIBLE);
                    } else {
                        again.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                state.setText("");
                break;
        }

        // The listeners are reattached on every call so that a recycled view's handlers capture
        // this row's position and not a stale one.
        ItemClick(convertView, position);
        cancelOrderClick(cancel, position);
        delOrderClick(delete, position);
        confirmOrderClick(confirm, position);
        payOrderClick(pay, position);
        trackOrderClick(track, position);
        againOrderClick(again, position);
        commentBtnClick(commentBtn, position);
        orderDetailClick(orderDetail,position);
        customerClick(customer,position);

        return convertView;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * 订单项点击
     */
    private void ItemClick(View view, final int position) {
        // A tap anywhere on the row opens the same order detail as the detail button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Order order = valueList.get(position);
                NavigationHelper.getInstance().startOrderDetail(order);
            }
        });
    }

    /*
     * 删除订单
     */
    private void delOrderClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is fetched by position when the tap happens. The delegate receives
                // whatever order is at that index in the list at that moment.
                getDelegate().delOrderAction(getValueList().get(position));
            }
        });
    }

    /**
     * 再次购买
     */
    private void againOrderClick(Button btn, final int position) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().againOrderAction(getValueList().get(position));
            }
        });
    }

    /**
     * 评论订单
     */
    private void commentBtnClick(Button btn, final int position) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().commentAction(getValueList().get(position));
            }
        });
    }

    /**
     * 确认订单
     */
    private void confirmOrderClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().confirmOrderAction(getValueList().get(position));
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrderClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().cancelOrderAction(getValueList().get(position));
            }
        });
    }

    /**
     * 支付订单
     */
    private void payOrderClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().payOrderAction(getValueList().get(position));
            }
        });
    }

    /**
     * 跟踪订单
     */
    private void trackOrderClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().trackOrderAction(getValueList().get(position));
            }
        });
    }

    private void orderDetailClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Order order = valueList.get(position);
                NavigationHelper.getInstance().startOrderDetail(order);
            }
        });
    }

    private void customerClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens customer service without passing the order, so every row's button behaves
                // the same.
                NavigationHelper.getInstance().startCustomerActiity();
            }
        });
    }

    /**
     * The host implements these methods to carry out the order actions. Detail and
     * customer-service clicks don't go through it.
     */
    public interface OrderItemDelegate {
        public void cancelOrderAction(Order order);

        public void delOrderAction(Order order);

        public void againOrderAction(Order order);

        public void commentAction(Order order);

        public void payOrderAction(Order order);

        public void confirmOrderAction(Order order);

        public void trackOrderAction(Order order);
    }

}
