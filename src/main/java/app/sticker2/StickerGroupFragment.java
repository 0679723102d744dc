/*
 * Shows one sticker group chosen by name, lets the user download it through WorkManager, then use
 * it. Arguments set by newInstance choose one of two layouts and the group. onViewCreated wires
 * the buttons, fills the title, count and images from an observed download record, and observes a
 * second record whose favorite flag marks the group as downloaded. Progress comes from WorkManager
 * work tagged with the group name. The integer downloadState is shared by the click handler, both
 * observers and a connectivity receiver, and it decides which of the download button, progress
 * view and use button is visible.
 */
package app.sticker2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.lib.photos.download.remote.DownLoadStickerWork;
import com.fenvaro.lib.photos.mivarex.activity.StickerShowActivity;
import com.fenvaro.lib.photos.mivarex.view.DownLoadProgressView;

import app.config.AppConfig;
import app.config.AppUtils;
import app.download.database.DownloadDatabaseManager;
import app.download.database.EffectViewModel;
import app.media.MediaDetailRecord;
import app.sticker3.StickerManager;

import java.util.List;

import helper.StickerShowHelper;

import image.StickerImageTarget;

import listener.StickerGroupCallback;

import mivarex.R;

import utils.CommonUtils;

public class StickerGroupFragment extends Fragment implements View.OnClickListener {

    // 0 or 1, selects the layout inflated in onCreateView
    public int backgroundType = 0;

    /**
     * Serves as the key for both record lookups and as the WorkManager tag, and is null if no
     * arguments were set.
     */
    public String groupName;
    /**
     * Set only when the host context implements the interface; until then, close clicks do
     * nothing.
     */
    public StickerGroupCallback callback;
    public boolean showDownloadAction = false;
    public boolean showCompleteAction = false;
    public AppCompatTextView downloadButton;
    public DownLoadProgressView progressView;
    // 0 idle, 1 started, 2 downloading, 3 failed, 4 downloaded
    public int downloadState;
    /**
     * Highest percentage drawn so far, so the bar only moves forward; the FAILED branch resets it
     * to 0.
     */
    public int progress = 0;
    public ActivityResultLauncher<?> resultLauncher;
    public AppCompatTextView completeText;
    /**
     * Obtained in onAttach, and observeDownloadState does nothing while it is null.
     */
    public WorkManager downloadManager;
    /**
     * Registered in onAttach and unregistered in onDestroy.
     */
    public ConnectivityReceiver connectivityReceiver;

