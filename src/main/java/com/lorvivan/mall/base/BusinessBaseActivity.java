package com.lorvivan.mall.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.LanguageUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * Base of the app's screens: xUtils view injection (@ContentView, @ViewInject, @Event), the
 * EventBus registration of @Subscribe methods, the activity registries, permission requests with
 * a listener and the optional common title bar.
 */
public abstract class BusinessBaseActivity extends CommonActivity implements IActivity {

    protected String TAG = getClass().getSimpleName();

    protected Context mContext;

    protected BusinessBaseActivity mActivity;

    private TitleDelegate titleDelegate;

    private boolean eventBusRegistered;

    /** Set before onCreate by the password screens, which must not be covered by a dialog as they open. */
    private boolean skipOpenShowDialog;

    /**
     * Request code of requestPermissions(String[], PermissionListener); screens use 2 and 3 for
     * their own requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Views and the @ContentView layout are injected before initData runs, so initData can use
        // them.
        x.view().inject(this);
        // Added to both registries here and removed from both in onDestroy.
        AppManager.addActivity(this);
        BaseApp.addActivity(this);
        if (hasSubscriberMethod()) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        initData();
    }

    /**
     * EventBus refuses a subscriber without @Subscribe methods, so only classes that have one
     * register.
     */
    private boolean hasSubscriberMethod() {
        // getMethods sees only public methods, inherited ones included. A non-public @Subscribe
        // method does not count.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Screens show the language chosen in the app, whatever the system's.
        super.attachBaseContext(LanguageUtil.attachBaseContext(base));
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when onCreate registered, and only once.
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        AppManager.removeActivity(this);
        BaseApp.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
    }

    @Override
    public void requestData() {
    }

    protected void initData() {
    }

    public void setSkipOpenShowDialog(boolean skipOpenShowDialog) {
        this.skipOpenShowDialog = skipOpenShowDialog;
    }

    /**
     * Puts the common title bar (back button and title) above the content.
     */
    public void enableTitleDelegate() {
        if (titleDelegate == null) {
            ViewGroup content = findViewById(android.R.id.content);
            // The bar is built around the screen's layout root, the first child of the content
            // frame. If no layout is set yet, the frame itself is used.
            titleDelegate = new TitleDelegate(this, content.getChildCount() > 0 ? content.getChildAt(0) : content);
        }
    }

    public TitleDelegate getTitleDelegate() {
        return titleDelegate;
    }

    /**
     * Title bar whose left button closes the screen with the close icon.
     */
    public void initClostTitle() {
        enableTitleDelegate();
        getTitleDelegate().setLeftDrawable(com.lorvivan.mall.R.drawable.common_close);
    }

    public String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * Asks for the permissions not granted yet; the listener hears onGranted when all are
     * granted, else onDenied with the refused ones.
     */
    public void requestPermissions(String[] permissions, PermissionListener listener) {
        // Only permissions not yet granted are asked for. If all are granted already, onGranted
        // runs at once with no system dialog.
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Only one listener waits at a time. A second request before the first is answered
        // replaces it, and both requests use code 1.
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, such as the screens' 2 and 3, or with no waiting
        // listener, are left to the subclass.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        PermissionListener listener = permissionListener;
        // The listener is cleared before it is called, so it hears once and may start a new
        // request from its callback.
        permissionListener = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * Asks for access to the phone's pictures and files (the media permissions from Android 13).
     */
    public void requestStoragePermission() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A grant needs no action here. A refusal only shows a toast.
        requestPermissions(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                showToast(getString(com.lorvivan.mall.R.string.core_permission_denied));
            }
        });
    }

    /**
     * True when the soft keyboard covers part of the window.
     */
    public boolean isSoftShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as showing when the visible frame ends above two thirds of the
        // window height. For a 2400 px window the threshold is 2400 * 2 / 3 = 1600, in integer
        // math.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * True when the touch event lies inside the view.
     */
    public boolean isClickInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Raw event coordinates and getLocationOnScreen are both in screen space. Points on the
        // edges count as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * Makes a grid inside a scrolling page as tall as all of its rows.
     */
    public void setListViewHeightBasedOnChildren(GridView gridView, List<?> list) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // At least one column, since getNumColumns reports AUTO_FIT (-1) before the grid is laid
        // out.
        int columns = Math.max(1, gridView.getNumColumns());
        // The row count is rounded up: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int totalHeight = 0;
        for (int i = 0; i < rows; i++) {
            // Each row's height comes from its first item, measured without constraints. Vertical
            // spacing is added after every row, the last included.
            View item = adapter.getView(i * columns, null, gridView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight() + gridView.getVerticalSpacing();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }
}
