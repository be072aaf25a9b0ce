/*
 * Lets the user pick a photo from device storage. On create it shows a blocking progress dialog,
 * gets read permission on API 23 and later, then runs a background query over the external image
 * store that groups the images into folders. The query result goes to showAlbum, which fills the
 * grid through ImageAdapter; the folder button inflates a list, on first use, backed by
 * FolderAdapter over the shared mFolders list. mLayoutMode records which of the two views is in
 * front, and the back key and back button act on it. A tapped image is either sent to search or
 * returned to the caller, depending on the search parameter parsed from the launching URI.
 */
package com.cyrarex.feimagesearch.album;

import com.cyrarex.feimagesearch.R;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.FEISBaseActivity;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonPrefs;
import unnamed.CropUtils;
import unnamed.ImageFolder;
import unnamed.ImageItem;
import unnamed.ImageUtils;
import unnamed.PermissionRequest;
import unnamed.SearchLauncher;
import unnamed.StatTracker;

public class FEISAlbumActivity extends FEISBaseActivity implements View.OnClickListener {
    /**
     * Which view is in front: in FOLDER the back key and back button close the folder list, in
     * ALBUM they finish the activity.
     */
    enum LayoutMode {
        ALBUM,      // album page layout
        FOLDER,     // folder list layout
    }
    /**
     * Preference key holding the name of the last folder shown; showAlbum writes it and the query
     * task reads it to preselect that folder on the next launch.
     */
    private static final String FOLDER_KEY = "album_last_folder";
    public static final String PAGE_NAME = "PhotoSearchAlbum";
    private LayoutMode mLayoutMode = LayoutMode.ALBUM;

    /**
     * Result extras set by passResultToCaller when the activity is not in search mode.
     */
    public static final String EXTRA_IMAGE_ID           = "album_image_id";
    public static final String EXTRA_IMAGE_PATH         = "album_image_path";
    public static final String EXTRA_IMAGE_ORIENTATION  = "album_image_orientation";
    public static final String EXTRA_IMAGE_FOLDER       = "album_image_folder";

    public static final String TAG = "FEISAlbumActivity";

    private View mFolderListContainer = null;
    private GridView mGridView = null;

    /**
     * Built on the background thread. Index 0 is the all-images folder, followed by the fixed-name
     * folder if it has images, then the other folders by descending directory modification time.
     * FolderAdapter uses this same list.
     */
    public List<ImageFolder> mFolders;
    /**
     * Kept so onDestroy can cancel the query; the cursor loop checks isCancelled between rows and
     * stops.
     */
    private AsyncTask<Void, Void, ImageFolder> mQueryTask;

    private TextView mFolderLabel = null;
    public View mShowFolders = null;

    private ProgressDialog mProgressDialog;
    /**
     * Holds pssource and search from the launching URI, and is empty when there is no URI;
     * doSearch adds a from entry and passes the bundle on.
     */
    private Bundle mUriParams;

    public static final String PARAM_SEARCH = "search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feis_activity_album);

        mUriParams = parseParamFromIntent();
        mGridView = (GridView)findViewById(R.id.gridview);

        View backView = findViewById(R.id.back);

        mFolderLabel = (TextView)findViewById(R.id.folder_label);
        mShowFolders = findViewById(R.id.folders);
        // Disabled until onPostExecute, so the folder list cannot open before mFolders has been
        // filled.
        mShowFolders.setEnabled(false);

        mShowFolders.setOnClickListener(this);
        backView.setOnClickListener(this);

        // Marks the tapped cell, closes the folder list if it is open, then leaves the activity
        // through finishPicking.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                ImageAdapter adapter = (ImageAdapter)parent.getAdapter();
                adapter.select((GridView)parent, position);

                hideFolderList();

