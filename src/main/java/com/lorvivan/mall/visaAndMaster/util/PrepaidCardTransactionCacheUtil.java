/*
 * Keeps an in-memory, per-card cache of transaction JSON, static CVV and balance for a list of
 * prepaid cards, and fills it by staggered network polling. setCardlist stores the list and calls
 * startCache, which adds a cache bean for each card number not yet present and then starts a
 * polling run. The find methods and setters read or overwrite bean fields by card number. Each
 * polling run fires one RxJava interval tick per bean, and each tick sends that card's HTTP
 * requests, whose callbacks write straight into the bean. destory and stopPolling end the timers.
 */
package com.lorvivan.mall.visaAndMaster.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.PrepaidUrlApi;
import com.lorvivan.mall.http.UrlApi;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.OkHttpUtils;
import com.lorvivan.mall.visaAndMaster.entity.CardTransactionCacheBean;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardRequestInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PrepaidCardTransactionCacheUtil {

    /**
     * Holds one bean per distinct card number. Beans are never removed, so a card missing from a
     * later list stays cached and is still polled by every later run.
     */
    private List<CardTransactionCacheBean> cardTransactionCacheBeans = new ArrayList<>();
    private List<PrepaidCardEntity> cardlist;
    /**
     * Holds only the most recent polling subscription; each new run overwrites it.
     */
    private Disposable disposable;
    //任务管理容器
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * This field is static, so every instance shares it, and each constructor resets it to false.
     */
    public static boolean hasCache;
    private Activity mContext;

    public PrepaidCardTransactionCacheUtil(Activity context) {
        this.mContext = context;
        hasCache = false;
    }

    public List<PrepaidCardEntity> getCardlist() {
        return cardlist;
    }

    /**
     * Does a linear scan against each bean's card number; a later match overwrites an earlier one,
     * and "" is returned when nothing matches. A matching bean whose records have not arrived yet
     * returns whatever it holds at that moment. cardNum must be non-null, because equals is called
     * on it.
     */
    public String findResult(String cardNum) {
        String resultJson = "";
        if (cardTransactionCacheBeans.size() > 0) {
            for (int i = 0; i < cardTransactionCacheBeans.size(); i++) {
                if (cardNum.equals(cardTransactionCacheBeans.get(i).getCardInfo().getCardNumber())) {
                    resultJson = cardTransactionCacheBeans.get(i).getResultJson();
                }
            }
        }
        return resultJson;
    }

    /**
     * Uses the same lookup but returns the CVV, which polling fills only for MASTER cards.
     */
    public String findCvv(String cardNum) {
        String resultJson = "";
        if (cardTransactionCacheBeans.size() > 0) {
            for (int i = 0; i < cardTransactionCacheBeans.size(); i++) {
                if (cardNum.equals(cardTransactionCacheBeans.get(i).getCardInfo().getCardNumber())) {
                    resultJson = cardTransactionCacheBeans.get(i).getCvv();
                }
            }
        }
        return resultJson;
    }

    /**
     * Returns the balance, which is written either by the balance poll or by setCacheBalance.
     */
    public String findBalance(String cardNum) {
        String resultJson = "";
        if (cardTransactionCacheBeans.size() > 0) {
            for (int i = 0; i < cardTransactionCacheBeans.size(); i++) {
                if (cardNum.equals(cardTransactionCacheBeans.get(i).getCardInfo().getCardNumber())) {
                    resultJson = cardTransactionCacheBeans.get(i).getCacheBalance();
                }
            }
        }
        return resultJson;
    }

    /**
     * Writes the balance into every bean with this card number. The return value is always the
     * empty string and carries no status.
     */
    public String setCacheBalance(String cardNum, String balance) {
        String resultJson = "";
        if (cardTransactionCacheBeans.size() > 0) {
            for (int i = 0; i < cardTransactionCacheBeans.size(); i++) {
                if (cardNum.equals(cardTransactionCacheBeans.get(i).getCardInfo().getCardNumber())) {
                    cardTransactionCacheBeans.get(i).setCacheBalance(balance);
                }
            }
        }
        return resultJson;
    }


    /**
     * Every call merges the list and starts a new polling run, even when the list is unchanged.
     */
    public void setCardlist(List<PrepaidCardEntity> cardlist) {
        this.cardlist = cardlist;
        startCache();
    }

    /**
     * Deduplicates by card number with a nested scan. Example: if the beans hold [A, B] and the
     * new list is [B, C], only a C bean is added, and polling then covers A, B and C. A null or
     * empty list adds nothing and starts no polling.
     */
    public void startCache() {
        if (cardlist != null && cardlist.size() > 0) {
            for (int i = 0; i < cardlist.size(); i++) {
                boolean hasContain = false;
                for (int j = 0; j < cardTransactionCacheBeans.size(); j++) {
                    if (cardTransactionCacheBeans.get(j).getCardInfo().getCardNumber().equals(cardlist.get(i).getCardNumber())) {
                        hasContain = true;
                    }
                }

                if (!hasContain) {
                    CardTransactionCacheBean bean = new CardTransactionCacheBean();
                    bean.setCardInfo(cardlist.get(i));
                    cardTransactionCacheBeans.add(bean);
                }
            }
            requestCache();
        }
    }

    /**
     * Lets a caller push fresh transaction JSON into the cache over what polling stored; an
     * unknown card number changes nothing.
     */
    public void setCardCache(String cardNumber, String resultJson) {
        for (int i = 0; i < cardTransactionCacheBeans.size(); i++) {
            if (cardNumber.equals(cardTransactionCacheBeans.get(i).getCardInfo().getCardNumber())) {

                cardTransactionCacheBeans.get(i).setResultJson(resultJson);
            }
        }
    }


    private void requestCache() {
        startPollingCardInfo();
    }

    /**
     * Disposes only the latest subscription. Runs started by earlier calls keep going until
     * stopPolling disposes the container.
     */
    public void destory() {
        // 释放定时器
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void startPollingCardInfo() {
        // With no beans there is nothing to poll, so no timer is created.
        if(cardTransactionCacheBeans == null || cardTransactionCacheBeans.isEmpty()){
            return;
        }
        // The first tick comes after 500 ms and then one every 1000 ms, numbered from 0. take caps
        // the ticks at the bean count read now, so every index stays in range. Example: with three
        // beans, ticks fire at 500, 1500 and 2500 ms for indices 0, 1 and 2.
        disposable = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                .take(cardTransactionCacheBeans.size())
                .map(index -> cardTransactionCacheBeans.get(index.intValue()))
                .flatMap(new Function<CardTransactionCacheBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(CardTransactionCacheBean cardTransactionCacheBean) throws Exception {
                        // The card number is read once and reused for all three requests.
                        String mCardNumber = cardTransactionCacheBean.getCardInfo().getCardNumber();
                        // Because of subscribeOn, the body runs on the io scheduler. It only
                        // starts requests and returns; the stream's only emission comes from the
                        // balance callback.
                        return Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                                // Only the MASTER bus type gets the CVV and transaction-history
                                // requests; every card gets the balance request.
                                if ("MASTER".equals(cardTransactionCacheBean.getCardInfo().getBusType())) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("cardNumber", mCardNumber);
                                    map.put("cvvType", "static");

                                    OkHttpUtils.getInstance().get(UrlApi.getUrl(PrepaidUrlApi.CHECK_PREPAID_CARD_CVV), OkHttpUtils.getCommonParamsHeader(), map, new OkHttpUtils.HttpCallback() {
                                        @Override
                                        public void onSuccess(int stateCode, String result) {

                                            // The raw response body is fed to an HttpCallBack so
                                            // that its handle method parses it, with the object
                                            // key set to data. The CVV is stored only when the
                                            // parsed entity is non-null, and empty bodies are
                                            // skipped.
                                            HttpCallBack<PrepaidCardRequestInfoEntity> cvvCallBack = new HttpCallBack<PrepaidCardRequestInfoEntity>() {
                                                @Override
                                                public void success(PrepaidCardRequestInfoEntity dt, String msg) {
                                                    if (dt != null) {
                                                        cardTransactionCacheBean.setCvv(dt.getCvv());
                                                    }
                                                }
                                            };
                                            cvvCallBack.setObjKey("data");
                                            if (!TextUtils.isEmpty(result)) {
                                                cvvCallBack.handle(result, UrlApi.getUrl(PrepaidUrlApi.CHECK_PREPAID_CARD_CVV));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {

                                        }
                                    });


                                    HashMap<String, String> map2 = new HashMap<>();
                                    map2.put("cardNumber", mCardNumber);
                                    // Requests the first page of 50 records, dated from the fixed
                                    // start date to today.
                                    map2.put("from", String.valueOf(1));
                                    map2.put("take", String.valueOf(50));
                                    map2.put("startDate", "2025-06-01");
                                    map2.put("endDate", DateUtil.getTodayDateWithYYYYMMDD());

                                    OkHttpUtils.getInstance().get(UrlApi.getUrl(PrepaidUrlApi.CARD_TRANSACTION_RECORD), OkHttpUtils.getCommonParamsHeader(), map2, new OkHttpUtils.HttpCallback() {
                                        @Override
                                        public void onSuccess(int stateCode, String result) {


                                            // Here the type parameter is String and no object key
                                            // is set, and the parsed string is what findResult
                                            // later returns for this card.
                                            HttpCallBack<String> resultCallBack = new HttpCallBack<String>() {
                                                @Override
                                                public void success(String resultJson, String msg) {
                                                    if (!TextUtils.isEmpty(resultJson)) {
                                                        cardTransactionCacheBean.setResultJson(resultJson);
                                                    }
                                                    cardTransactionCacheBean.setResultJson(resultJson);
                                                }
                                            };
                                            if (!TextUtils.isEmpty(result)) {
                                                resultCallBack.handle(result, UrlApi.getUrl(PrepaidUrlApi.CHECK_PREPAID_CARD_CVV));
                                            }

                                        }

                                        @Override
                                        public void onFailure(String error) {

                                        }
                                    });


                                }

                                // The balance request runs for every bus type, including cards
                                // that are not MASTER.
                                HashMap<String, String> map3 = new HashMap<>();
                                map3.put("cardNumber", mCardNumber);
                                OkHttpUtils.getInstance().get(UrlApi.getUrl(PrepaidUrlApi.GET_PREPAID_CARD_BALANCE), OkHttpUtils.getCommonParamsHeader(), map3, new OkHttpUtils.HttpCallback() {
                                    @Override
                                    public void onSuccess(int stateCode, String result) {

                                        HttpCallBack<PrepaidCardRequestInfoEntity> balancePrepaidCallBack = new HttpCallBack<PrepaidCardRequestInfoEntity>() {
                                            @Override
                                            public void success(PrepaidCardRequestInfoEntity dt, String msg) {
                                                // Emits one item only when a non-empty balance was
                                                // parsed. Failures, empty bodies and empty balances
                                                // emit nothing and leave the earlier cached balance
                                                // in place.
                                                if (dt != null && !TextUtils.isEmpty(dt.getBalance())) {
                                                    cardTransactionCacheBean.setCacheBalance(dt.getBalance());
                                                    emitter.onNext(new Object());
                                                }
                                            }
                                        };
                                        balancePrepaidCallBack.setObjKey("data");
                                        if (!TextUtils.isEmpty(result)) {
                                            balancePrepaidCallBack.handle(result, UrlApi.getUrl(PrepaidUrlApi.GET_PREPAID_CARD_BALANCE));
                                        }


                                    }

                                    @Override
                                    public void onFailure(String error) {

                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                    }
                })
                .subscribe(
                        o -> {
                        },
                        e -> {
                            // 处理整体异常
                            handleOverallError(e);
                        },
                        () -> {
                            // 全部完成时的回调
                            onPollingCompleted();
                        }
                );
        // 将任务添加到管理容器
        compositeDisposable.add(disposable);
    }

    /**
     * Disposing the container cancels every run added so far. A disposed CompositeDisposable stays
     * disposed, so any later run from startPollingCardInfo is disposed as soon as it is added.
     */
    public void stopPolling() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    private void handleCardDetailResponse(String result) {
    }

    /**
     * Receives any error from the polling stream and only logs it; the cached data is left as it
     * is.
     */
    private void handleOverallError(Throwable e) {
        Log.e("CardInfoManager", "轮询过程发生错误", e);
    }

    private void onPollingCompleted() {
        Log.i("接口", "接口全部查询完毕");
    }
}
