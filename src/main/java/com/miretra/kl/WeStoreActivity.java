package com.miretra.kl;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 微店页面: the shop's page for the user in the intent's userId and phone.
 */
public class WeStoreActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the shop's links inside this page.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Uri.parse(getString(R.string.shop_url)).buildUpon()
                .appendQueryParameter("userId", getIntent().getStringExtra("userId"))
                .appendQueryParameter("phone", getIntent().getStringExtra("phone"))
                .build().toString());
    }
}
