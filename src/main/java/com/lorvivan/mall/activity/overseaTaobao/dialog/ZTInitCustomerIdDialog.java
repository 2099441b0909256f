/*
 * Bottom dialog that shows a shipping address and lets the user pick a site for it, then saves the
 * address together with that site. The constructor builds the views, wires the listeners, sizes
 * the window and calls updateLocation. That call shows the address and keeps its stored site only
 * when the site's city matches the address's city. Tapping the site row fetches the sites for the
 * address's city and opens ZTCustomerBelongCodeDialog, whose selection fills the site fields here.
 * save sends the address and chosen site to the server and closes on success. setAddr swaps in
 * another address and refreshes the display.
 */
package com.lorvivan.mall.activity.overseaTaobao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoInitCustomerTitleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.ZTCodeEntity;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.view.CommonDialogView;

/**
 * 菜单弹出对话框
 */
public class ZTInitCustomerIdDialog extends Dialog {


    private View mRootView;
    private ImageView mCancel;
    // 是否正在被回收，用于动画结束后反初始化
    private boolean isDismissing;
    // 显示和回收动画
    private Animation mShowAnim, mDismissAnim;
    private MenuListener mMenuListener;
    //设置地址
    private TextView mSetLocation;

    private TextView mDeliverTitle;
    //地址信息
    private ViewGroup mLocationParent;
    private TextView mLocationAddrName;
    private TextView mLocationUserName;

    private AddressItem addr;
    private TextView tvCustomerHint;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvSiteName;

    private View belongView;

    /**
     * An empty string means no site is chosen; save refuses to send while either value is empty.
     */
    private String mSiteCode = "";
    private String mSiteName = "";
    /**
     * This is used only to supply the English and localized destination names to save. It stays
     * null when the site came from the stored address, and then both names are sent as empty
     * strings.
     */
    private ZTCodeEntity.ZtoSiteCodeListDTO mZtoSiteCodeListDTO;

