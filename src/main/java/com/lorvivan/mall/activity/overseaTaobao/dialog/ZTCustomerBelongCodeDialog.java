/*
 * Shows a bottom-anchored, full-width dialog listing site-code entries and lets the user narrow
 * the list by typing a case-insensitive prefix of the site name. The constructor receives the full
 * list and copies it into a separate filtered list, which is the one the adapter displays. The
 * search box's text watcher rebuilds that filtered list on every edit. Tapping a row passes the
 * row's destination name, site code and entry to the MenuListener, then closes the dialog with a
 * slide-out animation; the real Dialog dismissal runs only when that animation ends.
 */
package com.lorvivan.mall.activity.overseaTaobao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoBelongIdAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaitaoOrderDetailLogisticsAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.ZTCodeEntity;
import com.lorvivan.mall.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZTCustomerBelongCodeDialog extends Dialog {
    public final static String TYPE_LANGUAGE = "type_language";
    public final static String TYPE_REGION = "type_region";

    private View mRootView;
    private ImageView mCancel;
    // 是否正在被回收，用于动画结束后反初始化
    private boolean isDismissing;
    // 显示和回收动画
    private Animation mShowAnim, mDismissAnim;

    private EditText edSearch;
    private HaiTaoBelongIdAdapter adapter;

    private RecyclerView recyclerView;
    private MenuListener mMenuListener;

    private String type = TYPE_REGION;

    /**
     * mZTList keeps the full list from the constructor, while the adapter is built on the
     * filterZTList object itself. filterZTList is therefore refilled in place with clear and
     * addAll and never reassigned, since a new list would leave the adapter showing the old one.
     */
    private List<ZTCodeEntity.ZtoSiteCodeListDTO> mZTList = new ArrayList<>();
    private List<ZTCodeEntity.ZtoSiteCodeListDTO> filterZTList = new ArrayList<>();

    public ZTCustomerBelongCodeDialog(Context context,
                                      int theme, List<ZTCodeEntity.ZtoSiteCodeListDTO> list,
                                      MenuListener listener) {
        super(context, theme);
        getWindow().setGravity(Gravity.BOTTOM);

        this.type = type;
        // This must be set before initView runs, because initView copies it into filterZTList for
        // the first display.
        this.mZTList = list;
        // init view
        initView(context);
        // init event listener
        setListener();
        // init anim
        initAnim(context);

        // The decor padding is zeroed and the width set to MATCH_PARENT so the bottom sheet
        // reaches both screen edges, while its height follows the content.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // 菜单项选择监听器
        this.mMenuListener = listener;
    }

    private void initView(Context context) {
        // 菜单视图
        mRootView = View.inflate(context, R.layout.dialog_haitao_customer_belong_code, null);
        // 取消按钮
        mCancel = mRootView.findViewById(R.id.close);

        edSearch = mRootView.findViewById(R.id.ed_search);
        recyclerView = mRootView.findViewById(R.id.recyccler_view);

        filterZTList.addAll(mZTList);
        // The position indexes filterZTList, the same list the adapter renders, so a tap made
        // after filtering resolves to the filtered entry and not the entry at that index of the
        // full list.
        adapter = new HaiTaoBelongIdAdapter(filterZTList, new HaitaoOrderDetailLogisticsAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (mMenuListener != null) {
                    mMenuListener.onSelect(filterZTList.get(position).getDestinationName(),
                            filterZTList.get(position).getSiteCode(),
                            filterZTList.get(position));
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        // The search icon is forced to 15dp square before it is placed at the start of the input
        // field.
        Drawable adTitleIcon = ContextCompat.getDrawable(getContext(), R.drawable.smile_card_search);
        adTitleIcon.setBounds(0, 0, DisplayUtil.dip2px(15.0), DisplayUtil.dip2px(15.0));
        edSearch.setCompoundDrawablesWithIntrinsicBounds(adTitleIcon, null, null, null);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Empty input restores the full list instead of filtering, so isAccord is only
                // ever called with at least one character.
                if (!TextUtils.isEmpty(input)) {
                    filterList(input);
                } else {
                    filterZTList.clear();
                    filterZTList.addAll(mZTList);
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }
        });
        // 加载菜单视图
        setContentView(mRootView);
    }

    /**
     * Rebuilds the filtered list in the original order. If the full list is null or empty, the
     * filtered list and adapter are left as they were.
     */
    private void filterList(String input) {
        if (mZTList != null && mZTList.size() > 0) {
            filterZTList.clear();
            for (int i = 0; i < mZTList.size(); i++) {
                if (isAccord(input, mZTList.get(i))) {
                    filterZTList.add(mZTList.get(i));
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 站点名称（忽略大小写）是否以输入内容开头
    private boolean isAccord(String input, ZTCodeEntity.ZtoSiteCodeListDTO site) {

        // Locale.ROOT keeps the case folding the same on every device language, so typed "sh" and
        // a name "Shenzhen" compare as "SH" and "SHENZHEN".
        char[] inputs = input.toUpperCase(Locale.ROOT).toCharArray();
        char[] siteContent = site.getSiteName().trim().toUpperCase(Locale.ROOT).toCharArray();

        // Each input character must equal the name character at the same index. For example, input
        // "sh" against " Shenzhen " (trimmed to "SHENZHEN") matches S and H and returns true,
        // while input "ABCD" against "ABC" fails at index 3 because the name is shorter.
        boolean result = false;
        for (int i = 0; i < inputs.length; i++) {
            if (!TextUtils.isEmpty(site.getSiteName()) && i < siteContent.length) {
                if (inputs[i] == siteContent[i]) {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            } else {
                result = false;
                break;
            }
        }
        return result;
    }

    private void setListener() {
        // 取消按钮点击事件
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void initAnim(Context context) {
        // 菜单打开和回收动画
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.show_anim);
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dismiss_anim);
        // The dismiss animation's end callback is the only place the dialog actually closes,
        // through dismissMe.
        mDismissAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissMe();
            }
        });
    }

    @Override
    public void show() {
        // The show animation starts after super.show so the root view is already attached to the
        // window.
        super.show();
        // 开始打开动画
        mRootView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        // While the close animation runs, further dismiss calls return here, so a row tap together
        // with the close button cannot restart the animation.
        if (isDismissing) {
            return;
        }
        //如果isDsimissing为false，才开始走动画，并且将isDsimissing设置为true
        isDismissing = true;
        //开始关闭动画
        mRootView.startAnimation(mDismissAnim);
    }

    //动画完毕后，dimisss Dialog并释放开始动画的锁（isDismissing）
    private void dismissMe() {
        // Calls Dialog.dismiss directly, bypassing the overridden animated dismiss, and then
        // reopens the guard for the next show.
        super.dismiss();
        isDismissing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes with the animation; all other keys, including back, get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取菜单选择监听器
     */
    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    /**
     * 设置菜单选择监听器
     */
    public void setMenuListener(MenuListener menuListener) {
        this.mMenuListener = menuListener;
    }

    /**
     * 菜单按钮选择监听器
     */
    public interface MenuListener {
        void onSelect(String content, String code, ZTCodeEntity.ZtoSiteCodeListDTO entity);
    }
}
