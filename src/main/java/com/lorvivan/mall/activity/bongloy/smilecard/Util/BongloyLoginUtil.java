/*
 * Routes a user into the smile-card flow through a chain of network checks. checkBongloyBind asks
 * whether the account is bound, checkCardList then fetches and classifies the card list, and
 * checkSetPassword finally asks whether a transaction password exists. Each step opens a different
 * screen through NavigationHelper depending on the answer. SmileCardUserInfo is read from the
 * stored user record and written back after each check, so later screens see the bind,
 * all-not-activated and password flags. The bind and card-list requests toast the server message
 * on failure, while JSON parse errors are only printed.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.Util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.bongloy.v2.NewFunctionSelectionActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Basic for the inherited static getActivity(), which supplies the source Activity when a
 * logged-out user is sent to login.
 */
public class BongloyLoginUtil extends Basic {

    /**
     * 修改bongloy绑定status 标识
     */
    public static void setBindStatus(){
        // Reads the stored info, clears the bind-or-login flag and saves it back, so the next
        // checkBongloyBind sends a bound user to the smile-card login screen instead of the card
        // check.
        SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        smileCardUserInfo.setBindOrLogin(false);
        SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);
    }
    /**
     * 检查bongloy登陆或绑定
     */
    public static void checkBongloyBind(Context context) {
        // Only a logged-in user can be checked against the server; otherwise the else branch sends
        // the user to login first.
        if (UserLogic.isLogin()) {
            RequestUtils.checkBindOrNot(new HttpCallBack<String>() {
                @Override
                public void success(String data, String msg) {
                    try {
                        JSONObject json = new JSONObject(data);

                        // A missing key or any value other than Y counts as not bound, because
                        // optString falls back to N.
                        if (json.optString("exists", "N").equals("Y")) {
                            //已绑定
                            UserDBBean userDBBean = UserDao.getInstance(context).getUser();
                            if (userDBBean != null) {
                                // The flag is parsed straight from the stored user record here,
                                // and setBindStatus is what sets it to false.
                                SmileCardUserInfo smileCardUserInfo = GsonUtil.fromJson(userDBBean.getSmileCardInfo(), SmileCardUserInfo.class);
                                // Bound and already logged into the smile card, so go on to the
                                // card list and pass the cardId from the bind response so
                                // activation can prefill it.
                                if (smileCardUserInfo.isBindOrLogin()) {

                                    //查询是否已有卡
                                    checkCardList(context, json.optString("cardId"), smileCardUserInfo);

                                } else {
                                    NavigationHelper.getInstance().startSmileCardLogin();
                                }
                            } else {
                                // The user is logged in but no user record is stored, so phone
                                // login is started again.
                                NavigationHelper.getInstance().startLoginPhoneActivity();
                            }
                        } else {
                            // 未绑定
                            NavigationHelper.getInstance().startBongloyNewFunctionSelection();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(String errCode, String errMsg) {
                    Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // An intent aimed at NewFunctionSelectionActivity with to_smile_card set to true is
            // handed to startLoginActivity rather than being started directly.
            Intent intent = new Intent(BongloyLoginUtil.getActivity(), NewFunctionSelectionActivity.class);
            intent.putExtra("to_smile_card", true);
            NavigationHelper.getInstance().startLoginActivity(intent);
        }

    }

    /**
     * 查询bongloy绑定成功的用户是否有卡
     *
     * @param context
     * @param cardID
     * @param smileCardUserInfo
     */
    private static void checkCardList(Context context, String cardID, SmileCardUserInfo smileCardUserInfo) {
        // Fetches the user's cards. A null or empty list only shows the no-card toast, and the
        // flow stops there without saving anything.
        RequestUtils.bongloySmileCardQueryCardListInfo(new HttpCallBack<List<SmileCardListBean>>() {

            @Override
            public void failure(String errCode, String errMsg) {
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(List<SmileCardListBean> responseList, String msg) {
                if (null == responseList || responseList.size() == 0) {
                    //没有卡
                    Toast.makeText(context, context.getString(R.string.bongloyt_smile_not_car_record), Toast.LENGTH_LONG).show();
                } else {
                    //判断账号是否存在异常
                    boolean isAllNotActivation = false;

                    boolean isAllError = false;

                    // The status checks run on the filtered list, not the raw response. If
                    // filtering removes every card, both flags stay false and the flow falls
                    // through to checkSetPassword.
                    List<SmileCardListBean> filterData = FilterCardUtil.INSTANCE.filterCard(responseList);

                    // isAllNotActivation ends true only if every filtered card has status 2. For
                    // example, statuses [2,2] give true, while [2,0] give false and stop at the 0.
                    for (SmileCardListBean card : filterData) {
                        if (card.getCardSta().equals("2")) {
                            isAllNotActivation = true;
                        } else {
                            isAllNotActivation = false;
                            break;
                        }
                    }

                    // isAllError ends true only if no filtered card has status 0, 1, 2 or 6. For
                    // example, [3,5] give true, while [3,1] give false once the 1 is reached.
                    for (SmileCardListBean card : filterData) {
                        if (card.getCardSta().equals("0")
                                || card.getCardSta().equals("1")
                                || card.getCardSta().equals("2")
                                || card.getCardSta().equals("6")) {

                            isAllError = false;
                            break;
                        } else {
                            isAllError = true;
                        }
                    }

                    //判断卡全无效时，未激活卡，为激活成功时。弹key提示联系客服，else不管生产成功和激活成功，都是登录。卡列表是给客户看的，而不是判断卡状态
                    smileCardUserInfo.setAllNotActivation(isAllNotActivation);
                    // The all-not-activated flag is saved before branching, so whichever screen
                    // opens next can read it from storage.
                    SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);
                    // Every card is in an error state, so only a hint is shown and no screen is
                    // opened.
                    if (isAllError && filterData.size() > 0) {
                        AppUtil.showToast(context.getString(R.string.bongloy_card_all_error_hint));
                    } else if (isAllNotActivation) {
                        // Every card awaits activation, so the activation screen opens with the
                        // bound cardId preset and the card-id input hidden.
                        CardVerifyBean cardVerifyBean = new CardVerifyBean();
                        cardVerifyBean.setShowInputCardid(false);
                        cardVerifyBean.setCardId(cardID);
                        NavigationHelper.getInstance().startSmileCardActivation(cardVerifyBean);
                    } else {
                        // Any other mix of statuses, such as at least one card in status 0, 1 or
                        // 6, moves on to the transaction password check.
                        checkSetPassword();
                    }

                }
            }
        });
    }

    /**
     * 检查是否设置了交易密码
     */
    private static void checkSetPassword() {
        // The cached info is taken before the request, so the callback updates and saves this same
        // object.
        SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        RequestUtils.checkSetPassword(new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                try {
                    JSONObject json = new JSONObject(data);

                    // Only exists equal to Y counts as a password being set. A missing key or any
                    // other value is stored as not set.
                    smileCardUserInfo.setSetPassword(json.optString("exists", "N").equals("Y"));
                    SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);
                    // Without a password the user is sent to set one; with a password, the user
                    // goes to the smile-card home manager.
                    if (!smileCardUserInfo.isSetPassword()) {
                        NavigationHelper.getInstance().startSmileCardSetTransactionPassword(false);
                    } else {
                        NavigationHelper.getInstance().startSmileCardHomeManager();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
