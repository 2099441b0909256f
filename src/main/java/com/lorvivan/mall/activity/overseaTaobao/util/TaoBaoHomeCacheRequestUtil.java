/*
 * Prefetches pages of TaoBao product lists in the background and holds them in a small map keyed
 * by page number as a string. preRequestData sets the page being viewed, clears the map on page 1,
 * and restarts a one-second polling timer on the io scheduler. Each tick calls checkRequestData,
 * which requests the page after the last one requested whenever fewer than three pages are held
 * and no request is in flight. getCache hands a held page to the caller and removes it, which
 * frees a slot so the timer fetches further ahead. One shared instance comes from getInstance.
 */
package com.lorvivan.mall.activity.overseaTaobao.util;

import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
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

public class TaoBaoHomeCacheRequestUtil {
    private TaoBaoHomeCacheRequestUtil() {
    }

    private HashMap<String,List<TaoBaoProductEntity>> cacheProduct = new HashMap<>();
    /**
     * Caps how many pages the map holds, counted as entries and not as products.
     */
    private static final int cacheCount = 3;
    //用于记录正在使用的页码
    private int currentPage = 0;
    /**
     * Last page index requested; it is pre-incremented before use, so after preRequestData(2) the
     * first fetch asks for page 3.
     */
    private int nowCachePageIndex = 0;
    /**
     * Keeps at most one request outstanding: it is set before the call goes out and cleared in the
     * success or failure callback.
     */
    private boolean isRequestIng = false;
    private Disposable timerDisposable;

    /**
     * The holder class creates the instance when getInstance first touches it, through class
     * initialisation.
     */
    private static class TaoBaoHomeCacheHolder {
        private static final TaoBaoHomeCacheRequestUtil INSTANCE = new TaoBaoHomeCacheRequestUtil();
    }
    public static TaoBaoHomeCacheRequestUtil getInstance() {
        return TaoBaoHomeCacheRequestUtil.TaoBaoHomeCacheHolder.INSTANCE;
    }
    public void preRequestData(int page) {
        currentPage = page;
        if(page == 1) {
            cacheProduct.clear();
        }
        nowCachePageIndex = page;
        // Disposing the old subscription keeps a single polling loop running when this is called
        // again.
        if (timerDisposable!=null){
            timerDisposable.dispose();
        }
        // interval waits one second before its first tick and then ticks once a second, so
        // prefetching starts one second after this call.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isRequestIng) {
                            return;
                        }
                        checkRequestData();
                    }
                });
    }

    private void checkRequestData() {
        if (isRequestIng) {
            return;
        }
        if(cacheProduct.size() < cacheCount) {
            isRequestIng = true;
            final String requestPageIndex = String.valueOf(++nowCachePageIndex);
            RequestUtils.getHaiTaoProductListWithoutLoading(requestPageIndex, "", "TAOBAO", "", "", "40", "", false, "", new HttpCallBack<String>() {
                @Override
                public void success(String response, String message) {
                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(response);
                        List<TaoBaoProductEntity> list = GsonUtil.fromJsonToList(responseObject.optString("list"), TaoBaoProductEntity.class);
                        // A null list is still stored below, and it counts toward the three-entry
                        // cap.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setUseGUOLIANGHome(true);
                            }
                        }
                        // Keyed with the page index captured when the request went out.
                        cacheProduct.put(requestPageIndex,list);

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    isRequestIng = false;
                }

                @Override
                public void failure(String code, String errorMsg) {
                    isRequestIng = false;
                }
            });

        }
    }

    /**
     * index must be a numeric string or Integer.valueOf throws; returns null when that page has
     * not been fetched yet, and a page is handed out at most once because it is removed here.
     */
    public List<TaoBaoProductEntity> getCache(String index) {

        currentPage = Integer.valueOf(index);
        List<TaoBaoProductEntity> cache = cacheProduct.get(index);
        if(cache!=null) {
            cacheProduct.remove(index);
        }
        return cache;
    }
}
