/*
 * Share screen shown after a work is saved: the saved picture (intent extra "path"), a back
 * button to the screen that saved it, a home button that returns to the home screen, and a share
 * button that hands the picture to another app through the chooser.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import app.collage.BackPressListener;
import app.collage.HomeNavListener;
import app.collage.PermissionRequestActivity;
import app.collage.ShareClickListener;
import jp.gartenia.android.photo_editor_pro.R;
import util.StatusBarHelper;

public class PhotoShareActivity extends PermissionRequestActivity implements View.OnClickListener {
    /** Absolute path of the saved picture. */
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        StatusBarHelper.apply(this, false);
        this.path = getIntent().getStringExtra("path");
        findViewById(R.id.image_view_back).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.image_view_home).setOnClickListener(new HomeNavListener(this));
        ShareClickListener shareListener = new ShareClickListener(this);
        findViewById(R.id.linear_layout_share_more).setOnClickListener(shareListener);
        ImageView preview = findViewById(R.id.image_view_preview);
        TextView pathView = findViewById(R.id.text_view_path);
        if (this.path != null) {
            Glide.with(this).load(new File(this.path)).into(preview);
            pathView.setText(this.path);
        }
    }

    /** Shares the saved picture through the chooser. */
    @Override
    public void onClick(View view) {
        if (this.path == null) {
            return;
        }
        startActivity(Intent.createChooser(shareIntent(), getString(R.string.share_with)));
    }

    public Intent shareIntent() {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
