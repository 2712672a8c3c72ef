/*
 * Shows a web page, whose address comes from a string resource, inside a WebView. A close button
 * is bound to a MultiTargetClickListener built with 1, and the content layout is padded for window
 * insets through a WindowInsetsPadder registered with ViewCompat.setOnApplyWindowInsetsListener.
 */
package jp.gartenia.android.photo_editor_pro;

import app.feedback.MultiTargetClickListener;
import app.feedback.WindowInsetsPadder;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivityNew extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558607);
        webView = findViewById(2131362982);
        ImageButton closeBtn = findViewById(2131361912);

        MultiTargetClickListener clickListener = new MultiTargetClickListener(1, this);
        closeBtn.setOnClickListener(clickListener);

        View rootView = findViewById(android.R.id.content);
        LinearLayout contentLayout = findViewById(2131362676);
        WindowInsetsPadder insetsListener = new WindowInsetsPadder(contentLayout, 0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        try {
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            // If setting up or loading the page throws, the exception is caught here and the
            // screen stays open with the web view empty.
            webView.loadUrl(this.getString(2131886316));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
