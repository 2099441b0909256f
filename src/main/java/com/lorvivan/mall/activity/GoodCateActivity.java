/*
 * Shows the specification options (a COLOR row plus rows for other SKU types) for a product, lets
 * the user pick a variant and a quantity, then adds it to the cart, starts an immediate order, or
 * asks for an out-of-stock notice. onCreate starts two requests: requestData loads the SKU list,
 * fills the lookup maps and builds one radio row per SKU type, and queryCart loads the cart and
 * retries through StaticHandler after a failure. Each selection change runs onSelect, which
 * matches the checked buttons to a product through getSelect and passes it to init to refresh the
 * image, price, stock and buttons. The chosen quantity and variant go back to the caller through
 * setResult.
 */
package com.lorvivan.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.entity.CartGroup;
import com.lorvivan.mall.entity.CartList;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.GlideUtils;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ToastMaker;
import com.lorvivan.mall.view.FNRadioGroup;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.VariedRadioButton;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_good_cate)
public class GoodCateActivity extends BusinessBaseActivity {
    /**
     * Values of the "extra_buy_type" extra; when the chosen variant has stock, init uses them to
     * decide which buy controls to show.
     */
    public static final int SELECT_TYPE_NORMAL = 0;
    public static final int SELECT_TYPE_CONFIRM = 1;
    public static final int SELECT_TYPE_IMMEDIATE = 2;
    /**
     * Message id the handler posts to fetch the cart again after a failed queryCart.
     */
    private static final int MSG_DELAY_RETRY_GET_CARTLIST = 101;
    @ViewInject(R.id.good_cate_avator)
    private ImageView mAvator;
    @ViewInject(R.id.good_cate_name)
    private TextView mName;
    @ViewInject(R.id.good_cate_buy_parent)
    private ViewGroup mBuyParent; // 购买部分的父布局
    @ViewInject(R.id.good_cate_immediately_big)
    private Button mImmediately; // 立即购买（大按钮）
    @ViewInject(R.id.good_cate_confirm_big)
    private Button mConfirm; // 选择此类型（大按钮）

    @ViewInject(R.id.good_cate_price)
    private TextView mPrice;
    @ViewInject(R.id.good_cate_notice)
    private Button mNotice;
    @ViewInject(R.id.goodc_cate_shortage)
    private TextView mShortage;
    @ViewInject(R.id.good_cate_count)
    private TextView mCount;
    @ViewInject(R.id.good_cate_num)
    private TextView mNum;
    @ViewInject(R.id.good_cate_display)
    private LinearLayout mDisplay;
    @ViewInject(R.id.good_cate_rl)
    private RelativeLayout good_cate_rl;

    /**
     * Product id passed to querySKU; setFirstSelect also preselects the spec values of the product
     * with this id.
     */
    private String cateId;

    /**
     * When non-empty, onCreate hides good_cate_rl, init shows the second-hand price, and the value
     * is passed to querySKU and addCart.
     */
    private String relationId;
    /**
     * Initial quantity from the intent; init overwrites mNum with "1" or "0" once a variant is
     * shown.
     */
    private String count;
    private FNRadioGroup colorRadioGroup, versionReadioGroup;
    private GoodDetail goodDetail;
    /**
     * SKU product id to its detail, filled by requestData and read by getSelect callers to get
     * stock and price.
     */
    private Map<String, GoodDetail> products = new HashMap<>();
    /**
     * SKU type to the distinct SKU options of that type; each entry becomes one selector row.
     */
    private Map<String, List<SKU>> specTypeMap = new HashMap<>();
    // skuid : [ 规格值 ]
    private Map<String, List<String>> specSkuValues = new HashMap<>();
    // skuid : { 规格类型 : 规格值 }
    private Map<String, Map<String, String>> specDescMap = new HashMap<>();
    private TextView colorText;
    private VariedRadioButton currentColor, currentVersion;
    /**
     * One of the SELECT_TYPE_* values, defaulting to SELECT_TYPE_NORMAL.
     */
    private int selectType = 0;
    /**
     * Stays null until queryCart succeeds; while null, checkIsExceedStockLimited ignores cart
     * quantities.
     */
    private CartList cartList;
    private StaticHandler staticHandler;

