/*
 * Lists the user's account records page by page with pull-down refresh. page counts the pages
 * already loaded, and pull-down resets it to 0. Each successful response clears the list when page
 * is 0, appends the returned records and advances page, then refreshes the adapter and switches
 * between the list and the empty text. A response with records ends the refresh normally, while an
 * empty response or a failure puts the scroll view into its no-more state.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BillAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Account;
import com.lorvivan.mall.entity.AccountAll;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 历史账单
 */
@ContentView(R.layout.activity_bill)
public class BillActivity extends BusinessBaseActivity {


  /**
   * Every page loaded since the last reset, in arrival order; the adapter is given this list from
   * the second response on.
   */
  private List<Account> accounts = new ArrayList<>();
  @ViewInject(R.id.bill_display)
  private ListView mDisplay;
  @ViewInject(R.id.bill_empty)
  private TextView mEmpty;
  @ViewInject(R.id.bill_scroll_parent)
  private CommonPullToRefreshScrollView mScrollParent;

  private BillAdapter mAdapter;
  private int page;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  private void init() {
    enableTitleDelegate();
    getTitleDelegate().setTitle(R.string.bill_title);
    initScrollView();
    requestData();
  }

  private void initScrollView() {
    mScrollParent.init();
    mScrollParent.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        page = 0;
        requestData();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Requests the page after the last loaded one without resetting the counter.
        requestData();
      }
    });
  }

  @Override
  public void requestData() {
    super.requestData();
    // Example: after two successful pages page is 2, so the next request asks for page 2; a
    // pull-down sets it to 0 and the next success replaces the whole list.
    RequestUtils.queryAccount("", "", page, new HttpCallBack<AccountAll>() {

      @Override
      public void success(AccountAll t, String tips) {
        if (page == 0) {
          accounts.clear();
        }

        page++;
        accounts.addAll(t.getList());
        isShowEmpty();
        if (mAdapter == null) {
          // The first adapter is built from this response's list; later responses pass the
          // accumulated accounts list instead.
          mAdapter = new BillAdapter(mActivity, t.getList());
          mDisplay.setAdapter(mAdapter);
        } else {
          mAdapter.setValueList(accounts);
          mAdapter.notifyDataSetChanged();
        }

        if (t != null && t.getList().size() > 0) {
          mScrollParent.onRefreshComplete();
        } else {
          mScrollParent.onRefreshNoMore();
        }
      }

      @Override
      public boolean failure(int errorCode, String msg) {
        mScrollParent.onRefreshNoMore();
        isShowEmpty();
        return super.failure(errorCode, msg);
      }
    });
  }


  public void isShowEmpty() {
    if (accounts == null || accounts.size() == 0) {
      mDisplay.setVisibility(View.GONE);
      mEmpty.setVisibility(View.VISIBLE);
    } else {
      mEmpty.setVisibility(View.GONE);
      mDisplay.setVisibility(View.VISIBLE);
    }
  }
}
