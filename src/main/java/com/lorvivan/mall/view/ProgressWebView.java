/*
 * Shows page load progress in a 3 dp horizontal ProgressBar placed as a child at the WebView's
 * top-left corner, and forwards each received page title to the listener set by setMyListener.
 * Both come from one WebChromeClient installed in the constructor.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top; the page title is passed to the listener.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar mProgressBar;
    private MyWebViewListener mListener;

    public interface MyWebViewListener {
        void WebTitleSet(String title);
    }

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView's LayoutParams take an x and a y, so the bar sits at (0, 0) and spans the full
        // width.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value of 100 or more counts as done and hides the bar; a later value below
                // 100 shows it again.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that arrive before a listener is set are not passed on later.
                if (mListener != null) {
                    mListener.WebTitleSet(title);
                }
            }
        });
    }

    public void setMyListener(MyWebViewListener listener) {
        mListener = listener;
    }
}