                finishPicking(position);
            }
        });

        // The same singleton is resumed in onResume, paused in onPause and released in onDestroy
        // and onLowMemory.
        ImageLoader.getInstance().init(getApplication());

        // The dialog cannot be cancelled by the user; it stays until onPostExecute or onDestroy
        // dismisses it.
        showProgress();

        // From API 23, reading storage needs a runtime grant, so the query starts only from the
        // grant callback; on older versions it starts at once.
        if (Build.VERSION.SDK_INT >= 23 ) {
            requestPermission();
        }
        else{
            showAlbumTask();
        }

    }

    public void showAlbumTask(){
        mQueryTask = new AsyncTask<Void, Void, ImageFolder> () {
            // Runs off the main thread. It reads all external images newest first and skips rows
            // with an empty or excluded path. Each kept image goes into the all-images folder and
            // into one other folder: the fixed-name folder when its parent path ends with that
            // name, otherwise a folder for its parent directory. It returns the folder to show
            // first, already marked selected.
            @Override
            protected ImageFolder doInBackground(Void... params) {
                String[] IMAGE_PROJECTION = { Media._ID, Media.DATA, Media.DATE_ADDED, Media.ORIENTATION };

                // Sorting by date_added DESC means images reach every folder in newest-first
                // order.
                Cursor cursor = Media.query(getContentResolver(), Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, "date_added DESC");

                mFolders = new ArrayList<ImageFolder>();
                ImageFolder defaultFolder = new ImageFolder("/所有图片");
                mFolders.add(defaultFolder);

                List<ImageItem> totalImages = new ArrayList<ImageItem> ();

                // With a null cursor, only the empty all-images folder is offered.
                if (cursor == null) {
                    defaultFolder.setSelected(true);
                    return defaultFolder;
                }

                if (cursor.moveToFirst()) {
                    ImageFolder PaiFolder = new ImageFolder("/拍立淘");
                    HashMap<String, ImageFolder> hashMap = new HashMap<String, ImageFolder>();
                    // The cursor already sits on the first row; a failed moveToNext at the end
                    // breaks the loop.
                    while(! isCancelled()) {
                        int idColumn = cursor.getColumnIndex(Media._ID);
                        int pathColumn = cursor.getColumnIndex(Media.DATA);
                        int orientationColumn = cursor.getColumnIndex(Media.ORIENTATION);

                        long id = cursor.getLong(idColumn);
                        String path = cursor.getString(pathColumn);

                        // Skipped rows appear in no folder, not even the all-images one.
                        if (! TextUtils.isEmpty(path) && ! ImageUtils.isExcluded(path)) {
                            int orientation = cursor.getInt(orientationColumn);
                            ImageItem imageItem = new ImageItem(id, path, orientation);
                            totalImages.add(imageItem);

                            File file = new File(path);
                            String parent = file.getParent();

                            // add image to certain folder
                            if(parent.endsWith("/拍立淘")){
                                PaiFolder.addImage(imageItem);
                            }else if (hashMap.containsKey(parent)) {
                                ImageFolder imageFolder = hashMap.get(parent);
                                imageFolder.addImage(imageItem);
                            } else {
                                ImageFolder imageFolder = new ImageFolder(parent);
                                imageFolder.addImage(imageItem);
                                hashMap.put(parent, imageFolder);
                            }
                        }

                        if (! cursor.moveToNext()) {
                            break;
                        }
                    }
                    cursor.close();

                    // Every kept image is added to the all-images folder in one batch after the
                    // loop, in query order.
                    defaultFolder.addImages(totalImages);

                    // The fixed-name folder is listed only when it is non-empty, and it comes
                    // before the sorted directory folders.
                    if(PaiFolder.hasImages()){
                        mFolders.add(PaiFolder);
                    }

                    List<ImageFolder> destFolders = new ArrayList<ImageFolder>(hashMap.size());

                    for (Map.Entry<String, ImageFolder> entry : hashMap.entrySet()) {
                        destFolders.add(entry.getValue());
                    }
                    // Orders directory folders by their directory's last modification time, most
                    // recent first. Equal times compare as 0, so those folders keep their
                    // arbitrary HashMap order.
                    Collections.sort(destFolders, new Comparator<ImageFolder> () {
                        @Override
                        public int compare(ImageFolder lhs, ImageFolder rhs) {
                            long lMod = new File(lhs.getPath()).lastModified();
                            long rMod = new File(rhs.getPath()).lastModified();
                            return lMod > rMod ? -1 : (lMod == rMod ? 0 : 1);
                        }
                    });
                    mFolders.addAll(destFolders);

                    // Restores the folder shown last time by matching on name; an empty stored
                    // value selects the all-images entry.
                    String folderName = CommonPrefs.getValue(getApplication(), FOLDER_KEY, "");
                    if (TextUtils.isEmpty(folderName)) {
                        mFolders.get(0).setSelected(true);
                        defaultFolder = mFolders.get(0);
                    } else {
                        defaultFolder = null;
                        for (ImageFolder folder : mFolders) {
                            if (TextUtils.equals(folderName, folder.getName())) {
                                folder.setSelected(true);
                                defaultFolder = folder;
                                break;
                            }
                        }
                        // last used folder no longer exists, fall back to the first one
                        if (defaultFolder == null) {
                            mFolders.get(0).setSelected(true);
                            defaultFolder = mFolders.get(0);
                        }
                    }
                } else {
                    // Reached when the query returned no rows; the loop branch closes its own
                    // cursor.
                    cursor.close();
                    defaultFolder.setSelected(true);
                }

                return defaultFolder;
            }
            // Runs on the main thread. If the activity is finishing, only the dialog is cleared
            // and the grid is left alone.
            @Override
            protected void onPostExecute(ImageFolder result) {
                if (isFinishing()) {
                    dismissProgress();
                    return ;
                }

                // Enabled here, once mFolders is complete, so showFolderList reads a finished
                // list.
                mShowFolders.setEnabled(true);
                showAlbum(result);

                dismissProgress();
            }

        };

        // use parallel option here
        mQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The grant callback starts the query; a denial shows an explanation and exits.
     */
    public void requestPermission(){

        PermissionRequest.request(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .setRationale("当您获取图片时需要系统授权相册读取权限")
                .onGranted(new Runnable() {
                    @Override
                    public void run() {

                        showAlbumTask();
                    }
                })
                .onDenied(new Runnable() {
                    @Override
                    public void run() {
                        permissionDenied();
                    }
                })
                .start();

    }

    /**
     * Builds a message that uses simple HTML tags (a line break and a red font span) for
     * CropUtils.showMessageAndExit.
     */
    public void permissionDenied(){
        StringBuilder sb = new StringBuilder();
        sb.append("您拒绝了系统授权获取图片权限,将不能正常使用相册功能。");
        sb.append("您可以通过以下操作开启权限以恢复相册功能：<br/>");
        sb.append("<font color=red>设置/应用/示例应用/权限/存储空间</font>");
        CropUtils.showMessageAndExit(this, sb.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageLoader.getInstance().resume();
        enterTrack();
    }

    /**
     * Sends the page name and pssource to the base class tracking. A missing pssource is sent as
     * an empty string, since getString returns null for an absent key.
     */
    private void enterTrack(){
        updateUTPageName(PAGE_NAME);

        HashMap<String, String> map = new HashMap<String, String>();
        String pssource = mUriParams.getString("pssource");
        if (TextUtils.isEmpty(pssource)) {
            pssource = "";
        }
        map.put("pssource", pssource);
        updatePageProperties(map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageLoader.getInstance().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels with interrupt; a cancelled AsyncTask calls onCancelled instead of onPostExecute, so
     * the grid is not built after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().release();
        if (mQueryTask != null) {
            mQueryTask.cancel(true);
            mQueryTask = null;
        }
        dismissProgress();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().release();
    }

    /**
     * Back closes the folder list when it is open and finishes only from the album view; the event
     * is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLayoutMode == LayoutMode.FOLDER) {
                hideFolderList();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, keyEvent);
        }
        return result;
    }

    /**
     * The folder_mask branch can only fire after showFolderList has inflated the list and set this
     * listener on the mask.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            if (mLayoutMode == LayoutMode.ALBUM) {
                finish();
            } else if (mLayoutMode == LayoutMode.FOLDER) {
                hideFolderList();
            }
        } else if (view.getId() == R.id.folders) {
            toggleFolderList();
        } else if (view.getId() == R.id.folder_mask) {
            hideFolderList();
        }
    }

    /**
     * Closes the folder list, labels and stores the folder name, and replaces the grid adapter, so
     * the previous ImageAdapter and its marked cell are dropped.
     */
    public void showAlbum(final ImageFolder folder) {
        hideFolderList();

        mFolderLabel.setText(folder.getName());
        CommonPrefs.saveValue(getApplication(), FOLDER_KEY, folder.getName());

        mGridView.setAdapter(new ImageAdapter(getApplication(), folder.getImages()));
    }

    /**
     * When search is "1" the image goes to search. Any other value returns it to the caller,
     * including the default "0" and a launch with no URI, where getString gives null.
     */
    public void finishPicking(int position) {
        ImageAdapter adapter = (ImageAdapter)mGridView.getAdapter();
        ImageItem imageItem = adapter.getItem(position);

        long imageId = imageItem.getId();
        String imagePath = imageItem.getPath();
        int orientation = imageItem.getOrientation();
        Uri uri = imageItem.getUri();

        if (TextUtils.equals(mUriParams.getString(PARAM_SEARCH), "1")) {
            doSearch(imagePath, orientation);
        } else {
            passResultToCaller(uri, imageId, imagePath, orientation);
        }
    }

    /**
     * Does nothing when there are no folders or the list is already open. The first call inflates
     * the stub, wires the mask and list clicks, and builds FolderAdapter on mFolders; later calls
     * only show the container again with the slide-in animation.
     */
    private void showFolderList() {
        if (mFolders.size() == 0 || mLayoutMode == LayoutMode.FOLDER) {
            return ;
        }

        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ClickAlbum");

        mLayoutMode = LayoutMode.FOLDER;

        if (mFolderListContainer != null) {
            mFolderListContainer.setVisibility(View.VISIBLE);
            mFolderListContainer.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.feis_ani_slide_in_bottom));
        } else {
            ViewStub stub = (ViewStub)findViewById(R.id.folder_list_stub);

            mFolderListContainer = stub.inflate();
            View mask = mFolderListContainer.findViewById(R.id.folder_mask);
            mask.setOnClickListener(this);

            mFolderListContainer.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.feis_ani_slide_in_bottom));

            ListView listView = (ListView) mFolderListContainer.findViewById(R.id.folder_list);
            listView.setAdapter(new FolderAdapter(getApplication(), mFolders));
            // Moves the selection mark to the tapped folder; showAlbum then hides the list and
            // swaps the grid contents.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FolderAdapter adapter = (FolderAdapter)parent.getAdapter();
                    ImageFolder folder = adapter.getItem(position);

                    adapter.select((ListView)parent, position);

                    showAlbum(folder);
                }
            });
        }
    }

    /**
     * Returns early in album mode or before the list was ever inflated, so the grid click and
     * showAlbum can call it at any time.
     */
    public void hideFolderList() {
        if (mLayoutMode == LayoutMode.ALBUM || mFolderListContainer == null) {
            return ;
        }

        mLayoutMode = LayoutMode.ALBUM;
        mFolderListContainer.setVisibility(View.GONE);
        mFolderListContainer.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.feis_ani_slide_out_bottom));
    }

    private void toggleFolderList() {
        if (mLayoutMode == LayoutMode.ALBUM) {
            showFolderList();
        } else {
            hideFolderList();
        }
    }

    /**
     * Reads pssource and search from the launching URI's query string. For example, ...?pssource=x
     * yields pssource "x" and search "0". With no intent data the bundle stays empty. Any
     * exception is swallowed and the bundle keeps whatever was added before it.
     */
    private Bundle parseParamFromIntent() {
        Bundle bundle = new Bundle();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String pssource = uri.getQueryParameter("pssource");
                    if (TextUtils.isEmpty(pssource)) {
                        pssource = "";
                    }
                    bundle.putString("pssource", pssource);

                    String search = uri.getQueryParameter(PARAM_SEARCH);
                    if (TextUtils.isEmpty(search)) {
                        search = "0";
                    }
                    bundle.putString(PARAM_SEARCH, search);
                }
            }
        } catch (Throwable e) {
        }
        return bundle;
    }

    /**
     * Returns the pick as RESULT_OK: the content URI as data, and the id, path, orientation and
     * current folder label as extras.
     */
    private void passResultToCaller(Uri uri, long imageId, String imagePath, int orientation) {
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra(EXTRA_IMAGE_ID, imageId);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_IMAGE_ORIENTATION, orientation);
        intent.putExtra(EXTRA_IMAGE_FOLDER, mFolderLabel.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Logs the selection with pssource and folder, marks the source as the album in the shared
     * bundle, hands path, orientation and bundle to SearchLauncher, then closes this screen.
     */
    private void doSearch(String imagePath, int orientation) {
        TBS.Adv.ctrlClicked(FEISCaptureActivity.PAGE_NAME, CT.Button, "SelectedPhoto", new String[]{"pssource=" + mUriParams.getString("pssource") + ",folder=" + mFolderLabel.getText()});
        StatTracker.commitSuccess(FEISCaptureActivity.PAGE_NAME, "PhotoAlbumAvailable");

        mUriParams.putInt("from", SearchParamModel.ALBUM);
        SearchLauncher.launch(this, imagePath, orientation, mUriParams);
        finish();
    }

    /**
     * Creates the dialog once and reuses it. Its content is set after show(), because show() runs
     * the dialog's own setup, which would otherwise replace this layout.
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
        mProgressDialog.getWindow().setContentView(R.layout.loading_mask_layout);
    }

    /**
     * The isShowing check lets onPostExecute and onDestroy both call this without error.
     */
    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
