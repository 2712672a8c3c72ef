/*
 * Shows a swipeable row of images: onCreate builds the path list from the bundle in getArguments() (keys "PATHS" and
 * "ARG_CURRENT_ITEM") and wraps it in an ImagePagerAdapter with a Glide RequestManager tied to
 * this fragment, onCreateView inflates the pager, attaches that adapter and jumps to the stored index, and onDestroy
 * empties the list and detaches the adapter. onCreate must run before onCreateView, since onCreateView uses the adapter onCreate
 * creates.
 */
package jp.gartenia.android.photo_editor_pro.fragment;

import app.polish.ui.ImagePagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;

import jp.gartenia.android.photo_editor_pro.R;

public class ImagePagerFragment extends Fragment {
    public ImagePagerAdapter adapter;
    public ViewPager viewPager;
    public ArrayList<String> paths;
    /**
     * Stays 0 without a bundle, and getInt also yields 0 when the key is absent.
     */
    public int currentItem = 0;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paths = new ArrayList<>();

        Bundle bundle = this.getArguments();
        if (bundle != null) {

            String[] pickedImagePath = bundle.getStringArray("PATHS");
            paths.clear();
            // With no array under "PATHS" the list stays empty rather than null, so the adapter
            // always gets a list.
            if (pickedImagePath != null)
                paths = new ArrayList<>(Arrays.asList(pickedImagePath));
            currentItem = bundle.getInt("ARG_CURRENT_ITEM");

        }

        final RequestManager glide = Glide.with(this);

        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        // The adapter shares this list object, so the clear in onDestroy empties the adapter's data too.
        pagerAdapter.paths = paths;
        pagerAdapter.glide = glide;
        adapter = pagerAdapter;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_image_pager, container, false);

        viewPager = (ViewPager) root.findViewById(R.id.pager);

        viewPager.setAdapter(adapter);

        // Called after setAdapter so the index refers to pages the adapter already supplies.
        viewPager.setCurrentItem(currentItem);

        viewPager.setOffscreenPageLimit(5);

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        paths.clear();
        paths = null;
        // viewPager is still null here if onCreateView never ran.
        if (viewPager != null)
            viewPager.setAdapter(null);
    }
}
