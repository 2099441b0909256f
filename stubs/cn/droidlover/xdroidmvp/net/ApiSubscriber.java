// Stand-in for XDroidMvp, not its code: receives one API answer, or the failure as a NetError.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {
    public abstract void onNextSuccess(T t);

    protected abstract void onFail(NetError error);

    @Override
    public void onNext(T t) {
        onNextSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof NetError ? (NetError) e : new NetError(e));
    }

    @Override
    public void onComplete() {
    }
}