    public static StickerGroupFragment newInstance(int backgroundType, String groupName, boolean showDownloadAction, boolean showCompleteAction) {
        StickerGroupFragment fragment = new StickerGroupFragment();
        // The values go into the arguments Bundle under the keys that onCreate reads, so they
        // survive when the fragment is recreated.
        Bundle args = new Bundle();
        args.putInt("key-background-type", backgroundType);
        args.putString("key-group-name", groupName);
        args.putBoolean(CommonUtils.KEY_SHOW_DOWNLOAD_ACTION, showDownloadAction);
        args.putBoolean(CommonUtils.KEY_SHOW_COMPLETE_ACTION, showCompleteAction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        downloadManager = WorkManager.getInstance(context);
        registerConnectivityReceiver(context);
    }

    public final void registerConnectivityReceiver(Context context) {
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver gets the system connectivity broadcast, and its handler acts only when the
        // connection is lost.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // When the key is missing, the default of 0 picks the default layout.
            backgroundType = args.getInt("key-background-type", 0);
            groupName = args.getString("key-group-name");
            showDownloadAction = args.getBoolean(CommonUtils.KEY_SHOW_DOWNLOAD_ACTION);
            showCompleteAction = args.getBoolean(CommonUtils.KEY_SHOW_COMPLETE_ACTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        // A backgroundType other than 0 or 1 leaves root null, so the fragment has no view and
        // onViewCreated is not called.
        if (backgroundType == 0) {
            root = inflater.inflate(R.layout.sticker_group_type_default,container,false);
        } else if(backgroundType == 1){
            root = inflater.inflate(R.layout.sticker_group_type_alternate,container,false);
        }
        if (root != null){
            // Clicks on the root reach onClick but match none of its ids, so they have no effect.
            root.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This only warns; the view is still set up.
        if (!isNetworkAvailable()){
            Toast.makeText(view.getContext(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
        AppCompatTextView titleView = view.findViewById(R.id.group_title);
        AppCompatTextView countView = view.findViewById(R.id.group_count);
        ImageView mimeImage = view.findViewById(R.id.group_cover);
        ImageView sourceImage = view.findViewById(R.id.group_banner);
        AppCompatImageView closeButton = view.findViewById(R.id.close_button);
        downloadButton = view.findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        progressView = view.findViewById(R.id.download_progress);

        closeButton.setOnClickListener(this);
        completeText = view.findViewById(R.id.use_button);
        completeText.setOnClickListener(this);

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPickerResult);

        Context context = getContext();
        if (context != null) {
            RequestBuilder requestBuilder = Glide.with(context).asDrawable();
            bindListener(context);
            // When the config gives a title for this group it is used; the record's subtitle is
            // the fallback.
            StickerManager stickerManager = StickerManager.getInstance(context, AppConfig.useChinaServer);
            DownloadDatabaseManager.getInstance(context).getDownloadDao().observeGroupByName(groupName).observe(
                    getViewLifecycleOwner(), new Observer<MediaDetailRecord>() {
                        @Override
                        public void onChanged(MediaDetailRecord record) {
                            if (record != null) {
                                String groupTitle = stickerManager.getConfig(groupName);
                                if (groupTitle != null){
                                    titleView.setText(groupTitle);
                                }else {
                                    titleView.setText(record.getSubtitle());
                                }
                                // The count text is formatted from the record's download progress
                                // value.
                                countView.setText(getString(R.string.sticker_count, record.getDownloadProgress()));
                                String mimeType = record.getMimeType();
                                if (mimeType != null) {
                                    // Image paths are joined to the photo library base URL; a null
                                    // path leaves that image as it is.
                                    requestBuilder.load(AppUtils.getPhotoLibBaseUrl() + mimeType).into(new StickerImageTarget(mimeImage));
                                }
                                String source = record.getSource();
                                if (source != null) {
                                    requestBuilder.load(AppUtils.getPhotoLibBaseUrl() + source).into(new StickerImageTarget(sourceImage));
                                }
                            }
                        }
                    });
        }else {
            // Without a context no record is observed, so only the raw group name is shown.
            titleView.setText(groupName);
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The factory's create() builds a new EffectViewModel; only its dao is used, to feed
            // this group's record to onGroupChanged.
            EffectViewModel effectViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()).create(EffectViewModel.class);
            effectViewModel.getDao().observeGroupByName(groupName).observe(getViewLifecycleOwner(), this::onGroupChanged);
        }
        // Observing by tag before any click also picks up a download already running for this
        // group.
        observeDownloadState();
    }

    public final void updateStickerShow(Activity activity) {
        StickerShowHelper.update();
    }

    public final boolean isNetworkAvailable() {
        Context context = getContext();
        // Returns true when there is no context, false when the connectivity service is missing,
        // and otherwise whether an active network exists and reports itself available.
        boolean available = true;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                available = false;
            }
        }
        return available;
    }

    public final void onPickerResult(ActivityResult result) {
        // Every result, whether OK or canceled, triggers the same refresh.
        StickerShowHelper.update();
    }

    public final void onGroupChanged(MediaDetailRecord record) {
        // A favorite record means the group is downloaded: the state becomes 4, the download
        // button is hidden and the use button shown.
        if (record != null && record.isFavorite()){
            downloadState = 4;
            downloadButton.setVisibility(View.GONE);
            completeText.setVisibility(View.VISIBLE);
        }else {
            // Without a favorite record the state resets to idle unless a download is running (2);
            // for example, state 3 after a failure becomes 0 here and the download button returns.
            if (downloadState != 2){
                downloadState = 0;
                downloadButton.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }
        }
    }

    public final void observeDownloadState() {
        if (downloadManager != null) {
            // Observation lasts for the view's lifetime, and only the first WorkInfo in the list
            // is read.
            downloadManager.getWorkInfosByTagLiveData(groupName).observe(
                    getViewLifecycleOwner(), new Observer<List<WorkInfo>>() {
                        @Override
                        public void onChanged(List<WorkInfo> workInfos) {
                            if (workInfos != null && workInfos.size() > 0) {
                                WorkInfo workInfo = workInfos.get(0);
                                if (workInfo != null) {
                                    Data data = workInfo.getProgress();
                                    // The worker names its group in the progress data, and updates
                                    // naming another group are ignored.
                                    String downloadGroup = data.getString("key-download-group-name");
                                    final WorkInfo.State state = workInfo.getState();
                                    switch (state) {
                                        case RUNNING:
                                            if (downloadGroup != null && downloadGroup.equals(groupName)) {
                                                // Only a reported download state of 2 changes the
                                                // UI; other reported values leave it as it is.
                                                if (data.getInt("key-download-state", 0) == 2) {
                                                    // Failed (3) and downloaded (4) are not overwritten
                                                    // here, and nothing is drawn while offline.
                                                    if (downloadState != 3 && downloadState != 4 && isNetworkAvailable()) {
                                                        downloadState = 2;
                                                        // The float percentage is cut down to an int; for
                                                        // example, 42.9f is shown as 42%.
                                                        final int progressValue = (int) data.getFloat("key-download-progress", 0.0f);
                                                        progressView.setVisibility(View.VISIBLE);
                                                        downloadButton.setVisibility(View.GONE);
                                                        // Only increases are drawn: with progress at 40, a
                                                        // report of 35 is skipped and 41 is posted.
                                                        if (progressValue > progress) {
                                                            progressView.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    progressView.setProgress(progressValue);
                                                                    progressView.setText(progressValue + "%");
                                                                    // progress changes only when the posted runnable
                                                                    // runs on the view's thread.
                                                                    progress = progressValue;
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            }
                                            break;
                                        case FAILED:
                                            // A failure counts only for this group and only while
                                            // the download is running; for example, in state 1 a
                                            // failed work item leaves the state alone.
                                            if (!TextUtils.isEmpty(downloadGroup) && downloadGroup.equals(groupName)) {
                                                if (downloadState == 2) {
                                                    progress = 0;
                                                    downloadState = 3;
                                                    if (progressView != null) {
                                                        progressView.setVisibility(View.GONE);
                                                        progressView.setProgress(0);
                                                    }
                                                    if (downloadButton != null) {
                                                        downloadButton.setVisibility(View.VISIBLE);
                                                    }

                                                }
                                            }
                                            break;
                                        case SUCCEEDED:
                                            // No group-name check happens here; the tag filter
                                            // already limits the observed work to this group.
                                            downloadState = 4;
                                            progressView.setVisibility(View.GONE);
                                            progressView.setProgress(0);
                                            progressView.setText(R.string.download_complete);
                                            completeText.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    public final void bindListener(Context context) {
        // Any other context leaves callback unchanged.
        if (context instanceof StickerGroupCallback) {
            callback = (StickerGroupCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.close_button){
            if (callback != null) callback.onClose();
        }else if (id == R.id.download_button) {
            if (!CommonUtils.isFastClick(500L)){
                Context context = getContext();
                if (context != null) {
                    if (isNetworkAvailable()) {
                        // A download starts only from idle (0) or failed (3), so presses in states
                        // 1, 2 or 4 do nothing. The state moves to 1 and 0% is shown before the
                        // work is enqueued.
                        if (downloadState == 0 || downloadState == 3) {
                            downloadState = 1;
                            downloadButton.setVisibility(View.GONE);
                            progressView.setVisibility(View.VISIBLE);
                            progressView.setText("0%");
                            DownLoadStickerWork.enqueueStickerGroup(context, groupName);
                            // Observes the tag again so the newly enqueued work is tracked.
                            observeDownloadState();
                        }
                    } else {
                        Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else if(id == R.id.use_button){
            if (!CommonUtils.isFastClick(500L)){
                Activity activity = getActivity();
                if (activity != null) {
                    // Inside StickerShowActivity the display is refreshed in place; any other host
                    // gets RESULT_OK with the group name and is then finished.
                    if (activity instanceof StickerShowActivity) {
                        updateStickerShow(activity);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("key-group-name", groupName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The context is still attached at this point, since onDetach comes after onDestroy.
        Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Being an inner class gives it access to the fragment's fields. When the connection is lost
     * it cancels this group's tagged work, sets state 3 and restores the download button so that a
     * later press can start again.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The broadcast is sent on both gaining and losing connectivity, so the current
                // state is queried again.
                boolean connected = CommonUtils.isNetworkAvailable(context);
                if (!connected){
                    downloadManager.cancelAllWorkByTag(groupName);
                    downloadState = 3;
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                        progressView.setProgress(0);
                    }
                    if (downloadButton != null) {
                        downloadButton.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }
}
