/*
 * Shows a bottom sheet where a shopper picks one SKU of a product, sets a quantity and confirms
 * it. The constructor builds the views and SKU list, wires the listeners, loads the animations and
 * then sets the starting quantity from the product's quote type. A pick in the SKU list goes
 * through bindSKUInfo, which stores selectSku, shows image, name and stock, and clamps the count;
 * the quantity controls update count and call bindPrice, which recomputes the shown price and
 * reports it through OnSkuChange. Closing plays an exit animation before the dialog really goes
 * away, and confirming hands the SKU and count to the MenuListener.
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
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlibabaAddCartSelectCategoryDialog extends Dialog {
    private RecyclerView mRvSku;
    private ImageView ivClose, ivSku;
    private TextView buyNow, tvSkuPrice, tvProductName, tvSkuFrom, tvInventory, tvBuyCount;
    private Button btnMinus, btnAdd;
    /**
     * Current purchase quantity, read by the confirm action and by the tier lookup in bindPrice.
     */
    private int count = 1;
    /**
     * Lower bound for the minus button and typed input; raised to the first tier's start quantity
     * for quote types "0" and "2".
     */
    private int minCount = 1;
    private RegionAdapter mAdapter;
    private LanguageAdapter mLanAdapter;
    private Context mContext;
    private HaiTaoAlibabaProductDetailEntity alibabaProductDetailEntity;
    /**
     * Set only by bindSKUInfo, so it stays null until a SKU has been bound; bindPrice and
     * initCount do nothing while it is null.
     */
    private HaiTaoAlibabaSkuInfo selectSku = null;
    private OnSkuChange onSkuChange;
    private AlibabaSKUListAdapter alibabaSKUListAdapter;
    private LinearLayout priceRangeView, productSaleView, productSaleCountView;

    /**
     * Steps run in a fixed order: initView must run before setListener because the views it wires
     * are looked up there, and initCount must come last because it needs selectSku, which initView
     * sets through bindSKUInfo.
     */
    public AlibabaAddCartSelectCategoryDialog(Context context, HaiTaoAlibabaProductDetailEntity alibabaProductDetailEntity, int themeResId, OnSkuChange onSkuChange) {
        super(context, themeResId);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.alibabaProductDetailEntity = alibabaProductDetailEntity;
        this.onSkuChange = onSkuChange;
        this.mContext = context;
        initView(context);
        setListener();
        initAnim(context);
        Window window = getWindow();
        // Remove the decor padding so the dialog spans the full width
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, together with bottom gravity, make the dialog sit as a
        // sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initCount();
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_add_cart_select_product_category, null);
        ivClose = (ImageView) mRootView.findViewById(R.id.close);
        buyNow = (TextView) mRootView.findViewById(R.id.tv_buy_now);
        ivSku = (ImageView) mRootView.findViewById(R.id.iv_sku_image);
        tvSkuPrice = (TextView) mRootView.findViewById(R.id.tv_sku_price);
        tvProductName = (TextView) mRootView.findViewById(R.id.tv_product_name);
        tvSkuFrom = (TextView) mRootView.findViewById(R.id.tv_sku_form);
        tvInventory = (TextView) mRootView.findViewById(R.id.tv_inventory);
        btnMinus = (Button) mRootView.findViewById(R.id.cart_pay_item_subs);
        btnAdd = (Button) mRootView.findViewById(R.id.cart_pay_item_plus);
        tvBuyCount = (TextView) mRootView.findViewById(R.id.cart_pay_item_num);
        priceRangeView = (LinearLayout) mRootView.findViewById(R.id.price_range_parent_view);
        productSaleView = (LinearLayout) mRootView.findViewById(R.id.price_range_view);
        productSaleCountView = (LinearLayout) mRootView.findViewById(R.id.count_range_view);
        mRvSku = (RecyclerView) mRootView.findViewById(R.id.rv_sku_list);
        // With no product entity the SKU list, price tiers and SKU info are left unbound; only the
        // empty layout is set as content.
        if (alibabaProductDetailEntity != null) {
            Map<String, List<String>> skuOptionMap = AlibabaSkuUtil.getTaoBaoSkuOption(alibabaProductDetailEntity.getProductSkuInfos());
            HaiTaoAlibabaSkuInfo defaultChooseSku = AlibabaSkuUtil.getDefaultSku(alibabaProductDetailEntity.getProductSkuInfos());
            // The adapter gets the choice count, the option names per attribute and all SKUs; the
            // callback below runs when the user taps an option in the list.
            alibabaSKUListAdapter = new AlibabaSKUListAdapter(AlibabaSkuUtil.getAlibabaChooseCount(alibabaProductDetailEntity.getProductSkuInfos()), skuOptionMap, alibabaProductDetailEntity.getProductSkuInfos(), new AlibabaSKUListAdapter.OnSkuChange() {
                @Override
                public void onChange(HaiTaoAlibabaSkuInfo haiTaoAlibabaSkuInfo, String skuName, String attributesName) {
                    // Builds the value combination the user now wants: the attribute values of the
                    // SKU the adapter passes in, in their order, with the tapped attribute's value
                    // replaced. For example, a SKU with Red and M and a tap on Blue under colour
                    // gives Blue, M.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < haiTaoAlibabaSkuInfo.getSkuAttributes().size(); i++) {
                        HaiTaoAlibabaSkuInfo.SkuAttributesDTO skuAttributesDTO = haiTaoAlibabaSkuInfo.getSkuAttributes().get(i);
                        if (skuAttributesDTO.getAttributeName().equals(attributesName)) {
                            list.add(skuName);
                        } else {
                            list.add(skuAttributesDTO.getValue());
                        }
                    }
                        // The lookup runs once every value is in the list. A hit or fallback
                        // rebinds the adapter and the displayed SKU info.
                        HaiTaoAlibabaSkuInfo sku = AlibabaSkuUtil.checkSkuExist(list, alibabaProductDetailEntity.getProductSkuInfos());

                        if (sku != null) {
                            if (alibabaSKUListAdapter != null) {
                                alibabaSKUListAdapter.setSelectSku(sku);
                                alibabaSKUListAdapter.notifyDataSetChanged();
                                bindSKUInfo(sku);
                            }
                        } else {
                            if (alibabaSKUListAdapter != null) {
                                // When the combination is not found, a SKU is looked up by the
                                // tapped option name alone and bound instead.
                                HaiTaoAlibabaSkuInfo findSku = AlibabaSkuUtil.findRightSku(alibabaProductDetailEntity.getProductSkuInfos(), skuName);
                                alibabaSKUListAdapter.setSelectSku(findSku);
                                alibabaSKUListAdapter.notifyDataSetChanged();
                                bindSKUInfo(findSku);
                            }
                        }
                }
            });
            alibabaSKUListAdapter.setSelectSku(defaultChooseSku);
            mRvSku.setLayoutManager(new LinearLayoutManager(mContext));
            mRvSku.setAdapter(alibabaSKUListAdapter);
            bindSKUInfo(defaultChooseSku);
            // The tier table is built only when the quote type is not "1"; a null quote type also
            // passes this check.
            if (this.alibabaProductDetailEntity.getProductSaleInfo() != null && !"1".equals(this.alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())) {
                if (this.alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList() != null && this.alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size() > 0) {
                    priceRangeView.setVisibility(View.VISIBLE);
                    // Adds one price label and one quantity-range label per tier, in list order,
                    // into two parallel rows.
                    for (int i = 0; i < this.alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size(); i++) {
                        HaiTaoAlibabaProductDetailEntity.ProductSaleInfoDTO.PriceRangeListDTO dto = this.alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i);
                        TextView tvPrice = new TextView(getContext());
                        TextView tvCount = new TextView(getContext());
                        tvPrice.setTextSize(14);
                        tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_ed4d2c));
                        tvCount.setTextSize(14);
                        tvCount.setTextColor(getContext().getResources().getColor(R.color.color_ed4d2c));
                        tvPrice.setGravity(Gravity.CENTER);
                        tvCount.setGravity(Gravity.CENTER);
                        // Fixed 70dp columns with a 20dp left gap keep each price above its
                        // matching quantity range; both labels share this one params object.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(70), LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = DisplayUtil.dip2px(20);
                        tvPrice.setLayoutParams(layoutParams);
                        tvCount.setLayoutParams(layoutParams);
                        tvPrice.setText(dto.getCurrency() + dto.getPrice());
                        try {
                            // A tier's range ends one below the next tier's start. With start
                            // quantities 1, 10 and 50 the labels read 1~9, 10~49 and ≥50.
                            if ((i + 1) < this.alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size()) {
                                tvCount.setText(dto.getStartQuantity() + "~" + (Integer.valueOf(this.alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i + 1).getStartQuantity()) - 1));
                            } else {
                                tvCount.setText("≥" + dto.getStartQuantity());
                            }
                        } catch (Exception e) {
                        }
                        productSaleView.addView(tvPrice);
                        productSaleCountView.addView(tvCount);
                    }
                }
            }
        }
        setContentView(mRootView);
    }

    private void initCount() {
        // Needs a bound SKU and sale info; with an empty quote type the count stays at 1 and the
        // price is left as bindSKUInfo set it.
        if (alibabaProductDetailEntity != null && selectSku != null && alibabaProductDetailEntity.getProductSaleInfo() != null) {
            if (TextUtil.isEmpty(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())) {
                return;
            }
            switch (alibabaProductDetailEntity.getProductSaleInfo().getQuoteType()) {
                // Quote type "1" has no quantity tiers, so the order starts at one piece and
                // minCount stays 1.
                case "1":
                    count = 1;
                    break;
                case "0":
                case "2":
                    if (alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList() != null && alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size() > 0) {
                        // This assumes the first list entry is the lowest tier. A non-numeric start
                        // quantity throws here.
                        count = Integer.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getStartQuantity());
                        minCount = Integer.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getStartQuantity());
                    }
                    break;
            }
            // Rebinding the price is needed because bindSKUInfo priced the SKU with the old count
            // of 1.
            tvBuyCount.setText(String.valueOf(count));
            bindPrice(selectSku);
        }
    }

    private void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Dialog cancel, such as the back key, bypasses nothing here: it reaches the overridden
        // dismiss and so also plays the exit animation.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open; with one, the
                // current SKU and count are handed over before closing.
                if (mMenuListener != null) {
                    mMenuListener.addCart(selectSku, count);
                    dismiss();
                }
            }
        });
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The count never goes below minCount; the price is recomputed even when the
                    // count did not change.
                    if (count > minCount) {
                        count -= 1;
                        tvBuyCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {
                }
                bindPrice(selectSku);
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The count can only grow up to the stock parsed in bindSKUInfo. With
                    // inventory 0, or before any stock was parsed, the plus button never raises
                    // it.
                    if ((count + 1) <= inventory) {
                        count += 1;
                        tvBuyCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {
                }
                bindPrice(selectSku);
            }
        });
        tvBuyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a text-entry dialog prefilled with the current count, so the user can type
                // a quantity directly.
                new InputCartDialog(getContext(), String.valueOf(count), new InputCartDialog.OnConFirmListener() {
                    @Override
                    public void onConfirm(String input) {
                        try {
                            // A number below minCount is raised to minCount; any other number is
                            // taken as typed. With minCount 10, input 3 gives 10 and input 25
                            // gives 25.
                            if (Integer.valueOf(input) < minCount) {
                                count = minCount;
                            } else {
                                count = Integer.valueOf(input);
                            }
                            tvBuyCount.setText(String.valueOf(count));
                        } catch (Exception e) {
                            tvBuyCount.setText(1 + "");
                            count = 1;
                        }
                        bindPrice(selectSku);
                    }
                }).show();
            }
        });
    }

    private View mRootView;
    /**
     * True from the start of the exit animation until the dialog has really been dismissed; it
     * stops repeated taps from restarting the animation.
     */
    private boolean isDismissing;
    private Animation mShowAnim;
    private Animation mDismissAnim;

    private void initAnim(Context context) {
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.show_anim);
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dismiss_anim);
        // The real dismissal is tied to the end of the exit animation, so the view stays on screen
        // while it plays.
        mDismissAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                dismissMe();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });
    }

    /**
     * Stock of the bound SKU, parsed from its amount on sale; it keeps its previous value if that
     * text is not numeric.
     */
    private int inventory;

    /**
     * Callers must pass a non-null SKU, since its attributes are read without a check.
     */
    private void bindSKUInfo(HaiTaoAlibabaSkuInfo haiTaoAlibabaSkuInfo) {
        selectSku = haiTaoAlibabaSkuInfo;
        if (alibabaProductDetailEntity != null) {
            String skuImage = "";
            // If several attributes carry an image, the last non-empty one wins; with none, the
            // placeholder is shown.
            for (int i = 0; i < haiTaoAlibabaSkuInfo.getSkuAttributes().size(); i++) {
                if (!TextUtil.isEmpty(haiTaoAlibabaSkuInfo.getSkuAttributes().get(i).getSkuImageUrl())) {
                    skuImage = haiTaoAlibabaSkuInfo.getSkuAttributes().get(i).getSkuImageUrl();
                }
            }
            GlideUtils.loadImage(ivSku, R.drawable.place_holder_product, skuImage);
            // The price is computed here with the count from before the stock clamp below.
            bindPrice(haiTaoAlibabaSkuInfo);
            tvProductName.setText(alibabaProductDetailEntity.getSubject());
            tvSkuFrom.setText(alibabaProductDetailEntity.getSupplierName());
            tvInventory.setText(MessageFormat.format(mContext.getString(R.string.haitao_inventory_text), haiTaoAlibabaSkuInfo.getAmountOnSale()));
            try {
                inventory = Integer.valueOf(haiTaoAlibabaSkuInfo.getAmountOnSale());
                // Clamps the count to the new SKU's stock. With count 5 and stock 3 the count
                // becomes 3; with stock 0 it becomes 1.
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
     * The guard checks selectSku, while the "1" branch prices the SKU passed in; callers pass
     * selectSku or the SKU being bound.
     */
    private void bindPrice(HaiTaoAlibabaSkuInfo haiTaoAlibabaSkuInfo) {
        if (alibabaProductDetailEntity != null && selectSku != null) {
            if (alibabaProductDetailEntity.getProductSaleInfo() != null && !TextUtil.isEmpty(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())) {
                switch (alibabaProductDetailEntity.getProductSaleInfo().getQuoteType()) {
                    case "1":
                        tvSkuPrice.setText(haiTaoAlibabaSkuInfo.getCurrency() + haiTaoAlibabaSkuInfo.getConsignPrice());
                        break;
                    case "0":
                    case "2":
                        // Walks the tiers in order and keeps the last one whose start quantity the
                        // count reaches. With starts 1, 10 and 50 and a count of 12, tiers one and
                        // two match, the third breaks the loop, and tier two's price is shown.
                        if (alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList() != null) {
                            String price = "";
                            String currency = "";
                            for (int i = 0; i < alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size(); i++) {
                                if (count >= Double.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getStartQuantity())) {
                                    price = alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getPrice();
                                    currency = alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getCurrency();
                                } else if (count < Double.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i).getStartQuantity())) {
                                    break;
                                }
                            }
                            // If the count is below every start quantity, price and currency stay
                            // empty and the label is cleared.
                            tvSkuPrice.setText(currency + price);
                        }
                        break;
                }
            }
            // Reports the label text after every recompute, including an empty or unchanged price;
            // an exception from the callback is swallowed.
            if (onSkuChange != null) {
                try {
                    onSkuChange.priceChange(tvSkuPrice.getText().toString());
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    public void show() {
        super.show();
        // The entry animation runs on the root view after the window is shown.
        mRootView.startAnimation(mShowAnim);
    }

    /**
     * Starts the exit animation; the dialog is actually dismissed when it ends.
     */
    @Override
    public void dismiss() {
        // A second call while the exit animation runs is ignored.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        mRootView.startAnimation(mDismissAnim);
    }

    /**
     * Does the real dismissal and clears the flag so the same dialog can be shown and closed
     * again.
     */
    private void dismissMe() {
        super.dismiss();
        isDismissing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the sheet with the exit animation and is consumed; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the chosen SKU and quantity when the buy button is tapped.
     */
    public interface MenuListener {
        public void addCart(HaiTaoAlibabaSkuInfo haiTaoAlibabaSkuInfo, int buyCount);
    }

    /**
     * Receives the displayed price text each time bindPrice recomputes it.
     */
    public interface OnSkuChange {
        public void priceChange(String value);
    }

    private MenuListener mMenuListener;

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener listener) {
        mMenuListener = listener;
    }
}
