/*
 * Fills swipeable list rows from DownloadTask items and picks the icons, overlays and progress bar
 * from the task's numeric state. convert stores each holder in a map keyed by task and tags the
 * row with that task. This lets refreshItem redraw one row in place, but only while that row still
 * shows the task. Both action views share one click listener and carry the task as their tag.
 * getCount also reports through the toggle callback whether the list is empty.
 */
package com.mm.android.iot_play_module.downloadlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.callback.ToggleCallback;
import com.mm.download.utils.RecordDownloadHelper;
import app.base.DecoderImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends SwipeListAdapter<DownloadTask> {

    private final ToggleCallback callback;
    private final View.OnClickListener clickListener;
    /**
     * Holds the last holder converted for each task. Rows are recycled, so a holder may since have
     * been rebound to another task; isHolderBound checks this through the row tag.
     */
    private final Map<DownloadTask, ViewHolder> itemViews = new HashMap<>();

    public DownloadListAdapter(int resource, List<DownloadTask> items, Context context, DownloadFragment fragment, View.OnClickListener listener, ToggleCallback callback) {
        super(resource, items, context, fragment);
        this.clickListener = listener;
        this.callback = callback;
    }

    private void bindContent(ViewHolder holder, DownloadTask task) {
        ImageView imgView = (ImageView) holder.getView(R.id.img_download_manager);
        // Cancelling the pending image load stops a late thumbnail from overwriting the
        // placeholder in a recycled row.
        if (task.getState() == 3 &&
                RecordDownloadHelper.isDownloadableRecordType(String.valueOf(task.getErrorCode()))) {
            ImageLoader.getInstance().cancelDisplayTask(imgView);
            imgView.setImageResource(R.drawable.download_module_common_cover_locked_small);
            imgView.setImageResource(R.drawable.download_module_common_defaultcover_small);
        } else {
            // Other tasks load their thumbnail through a decoder built from the task's password
            // and device serial; while loading, on an empty URL and on failure, the default cover
            // is shown.
            DecoderImageLoader.displayImage(task.getThumbUrl(), imgView, buildDisplayOptions(),
                    ProviderRouter.getLcIoTMediaProvider().createImageDecoder(task.getPassword(), task.getmDeviceSN()));
        }

        TextView tm = (TextView) holder.getView(R.id.tv_downloadmanager_tm);
        TextView recordName = (TextView) holder.getView(R.id.tv_downloadmanager_record_name);
        tm.setText(task.getDownloadTime());
        recordName.setText(task.getmFileName());
    }

    private void showWaitingState(ViewHolder holder) {
        View coverView = holder.getView(R.id.iv_xfermode_download_manager);
        TextView stateText = (TextView) holder.getView(R.id.tv_download_manager_state);
        Button button = (Button) holder.getView(R.id.btn_download_manager_listitem);
        ImageView imageView = (ImageView) holder.getView(R.id.btn_download_manager_listitem_iv);
        coverView.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        ImageView stateImg = (ImageView) holder.getView(R.id.iv_download_manager_state);
        stateImg.setImageResource(R.drawable.download_module_download_list_waiting);
        stateImg.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.download_module_download_list_cancel);
        imageView.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pbr_downloadmanager);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        TextView key = (TextView) holder.getView(R.id.tv_download_manager_key_error);
        key.setVisibility(View.GONE);
    }

    private void showOpenState(ViewHolder holder) {
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pbr_downloadmanager);
        Button button = (Button) holder.getView(R.id.btn_download_manager_listitem);
        ImageView imageView = (ImageView) holder.getView(R.id.btn_download_manager_listitem_iv);
        TextView stateText = (TextView) holder.getView(R.id.tv_download_manager_state);
        View coverView = holder.getView(R.id.iv_xfermode_download_manager);
        stateText.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.download_module_download_list_open);
        ImageView stateImg = (ImageView) holder.getView(R.id.iv_download_manager_state);
        stateImg.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);

        TextView key = (TextView) holder.getView(R.id.tv_download_manager_key_error);
        key.setVisibility(View.GONE);
    }

    private void showWarningState(ViewHolder holder) {
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pbr_downloadmanager);
        Button button = (Button) holder.getView(R.id.btn_download_manager_listitem);
        ImageView imageView = (ImageView) holder.getView(R.id.btn_download_manager_listitem_iv);
        TextView stateText = (TextView) holder.getView(R.id.tv_download_manager_state);
        View coverView = holder.getView(R.id.iv_xfermode_download_manager);
        coverView.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        ImageView warning = (ImageView) holder.getView(R.id.iv_download_manager_state);
        warning.setImageResource(R.drawable.download_module_download_list_warning);
        warning.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.download_module_download_list_refresh);
        imageView.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);

        TextView key = (TextView) holder.getView(R.id.tv_download_manager_key_error);
        key.setVisibility(View.GONE);
    }

    private void showDownloadingState(ViewHolder holder, DownloadTask task) {
        View downloadingCoverView = holder.getView(R.id.iv_xfermode_download_manager);
        Button button = (Button) holder.getView(R.id.btn_download_manager_listitem);
        ImageView otherImageView = (ImageView) holder.getView(R.id.btn_download_manager_listitem_iv);
        otherImageView.setImageResource(R.drawable.download_module_download_list_cancel);
        ImageView imgView1 = (ImageView) holder.getView(R.id.iv_download_manager_state);
        imgView1.setVisibility(View.GONE);
        otherImageView.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        TextView waitingTextView = (TextView) holder.getView(R.id.tv_download_manager_state);
        // Hiding only when visible gives the same result as hiding every time.
        if (waitingTextView.getVisibility() == View.VISIBLE) {
            waitingTextView.setVisibility(View.GONE);
        }
        if (downloadingCoverView.getVisibility() == View.VISIBLE) {
            downloadingCoverView.setVisibility(View.GONE);
        }
        ProgressBar downloadingBar = (ProgressBar) holder.getView(R.id.pbr_downloadmanager);
        downloadingBar.setVisibility(View.VISIBLE);
        // getPercent is treated as a fraction, and the cast truncates: 0.425 becomes 42, and 0.999
        // becomes 99.
        int percent = (int) (task.getPercent() * 100.0f);
        downloadingBar.setProgress(percent);

        TextView key = (TextView) holder.getView(R.id.tv_download_manager_key_error);
        key.setVisibility(View.GONE);
    }

    /**
     * Only the state icon changes here. Because this runs after showWarningState, the cover and
     * the refresh action stay as the warning layout set them.
     */
    private void showLockedState(ViewHolder holder) {
        TextView stateText = (TextView) holder.getView(R.id.tv_download_manager_state);
        stateText.setVisibility(View.GONE);
        ImageView stateView = (ImageView) holder.getView(R.id.iv_download_manager_state);
        stateView.setImageResource(R.drawable.download_module_icon_lock_small);
    }

    /**
     * The states map as follows: 0 downloading, 1 open, 2 waiting, and 3 warning, plus a lock icon
     * when the error code matches. For any other value, the state views keep whatever the row last
     * showed.
     */
    private void bindState(ViewHolder holder, DownloadTask task) {
        int state = task.getState();
        bindContent(holder, task);
        if (state == 0) {
            showDownloadingState(holder, task);
        } else if (state == 3) {
            showWarningState(holder);
            if (RecordDownloadHelper.isDownloadableRecordType(String.valueOf(task.getErrorCode()))) {
                showLockedState(holder);
            }
        } else if (state == 1) {
            showOpenState(holder);
        } else if (state == 2) {
            showWaitingState(holder);
        }
    }

    /**
     * The map finds the holder from a task, and the root tag lets isHolderBound confirm that the
     * holder's row still shows that task.
     */
    private void registerHolder(ViewHolder holder, DownloadTask task) {
        View root = holder.getItemView();
        itemViews.put(task, holder);
        root.setTag(R.id.download_manager_listitem_tag, task);
    }

    private DisplayImageOptions buildDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        return builder.showImageOnLoading(R.drawable.download_module_common_defaultcover_small)
                .showImageForEmptyUri(R.drawable.download_module_common_defaultcover_small).
                        showImageOnFail(R.drawable.download_module_common_defaultcover_small)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(ViewUtils2.dip2px(context, 7.0F))).build();
    }

    private ViewHolder findHolder(DownloadTask task) {
        return itemViews.get(task);
    }

    /**
     * Returns false if the task was never converted or has been removed. It also returns false if
     * its row was recycled, because the tag then holds a different task. The map lookup and the
     * check both rely on DownloadTask's equals.
     */
    private boolean isHolderBound(DownloadTask task) {
        ViewHolder holder = findHolder(task);
        return holder != null && holder.getItemView().getTag(R.id.download_manager_listitem_tag).equals(task);
    }

    /**
     * Rows that are not bound are skipped; convert draws them fresh when they are next shown.
     */
    public void refreshItem(DownloadTask task) {
        if (isHolderBound(task)) {
            bindState(findHolder(task), task);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public int getCount() {
        // Runs every time the list asks for the count, so the callback can fire many times with
        // the same value; true means there are no items.
        if (getItems().isEmpty()) {
            if (callback != null) callback.onToggled(true);
        } else {
            if (callback != null) callback.onToggled(false);
        }
        return super.getCount();
    }

    @Override
    public void convert(ViewHolder holder, DownloadTask task, int position, ViewGroup parent) {
        registerHolder(holder, task);
        if (parent != null)
            parent.setBackgroundColor(parent.getContext().getResources().getColor(R.color.c43));
        Button btn_download_manager_listitem = (Button) holder.getView(R.id.btn_download_manager_listitem);
        ImageView btn_download_manager_listitem_iv = (ImageView) holder.getView(R.id.btn_download_manager_listitem_iv);
        btn_download_manager_listitem.setOnClickListener(clickListener);
        // The shared click listener reads this tag to learn which task was tapped.
        btn_download_manager_listitem.setTag(task);
        btn_download_manager_listitem_iv.setOnClickListener(clickListener);
        btn_download_manager_listitem_iv.setTag(task);
        bindState(holder, task);
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return true;
    }

    /**
     * The holder mapping is dropped first, so refreshItem can no longer redraw this task; then the
     * item is removed and the list redrawn.
     */
    public void removeItem(DownloadTask task) {
        itemViews.remove(task);
        getItems().remove(task);
        notifyDataSetChanged();
    }
}
