// Stand-in for XDroidMvp, not its code: the activity base class with the view calls its subclasses provide.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.droidlover.xdroidmvp.ActivityCollector;

public abstract class XActivity<P extends XPresent> extends AppCompatActivity {
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityCollector.addActivity(this);
        setUpTitleBar();
    }

    public abstract void setUpTitleBar();

    public abstract void showTs(String msg);

    public abstract Dialog showLoadingDialog(boolean flag);

    public abstract Dialog showLoadingDialog();

    public abstract void dismissLoadingDialog();
}
