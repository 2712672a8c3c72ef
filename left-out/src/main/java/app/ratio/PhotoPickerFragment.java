/*
 * Lets the user pick photos from a grid grouped into folders, with a folder chooser popup and an
 * optional camera tile. M reads the "origin", "column", "camera" and "gif" arguments, builds
 * PhotoAdapter and AlbumAdapter on the same photos list, and registers a PickerLoader under loader
 * id 0 by working directly with LoaderManagerImpl. onCreateView lays out the grid and the popup
 * and attaches the click and scroll listeners. A camera click must pass two permission checks;
 * openCamera then starts a capture with request code 1, and onActivityResult puts the new file at
 * the head of the first folder. The capture path is kept across state saves under
 * "mCurrentPhotoPath".
 */
package app.ratio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManagerImpl;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.picker.ActivityChecker;
import app.picker.CameraHelper;
import app.picker.PermissionChecker;
import app.picker.PickerCallbacks;
import app.picker.PickerLoader;
import app.picker.PickerLoaderCallbacks;

import app.editor.adapter.AlbumAdapter;
import app.editor.adapter.PhotoAdapter;

import app.model.Folder;
import app.model.Photo;

import jp.gartenia.android.photo_editor_pro.R;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhotoPickerFragment extends Fragment
{
    public static final int initialIndex = 0;

    /** Photo Collection **/
    public List<Folder> photos;
    
    /** Adapters **/
    public PhotoAdapter photoAdapter;
    public AlbumAdapter folderAdapter;
    
    /** Number of columns in RecyclerView **/
    public int columnCount;
    
    /** Glide Instance **/
    public RequestManager glideManager;
    
    /** Scroll distance in pixels above which Glide requests are paused **/
    public int scrollThreshold = 30;
    
    /** Folder PopupWindow **/
    public ListPopupWindow folderPopup;
    
    /** Camera helper **/
    public CameraHelper cameraHelper;
    
    /**
     * Read from the "origin" argument and passed to PhotoAdapter; Bundle.getStringArrayList
     * returns null when the key is absent.
     */
    public ArrayList<String> originPaths;
    
    @Override public void M(Bundle savedInstanceState)
    {
        super.M(savedInstanceState);
        
        q0(true);
        
        glideManager = Glide.with(this);
        photos = new ArrayList<>();

        originPaths = p.getStringArrayList("origin");
        // Defaults to 4 columns; the same value is given to PhotoAdapter and becomes the span
        // count of the staggered grid.
        columnCount = p.getInt("column", 4);
        boolean allowCamera = p.getBoolean("camera", true);
        
        p.getBoolean("PREVIEW_ENABLED", true);
        
        photoAdapter = new PhotoAdapter(i(), glideManager, photos, originPaths, columnCount);
        photoAdapter.showCamera = allowCamera;
        
        folderAdapter = new AlbumAdapter(glideManager, photos);
        
        Bundle latestMediaBundle = new Bundle();
        // Only the gif flag travels to the loader, copied under SHOW_GIF; a missing "gif" argument
        // reads as false.
        latestMediaBundle.putBoolean("SHOW_GIF", p.getBoolean("gif"));
        
        /** Init loader 0 with the picker loader callbacks **/
        FragmentActivity activity = i();
        PickerCallbacks pickerCallbacks = new PickerCallbacks() {};
        LoaderManager loaderManager = LoaderManager.getInstance(activity);
        PickerLoaderCallbacks callbacks = new PickerLoaderCallbacks(activity, pickerCallbacks);
        LoaderManagerImpl loaderManagerImpl = (LoaderManagerImpl) loaderManager;
        // The flag is true only while the PickerLoader below is being built, so finding it already
        // set means this call came from inside loader creation, and the call is rejected.
        if (loaderManagerImpl.b.c)
        {
            throw new IllegalStateException("Called while creating a loader");
        }
        // Loader registration has to happen on the main thread; a call from any other thread fails
        // here.
        if (Looper.getMainLooper() != Looper.myLooper())
        {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        // Looks up id 0 first, so a loader already registered under that id is reused and only
        // gets the new callbacks, and no second PickerLoader is built.
        LoaderManagerImpl.LoaderInfo existingInfo = loaderManagerImpl.b.b.d(0, null);
        if (existingInfo == null)
        {
            LoaderManagerImpl.LoaderInfo newInfo;
            try
            {
                // The try/finally lowers the creation flag again even when the constructor or the
                // class check throws, so later calls are not rejected by a stale flag.
                loaderManagerImpl.b.c = true;
                PickerLoader loader = new PickerLoader(callbacks.context, latestMediaBundle.getBoolean("SHOW_GIF", false));
                // A non-static inner class would keep a reference to its enclosing instance alive
                // for as long as the loader lives, so such loader classes are refused.
                if (PickerLoader.class.isMemberClass() && !Modifier.isStatic(PickerLoader.class.getModifiers()))
                {
                    throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: "
                            + loader);
                }
                newInfo = new LoaderManagerImpl.LoaderInfo<>(0, latestMediaBundle, loader, null);
                loaderManagerImpl.b.b.f(0, newInfo);
            }
            finally
            {
                loaderManagerImpl.b.c = false;
            }
            // Callbacks are attached only after the flag is cleared, and both branches attach the
            // same PickerLoaderCallbacks.
            newInfo.n(loaderManagerImpl.a, callbacks);
        }
        else
        {
            existingInfo.n(loaderManagerImpl.a, callbacks);
        }
        // Created at the end of M; V and Z pass it through requireNonNull, so they depend on M
        // having run.
        cameraHelper = new CameraHelper(i());
    }
    
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_photos);
        
        /** Setup RecyclerView **/
        StaggeredGridLayoutManager staggeredGridLayoutManager =
        new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.d(null);
        // Gap strategy: move items between spans
        if (2 != staggeredGridLayoutManager.C)
        {
            staggeredGridLayoutManager.C = 2;
            staggeredGridLayoutManager.v0();
        }
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());                                   
        
        /** Setup Folder PopupWindow **/
        LinearLayout linearLayoutWrapperFolder = (LinearLayout) view.findViewById(R.id.linear_layout_wrapper_folder);
        ImageView imageViewIcon = (ImageView) view.findViewById(R.id.image_view_icon);
        TextView textViewFolder = (TextView) view.findViewById(R.id.text_view_folder);
        
        folderPopup = new ListPopupWindow(i(), null, androidx.appcompat.R.attr.listPopupWindowStyle, 0);
        
        // Runs on every dismissal, including ones not made by the wrapper click, so the icon is
        // reset however the popup closes.
        folderPopup.I.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override public void onDismiss()
            {
                imageViewIcon.setImageResource(R.drawable.ic_arrow_up);
            }
        });
        
        folderPopup.o = ViewGroup.LayoutParams.MATCH_PARENT;
        folderPopup.y = linearLayoutWrapperFolder;
        folderPopup.setAdapter(folderAdapter);
        folderPopup.s(true);
        folderPopup.v = Gravity.BOTTOM;
        folderPopup.z = new AdapterView.OnItemClickListener()
        {
            // position indexes photos directly, so the popup rows must keep the order of that
            // list; the chosen index is stored in photoAdapter.currentFolderIndex and the title
            // shows that folder's name.
            @Override public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
            {
                folderPopup.dismiss();
                textViewFolder.setText(photos.get(position).name);
                photoAdapter.currentFolderIndex = position;
                photoAdapter.a.b();
            }
        };
        
        /** Handle Onclick Event for Camera **/
        photoAdapter.onCameraClickListener = new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Both the camera and the storage checks must pass; when either fails nothing
                // opens here, and onRequestPermissionsResult may call openCamera once a grant
                // arrives.
                if (PermissionChecker.checkCameraPermission(PhotoPickerFragment.this) && PermissionChecker.checkStoragePermission(PhotoPickerFragment.this))
                {
                     openCamera();
                }
            }
        };
        
        /** Handle Onclick Event for Folder Wrapper **/
        linearLayoutWrapperFolder.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Acts as a toggle: the first branch closes the popup, and the second recomputes
                // its height from the current folder count before showing it, doing nothing while
                // isFinishing reports true.
                if (folderPopup.c())
                {
                    folderPopup.dismiss();
                    imageViewIcon.setImageResource(R.drawable.ic_arrow_up);
                }
                else if (!i().isFinishing())
                {
                    updateFolderPopupHeight();
                    imageViewIcon.setImageResource(R.drawable.ic_arrow_up);
                    folderPopup.a();
                }
            }
        });

        /** Pause or resume Glide requests while scrolling **/
        recyclerView.h(new RecyclerView.OnScrollListener()
        {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // With the threshold of 30, dy = -45 takes the first call because its absolute
                // value exceeds 30, while dy = 12 takes the second call, and only when
                // ActivityChecker reports the host alive.
                if (Math.abs(dy) > scrollThreshold)
                {
                    glideManager.q();
                }
                else if (ActivityChecker.isAlive(i()))
                {
                    glideManager.r();
                }
            }
            
            @Override public void onScrollStateChanged(RecyclerView view, int scrollState)
            {
                // A fling can end on a large step that left the first call in effect, so reaching
                // SCROLL_STATE_IDLE makes the second call again.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    if (ActivityChecker.isAlive(i()))
                    {
                        glideManager.r();
                    }
                }
            }
        });
        
        return view;
    }
    
    @Override public void O()
    {
        super.N = true;
        
        // Clears each folder's getPhotoList result and its photos field, then the outer list the
        // adapters were built on, and drops the reference, so a second run skips the loop.
        if (photos != null)
        {
            for (Folder folder : photos)
            {
                folder.getPhotoList().clear();
                folder.photos.clear();
            }
            
            photos.clear();
            photos = null;
        }
    }
    
    @Override public void V(Bundle state)
    {
        CameraHelper cameraHelper = this.cameraHelper;
        // Throws NullPointerException if M has not created the helper. The pending capture path is
        // saved so the file can still be found after the fragment is recreated, and Z reads it
        // back under the same key.
        Objects.requireNonNull(cameraHelper);
        if (state != null)
        {
            String path = cameraHelper.currentPhotoPath;
            if (path != null)
            {
                state.putString("mCurrentPhotoPath", path);
            }
        }
    }
    
    @Override public void U()
    {
        super.N = true;
    }
    
    @Override public void Z(Bundle state)
    {
        CameraHelper cameraHelper = this.cameraHelper;
        Objects.requireNonNull(cameraHelper);
        // Restores the path only when V wrote the key; otherwise the helper keeps its current
        // path.
        if (state != null && state.containsKey("mCurrentPhotoPath"))
        {
            cameraHelper.currentPhotoPath = state.getString("mCurrentPhotoPath");
        }
        super.N = true;
    }
    
    public void updateFolderPopupHeight()
    {
        if (folderAdapter != null)
        {
            // The height covers at most 4 rows: with a row height of 56 px, 7 folders give 56 × 4
            // = 224, 2 folders give 112, and no folders give 0.
            int size = folderAdapter.getCount();
            int maxVisibleSize = 4;

            if (folderPopup != null)
            {
                int albumHeight = B().getDimensionPixelOffset
                (
                    R.dimen.picker_item_directory_height
                ) * (size >= maxVisibleSize ? maxVisibleSize : size);

                // A row height multiplied by a count of zero or more is not negative in normal
                // use, so this check only rejects negative values other than the -1 and -2 layout
                // constants.
                if (albumHeight < 0 && -2 != albumHeight && -1 != albumHeight)
                {
                    throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                }
                folderPopup.n = albumHeight;
            }
        }
    }
    
    @Override public void onRequestPermissionsResult
    (
        int requestCode, String[] permissions, int[] grantResults
    )
    {
        // Only the first entry of grantResults is examined, and only request codes 1 and 3 are
        // handled; both permissions are checked again because the grant may have covered just one
        // of them.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if
            (
                requestCode == 1 ||
                requestCode == 3
            )
            {
                if (PermissionChecker.checkStoragePermission(this) && PermissionChecker.checkCameraPermission(this))
                {
                    openCamera();
                }
            }
        }
    }
    
    /** Handles the camera capture result **/
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 matches the one openCamera passes; the helper is rebuilt if missing, and
        // handleCaptureResult runs before its currentPhotoPath is read.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            if (cameraHelper == null)
            {
                cameraHelper = new CameraHelper(i());
            }
            
            cameraHelper.handleCaptureResult();
            
            // With no folders loaded, the capture is not added to the grid. Otherwise it goes to
            // index 0 of the first folder, becomes that folder's cover, and takes the path's
            // hashCode as its id.
            if (photos.size() > 0)
            {
                String path = cameraHelper.currentPhotoPath;
                Folder folder = photos.get(0);
                folder.photos.add(0, new Photo(path.hashCode(), path));
                folder.coverPath = path;
                photoAdapter.a.b();
            }
        }
    }
    
    public void openCamera()
    {
        // An IOException from createCaptureIntent is only printed, and a device without an app for
        // the intent ends in the ActivityNotFoundException branch; in both cases no capture starts
        // and onActivityResult is not reached for it.
        try
        {
            startActivityForResult(cameraHelper.createCaptureIntent(),
            1);
        }
        catch (IOException cause)
        {
            cause.printStackTrace();
        }
        catch (ActivityNotFoundException cause)
        {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", cause);
        }
    }
}
