/*
 * Binds each ListDTO of the mine menu to a LineRowview row and routes taps on that row by its type
 * string. convert sizes the row icon and fills its image, name and colour. It then installs a
 * click listener that first lets JumpUtil intercept the tap through the item's tip and enable
 * fields, and only otherwise switches on type. Every branch checks whether isNeedLogin equals "1".
 * Some branches then call a dedicated NavigationHelper start method or else pass a target intent
 * to startLoginActivity, while others check UserLogic.isLogin before opening the target. The
 * language picker dialog is kept in a field, so it is built once per adapter and reused on later
 * taps.
 */
package com.lorvivan.mall.adapter

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.AdrListActivity
import com.lorvivan.mall.activity.FcodeActivity
import com.lorvivan.mall.activity.LikeActivity
import com.lorvivan.mall.activity.MyCreditActivity
import com.lorvivan.mall.activity.ShareDetailActivity
import com.lorvivan.mall.activity.bongloy.v1.BongloyOrderActivity
import com.lorvivan.mall.base.Basic
import com.lorvivan.mall.entity.DialogShowBean
import com.lorvivan.mall.entity.MineEntity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.logic.normal.UserLogic
import com.lorvivan.mall.utils.AppUtil
import com.lorvivan.mall.utils.DisplayUtil
import com.lorvivan.mall.utils.JumpUtil
import com.lorvivan.mall.utils.LanguageUtil
import com.lorvivan.mall.utils.URLJumpUtil
import com.lorvivan.mall.view.ActionRegionDialog
import com.lorvivan.mall.view.LineRowview

/**
 * The list given to the constructor is the adapter's data, and each item is rendered with the
 * item_mine_serialize_item layout.
 */