    /**
     * initView must run before setListener, which uses mCancel found there, and before
     * updateLocation, which writes into the views.
     */
    public ZTInitCustomerIdDialog(Context context, int theme, AddressItem addr) {
        super(context, theme);
        this.addr = addr;
        getWindow().setGravity(Gravity.BOTTOM);

        // 初始化视图
        initView(context);
        // 初始化事件监听器
        setListener();
        // 初始化动画
        initAnim(context);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        updateLocation();
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        // 菜单视图
        mRootView = View.inflate(context, R.layout.dialog_init_haitao_customer_id, null);
        mSetLocation = mRootView.findViewById(R.id.order_submit_add_position);

        mDeliverTitle = mRootView.findViewById(R.id.order_submit_location_title);
        mLocationParent = mRootView.findViewById(R.id.order_submit_location_parent);
        mLocationAddrName = mRootView.findViewById(R.id.order_detail_addr_name);
        mLocationUserName = mRootView.findViewById(R.id.order_detail_user_name);
        tvCustomerHint = mRootView.findViewById(R.id.tv_init_customer_hint);
        ivImage = mRootView.findViewById(R.id.iv_icon);
        tvTitle = mRootView.findViewById(R.id.tv_init_haitao_customer_id_title);
        tvSiteName = mRootView.findViewById(R.id.tv_site_name);
        belongView = mRootView.findViewById(R.id.belong_site_view);

        //设置地址
        mSetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavigationHelper.getInstance().startHaiTaoAdrListForResultNotSite("extra_adr_type_select");
            }
        });

        mLocationParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startHaiTaoAdrListForResultNotSite("extra_adr_type_select");
            }
        });

        // The logo is loaded only when the shared title entity in Constant has already been
        // filled.
        if (Constant.customerTitleEntity != null) {
            GlideUtils.loadImages(ivImage, Constant.customerTitleEntity.getZtoLogo());
        }

        belongView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without an address nothing happens, since the site list is requested per city.
                if (addr!= null) {
                    RequestUtils.getHaiTaoZTSiteList(addr.getBaseCityId(), new HttpCallBack<ZTCodeEntity>() {
                        @Override
                        public void success(ZTCodeEntity entity, String msg) {
                            // A new site dialog is built on each tap from the list in the
                            // response.
                            new ZTCustomerBelongCodeDialog(ZTInitCustomerIdDialog.this.getContext(), R.style.dialog_custom, entity.getZtoSiteCodeList(), new ZTCustomerBelongCodeDialog.MenuListener() {
                                @Override
                                public void onSelect(String content, String code, ZTCodeEntity.ZtoSiteCodeListDTO entity) {
                                    mSiteName = content;
                                    mSiteCode = code;
                                    mZtoSiteCodeListDTO = entity;
                                    if (addr != null) {
                                        // Copying the base city into the address's site city marks
                                        // the chosen site as belonging to the current city. save
                                        // and updateLocation both compare these two ids, so
                                        // without this step save would reject the new choice.
                                        addr.setZtoCityId(addr.getBaseCityId());
                                    }
                                    tvSiteName.setText(content);
                                }
                            }).show();
                        }

                        @Override
                        public void failure(String errorCode, String errorMsg) {
                            // On a request failure the server's message is shown and no site
                            // dialog opens.
                            AppUtil.showToast(errorMsg);
                        }
                    });
                }
            }
        });


        // 确认修改添加
        mRootView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        mCancel = mRootView.findViewById(R.id.close);

        // 加载菜单视图
        setContentView(mRootView);

        // The title and hint text come from the same shared entity as the logo and keep their
        // layout defaults when it is null.
        if (Constant.customerTitleEntity != null) {
            HaiTaoInitCustomerTitleEntity entity = Constant.customerTitleEntity;
            tvTitle.setText(entity.getZtoTitleCn());
            tvCustomerHint.setText(entity.getZtoHintCn());
        }
    }


    /**
     * The site is accepted only if it matches the address's current city. For example, an address
     * with base city 101 but site city 205 is rejected with the "choose site" message until a new
     * pick sets the site city to 101.
     */
    private void save() {
        if (addr != null && !TextUtils.isEmpty(mSiteCode) && !TextUtils.isEmpty(mSiteName) &&
                (addr.getBaseCityId().equals(addr.getZtoCityId()))) {
            // Spaces are stripped from the phone, missing photo ids are sent as empty strings, and
            // the site city sent is the base city.
            RequestUtils.editOrAddMyAdrListForHaiTao(addr.getIsDefault(), addr.getId(),
                    addr.getBaseProvinceId(), addr.getBaseCityId(), addr.getBaseRegionId(),
                    addr.getContactName(), addr.getContactPhone().replace(" ", ""),  addr.getStreet(),
                    addr.getDoorwayPhotoPicture() == null ? "" : addr.getDoorwayPhotoPicture().getId(),
                    addr.getHouseNumberPicture() != null ? addr.getHouseNumberPicture().getId() : "",
                    new MyLocation(addr.getMapAddress(), addr.getLongitude(), addr.getLatitude()),
                    mSiteCode, mSiteName,
                    addr.getBaseCityId(),
                    mZtoSiteCodeListDTO == null ? "" : mZtoSiteCodeListDTO.getDestinationNameEn(),
                    mZtoSiteCodeListDTO == null ? "" : mZtoSiteCodeListDTO.getDestinationNameLang(),
                    new HttpCallBack<AddressItem>() {
                        @Override
                        public void success(AddressItem entity, String msg) {
                            // Closing runs through the animated dismiss.
                            ZTInitCustomerIdDialog.this.dismiss();
                        }

                        @Override
                        public boolean failure(int errorCode, String errorMsg) {
                            // The error is shown in a dialog view before the default failure
                            // handling runs.
                            CommonDialogView.showMsg(errorMsg);
                            return super.failure(errorCode, errorMsg);
                        }
                    });
        } else {
            // The message tells the user whether the address is missing or the site is missing or
            // belongs to another city.
            if (addr == null) {
                AppUtil.showToast(getContext().getString(R.string.haitao_please_haitao_address_first));
            } else {
                AppUtil.showToast(getContext().getString(R.string.haitao_please_belong_site));
            }
        }
    }


    /**
     * Replacing the address also re-runs the site check in updateLocation, which may clear the
     * current site choice.
     */
    public void setAddr(AddressItem addr) {
        this.addr = addr;
        updateLocation();
    }

    /**
     * 更新收件地址信息
     */
    private void updateLocation() {
        mDeliverTitle.setText (R.string.haitao_order_deliver_put_location);

        // The address block is shown only when the address has a street; otherwise only the
        // set-address button appears.
        if (addr != null && addr.getStreet() != null) {
            // 显示收件地址信息，隐藏设置地址按钮
            mLocationParent.setVisibility(View.VISIBLE);
            mSetLocation.setVisibility(View.GONE);
            mLocationAddrName.setText(GoodUtils.getStreet(addr));
            // The contact line is updated only when both the name and the phone are present, so it
            // can keep its previous text.
            if (addr.getContactName() != null && addr.getContactPhone() != null) {
                mLocationUserName.setText(addr.getContactName() + "  " + addr.getContactPhone());
            }

            // A stored site code is trusted only when it is non-empty and its city equals the base
            // city. Otherwise the selection is cleared and the user has to pick a site again.
            if (TextUtils.isEmpty(addr.getZtoSiteCode()) || !addr.getBaseCityId().equals(addr.getZtoCityId())) {
                tvSiteName.setText("");
                mSiteName = "";
                mSiteCode = "";
            } else {
                mSiteCode = addr.getZtoSiteCode();
                // An empty stored name does not overwrite mSiteName, although the label is still
                // set to the stored value.
                if (!TextUtils.isEmpty(addr.getZtoSiteName())){
                    mSiteName = addr.getZtoSiteName();
                }
                tvSiteName.setText(addr.getZtoSiteName());
            }
        } else {
            // 显示设置新的收件地址点击按钮
            mSetLocation.setVisibility(View.VISIBLE);
            mLocationParent.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化事件监听器
     */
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
        // The real dismissal happens only at the end of the close animation, in dismissMe.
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
        // The animation starts after super.show, once the root view is in the window.
        super.show();
        // 开始打开动画
        mRootView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        // This guard keeps a second dismiss, such as a save success during a close tap, from
        // restarting the animation.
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
        // Calls the base dismissal directly, bypassing the override, and then clears the guard so
        // the dialog can be closed again after another show.
        super.dismiss();
        isDismissing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes with the animation, and other keys keep their default behaviour.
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
        void onSelect(String content, String code);
    }
}
