// Stand-in for XDroidMvp, not its code: a failed API call.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public NetError(Throwable cause) {
        super(cause);
    }
}