class MineSerializeAdapter(serializeList: MutableList<MineEntity.ListDTO>) :
    BaseQuickAdapter<MineEntity.ListDTO, BaseViewHolder>(
        R.layout.item_mine_serialize_item, serializeList
    ) {
    /**
     * Built on the first Language tap and kept for the adapter's lifetime, so its menu listener is
     * attached once and later taps only show it again.
     */
    private var dialogLanguage: ActionRegionDialog? = null
    /**
     * Runs on every bind, including recycled views, so the icon size, texts and click listener are
     * all reset for the current item; a null item passes nulls to the row setters and, unless
     * JumpUtil intercepts it, reaches the else branch.
     */
    override fun convert(helper: BaseViewHolder, item: MineEntity.ListDTO?) {
        val mineInvite: LineRowview = helper.getView(R.id.mine_invite)
        val icon: ImageView = mineInvite.rowIcon
        // 获取当前布局参数对象
        val params: ViewGroup.LayoutParams = icon.getLayoutParams()
        // The icon is forced to a 24 dp square in pixels on every bind, whatever size the layout
        // declares; toInt drops any fractional pixel.
        params.width = DisplayUtil.dip2px(24.0).toInt()
        params.height = DisplayUtil.dip2px(24.0).toInt()
        // 将修改后的布局参数应用于 ImageView
        icon.layoutParams = params
        mineInvite.loadRowIcon(item?.image)
        mineInvite.setName(item?.titleLang?.title)
        mineInvite.setNameColor(item?.textColor)
        helper.itemView.setOnClickListener {
            // Casting to the nullable type lets a null item through, but a non-null item that is
            // not a DialogShowBean throws ClassCastException inside the click.
            val toDialogShowBean = item as DialogShowBean?
            if (JumpUtil.checkTip(toDialogShowBean)) {
                toDialogShowBean.let {
                    JumpUtil.checkEnableType(
                        item?.enableType,
                        item?.enableHTML,
                        item?.enableTips,
                        toDialogShowBean
                    )
                }
                return@setOnClickListener
            }
            // Dispatch is by exact, case-sensitive type string; any unlisted value, including
            // null, falls to the else branch.
            when (item?.type) {
                "Address" -> {
                    // With the flag "1" the dedicated start method is used; otherwise an address
                    // list intent marked as edit type is built and handed to startLoginActivity as
                    // its target.
                    if ("1" == item?.isNeedLogin) {
                        NavigationHelper.getInstance().startAdrList()
                        return@setOnClickListener
                    }
                    var toIntent: Intent = Intent(Basic.getActivity(), AdrListActivity::class.java)
                    toIntent.putExtra("extra_adr_type", "extra_adr_type_edit")
                    NavigationHelper.getInstance().startLoginActivity(toIntent)
                }

                "Favorite" -> {
                    if ("1" == item?.isNeedLogin) {
                        NavigationHelper.getInstance().startLike()
                        return@setOnClickListener
                    }
                    val toIntent: Intent =
                        Intent(Basic.getActivity(), LikeActivity::class.java)
                    NavigationHelper.getInstance().startLoginActivity(toIntent)
                }

                "ReferralFirend" -> {
                    if ("1" == item?.isNeedLogin) {
                        NavigationHelper.getInstance().startShareDetail()
                        return@setOnClickListener
                    }
                    val toIntent: Intent =
                        Intent(Basic.getActivity(), ShareDetailActivity::class.java)
                    NavigationHelper.getInstance().startLoginActivity(toIntent)
                }

                "Setting" -> {
                    // Here the flag only forces login for a logged-out user; a logged-in user, or
                    // any flag other than "1", goes straight to settings.
                    if ("1" == item?.isNeedLogin && !UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity()
                        return@setOnClickListener
                    }
                    NavigationHelper.getInstance().startSetting()
                }
                "FriendCode"->{
                    // With the flag "1" a logged-out user is sent to login instead of the friend
                    // code screen; without the flag the screen opens with no login check.
                    if ("1" == item?.isNeedLogin) {
                        if(UserLogic.isLogin()){
                            FcodeActivity.startActivity(AppUtil.getActivity())
                        }else{
                            NavigationHelper.getInstance().startLoginActivity()
                        }

                        return@setOnClickListener
                    }
                    FcodeActivity.startActivity(AppUtil.getActivity())
                }
                "BongloyList"->{
                    if ("1" == item?.isNeedLogin) {
                        NavigationHelper.getInstance().startBongloyOrderList()
                        return@setOnClickListener
                    }
                    // Follows the Address and Favorite pattern, except that this intent has a
                    // fixed flags value set before it is handed to startLoginActivity.
                    val toIntent: Intent =
                        Intent(Basic.getActivity(), BongloyOrderActivity::class.java)
                    toIntent.flags = 67108864
                    NavigationHelper.getInstance().startLoginActivity(toIntent)
                }
                "ContactUs" -> {
                    if ("1" == item?.isNeedLogin) {
                        if (UserLogic.isLogin()) {
                            NavigationHelper.getInstance().startCustomerActiity()
                        } else {
                            NavigationHelper.getInstance().startLoginActivity()
                        }
                        return@setOnClickListener
                    }
                    NavigationHelper.getInstance().startCustomerActiity()
                }
                "TermsOfUs"->{
                    if ("1" == item?.isNeedLogin&&!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity()
                        return@setOnClickListener
                    }
                    // Opens the user agreement page through URLJumpUtil, titled with the
                    // mine_teams string.
                    URLJumpUtil.toURL(
                        "http://mall.example/UserAgreement-en.html",
                        mContext.getString(R.string.mine_teams)
                    )
                }

                "PrivacyPolicy" -> {
                    if ("1" == item?.isNeedLogin) {
                        if (!UserLogic.isLogin()) {
                            NavigationHelper.getInstance().startLoginActivity()
                            return@setOnClickListener
                        }
                    }
                    URLJumpUtil.toURL("http://mall.example/PrivacyPolicy-en.html", mContext.getString(R.string.mine_privacy))
                }
                "RateSmileShop"->{
                    if ("1" == item?.isNeedLogin) {
                        if (!UserLogic.isLogin()) {
                            NavigationHelper.getInstance().startLoginActivity()
                            return@setOnClickListener
                        }
                    }
                    // The market URI is bound to the store app's package; if no activity handles
                    // it, startActivity throws ActivityNotFoundException and the catch opens the
                    // same listing over https instead.
                    try {
                        val uri = Uri.parse("market://details?id=com.aisi.khmi")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        goToMarket.setPackage("com.android.vending")
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppUtil.getActivity().startActivity(goToMarket)
                    } catch (e: Exception) {
                        val goToMarket = Intent(
                            Intent.ACTION_VIEW
                        )
                        goToMarket.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.aisi.khmi")
                        AppUtil.getActivity().startActivity(goToMarket)
                    }

                }
                "Language" -> {
                    // For the Language row, isNeedLogin "1" opens login only for a logged-out
                    // user; otherwise the dialog is shown.
                    if ("1" == item?.isNeedLogin && !UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity()
                        return@setOnClickListener
                    }
                    // Creating the dialog only when the field is null keeps a single listener; the
                    // login check above still runs on every tap.
                    if (dialogLanguage == null) {
                        dialogLanguage = ActionRegionDialog(mContext, R.style.dialog_custom,"type_language")

                        dialogLanguage?.setMenuListener(
                            object : ActionRegionDialog.MenuListener {
                                override fun onItemSelected(index: Int, item: String?) {
                                    // Menu indexes 0, 1 and 2 map to the km-KH, en-US and zh-CN
                                    // tags; any other index keeps the initial value, which is
                                    // still saved.
                                    var language: String? = ""
                                    when (index) {
                                        0 -> {
                                            language = "km-KH"
                                        }
                                        1->{
                                            language = "en-US"
                                        }
                                        2 -> {
                                            language = "zh-CN"

                                        }

                                    }
                                    // Saves the chosen tag and then calls GoMine on every
                                    // selection, including a repeat of the current language.
                                    LanguageUtil.saveLauguage(language)
                                    NavigationHelper.getInstance().GoMine()
                                }
                                // Cancelling saves nothing and navigates nowhere.
                                override fun onCancel() {
                                }
                            })
                    }
                    dialogLanguage?.show()
                }
                "MyCredit" -> {
                    if ("1" == item?.isNeedLogin) {
                        NavigationHelper.getInstance().startMyCredit()
                        return@setOnClickListener
                    }
                    val toIntent: Intent =
                        Intent(Basic.getActivity(), MyCreditActivity::class.java)
                    toIntent.flags = 67108864
                    NavigationHelper.getInstance().startLoginActivity(toIntent)
                }
                else->{
                    // Unlisted types go to notJumpTypeHandle with an empty first argument and the
                    // raw type; with the flag "1" this happens only once the user is logged in.
                    if ("1" == item?.isNeedLogin) {
                        if (UserLogic.isLogin()) {
                            JumpUtil.notJumpTypeHandle("",item?.type)

                        } else {
                            NavigationHelper.getInstance().startLoginActivity()
                        }
                        return@setOnClickListener
                    }
                    JumpUtil.notJumpTypeHandle("",item?.type)
                }
            }
        }
    }
}
