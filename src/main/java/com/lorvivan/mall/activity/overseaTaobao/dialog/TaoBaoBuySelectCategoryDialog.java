/*
 * Shows a bottom-anchored dialog where the user picks a SKU of a Taobao product and a quantity,
 * then passes them to a MenuListener to buy at once or add to the cart. The constructor builds the
 * view from the product entity, preselects the default SKU, attaches click handlers and loads the
 * show and dismiss animations. Taps on options in the SKU list resolve to a SKU, which bindSKUInfo
 * stores in selectSku, displays, and uses to cap count against inventory. The confirm button, the
 * quantity controls and the image preview all read that shared state. Dismissing plays an
 * animation first and closes the window only when it ends.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoSKUListAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoTaoBaoProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoSkusDTO;
import com.lorvivan.mall.activity.overseaTaobao.util.TaoBaoSKUUtil;
import com.lorvivan.mall.adapter.LanguageAdapter;
import com.lorvivan.mall.adapter.RegionAdapter;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GlideUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaoBaoBuySelectCategoryDialog extends Dialog {

    /**
     * Values for type: BUY_NOW_TYPE sends the confirm button to MenuListener.buyNow, and any other
     * value sends it to addCart.
     */
    public static final int BUY_NOW_TYPE = 0;
    public static final int ADD_CART_TYPE = 1;
    private ImageView ivClose;
    private View mRootView;
    private boolean isDismissing;
    private Animation mShowAnim;
    private Animation mDismissAnim;
    private RegionAdapter mAdapter;
    private MenuListener mMenuListener;
    private LanguageAdapter mLanAdapter;
    private TextView buyNow;
    private RecyclerView mRvSku;
    private ImageView ivSku;
    private TextView tvSkuPrice;
    private TextView tvProductName;
    private TextView tvSkuFrom;
    private Context mContext;
    /**
     * Stock of the bound SKU, parsed in bindSKUInfo. It starts at 0 and keeps its last value when
     * a later SKU's inventory text fails to parse.
     */
    private int inventory;
    private TextView tvInventory;
    private HaiTaoTaoBaoProductDetailEntity taoTaoBaoProductDetailEntity;
    private TaoBaoSKUListAdapter taobaoSkuListAdapter;
    /**
     * Written only by bindSKUInfo, and it can hold null if the SKU lookup returned null.
     */
    private HaiTaoTaoBaoSkusDTO selectSku = null;
    private Button btnMinus;
    private Button btnAdd;
    private TextView tvBuyCount;
    /**
     * Quantity to order. It starts at 1, and the plus and minus buttons and bindSKUInfo keep it
     * within 1..inventory, but the manual input dialog sets it from whatever number it confirms.
     */
    private int count = 1;
    private int type = BUY_NOW_TYPE;
    private OnSkuChange onSkuChange;

    /**
     * The entity, type and callback must be assigned before initView reads them, and initView must
     * run before setListener because the listeners attach to the views it inflates.
     */
    public TaoBaoBuySelectCategoryDialog(@NonNull Context context, HaiTaoTaoBaoProductDetailEntity taoTaoBaoProductDetailEntity, int themeResId, int type, OnSkuChange skuChange) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.BOTTOM);
        this.taoTaoBaoProductDetailEntity = taoTaoBaoProductDetailEntity;
        mContext = context;
        this.type = type;
        this.onSkuChange = skuChange;
        initView(context);
        setListener();
        initAnim(context);
        Window window = getWindow();
        if (null != window) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Zero decor padding together with MATCH_PARENT width makes the dialog span the whole
        // screen width at the bottom, while its height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Only the add-to-cart branch restyles the button's colour and background, so switching back
     * to BUY_NOW_TYPE resets the label but leaves those styles in place.
     */
    public void setType(int type) {
        this.type = type;
        if (type == BUY_NOW_TYPE) {
            buyNow.setText(getContext().getString(R.string.taobao_buy_now));
        } else {
            buyNow.setText(getContext().getString(R.string.haitao_add_to_cart));
            buyNow.setTextColor(mContext.getResources().getColor(R.color.black));
            buyNow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_orange_round_oval_4));
        }
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_buy_select_product_category, null);
        ivClose = mRootView.findViewById(R.id.close);
        buyNow = mRootView.findViewById(R.id.tv_buy_now);
        ivSku = mRootView.findViewById(R.id.iv_sku_image);
        tvSkuPrice = mRootView.findViewById(R.id.tv_sku_price);
        tvProductName = mRootView.findViewById(R.id.tv_product_name);
        tvSkuFrom = mRootView.findViewById(R.id.tv_sku_form);
        tvInventory = mRootView.findViewById(R.id.tv_inventory);
        btnMinus = mRootView.findViewById(R.id.cart_pay_item_subs);
        btnAdd = mRootView.findViewById(R.id.cart_pay_item_plus);
        tvBuyCount = mRootView.findViewById(R.id.cart_pay_item_num);
        mRvSku = mRootView.findViewById(R.id.rv_sku_list);

        // With a null entity no adapter or SKU is bound, and show() then displays the no-SKU hint.
        if (taoTaoBaoProductDetailEntity != null) {
            Map<String, List<String>> taobaoSkuOption = TaoBaoSKUUtil.getTaoBaoSkuOption(taoTaoBaoProductDetailEntity.getSkus());
            HaiTaoTaoBaoSkusDTO defaultSku = TaoBaoSKUUtil.getDefaultSku(taoTaoBaoProductDetailEntity.getSkus());
            taobaoSkuListAdapter = new TaoBaoSKUListAdapter(TaoBaoSKUUtil.getTaoBaoChooseCount(taoTaoBaoProductDetailEntity.getSkus()), taobaoSkuOption, taoTaoBaoProductDetailEntity.getSkus(), new TaoBaoSKUListAdapter.OnSkuChange() {
                @Override
                public void onChange(HaiTaoTaoBaoSkusDTO sku, String key, String value) {
                    List<String> attributeNames = new ArrayList<>();
                    // An attribute whose property's CN_zh text equals value is replaced by key,
                    // and every other attribute keeps the current SKU's value name, so one choice
                    // is swapped. For example, a current [colour: Red, size: L] with colour's text
                    // as value and Blue as key becomes [Blue, L].
                    for (int i = 0; i < sku.getAttributes().size(); i++) {
                        HaiTaoTaoBaoSkusDTO.AttributesDTO attributesDTO = sku.getAttributes().get(i);
                        if (attributesDTO.getpTextMulti().getLangAndValueMap().getCN_zh().getValue().equals(value)) {
                            attributeNames.add(key);
                        } else {
                            attributeNames.add(attributesDTO.getvTextMulti().getLangAndValueMap().getName());
                        }
                    }

                        // This lookup runs after the loop, once every attribute has been added,
                        // so it always sees the full combination.
                        HaiTaoTaoBaoSkusDTO selectSku = TaoBaoSKUUtil.checkSkuExist(attributeNames, taoTaoBaoProductDetailEntity.getSkus());
                        if (selectSku != null) {
                            if (taobaoSkuListAdapter != null) {
                                taobaoSkuListAdapter.setSelectSku(selectSku);
                                taobaoSkuListAdapter.notifyDataSetChanged();
                                bindSKUInfo(selectSku);
                            }
                        } else {
                            if (taobaoSkuListAdapter != null) {
                                // When no SKU matches the combination, findRightSku picks one from
                                // key alone, so the tap still changes the selection.
                                HaiTaoTaoBaoSkusDTO havedSku = TaoBaoSKUUtil.findRightSku(taoTaoBaoProductDetailEntity.getSkus(), key);
                                taobaoSkuListAdapter.setSelectSku(havedSku);
                                taobaoSkuListAdapter.notifyDataSetChanged();
                                bindSKUInfo(havedSku);
                            }
                        }

                }
            });
            // The default SKU is preselected and bound before the list appears, so price, stock
            // and image are filled in on first show.
            taobaoSkuListAdapter.setSelectSku(defaultSku);
            mRvSku.setLayoutManager(new LinearLayoutManager(mContext));
            mRvSku.setAdapter(taobaoSkuListAdapter);
            bindSKUInfo(defaultSku);
            // Only the label is chosen here; the add-to-cart styling is applied in setType.
            if (type == BUY_NOW_TYPE) {
                buyNow.setText(getContext().getString(R.string.taobao_buy_now));
            } else {
                buyNow.setText(getContext().getString(R.string.haitao_add_to_cart));
            }
        }
        // The content view is set even with a null entity, so the close button and other views
        // exist for setListener.
        setContentView(mRootView);
    }

    private void setListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks confirmation while stock is 0, which includes the case where no SKU
                // inventory has parsed successfully.
                if (inventory == 0) {
                    AppUtil.showToast(getContext().getString(R.string.haitao_insufficient_inventory));
                    return;
                }
                // Without a listener nothing happens and the dialog stays open. With a listener it
                // dismisses even if selectSku is null.
                if (mMenuListener != null) {
                    if (type == BUY_NOW_TYPE) {
                        if (selectSku != null) {
                            // buyNow receives the SKU id and the count as a string, while addCart
                            // receives the whole SKU object and the count as an int.
                            mMenuListener.buyNow(selectSku.getSku_id(), String.valueOf(count));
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

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Floor of 1: pressing minus at count 1 leaves both the count and the label
                    // unchanged.
                    if (count > 1) {
                        count--;
                        tvBuyCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {

                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Ceiling of inventory: with inventory 3 and count 3, 3 + 1 > 3, so nothing
                    // changes.
                    if (count + 1 <= inventory) {
                        count++;
                        tvBuyCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {

                }

            }
        });
        tvBuyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to the confirmed text before parsing. If the text is not a
                // number, the catch overwrites the label and resets count to 1.
                InputCartDialog inputCartDialog = new InputCartDialog(getContext(), String.valueOf(count), new InputCartDialog.OnConFirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        try {
                            tvBuyCount.setText(value);
                            count = Integer.valueOf(value);
                        } catch (Exception e) {
                            tvBuyCount.setText("1");
                            count = Integer.valueOf(1);
                        }
                    }
                });
                // setMin runs first. If selectSku is null or its inventory is not numeric, setMax
                // is skipped, but the input dialog is still shown.
                try {
                    inputCartDialog.setMin(1);
                    inputCartDialog.setMax(Integer.valueOf(selectSku.getInventory()));
                } catch (Exception e) {

                }
                inputCartDialog.show();
            }
        });

        ivSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first image of the selected SKU is opened in the large viewer.
                if (selectSku != null && selectSku.getImages() != null && selectSku.getImages().size() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(selectSku.getImages().get(0));
                    NavigationHelper.getInstance().startBigShow(list, null, 0);
                }
            }
        });
    }

    private void initAnim(Context context) {
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.show_anim);
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dismiss_anim);
        // The real close happens in dismissMe when the dismiss animation ends, not when dismiss()
        // is called.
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

    private void bindSKUInfo(HaiTaoTaoBaoSkusDTO sku) {
        selectSku = sku;
        // selectSku is assigned before this check. A SKU without images keeps the previous
        // picture, but its price, inventory and count are still refreshed.
        if (sku != null && taoTaoBaoProductDetailEntity != null) {
            if (sku.getImages() != null && sku.getImages().size() > 0) {
                GlideUtils.loadImage(ivSku, R.drawable.place_holder_product, sku.getImages().get(0));
            }
            // The price label is the currency text joined directly to the price, e.g. "CNY" +
            // "12.50" gives "CNY12.50". The same text is reported through priceChange.
            tvSkuPrice.setText(sku.getCurrency() + sku.getPrice());
            if (onSkuChange != null) {
                // priceChange fires before the attribute names are read, so if reading an
                // attribute throws, onSkuChange is skipped but the price update has already been
                // sent. The names are comma-joined, e.g. [Blue, L] becomes "Blue,L".
                try {
                    this.onSkuChange.priceChange(tvSkuPrice.getText().toString());
                    List<String> attributeNames = new ArrayList<>();
                    for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                        HaiTaoTaoBaoSkusDTO.AttributesDTO attributesDTO = selectSku.getAttributes().get(i);
                        attributeNames.add(attributesDTO.getvTextMulti().getLangAndValueMap().getName());
                    }
                    String join = String.join(",", attributeNames);
                    this.onSkuChange.onSkuChange(join);
                } catch (Exception e) {

                }
            }
            tvProductName.setText(taoTaoBaoProductDetailEntity.getCn_title());
            tvSkuFrom.setText(taoTaoBaoProductDetailEntity.getSupplierName());
            // MessageFormat inserts the SKU's inventory into the placeholder of the string
            // resource.
            tvInventory.setText(MessageFormat.format(mContext.getString(R.string.haitao_inventory_text), sku.getInventory()));
            try {
                // Clamps count to the new stock: inventory 5 with count 8 gives count 5. Inventory
                // 0 gives count 1, and the confirm button then refuses. Non-numeric inventory
                // leaves inventory and count as they were.
                inventory = Integer.valueOf(sku.getInventory());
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

    @Override
    public void show() {
        super.show();
        if (taoTaoBaoProductDetailEntity == null || taoTaoBaoProductDetailEntity.getSkus() == null || taoTaoBaoProductDetailEntity.getSkus().size() == 0) {
            AppUtil.showToast(getContext().getString(R.string.haitao_not_sku_hint));
        }
        mRootView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        mRootView.startAnimation(mDismissAnim);
    }

    /**
     * Resets the flag after the real close, so the same dialog can be shown and dismissed again.
     */
    private void dismissMe() {
        super.dismiss();
        isDismissing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the dialog through the animated dismiss, and every other key keeps
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    /**
     * Receives the confirmed choice, and is called only when stock is non-zero and a SKU is bound.
     */
    public interface MenuListener {

        void buyNow(String id, String count);

        void addCart(HaiTaoTaoBaoSkusDTO sku, int count);
    }

    /**
     * Called from bindSKUInfo each time a non-null SKU is bound, including the default SKU during
     * construction.
     */
    public interface OnSkuChange {

        void onSkuChange(String skuAttr);

        void priceChange(String price);
    }
}
