/*
 * Supplies full-screen image pages to a ViewPager from a list of paths. Each page is inflated on
 * demand and loads its picture from a web or file address. Tapping a page triggers back handling.
 * A removed page is taken out of the pager and its image view is passed to glide.clear.
 */
package app.polish.ui;

import android.view.ViewGroup;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;

public final class ImagePagerAdapter extends PagerAdapter {

    public ArrayList paths;
    public com.bumptech.glide.RequestManager glide;

    public ImagePagerAdapter() {
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object obj) {
        View page = (View) obj;
        viewPager.removeView(page);
        com.bumptech.glide.RequestManager glide = this.glide;
        glide.clear((View) page.findViewById(R.id.fullscreen_photo_image));
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public final View instantiateItem(ViewGroup viewPager, int position) {
        Context context = viewPager.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.image_pie_chart_view, viewPager, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.fullscreen_photo_image);
        String path = (String) this.paths.get(position);
        // Any path starting with "http", including "https", is parsed as a URI. Anything else,
        // such as /sdcard/a.jpg, becomes a file URI.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        boolean isClosing = false;
        // The load is skipped for a destroyed or finishing Activity, but the page is still added
        // and returned.
        if (context != null && (context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            isClosing = true;
        }
        if (!isClosing) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.dontAnimate().dontTransform().override(800, 800);
            com.bumptech.glide.RequestManager glide = this.glide;
            synchronized (glide) {
                glide.setDefaultRequestOptions(options);
            }
            glide.as(Drawable.class).load(uri).thumbnail(0.1f).into(imageView);
        }
        imageView.setOnClickListener(new BackPressClickListener(context));
        // The page is added to the pager here and removed in destroyItem(). isViewFromObject() matches the returned view by
        // identity.
        viewPager.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
