/*
 * Decides how to react when a screen or feature is not available, driven by DialogShowBean data.
 * checkTip decides whether a tip is skipped, and keeps or clears the bean's JSON in a shared
 * Constant field. checkEnableType maps an enableType string to a dialog, a customer-service screen
 * or a toast. notJumpTypeHandle fetches a bean from the server and feeds it to checkEnableType.
 * The shorter checkEnableType overloads fill in a null bean or getActivity() and end in the
 * five-argument version.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.DialogShowBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.App;
import com.smile.lorn.util.PackageUtils;

/**
 * 跳转
 */

public class JumpUtil extends Basic {
    /**
     * 需要弹框提示的
     */
    public static boolean checkTip(DialogShowBean dialog) {
        try {
            // Stored before the version check so the bean is kept as JSON. It is cleared again
            // below whenever the tip is skipped.
            if (dialog.isNeedShowTipsAfterOpenView()) {
                Constant.JUMP_DIALOG_JSON = GsonUtil.toJson(dialog);
            }

            // True when enableNeedTips is not "Y" and either no minimum Android version is set or
            // the installed version code reaches it. Example: enableNeedTips "N", androidVersion
            // "20" and version code 18 give false, so jumpTip is true, the JSON is cleared and
            // true is returned. With version code 25 this gives true, and the method returns
            // false.
            boolean enableNeedTip = !"Y".equals(dialog.getEnableNeedTips())
                    && (TextUtils.isEmpty(dialog.getAndroidVersion()) ||
                    PackageUtils.getVersionCode(App.getInstance()) >= Integer.valueOf(dialog.getAndroidVersion()));
            boolean jumpTip = !enableNeedTip;
            if (jumpTip) {
                Constant.JUMP_DIALOG_JSON = "";
            }
            return jumpTip;
        } catch (Exception e) {
            // A null bean or a non-numeric androidVersion ends up here and returns false. Any JSON
            // stored before the failure stays in place.
            return false;
        }
    }

    /**
     * 检查是否可用,不可用弹框显示
     * @param enableType      CUSTOMERSERVICE 网页客服
     *                        UPDATE 更新app弹窗
     *                        CUSTOMERSERVICE_POP 网页客服
     *                        BUTTON 处理仅加载不可点击状态
     *                        CUSTOMERSERVICE_BONGLOY Bongloy 网页客服
     *                        CUSTOMERSERVICE_BONGLOY_POP Bongloy 网页客服
     */
    public static void checkEnableType(String enableType, String enableTip, String errorTip, DialogShowBean enableDialogBean, Activity activity) {
        // Dialogs get enableTip when it is non-empty and errorTip otherwise. The boolean passed
        // with it tells the dialog which of the two it received.
        boolean enableEmpty = TextUtils.isEmpty(enableTip);
        // With no type there is nothing to route to, so errorTip is only toasted.
        if (TextUtils.isEmpty(enableType)) {
            AppUtil.showToast(errorTip);
            return;
        }
        switch (enableType) {
            case "UPDATE":
                // A null bean gives the update dialog an empty last-version code.
                CommonDialogView.showBongloyErrorTipCanUpdate(enableEmpty ? errorTip : enableTip, !enableEmpty, enableDialogBean == null ? "" : enableDialogBean.getAndroidLastVersionCode(), activity);
                break;
            case "CUSTOMERSERVICE":
                NavigationHelper.getInstance().startCustomerActiity();
                break;
            case "CUSTOMERSERVICE_POP":
                CommonDialogView.showBongloyErrorTipCallCustomer(enableEmpty ? errorTip : enableTip,!enableEmpty, activity);
                break;
            case "CUSTOMERSERVICE_BONGLOY":
                NavigationHelper.getInstance().startBongloyCardCustomer();
                break;
            case "CUSTOMERSERVICE_BONGLOY_POP":
                // This case takes its activity from getActivity(), not from the activity
                // parameter.
                CommonDialogView.showBongloyErrorTipCallBongloyCustomer(enableEmpty ? errorTip : enableTip,!enableEmpty, getActivity());
                break;
            case "BUTTON":
                CommonDialogView.showBongloyButtonErrorTip(enableEmpty ? errorTip : enableTip,!enableEmpty);
                break;
            // TOAST and any unrecognized type both just toast errorTip and ignore enableTip.
            case "TOAST":
                AppUtil.showToast(errorTip);
                break;
            default:
                AppUtil.showToast(errorTip);
                break;
        }
    }
    /**
     * 检查是否可用,不可用弹框显示
     * @param enableType      CUSTOMERSERVICE 网页客服
     *                        UPDATE 更新app弹窗
     *                        CUSTOMERSERVICE_POP 网页客服
     *                        BUTTON 处理仅加载不可点击状态
     *                        CUSTOMERSERVICE_BONGLOY Bongloy 网页客服
     *                        CUSTOMERSERVICE_BONGLOY_POP Bongloy 网页客服
     */
    public static void checkEnableType(String enableType, String enableTip, String errorTip, Activity activity) {
        // Passes a null bean, so UPDATE shows an empty last-version code.
        checkEnableType(enableType, enableTip, errorTip, null, activity);
    }
    /**
     * 检查是否可用,不可用弹框显示
     * @param enableType      CUSTOMERSERVICE 网页客服
     *                        UPDATE 更新app弹窗
     *                        CUSTOMERSERVICE_POP 网页客服
     *                        BUTTON 处理仅加载不可点击状态
     *                        CUSTOMERSERVICE_BONGLOY Bongloy 网页客服
     *                        CUSTOMERSERVICE_BONGLOY_POP Bongloy 网页客服
     */
    public static void checkEnableType(String enableType, String enableTip, String errorTip){
        // Takes the host activity for any dialog from getActivity().
        checkEnableType(enableType, enableTip, errorTip, getActivity());
    }
    /**
     * 检查是否可用,不可用弹框显示
     */
    public static void checkEnableType(String enableType, String enableTip, String errorTip, DialogShowBean dialogShowBean){
        // Keeps the bean for UPDATE and takes the activity from getActivity().
        checkEnableType(enableType, enableTip, errorTip, dialogShowBean, getActivity());
    }


    public static void jumpToDownLoad(String downloadUrl, String tips, Activity activity,CommonDialogView.DialogClickListener dialogClickListener){
        // Only delegates: the URL, tips and click listener go straight to the dialog.
        CommonDialogView.showNotInstallAppDialog(downloadUrl,tips,activity,dialogClickListener);
    }
    public static void jumpBongloyToDownLoad(String tips, Activity activity,CommonDialogView.DialogClickListener dialogClickListener){
        CommonDialogView.showBongloyNotInstallAppDialog(tips,activity,dialogClickListener);
    }

    /**
     * 点击没有跳转到详情时
     */
    public static void notJumpTypeHandle(String enableType, String causeDesc){
        RequestUtils.notTypeHint(enableType, causeDesc, new HttpCallBack<DialogShowBean>() {
            @Override
            public void success(DialogShowBean data, String msg) {
                // A null body leads to no dialog and no toast.
                if (data != null) {
                    // Chinese picks the Cn tip, Khmer the Kh tip, and anything else the En tip.
                    String enableDialog = LanguageUtil.isZhLan()? data.getEnableTipsCn(): LanguageUtil.isKmLan()? data.getEnableTipsKh():data.getEnableTipsEn();
                    // The chosen text goes in as errorTip with an empty enableTip, so each dialog
                    // shows this server text with a false flag.
                    JumpUtil.checkEnableType(data.getEnableType(),"", enableDialog,data);
                }

            }
        });
    }
}