    /**
     * Both requests start here and run independently, so the cart may still be null when the user
     * first presses a button. Any exception during setup is printed and swallowed.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            staticHandler = new StaticHandler(this);
            cateId = getStringExtra("cateId");
            relationId = getStringExtra("relationId");
            count = getStringExtra("count");
            selectType = getIntent().getIntExtra("extra_buy_type", 0);
            mNum.setText(count);
            // A second-hand listing hides this layout block.
            if (!StringUtil.isEmpty(relationId)) {
                good_cate_rl.setVisibility(View.GONE);
            }
            requestData(cateId);
            queryCart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (staticHandler != null) {
            staticHandler.removeCallbacksAndMessages(null);
            staticHandler = null;
        }
    }

    /**
     * On success, builds the maps from the returned products and then the selector rows. Results
     * for the same product id replace earlier entries, but ids from earlier responses are never
     * removed.
     */
    private void requestData(String id) {
        RequestUtils.querySKU(id, relationId, new HttpCallBack<List<GoodDetail>>() {
            @Override
            public void success(List<GoodDetail> goodDetails, String desc) {
                // Only this map is recreated; specSkuValues, specDescMap and products keep their
                // entries and are updated with put.
                specTypeMap = new HashMap<>();
                for (final GoodDetail good : goodDetails) {// 一个商品
                    final Map<String, String> desc1 = new HashMap<>();
                    specSkuValues.put(good.getId(), new ArrayList<String>());
                    for (final SKU sku : good.getSKU()) {// 维度 一个规格
                        if (specTypeMap.get(sku.getSKUType()) == null) {
                            List<SKU> list = new ArrayList<>();
                            List<SKU> newList = new ArrayList<>();
                            specTypeMap.put(sku.getSKUType(), list);
                        }
                        // Relies on SKU.equals so that an option shared by several products
                        // appears as one button.
                        if (!specTypeMap.get(sku.getSKUType()).contains(sku)) {
                            specTypeMap.get(sku.getSKUType()).add(sku);
                        }
                        // Records one value per type for this product, so a later SKU of the same
                        // type replaces an earlier one.
                        desc1.put(sku.getSKUType(), sku.getSKUValue());
                        specSkuValues.get(good.getId()).add(sku.getSKUValue());
                    }
                    specDescMap.put(good.getId(), desc1);
                    products.put(good.getId(), good);
                }
                LayoutInflater mInflater = LayoutInflater.from(mActivity);
                List<Map.Entry<String, List<SKU>>> list =
                        new ArrayList<Map.Entry<String, List<SKU>>>(specTypeMap.entrySet());
                // Sorts the rows by type name in descending order; for example "NORMAL" sorts
                // before "COLOR" because 'N' > 'C', so the COLOR row is added after it.
                Collections.sort(list, new Comparator<Map.Entry<String, List<SKU>>>() {
                    public int compare(Map.Entry<String, List<SKU>> o1, Map.Entry<String, List<SKU>> o2) {
                        return (o2.getKey()).compareTo(o1.getKey());
                    }
                });
                for (Map.Entry<String, List<SKU>> sku : list) {
                    View mRoot = mInflater.inflate(R.layout.item_good_detail_selector, null);
                    FNRadioGroup mDisplay = (FNRadioGroup) mRoot.findViewById(R.id.item_good_detail_display);
                    TextView mName = (TextView) mRoot.findViewById(R.id.item_good_detail_name);
                    // The COLOR row records the current color and hides its hint text on any
                    // change.
                    if ("COLOR".equals(sku.getKey())) {
                        mName.setText(R.string.good_cate_color);
                        mDisplay.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(FNRadioGroup group, VariedRadioButton radioButton) {
                                if (radioButton != null && radioButton.isChecked()) {
                                    currentColor = radioButton;
                                } else if (radioButton != null && !radioButton.isChecked()) {
                                    currentColor = null;
                                }
                                colorText.setVisibility(View.GONE);
                                // 加入有效性判断
                                onSelect();
                            }
                        });
                        colorRadioGroup = mDisplay;
                        colorText = (TextView) mRoot.findViewById(R.id.item_good_detail_color);
                        mDisplay.setLineFeed(false);
                    } else {
                        mName.setText(R.string.good_cate_normal);
                        mDisplay.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(FNRadioGroup group, VariedRadioButton item) {
                                // A selected non-color option updates which colors can combine
                                // with it before onSelect looks up the product.
                                if (item != null) {
                                    currentVersion = item;
                                    updateDataSelect(item);
                                } else if (item != null && !item.isChecked()) {
                                    currentVersion = null;
                                }
                                // 加入有效性判断
                                onSelect();
                            }
                        });
                        versionReadioGroup = mDisplay;
                        mDisplay.setLineFeed(true);
                    }
                    // One button per distinct option. The button gets both the type and the value;
                    // getSelect and setFirstSelect compare its trimmed text with the SKU values.
                    for (final SKU item : sku.getValue()) {
                        VariedRadioButton childRoot = (VariedRadioButton) LayoutInflater.from(mActivity).inflate(
                                R.layout.item_good_detail_selector_child, null);
                        childRoot.setText(item.getSKUType(), item.getSKUValue());
                        if ("COLOR".equals(item.getSKUType())) { // 颜色选择
                            childRoot.findViewById(R.id.good_detail_fir_parent).setVisibility(View.GONE);
                            childRoot.findViewById(R.id.good_detail_sec_parent).setVisibility(View.VISIBLE);
                            ImageView img = (ImageView) childRoot.findViewById(R.id.good_detail_sec_avator);
                            // A COLOR option's extended value is parsed as a color string and
                            // tints the swatch; the swatch stays untinted when it is empty.
                            if (!TextUtils.isEmpty(item.getSKUValueExtend())) {
                                img.setColorFilter(Color.parseColor(item.getSKUValueExtend()));
                            }
                            TextView mValue = (TextView) childRoot.findViewById(R.id.good_detail_sec_value);
                            mValue.setText(item.getSKUValue());
                        } else { // 普通选项
                            childRoot.findViewById(R.id.good_detail_fir_parent).setVisibility(View.VISIBLE);
                            childRoot.findViewById(R.id.good_detail_sec_parent).setVisibility(View.GONE);
                            TextView mValue = (TextView) childRoot.findViewById(R.id.good_detail_fir_name);
                            mValue.setText(item.getSKUValue());
                        }
                        LinearLayout.LayoutParams param =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.setMargins(10, 0, 10, 0);
                        mDisplay.addView(childRoot, param);
                    }
                    LinearLayout.LayoutParams param =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.setMargins(0, 0, 0, 0);
                    GoodCateActivity.this.mDisplay.addView(mRoot, param);
                }
                // Preselection waits until the rows have been laid out. The listener then removes
                // itself, so setFirstSelect runs only once.
                GoodCateActivity.this.mDisplay.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                            int oldRight, int oldBottom) {
                        setFirstSelect();
                        GoodCateActivity.this.mDisplay.removeOnLayoutChangeListener(this);
                    }
                });
                // With exactly one product there is nothing to choose, so it is shown at once.
                if (products != null && products.size() == 1) {
                    onSelect();
                }
            }
        });
    }
    /**
     * Stores the cart for the stock check. Each failure schedules another attempt 2000 ms later
     * through the handler, so attempts repeat until one succeeds or onDestroy clears the handler.
     */
    private void queryCart(){
        RequestUtils.queryCart(false, new HttpCallBack<CartList>(){
            @Override
            public void success(CartList result, String tipMsg) {
                cartList = result;
            }

            @Override
            public boolean failure(int code, String msg) {
                if (staticHandler != null) {
                    staticHandler.sendEmptyMessageDelayed(MSG_DELAY_RETRY_GET_CARTLIST, 2000);
                }
                return super.failure(code, msg);
            }
        });
    }
    /**
     * Unchecks the current color, resets the group's checked id and shows the color hint again.
     */
    private void resetColor() {
        if (currentColor != null) {
            currentColor.setChecked(false);
            colorRadioGroup.checkIdReset();
            colorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the chosen option, enables only the color buttons that form an existing product with it,
     * marks sold-out combinations as activated, and moves the color selection when the current
     * pair has no stock. Exceptions are printed and swallowed.
     */
    private void updateDataSelect(VariedRadioButton item) {
        try {
            List<String> colorList = new ArrayList<>();
            for (Map<String, String> desc : specDescMap.values()) {
                boolean contains = desc.containsValue(item.getText());
                if (contains) {
                    colorList.add(desc.get("COLOR"));
                }
            }
            boolean needClearColorSelect = false;
            // needClearColorSelect becomes true when the chosen option and the current color match
            // no product, or match one with zero stock.
            if ("NORMAL".equals(item.getSkyType()) && currentColor != null) {
                List<VariedRadioButton> lst = new ArrayList<VariedRadioButton>();
                lst.add(item);
                lst.add(currentColor);
                String goodId = getSelect(lst);
                if (TextUtils.isEmpty(goodId) || products.get(goodId) == null || products.get(goodId).getTotal() == 0) {
                    needClearColorSelect = true;
                }
            }
            // Example: chosen "128G" with Red checked and Red+128G at total 0; Red is enabled and
            // activated, and Blue+128G with total 5 is enabled, not activated, and clicked once,
            // which clears the flag.
            for (VariedRadioButton btn : colorRadioGroup.getAllChild()) {
                List<VariedRadioButton> lst = new ArrayList<VariedRadioButton>();
                lst.add(item);
                lst.add(btn);
                String goodId = getSelect(lst);
                if (!TextUtils.isEmpty(goodId)) {
                    btn.setEnabled(true);
                    // Activated marks a combination that exists but has no stock.
                    if (products.get(goodId).getTotal() == 0) {
                        btn.setActivated(true);
                    }else{
                        btn.setActivated(false);
                        if(needClearColorSelect){
                            btn.performClick();
                            needClearColorSelect = false;
                        }
                    }
                }else{
                    btn.setEnabled(false);
                }
            }
            // Runs only if no in-stock color was found above; it selects the first color that
            // forms any product with the option, even a sold-out one, and leaves it alone if
            // already checked.
            if(needClearColorSelect && "NORMAL".equals(item.getSkyType())){
                for (VariedRadioButton btn : colorRadioGroup.getAllChild()) {
                    List<VariedRadioButton> lst = new ArrayList<VariedRadioButton>();
                    lst.add(item);
                    lst.add(btn);
                    String goodId = getSelect(lst);
                    if (!TextUtils.isEmpty(goodId)) {
                        if(!btn.isChecked()){
                            btn.performClick();
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every button in the version row and then the color row whose trimmed text equals any
     * spec value of the cateId product. Exceptions, such as a missing cateId entry, are printed
     * and swallowed.
     */
    public void setFirstSelect() {
        try {
            if (colorRadioGroup != null || versionReadioGroup != null) {
                ArrayList<String> keySet = new ArrayList<>();
                Map<String, String> mapValue = specDescMap.get(cateId);
                for (String val : mapValue.values()) {
                    keySet.add(val);
                }
                if (versionReadioGroup != null) {
                    for (String key : keySet) {
                        for (VariedRadioButton item : versionReadioGroup.getAllChild()) {
                            if (key.equals(item.getText().toString().trim())) {
                                item.setChecked(true);
                            }
                        }
                    }
                }
                if (colorRadioGroup != null) {
                    for (String key : keySet) {
                        for (VariedRadioButton item : colorRadioGroup.getAllChild()) {
                            if (key.equals(item.getText().toString().trim())) {
                                item.setChecked(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from all product ids and drops each product whose value list lacks a selected
     * button's trimmed text. Example: with "Red" and "128G" selected, a product with [Red, 128G]
     * stays and one with [Blue, 128G] is dropped. If several remain, the first in HashMap
     * iteration order is returned. An empty selection keeps every id, and no match or an exception
     * gives "".
     */
    public String getSelect(List<VariedRadioButton> mSelect) {
        try {
            List<String> goodKeys = new ArrayList<>();
            Map<String, Map<String, String>> desc = new HashMap<String, Map<String, String>>();
            desc.putAll(specDescMap);
            for (Map.Entry<String, List<String>> entity : specSkuValues.entrySet()) {
                if (entity.getKey() != null) {
                    goodKeys.add(entity.getKey());
                }
            }
            for (VariedRadioButton item : mSelect) {
                for (Map.Entry<String, List<String>> entity : specSkuValues.entrySet()) {
                    if (!entity.getValue().contains(item.getText().toString().trim())) {
                        goodKeys.remove(entity.getKey());
                    }
                }
            }
            if (goodKeys.size() > 0) {
                String repId = goodKeys.get(0);
                return repId;
            }
        } catch (Exception e) {
        }

        return "";
    }

    @SuppressLint("SetTextI18n")
    private void init(GoodDetail goods) {
        if (goods == null) {
            mBuyParent.setVisibility(View.GONE);
            mNotice.setVisibility(View.VISIBLE);
        } else {
            // image name price
            int total = goods.getTotal();
            GlideUtils.loadImage(mAvator, R.drawable.common_loading, goods.getImage());
            mName.setText(goods.getItemname());
            // A normal listing shows the product price; a second-hand listing shows the
            // second-hand price.
            if (StringUtil.isEmpty(relationId)) {
                mPrice.setText("$" + StringUtil.getDFString(goods.getPrice()));
            } else {
                mPrice.setText("$" + StringUtil.getDFString((goods.getSecondhand().getSecondhandPrice())));
            }
            // With stock, the quantity resets to 1 and only the control matching selectType is
            // made visible. Without stock, the quantity becomes 0, all buy controls are hidden,
            // and the notice and shortage views are shown.
            if (total > 0) {
                mNum.setText("1");
                if(selectType == SELECT_TYPE_NORMAL) {
                    mBuyParent.setVisibility(View.VISIBLE);
                }else if(selectType == SELECT_TYPE_CONFIRM) {
                    mConfirm.setVisibility(View.VISIBLE);
                }else if(selectType == SELECT_TYPE_IMMEDIATE) {
                    mImmediately.setVisibility(View.VISIBLE);
                }
                mNotice.setVisibility(View.GONE);

                mShortage.setVisibility(View.GONE);
            } else {
                mNum.setText("0");
                mBuyParent.setVisibility(View.GONE);
                mConfirm.setVisibility(View.GONE);
                mImmediately.setVisibility(View.GONE);
                mNotice.setVisibility(View.VISIBLE);

                mShortage.setVisibility(View.VISIBLE);
            }
            goodDetail = goods;
            // Chooses the plural string resource for more than one item and the singular one
            // otherwise.
            if (goods.getTotal() > 1) {
                mCount.setText(MessageFormat.format(getString(R.string.good_cate_counts), goods.getTotal()));
            } else {
                mCount.setText(MessageFormat.format(getString(R.string.good_cate_count), goods.getTotal()));
            }
            mCount.setVisibility(View.VISIBLE);
        }
    }
    @Event(R.id.good_cate_subs)
    private void subs(View v) {
        try {
            LogUtil.d(TAG, "#subs");
            String num = mNum.getText().toString();
            Integer nums = Integer.parseInt(num);
            if (nums > 1) {
                mNum.setText("" + (nums - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Event(R.id.good_cate_plus)
    private void plus(View v) {
        try {
            LogUtil.d(TAG, "#plus");
            int total = goodDetail.getTotal();
            String num = mNum.getText().toString();
            Integer nums = Integer.parseInt(num);
            if (nums < total) {
                mNum.setText("" + (nums + 1));
            } else
                showExceedStockTipsToast(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.good_cate_avator)
    private void goodImageClick(View v){// 大图预览商品图
        LogUtil.d(TAG, "#goodImageClick");
        if(null != goodDetail){
            String image = goodDetail.getImage();
            if(!TextUtil.isEmpty(image)){
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(image);
                NavigationHelper.getInstance().startBigShow(imgList, 0);
            }
        }
    }

    /**
     * Shows a 1500 ms custom toast: the empty-stock text when the variant's total is below 1,
     * otherwise the exceeded-quantity text.
     */
    private void showExceedStockTipsToast(final View view) {
        View root = View.inflate(mContext, R.layout.dialog_style_5, null);
        ImageView tipImg = (ImageView) root.findViewById(R.id.dialog_avator);
        TextView tipText = (TextView) root.findViewById(R.id.dialog_content);
        tipImg.setImageResource(R.drawable.cart_stock);
        if (goodDetail != null && goodDetail.getTotal() < 1) {
            tipText.setText(R.string.good_cate_is_empty);
        } else {
            tipText.setText(R.string.good_cate_exceeded_inventory_quantity);
        }
        ToastMaker toast = new ToastMaker(mContext);
        toast.showCustomToast(root, 1500, mContext, new ToastMaker.ToastListener() {
            @Override
            public void onDisimiss() {
            }
        });
    }

    /**
     * Gathers the checked button of each existing row (non-empty text only), resolves the product
     * with getSelect and shows it. With no match, such as getSelect returning "", it falls back to
     * the first product in the map's iteration order.
     */
    private void onSelect() {
        try {
            List<VariedRadioButton> list = new ArrayList<VariedRadioButton>();
            FNRadioGroup[] groups = { colorRadioGroup, versionReadioGroup };
            for (FNRadioGroup group : groups) {
                if (group != null) {
                    // The checked id is looked up in the whole activity to get the button view.
                    VariedRadioButton primary = (VariedRadioButton) mActivity.findViewById(group
                            .getCheckedRadioButtonId());
                    if (primary != null && !TextUtils.isEmpty(primary.getText().toString().trim())) {
                        list.add(primary);
                    }
                }
            }
            String goodId = getSelect(list);
            if (products.get(goodId) != null) {
                goodDetail = products.get(goodId);
                init(goodDetail);
            } else {
                goodDetail = (GoodDetail) products.values().toArray()[0];
                init(goodDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult();
    }

    @Event(2131297223)
    private void close(View view) {
        setResult();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: the result is set and the activity finishes without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            setResult();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The quantity is always returned; the variant is included only when at least one row has a
     * checked button.
     */
    public void setResult() {
        try {
            Intent data = new Intent();
            data.putExtra("count", mNum.getText().toString());
            if ((colorRadioGroup != null && colorRadioGroup.hasCheck())
                    || (versionReadioGroup != null && versionReadioGroup.hasCheck())) {
                data.putExtra("goodDetail", goodDetail);
            }
            setResult(Activity.RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event({ R.id.good_cate_confirm_big, R.id.good_cate_confirm_small, })
    private void buy(final View v) {
        try {
            if (colorRadioGroup != null && !colorRadioGroup.hasCheck()) {
                showToast(R.string.good_cate_color_empty);
                return;
            }
            // Cart quantities are counted here. Example: stock 5, cart already holds 3, and 3
            // chosen gives 6 > 5, so the add is refused.
            boolean takeCart = true;
            boolean isExceedStockLimited = checkIsExceedStockLimited(takeCart);
            if (isExceedStockLimited) {
                showExceedStockTipsToast(v);
                return;
            }
            int quantity = 0;
            try {
                int quantityTmp = Integer.parseInt(mNum.getText().toString());
                quantity = quantityTmp;
            } catch (Exception e) {
                showToast(R.string.good_cate_eror);
            }
            // Zero covers both an explicit 0 and text that failed to parse.
            if (quantity == 0) {
                mNum.setText("0");
                showToast(R.string.good_cate_eror);
                return;
            }
            RequestUtils.addCart(goodDetail.getId(), relationId, quantity, new HttpCallBack<String>() {
                @Override
                public void success(String result, String msgInfo) {
                    EventBus.getDefault().post(new AnyEventType("event_cart"));

                    String strTips = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                    TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, strTips,
                            Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public boolean failure(int errorCode, String errorInfo) {
                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                    return super.failure(errorCode, errorInfo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event({ R.id.good_cate_immediately_big, R.id.good_cate_immediately_small, })
    private void immediately(View v) {
        try {
            if (colorRadioGroup != null && !colorRadioGroup.hasCheck()) {
                showToast(R.string.good_cate_color_empty);
                return;
            }

            if (checkIsExceedStockLimited(false)) {
                showExceedStockTipsToast(v);
                return;
            }
            int quantity = 0;
            try {
                quantity = Integer.parseInt(mNum.getText().toString());
            } catch (Exception e) {
            }
            if (quantity == 0) {
                return;
            }
            if (UserLogic.isLogin()) {
                // When StringUtil.isEmpty reports no second-hand data, the order starts with an
                // empty relation id; otherwise it uses the second-hand relation id.
                if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                    NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", quantity);
                } else {
                    NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(),
                            goodDetail.getSecondhand().getRelationId(), quantity);
                }
                finish();
            } else {
                NavigationHelper.getInstance().startLoginActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.good_cate_notice)
    private void notice(View view) {
        if (null == goodDetail){ return; }
        if (UserLogic.isLogin()) {
            RequestUtils.outOfStockNotice(goodDetail.getId(), new HttpCallBack<String>() {
                @Override
                public void success(String data, String msgInfo) {
                    TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds,
                            getString(R.string.good_detail_noticed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean failure(int errorCode, String errorInfo) {
                    return super.failure(errorCode, errorInfo);
                }
            });
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    /**
     * 检验购买数量是否超过库存
     * @param takeCartInto：是否读取购物车数量
     * @return 超过库存时返回 true
     */
    private boolean checkIsExceedStockLimited(boolean takeCartInto) {
        String goodDetailId = goodDetail.getId();
        int stocklimitNum = goodDetail.getTotal();// 不能超过库存量
        int quantityCartNum = 0 ;
        if(takeCartInto && cartList != null){
            for (CartGroup group : cartList.getGroup()) {
                for (CartDetail detail : group.getList()) {
                    if (goodDetailId.equals(detail.getId())) quantityCartNum += detail.getCount();
                }
            }
        }
        int numClick = 0;
        int numTotal = 0;
        try {
            String strNum = mNum.getText().toString().trim();
            numClick = Integer.parseInt(strNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        numTotal = numClick + quantityCartNum;
        if (numTotal > stocklimitNum) {
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_tab_pay_close, R.anim.activity_tab_pay_close);
    }

    /**
     * Keeps only a weak reference, so a pending cart retry does not hold the activity; onDestroy
     * removes queued messages and clears the handler.
     */
    private static class StaticHandler extends Handler{
        WeakReference<GoodCateActivity> weakReference;
        StaticHandler(GoodCateActivity activity){
            super();
            weakReference = new WeakReference<GoodCateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Resolves the activity when the message is handled; the only handled message fetches
            // the cart again.
            final GoodCateActivity activity = weakReference.get();
            switch(msg.what){
                case MSG_DELAY_RETRY_GET_CARTLIST:
                    activity.queryCart();
                    break;
            }
        }
    }
}
