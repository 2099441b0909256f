/*
 * Builds and shows the app's modal dialogs from static methods. Each one fills a layout resource
 * into an AlertDialog window, wires its buttons and reports the user's choice through one of the
 * small listener interfaces declared at the end. Every dialog that gets built is stored in the
 * single static field dlg, so only one is tracked at a time: most methods first dismiss whatever
 * is showing, a few return early instead, and showAdver gives way to an open update prompt. The
 * usual order is to return when getActivity() reports finishing, create the dialog with
 * R.style.dialog, call show(), then set the window content and look up its views. Besides plain
 * message boxes there are date and year wheels, a cascading region picker fed by network queries,
 * web-content notices, an image-saving dialog, a paged share sheet and a redirect to an app store
 * for updates.
 */
package com.lorvivan.mall.view;

import android.app.Activity;
import com.smile.lorn.util.TipsToast;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.util.SoftInputHandler;
import com.lorvivan.mall.adapter.KycCityAreaAdapter;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.component.shareprovider.MyShareActionProvider;
import com.lorvivan.mall.component.shareprovider.ResolveInfoModel;
import com.lorvivan.mall.component.shareprovider.ShareProviderTagPagerAdapter;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.City;
import com.lorvivan.mall.entity.TitleLangEntity;
import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.MarketUtils;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.utils.VersionUtils;
import com.lorvivan.mall.utils.update.UpdateManager;
import com.lorvivan.mall.view.wheel.LoopView;
import com.lorvivan.mall.view.wheel.OnItemSelectedListener;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 展示消息弹窗
 */
public class CommonDialogView extends Basic {

    /**
     * The one dialog this class tracks. Every method that builds a dialog writes it here. The
     * button listeners read this field when they are clicked instead of keeping their own
     * reference, so a listener acts on whichever dialog the field holds at that moment.
     */
    private static AlertDialog dlg;

    /**
     * Two-button message: the cancel button is shown, the text is plain, both labels keep the
     * layout's defaults, and subContent fills the secondary line when it is not empty.
     */
    public static void show(String content, String subContent, DialogClickListener dialogClickListener) {
        show(content, dialogClickListener, true, false, "", "", subContent);
    }

