/*
 * Supplies full-screen image pages to a ViewPager from a list of paths. Each page is inflated on
 * demand and loads its picture from a web or file address. Tapping a page triggers back handling.
 * A removed page is taken out of the pager and its view is passed to glide.m.
 */
package app.polish.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;

public final class ImagePagerAdapter extends r0.a_2 {

    public ArrayList paths;
    public com.bumptech.glide.m_2 glide;

    public ImagePagerAdapter() {
    }

    @Override
    public final void a(ViewPager viewPager, Object obj) {
        View page = (View) obj;
        viewPager.removeView(page);
        com.bumptech.glide.m_2 glide = this.glide;
        glide.m(new com.bumptech.glide.l_2(page));
    }

    @Override
    public final int b() {
        return this.paths.size();
    }

    @Override
    public final int c() {
        return -2;
    }

    @Override
    public final View d(ViewPager viewPager, int position) {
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
            b1.e_2 options = new b1.e_2();
            ((b1.e_2) ((b1.e_2) options.n(W0.i_2.b, Boolean.TRUE)).e()).i(800, 800);
            com.bumptech.glide.m_2 glide = this.glide;
            synchronized (glide) {
                glide.r(options);
            }
            glide.l(Drawable.class).C(uri).E(0.1f).A(imageView);
        }
        imageView.setOnClickListener(new BackPressClickListener(context));
        // The page is added to the pager here and removed in a(). e() matches the returned view by
        // identity.
        viewPager.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean e(View view, Object obj) {
        return view == obj;
    }
}
