// Stand-in for XDroidMvp, not its code: the presenter base type of an XActivity.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
}
