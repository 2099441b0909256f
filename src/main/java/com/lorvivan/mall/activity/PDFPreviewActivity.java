package com.lorvivan.mall.activity;

import android.os.Bundle;

/**
 * Shows a PDF that a web page links to (extra "pdf_url"): the download-and-page viewer of
 * FileDisplayActivity, which reads its address from "extra_open_url".
 */
public class PDFPreviewActivity extends FileDisplayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copied before super.onCreate so the address is already in the intent when
        // FileDisplayActivity starts.
        getIntent().putExtra("extra_open_url", getIntent().getStringExtra("pdf_url"));
        super.onCreate(savedInstanceState);
    }
}
