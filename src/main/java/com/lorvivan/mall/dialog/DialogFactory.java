/*
 * Builds and shows the shop's dialogs: two wheel pickers, a quantity picker, payment
 * confirmations, a text explanation sheet and a product variation selector. Each instance builder
 * inflates a layout, wires its buttons to caller listeners, and passes the view to getDialog.
 * getDialog creates the dialog, anchors it to the bottom, shows it and stores it in the dialog
 * field. dismissDialog, show and setCancelAble then act on the dialog most recently built that
 * way. The static builders create and show their own dialogs and leave that field alone, and
 * results reach callers through the listener interfaces declared here.
 */
package com.lorvivan.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.SkuRecyclerAdapter;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.City;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.entity.SkuExtendEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ToastMaker;
import com.lorvivan.mall.view.SpaceItemDecoration;
import com.lorvivan.mall.view.recylemanager.NoScrollFlexboxLayoutManager;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.view.wheel.LoopView;
import com.lorvivan.mall.view.wheel.OnItemSelectedListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogFactory {
    /**
     * Holds the last dialog made by getDialog. A second builder call on the same instance replaces
     * it, so dismissDialog and show no longer reach the earlier one.
     */
    private Dialog dialog;
    private Button autoPosition;
    private View view;

    /**
     * Shared tail of every instance builder. The dialog is already showing when it returns, so
     * settings a caller applies to the result, such as getCartCountDialog's outside-touch flag,
     * change a visible dialog. Outside touches are turned off here, so a caller who wants them
     * must set them again afterwards.
     */
    public Dialog getDialog(Context context, int styleId, View view, boolean cancelAble) {
        dialog = new Dialog(context, styleId);
        dialog.setContentView(view);
        dialog.setCancelable(cancelAble);//true：可按返回按钮或屏幕关闭；false:只有通过Dialog.cancel()或Dialog.dismiss()才能关闭；
        dialog.setCanceledOnTouchOutside(false);//true：在Dialog外触屏时会把Dialog关闭；false-不会；
        //使用返回键关闭时，需在回调中手动隐藏dialog
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // Keeps the content view beside the dialog field. It is overwritten on each call, just
        // like the dialog.
        this.view = view;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//Dialog出现的位置，BOTTOM、CENTER、TOP、LEFT、RIGHT
        WindowManager.LayoutParams lp = window.getAttributes();
        // Asks for the full screen width on the window attributes so the bottom-anchored sheet
        // spans edge to edge. The gravity set just above puts it at the bottom.
        lp.width = ScreenUtil.getInstance(context).getScreenWidth();//宽度自适应屏幕
        dialog.show();
        return dialog;
    }

    /**
     * Single-column picker over city names. The wheel shows each city's name in list order, so a
     * selection index lines up with the same index in cities. Confirm reports the wheel's current
     * selection to onItemSelectedListener but leaves the dialog open, and cancel runs
     * cancelListener.
     */
    public Dialog getWheelDialog(Context context, List<City> cities, int initPosition, int textSize,
                                 View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                                 final OnItemSelectedListener onItemSelectedListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_two_button, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wheel is centred both ways inside the layout_wheel container. getWheelDialog2
        // centres only horizontally.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_wheel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        // Copies just the names out of the City objects, because the wheel takes plain strings. An
        // empty cities list gives an empty wheel.
        ArrayList<String> list = new ArrayList<String>();
        for (int index = 0; index < cities.size(); index++) {
            list.add(cities.get(index).getName());
        }
        // setNotLoop keeps the wheel from wrapping from the last item back to the first.
        // initPosition picks the row shown first, and textSize is handed to the wheel unchanged.
        final LoopView loopView = new LoopView(context);
        loopView.setNotLoop();
        loopView.setItems(list);
        loopView.setInitPosition(initPosition);
        loopView.setTextSize(textSize);
        layout.addView(loopView, params);

        // The listener is checked for null, so passing null leaves confirm doing nothing.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
                }
            }
        });
        btnCancel.setOnClickListener(cancelListener);
        return getDialog(context, R.style.dialog_self, view, true);
    }

    /**
     * Same picker as getWheelDialog but fed ready-made strings. The list is copied into a new
     * ArrayList before it reaches the wheel, and the wheel is centred horizontally only.
     */
    public Dialog getWheelDialog2(Context context, List<String> list, int initPosition, int textSize,
                                  View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                                  final OnItemSelectedListener onItemSelectedListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_two_button, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_wheel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        ArrayList<String> listData = new ArrayList<String>();
        for (int index = 0; index < list.size(); index++) {
            listData.add(list.get(index));
        }
        final LoopView loopView = new LoopView(context);
        loopView.setNotLoop();
        loopView.setItems(listData);
        loopView.setInitPosition(initPosition);
        loopView.setTextSize(textSize);
        layout.addView(loopView, params);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
                }
            }
        });
        btnCancel.setOnClickListener(cancelListener);
        return getDialog(context, R.style.dialog_self, view, true);
    }

    /**
     * 选择商品数量的dialog
     */
    public Dialog getCartCountDialog(Context context, final CategoryDetail detail, final OnGoodAddListener clickListenerAdd,
                                     final OnGoodAddListener clickListenerImmediatel) {
        // Quantity sheet for a category item. The EditText is the single store of the quantity:
        // the plus and minus buttons and both action buttons all read it back with
        // Integer.parseInt.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_cart, null);
        final Button btnAddCart = (Button) view.findViewById(R.id.dialog_add_cart);
        final Button btnAddImmediately = (Button) view.findViewById(R.id.dialog_immediately);

        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView price = (TextView) view.findViewById(R.id.dialog_price);
        TextView desc = (TextView) view.findViewById(R.id.dialog_desc);
        final EditText num = (EditText) view.findViewById(R.id.dialog_num);
        ImageView avator = (ImageView) view.findViewById(R.id.dialog_avator);
        Button plus = (Button) view.findViewById(R.id.dialog_plus);
        Button subs = (Button) view.findViewById(R.id.dialog_subs);

        // Adds one to the typed number. If the field cannot be parsed, for example when it is
        // empty or "abc", it is reset to "1" instead of being incremented.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int  t = Integer.parseInt(num.getText().toString());
                    num.setText("" + (t + 1));
                } catch (NumberFormatException e) {
                    num.setText("1");
                }
            }
        });
        // Lowers the quantity but stops at 1, so "1" stays "1" and "5" becomes "4". Unparsable
        // text is reset to "1".
        subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int  t = Integer.parseInt(num.getText().toString());
                    if (t <= 1) {
                        return;
                    }
                    num.setText("" + (t - 1));
                } catch (NumberFormatException e) {
                    num.setText("1");
                }
            }
        });

        title.setText(detail.getName());
        // The price is shown with a literal dollar prefix followed by whatever getPrice returns.
        price.setText("$" + detail.getPrice());
        desc.setText(detail.getHint());
        // Image options shared by this sheet: disk caching of all versions, centre crop, and the
        // product placeholder both while loading and on error.
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.place_holder_product);
        options.error(R.drawable.place_holder_product);
        Glide.with(context).load(detail.getImage()).apply(options).into(avator);

        // Sends the item and the parsed quantity to the add-to-cart listener. When the field is
        // not a number, the exception is swallowed and no callback happens.
        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (clickListenerAdd != null) {
                        clickListenerAdd.onItemAdd(detail, n);
                        Log.e("TAG", "number:" + n);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
        // Same as add to cart but routed to the buy-now listener, with the same silent skip on
        // unparsable text.
        btnAddImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (clickListenerImmediatel != null) {
                        clickListenerImmediatel.onItemAdd(detail, n);
                        Log.e("TAG", "number:" + n);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
        // getDialog has already disabled outside touches, so this sheet turns them back on and can
        // be closed by tapping outside.
        Dialog dialog = getDialog(context, R.style.dialog_self, view, true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Callback for getCartCountDialog, receiving the item and the quantity parsed from the field.
     */
    public interface OnGoodAddListener {
        void onItemAdd(CategoryDetail detail, int number);
    }

    /**
     * 充值电话确认框
     */
    public static void dialogChargePhone(Activity activity, String money, String phone, final DialogClickLisenter clickLisenter) {
        // Confirmation for a phone top-up showing the amount in USD and the number. Confirm calls
        // the listener first and then dismisses, so the listener runs while the dialog is still on
        // screen.
        Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = View.inflate(activity, R.layout.dialog_charge_phone, null);
        TextView title = (TextView) view.findViewById(R.id.name);
        TextView name = (TextView) view.findViewById(R.id.phone);
        title.setText(activity.getString(R.string.amount) + money + "USD");
        name.setText(activity.getString(R.string.top_up_number) + phone);
        View ok = view.findViewById(R.id.ok);
        View cancle = view.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLisenter.confirm();
                dialog.dismiss();
            }
        });
        // Order matters here. setCancelable(false) runs after setCanceledOnTouchOutside(true) and
        // leaves the dialog not cancelable, so neither the back key nor an outside touch closes
        // it; in this code only the ok and cancel views do.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        //定义Activity的大小，去除边框
        Window window = dialog.getWindow();
        // Clears the decor view's padding and switches the window width to wrap content, so the
        // dialog is as wide as its layout instead of the theme's default width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置大小
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * 充值Bongloy确认框
     */
    public static void dialogChargeBongloy(Activity activity, String CardNumber, String CardHolder, boolean type, final DialogClickLisenter clickLisenter) {
        // Card confirmation showing a grouped card number and the holder name. type chooses groups
        // of three digits when true and four when false.
        Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = View.inflate(activity, R.layout.dialog_charge_bongloy, null);
        TextView num = (TextView) view.findViewById(R.id.card_no);
        TextView name = (TextView) view.findViewById(R.id.card_name);
        String cn = CardNumber;
        if (type) {
            // Each run of three digits that does not end the string gets a trailing space, so
            // "123456789" becomes "123 456 789" with no space at the end.
            cn = CardNumber.replaceAll("\\d{3}(?!$)", "$0 ");
        } else {
            // With groups of four, "1234567890123456" becomes "1234 5678 9012 3456". "1234567"
            // becomes "1234 567", because the last three digits do not make a full group.
            cn = CardNumber.replaceAll("\\d{4}(?!$)", "$0 ");
        }
        num.setText(activity.getString(R.string.bongloy_recharge_check_card_no) + "\n" + cn);
        name.setText(activity.getString(R.string.bongloy_recharge_check_card_name) + CardHolder);
        View ok = view.findViewById(R.id.ok);
        View cancle = view.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLisenter.confirm();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        //定义Activity的大小，去除边框
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置大小
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * 充值Bongloy确认框
     */
    public static void dialogChargeBongloy(Activity activity, String CardNumber, String CardHolder, String money, boolean type, final DialogClickLisenter clickLisenter) {
        // Variant of the card confirmation that also shows the amount and writes the plain card
        // number and holder into separate views. Card grouping follows the same type rule as the
        // overload above.
        Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = View.inflate(activity, R.layout.dialog_charge_bongloy, null);
        TextView num = (TextView) view.findViewById(R.id.tv_card_num);
        TextView name = (TextView) view.findViewById(R.id.tv_card_name_content);
        TextView tv_recharge_amount = (TextView) view.findViewById(R.id.tv_recharge_amount);
        String cn = CardNumber;
        if (type) {
            cn = CardNumber.replaceAll("\\d{3}(?!$)", "$0 ");
        } else {
            cn = CardNumber.replaceAll("\\d{4}(?!$)", "$0 ");
        }
        num.setText(cn);
        name.setText(CardHolder);
        // money must parse as a double, or Double.valueOf throws before the dialog is shown. The
        // value is formatted by StringUtil with a comma separator, with 3 and 0 as the remaining
        // arguments, and " USD" is appended.
        tv_recharge_amount.setText(StringUtil.formatNumberWithMarkSplit(Double.valueOf(money), ",", 3, 0) + " USD");
        View ok = view.findViewById(R.id.ok);
        View cancle = view.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLisenter.confirm();
                dialog.dismiss();
            }
        });
        // As in the other confirmations, the final setCancelable(false) means only the ok and
        // cancel views close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        //定义Activity的大小，去除边框
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置大小
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Single-method callback used by the payment confirmations. It is called before the dialog is
     * dismissed.
     */
    public interface DialogClickLisenter {

        void confirm();

    }

    /**
     * 文本内容说明view
     */
    public static Dialog textExplainDialog(Context context, String titele, String titele2, String content) {
        // Full-height sheet for explanatory text, such as the after-sales notes or a promotion
        // description. It returns the shown dialog but does not store it in the instance field.
        Dialog dialog1 = new Dialog(context,R.style.dialog);
        Window window = dialog1.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Attribute changes made before setContentView. Height fills the screen and
                // gravity pins the window to the bottom.
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }
        LayoutInflater.from(context);
        View view = View.inflate(context, R.layout.dialog_text_explain, null);
        ImageView close = (ImageView) view.findViewById(R.id.shut_down);
        View viewClose = view.findViewById(R.id.shut_downs);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView title2 = (TextView) view.findViewById(R.id.content_tit);
        TextView contents = (TextView) view.findViewById(R.id.content);
        LinearLayout done = (LinearLayout) view.findViewById(R.id.ok);
        LinearLayout promotion_tag = (LinearLayout) view.findViewById(R.id.promotion_tag);
        TextView promotion_tag_tv = (TextView) view.findViewById(R.id.promotion_tag_tv);
        //售后服务对应特殊样式
        if (titele.equals(context.getResources().getString(R.string.after_service))) {
            // When titele matches the after-sales string resource, titele2 becomes a subtitle.
            // Otherwise it goes into the promotion tag view and the subtitle is hidden. titele
            // must not be null, since equals is called on it.
            title2.setVisibility(View.VISIBLE);
            promotion_tag.setVisibility(View.GONE);
            title.setText(titele);
            title2.setText(titele2);
            contents.setText(content);
        } else {
            title2.setVisibility(View.GONE);
            promotion_tag.setVisibility(View.VISIBLE);
            title.setText(titele);
            promotion_tag_tv.setText("" + titele2);
            contents.setText(content);
        }
        // Three separate views close the sheet: the close icon, the wider close area and the done
        // button. Outside touches also close it, as set below.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // The bottom-to-top window animation style is applied before show, so the sheet slides in
        // on its first appearance.
        dialog1.getWindow().setWindowAnimations(R.style.dialogWindowAnim_bottom_to_top);
        //定义Activity的大小，去除边框
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置大小
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        //触摸到其他区域可取消
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.setContentView(view);
        dialog1.show();
        return dialog1;
    }

    /**
     * 商品类型选择框
     */
    public Dialog getVariationsDialog(final Context mContext, final ArrayList<String> attributeList, ArrayList<ArrayList<SKU>> listSku,
                                      ArrayList<SkuExtendEntity> listType, final GoodDetail selectProductItem, int stock, int seleteCount, String mSkuType,
                                      final OnProductVariationsListener variationsListener) {
        // Single-element arrays let the anonymous listeners below change state captured from this
        // method. productItem holds the variation currently chosen, isFirst marks the first
        // last-attribute callback, and count holds that variation's stock.
        final GoodDetail[] productItem = {selectProductItem};
        final boolean[] isFirst = {true};
        ArrayList<SkuRecyclerAdapter> recyclerAdapterList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_variations_select, null);
        final Button btnAddImmediately = (Button) view.findViewById(R.id.good_cate_immediately);
        final Button btnAddCart = (Button) view.findViewById(R.id.good_cate_confirm);
        final Button btnNotice = (Button) view.findViewById(R.id.good_cate_notice);
        //单独商品的大按钮
        final Button btnAddBigCart = (Button) view.findViewById(R.id.good_cate_confirm_big);
        final Button btnImmediatelyBigCart = (Button) view.findViewById(R.id.good_cate_immediately_big);
        final LinearLayout btnAddPack = (LinearLayout) view.findViewById(R.id.good_cate_buy_parent);
        ImageView imgClose= view.findViewById(R.id.good_cate_close);
        LinearLayout variationsSelectParent = (LinearLayout) view.findViewById(R.id.good_cate_parent);
        final EditText num = (EditText) view.findViewById(R.id.good_cate_num);
        // The attribute block is hidden for a "SINGLE" SKU type and shown for "MULTIPLE". Any
        // other value, or an empty one, keeps the layout's own visibility.
        if (!StringUtil.isEmpty(mSkuType)) {
            if (mSkuType.equals("SINGLE")) {
                variationsSelectParent.setVisibility(View.GONE);
            } else if (mSkuType.equals("MULTIPLE")) {
                variationsSelectParent.setVisibility(View.VISIBLE);
            }
        }

        // Stock comes from the passed item, and is 0 when that item is null. A stock above 0
        // starts the quantity at 1; a stock of 0 starts it at 0, hides all large buttons and shows
        // the notice button.
        final int[] count = {selectProductItem != null ? selectProductItem.getTotal() : 0};
        // With stock, seleteCount picks the large buttons. 0 shows only large buy-now, 1 shows
        // only large add-to-cart, and 3 shows the paired buy panel. Any other value leaves them as
        // the layout defines them.
        if (count[0] > 0) {
            num.setText("1");
            //有库存改变大按钮样式
            if (seleteCount == 0) {
                //单买
                btnAddPack.setVisibility(View.GONE);
                btnAddBigCart.setVisibility(View.GONE);
                btnImmediatelyBigCart.setVisibility(View.VISIBLE);
            } else if (seleteCount == 1) {
                //组合
                btnAddPack.setVisibility(View.GONE);
                btnAddBigCart.setVisibility(View.VISIBLE);
                btnImmediatelyBigCart.setVisibility(View.GONE);
            } else if (seleteCount == 3) {
                //都有
                btnAddBigCart.setVisibility(View.GONE);
                btnImmediatelyBigCart.setVisibility(View.GONE);
                btnAddPack.setVisibility(View.VISIBLE);
            }
        } else {
            num.setText("0");
            btnAddPack.setVisibility(View.GONE);
            btnAddBigCart.setVisibility(View.GONE);
            btnImmediatelyBigCart.setVisibility(View.GONE);
            btnNotice.setVisibility(View.VISIBLE);
        }

        // Small buttons follow the same code, but every value other than 0 and 1 shows both. For
        // example, seleteCount 2 shows buy-now and add-to-cart together.
        if (seleteCount == 0) {
            //单独购买
            btnAddImmediately.setVisibility(View.VISIBLE);
            btnAddCart.setVisibility(View.GONE);
        } else if (seleteCount == 1) {
            //套餐组合
            btnAddImmediately.setVisibility(View.GONE);
            btnAddCart.setVisibility(View.VISIBLE);
        } else {
            btnAddImmediately.setVisibility(View.VISIBLE);
            btnAddCart.setVisibility(View.VISIBLE);
        }


        final LinearLayout layoutSku = (LinearLayout) view.findViewById(R.id.layout_sku);
        final TextView tvItemName = (TextView) view.findViewById(R.id.good_cate_name);
        final TextView tvDiscountPrice = (TextView) view.findViewById(R.id.good_cate_price);
        final TextView tvTotalItems = (TextView) view.findViewById(R.id.good_cate_count);
        final ImageView avator = (ImageView) view.findViewById(R.id.good_cate_avator);
        TextView plus = (TextView) view.findViewById(R.id.good_cate_plus);
        TextView subs = (TextView) view.findViewById(R.id.good_cate_subs);

        // Increment is capped by the current stock in count[0]. With stock 5 and "5" in the field,
        // a custom toast appears for 1500 ms instead.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (n >= count[0]) {
                        //库存不足提示
                        View stockView = View.inflate(mContext, R.layout.dialog_style_5, null);
                        ImageView dialogAvator = (ImageView) stockView.findViewById(R.id.dialog_avator);
                        TextView dialogContent = (TextView) stockView.findViewById(R.id.dialog_content);
                        dialogAvator.setImageResource(R.drawable.cart_stock);
                        // A quantity below 1 at the cap means stock is 0, so the toast says the
                        // item is empty rather than over the limit.
                        if (n < 1) {
                            dialogContent.setText(R.string.good_cate_is_empty);
                        } else {
                            dialogContent.setText(R.string.good_cate_exceeded_inventory_quantity);
                        }
                        new ToastMaker(mContext).showCustomToast(stockView, 1500, mContext, new ToastMaker.ToastListener() {
                            @Override
                            public void onDisimiss() {

                            }
                        });
                        return;
                    }
                    num.setText("" + (n + 1));
                } catch (NumberFormatException e) {
                    num.setText("1");
                }
            }
        });
        // Decrement stops at 1, and unparsable text resets the field to "1", as in the quantity
        // sheet.
        subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (n <= 1) {
                        return;
                    }
                    num.setText("" + (n - 1));
                } catch (NumberFormatException e) {
                    num.setText("1");
                }
            }
        });
        // The keyboard check compares the visible frame's bottom with the root height. With a 1920
        // px root and a bottom of 1200, the 720 px gap is above 320 (one sixth), so the keyboard
        // counts as open.
        final View rootView = view;
        //监听虚拟键盘是否显示
        num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                rootView.getWindowVisibleDisplayFrame(rect);
                //获取根视图高度
                int rootInvisibleHeight = rootView.getRootView().getHeight();
                LogUtil.e("TAG", rect.bottom + "" + "#" + rootInvisibleHeight);
                //若不可视区域高度大于1/6根视图高度，则键盘显示
                boolean isShow = rootInvisibleHeight - rect.bottom > rootInvisibleHeight / 6;
                // Once the keyboard is judged closed, an empty quantity field is filled with "1".
                // This keeps buttons that parse the field from meeting empty text after the user
                // clears it.
                if (!isShow) {
                    if (TextUtils.isEmpty(num.getText().toString())) {
                        num.setText("1");
                    }
                }

            }
        });
        //监听输入框输入
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int changeCount) {
                // With no stock, and with empty text, edits are left as typed. The empty case
                // matters because parseInt on "" would throw.
                if (count[0] == 0) {//无库存等于0的时候不进行处理
                    return;
                }
                if (TextUtil.isEmpty(s.toString())) {//为空时不处理
                    return;
                }
                int endIndex = Integer.parseInt(s.toString());
                // Typing past the stock drops the last character. With stock 5, typing "12"
                // reverts to "1". That setText re-enters this method with a value that now passes.
                if (endIndex > count[0]) {
                    //超过库存时去掉最后输入的字符
                    num.setText(s.subSequence(0, s.length() - 1));
                } else if (endIndex < 0) {
                    //数量设置为1
                    num.setText("" + 1);
                }
                // Moves the cursor to the end after any correction, because setText otherwise
                // leaves it at the start.
                num.setSelection(num.getText().toString().length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These lines read selectProductItem directly, so it must not be null here even though the
        // stock line above allows null. The stock text uses the plural resource for counts above
        // 1, and the singular one for 0 and 1.
        tvItemName.setText(selectProductItem.getItemname());
        tvDiscountPrice.setText("$" + selectProductItem.getPrice());
        //区分库存
        if (count[0] > 1) {
            tvTotalItems.setText(MessageFormat.format(mContext.getString(R.string.good_cate_counts), count[0]));
        } else {
            tvTotalItems.setText(MessageFormat.format(mContext.getString(R.string.good_cate_count), count[0]));
        }
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.place_holder_product);
        options.error(R.drawable.place_holder_product);
        Glide.with(mContext).load(selectProductItem.getImage()).apply(options).into(avator);
        // Tapping the picture opens a full-screen viewer with this single image.
        // NoDoubleClickListener is used so that rapid taps do not open it more than once.
        avator.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                images.add(selectProductItem.getImage());
                NavigationHelper.getInstance().startBigShow(images, 0);
            }
        });
        // Cart and buy-now send productItem[0], the latest chosen variation, not necessarily the
        // item passed in. Unparsable quantities are dropped silently.
        btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (variationsListener != null) {
                        variationsListener.onCart(productItem[0], n);
                        Log.e("TAG", "number:" + n);
                    }

                } catch (NumberFormatException e) {
                }
            }
        });

        btnAddImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (variationsListener != null) {
                        variationsListener.onBuyNow(productItem[0], n);
                        Log.e("TAG", "number:" + n);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
        // An empty attributeList hides the attribute area. The rows below are built from listSku
        // alone, however.
        if (attributeList.size() == 0) {
            layoutSku.setVisibility(View.GONE);
        } else {
            layoutSku.setVisibility(View.VISIBLE);
        }
        // 商品属性,去除已有的view
        layoutSku.removeAllViews();

        // 有商品属性,动态添加
        GridLayoutManager gridLayoutManager = null;
        NoScrollFlexboxLayoutManager flexboxLayoutManager = null;
        SpaceItemDecoration mDecoration = null;
        Resources resource = mContext.getResources();
        if (listSku.size() > 0) {
            for (int index = 0; index < listSku.size(); index++) {
                ArrayList<SKU> skuArrayList = listSku.get(index);
                // Each inner list is one attribute row, and its first SKU supplies the row title.
                // An empty inner list would throw here.
                String skuName = skuArrayList.get(0).getSKUName();
                View layAttributeTitle = LayoutInflater.from(mContext).inflate(
                        R.layout.sku_attribute_title, layoutSku, false);
                TextView tvattributeTitle = (TextView) layAttributeTitle
                        .findViewById(R.id.tv_attribute_title);
                tvattributeTitle.setText(skuName);
                layoutSku.addView(layAttributeTitle);
                String sknType = skuArrayList.get(0).getSKUType();
                LogUtil.d("variations_select", "sku name = " + skuName);
                LogUtil.d("variations_select", "sku type = " + sknType);


                // Each row is a RecyclerView laid out by a flexbox manager, so values wrap across
                // lines. Every row gets the same spacing decoration taken from the dimension
                // resource.
                RecyclerView mRv = (RecyclerView) View.inflate(mContext,
                        R.layout.sku_attribute_recyclerview, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mRv.setLayoutParams(layoutParams);
                mRv.setHasFixedSize(true);

                mDecoration = new SpaceItemDecoration(
                        resource.getDimensionPixelSize(R.dimen.buy_free_ranking_list_item_vertical_space), 0,
                        resource.getDimensionPixelSize(R.dimen.buy_free_ranking_list_item_vertical_space), resource.getDimensionPixelSize(R.dimen.buy_free_ranking_list_item_vertical_space)
                );
                gridLayoutManager = new GridLayoutManager(mContext, 3);
                flexboxLayoutManager = new NoScrollFlexboxLayoutManager(mContext);
                mRv.setLayoutManager(flexboxLayoutManager);
                mRv.addItemDecoration(mDecoration);

                final SkuRecyclerAdapter mAdapter = new SkuRecyclerAdapter(skuArrayList, mContext);
                // Every row adapter is told it is on its first selection and is given the passed
                // item's SKUs as the preselected values. recyclerAdapterList keeps the adapters in
                // row order so a row can reach the next one.
                mAdapter.setFristSelete(true);
                recyclerAdapterList.add(mAdapter);
                layoutSku.addView(mRv);
                mAdapter.setSelectSkuList(selectProductItem.getSKU());
                mRv.setAdapter(mAdapter);
                final int finalIndex = index;
                final GoodDetail[] finalSelectProductItem = productItem;
                final TextView finalNameView = tvItemName;
                final TextView finalPriceView = tvDiscountPrice;
                final ImageView finalAvator = avator;
                final RequestOptions finalOptions = options;
                final ArrayList<SkuRecyclerAdapter> recyclerAdapterList2 = recyclerAdapterList;
                mAdapter.setOnItemclickListener(new SkuRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onCheck(SkuExtendEntity item) {
                        LogUtil.d("variations_select", "#onCheck " + item.getSKUName() + "    " + item.getSKUValue());
                        // Choosing a value in row i loads that value's child SKUs into row i+1, so
                        // rows fill in a chain. The last row has no successor, and its choice
                        // arrives through onLastAttributeSelect.
                        if (finalIndex + 1 < recyclerAdapterList2.size()) {
                            recyclerAdapterList2.get(finalIndex + 1).setSkuData(item.getChildSkuList());
                        }
                    }

                    @Override
                    public void onLastAttributeSelect(final GoodDetail item) {
                        // Stores the resolved variation for the buttons and the dismiss listener.
                        // It then refreshes name, price and image, and rebinds the image tap to
                        // the new picture.
                        finalSelectProductItem[0] = item;
                        //刷新规格点击后大图
                        finalNameView.setText(item.getItemname());
                        finalPriceView.setText("$" + item.getPrice());
                        Glide.with(mContext).load(item.getImage()).apply(finalOptions).into(finalAvator);
                        finalAvator.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(item.getImage());
                                NavigationHelper.getInstance().startBigShow(images, 0);
                            }
                        });
                        // The first callback, from the initial preselection, keeps the quantity
                        // already shown. Later choices reset it to 1.
                        if (isFirst[0]) {
                            isFirst[0] = false;
                        } else {
                            //非首次选择时重置数量
                            num.setText("1");
                        }

                        // Stock moves to the new variation. A stock of 0 disables the field, and
                        // the count text is switched between the singular and plural resources.
                        count[0] = item.getTotal();
                        if (count[0] == 0) {
                            num.setEnabled(false);
                            num.setClickable(false);
                        } else {
                            num.setEnabled(true);
                            num.setClickable(true);
                        }
                        if (count[0] > 1) {
                            tvTotalItems.setText(MessageFormat.format(mContext.getString(R.string.good_cate_counts), count[0]));
                        } else {
                            tvTotalItems.setText(MessageFormat.format(mContext.getString(R.string.good_cate_count), count[0]));
                        }
                    }
                });

            }
            // Only the first row is seeded with listType. The later rows fill in as values are
            // checked, through onCheck.
            if (recyclerAdapterList.size() > 0) {
                recyclerAdapterList.get(0).setSkuData(listType);
            }
        }


        final Dialog dialog = getDialog(mContext, R.style.dialog_self, view, true);
        // getDialog has disabled outside touches, so they are re-enabled for this sheet.
        dialog.setCanceledOnTouchOutside(true);
        //关闭弹框监听
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // An empty or non-numeric field is reported as 1, the value the keyboard listener
                // fills in.
                int n;
                try {
                    n = Integer.parseInt(num.getText().toString());
                } catch (NumberFormatException e) {
                    n = 1;
                }
                if (variationsListener != null) {
                    variationsListener.onDismiss(productItem[0], n);
                    Log.e("TAG", "number:" + n);
                }
            }
        });
        //点击关闭使用
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener reports the item and quantity.
                dialog.dismiss();
            }
        });
        //立即购买
        btnImmediatelyBigCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (variationsListener != null) {
                        variationsListener.onBuyNow(productItem[0], n);
                        Log.e("TAG", "number:" + n);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
        //加入购物车
        btnAddBigCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int n = Integer.parseInt(num.getText().toString());
                    if (variationsListener != null) {
                        variationsListener.onCart(productItem[0], n);
                        Log.e("TAG", "number:" + n);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
        return dialog;
    }

    /**
     * Callbacks for the variation sheet. Each receives the chosen variation and the parsed
     * quantity, and onDismiss runs on every close path, including back key, outside touch and the
     * close icon.
     */
    public interface OnProductVariationsListener {
        void onCart(GoodDetail item, int quantity);

        void onBuyNow(GoodDetail item, int quantity);

        void onDismiss(GoodDetail item, int quantity);
    }


    /**
     * Acts only on the dialog stored by the most recent getDialog call. It does nothing if none
     * exists or it is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows again the last dialog built by getDialog, for example after dismissDialog. It is
     * skipped if that dialog is already visible or none exists.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Changes back-key cancelling on the stored dialog only. Dialogs from the static builders are
     * not affected.
     */
    public void setCancelAble(boolean cancelAble) {
        if (dialog != null) {
            dialog.setCancelable(cancelAble);
        }
    }
}