    /**
     * 展示消息提示
     */
    public static void showMsg(String content) {
        // Information-only message with no cancel button; both listener methods are empty, so
        // confirming just closes the dialog.
        show(content, new DialogClickListener() {
            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
            }
        }, false, false, "", "", "");
    }

    /**
     * Single-button message whose confirm calls the given listener after the dialog closes; a null
     * listener is accepted because show checks for it before calling.
     */
    public static void showMsg(String content, DialogClickListener dialogClickListener) {
        show(content, dialogClickListener, false, false, "", "", "");
    }

    /**
     * 展示登录提示
     */
    public static void showLoginDialog() {
        // Uses the dialog_style_4 layout through showMsgStyle2, whose cancel button only dismisses
        // and does not call doCancel, so the empty doCancel here is not reached from that button;
        // confirm opens the login screen through NavigationHelper.
        showMsgStyle2("你的操作需要登录,是否马上进行登录?", new DialogClickListener() {
            @Override
            public void doConfirm() {
                NavigationHelper.getInstance().startLoginActivity();
            }

            @Override
            public void doCancel() {

            }
        });
    }


    /**
     * Core message dialog that the shorter show and showMsg overloads pass into. showCancel makes
     * the cancel button and its divider visible and attaches the cancel handler; without it the
     * cancel button gets no handler here. isHtml chooses between styled HTML text and the raw
     * string, and cancelStr and confirmStr replace the layout's labels only when given.
     */
    public static void show(String content, DialogClickListener dialogClickListener, boolean showCancel, boolean isHtml, String cancelStr, String confirmStr, String subContent) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        // Only one dialog is tracked, so the old one is closed first; otherwise it would stay on
        // screen with no field pointing at it.
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        // show() comes before the window's setContentView because AlertDialog installs its own
        // layout the first time it is shown, which would replace content set earlier; all the
        // findViewById calls below depend on this order.
        dlg.show();
        // Non-cancelable: the back key and outside touches do nothing, so one of the buttons must
        // be pressed.
        dlg.setCancelable(false);
        dlg.getWindow().setContentView(R.layout.dialog_style_1);
        // Confirm closes the dialog first and then calls doConfirm, so a listener that opens
        // another dialog through this class finds nothing showing and its new dialog is not
        // dismissed by this handler.
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        // The confirm label changes only when CheckUtils.isAvailable accepts confirmStr; otherwise
        // the label from dialog_style_1 stays.
        if (CheckUtils.isAvailable(confirmStr)) {
            ((Button) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        if (CheckUtils.isAvailable(cancelStr)) {
            ((Button) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }

        // With showCancel false the cancel button is not made visible here and gets no click
        // handler.
        if (showCancel) {
            dlg.getWindow().findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dlg.dismiss();
                    if (dialogClickListener != null) {
                        dialogClickListener.doCancel();
                    }
                }
            });
            // The divider between the two buttons is shown together with the cancel button.
            dlg.getWindow().findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        // The secondary line is filled and made visible only for a non-empty subContent;
        // TextUtils.isEmpty treats null and "" alike, so both leave the view untouched.
        if (!TextUtils.isEmpty(subContent)) {
            dlg.getWindow().findViewById(R.id.content_subs).setVisibility(View.VISIBLE);
            ((TextView) dlg.getWindow().findViewById(R.id.content_subs)).setText(subContent);
        }
        TextView contentText = dlg.getWindow().findViewById(R.id.content);
        // With isHtml the content is parsed by Html.fromHtml, so HTML markup renders as styled
        // text instead of appearing literally; otherwise the string is shown as given.
        if (isHtml) {
            contentText.setText(Html.fromHtml(content));
        } else {
            contentText.setText(content);
        }
    }

    /**
     * Same dialog and arguments as show, but it also calls setCanceledOnTouchOutside(false) before
     * setCancelable(false), so neither an outside touch nor the back key closes it.
     */
    public static void showNotCancel(String content, DialogClickListener dialogClickListener, boolean showCancel, boolean isHtml, String cancelStr, String confirmStr, String subContent) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.getWindow().setContentView(R.layout.dialog_style_1);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        if (CheckUtils.isAvailable(confirmStr)) {
            ((Button) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        if (CheckUtils.isAvailable(cancelStr)) {
            ((Button) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }

        if (showCancel) {
            dlg.getWindow().findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dlg.dismiss();
                    if (dialogClickListener != null) {
                        dialogClickListener.doCancel();
                    }
                }
            });
            dlg.getWindow().findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(subContent)) {
            dlg.getWindow().findViewById(R.id.content_subs).setVisibility(View.VISIBLE);
            ((TextView) dlg.getWindow().findViewById(R.id.content_subs)).setText(subContent);
        }
        TextView contentText = dlg.getWindow().findViewById(R.id.content);
        if (isHtml) {
            contentText.setText(Html.fromHtml(content));
        } else {
            contentText.setText(content);
        }
    }

    /**
     * Shortcut for the dialog_style_4 dialog with no listener and default labels; confirm then
     * just closes it.
     */
    public static void showMsgStyle2(String content) {
        showMsgStyle2(content, null, "", "");
    }

    /**
     * dialog_style_4 dialog with default labels; only confirm reaches the listener.
     */
    public static void showMsgStyle2(String content, DialogClickListener dialogClickListener) {
        showMsgStyle2(content, dialogClickListener, "", "");
    }

    /**
     * Titled two-button dialog on dialog_style_7. Unlike show, it does not call
     * setCancelable(false), so the back key can close it without calling either listener method.
     * Both buttons dismiss first and then call doConfirm or doCancel on a non-null listener.
     */
    public static void showMsgStyle7(String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_7);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        // Cancel here reports doCancel, unlike the dialog_style_4 variant.
        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        // Labels change only for non-empty strings; the cast to TextView works for a Button as
        // well, since Button extends TextView.
        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        // Title and content are set even when empty or null, and no visibility change is made for
        // them, unlike showOrderSubmit and showLoanTip, which hide empty views.
        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        titleV.setText(title);
        contentV.setText(content);
    }

    /**
     * Same flow as showMsgStyle7 on the dialog_style_8 layout: the back key can close it with no
     * callback, and both buttons dismiss before calling the listener.
     */
    public static void showMsgStyle8(String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_8);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        titleV.setText(title);
        contentV.setText(content);
    }

    /**
     * Message dialog on dialog_style_4 used by the shorter showMsgStyle2 overloads and by
     * showLoginDialog. Confirm dismisses and calls doConfirm. Cancel only dismisses, so doCancel
     * is not called from this dialog and a caller gets no signal when the user backs out.
     */
    public static void showMsgStyle2(String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_4);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        // This cancel handler ignores the listener entirely.
        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        // A non-empty confirmStr replaces the confirm label; the content text is then set without
        // an HTML option.
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }
        ((TextView) dlg.getWindow().findViewById(R.id.content)).setText(content);
    }


    /**
     * 展示消息提示
     */
    public static void showReceivedDialog(DialogClickListener dialogClickListener) {
        // Receipt prompt on dialog_received: confirm reports doConfirm, the contact button opens
        // the customer-service screen through NavigationHelper and then closes, and the close icon
        // only dismisses.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_received);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        // Navigation is started before dismiss, so the new screen launch is requested while the
        // dialog is still showing.
        dlg.getWindow().findViewById(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NavigationHelper.getInstance().startCustomerActiity();
                dlg.dismiss();
            }
        });

        dlg.getWindow().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        TextView content = dlg.getWindow().findViewById(R.id.content);
    }

    /**
     * 注册绑定提示
     */
    public static void showBind(DialogClickListener dialogClickListener) {
        // Prompt on dialog_style_14: confirm dismisses and calls doConfirm, while cancel only
        // dismisses and does not call doCancel.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_14);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 展示更新提示
     */
    public static void showUpdateDialog(String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr, boolean isShowCancel) {
        // Update prompt on dialog_style_6. isShowCancel decides two things: whether the cancel
        // button is visible and whether confirm closes the dialog. With it false, confirm reports
        // doConfirm but leaves the dialog up, and because the dialog is made non-cancelable below,
        // the back key and outside touches cannot close it either.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_6);
        // Centred and full width: -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the
        // height.
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With isShowCancel true confirm closes and then reports; with false it only
                // reports, so repeated taps call doConfirm again while the dialog stays visible.
                if (isShowCancel) {
                    dlg.dismiss();
                }
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        // An empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) dlg.getWindow().findViewById(R.id.title)).setText(title);
        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        // The cancel button is removed with GONE, so with isShowCancel false the dialog offers no
        // cancel path at all.
        if (!isShowCancel) {
            dlg.getWindow().findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);

        }
        // A non-empty content is treated as an HTML document and loaded into the WebView with a
        // null base URL as UTF-8; TEXT_AUTOSIZING lets the WebView scale the text. Empty content
        // removes the WebView from the layout.
        WebView web = dlg.getWindow().findViewById(R.id.content_web);
        if (!TextUtils.isEmpty(content)) {
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            web.setVisibility(View.GONE);
        }
        // Both flags together stop the back key and outside touches from closing the update
        // prompt.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        // Sets the update_show preference to false whenever this dialog is dismissed. showAdver
        // reads the flag: while it is true and a dialog is showing, an ad request is dropped
        // instead of replacing that dialog.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PreferencesHelper.save("update_show", false);
            }
        });
    }

    /**
     * 展示验证码提示
     */
    public static void showVertify(File avatar, DialogEditListener dialogClickListener) {
        // Asks for a verification code next to the image loaded from avatar, on a dialog built
        // without the R.style.dialog theme. Confirm reads the EditText at click time. Empty input
        // shows a toast and keeps the dialog open; otherwise the dialog closes and onResult gets
        // the raw text, untrimmed, so a string of spaces passes the check.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_2);
        dlg.getWindow().findViewById(R.id.dialog_select_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = ((EditText) dlg.getWindow().findViewById(R.id.dialog_select_content)).getText().toString();
                if (TextUtils.isEmpty(content)) {
                    AppUtil.showToast(R.string.dialog_vertify_title);
                    return;
                }
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onResult(content);
                }
            }
        });
        // AlertDialog may set FLAG_ALT_FOCUSABLE_IM on its window when its own content has no text
        // field, which keeps the soft keyboard from serving an EditText in custom content;
        // clearing it lets the code field open the keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Cancel only dismisses; DialogEditListener has no cancel method, so the caller is not
        // told.
        dlg.getWindow().findViewById(R.id.dialog_select_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Glide loads the file asynchronously, so the picture appears in the already-visible
        // dialog once decoding finishes.
        ImageView img = dlg.getWindow().findViewById(R.id.dialog_vertify_avator);
        Glide.with(getActivity())
                .load(avatar).into(img);
    }

    /**
     * 展示支付提示
     */
    public static void showPay(DialogEditListener dialogClickListener) {
        // Same input flow as showVertify on dialog_style_3 without an image: empty input toasts
        // R.string.dialog_pay_title and keeps the dialog open, and other text goes to onResult
        // after the dialog closes.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_3);
        dlg.getWindow().findViewById(R.id.dialog_select_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String content = ((EditText) dlg.getWindow().findViewById(R.id.dialog_select_content)).getText().toString();
                if (TextUtils.isEmpty(content)) {
                    AppUtil.showToast(R.string.dialog_pay_title);
                    return;
                }
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.onResult(content);
                }
            }
        });
        // Cleared for the same keyboard reason as in showVertify, so the payment field can receive
        // input.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().findViewById(R.id.dialog_select_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 展示广告
     */
    public static void showAdver(Adver adver, DialogClickListener dialogClickListener) {
        // Shows an advertisement image. If a dialog is already up, the update_show preference
        // decides: true means the showing dialog is kept and the ad is dropped, false means the
        // showing dialog is dismissed and replaced. When nothing is showing, the ad appears
        // whatever the flag holds.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            // The preference default is false, so a missing entry lets the ad replace the showing
            // dialog.
            boolean isUpdate = PreferencesHelper.find("update_show", false);
            if (isUpdate) {
                return;
            } else {
                dlg.dismiss();
            }
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_9);
        // The image confirm reports doConfirm after closing; the finish control below reports
        // doCancel.
        dlg.getWindow().findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });
        dlg.getWindow().findViewById(R.id.dialog_finish).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });
        // GlideUtils.loadImage receives bg_trans as the placeholder resource and adver.getImage()
        // as the source; adver must be non-null for this call.
        ImageView view = dlg.getWindow().findViewById(R.id.dialog_avator);
        GlideUtils.loadImage(view, R.drawable.bg_trans, adver.getImage());

        // Clears FLAG_ALT_FOCUSABLE_IM like the input dialogs, and unlike most dialogs here lets
        // an outside touch close it, which calls neither listener method.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.setCanceledOnTouchOutside(true);
    }

    /**
     * 展示优惠券
     */
    public static void showCoupon(DialogClickListener dialogClickListener) {
        // Coupon prompt on dialog_style_10: the confirm and finish buttons dismiss and then map to
        // doConfirm and doCancel. An outside touch does not close it, while the back key still
        // can, calling neither.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_10);
        dlg.getWindow().findViewById(R.id.coupon_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });
        dlg.getWindow().findViewById(R.id.coupon_dialog_finish).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.setCanceledOnTouchOutside(false);
    }

    /**
     * Single-button notice on dialog_style_12 whose content is always parsed as HTML, so the
     * caller can style parts of the message; confirm dismisses and calls doConfirm.
     */
    public static void showSMS(String content, DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_12);
        dlg.getWindow().findViewById(R.id.login_sms_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        TextView contentTV = dlg.getWindow().findViewById(R.id.login_sms_content);
        contentTV.setText(Html.fromHtml(content));
    }

    /**
     * Single-button notice on dialog_style_15. An empty title or content hides that view with GONE
     * so the other takes the space; setText still runs on the hidden view.
     */
    public static void showOrderSubmit(String title, String content, DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_15);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });
        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        if (TextUtils.isEmpty(title)) {
            titleV.setVisibility(View.GONE);
        }
        titleV.setText(title);

        if (TextUtils.isEmpty(content)) {
            contentV.setVisibility(View.GONE);
        }
        contentV.setText(content);
    }

    /**
     * Two-level bottom-sheet picker: first a city from cityList, then an area list fetched for
     * that city with RequestUtils.queryCity. Tabs switch by changing text colours, underline views
     * and which RecyclerView is visible. The listener gets both names and both ids only after both
     * adapters report a check position other than -1. This method builds on the activity argument
     * rather than getActivity().
     */
    public static void showCityArea(Activity activity, List<City> cityList, String firstCityId, String firstAreaId, DialogCityAreaListener dialogListener) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(activity, R.style.dialog).create();
        dlg.show();
        Window dialogWindow = dlg.getWindow();
        // Bottom gravity together with MATCH_PARENT width and WRAP_CONTENT height makes the picker
        // sit as a full-width sheet at the screen's bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dlg.getWindow().setContentView(R.layout.dialog_select_city_area);
        dialogWindow.setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        TextView tvCity = dlg.getWindow().findViewById(R.id.tv_city);
        TextView tvKhan = dlg.getWindow().findViewById(R.id.tv_khan);
        View vgCity = dlg.getWindow().findViewById(R.id.vg_city);
        View vgKhan = dlg.getWindow().findViewById(R.id.vg_khan);
        // cityId starts as firstCityId and follows the tapped city; the one-slot array exists
        // because the inner listeners can only capture effectively final locals but still need to
        // write the value back.
        final String[] cityId = {firstCityId};
        RecyclerView recyclerViewCity = dlg.getWindow().findViewById(R.id.recycler_view_city);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView recyclerViewKhan = dlg.getWindow().findViewById(R.id.recycler_view_khan);
        recyclerViewKhan.setLayoutManager(new LinearLayoutManager(activity));

        // The city adapter gets cityList itself; the confirm handler indexes cityList directly
        // with the adapter's check position, so both must describe the same items.
        KycCityAreaAdapter adapterCity = new KycCityAreaAdapter(activity);
        adapterCity.setCity(true);
        adapterCity.setFirstId(cityId[0]);
        recyclerViewCity.setAdapter(adapterCity);
        adapterCity.setDatas(cityList);
        adapterCity.notifyDataSetChanged();

        // khanList is one list object reused for every area fetch; it is cleared and refilled in
        // place so the adapter and the confirm handler read the same contents.
        List<City> khanList = new ArrayList<>();
        KycCityAreaAdapter adapterKhan = new KycCityAreaAdapter(activity);
        adapterKhan.setCity(false);
        adapterKhan.setFirstId(firstAreaId);
        recyclerViewKhan.setAdapter(adapterKhan);

        // Tapping a city marks it, records its id and fetches its areas. This callback handles
        // only success, so on a failed request the city tab stays visible and the area list keeps
        // its old contents.
        adapterCity.setCityAreaClickListener(new KycCityAreaAdapter.OnCityAreaClickListener() {
            @Override
            public void onClick(int position) {
                adapterCity.setCheckPosition(position);
                adapterCity.notifyDataSetChanged();
                // The id comes from cityList at the tapped position.
                cityId[0] = cityList.get(position).getId();
                RequestUtils.queryCity(cityId[0], new HttpCallBack<List<City>>() {
                    @Override
                    public void success(List<City> list, String message) {
                        tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgCity.setVisibility(View.GONE);
                        tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                        vgKhan.setVisibility(View.VISIBLE);
                        recyclerViewCity.setVisibility(View.GONE);
                        recyclerViewKhan.setVisibility(View.VISIBLE);
                        khanList.clear();
                        khanList.addAll(list);
                        // The caller's firstAreaId stays in the area adapter only while the chosen
                        // city equals firstCityId; picking another city replaces it with "0".
                        // Position 0 is then checked, so confirming straight after a city change
                        // picks the first fetched area.
                        if (!firstCityId.equals(cityId[0])) {
                            adapterKhan.setFirstId("0");
                        }
                        adapterKhan.setDatas(khanList);
                        adapterKhan.setCheckPosition(0);
                        adapterKhan.notifyDataSetChanged();
                    }
                });
            }
        });

        // Area taps only move the check mark; the ids are read from khanList when confirm is
        // pressed.
        adapterKhan.setCityAreaClickListener(new KycCityAreaAdapter.OnCityAreaClickListener() {
            @Override
            public void onClick(int position) {
                adapterKhan.setCheckPosition(position);
                adapterKhan.notifyDataSetChanged();
            }
        });

        // Returns to the city tab with no request; the area list and its check stay as they were.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                vgCity.setVisibility(View.VISIBLE);
                tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                vgKhan.setVisibility(View.GONE);
                recyclerViewKhan.setVisibility(View.GONE);
                recyclerViewCity.setVisibility(View.VISIBLE);
            }
        });


        // The area tab needs a checked city, and -1 means none. It switches tabs at once and
        // refetches the areas for cityId without moving the check, so an earlier area choice keeps
        // its index even if the refreshed list changed.
        View.OnClickListener tvKhanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterCity.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select city");
                } else {
                    tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgCity.setVisibility(View.GONE);
                    tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                    vgKhan.setVisibility(View.VISIBLE);
                    recyclerViewCity.setVisibility(View.GONE);
                    recyclerViewKhan.setVisibility(View.VISIBLE);
                    RequestUtils.queryCity(cityId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            khanList.clear();
                            khanList.addAll(list);
                            adapterKhan.setDatas(khanList);
                            adapterKhan.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        tvKhan.setOnClickListener(tvKhanClickListener);

        // Confirm has three outcomes. No city: a toast. A city but no area: the areas are fetched,
        // the area tab opens and item 0 is checked, so a second tap confirms. Both chosen: the
        // dialog closes and the listener gets city name, area name, city id and area id in that
        // order.
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (adapterCity.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select city");
                } else if (adapterKhan.getCheckPosition() == -1) {
                    RequestUtils.queryCity(cityId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgCity.setVisibility(View.GONE);
                            tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                            vgKhan.setVisibility(View.VISIBLE);
                            recyclerViewCity.setVisibility(View.GONE);
                            recyclerViewKhan.setVisibility(View.VISIBLE);
                            khanList.clear();
                            khanList.addAll(list);
                            adapterKhan.setDatas(khanList);
                            adapterKhan.setCheckPosition(0);
                            adapterKhan.notifyDataSetChanged();
                        }
                    });
                } else {
                    dlg.dismiss();
                    if (dialogListener != null) {
                        // Names and ids are read at the adapters' current check positions, from
                        // cityList and from the latest fetched khanList.
                        dialogListener.doConfirm(cityList.get(adapterCity.getCheckPosition()).getName(),
                                khanList.get(adapterKhan.getCheckPosition()).getName(),
                                cityList.get(adapterCity.getCheckPosition()).getId(),
                                khanList.get(adapterKhan.getCheckPosition()).getId());
                    }
                }
            }
        });

    }

    /**
     * Four-level version of the picker for city, khan, commune and village, fetched with
     * queryKycCity, queryKycCommune and queryKycVillage. Check position -1 means nothing chosen
     * yet, and -2 marks a level whose fetched list came back empty, which lets confirm finish
     * without that level. khanId and communeId follow the chosen or preselected items and are the
     * keys for the next query down.
     */
    public static void showCityArea2(Activity activity, List<City> cityList, String firstCityId, String firstKhanId, String firstCommuneId, String firstVillageId, DialogCityArea2Listener dialogListener) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(activity, R.style.dialog).create();
        dlg.show();
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dlg.getWindow().setContentView(R.layout.dialog_select_city_area_2);
        dialogWindow.setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        TextView tvCity = dlg.getWindow().findViewById(R.id.tv_city);
        TextView tvKhan = dlg.getWindow().findViewById(R.id.tv_khan);
        TextView tvCommune = dlg.getWindow().findViewById(R.id.tv_commune);
        TextView tvVillage = dlg.getWindow().findViewById(R.id.tv_village);
        View vgCity = dlg.getWindow().findViewById(R.id.vg_city);
        View vgKhan = dlg.getWindow().findViewById(R.id.vg_khan);
        View vgCommune = dlg.getWindow().findViewById(R.id.vg_commune);
        View vgVillage = dlg.getWindow().findViewById(R.id.vg_village);
        // One-slot arrays so the inner listeners can update the ids; they start as the caller's
        // initial ids, and no village id is tracked because nothing below villages is fetched.
        final String[] cityId = {firstCityId};
        final String[] khanId = {firstKhanId};
        final String[] communeId = {firstCommuneId};
        RecyclerView recyclerViewCity = dlg.getWindow().findViewById(R.id.recycler_view_city);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView recyclerViewKhan = dlg.getWindow().findViewById(R.id.recycler_view_khan);
        recyclerViewKhan.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView recyclerViewCommune = dlg.getWindow().findViewById(R.id.recycler_view_commune);
        recyclerViewCommune.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView recyclerViewVillage = dlg.getWindow().findViewById(R.id.recycler_view_village);
        recyclerViewVillage.setLayoutManager(new LinearLayoutManager(activity));

        KycCityAreaAdapter adapterCity = new KycCityAreaAdapter(activity);
        adapterCity.setCity(true);
        adapterCity.setFirstId(cityId[0]);
        recyclerViewCity.setAdapter(adapterCity);
        adapterCity.setDatas(cityList);
        adapterCity.notifyDataSetChanged();

        // Each lower level owns one list that is cleared and refilled in place on every fetch, so
        // confirm reads the same items the adapter shows.
        List<City> khanList = new ArrayList<>();
        KycCityAreaAdapter adapterKhan = new KycCityAreaAdapter(activity);
        adapterKhan.setCity(false);
        adapterKhan.setFirstId(firstKhanId);
        recyclerViewKhan.setAdapter(adapterKhan);

        List<City> communeList = new ArrayList<>();
        KycCityAreaAdapter adapterCommune = new KycCityAreaAdapter(activity);
        adapterCommune.setCity(false);
        adapterCommune.setFirstId(firstCommuneId);
        recyclerViewCommune.setAdapter(adapterCommune);

        List<City> villageList = new ArrayList<>();
        KycCityAreaAdapter adapterVillage = new KycCityAreaAdapter(activity);
        adapterVillage.setCity(false);
        adapterVillage.setFirstId(firstVillageId);
        recyclerViewVillage.setAdapter(adapterVillage);

        // Tapping a city records it, clears the three lower checks and fetches its khans; on
        // success the khan tab is highlighted and the other three are greyed out.
        adapterCity.setCityAreaClickListener(new KycCityAreaAdapter.OnCityAreaClickListener() {
            @Override
            public void onClick(int position) {
                adapterCity.setCheckPosition(position);
                adapterCity.notifyDataSetChanged();
                cityId[0] = cityList.get(position).getId();
                // The lower checks are reset before the request rather than on success, so while
                // the request is pending confirm cannot combine the new city with the old lower
                // choices.
                adapterKhan.setCheckPosition(-1);
                adapterCommune.setCheckPosition(-1);
                adapterVillage.setCheckPosition(-1);
                RequestUtils.queryKycCity(cityId[0], new HttpCallBack<List<City>>() {
                    @Override
                    public void success(List<City> list, String message) {
                        tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgCity.setVisibility(View.GONE);
                        tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                        vgKhan.setVisibility(View.VISIBLE);
                        tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgCommune.setVisibility(View.GONE);
                        tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgVillage.setVisibility(View.GONE);
                        recyclerViewCity.setVisibility(View.GONE);
                        recyclerViewKhan.setVisibility(View.VISIBLE);
                        recyclerViewCommune.setVisibility(View.GONE);
                        recyclerViewVillage.setVisibility(View.GONE);
                        khanList.clear();
                        khanList.addAll(list);
                        // If the user picked a city other than firstCityId, or the initial city id
                        // is "0", the caller's khan preselection is dropped and khanId follows the
                        // first fetched khan, or becomes "0" for an empty list. This keeps khanId
                        // in step with the check at position 0 set below.
                        if (!firstCityId.equals(cityId[0]) || firstCityId.equals("0")) {
                            adapterKhan.setFirstId("0");
                            if (khanList.size() > 0) {
                                khanId[0] = khanList.get(0).getId();
                            } else {
                                khanId[0] = "0";
                            }
                        }
                        adapterKhan.setDatas(khanList);
                        adapterKhan.setCheckPosition(0);
                        adapterKhan.notifyDataSetChanged();
                    }
                });
            }
        });

        // Tapping a khan records its id, clears the commune and village checks and fetches the
        // communes for it.
        adapterKhan.setCityAreaClickListener(new KycCityAreaAdapter.OnCityAreaClickListener() {
            @Override
            public void onClick(int position) {
                adapterKhan.setCheckPosition(position);
                adapterKhan.notifyDataSetChanged();
                khanId[0] = khanList.get(position).getId();
                adapterCommune.setCheckPosition(-1);
                adapterVillage.setCheckPosition(-1);
                RequestUtils.queryKycCommune(khanId[0], new HttpCallBack<List<City>>() {
                    @Override
                    public void success(List<City> list, String message) {
                        tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgCity.setVisibility(View.GONE);
                        tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgKhan.setVisibility(View.GONE);
                        tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                        vgCommune.setVisibility(View.VISIBLE);
                        tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgVillage.setVisibility(View.GONE);
                        recyclerViewCity.setVisibility(View.GONE);
                        recyclerViewKhan.setVisibility(View.GONE);
                        recyclerViewCommune.setVisibility(View.VISIBLE);
                        recyclerViewVillage.setVisibility(View.GONE);
                        communeList.clear();
                        communeList.addAll(list);
                        // When the chosen khan id differs from firstKhanId, the caller's commune
                        // preselection is dropped and communeId follows the first commune, or
                        // becomes "0" when none came back.
                        if (!firstKhanId.equals(khanId[0]) || khanId.equals("0")) {
                            adapterCommune.setFirstId("0");
                            if (communeList.size() > 0) {
                                communeId[0] = communeList.get(0).getId();
                            } else {
                                communeId[0] = "0";
                            }
                        }
                        adapterCommune.setDatas(communeList);
                        // An empty commune list is marked with -2 rather than -1, so confirm
                        // treats the commune level as skipped rather than missing.
                        if (communeList.size() > 0) {
                            adapterCommune.setCheckPosition(0);
                        } else {
                            adapterCommune.setCheckPosition(-2);
                        }
                        adapterCommune.notifyDataSetChanged();
                    }
                });
            }
        });

        // Tapping a commune records its id, clears the village check and fetches the villages for
        // it.
        adapterCommune.setCityAreaClickListener(new KycCityAreaAdapter.OnCityAreaClickListener() {
            @Override
            public void onClick(int position) {
                adapterCommune.setCheckPosition(position);
                adapterCommune.notifyDataSetChanged();
                communeId[0] = communeList.get(position).getId();
                adapterVillage.setCheckPosition(-1);
                RequestUtils.queryKycVillage(communeId[0], new HttpCallBack<List<City>>() {
                    @Override
                    public void success(List<City> list, String message) {
                        tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgCity.setVisibility(View.GONE);
                        tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgKhan.setVisibility(View.GONE);
                        tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                        vgCommune.setVisibility(View.GONE);
                        tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                        vgVillage.setVisibility(View.VISIBLE);
                        recyclerViewCity.setVisibility(View.GONE);
                        recyclerViewKhan.setVisibility(View.GONE);
                        recyclerViewCommune.setVisibility(View.GONE);
                        recyclerViewVillage.setVisibility(View.VISIBLE);
                        villageList.clear();
                        villageList.addAll(list);
                        // The caller's village preselection is dropped when the chosen commune id
                        // differs from firstCommuneId.
                        if (!firstCommuneId.equals(communeId[0]) || communeId.equals("0")) {
                            adapterVillage.setFirstId("0");
                        }
                        adapterVillage.setDatas(villageList);
                        // As with communes, an empty village list becomes -2, and confirm then
                        // reports "" and "0" for the village.
                        if (villageList.size() > 0) {
                            adapterVillage.setCheckPosition(0);
                        } else {
                            adapterVillage.setCheckPosition(-2);
                        }
                        adapterVillage.notifyDataSetChanged();
                    }
                });
            }
        });

        // Village taps only move the check; confirm reads the item at that position.
        adapterVillage.setCityAreaClickListener(new KycCityAreaAdapter.OnCityAreaClickListener() {
            @Override
            public void onClick(int position) {
                adapterVillage.setCheckPosition(position);
                adapterVillage.notifyDataSetChanged();
            }
        });

        // The city tab needs no request; it only makes the city list visible and greys the other
        // three tabs.
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                vgCity.setVisibility(View.VISIBLE);
                tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                vgKhan.setVisibility(View.GONE);
                tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                vgCommune.setVisibility(View.GONE);
                tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                vgVillage.setVisibility(View.GONE);
                recyclerViewCity.setVisibility(View.VISIBLE);
                recyclerViewKhan.setVisibility(View.GONE);
                recyclerViewCommune.setVisibility(View.GONE);
                recyclerViewVillage.setVisibility(View.GONE);
            }
        });

        // The khan tab needs a checked city. The tab switches at once, and the khans for cityId
        // are refetched without moving the check.
        tvKhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterCity.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select city");
                } else {
                    tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgCity.setVisibility(View.GONE);
                    tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                    vgKhan.setVisibility(View.VISIBLE);
                    tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgCommune.setVisibility(View.GONE);
                    tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgVillage.setVisibility(View.GONE);
                    recyclerViewCity.setVisibility(View.GONE);
                    recyclerViewKhan.setVisibility(View.VISIBLE);
                    recyclerViewCommune.setVisibility(View.GONE);
                    recyclerViewVillage.setVisibility(View.GONE);
                    RequestUtils.queryKycCity(cityId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            khanList.clear();
                            khanList.addAll(list);
                            adapterKhan.setDatas(khanList);
                            adapterKhan.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // The commune tab needs city and khan checks other than -1. The refetch resets the commune
        // check to 0, or to -2 for an empty list, before the list is handed to the adapter.
        tvCommune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterCity.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select city");
                } else if (adapterKhan.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select khan");
                } else {
                    tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgCity.setVisibility(View.GONE);
                    tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgKhan.setVisibility(View.GONE);
                    tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                    vgCommune.setVisibility(View.VISIBLE);
                    tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgVillage.setVisibility(View.GONE);
                    recyclerViewCity.setVisibility(View.GONE);
                    recyclerViewKhan.setVisibility(View.GONE);
                    recyclerViewCommune.setVisibility(View.VISIBLE);
                    recyclerViewVillage.setVisibility(View.GONE);
                    RequestUtils.queryKycCommune(khanId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            communeList.clear();
                            communeList.addAll(list);
                            communeList.clear();
                            communeList.addAll(list);
                            // Same preselection rule as in the khan tap handler, applied again
                            // because this refetch may run after the khan changed.
                            if (!firstKhanId.equals(khanId[0]) || khanId.equals("0")) {
                                adapterCommune.setFirstId("0");
                                if (communeList.size() > 0) {
                                    communeId[0] = communeList.get(0).getId();
                                } else {
                                    communeId[0] = "0";
                                }
                            }
                            if (communeList.size() > 0) {
                                adapterCommune.setCheckPosition(0);
                            } else {
                                adapterCommune.setCheckPosition(-2);
                            }
                            adapterCommune.setDatas(communeList);
                            adapterCommune.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // The village tab needs city, khan and commune checks other than -1. A commune check of -2
        // passes this test, so the tab can open after an empty commune list and then query
        // villages with whatever communeId holds.
        tvVillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterCity.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select city");
                } else if (adapterKhan.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select khan");
                } else if (adapterCommune.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select commune");
                } else {
                    tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgCity.setVisibility(View.GONE);
                    tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgKhan.setVisibility(View.GONE);
                    tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                    vgCommune.setVisibility(View.GONE);
                    tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                    vgVillage.setVisibility(View.VISIBLE);
                    recyclerViewCity.setVisibility(View.GONE);
                    recyclerViewKhan.setVisibility(View.GONE);
                    recyclerViewCommune.setVisibility(View.GONE);
                    recyclerViewVillage.setVisibility(View.VISIBLE);
                    RequestUtils.queryKycVillage(communeId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            villageList.clear();
                            villageList.addAll(list);
                            if (!firstCommuneId.equals(communeId[0]) || communeId.equals("0")) {
                                adapterVillage.setFirstId("0");
                            }
                            if (villageList.size() > 0) {
                                adapterVillage.setCheckPosition(0);
                            } else {
                                adapterVillage.setCheckPosition(-2);
                            }
                            adapterVillage.setDatas(villageList);
                            adapterVillage.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // Confirm walks down the levels and stops at the first gap. No city shows a toast. A
        // missing khan, a missing commune, or a missing village when the commune level was not
        // skipped each fetch that level, open its tab and check item 0, so the user confirms
        // again. The dialog closes and reports only when every level is chosen or skipped.
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (adapterCity.getCheckPosition() == -1) {
                    AppUtil.showToast("Please select city");
                } else if (adapterKhan.getCheckPosition() == -1) {
                    RequestUtils.queryKycCity(cityId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgCity.setVisibility(View.GONE);
                            tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                            vgKhan.setVisibility(View.VISIBLE);
                            tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgCommune.setVisibility(View.GONE);
                            tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgVillage.setVisibility(View.GONE);
                            recyclerViewCity.setVisibility(View.GONE);
                            recyclerViewKhan.setVisibility(View.VISIBLE);
                            recyclerViewCommune.setVisibility(View.GONE);
                            recyclerViewVillage.setVisibility(View.GONE);
                            khanList.clear();
                            khanList.addAll(list);
                            adapterKhan.setDatas(khanList);
                            adapterKhan.setCheckPosition(0);
                            adapterKhan.notifyDataSetChanged();
                        }
                    });
                } else if (adapterCommune.getCheckPosition() == -1) {
                    RequestUtils.queryKycCommune(khanId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgCity.setVisibility(View.GONE);
                            tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgKhan.setVisibility(View.GONE);
                            tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                            vgCommune.setVisibility(View.VISIBLE);
                            tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgVillage.setVisibility(View.GONE);
                            recyclerViewCity.setVisibility(View.GONE);
                            recyclerViewKhan.setVisibility(View.GONE);
                            recyclerViewCommune.setVisibility(View.VISIBLE);
                            recyclerViewVillage.setVisibility(View.GONE);
                            communeList.clear();
                            communeList.addAll(list);
                            if (!firstKhanId.equals(khanId[0]) || firstKhanId.equals("0")) {
                                adapterCommune.setFirstId("0");
                                if (communeList.size() > 0) {
                                    communeId[0] = communeList.get(0).getId();
                                } else {
                                    communeId[0] = "0";
                                }
                            }
                            if (communeList.size() > 0) {
                                adapterCommune.setCheckPosition(0);
                            } else {
                                adapterCommune.setCheckPosition(-2);
                            }
                            adapterCommune.setDatas(communeList);
                            adapterCommune.notifyDataSetChanged();
                        }
                    });
                } else if (adapterCommune.getCheckPosition() > -2 && adapterVillage.getCheckPosition() == -1) {
                    // This branch needs a commune check above -2 and a village check of -1. After
                    // an empty commune list (check -2) the village step is skipped and the final
                    // branch confirms.
                    RequestUtils.queryKycVillage(communeId[0], new HttpCallBack<List<City>>() {
                        @Override
                        public void success(List<City> list, String message) {
                            tvCity.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgCity.setVisibility(View.GONE);
                            tvKhan.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgKhan.setVisibility(View.GONE);
                            tvCommune.setTextColor(activity.getResources().getColor(R.color.font_color_5));
                            vgCommune.setVisibility(View.GONE);
                            tvVillage.setTextColor(activity.getResources().getColor(R.color.font_color_10));
                            vgVillage.setVisibility(View.VISIBLE);
                            recyclerViewCity.setVisibility(View.GONE);
                            recyclerViewKhan.setVisibility(View.GONE);
                            recyclerViewCommune.setVisibility(View.GONE);
                            recyclerViewVillage.setVisibility(View.VISIBLE);
                            villageList.clear();
                            villageList.addAll(list);
                            if (!firstCommuneId.equals(communeId[0]) || communeId.equals("0")) {
                                adapterVillage.setFirstId("0");
                            }
                            if (villageList.size() > 0) {
                                adapterVillage.setCheckPosition(0);
                            } else {
                                adapterVillage.setCheckPosition(-2);
                            }
                            adapterVillage.setDatas(villageList);
                            adapterVillage.notifyDataSetChanged();
                        }
                    });
                } else {
                    // Worked case: an empty commune fetch left commune at -2 and village at -1.
                    // Neither is above -1, so commune name and id stay "" and "0", village name
                    // and id stay "" and "0", and city and khan come from their lists.
                    dlg.dismiss();
                    if (dialogListener != null) {
                        String commnuneName = "";
                        String commnuneId = "0";
                        if (adapterCommune.getCheckPosition() > -1) {
                            commnuneName = communeList.get(adapterCommune.getCheckPosition()).getName();
                            commnuneId = communeList.get(adapterCommune.getCheckPosition()).getId();
                        }
                        String villageName = "";
                        String villageId = "0";
                        if (adapterVillage.getCheckPosition() > -1) {
                            villageName = villageList.get(adapterVillage.getCheckPosition()).getName();
                            villageId = villageList.get(adapterVillage.getCheckPosition()).getId();
                        }
                        // The argument order is four names and then four ids, each group running
                        // city, khan, commune, village.
                        dialogListener.doConfirm(cityList.get(adapterCity.getCheckPosition()).getName(),
                                khanList.get(adapterKhan.getCheckPosition()).getName(),
                                commnuneName,
                                villageName,
                                cityList.get(adapterCity.getCheckPosition()).getId(),
                                khanList.get(adapterKhan.getCheckPosition()).getId(),
                                commnuneId,
                                villageId);
                    }
                }
            }
        });

    }


    /**
     * Day, month and year wheel picker shown as a bottom sheet. Dates come in and go out as
     * day/month/year joined by "/", with day and month zero-padded on output. The year wheel
     * covers the 100 years ending with the current one, and the day wheel is rebuilt whenever the
     * year or month changes so its length follows DateUtil.getDaysByYearMonth.
     */
    public static void showSelectDate(Context context, String defaultDate, DialogBirthListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_select_date);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.getWindow().setLayout(-1, -2);
        final RelativeLayout linYear = dlg.getWindow().findViewById(R.id.layout_wheel_year);
        final RelativeLayout linMonth = dlg.getWindow().findViewById(R.id.layout_wheel_month);
        final RelativeLayout linDay = dlg.getWindow().findViewById(R.id.layout_wheel_day);
        final List<String> yearList = new ArrayList<String>();
        final List<String> monthList = new ArrayList<String>();
        final List<String> dayList = new ArrayList<String>();
        int max = Calendar.getInstance().get(Calendar.YEAR);
        // min is 99 years before the current year, so yearList holds 100 entries including both
        // ends: with current year Y it runs from Y-99 to Y, and index 99 is Y, which is why 99 is
        // the default year index.
        int min = max - 99;
        for (int i = min; i <= max; i++) {
            yearList.add(String.valueOf(i));
        }
        // monthList holds "1" to "12", so index i stands for month i + 1.
        for (int i = 1; i < 13; i++) {
            monthList.add(String.valueOf(i));
        }
        int defaultMonth = 0;
        int defaultDay = 0;
        int defaultYear = 99;
        // defaultDate is split on "/" as day, month, year and turned into zero-based indices. Day
        // 15 and month 6 give indices 14 and 5; with current year Y, a default year of Y-10 gives
        // index (Y-10) + 99 - Y = 89, and yearList.get(89) is Y-10.
        if (!TextUtils.isEmpty(defaultDate)) {
            String[] defaultDate2 = defaultDate.split("/");
            defaultMonth = Integer.parseInt(defaultDate2[1]) - 1;
            defaultDay = Integer.parseInt(defaultDate2[0]) - 1;
            defaultYear = Integer.parseInt(defaultDate2[2]) + 99 - max;
        }
        final LoopView wheelYear = new LoopView(context);
        // setNotLoop is called only for the year wheel; the month and day wheels keep LoopView's
        // own setting.
        wheelYear.setNotLoop();
        wheelYear.setItems(yearList);
        wheelYear.setInitPosition(defaultYear);
        wheelYear.setTextSize(20);
        wheelYear.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linYear.addView(wheelYear);
        final LoopView wheelMonth = new LoopView(context);
        wheelMonth.setItems(monthList);
        wheelMonth.setInitPosition(defaultMonth);
        wheelMonth.setTextSize(20);
        wheelMonth.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linMonth.addView(wheelMonth);
        final int[] max_day = new int[1];
        // year[0] and month[0] are read back from the lists at the default indices and give the
        // numbers used to size the first day list.
        final int[] year = {Integer.parseInt(yearList.get(defaultYear))};
        final int[] month = {Integer.parseInt(monthList.get(defaultMonth))};
        // dayList gets "1" up to the count DateUtil returns, and day[0] is read at the default day
        // index, so that index must lie within the count.
        max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
        for (int i = 1; i < max_day[0] + 1; i++) {
            dayList.add(String.valueOf(i));
        }
        final int[] day = {Integer.parseInt(dayList.get(defaultDay))};
        final LoopView wheelDay = new LoopView(context);
        wheelDay.setItems(dayList);
        wheelDay.setInitPosition(defaultDay);
        wheelDay.setTextSize(20);
        wheelDay.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linDay.addView(wheelDay);
        // Changing the year refills dayList in place with "1" up to the count for the new year and
        // the current month, then gives it to the day wheel again; a count of 30 gives entries "1"
        // to "30".
        wheelYear.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                year[0] = Integer.parseInt(yearList.get(index));
                max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
                dayList.clear();
                for (int i = 1; i < max_day[0] + 1; i++) {
                    dayList.add(String.valueOf(i));
                }
                wheelDay.setItems(dayList);
            }
        });
        // Month changes do the same with the new month number; month[0] holds 1 to 12 taken from
        // monthList, not the raw wheel index.
        wheelMonth.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                month[0] = Integer.parseInt(monthList.get(index));
                max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
                dayList.clear();
                for (int i = 1; i < max_day[0] + 1; i++) {
                    dayList.add(String.valueOf(i));
                }
                wheelDay.setItems(dayList);
            }
        });
        // Confirm reads all three wheels again instead of relying on the listener state; the day
        // wheel's position indexes dayList as last rebuilt by a year or month change.
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                year[0] = Integer.parseInt(yearList.get(wheelYear.getSelectedItem()));
                month[0] = Integer.parseInt(monthList.get(wheelMonth.getSelectedItem()));
                day[0] = Integer.parseInt(dayList.get(wheelDay.getSelectedItem()));
                String syear = String.valueOf(year[0]);
                String sday = String.valueOf(day[0]);
                // Zero-padding: day 5 and month 3 with year Y become "05/03/Y", while 12 stays
                // "12".
                if (day[0] < 10) {
                    sday = "0" + sday;
                }
                String smonth = String.valueOf(month[0]);
                if (month[0] < 10) {
                    smonth = "0" + smonth;
                }
                if (dialogClickListener != null) {
                    // The output has the same day/month/year layout the input is parsed with, so a
                    // returned value can be passed back as defaultDate.
                    dialogClickListener.doConfirm(sday + "/" + smonth + "/" + syear);
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Single-wheel year picker over the same 100-year range as showSelectDate. A default year maps
     * to index year + 99 - current year, so with current year Y a default of Y-5 opens at index
     * 94, and an empty default opens at index 99, the current year.
     */
    public static void showSelectYear(Context context, String defaultYear, DialogTextListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_select_year);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.getWindow().setLayout(-1, -2);
        final RelativeLayout linYear = dlg.getWindow().findViewById(R.id.layout_wheel_year);
        final List<String> yearList = new ArrayList<String>();
        int max = Calendar.getInstance().get(Calendar.YEAR);
        int min = max - 99;
        for (int i = min; i <= max; i++) {
            yearList.add(String.valueOf(i));
        }
        int defaultYearSelected = 99;
        if (!TextUtils.isEmpty(defaultYear)) {
            defaultYearSelected = Integer.parseInt(defaultYear) + 99 - max;
        }
        final LoopView wheelYear = new LoopView(context);
        wheelYear.setNotLoop();
        wheelYear.setItems(yearList);
        wheelYear.setInitPosition(defaultYearSelected);
        wheelYear.setTextSize(20);
        wheelYear.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linYear.addView(wheelYear);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    // The value is the string from yearList at the wheel position, so it is one of
                    // the 100 listed years.
                    dialogClickListener.doConfirm(yearList.get(wheelYear.getSelectedItem()));
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Centred, full-width two-button dialog: confirm and cancel both dismiss before calling the
     * listener, and an empty content hides the text view.
     */
    public static void showRepayment(String content, DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_aeon_repayment);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        if (TextUtils.isEmpty(content)) {
            contentV.setVisibility(View.GONE);
        }
        contentV.setText(content);
    }

    /**
     * Shows a web page inside the dialog; an empty url hides the WebView and leaves only the close
     * button.
     */
    public static void showDocument(String url) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_aeon_document);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        WebView webView = dlg.getWindow().findViewById(R.id.web_view);
        if (!TextUtils.isEmpty(url)) {
            // JavaScript and DOM storage are turned on for the loaded page,
            // setBlockNetworkImage(false) lets its network images load, and TEXT_AUTOSIZING scales
            // the text.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Terms notice whose HTML content appears in a WebView. Confirm only works once the agreement
     * checkbox is ticked. isShowCloseImg adds a close icon that reports doCancel, and
     * setCancelable(false) keeps the back key from closing the dialog.
     */
    public static void showBongloyNotice(String content, DialogClickListener dialogClickListener, boolean canceledOnTouchOutside, boolean isShowCloseImg) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_bongloy);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dlg.setCancelable(false);
        CheckBox cbAgree = dlg.getWindow().findViewById(R.id.cb_agree);
        TextView tvTerm = dlg.getWindow().findViewById(R.id.tv_term);
        ImageView ivClose = dlg.getWindow().findViewById(R.id.iv_close);
        if (isShowCloseImg) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon reports doCancel before dismissing, the reverse order of the
                    // other buttons here, and checks that the dialog is still showing before
                    // dismissing it.
                    if (dialogClickListener != null) {
                        dialogClickListener.doCancel();
                    }
                    if (dlg != null && dlg.isShowing()) {
                        dlg.dismiss();
                    }
                }
            });
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // The terms link opens a fixed web address through URLJumpUtil and leaves the dialog open
        // underneath.
        tvTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                URLJumpUtil.toURL("https://h5.mall.example/h5/bongloy/agreement");
            }
        });
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without the ticked checkbox the handler toasts
                // R.string.bongloy_term_condition_hint and returns, leaving the dialog open and
                // the listener uncalled.
                if (!cbAgree.isChecked()) {
                    AppUtil.showToast(R.string.bongloy_term_condition_hint);
                    return;
                }
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        WebView web = dlg.getWindow().findViewById(R.id.content_web);
        // Fixes the text zoom at 100 percent so the system font-size setting does not enlarge the
        // HTML; TEXT_AUTOSIZING is applied only when there is content.
        web.getSettings().setTextZoom(100);
        if (!TextUtils.isEmpty(content)) {
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            web.setVisibility(View.GONE);
        }
    }

    /**
     * Date wheel variant whose months are the texts of R.array.months_zh rather than numbers. The
     * default date is still day/month/year joined by "/", but its middle part must equal one of
     * those texts, and an unmatched text leaves the month at index 0. The result keeps the month
     * as text and zero-pads only the day.
     */
    public static void showBongloySelectDate(Context context, String defaultDate, DialogBirthListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_bongloy_date);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.getWindow().setLayout(-1, -2);
        final RelativeLayout linYear = dlg.getWindow().findViewById(R.id.layout_wheel_year);
        final RelativeLayout linMonth = dlg.getWindow().findViewById(R.id.layout_wheel_month);
        final RelativeLayout linDay = dlg.getWindow().findViewById(R.id.layout_wheel_day);
        final List<String> yearList = new ArrayList<String>();
        final List<String> monthList = new ArrayList<String>();
        final List<String> dayList = new ArrayList<String>();
        int max = Calendar.getInstance().get(Calendar.YEAR);
        int min = max - 99;
        for (int i = min; i <= max; i++) {
            yearList.add(String.valueOf(i));
        }
        // The month count and texts come from the string array resource; the month listener maps
        // wheel index i to month number i % 12 + 1.
        String[] mmonthList = context.getResources().getStringArray(R.array.months_zh);
        Collections.addAll(monthList, mmonthList);
        int defaultMonth = 0;
        int defaultDay = 0;
        int defaultYear = 99;
        if (!TextUtils.isEmpty(defaultDate)) {
            String[] defaultDate2 = defaultDate.split("/");
            // Linear search for the month text; if the array held the same text twice, the last
            // match would win.
            for (int i = 0; i < monthList.size(); i++) {
                if (monthList.get(i).equals(defaultDate2[1])) {
                    defaultMonth = i;
                }
            }
            // Day and year use the same arithmetic as showSelectDate; only the month is matched by
            // text.
            defaultDay = Integer.parseInt(defaultDate2[0]) - 1;
            defaultYear = Integer.parseInt(defaultDate2[2]) + 99 - max;
        }
        final LoopView wheelYear = new LoopView(context);
        wheelYear.setNotLoop();
        wheelYear.setItems(yearList);
        wheelYear.setInitPosition(defaultYear);
        wheelYear.setTextSize(20);
        wheelYear.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linYear.addView(wheelYear);
        final LoopView wheelMonth = new LoopView(context);
        wheelMonth.setItems(monthList);
        wheelMonth.setInitPosition(defaultMonth);
        wheelMonth.setTextSize(20);
        wheelMonth.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linMonth.addView(wheelMonth);
        final int[] max_day = new int[1];
        final int[] year = {Integer.parseInt(yearList.get(defaultYear))};
        // month[0] is the 1-based position of the month text, so index 0 gives 1 and index 11
        // gives 12; it only sizes the day list and is not part of the output.
        final int[] month = {defaultMonth + 1};
        max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
        for (int i = 1; i < max_day[0] + 1; i++) {
            dayList.add(String.valueOf(i));
        }
        final int[] day = {Integer.parseInt(dayList.get(defaultDay))};
        final LoopView wheelDay = new LoopView(context);
        wheelDay.setItems(dayList);
        wheelDay.setInitPosition(defaultDay);
        wheelDay.setTextSize(20);
        wheelDay.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linDay.addView(wheelDay);
        wheelYear.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                year[0] = Integer.parseInt(yearList.get(index));
                max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
                dayList.clear();
                for (int i = 1; i < max_day[0] + 1; i++) {
                    dayList.add(String.valueOf(i));
                }
                wheelDay.setItems(dayList);
            }
        });
        wheelMonth.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                // Wheel index to month number: index 0 gives 1 and index 11 gives 12, and the
                // modulo keeps the result within 1 to 12.
                month[0] = index % 12 + 1;
                max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
                dayList.clear();
                for (int i = 1; i < max_day[0] + 1; i++) {
                    dayList.add(String.valueOf(i));
                }
                wheelDay.setItems(dayList);
            }
        });
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                year[0] = Integer.parseInt(yearList.get(wheelYear.getSelectedItem()));
                day[0] = Integer.parseInt(dayList.get(wheelDay.getSelectedItem()));
                // The month is returned as its array text, not as a number.
                String sday = String.valueOf(day[0]);
                // smonth is the array text at the wheel position, so the same text matches again
                // if the result is passed back as defaultDate.
                String smonth = monthList.get(wheelMonth.getSelectedItem());
                if (day[0] < 10) {
                    sday = "0" + sday;
                }
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm(sday + "/" + smonth + "/" + year[0]);
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Date wheel using year-month-day joined by "-" for both input and output, zero-padded, so
     * year Y, month 3 and day 5 become "Y-03-05". Unlike the other pickers, its year wheel also
     * reaches into future years.
     */
    public static void showBongloySelectDate2(Context context, String defaultDate, DialogBirthListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        // Any exception from dismissing the old dialog is swallowed, and the field is cleared in
        // finally before the new dialog is built.
        try {
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
        } catch (Exception e) {

        } finally {
            dlg = null;
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_bongloy_date_2);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.getWindow().setLayout(-1, -2);
        final RelativeLayout linYear = dlg.getWindow().findViewById(R.id.layout_wheel_year);
        final RelativeLayout linMonth = dlg.getWindow().findViewById(R.id.layout_wheel_month);
        final RelativeLayout linDay = dlg.getWindow().findViewById(R.id.layout_wheel_day);
        TextView tvYear = (TextView) dlg.getWindow().findViewById(R.id.tv_year);
        TextView tvDay = (TextView) dlg.getWindow().findViewById(R.id.tv_day);
        // Adds 5 dp of padding before the year label and 15 dp after the day label, converted to
        // pixels with DisplayUtil.dip2px.
        tvYear.setPadding(DisplayUtil.dip2px(5), 0, 0, 0);
        tvDay.setPadding(0, 0, DisplayUtil.dip2px(15), 0);
        final List<String> yearList = new ArrayList<String>();
        final List<String> monthList = new ArrayList<String>();
        final List<String> dayList = new ArrayList<String>();
        int max = Calendar.getInstance().get(Calendar.YEAR);
        int min = max - 99;
        // Runs from Y-99 to Y+99 for current year Y, 199 entries, so index 99 is still the current
        // year.
        for (int i = min; i <= max + 99; i++) {
            yearList.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(String.valueOf(i));
        }
        int defaultMonth = 0;
        int defaultDay = 0;
        int defaultYear = 99;
        if (!TextUtils.isEmpty(defaultDate)) {
            // The default is split on "-" as year, month, day, the reverse order of the "/"
            // pickers; with current year Y, year Y-10 again gives index (Y-10) + 99 - Y = 89.
            String[] defaultDate2 = defaultDate.split("-");
            defaultMonth = Integer.parseInt(defaultDate2[1]) - 1;
            defaultDay = Integer.parseInt(defaultDate2[2]) - 1;
            defaultYear = Integer.parseInt(defaultDate2[0]) + 99 - max;
        }
        final LoopView wheelYear = new LoopView(context);
        wheelYear.setNotLoop();
        wheelYear.setItems(yearList);
        wheelYear.setInitPosition(defaultYear);
        wheelYear.setTextSize(20);
        wheelYear.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linYear.addView(wheelYear);
        final LoopView wheelMonth = new LoopView(context);
        wheelMonth.setItems(monthList);
        wheelMonth.setInitPosition(defaultMonth);
        wheelMonth.setTextSize(20);
        wheelMonth.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linMonth.addView(wheelMonth);
        final int[] max_day = new int[1];
        final int[] year = {Integer.parseInt(yearList.get(defaultYear))};
        final int[] month = {Integer.parseInt(monthList.get(defaultMonth))};
        max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
        for (int i = 1; i < max_day[0] + 1; i++) {
            dayList.add(String.valueOf(i));
        }
        final int[] day = {Integer.parseInt(dayList.get(defaultDay))};
        final LoopView wheelDay = new LoopView(context);
        wheelDay.setItems(dayList);
        wheelDay.setInitPosition(defaultDay);
        wheelDay.setTextSize(20);
        wheelDay.setTextColor(context.getResources().getColor(R.color.font_color_10));
        linDay.addView(wheelDay);
        wheelYear.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                year[0] = Integer.parseInt(yearList.get(index));
                max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
                dayList.clear();
                for (int i = 1; i < max_day[0] + 1; i++) {
                    dayList.add(String.valueOf(i));
                }
                wheelDay.setItems(dayList);
            }
        });
        wheelMonth.setListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                month[0] = Integer.parseInt(monthList.get(index));
                max_day[0] = DateUtil.getDaysByYearMonth(year[0], month[0]);
                dayList.clear();
                for (int i = 1; i < max_day[0] + 1; i++) {
                    dayList.add(String.valueOf(i));
                }
                wheelDay.setItems(dayList);
            }
        });
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                year[0] = Integer.parseInt(yearList.get(wheelYear.getSelectedItem()));
                month[0] = Integer.parseInt(monthList.get(wheelMonth.getSelectedItem()));
                day[0] = Integer.parseInt(dayList.get(wheelDay.getSelectedItem()));
                String sday = String.valueOf(day[0]);
                if (day[0] < 10) {
                    sday = "0" + sday;
                }
                String smonth = String.valueOf(month[0]);
                if (month[0] < 10) {
                    smonth = "0" + smonth;
                }
                if (dialogClickListener != null) {
                    // Year comes first, matching the "-" input format, so a picked value can be
                    // passed back as defaultDate.
                    dialogClickListener.doConfirm(year[0] + "-" + smonth + "-" + sday);
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Shows a sample picture from url with place_holder_detail as the placeholder; the single
     * button closes it.
     */
    public static void showBongloyExample(String url) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_bongloy_content);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        ImageView iv = dlg.getWindow().findViewById(R.id.iV_sample_picture);
        GlideUtils.loadImage(iv, R.drawable.place_holder_detail, url);
    }

    /**
     * Plain-text tip with one close button, centred and full width.
     */
    public static void showBongloyTip(String content) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_bongloy_tip);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        TextView tv_content = dlg.getWindow().findViewById(R.id.content);
        tv_content.setText(content);
    }

    /**
     * Expired-card notice. The back button only dismisses. The open-card button starts a screen
     * through NavigationHelper and finishes baseActivity without dismissing the dialog itself. The
     * HTML content is loaded into the WebView in every case.
     */
    public static void showBongloyExpiredCard(String content, Activity baseActivity) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_bongloy_expired_tip);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_back_to_recharge).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.getWindow().findViewById(R.id.btn_to_open_card).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NavigationHelper.getInstance().startBongloyApplyUserInfo();
                baseActivity.finish();
            }
        });

        WebView web = dlg.getWindow().findViewById(R.id.function_card_web);
        web.setVisibility(View.VISIBLE);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Error tip with one OK button. isHtml chooses between loading the text as an HTML document in
     * the WebView and setting it on the TextView, and only the chosen view is made visible.
     */
    public static void showBongloyButtonErrorTip(String content, boolean isHtml) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_html_error_tip);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view -> {
            dlg.dismiss();
        });

        if (isHtml) {
            WebView web = dlg.getWindow().findViewById(R.id.web_info);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            TextView tvContent = dlg.getWindow().findViewById(R.id.content);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    /**
     * Error tip that also offers an update. The update button starts checkUpdate, which only sends
     * a request and returns, so the dialog is closed before any store redirect happens.
     */
    public static void showBongloyErrorTipCanUpdate(String title, boolean isHtml, String lastVersionName, Activity baseActivity) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_html_error_tip_can_update);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view2 -> {
            dlg.dismiss();
        });

        dlg.getWindow().findViewById(R.id.btn_update).setOnClickListener(view2 -> {
            checkUpdate(baseActivity);
            dlg.dismiss();
        });
        TextView tvLastVersionName = dlg.getWindow().findViewById(R.id.tv_last_version);
        if (TextUtils.isEmpty(lastVersionName)) {
            tvLastVersionName.setVisibility(View.GONE);
        } else {
            tvLastVersionName.setVisibility(View.VISIBLE);
            // MessageFormat puts lastVersionName in place of argument 0 of the
            // R.string.do_update_hint2 pattern; single quotes in that pattern are treated as
            // quoting, not as literal characters.
            tvLastVersionName.setText(MessageFormat.format(baseActivity.getString(R.string.do_update_hint2), lastVersionName));
        }
        if (isHtml) {
            WebView web = dlg.getWindow().findViewById(R.id.web_info);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadDataWithBaseURL(null, title, "text/html", "utf-8", null);
        } else {
            TextView contentV = dlg.getWindow().findViewById(R.id.content);
            contentV.setVisibility(View.VISIBLE);
            contentV.setText(title);
        }
    }

    /**
     * Overload without a version name, so the version line is hidden.
     */
    public static void showBongloyErrorTipCanUpdate(String title, boolean isHtml, Activity baseActivity) {
        showBongloyErrorTipCanUpdate(title, isHtml, "", baseActivity);
    }


    /**
     * Asks the server through RequestUtils.forceUpdate for the latest release and, when
     * UpdateManager.isNeddUpdate returns true for its version code, sends the user to an app
     * store. One device brand goes to its own market helper. Other devices try the store app by
     * market URI, then the store's web page, then the raw download URL, with a toast if that last
     * launch throws.
     */
    private static void checkUpdate(Activity baseActivity) {
        RequestUtils.forceUpdate(new HttpCallBack<Update>() {
            @Override
            public void success(Update update, String message) {
                // A null update or an empty version code ends the callback here with no message to
                // the user.
                if (update != null && !TextUtils.isEmpty(update.getVersionCode())) {
                    String downloadUrl = update.getDownloadUrl();
                    boolean isNeddUpdate = UpdateManager.isNeddUpdate(baseActivity, update.getVersionCode());

                    if (isNeddUpdate) {
                        // If the app's own package cannot be found, NameNotFoundException skips
                        // every redirect and only prints the stack trace.
                        try {
                            baseActivity.getPackageManager()
                                    .getPackageInfo(baseActivity.getPackageName()
                                            , 0);

                            String deviceBrand = MarketUtils.getTools().getDeviceBrand();
                            // The brand is upper-cased with Locale.ROOT so the comparison does not
                            // depend on the device language.
                            if ("HUAWEI".equals(deviceBrand.toUpperCase(Locale.ROOT))) {
                                // When the brand's market helper returns false, the download URL
                                // is opened with ACTION_VIEW, and a failure to start it shows a
                                // toast instead.
                                if (!MarketUtils.getTools().startHUAWEIMarket(baseActivity, VersionUtils.getPackageName())) {
                                    //验证url是否能打开，能的话跳转打开url,不能的话提示请到应用市场更新
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri uri = Uri.parse(downloadUrl);
                                        intent.setData(uri);
                                        baseActivity.startActivity(intent);
                                    } catch (Exception e) {
                                        AppUtil.showToast("Please update in AppGallery");
                                    }
                                }

                            } else {
                                // First choice is the market URI pinned to the store app's package
                                // and started as a new task. resolveActivity returns null when
                                // nothing can handle an intent, which moves on to the web page and
                                // then to the download URL.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + VersionUtils.getPackageName()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.android.vending");

                                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + VersionUtils.getPackageName()));

                                if (intent.resolveActivity(baseActivity.getPackageManager()) != null) {
                                    baseActivity.startActivity(intent);
                                } else if (intent2.resolveActivity(baseActivity.getPackageManager()) != null) {
                                    baseActivity.startActivity(intent2);
                                } else {
                                    //验证url是否能打开，能的话跳转打开url,不能的话提示请到应用市场更新
                                    try {
                                        Intent intent3 = new Intent();
                                        intent3.setAction(Intent.ACTION_VIEW);
                                        Uri uri = Uri.parse(downloadUrl);
                                        intent3.setData(uri);
                                        baseActivity.startActivity(intent3);
                                    } catch (Exception e) {
                                        AppUtil.showToast("Please update in Play Store");
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Error tip with an OK button and a customer-service button that opens the customer screen via
     * NavigationHelper and then closes; isHtml chooses between the HTML WebView and plain text.
     */
    public static void showBongloyErrorTipCallCustomer(String title, boolean isHtml, Activity baseActivity) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_html_error_tip_call_customer);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view2 -> {
            dlg.dismiss();
        });

        dlg.getWindow().findViewById(R.id.btn_call_customer).setOnClickListener(view2 -> {
            NavigationHelper.getInstance().startCustomerActiity();
            dlg.dismiss();
        });

        if (isHtml) {
            WebView web = dlg.getWindow().findViewById(R.id.web_info);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadDataWithBaseURL(null, title, "text/html", "utf-8", null);
        } else {
            TextView contentV = dlg.getWindow().findViewById(R.id.content);
            contentV.setVisibility(View.VISIBLE);
            contentV.setText(title);
        }
    }

    /**
     * Same layout as the previous method, but both button labels are replaced from string
     * resources and the service button opens a different customer screen from NavigationHelper.
     */
    public static void showBongloyErrorTipCallBongloyCustomer(String title, boolean isHtml, Activity baseActivity) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_html_error_tip_call_customer);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        Button btnOk = dlg.getWindow().findViewById(R.id.btn_ok);
        btnOk.setText(baseActivity.getString(R.string.bongloy_apply_cancle));
        Button btnCallCustomer = dlg.getWindow().findViewById(R.id.btn_call_customer);
        btnCallCustomer.setText(baseActivity.getString(R.string.bongloy_mine_customer));

        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view2 -> {
            dlg.dismiss();
        });

        dlg.getWindow().findViewById(R.id.btn_call_customer).setOnClickListener(view2 -> {
            NavigationHelper.getInstance().startBongloyCardCustomer();
            dlg.dismiss();
        });

        if (isHtml) {
            WebView web = dlg.getWindow().findViewById(R.id.web_info);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadDataWithBaseURL(null, title, "text/html", "utf-8", null);
        } else {
            TextView contentV = dlg.getWindow().findViewById(R.id.content);
            contentV.setVisibility(View.VISIBLE);
            contentV.setText(title);
        }
    }

    /**
     * Limit notice on dialog_exceeds_limit_customer with relabelled OK and service buttons; the
     * text is always set as plain text.
     */
    public static void showBongloyRechargeLimit(String title, Activity baseActivity) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_exceeds_limit_customer);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        Button btnOk = dlg.getWindow().findViewById(R.id.btn_ok);
        btnOk.setText(baseActivity.getString(R.string.bongloy_apply_cancle));
        Button btnCallCustomer = dlg.getWindow().findViewById(R.id.btn_call_customer);
        btnCallCustomer.setText(baseActivity.getString(R.string.bongloy_mine_customer));

        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view2 -> {
            dlg.dismiss();
        });

        dlg.getWindow().findViewById(R.id.btn_call_customer).setOnClickListener(view2 -> {
            NavigationHelper.getInstance().startBongloyCardCustomer();
            dlg.dismiss();
        });

        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        contentV.setVisibility(View.VISIBLE);
        contentV.setText(title);
    }


    /**
     * Overload that hides the cancel button.
     */
    public static void showLoanTip(String title, String content, String confirmText, DialogClickListener dialogClickListener) {
        showLoanTip(title, content, confirmText, false, dialogClickListener);
    }


    /**
     * Non-cancelable, full-width tip on dialog_style_loan_tip. An empty title or content hides
     * that view, an empty confirmText keeps the layout's label, and needCancel decides whether the
     * cancel button, which reports doCancel, is visible.
     */
    public static void showLoanTip(String title, String content, String confirmText, boolean needCancel, DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.setCancelable(false);
        dlg.getWindow().setContentView(R.layout.dialog_style_loan_tip);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        Button btnConfirm = dlg.getWindow().findViewById(R.id.btn_confirm);
        Button btnCancel = dlg.getWindow().findViewById(R.id.btn_cancel);

        titleV.setText(title);
        contentV.setText(content);
        if (TextUtils.isEmpty(title)) {
            titleV.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(content)) {
            contentV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        if (needCancel) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Titled two-button dialog on dialog_style_17, built on getActivity(); both buttons dismiss
     * and then report.
     */
    public static void showMsgStyle17(String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_17);

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        titleV.setText(title);
        contentV.setText(content);
    }


    /**
     * Same as showMsgStyle17 but built on the activity argument, and the finishing check also uses
     * that activity.
     */
    public static void showMsgStyle17v2(Activity activity, String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(activity, R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_17);

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        titleV.setText(title);
        contentV.setText(content);
    }

    /**
     * Titled two-button dialog on dialog_style_23 with the same wiring as showMsgStyle17.
     */
    public static void showMsgStyle23(String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_23);

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        titleV.setText(title);
        contentV.setText(content);
    }


    /**
     * Non-cancelable single-button message that gives way to any dialog already showing: the call
     * returns and this message is not shown. The cancel flags are set before show(), so the dialog
     * is never cancelable while visible.
     */
    public static void showMsgStyle18(String content, DialogClickListener dialogClickListener, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            return;
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_18);

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        contentV.setText(content);
    }

    /**
     * Titled two-button dialog on dialog_style_19 whose content text is left-aligned in code.
     */
    public static void showMsgStyle19(String title, String content, DialogClickListener dialogClickListener, String cancelStr, String confirmStr) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_19);

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        if (!TextUtils.isEmpty(confirmStr)) {

        }

        if (!TextUtils.isEmpty(cancelStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_cancel)).setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            ((TextView) dlg.getWindow().findViewById(R.id.btn_confirm)).setText(confirmStr);
        }

        TextView titleV = dlg.getWindow().findViewById(R.id.title);
        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        contentV.setGravity(Gravity.LEFT);
        titleV.setText(title);
        contentV.setText(content);
    }


    /**
     * Confirm-only dialog on dialog_style_20 with no text arguments; the tv_confirm view acts as
     * the button.
     */
    public static void showMsgStyle20(DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_style_20);

        dlg.getWindow().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });
    }


    /**
     * Three-way repayment prompt: the no, pay-later and yes buttons each close the dialog and then
     * call doNo, doPayLater or doYes. It is non-cancelable, so one of the three must be pressed.
     */
    public static void showLoanRepay(String content, DialogLoanRepayListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }

        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.setCancelable(false);
        dlg.getWindow().setContentView(R.layout.dialog_style_loan_repay);

        dlg.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doNo();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_pay_later).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doPayLater();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doYes();
                }
            }
        });

        ((TextView) dlg.getWindow().findViewById(R.id.content)).setText(content);
    }

    /**
     * Permission page sized -1 by -1, that is MATCH_PARENT both ways, so it fills the screen. It
     * builds on the given context and has no finishing check. A non-empty url loads into the
     * WebView with only the layout algorithm changed, so JavaScript keeps the WebView default of
     * off. Confirm reports doConfirm, and the close view only dismisses.
     */
    public static void showLoanPermission(Context context, String url, DialogClickListener dialogClickListener) {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }

        dlg = new AlertDialog.Builder(context, R.style.dialog).create();
        dlg.show();
        dlg.setCancelable(false);
        dlg.getWindow().setContentView(R.layout.dialog_style_loan_1);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -1);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        WebView web = dlg.getWindow().findViewById(R.id.content_web);
        if (!TextUtils.isEmpty(url)) {
            web.setVisibility(View.VISIBLE);
            web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            web.loadUrl(url);
        } else {
            web.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a QR code image loaded from url without caching and returns the dialog, or null when
     * the activity is finishing. Close reports doCancel. The save button stores the image in the
     * device's media store and leaves the dialog open.
     */
    public static AlertDialog showBinanceQrCode(String url, DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return null;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.getWindow().setContentView(R.layout.dialog_style_binance);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        ImageView imgQrCode = dlg.getWindow().findViewById(R.id.img_qr_code);
        GlideUtils.loadImageNoCache(imgQrCode, url);
        dlg.getWindow().findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The drawing cache holds a bitmap of what the view currently shows; a copy of the
                // view's width and height is taken from it before destroyDrawingCache releases the
                // cache.
                imgQrCode.setDrawingCacheEnabled(true);
                imgQrCode.buildDrawingCache();
                Bitmap drawingCache = imgQrCode.getDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, imgQrCode.getWidth(), imgQrCode.getHeight());
                imgQrCode.destroyDrawingCache();

                // insertImage adds the bitmap to the shared image store with no title or
                // description; the success toast follows whatever the insert returns.
                MediaStore.Images.Media.insertImage(getAppContext().getContentResolver(), bitmap, null, null);

                TipsToast.makeToast(getAppContext(),
                        R.drawable.share_success,
                        getAppContext().getString(R.string.binance_photo_save_success),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });

        return dlg;
    }

    /**
     * Bottom-sheet share picker that lays out the targets from mShareActionProvider in pages of 8
     * inside a ViewPager with page dots, passing 4 as the adapter's span count. With no targets it
     * shows a toast and closes at once. Tapping an item maps its page and position back to the
     * flat list and starts that target.
     */
    public static void showMsgStyleShareProvider(Activity activity, Context context, MyShareActionProvider mShareActionProvider) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(activity, R.style.dialog).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dlg.getWindow().setContentView(R.layout.dialog_style_share_provider);
        window.setLayout(-1, -2);
        LinearLayout llWindow = dlg.getWindow().findViewById(R.id.ll_window);
        ViewPager tagPager = dlg.getWindow().findViewById(R.id.tagPager);
        LinearLayout guideGroup = dlg.getWindow().findViewById(R.id.guideGroup);


        List<View> guideViewList = new ArrayList<>();
        List<List<ResolveInfoModel>> dataList = new ArrayList<>();
        List<ResolveInfoModel> tagList = new ArrayList<>();
        tagList.addAll(mShareActionProvider.getResolveInfoList());
        // An empty list closes the dialog that was just shown and returns before any page is
        // built.
        if (tagList.size() == 0) {
            AppUtil.showToast("没有可分享的应用");
            dlg.dismiss();
            return;
        }
        // Up to 4 targets get a 145 dp window and up to 8 a 240 dp one, and both cases hide the
        // page dots; above 8 the layout's own height is kept and the dots stay.
        if (tagList.size() <= 4) {
            llWindow.getLayoutParams().height = AppUtil.dp2px(145);
            guideGroup.setVisibility(View.GONE);
        } else if (tagList.size() <= 8) {
            llWindow.getLayoutParams().height = AppUtil.dp2px(240);
            guideGroup.setVisibility(View.GONE);
        }
        // The page count is the ceiling of size / 8: 10 targets give 10 / 8 = 1, plus 1 for the
        // remainder of 2, so 2 pages, while 16 give exactly 2.
        int mPageCount = tagList.size() / 8;
        if (tagList.size() % 8 > 0) mPageCount++;
        guideViewList.clear();
        for (int i = 0; i < mPageCount; i++) {
            View guideView = new View(context);
            guideView.setBackgroundResource(R.drawable.selector_share_btn);
            // Only the first dot starts selected, matching the ViewPager's first page.
            guideView.setSelected(i == 0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.guide_view_width),
                    context.getResources().getDimensionPixelSize(R.dimen.guide_view_height));
            layoutParams.setMargins(10, 0, 0, 0);
            guideGroup.addView(guideView, layoutParams);
            guideViewList.add(guideView);
            // Each page takes indices from i*8 up to, but not including, (i+1)*8, clamped to the
            // list size: with 10 targets page 0 holds 0 to 7 and page 1 holds 8 and 9. The slice
            // is copied into a new ArrayList so the page does not keep a view onto tagList.
            int fromIndex = i * 2 * 4;
            int toIndex = (i + 1) * 2 * 4;
            if (toIndex > tagList.size()) toIndex = tagList.size();

            List<ResolveInfoModel> subData = tagList.subList(fromIndex, toIndex);
            List<ResolveInfoModel> list = new ArrayList<>(subData);
            dataList.add(list);
        }

        ShareProviderTagPagerAdapter pagerAdapter = new ShareProviderTagPagerAdapter(context);
        pagerAdapter.setDataList(dataList);
        pagerAdapter.setSPAN_COUNT(4);
        tagPager.setAdapter(pagerAdapter);

        // Only page selection is handled: the dot whose index equals the new page is selected and
        // the others are cleared.
        tagPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // page * 8 + position turns a position within a page back into a tagList index, matching
        // the slicing above: page 1, position 1 is index 9.
        pagerAdapter.setOnItemClickListener(new ShareProviderTagPagerAdapter.OnItemClickListener() {
            @Override
            public void onItem(int page, int position) {
                // 执行应用内分享到第三方
                mShareActionProvider.startActivity(tagList.get(page * 2 * 4 + position).getItemId());
                dlg.dismiss();
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Not-installed notice with an OK button and a second action. When Constant.toastNewPayEntity
     * is set and bong is non-empty, the text is that entity's getTitleCn pattern with bong in
     * place of argument 0 via MessageFormat; otherwise title is shown as given. The second button
     * calls doConfirm before closing.
     */
    public static void showNotInstallAppDialog(String title, String bong, Activity baseActivity, DialogClickListener listener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_not_install_app);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);

        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view2 -> {
            dlg.dismiss();
        });

        dlg.getWindow().findViewById(R.id.btn_call_customer).setOnClickListener(view2 -> {
            if (listener != null) {
                listener.doConfirm();
            }
            dlg.dismiss();
        });

        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        contentV.setVisibility(View.VISIBLE);
        if (Constant.toastNewPayEntity != null && !TextUtils.isEmpty(bong)) {
            contentV.setText(MessageFormat.format(Constant.toastNewPayEntity.getTitleCn(), bong));
        } else {
            contentV.setText(title);
        }
    }

    /**
     * Same layout as showNotInstallAppDialog, always with the plain title text. The OK label is
     * set twice, and the second setText is the one shown.
     */
    public static void showBongloyNotInstallAppDialog(String title, Activity baseActivity, DialogClickListener listener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_not_install_app);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        Button btnOk = dlg.getWindow().findViewById(R.id.btn_ok);
        btnOk.setText(baseActivity.getString(R.string.bongloy_apply_cancle));
        btnOk.setText(baseActivity.getString(R.string.bongloy_confirm));

        dlg.getWindow().findViewById(R.id.btn_ok).setOnClickListener(view2 -> {
            dlg.dismiss();
        });

        dlg.getWindow().findViewById(R.id.btn_call_customer).setOnClickListener(view2 -> {
            if (listener != null) {
                listener.doConfirm();
            }
            dlg.dismiss();
        });

        TextView contentV = dlg.getWindow().findViewById(R.id.content);
        contentV.setVisibility(View.VISIBLE);
        contentV.setText(title);
    }

    /**
     * Frozen-card notice: confirm and cancel each dismiss and report, while the region_close view
     * only dismisses.
     */
    public static void showFrozenCardDialog(DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_frozen_hint);

        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.region_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });
    }

    /**
     * Text-entry dialog that passes the typed text to onResult on confirm, with no check for empty
     * input, and then closes. An outside touch does not close it, and SOFT_INPUT_ADJUST_PAN pans
     * the window so the field stays visible above the keyboard.
     */
    public static void showHaiTaoCardEditDialog(Context activity, DialogEditListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_haitao_input_cart);
        dlg.getWindow().setGravity(Gravity.CENTER);
        if (dlg.getWindow() != null) {
            dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        dlg.setCanceledOnTouchOutside(false);

        dlg.getWindow().setLayout(-1, -2);
        EditText edCartCount = dlg.getWindow().findViewById(R.id.ed_cart_count);
        SoftInputHandler softInputHandler = new SoftInputHandler(edCartCount);
        // Tapping the field focuses it and, 500 ms later, asks for the soft keyboard with
        // SHOW_IMPLICIT. If that returns false, the keyboard is forced with
        // toggleSoftInputFromWindow on the focused view's window token. The delay gives the focus
        // change time to take effect before the request.
        edCartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (edCartCount != null) {
                    edCartCount.requestFocus();
                    edCartCount.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) dlg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            boolean isOpen = inputManager.showSoftInput(edCartCount, InputMethodManager.SHOW_IMPLICIT);
                            if (!isOpen) {
                                inputManager = (InputMethodManager)
                                        dlg.getContext()
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.toggleSoftInputFromWindow(dlg.getWindow().getCurrentFocus().getWindowToken(),
                                        InputMethodManager.SHOW_FORCED, 0);
                            }
                        }
                    }, 500);
                }
            }
        });
        // onResult runs before dismiss here, the reverse of most dialogs in this class, so the
        // listener runs while this dialog is still showing.
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            if (dialogClickListener != null) {
                dialogClickListener.onResult(edCartCount.getText().toString());
            }
            dlg.dismiss();
        });


    }

    /**
     * Failure notice with its text in tv_content: confirm reports doConfirm, and cancel goes
     * through NoDoubleClickListener and only dismisses, without doCancel.
     */
    public static void showPiPayAudittingFail(String content, DialogClickListener dialogClickListener) {

        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_pi_pay_auditing_fail);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            public void onNoDoubleClick(View v) {
                dlg.dismiss();
            }
        });

        TextView tvContent = dlg.getWindow().findViewById(R.id.tv_content);
        tvContent.setText(content);

    }


    /**
     * Variant of the failure notice that does not replace a dialog already showing, is
     * non-cancelable from before show(), and whose cancel button does report doCancel.
     */
    public static void showPiPayAudittingFailForPrepaid(String content, DialogClickListener dialogClickListener) {

        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            return;
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_pi_pay_auditing_fail);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            public void onNoDoubleClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        TextView tvContent = dlg.getWindow().findViewById(R.id.tv_content);
        tvContent.setText(content);

    }


    /**
     * Consolidation prompt that gives way to a showing dialog and cannot be cancelled. Only the
     * first two entries of contentList are shown, each in its own text view; a missing entry, an
     * empty title or an empty link text hides the matching view. The link opens readLinkUrl
     * through NavigationHelper.startUrl without closing the dialog, and confirm closes and
     * reports.
     */
    public static void showconsolidationDialog(String title, List<TitleLangEntity> contentList, String readLinkText, String readLinkUrl, DialogClickListener dialogClickListener) {

        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            return;
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_consolidation_ask);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        TextView tvTitle = dlg.getWindow().findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);

        }
        TextView tvContent1 = dlg.getWindow().findViewById(R.id.tv_content1);
        if (contentList != null && contentList.size() > 0) {
            tvContent1.setVisibility(View.VISIBLE);
            tvContent1.setText(contentList.get(0).getTitle());

        } else {
            tvContent1.setVisibility(View.GONE);

        }
        TextView tvContent2 = dlg.getWindow().findViewById(R.id.tv_content2);
        if (contentList != null && contentList.size() > 1) {
            tvContent2.setVisibility(View.VISIBLE);
            tvContent2.setText(contentList.get(1).getTitle());

        } else {
            tvContent2.setVisibility(View.GONE);

        }

        TextView tvLink = dlg.getWindow().findViewById(R.id.link);
        if (!TextUtils.isEmpty(readLinkText)) {
            tvLink.setVisibility(View.VISIBLE);
            tvLink.setText(readLinkText);

        } else {
            tvLink.setVisibility(View.GONE);

        }
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.getWindow().findViewById(R.id.link).setOnClickListener(new NoDoubleClickListener() {
            public void onNoDoubleClick(View v) {
                NavigationHelper.getInstance().startUrl(readLinkUrl);
            }
        });

    }

    /**
     * Non-cancelable device-change prompt. Confirm reports doConfirm but does not close the
     * dialog, which is why the dialog is returned: the caller closes it when its work is done.
     * Cancel closes and reports, and null comes back when the activity is finishing.
     */
    public static AlertDialog showPrepaidDeviceChangeDialog(DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return null;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_prepaid_device_change);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        TextView contentV = dlg.getWindow().findViewById(R.id.tv_content);
        return dlg;
    }


    /**
     * Payment hint that cannot be cancelled by back key or outside touch; both buttons close and
     * report, and the dialog is returned, or null when the activity is finishing.
     */
    public static AlertDialog showPayHintDialog(DialogClickListener dialogClickListener) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return null;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        dlg = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
        dlg.show();
        dlg.getWindow().setContentView(R.layout.dialog_pay_notify);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setLayout(-1, -2);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doConfirm();
                }
            }
        });

        dlg.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.doCancel();
                }
            }
        });

        TextView contentV = dlg.getWindow().findViewById(R.id.tv_content);
        return dlg;
    }

    /**
     * Two-choice callback. Most dialogs here call it after dismissing, and several cancel buttons
     * only dismiss without calling doCancel, for example in showMsgStyle2 and showBind, so code in
     * doCancel cannot count on running every time a dialog closes.
     */
    public interface DialogClickListener {

        void doConfirm();

        void doCancel();

    }

    /**
     * Receives the text typed into an input dialog; it has no cancel method, so closing without
     * confirming reports nothing.
     */
    public interface DialogEditListener {

        void onResult(String content);

    }


    /**
     * Result of showCityArea: the two names first, then the two ids, city before area each time.
     */
    public interface DialogCityAreaListener {

        void doConfirm(String cityName, String areaName, String cityId, String areaId);

    }


    /**
     * Result of showCityArea2. Commune and village arrive as "" with id "0" when that level was
     * skipped because its fetched list was empty.
     */
    public interface DialogCityArea2Listener {

        void doConfirm(String cityName, String areaName, String wardName, String villageName, String cityId, String areaId, String wardId, String villageId);

    }

    /**
     * Receives the picked date as text, in the format of the method that showed the picker:
     * numeric day/month/year, day/month-text/year, or year-month-day.
     */
    public interface DialogBirthListener {

        void doConfirm(String date);

    }

    /**
     * Receives the picked year from showSelectYear as its decimal string.
     */
    public interface DialogTextListener {

        void doConfirm(String date);

    }

    /**
     * Three-button callback from showLoanRepay; each method is called after the dialog has closed.
     */
    public interface DialogLoanRepayListener {

        void doNo();

        void doYes();

        void doPayLater();

    }

}
