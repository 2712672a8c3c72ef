/*
 * Shows photos grouped into folders in a grid, with a popup list for switching folders and a
 * camera entry. onCreate builds one items list and gives that same list to both PhotoGridAdapter and
 * ImageListAdapter. It then starts a BitmapLoader under id 0, registers an observer built around a
 * DelegatingHandler bound to this fragment, and creates the CameraHelper. onCreateView builds the
 * RecyclerView and the ListPopupWindow popup around those adapters. A capture goes from launchCamera to onActivityResult,
 * which prepends the new photo to the first folder; onRequestPermissionsResult restarts the capture after a permission
 * answer, and onDestroy empties and drops the folder lists.
 */
package app.editor.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.camera.CameraHelper;
import app.libraries.DelegatingHandler;
import gallery.FilterItem;
import gallery.PhotoItem;
import app.picker.BitmapLoader;
import app.picker.PermissionRequester;
import app.polish.ui.ImageListAdapter;
import app.polish.ui.PhotoGridAdapter;
import androidx.appcompat.widget.ListPopupWindow;
import jp.gartenia.android.photo_editor_pro.R;

import java.io.IOException;
import java.util.ArrayList;

public class PhotoPickerFragment extends Fragment {
    /**
     * Read from the "origin" argument in onCreate and copied into the grid adapter's selection.
     */
    public ArrayList<String> originPaths;
    public PhotoGridAdapter gridAdapter;
    public ImageListAdapter popupAdapter;
    public ListPopupWindow popup;
    /**
     * Shared by reference with gridAdapter.folders and popupAdapter.items, so changes show in both
     * adapters; onDestroy sets it to null.
     */
    public ArrayList<FilterItem> items;
    /**
     * Taken from the "column" argument, default 4; it sets both the grid's span count and the
     * thumbnail size.
     */
    public int columns;
    /**
     * Created in onCreate with Glide.with(this); the type 0 ScrollListener calls pauseRequests() and resumeRequests() on it as the
     * list moves.
     */
    public RequestManager glideManager;
    /**
     * Its value holds the current photo path as a String. It is created at the end of onCreate and
     * rebuilt in onActivityResult if missing.
     */
    public CameraHelper cameraHelper;
    // scroll speed above which image loading is paused
    public final int maxCount = 30;

