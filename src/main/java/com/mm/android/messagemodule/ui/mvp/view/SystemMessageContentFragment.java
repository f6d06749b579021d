/*
 * Shows one system message's title, time, text and optional image. SystemMessageDetailPresenter is
 * created in initListeners and receives the fragment arguments through restoreState in initData;
 * PushDetailActivity fills those arguments under messageInfoKey. onViewCreated asks the presenter
 * for initData and then refreshData, and the presenter answers through showDeviceEvent and
 * showContentImage.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.DeviceEventView;
import com.mm.android.messagemodule.ui.mvp.contract.RestorableListView;
import com.mm.android.messagemodule.ui.mvp.presenter.SystemMessageDetailPresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SystemMessageContentFragment extends BaseMvpFragment<RestorableListView>
        implements DeviceEventView {
    /**
     * Key shared with PushDetailActivity for both the Intent extra and these fragment arguments.
     */
    public static String messageInfoKey = "systemMessageInfo";
    protected ImageView imageView;
    protected TextView titleView;
    protected TextView timeView;
    protected TextView contentView;

    @Override
    protected void initData() {
        presenter.restoreState(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.message_module_activity_system_message_content, container, false);
    }

    protected void findViews(View view) {
        titleView = view.findViewById(R.id.tv_content_title);
        timeView = view.findViewById(R.id.tv_content_time);
        contentView = view.findViewById(R.id.tv_content);
        imageView = view.findViewById(R.id.tv_content_img);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content is loaded before prepareView hides the image. If the presenter delivers
        // showContentImage synchronously inside initData, prepareView hides the image
        // again right afterwards.
        loadContent();
        prepareView();
    }

    @Override
    protected void initView(View view) {
        bindViews(view);
    }

    protected void bindViews(View rootView) {
        findViews(rootView);
    }

    protected void prepareView() {
        // The image stays hidden until showContentImage makes it visible.
        imageView.setVisibility(View.GONE);
        presenter.refreshData();
    }

    protected void loadContent() {
        presenter.initData();
    }

    @Override
    public void initListeners() {
        presenter = new SystemMessageDetailPresenter<>(this);
    }

    @Override
    public void showDeviceEvent(String title, long time, String content) {
        titleView.setText(title);
        // The time is in milliseconds, formatted as year/month/day with 24-hour time to the
        // second.
        timeView.setText(DateUtils.formatMillis(time, "yyyy/MM/dd HH:mm:ss"));
        contentView.setText(content);
    }

    @Override
    public void showContentImage(String imgUrl) {
        imageView.setVisibility(View.VISIBLE);
        // The same placeholder is shown while loading and on failure; the loaded image is kept in
        // the memory cache.
        ImageLoader.getInstance().displayImage(imgUrl, imageView,
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.message_module_body_picture)
                        .showImageOnFail(R.drawable.message_module_body_picture)
                        .cacheInMemory(true)
                        .build());
    }
}
