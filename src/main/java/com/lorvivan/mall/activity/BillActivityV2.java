/*
 * Shows account records grouped by calendar month in a RecyclerView inside a pull-to-refresh
 * scroll view that works in both directions. Pull-down reloads page 0 and replaces all groups;
 * pull-up asks for the next page and merges its records into accountAllList. Each response is
 * sorted into buckets by the year and month of its createTime. The adapter is created once and
 * afterwards given the updated list. The page field is advanced before a pull-up request and moved
 * back only when that same request fails.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BillRecyclerAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Account;
import com.lorvivan.mall.entity.AccountAll;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bill_v2)
public class BillActivityV2 extends BusinessBaseActivity {

  @ViewInject(R.id.bill_ptr_scrollview)
  private CommonPullToRefreshScrollView ptrListView;
  @ViewInject(R.id.bill_recyclerview)
  private RecyclerView billRecyclerView;
  @ViewInject(R.id.v_bill_empty)
  private View vBillEmpty;

  private BillRecyclerAdapter billRecyclerAdapter;

  private final int DEFAULT_PAGE = 0;

  private int page = DEFAULT_PAGE;

  /**
   * One AccountAll per year-month key, in the order each key first appeared; records inside a
   * group keep their arrival order.
   */
  private List<AccountAll> accountAllList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enableTitleDelegate();
    getTitleDelegate().setTitle(R.string.bill_title);
    initView();
    queryAccount(DEFAULT_PAGE);
  }

  @Override
  public void initView() {
    super.initView();
    ptrListView.init();
    ptrListView.setMode(PullToRefreshBase.Mode.BOTH);
    ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        page = DEFAULT_PAGE;
        queryAccount(page);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // page is incremented before the request and is rolled back on failure, so a failed
        // page is requested again on the next pull-up.
        page++;
        queryAccount(page);
      }
    });
  }

  /**
   * The parameter shadows the field, so the callbacks can compare the page this request asked for
   * with the field's current value.
   */
  private void queryAccount(int page) {
    RequestUtils.queryAccount(page, new HttpCallBack<List<Account>>() {

      @Override
      public void success(List<Account> returnValue, String tips) {
        ptrListView.onRefreshComplete();

        // Tests the requested page, not the field, so a page-0 reply clears the old groups even if
        // a pull-up has changed the field since.
        if (page == 0) {
          accountAllList.clear();
        }

        handleAccountAllData(returnValue);
        handleIsEmptyBillRecord();

        if (billRecyclerAdapter == null) {
          billRecyclerAdapter = new BillRecyclerAdapter(accountAllList, mContext);
          LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
            LinearLayoutManager.VERTICAL, false);
          billRecyclerView.setLayoutManager(linearLayoutManager);
          billRecyclerView.setAdapter(billRecyclerAdapter);
        } else {
          billRecyclerAdapter.handleData(accountAllList);
          billRecyclerAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public boolean failure(int errorCode, String msg) {
        LogUtil.d(TAG, "queryAccount -> #failure");

        // Example: the field is 2, a pull-up makes it 3 and that request fails; 3 is not 0 and
        // still equals the field, so it drops back to 2. If a pull-down reset the field to 0
        // before the failure arrived, nothing is rolled back.
        if (page != DEFAULT_PAGE && page == BillActivityV2.this.page) {
          BillActivityV2.this.page--;
        }

        ptrListView.onRefreshComplete();
        handleIsEmptyBillRecord();
        return super.failure(errorCode, msg);
      }
    });
  }

  // 处理列表是否显示空 提示内容
  private void handleIsEmptyBillRecord() {
    if (accountAllList == null || accountAllList.size() <= 0) {
      vBillEmpty.setVisibility(View.VISIBLE);
      ptrListView.setVisibility(View.VISIBLE);
    } else {
      vBillEmpty.setVisibility(View.GONE);
      ptrListView.setVisibility(View.VISIBLE);
    }
  }

  // 处理分页return回来的数据 按年月进行分组
  private void handleAccountAllData(List<Account> returnValue) {
    // A new formatter is made on each call; a createTime that doesn't match this pattern is
    // skipped after its parse error is printed.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    for (Account account : returnValue) {
      String ct = account.getCreateTime();
      // Records with no creation time are left out of every group.
      if (TextUtil.isEmpty(ct)) {
        continue;
      }

      try {
        Date date = simpleDateFormat.parse(ct);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The key is the year plus Calendar's zero-based month plus one, with no zero padding, so
        // month index 0 ends in "-1" and index 11 ends in "-12".
        String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);

        boolean isExist = false;
        List<Account> list = new ArrayList<>();

        for (AccountAll accountAll : accountAllList) {
          if (!accountAll.getTime().equals(time)) {
            continue;
          }

          // A matching group with a null list gets the new empty list, so the add below fills that
          // group.
          if (accountAll.getList() == null) {
            accountAll.setList(list);
          } else {
            list = accountAll.getList();
          }

          isExist = true;
          break;
        }

        if (!isExist) {
          AccountAll accountAll = new AccountAll();
          accountAll.setTime(time);
          accountAll.setList(list);
          accountAllList.add(accountAll);
        }

        // list is either the matched group's list or the one just attached to a new group, so each
        // parsed record lands in exactly one group.
        list.add(account);
      } catch (ParseException pe) {
        pe.printStackTrace();
      }
    }

  }
}
