/*
 * Loads a paged list of CategoryDetail rows from RequestUtils.queryLike into a ListView inside a
 * pull-to-refresh scroll view, and shows an empty view when no rows are held. onCreate runs init,
 * which sets the title, wires pull down (offset reset to 0) and pull up (next offset) to
 * requestData; a successful response goes through updateList. Tapping a row body opens the goods
 * detail screen. The adapter's own item callback queries the row's SKUs, rebuilds the shared SKU
 * lists through adaptSkuList and opens a DialogFactory variations dialog. Its buy-now and cart
 * callbacks check login and stock before ordering or carting, and an event_like event or a dialog
 * dismissal reloads the list.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.LikeAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.entity.SkuExtendEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.SkuUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_like)
public class LikeActivity extends BusinessBaseActivity {

    /**
     * Shown in place of the list when categoryDetails is empty; isShowEmpty switches the two
     * views.
     */
    @ViewInject(R.id.like_empty)
    private ViewGroup  mEmpty;
    /**
     * ListView the adapter is set on; it also carries the row-body click listener that opens the
     * detail screen.
     */
    @ViewInject(R.id.like_display)
    private ListView mDiplay;
    /**
     * Pull-to-refresh wrapper around the list, set to BOTH modes so a pull down reloads from the
     * start and a pull up fetches the next offset.
     */
    @ViewInject(R.id.like_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    /**
     * Created on the first successful load and reused afterwards, with its value list replaced on
     * each load.
     */
    private LikeAdapter mAdapter;
    /**
     * Offset sent to queryLike, not a page index: updateList adds 10 after each successful
     * response, so loads go 0, 10, 20. A pull down or an event_like event resets it to 0.
     */
    private int page = 0;
    /**
     * All rows loaded so far across offsets, cleared only when a response for offset 0 arrives;
     * the adapter callback indexes into it by position.
     */
    private List<CategoryDetail> categoryDetails = new ArrayList<>();
    /**
     * Selected SKU: set to the first query result, possibly swapped by adaptSkuList, then replaced
     * by whatever the dialog hands back to its callbacks.
     */
    private GoodDetail goodDetail;
    /**
     * Holds the factory of the dialog opened most recently; request callbacks dismiss through this
     * field, so they act on the latest dialog.
     */
    private DialogFactory dialogFactory;
    /**
     * Quantity passed into each new dialog; starts at 1 and keeps the number the last dialog
     * callback reported, so a reopened dialog starts from it.
     */
    private int itemCount = 1;
    /**
     * This list and the two below are handed to SkuUtil.recombinationSkuList and then to the
     * dialog, so both use the same instances for the life of the activity.
     */
    private ArrayList<String> sortSkuAttributeNameList = new ArrayList<>();
    private ArrayList<ArrayList<SKU>> displaySkuList = new ArrayList<>();
    private ArrayList<SkuExtendEntity> recombinationSkuList = new ArrayList<>();
    /**
     * Last non-empty SKU query result; its first entry seeds goodDetail.
     */
    List<GoodDetail> goodDetailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Also called from every dialog's onDismiss. There page is not reset, so the request uses the
     * current offset and its rows are added after the ones already held.
     */
    private void init() {
        // Enables the base class's title bar before its text is set.
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.collect_title);
        initScrollView();
        requestData();
    }

    private void initScrollView() {
        mScrollParent.init();
        // BOTH lets the user pull from the top and from the bottom; each direction maps to one
        // callback below.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to offset 0 makes updateList clear the held rows before adding the
                // response, so a pull down replaces the list rather than extending it.
                page = 0;

                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull up sends the offset left by the last successful load, so its response is
                // appended.
                requestData();
            }
        });
    }

    @Override
    public void requestData() {

        // page is read when the request is built; only updateList, on success, advances it.
        RequestUtils.queryLike(page, new HttpCallBack<List<CategoryDetail>>() {
            @Override
            public void success(List<CategoryDetail> data, String msg) {
                // Every success, a null list included, goes through updateList, which also ends
                // the refresh state.
                updateList(data);
            }

            @Override
            public boolean failure(int errCode, String errMsg) {
                // On failure page stays unchanged, so the next pull asks for the same offset
                // again; the refresh is closed as having no more and the empty view is rechecked
                // against the rows still held.
                mScrollParent.onRefreshNoMore();
                isShowEmpty();
                // Returns whatever the base HttpCallBack decides for this error.
                return super.failure(errCode, errMsg);
            }
        });
    }

    /**
     * Merges one response into the list and refreshes the UI. Example: the first load at page 0
     * returns 10 rows, the list is cleared then filled and page becomes 10; a pull up returns 4
     * rows, they are appended and page becomes 20; a later empty response still moves page to 30
     * and marks no more.
     */
    private void updateList(List<CategoryDetail> data) {
        // Only a response for offset 0 discards held rows, which is how a pull down and event_like
        // reload from scratch.
        if (page == 0) {
            categoryDetails.clear();
        }
        // Advanced before data is checked, so even a null or empty response moves the offset on by
        // 10.
        page += 10;
        if (data != null) {
            categoryDetails.addAll(data);
        }
        // Runs after the new rows are added, so the empty view reflects the merged list.
        isShowEmpty();
        if (mAdapter == null) {
            mAdapter = new LikeAdapter(mActivity, categoryDetails);
            mDiplay.setAdapter(mAdapter);

        } else {
            // The same categoryDetails instance is passed on every load; notifyDataSetChanged
            // makes the ListView redraw it.
            mAdapter.setValueList(categoryDetails);
            mAdapter.notifyDataSetChanged();

        }

        // A response with rows keeps further pulls possible; a null or empty one tells the view
        // there is nothing more.
        if (data != null && data.size() > 0) {
            mScrollParent.onRefreshComplete();
        } else {
            mScrollParent.onRefreshNoMore();
        }
        // Re-set on every load, replacing the previous listener; the row's item is read back from
        // the adapter at the clicked position and cast to CategoryDetail.
        mDiplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CategoryDetail categoryDetail = (CategoryDetail) adapterView.getItemAtPosition(position);
                NavigationHelper.getInstance().startGoodDetail(categoryDetail.getId());
            }
        });
        // Adapter-level callback, separate from the ListView row click and also re-set on every
        // load; position indexes categoryDetails, the list the adapter was given.
        mAdapter.setOnItemClickListener(new LikeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The row's secondhand field decides the request. Without it, the SKU query uses
                // an empty relation id. With it, the query uses the row's relation id. Both open
                // the variations dialog.
                if (StringUtil.isEmpty(categoryDetails.get(position).getSecondhand())) {
                    // A non-empty response seeds goodDetail, rebuilds the SKU lists and opens the
                    // dialog; a null or empty one does nothing.
                    RequestUtils.querySKU(categoryDetails.get(position).getId(), "", new HttpCallBack<List<GoodDetail>>() {
                        @Override
                        public void success(List<GoodDetail> data, String msg) {

                            // Any exception thrown while handling the response is caught and
                            // printed, and the dialog is then not shown.
                            try {
                                boolean listNotNull = data != null && data.size() > 0;
                                if (listNotNull) {
                                    goodDetailList = data;
                                    // goodDetail must be set before adaptSkuList, which matches
                                    // the other entries against its id.
                                    goodDetail = goodDetailList.get(0);
                                    adaptSkuList(goodDetailList);
                                    // The row had no secondhand data, but the queried SKU may
                                    // carry it; then its quantity type goes to the dialog,
                                    // otherwise an empty string does.
                                    if (!StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                        dialogFactory = new DialogFactory();
                                        dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 3, goodDetail.getSecondhand().getQuantityType(), new DialogFactory.OnProductVariationsListener() {
                                            @Override
                                            public void onBuyNow(GoodDetail goodDetail1, int number) {
                                                // The dialog's selection and quantity become
                                                // activity state before any check, so a null
                                                // selection still overwrites both before returning.
                                                goodDetail = goodDetail1;
                                                itemCount = number;
                                                if (goodDetail == null) {
                                                    return;
                                                }
                                                int total = goodDetail.getTotal();
                                                int addCartCount = goodDetail.getAddCartCount();
                                                if (UserLogic.isLogin()) {
                                                    // Buy now is refused only when stock is zero or
                                                    // below; the chosen quantity is not compared with
                                                    // stock here.
                                                    if (total <= 0) {
                                                        showToast(R.string.good_cate_eror);
                                                    } else {
                                                        // The order is created with the id of the SKU chosen
                                                        // in the dialog, the same id the navigation that
                                                        // follows uses.
                                                        RequestUtils.orderCreateDirect(goodDetail.getId(), "", itemCount, new HttpCallBack<OrderSubmit>() {
                                                            @Override
                                                            public void success(OrderSubmit data, String msg) {
                                                                // The order screen gets the relation id only when
                                                                // the selected SKU carries secondhand data,
                                                                // otherwise an empty one.
                                                                if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                                                    NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                                                                } else {
                                                                    NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                                                                }
                                                                // Dismisses through the field, which holds the
                                                                // factory of the dialog opened last.
                                                                dialogFactory.dismissDialog();
                                                            }

                                                            @Override
                                                            public boolean failure(int errCode, String errMsg) {
                                                                // A failed order still posts event_cart so cart
                                                                // listeners refresh, then the base callback handles
                                                                // the error.
                                                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                                return super.failure(errCode, errMsg);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // Without login the login screen opens and no
                                                    // request is sent.
                                                    NavigationHelper.getInstance().startLoginActivity();
                                                }
                                            }

                                            @Override
                                            public void onCart(GoodDetail goodDetail1, int number) {
                                                goodDetail = goodDetail1;
                                                itemCount = number;
                                                if (goodDetail == null) {
                                                    return;
                                                }
                                                int total = goodDetail.getTotal();
                                                int addCartCount = goodDetail.getAddCartCount();
                                                if (UserLogic.isLogin()) {
                                                    // Cart additions are refused once the count already
                                                    // in the cart reaches stock. Example: total 5 with
                                                    // addCartCount 5 shows the error toast; addCartCount
                                                    // 4 lets the add go through.
                                                    if (addCartCount >= total) {
                                                        showToast(R.string.good_cate_eror);
                                                    } else {
                                                        // This branch sends an empty relation id to the
                                                        // cart, whatever the selected SKU carries.
                                                        RequestUtils.addCart(goodDetail.getId(), "", itemCount, new HttpCallBack<String>() {
                                                            @Override
                                                            public void success(String data, String msg) {
                                                                // event_cart is posted first so other listeners see
                                                                // the new cart, then a toast joins the item name and
                                                                // the added message on two lines.
                                                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                                String msg_hint = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                                                                // The toast uses the application's base context, not
                                                                // the activity.
                                                                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, msg_hint, Toast.LENGTH_SHORT).show();
                                                                dialogFactory.dismissDialog();
                                                            }

                                                            @Override
                                                            public boolean failure(int errCode, String errMsg) {
                                                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                                return super.failure(errCode, errMsg);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    NavigationHelper.getInstance().startLoginActivity();
                                                }
                                            }

                                            @Override
                                            public void onDismiss(GoodDetail goodDetail1, int number) {
                                                goodDetail = goodDetail1;
                                                itemCount = number;
                                                // Stores the final selection and quantity for the
                                                // next dialog, then reloads through init at the
                                                // current offset.
                                                init();
                                            }

                                        });

                                    } else {
                                        // The queried SKU has no secondhand data, so the dialog
                                        // gets an empty quantity type.
                                        dialogFactory = new DialogFactory();
                                        dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 3, "", new DialogFactory.OnProductVariationsListener() {
                                            @Override
                                            public void onBuyNow(GoodDetail goodDetail1, int number) {
                                                goodDetail = goodDetail1;
                                                itemCount = number;
                                                if (goodDetail == null) {
                                                    return;
                                                }
                                                int total = goodDetail.getTotal();
                                                int addCartCount = goodDetail.getAddCartCount();
                                                if (UserLogic.isLogin()) {
                                                    if (total <= 0) {
                                                        showToast(R.string.good_cate_eror);
                                                    } else {
                                                        // Same order flow as the branch above; this branch
                                                        // differs only in the quantity type given to the
                                                        // dialog.
                                                        RequestUtils.orderCreateDirect(goodDetail.getId(), "", itemCount, new HttpCallBack<OrderSubmit>() {
                                                            @Override
                                                            public void success(OrderSubmit data, String msg) {
                                                                if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                                                    NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                                                                } else {
                                                                    NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                                                                }
                                                                dialogFactory.dismissDialog();
                                                            }

                                                            @Override
                                                            public boolean failure(int errCode, String errMsg) {
                                                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                                return super.failure(errCode, errMsg);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    NavigationHelper.getInstance().startLoginActivity();
                                                }
                                            }

                                            @Override
                                            public void onCart(GoodDetail goodDetail1, int number) {
                                                goodDetail = goodDetail1;
                                                itemCount = number;
                                                if (goodDetail == null) {
                                                    return;
                                                }
                                                int total = goodDetail.getTotal();
                                                int addCartCount = goodDetail.getAddCartCount();
                                                if (UserLogic.isLogin()) {
                                                    // Same stock rule as above: the cart count must stay
                                                    // below total.
                                                    if (addCartCount >= total) {
                                                        showToast(R.string.good_cate_eror);
                                                    } else {
                                                        RequestUtils.addCart(goodDetail.getId(), "", itemCount, new HttpCallBack<String>() {
                                                            @Override
                                                            public void success(String data, String msg) {
                                                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                                String msg_hint = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                                                                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, msg_hint, Toast.LENGTH_SHORT).show();
                                                                dialogFactory.dismissDialog();
                                                            }

                                                            @Override
                                                            public boolean failure(int errCode, String errMsg) {
                                                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                                return super.failure(errCode, errMsg);
                                                            }
                                                        });
                                                    }

                                                } else {
                                                    NavigationHelper.getInstance().startLoginActivity();
                                                }
                                            }

                                            @Override
                                            public void onDismiss(GoodDetail goodDetail1, int number) {
                                                goodDetail = goodDetail1;
                                                itemCount = number;
                                                // Keeps the selection for the next dialog and
                                                // reloads at the current offset, as in the other
                                                // branch.
                                                init();
                                            }

                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // For secondhand rows, the query, the order and the cart use the row's relation
                    // id, and the same variations dialog opens.
                    final String relationId = categoryDetails.get(position).getSecondhand().getRelationId();
                    // The relation id taken from the row is reused by the query, the order, the
                    // cart and the navigation below.
                    RequestUtils.querySKU(categoryDetails.get(position).getId(), relationId, new HttpCallBack<List<GoodDetail>>() {
                        @Override
                        public void success(List<GoodDetail> data, String msg) {

                            try {
                                boolean listNotNull = data != null && data.size() > 0;
                                if (listNotNull) {
                                    goodDetailList = data;
                                    goodDetail = goodDetailList.get(0);
                                    adaptSkuList(goodDetailList);
                                    dialogFactory = new DialogFactory();
                                    // The quantity type comes from the returned SKU when it has
                                    // secondhand data, otherwise an empty string.
                                    dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 3, StringUtil.isEmpty(goodDetail.getSecondhand()) ? "" : goodDetail.getSecondhand().getQuantityType(), new DialogFactory.OnProductVariationsListener() {
                                        @Override
                                        public void onBuyNow(GoodDetail goodDetail1, int number) {
                                            goodDetail = goodDetail1;
                                            itemCount = number;
                                            if (goodDetail == null) {
                                                return;
                                            }
                                            int total = goodDetail.getTotal();
                                            if (UserLogic.isLogin()) {
                                                if (total <= 0) {
                                                    showToast(R.string.good_cate_eror);
                                                } else {
                                                    RequestUtils.orderCreateDirect(goodDetail.getId(), relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                                                        @Override
                                                        public void success(OrderSubmit data, String msg) {
                                                            // Navigation uses the row's relation id, not one
                                                            // read from the selected SKU.
                                                            NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), relationId, itemCount);
                                                            dialogFactory.dismissDialog();
                                                        }

                                                        @Override
                                                        public boolean failure(int errCode, String errMsg) {
                                                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                            return super.failure(errCode, errMsg);
                                                        }
                                                    });
                                                }
                                            } else {
                                                NavigationHelper.getInstance().startLoginActivity();
                                            }
                                        }

                                        @Override
                                        public void onCart(GoodDetail goodDetail1, int number) {
                                            goodDetail = goodDetail1;
                                            itemCount = number;
                                            if (goodDetail == null) {
                                                return;
                                            }
                                            int total = goodDetail.getTotal();
                                            int addCartCount = goodDetail.getAddCartCount();
                                            if (UserLogic.isLogin()) {
                                                if (addCartCount >= total) {
                                                    showToast(R.string.good_cate_eror);
                                                } else {
                                                    // The cart addition carries the row's relation id,
                                                    // unlike the empty id sent for other rows.
                                                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                                                        @Override
                                                        public void success(String data, String msg) {
                                                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                            String msg_hint = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                                                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, msg_hint, Toast.LENGTH_SHORT).show();
                                                            dialogFactory.dismissDialog();
                                                        }

                                                        @Override
                                                        public boolean failure(int errCode, String errMsg) {
                                                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                                                            return super.failure(errCode, errMsg);
                                                        }
                                                    });
                                                }
                                            } else {
                                                NavigationHelper.getInstance().startLoginActivity();
                                            }
                                        }

                                        @Override
                                        public void onDismiss(GoodDetail goodDetail1, int number) {
                                            goodDetail = goodDetail1;
                                            itemCount = number;
                                            // Keeps the selection for the next dialog and reloads
                                            // at the current offset.
                                            init();
                                        }

                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Fills the three shared SKU lists from the query result, then prefers an in-stock entry
     * sharing goodDetail's id. Example: entries [id 7 with total 0, id 7 with total 3] and
     * goodDetail set to the first: the loop picks the second. If none has stock, goodDetail stays
     * the first entry. goodDetail must be set, with a non-null id, before the call.
     */
    private void adaptSkuList(List<GoodDetail> goodDetailList) {

        SkuUtil.recombinationSkuList(goodDetailList, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, true);
        // Scans in list order and stops at the first match.
        for (int j = 0; j < goodDetailList.size(); j++) {
            if (goodDetailList.get(j).getTotal() > 0 && goodDetail.getId().equals(goodDetailList.get(j).getId())) {
                goodDetail = goodDetailList.get(j);
                break;
            }
        }

    }

    /**
     * Chooses between the empty view and the list from the held rows only, not from the last
     * response.
     */
    public void isShowEmpty() {
        if (categoryDetails.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on a background thread, as the annotation sets; an event_like event resets the offset
     * so the reload replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent(AnyEventType eventType) {
        // Other event types, event_cart among them, are ignored here.
        if ("event_like".equals(eventType.getEventType())) {
            page = 0;
            requestData();
        }
    }
}
