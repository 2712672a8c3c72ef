/*
 * Shows the privacy policy HTML page bundled with the app in a full-screen WebView, with
 * JavaScript enabled for that page.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import util.StatusBarHelper;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.photo_editor_pro.R;

public class PolicyActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        StatusBarHelper.apply(this, true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page is read from the app's packaged assets folder rather than fetched over the
        // network.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
