/*
 * Prefetches pages of a product list ahead of the page the caller is on and keeps up to three of
 * them in memory, keyed by page number as a string. preRequestData sets the starting page and
 * starts a one-second RxJava timer on the io scheduler. Each tick requests the next page while
 * fewer than three are held. getCache hands a page over and removes it, which frees a slot for the
 * timer to refill. The map and the isRequestIng flag are shared between the timer ticks and the
 * HTTP callbacks.
 */
package com.lorvivan.mall.activity.overseaTaobao.util;

import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AlibabaHomeCacheRequestUtil {
    /**
     * Limit on stored pages; it counts map entries, so a page stored with a null list still
     * counts.
     */
    private static final int cacheCount = 3;
    private HashMap<String, List<AlibabaProductEntity>> cacheProduct = new HashMap<>();
    private Disposable timerDisposable;

    private AlibabaHomeCacheRequestUtil() {

    }

    /**
     * Holder idiom: the single instance is created when getInstance first loads this class.
     */
    private static class TaoBaoHomeCacheHolder {
        private static final AlibabaHomeCacheRequestUtil INSTANCE = new AlibabaHomeCacheRequestUtil();
    }

    public static AlibabaHomeCacheRequestUtil getInstance() {
        return TaoBaoHomeCacheHolder.INSTANCE;
    }

    private int currentPage = 0;
    /**
     * Last page requested; it is incremented before each request, so it runs ahead of the caller's
     * page.
     */
    private int nowCachePageIndex = 0;


    /**
     * 每秒检查一次缓存，不足时预加载后续页面
     */

    public void preRequestData(int currentPage) {
        this.currentPage = currentPage;
        // Page 1 means a fresh start, so pages cached from an earlier run are dropped.
        if (currentPage==1){
            cacheProduct.clear();
        }
        nowCachePageIndex = currentPage;
        // Disposing the old timer keeps a single polling loop alive.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Example: after preRequestData(1), ticks request pages 2, 3 and 4 one at a time, then
        // idle until getCache removes one of them.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isRequestIng) {
                            return;
                        } else {
                            checkRequestData();
                        }
                    }
                });
    }

    private boolean isRequestIng = false;

    private void checkRequestData() {
        if (isRequestIng) {
            return;
        } else {
            if (cacheProduct.size() < cacheCount) {
                // Set before the asynchronous call so later ticks skip until success or failure
                // clears it, allowing one request in flight at a time.
                isRequestIng = true;
                nowCachePageIndex++;
                // Captured so the response is stored under the page that was asked for, even after
                // nowCachePageIndex has moved on.
                final String requestPageIndex = String.valueOf(nowCachePageIndex);
                RequestUtils.getHaiTaoProductListWithoutLoading(requestPageIndex, "", "ALIBABA", "", "", "40", "", false, "", new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            List<AlibabaProductEntity> products = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                            if (products != null) {
                                for (int i = 0; i < products.size(); i++) {
                                    // Flags every fetched product with setUseGUOLIANGHome(true)
                                    // before caching.
                                    products.get(i).setUseGUOLIANGHome(true);
                                }
                            }
                            cacheProduct.put(requestPageIndex, products);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isRequestIng = false;
                    }

                    @Override
                    public void failure(String msg, String result) {
                        // On failure the flag is cleared and nothing is stored, so the next tick
                        // moves on to the next page number.
                        isRequestIng = false;
                    }
                });


            }
        }
    }

    /**
     * Returns null when the page is not cached; a hit is removed so the timer can fetch another
     * page. A non-numeric pageIndex makes Integer.valueOf throw NumberFormatException.
     */
    public List<AlibabaProductEntity> getCache(String pageIndex) {
        currentPage = Integer.valueOf(pageIndex);
        List<AlibabaProductEntity> products = cacheProduct.get(pageIndex);
        if (products != null) {
            cacheProduct.remove(pageIndex);
        }
        return products;
    }
}
