/*
 * Bottom-sheet dialog where the user picks a product variant (SKU) and a quantity, then buys now
 * or adds to cart. The constructor builds the views from the product entity, wires listeners and
 * animations, and then sets the starting quantity. That order matters because initCount needs
 * selectSku, which bindSKUInfo sets during initView. Choosing an option in the SKU list resolves a
 * SKU and passes it to bindSKUInfo, which refreshes image, stock and count and then calls
 * bindPrice. bindPrice works out the shown price from count and reports price and options through
 * OnSkuChange. selectSku, count, minCount and inventory are shared by all handlers, and
 * confirmation goes to MenuListener before an animated dismissal.
 */
package com.lorvivan.mall.activity.overseaTaobao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.AlibabaSKUListAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaSkuInfo;
import com.lorvivan.mall.activity.overseaTaobao.util.AlibabaSkuUtil;
import com.lorvivan.mall.adapter.LanguageAdapter;
import com.lorvivan.mall.adapter.RegionAdapter;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlibabaSelectCategoryDialog extends Dialog {

    private View mRootView;
    private Animation mShowAnim;
    private Animation mDismissAnim;
    private RegionAdapter mAdapter;
    private LanguageAdapter mLanAdapter;
    private Context mContext;
    /**
     * Set while the exit animation runs so that repeated dismiss calls start it only once;
     * dismissMe clears it after the real close.
     */
    private boolean isDismissing;

    private ImageView ivClose;
    private TextView buyNow;
    private ImageView ivSku;
    private TextView tvSkuPrice;
    private TextView tvProductName;
    private TextView tvSkuFrom;
    private TextView tvInventory;
    private Button btnMinus;
    private Button btnAdd;
    private TextView tvBuyCount;
    private RecyclerView mRvSku;
    private AlibabaSKUListAdapter alibabaSKUListAdapter;
    private LinearLayout priceRangeView;
    private LinearLayout productSaleView;
    private LinearLayout productSaleCountView;

    /**
     * Quantity to order. It starts at 1, is raised to the first tier's start quantity by
     * initCount, is clamped to stock by bindSKUInfo, and is changed by the minus, plus and
     * typed-input handlers.
     */
    private int count = 1;
    /**
     * Lower bound for the minus button and typed input. It equals the first price tier's start
     * quantity when initCount finds tiers, and stays 1 otherwise.
     */
    private int minCount = 1;

    /**
     * Stock of the selected SKU, parsed from getAmountOnSale. It caps the plus button and blocks
     * confirmation at 0, and keeps its last value when the text is not an integer.
     */
    private int inventory;

    /**
     * The current SKU, written only by bindSKUInfo, which can set it to null. Price binding,
     * confirmation callbacks and the image viewer do nothing while it is null.
     */
    private HaiTaoAlibabaSkuInfo selectSku = null;
    private HaiTaoAlibabaProductDetailEntity alibabaProductDetailEntity;
    /**
     * Values for type: BUY_NOW_TYPE makes confirm call MenuListener.buyNow, and any other value
     * makes it call addCart.
     */
    public final static int BUY_NOW_TYPE = 0;
    public final static int ADD_CART_TYPE = 1;

    private int type = 0;

    private OnSkuChange onSkuChange;

    /**
     * Steps run in this order because setListener needs the views from initView, and initCount
     * reads selectSku, which initView sets. The window is stretched to full width with zero decor
     * padding so the sheet spans the bottom edge.
     */
    public AlibabaSelectCategoryDialog(Context context, HaiTaoAlibabaProductDetailEntity productDetailEntity, int themeResId,int type,OnSkuChange onSkuChange) {
        super(context, themeResId);
        this.getWindow().setGravity(Gravity.BOTTOM); //設置窗口顯示在底部
        alibabaProductDetailEntity = productDetailEntity;
        this.onSkuChange=onSkuChange;
        mContext = context;
        this.type=type;
        initView(context);

        setListener();

        initAnim(context);

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        initCount();
    }


    /**
     * Inflates the layout and finds every view. When the product entity is null, all SKU, tier and
     * button-label setup is skipped and only the bare layout becomes the content.
     */
    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_buy_select_product_category, null);
        ivClose = mRootView.findViewById(R.id.close);
        buyNow = mRootView.findViewById(R.id.tv_buy_now);
        ivSku = mRootView.findViewById(R.id.iv_sku_image);
        tvSkuPrice = mRootView.findViewById(R.id.tv_sku_price);
        tvProductName = mRootView.findViewById(R.id.tv_product_name);
        tvSkuFrom = mRootView.findViewById(R.id.tv_sku_form);
        priceRangeView=mRootView.findViewById(R.id.price_range_parent_view);
        productSaleView=mRootView.findViewById(R.id.price_range_view);
        productSaleCountView=mRootView.findViewById(R.id.count_range_view);
        tvInventory = mRootView.findViewById(R.id.tv_inventory);
        btnMinus = mRootView.findViewById(R.id.cart_pay_item_subs);
        btnAdd = mRootView.findViewById(R.id.cart_pay_item_plus);
        tvBuyCount = mRootView.findViewById(R.id.cart_pay_item_num);
        mRvSku = mRootView.findViewById(R.id.rv_sku_list);
        if (alibabaProductDetailEntity != null) {

            // The adapter gets the option map, the choice count from AlibabaSkuUtil and the full
            // SKU list. Its callback reports which attribute changed and its new value.
            Map<String, List<String>> taoBaoSkuOption = AlibabaSkuUtil.getTaoBaoSkuOption(alibabaProductDetailEntity.getProductSkuInfos());
            HaiTaoAlibabaSkuInfo defaultSku = AlibabaSkuUtil.getDefaultSku(alibabaProductDetailEntity.getProductSkuInfos());
            alibabaSKUListAdapter = new AlibabaSKUListAdapter(AlibabaSkuUtil.getAlibabaChooseCount(alibabaProductDetailEntity.getProductSkuInfos()), taoBaoSkuOption, alibabaProductDetailEntity.getProductSkuInfos(), new AlibabaSKUListAdapter.OnSkuChange() {
                // Rebuilds the reported SKU's attribute values in order, with the changed
                // attribute swapped for the new value; for example colour=red, size=M with size
                // changed to L gives [red, L]. If a SKU with that exact combination exists, it
                // becomes the selection. Otherwise findRightSku picks one by the new value alone,
                // and if it returns null, bindSKUInfo clears selectSku.
                @Override
                public void onChange(HaiTaoAlibabaSkuInfo HaiTaoAlibabaSkuInfo, String value, String attributeName) {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < HaiTaoAlibabaSkuInfo.getSkuAttributes().size(); i++) {
                        HaiTaoAlibabaSkuInfo.SkuAttributesDTO skuAttributesDTO = HaiTaoAlibabaSkuInfo.getSkuAttributes().get(i);
                        if (skuAttributesDTO.getAttributeName().equals(attributeName)) {
                            strings.add(value);
                        } else {
                            strings.add(skuAttributesDTO.getValue());

                        }
                    }
                        HaiTaoAlibabaSkuInfo sku = AlibabaSkuUtil.checkSkuExist(strings, alibabaProductDetailEntity.getProductSkuInfos());
                        if (sku != null) {
                            // The callback is created before the adapter field is assigned, since
                            // it is passed into the adapter's constructor, so these null checks
                            // guard that field.
                            if (alibabaSKUListAdapter != null) {
                                alibabaSKUListAdapter.setSelectSku(sku);
                                alibabaSKUListAdapter.notifyDataSetChanged();
                                bindSKUInfo(sku);
                            }
                        } else {
                            if (alibabaSKUListAdapter != null) {
                                HaiTaoAlibabaSkuInfo haiTaoAlibabaSkuInfo = AlibabaSkuUtil.findRightSku(alibabaProductDetailEntity.getProductSkuInfos(), value);
                                alibabaSKUListAdapter.setSelectSku(haiTaoAlibabaSkuInfo);
                                alibabaSKUListAdapter.notifyDataSetChanged();
                                bindSKUInfo(haiTaoAlibabaSkuInfo);

                            }
                        }

                }

            });
            // The default SKU is marked and bound before any user choice. When it exists,
            // bindSKUInfo sets the selectSku that initCount later needs and fires OnSkuChange once
            // during construction.
            if (defaultSku != null) alibabaSKUListAdapter.setSelectSku(defaultSku);
            mRvSku.setLayoutManager(new LinearLayoutManager(mContext));
            mRvSku.setAdapter(alibabaSKUListAdapter);
            bindSKUInfo(defaultSku);
            // Quote type 1 takes its price from the SKU itself in bindPrice, so no tier table is
            // built. For other types the table appears only when sale info has a non-empty tier
            // list.
            if(alibabaProductDetailEntity.getProductSaleInfo()!=null && "1".equals(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType()))
            {

            }else {
                if(alibabaProductDetailEntity.getProductSaleInfo()!=null && alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList()!=null && alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size()>0)
                {
                    // Each tier adds a price cell and a quantity cell in matching columns. The
                    // range runs from this tier's start to one below the next tier's start, and
                    // the last tier shows ≥start; starts 2, 10 and 50 give 2~9, 10~49 and ≥50.
                    priceRangeView.setVisibility(View.VISIBLE);
                    // i is advanced inside the body so the next tier can be read for the quantity range
                    for (int i = 0; i < alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size(); ) {
                        HaiTaoAlibabaProductDetailEntity.ProductSaleInfoDTO.PriceRangeListDTO infoDTO = alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i);
                        TextView textView = new TextView(getContext());
                        TextView textView2 = new TextView(getContext());
                        textView.setTextSize(14);
                        textView.setTextColor(getContext().getResources().getColor(R.color.color_ed4d2c));
                        textView2.setTextSize(14);
                        textView2.setTextColor(getContext().getResources().getColor(R.color.color_ed4d2c));
                        textView.setGravity(Gravity.CENTER);
                        textView2.setGravity(Gravity.CENTER);

                        // Both cells use one params object, 70dp wide with a 20dp left margin, so
                        // the price row and quantity row line up column by column.
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DisplayUtil.dip2px(70.0), LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin= DisplayUtil.dip2px(20.0);
                        textView.setLayoutParams(layoutParams);
                        textView2.setLayoutParams(layoutParams);
                        textView.setText(infoDTO.getCurrency()+infoDTO.getPrice());
                        i++;
                        // If the next tier's start quantity is not an integer, the exception is
                        // swallowed and the quantity cell stays blank. Both cells are still added.
                        try
                        {
                            if(i<alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size())
                            {
                                textView2.setText(infoDTO.getStartQuantity()+"~"
                                        +(Integer.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getStartQuantity())-1));
                            }else {
                                textView2.setText("≥"+infoDTO.getStartQuantity());
                            }

                        }catch (Exception e)
                        {

                        }

                        productSaleView.addView(textView);

                        productSaleCountView.addView(textView2);
                    }
                }
            }

            // The label follows the type passed to the constructor; setType can change it later.
            if (type == BUY_NOW_TYPE) {
                buyNow.setText(getContext().getString(R.string.taobao_buy_now));
            } else {
                buyNow.setText(getContext().getString(R.string.haitao_add_to_cart));
            }
        }

        setContentView(mRootView);

    }


    /**
     * Changes which callback the confirm button uses on its next click, and updates the label.
     * Only the add-cart branch restyles the button with black text and an orange background. The
     * buy-now branch changes the label only, so earlier styling stays.
     */
    public void setType(int type)
    {
        this.type=type;
        if (type == BUY_NOW_TYPE) {
            buyNow.setText(getContext().getString(R.string.taobao_buy_now));
        } else {
            buyNow.setText(getContext().getString(R.string.haitao_add_to_cart));
            buyNow.setTextColor(mContext.getResources().getColor(R.color.black));
            buyNow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_orange_round_oval_4));
        }
    }


    /**
     * The minimum order is the first tier's start quantity, so the list must be sorted by
     * ascending start quantity. A start quantity that is not a number throws here.
     */
    private void initCount() {
        // Runs only when a default SKU was bound and the quote type is non-empty; otherwise count
        // and minCount stay 1.
        if (alibabaProductDetailEntity != null && selectSku != null) {
            if (alibabaProductDetailEntity.getProductSaleInfo() != null && !TextUtil.isEmpty(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())) {
                if(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList()!=null && alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size()>0)
                {
                    count=Integer.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getStartQuantity());
                    minCount=Integer.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getStartQuantity());
                }


                // bindPrice runs again because count may have just changed, which can move the
                // shown price to another tier.
                tvBuyCount.setText(String.valueOf(count));
                bindPrice(selectSku);
            }
        }
    }

    /**
     * Every quantity handler ends with bindPrice so the price tier follows count, even when the
     * count did not change.
     */
    private void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });


        // Zero stock stops here with a toast. With a listener set, type chooses buyNow, which gets
        // the SKU id and count as text, or addCart, which gets the SKU object and the int count.
        // The dialog then closes even if no SKU is selected, and without a listener nothing else
        // happens.
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inventory == 0) {
                    AppUtil.showToast(getContext().getString(R.string.haitao_insufficient_inventory));
                    return;
                }
                if (mMenuListener != null) {
                    if (type == BUY_NOW_TYPE) {
                        if (selectSku != null) {
                            mMenuListener.buyNow(selectSku.getSkuId(), String.valueOf(count));
                        }
                    } else {
                        if (selectSku != null) {
                            mMenuListener.addCart(selectSku, count);
                        }

                    }
                    dismiss();
                }
            }
        });

        // Decrements stop at minCount; with minCount 10, count never drops below 10.
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (count > minCount) {
                        count--;
                        tvBuyCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {

                }

                bindPrice(selectSku);

            }
        });

        // Increments stop at inventory, so with stock 0, or with count already equal to stock,
        // count stays the same.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (count + 1 <= inventory) {
                        count++;
                        tvBuyCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {

                }

                bindPrice(selectSku);
            }
        });

        // Opens a typed-quantity dialog seeded with the current count.
        tvBuyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputCartDialog inputCartDialog = new InputCartDialog(getContext(), String.valueOf(count), new InputCartDialog.OnConFirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Values below minCount are raised to it; typing 3 with minCount 5 gives
                        // 5. Text that is not an integer resets count to 1. No upper clamp happens
                        // here, so any maximum comes from InputCartDialog.setMax.
                        try {
                            if (Integer.valueOf(text) < minCount) {
                                count = minCount;
                            } else {
                                count = Integer.valueOf(text);
                            }
                            tvBuyCount.setText(String.valueOf(count));
                        } catch (Exception e) {
                            tvBuyCount.setText("1");
                            count = 1;
                        }
                        bindPrice(selectSku);
                    }
                });
                // setMin runs first, so if selectSku is null or its stock text is not an integer,
                // only setMax is skipped and the dialog still opens.
                try {
                    inputCartDialog.setMin(minCount);
                    inputCartDialog.setMax(Integer.valueOf(selectSku.getAmountOnSale()));
                } catch (Exception e) {

                }
                inputCartDialog.show();

            }
        });

        // Opens a full-size viewer for the last attribute of the selected SKU that has a non-empty
        // image URL. If none has one, the list holds an empty string. Nothing happens without a
        // selected SKU or attributes.
        ivSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectSku != null) {
                    if (selectSku.getSkuAttributes() != null && selectSku.getSkuAttributes().size() > 0) {
                        String imageUrl = "";
                        for (int i = 0; i < selectSku.getSkuAttributes().size(); i++) {
                            if (!TextUtil.isEmpty(selectSku.getSkuAttributes().get(i).getSkuImageUrl()))
                                imageUrl = selectSku.getSkuAttributes().get(i).getSkuImageUrl();
                        }
                        ArrayList<String> images = new ArrayList<>();
                        images.add(imageUrl);
                        NavigationHelper.getInstance().startBigShow(images, null, 0);
                    }
                }

            }
        });
    }

    /**
     * Only the end of the dismiss animation closes the dialog, through dismissMe; show plays the
     * show animation.
     */
    private void initAnim(Context context) {
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.show_anim);
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dismiss_anim);
        mDismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissMe();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Makes the given SKU current and refreshes image, price, name, supplier and stock text.
     * selectSku is assigned before the null check, so a null argument clears the selection and
     * leaves the views unchanged.
     */
    private void bindSKUInfo(HaiTaoAlibabaSkuInfo skuEntity) {
        selectSku = skuEntity;
        if (alibabaProductDetailEntity != null && skuEntity != null) {
            String imageUrl = "";
            // Uses the last attribute with a non-empty image URL, loaded with the product
            // placeholder drawable.
            for (int i = 0; i < skuEntity.getSkuAttributes().size(); i++) {
                if (!TextUtil.isEmpty(skuEntity.getSkuAttributes().get(i).getSkuImageUrl()))
                    imageUrl = skuEntity.getSkuAttributes().get(i).getSkuImageUrl();
            }

            GlideUtils.loadImage(ivSku, R.drawable.place_holder_product, imageUrl);
            bindPrice(skuEntity);
            tvProductName.setText(alibabaProductDetailEntity.getSubject());
            tvSkuFrom.setText(alibabaProductDetailEntity.getSupplierName());
            tvInventory.setText(MessageFormat.format(mContext.getString(R.string.haitao_inventory_text), skuEntity.getAmountOnSale()));
            // Clamps count to the new stock: count 10 with stock 4 becomes 4, and stock 0 makes
            // count 1. Stock text that is not an integer skips the clamp and keeps the previous
            // inventory.
            try {
                inventory = Integer.valueOf(skuEntity.getAmountOnSale());
                if (inventory < count) {
                    if (inventory == 0) {
                        tvBuyCount.setText(String.valueOf(1));
                        count = 1;
                    } else {
                        tvBuyCount.setText(String.valueOf(inventory));
                        count = inventory;
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * The guard checks the field selectSku, not the argument; skuEntity is used for the quote type
     * 1 price and for the callback.
     */
    private void bindPrice(HaiTaoAlibabaSkuInfo skuEntity) {
        if (alibabaProductDetailEntity != null && selectSku != null) {
            if (alibabaProductDetailEntity.getProductSaleInfo() != null && !TextUtil.isEmpty(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())) {
                // Quote types 0 and 2 use the tier price for count, type 1 uses the SKU's consign
                // price, and any other value leaves the price text as it was.
                switch (alibabaProductDetailEntity.getProductSaleInfo().getQuoteType()) {
                    case "0":
                    case "2":
                        if (alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList() != null) {
                            String price = "";
                            String unit = "";
                            // Takes the price and currency of the last tier whose start quantity
                            // is at most count, and stops at the first tier above it. With starts
                            // 1, 10 and 50 at 5.00, 4.50 and 4.00 and count 12, tiers 0 and 1
                            // match and tier 2 breaks, so 4.50 is shown. A count below the first
                            // start leaves the text empty.
                            for (int i = 0; i < alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size(); i++) {
                                if (count >= Double.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getStartQuantity())) {
                                    price = alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getPrice();
                                    unit = alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getCurrency();
                                } else {
                                    if (count < Double.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getStartQuantity())) {
                                        break;
                                    }
                                }
                            }
                            tvSkuPrice.setText(unit + price);
                        }
                        break;
                    case "1":
                        tvSkuPrice.setText(skuEntity.getCurrency()+skuEntity.getConsignPrice());
                        break;
                }

            }

            // The listener first gets the shown price text, then the SKU's attribute values joined
            // with commas, such as red,L. An exception, for example from null attributes, is
            // swallowed and skips any call not yet made.
            if(onSkuChange!=null)
            {

                try {
                    onSkuChange.priceChange(tvSkuPrice.getText().toString());
                    List<String> strings=new ArrayList<>();
                    for (int i = 0; i < skuEntity.getSkuAttributes().size(); i++) {
                        HaiTaoAlibabaSkuInfo.SkuAttributesDTO skuAttributesDTO = skuEntity.getSkuAttributes().get(i);
                        strings.add(skuAttributesDTO.getValue());
                    }
                    String options=String.join(",",strings);
                    onSkuChange.onSkuChange(options);
                }catch (Exception e)
                {
                    
                }
               
            }
        }
    }

    /**
     * Shows the window first, warns with a toast when the product has no SKUs, then plays the
     * entry animation on the root view.
     */
    @Override
    public void show() {
        super.show();
        if (alibabaProductDetailEntity.getProductSkuInfos() == null || alibabaProductDetailEntity.getProductSkuInfos().size() == 0) {
            AppUtil.showToast(getContext().getString(R.string.haitao_not_sku_hint));
        }
        mRootView.startAnimation(mShowAnim);
    }

    /**
     * Starts the exit animation instead of closing at once. The flag turns extra calls during the
     * animation into no-ops, and dismissMe performs the actual close.
     */
    @Override
    public void dismiss() {
        if (isDismissing) return;
        isDismissing = true;
        mRootView.startAnimation(mDismissAnim);
    }

    /**
     * Closes through the superclass and clears the flag, so a later show can be dismissed again.
     */
    private void dismissMe() {
        super.dismiss();
        isDismissing = false;
    }

    /**
     * The menu key uses the same animated dismiss; every other key keeps the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the confirmed choice. Without it, the confirm button neither reports nor closes the
     * dialog.
     */
    private MenuListener mMenuListener;

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    /**
     * buyNow receives the SKU id and the count as decimal text; addCart receives the SKU object
     * and the int count.
     */
    public interface MenuListener {

        void buyNow(String sku, String count);

        void addCart(HaiTaoAlibabaSkuInfo sku, int count);
    }

    /**
     * Updates from bindPrice, called each time a price is bound: priceChange gets the displayed
     * price text first, then onSkuChange gets the comma-joined attribute values.
     */
    public interface OnSkuChange {
        void onSkuChange(String sku);
        void priceChange(String price);
    }

}
