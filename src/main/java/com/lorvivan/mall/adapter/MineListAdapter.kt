/*
 * Renders the Mine page as a list of two row kinds. View type 0 shows one large rounded banner
 * image, and view type 1 hosts a nested vertical list filled by MineSerializeAdapter. Clicking a
 * banner first asks JumpUtil.checkTip whether the item should be handled by its enable fields.
 * Only when that returns false does the adapter apply its own login check and then jump through
 * NavigationHelper or JumpUtil.notJumpTypeHandle.
 */
package com.lorvivan.mall.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.bongloy.v2.RechargeCardActivityV2
import com.lorvivan.mall.base.Basic
import com.lorvivan.mall.entity.Adver
import com.lorvivan.mall.entity.DialogShowBean
import com.lorvivan.mall.entity.MineEntity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.logic.normal.UserLogic
import com.lorvivan.mall.utils.DisplayUtil
import com.lorvivan.mall.utils.GlideUtils
import com.lorvivan.mall.utils.JumpUtil

class MineListAdapter (mineList: List<MineEntity>) : BaseMultiItemQuickAdapter<MineEntity , BaseViewHolder>(mineList) {

    init {
        addItemType(0 , R.layout.item_mine_big_img)
        addItemType(1 , R.layout.item_mine_serialize)
    }

    override fun convert(viewHolder: BaseViewHolder, mineEntity: MineEntity?) {
        // Any view type other than 0 or 1 is left unbound.
        when(viewHolder.itemViewType){
            0->{
                bindBigImg(viewHolder , mineEntity)
            }

            1->{
                bindSerialize(viewHolder , mineEntity)
            }

        }
    }

    private fun bindSerialize(viewHolder: BaseViewHolder, mineEntity: MineEntity?) {
        // A null entity or list leaves the nested RecyclerView untouched; otherwise each bind
        // gives it a new layout manager and a new MineSerializeAdapter over the list.
        mineEntity?.list?.run {
            this.apply {
                val rvMineChild = viewHolder.getView<RecyclerView>(R.id.rv_mine_child)
                rvMineChild.layoutManager = LinearLayoutManager(mContext)
                rvMineChild.adapter = MineSerializeAdapter(this)
            }
        }
    }

    private fun bindBigImg(viewHolder: BaseViewHolder, mineEntity: MineEntity?) {
        val view = viewHolder.getView<ImageView>(R.id.mine_big_img_view)
        view.scaleType = ImageView.ScaleType.FIT_XY
        // Corners are rounded by 10 dp, and mine_share is passed as the default drawable.
        GlideUtils.loadRoundImageWithDefault(mContext , mineEntity?.data?.image , view , DisplayUtil.dip2px(10.0) , mContext.resources.getDrawable(R.drawable.mine_share))
        viewHolder.itemView.setOnClickListener {

            // The cast requires data to be a DialogShowBean or null, and the enable fields are
            // read only on this branch.
            if(JumpUtil.checkTip(mineEntity?.data as DialogShowBean?)){
                val enableType = mineEntity?.data?.enableType
                val enableHTML = mineEntity?.data?.enableHTML
                val enableTips = mineEntity?.data?.enableTips
                JumpUtil.checkEnableType(enableType, enableHTML ,enableTips ,mineEntity?.data as DialogShowBean?)
            } else {
                if ("bigImage" == mineEntity?.type) {
                    // Both url and param1 of the Adver take data.param1, and jumpType takes
                    // data.type.
                    val adver = Adver()
                    adver.image = mineEntity?.data?.image
                    adver.jumpType = mineEntity?.data?.type
                    adver.url = mineEntity?.data?.param1
                    adver.param1= mineEntity?.data?.param1
                    val isNeedLogin = mineEntity?.data?.isNeedLogin
                    if ("1" == isNeedLogin) {
                        if (!UserLogic.isLogin()) {
                            // Only a "bongloyTopUp" banner passes the login screen an intent aimed
                            // at RechargeCardActivityV2; other banners open login with no target.
                            if ("bongloyTopUp" == mineEntity?.data?.type) {
                                val intent = Intent(
                                    Basic.getActivity(),
                                    RechargeCardActivityV2::class.java
                                )
                                NavigationHelper.getInstance().startLoginActivity(intent)
                            } else {
                                NavigationHelper.getInstance().startLoginActivity()
                            }
                        } else {
                            NavigationHelper.getInstance().adverJump(adver)
                        }
                    } else {
                        NavigationHelper.getInstance().adverJump(adver)
                    }
                } else {
                    // Non-banner entries use the same "1" login check but return right after
                    // opening login. So notJumpTypeHandle runs only for logged-in users or for
                    // items that do not need login.
                    val isNeedLogin = mineEntity?.data?.isNeedLogin
                    if ("1" == isNeedLogin && !UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity()
                        return@setOnClickListener
                    }

                    JumpUtil.notJumpTypeHandle("" , (mineEntity?.data?.type))
                }
            }
        }
    }
}