    public PhotoPickerFragment() {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves the pending capture path under mCurrentPhotoPath. cameraHelper is dereferenced
        // without a check, which relies on onCreate having created it.
        if (cameraHelper.value != null) {
            bundle.putString("mCurrentPhotoPath", (String) cameraHelper.value);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        CameraHelper cameraHelper = this.cameraHelper;
        // Restores the path that onSaveInstanceState saved. A null bundle or a missing key keeps the current value,
        // and cameraHelper must already exist from onCreate.
        if (bundle != null && bundle.containsKey("mCurrentPhotoPath")) {
            cameraHelper.value = bundle.getString("mCurrentPhotoPath");
        }
        super.onViewStateRestored(bundle);
    }

    /**
     * Sizes the folder popup to at most four rows of one dimension. Example with 120 px rows: 6
     * folders give 4 × 120 = 480, 2 folders give 240, and no folders give 0. Both null checks
     * matter because popupAdapter exists only after onCreate and popup only after onCreateView.
     */
    public final void updatePopupHeight() {
        if (this.popupAdapter != null) {
            int count = this.popupAdapter.items.size();
            count = count < 4 ? count : 4;
            if (this.popup != null) {
                int height = this.getResources().getDimensionPixelOffset(2131165757) * count;
                // Negative heights other than -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) throw before
                // anything is stored in the popup's height.
                this.popup.setHeight(height);
            }
        }
    }

    /**
     * Passes the capture intent to startActivityForResult with request code 1, the code that onActivityResult and onRequestPermissionsResult check for. An
     * IOException from building the intent is printed, and a missing handler activity is logged,
     * so neither reaches the caller.
     */
    public final void launchCamera() {

        try {
            Intent captureIntent = this.cameraHelper.createCaptureIntent();
            this.startActivityForResult(captureIntent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result or request code is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // If cameraHelper is missing, it is rebuilt with the same arguments onCreate uses, and
            // refresh() runs before value is read.
            if (this.cameraHelper == null) {
                this.cameraHelper = new CameraHelper(this.getActivity(), 25);
            }
            this.cameraHelper.refresh();
            // With no folders loaded, the shot is not inserted. Otherwise it goes to index 0 of
            // the first folder, with the path's hashCode as its id, and becomes that folder's
            // selectedPath before gridAdapter.notifyDataSetChanged() is called.
            if (items.size() > 0) {
                String photoPath = (String) this.cameraHelper.value;
                FilterItem directory = items.get(0);
                directory.photos.add(0, new PhotoItem(photoPath.hashCode(), photoPath));
                directory.url = photoPath;
                this.gridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
        this.glideManager = Glide.with(this);
        this.items = new ArrayList<>();
        Bundle arguments = this.getArguments();
        this.originPaths = arguments.getStringArrayList("origin");
        this.columns = arguments.getInt("column", 4);
        boolean showCamera = arguments.getBoolean("camera", true);
        arguments.getBoolean("PREVIEW_ENABLED", true);
        Context context = this.getActivity();
        RequestManager requestManager = this.glideManager;
        ArrayList<FilterItem> folders = this.items;
        ArrayList<String> selectedPaths = this.originPaths;
        int columnCount = this.columns;

        PhotoGridAdapter adapter = new PhotoGridAdapter();
        adapter.selectedFolder = 0;
        adapter.folders = new ArrayList<>();
        adapter.selectedPaths = new ArrayList<>();
        adapter.pickerHost = null;
        adapter.clickListener = null;


        adapter.showCamera = true;
        // folders becomes the very list object held in items, so entries later added to items
        // reach the adapter without copying.
        adapter.folders = folders;
        adapter.glide = requestManager;

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        adapter.imageSize = metrics.widthPixels / 4;
        DisplayMetrics columnMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(columnMetrics);
        // The final thumbnail edge is the screen width divided by the column count, and it
        // replaces the width/4 value set just above. A 1080 px wide display with 3 columns gives
        // 360; a column count of 0 would throw ArithmeticException.
        adapter.imageSize = columnMetrics.widthPixels / columnCount;

        // The selection is a copy of originPaths, so later changes in the adapter leave the
        // argument list alone; a missing "origin" argument leaves it empty.
        adapter.selectedPaths = new ArrayList<>();
        if (selectedPaths != null) {
            adapter.selectedPaths.addAll(selectedPaths);
        }

        this.gridAdapter = adapter;
        // Replaces the true set above with the "camera" argument, which defaults to true.
        this.gridAdapter.showCamera = showCamera;
        requestManager = this.glideManager;
        folders = this.items;

        this.popupAdapter = new ImageListAdapter();
        this.popupAdapter.items = folders;
        this.popupAdapter.requestManager = requestManager;

        Bundle loaderArgs = new Bundle();
        // The loader's SHOW_GIF flag comes from the "gif" argument and is false when that argument
        // is absent.
        loaderArgs.putBoolean("SHOW_GIF", this.getArguments().getBoolean("gif"));
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        DelegatingHandler resultHandler = new DelegatingHandler(19, this);
        // This second CameraHelper only carries the activity and the handler; it is the object the
        // observer below wraps.
        CameraHelper loaderCallbacks = new CameraHelper(26, false);
        loaderCallbacks.context = activity;
        loaderCallbacks.value = resultHandler;

        // start (or reattach to) the photo directory loader with id 0
        LoaderManager.getInstance(activity).initLoader(0, loaderArgs, loaderCallbacks);

        // Created last; onSaveInstanceState, onViewStateRestored, launchCamera and onRequestPermissionsResult all expect it to exist.
        this.cameraHelper = new CameraHelper(this.getActivity(), 25);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_rules = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        RecyclerView recyclerView = view_rules.findViewById(R.id.rv_photo_picker);
        // The span count comes from columns, which matches the thumbnail width worked out in onCreate.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(this.columns, StaggeredGridLayoutManager.VERTICAL);
        // gap strategy 2: move items between spans
        layoutManager.setGapStrategy(2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(this.gridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayout buttonLinearLayout = view_rules.findViewById(R.id.list_choose_folder);
        ImageView triangleView = view_rules.findViewById(R.id.iv_triangle);
        TextView folderNameView = view_rules.findViewById(R.id.tv_choose_folder);

        this.popup = new ListPopupWindow(this.getActivity());
        // DismissListener gets the same triangle view that ToggleClickListener receives below.
        this.popup.setOnDismissListener(new DismissListener(0, triangleView));

        // full width popup anchored to the folder button
        this.popup.setWidth(-1);
        this.popup.setAnchorView(buttonLinearLayout);
        this.popup.setAdapter(this.popupAdapter);
        this.popup.setModal(true);
        this.popup.setDropDownGravity(80);
        // Folder picks go to ItemClickListener together with the label that shows the folder name.
        this.popup.setOnItemClickListener(new ItemClickListener(this, 0, folderNameView));

        this.gridAdapter.clickListener = new CameraPermissionClickListener(this);

        buttonLinearLayout.setOnClickListener(new ToggleClickListener(this, triangleView));
        // Registers the type 0 ScrollListener, which reads glideManager and maxCount from this
        // fragment.
        recyclerView.addOnScrollListener(new ScrollListener(0, this));
        return view_rules;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoaderManager.getInstance(this.getActivity()).destroyLoader(0);
        // Each folder's selected and photo lists are cleared before the outer list. Both adapters
        // hold this same list, so they are emptied too, and items is null from then on.
        if (this.items != null) {
            for (FilterItem item : this.items) {
                item.getSelected().clear();
                item.photos.clear();
            }

            this.items.clear();
            this.items = null;
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and 0 is PackageManager.PERMISSION_GRANTED.
        // Request codes 1 and 3 both lead to the camera.
        if (grantResults.length > 0) {
            boolean granted = false;
            if (grantResults[0] == 0 && (requestCode == 1 || requestCode == 3) && PermissionRequester.canRequest(this)) {
                if (ContextCompat.checkSelfPermission(this.getContext(), "android.permission.CAMERA") == 0) {
                    granted = true;
                }

                // When the CAMERA check does not return 0, requestPermissions is called with code 1 and
                // CAMERA_PERMISSIONS; when it returns 0, launchCamera runs.
                if (!granted) {
                    this.requestPermissions(PermissionRequester.CAMERA_PERMISSIONS, 1);
                }

                if (granted) {
                    this.launchCamera();
                }
            }

        }
    }

}
