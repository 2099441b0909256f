/*
 * Lets the user pick a prepaid card product to apply for, using a brand list, a list of the
 * products under the chosen brand, an HTML description in a WebView and a ViewPager of card face
 * images. requestData fetches the products and prunes entries whose show flag is "0". It then
 * fetches the image catalogue and binds only after that, so cardImgList is already set when images
 * are filtered. Choosing a brand or product rebinds the description and rebuilds the pager from
 * the images whose ids that product lists, while cardImgIndex follows the visible page. The
 * next-step button submits the chosen product and image id and navigates with the returned order
 * id.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer
import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.GlideUtils
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidSelectBrandAdapter
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidSelectBrandChildAdapter
import com.lorvivan.mall.visaAndMaster.adapter.pageAdapter.CardPageAdapter
import com.lorvivan.mall.visaAndMaster.entity.CardImgListEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardTypeEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardTypeEntity.PREPAIDDTO
import org.json.JSONObject
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_prepaid_apply_card)
class PrepaidApplyCardTypeActivity : BusinessBaseActivity() {

    @ViewInject(R.id.vp_card)
    private var cardViewPager: ViewPager? = null

    @ViewInject(R.id.rv_card_type)
    private var rvCardType: RecyclerView? = null

    @ViewInject(R.id.rv_child)
    private var rvChild: RecyclerView? = null

    @ViewInject(R.id.webview)
    private var webView: WebView? = null

    @ViewInject(R.id.tv_open_fee)
    private var tvOpenFee: TextView? = null;

    /**
     * Image views handed to the pager adapter; replaced by a new list on every image rebind.
     */
    private var cardViews = ArrayList<View>();

    private var pageAdapter: CardPageAdapter? = null

    /**
     * Full image catalogue from the second request; while null, no images are bound.
     */
    var cardImgList: List<CardImgListEntity>? = null;

    /**
     * Images for the selected product, ordered as that product's id list.
     */
    var filterImgList: List<CardImgListEntity>? = null;

    /**
     * Visible pager page. It is reset to 0 on each rebuild and used as the index into
     * filterImgList on submit.
     */
    private var cardImgIndex = 0;

    /**
     * Index of the selected brand in applyEntity.prepaid; the product adapter callback needs it to
     * find the tapped product.
     */
    private var currentFirstPosition = 0;

    /**
     * Product whose description is shown and which nextStepClick submits; null until the first
     * bind.
     */
    private var currentApplyInfo: PREPAIDDTO.ListDTO? = null;

    private var applyEntity: PrepaidApplyCardTypeEntity? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(resources.getString(R.string.bongloy_smile_card_home_apply_card))
        requestData()
        initView()
    }

    override fun initView() {
        cardViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps cardImgIndex in step with the swiped page so the chosen image is the one
            // submitted.
            override fun onPageSelected(position: Int) {
                cardImgIndex = position;
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun requestData() {
        super.requestData()
        RequestUtils.getPrepaidApplyList(object : HttpCallBack<PrepaidApplyCardTypeEntity>() {
            override fun success(result: PrepaidApplyCardTypeEntity?, msg: String?) {
                if (result != null) {
                    // Pruning happens before the image request, and the pruned entity is captured
                    // for the nested callback; if the image list comes back null, nothing is bound
                    // at all.
                    val mutableResult = filterShowIs0(result)
                    RequestUtils.getPrepaidApplyCardImgList(object : HttpCallBack<List<CardImgListEntity>>() {
                        override fun success(result: List<CardImgListEntity>?, msg: String?) {
                            if (result != null) {
                                cardImgList = result;
                                bindData(mutableResult)
                            }
                        }

                    })

                }
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }

        })
    }

    /**
     * Mutates the entity in place and returns the same instance. Both loops walk backwards so that
     * removeAt does not shift indices still to be visited. Example: a brand whose products have
     * show "1" and "0" keeps one product, while a brand whose products are all "0" is itself
     * removed. Every remaining brand therefore has at least one product, which the [0] lookups in
     * bindData rely on.
     */
    private fun filterShowIs0(result: PrepaidApplyCardTypeEntity?): PrepaidApplyCardTypeEntity? {
        result?.also {
            var i = it.prepaid.size - 1
            while (i >= 0) {
                val prepaidBean = it.prepaid[i]
                var j = prepaidBean.list.size - 1
                while ( j >= 0) {
                    if ("0" == prepaidBean.list[j].show) {
                        prepaidBean.list.removeAt(j)
                    }
                    j--
                }
                if (prepaidBean.list == null || prepaidBean?.list?.size == 0) {
                    it.prepaid.removeAt(i)
                }
                i--
            }
        }
        return result
    }

    /**
     * Builds the result in idList order, adding each catalogue image whose id equals the current
     * id. An unmatched id adds nothing, and a repeated id adds the image again. A null idList
     * gives an empty list. Example: ids [b, a] with catalogue [a, b, c] give [b, a].
     */
    private fun filterCardImg(idList: MutableList<String>?, imgResult: List<CardImgListEntity>?): List<CardImgListEntity> {
        val filterImgList = ArrayList<CardImgListEntity>()
        idList?.apply {
            this.forEach {
                imgResult!!.forEach { img ->
                    if (it == img.id) {
                        filterImgList.add(img)
                    }
                }
            }
        }
        return filterImgList;
    }

    /**
     * Stores the entity and sets up the brand list. The brand callback rebinds the products,
     * description and images for the tapped brand, always starting from its first product.
     */
    private fun bindData(result: PrepaidApplyCardTypeEntity?) {
        result?.apply {
            applyEntity = result;
            val adapter = PrepaidSelectBrandAdapter(this.prepaid, object : PrepaidSelectBrandAdapter.OnClickChange {
                override fun onChange(position: Int) {
                    currentFirstPosition = position;
                    bindChild(this@apply.prepaid[position].list, this@apply.prepaid.size);
                    bindData(this@apply.prepaid[position].list[0]);
                    cardImgList?.apply {
                        filterImgList = filterCardImg(prepaid[position].list[0].cardBackgroundList, this);
                        bindCardImg();
                    }
                }

            })
            rvCardType?.layoutManager = LinearLayoutManager(mActivity)
            rvCardType?.adapter = adapter
            // Initial state is the first brand and its first child, when any brand remains after
            // pruning.
            if (this.prepaid.isNullOrEmpty()) return@apply
            bindChild(this.prepaid[0].list, this.prepaid.size);
            bindData(this.prepaid[0].list[0]);
            cardImgList?.apply {
                filterImgList = filterCardImg(prepaid[0].list[0].cardBackgroundList, this);
                bindCardImg();
            }
        }
    }

    /**
     * Rebuilds the pager from filterImgList. Each image gets one ImageView loaded through
     * GlideUtils with a placeholder colour, and the views go into a fresh adapter.
     * offscreenPageLimit is set to the image count so every page stays created. cardImgIndex
     * returns to 0 to match the new adapter's first page.
     */
    private fun bindCardImg() {
        filterImgList?.apply {
            val size = this.size;
            cardViewPager?.offscreenPageLimit = size;
        }
        cardViewPager?.pageMargin = 40;
        cardViewPager?.setPageTransformer(true, AlphaAndScalePageTransformer());
        cardViews = ArrayList<View>();
        cardViews.clear();
        for (img in filterImgList!!) {
            val imgView = ImageView(mActivity)
            GlideUtils.loadImage(imgView,R.color.color_f8f8f8 , img.frontUrl)
            cardViews.add(imgView);
        }
        pageAdapter = CardPageAdapter(cardViews)
        cardViewPager?.adapter = pageAdapter
        cardImgIndex = 0;
    }

    /**
     * listNew is the brand's own product list, so the padding entry is added to the entity and
     * persists. On later calls the size is already even and nothing more is added; for example, 2
     * brands with 3 products give 4 rows. The callback indexes the products of the brand at
     * currentFirstPosition by the tapped row.
     */
    private fun bindChild(list: MutableList<PREPAIDDTO.ListDTO>, size: Int) {
        //如果父列表是偶数且子列表是奇数 则补一个空
        var listNew = list
        if (size % 2 == 0 && listNew.size % 2 != 0) {
            listNew.add(PREPAIDDTO.ListDTO());
        }
        val adapter = PrepaidSelectBrandChildAdapter(listNew, object : PrepaidSelectBrandChildAdapter.OnClickChange {
            override fun onChange(position: Int, imgUrl: String?) {
                bindData(applyEntity?.prepaid?.get(currentFirstPosition)?.list!![position])
                cardImgList?.apply {
                    filterImgList = filterCardImg(applyEntity?.prepaid?.get(currentFirstPosition)?.list!![position].cardBackgroundList, this);
                    bindCardImg();
                }
            }

        })
        rvChild?.layoutManager = LinearLayoutManager(mContext)
        rvChild?.adapter = adapter
    }

    /**
     * Makes the product current and renders its html field in the WebView with text autosizing and
     * no base URL.
     */
    private fun bindData(applyCardInfo: PREPAIDDTO.ListDTO) {
        currentApplyInfo = applyCardInfo
        webView?.settings?.apply {
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        webView?.loadDataWithBaseURL(null, applyCardInfo.html, "text/html", "utf-8", null)
    }

    /**
     * Submits the current product and does nothing while currentApplyInfo is null.
     * cardBackgroundId stays empty when no images are filtered or cardImgIndex is past the end.
     * The amount sent is amount plus cumulativeLimit as a string; for example, 10 and 5 are sent
     * as 15.
     */
    @Event(R.id.tv_next_step)
    private fun nextStepClick(view: View) {
        var cardBackgroundId = "";
        filterImgList?.apply {
            if (cardImgIndex < filterImgList?.size!!)
            cardBackgroundId = filterImgList!![cardImgIndex].id
        }
        currentApplyInfo?.apply {
            RequestUtils.createPrepaidCard(
                this.amount.add(this.cumulativeLimit).toString(),
                this.busType,
                this.cardType,
                cardBackgroundId,
                object : HttpCallBack<String>() {
                    override fun success(result: String?, msg: String?) {
                        // optString gives an empty orderId when the key is missing, and a JSON
                        // parse failure is swallowed, so no navigation happens.
                        try {
                            var resultJson = JSONObject(result)
                            var orderId = resultJson.optString("orderId")
                            NavigationHelper.getInstance().prepaidCardOpenMasterCard(orderId,"MASTER_CARD_OPEN");
                        } catch (ignored: java.lang.Exception) {

                        }
                    }

                    override fun failure(code: String?, msg: String?) {
                        showToast(msg);
                    }

                })
        }

    }
}
