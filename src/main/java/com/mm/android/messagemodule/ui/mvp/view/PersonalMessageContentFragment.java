/*
 * Displays one user push message: its title, formatted time and content in three text views. The
 * message is read from the fragment arguments in onCreate, before any view exists. initView looks
 * up the three text views, and initData then writes the message into them. A ShareMessagePresenter
 * is attached in initListeners.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.message.bean.UniUserPushMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.MessagePlaceholderView;
import com.mm.android.messagemodule.ui.mvp.presenter.ShareMessagePresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.TimeUtils;

public class PersonalMessageContentFragment extends BaseMvpFragment implements MessagePlaceholderView {
    /**
     * Argument key under which callers must store the serialized UniUserPushMessageInfo.
     */
    public static String ARG_PUSH_MESSAGE_INFO = "userPushMessageInfo";
    protected UniUserPushMessageInfo pushMessage;

    protected TextView titleTv;

    protected TextView timeTv;

    protected TextView contentTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading arguments here, before the views exist, makes pushMessage available by the time
        // initData binds it.
        this.readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.message_module_activity_system_message_content, container, false);
        return retView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initContentViews(View contentView) {
        this.initTextViews(contentView);
    }

    /**
     * These lookups must run before bindData, which writes into the three fields.
     */
    protected void initTextViews(View contentView) {
        this.titleTv = (TextView) contentView.findViewById(R.id.tv_content_title);
        this.timeTv = (TextView) contentView.findViewById(R.id.tv_content_time);
        this.contentTv = (TextView) contentView.findViewById(R.id.tv_content);
    }

    protected void readArguments() {
        // With no arguments, or no value under the key, pushMessage stays null and bindData leaves
        // the views untouched.
        if (this.getArguments() != null) {
            this.pushMessage = (UniUserPushMessageInfo) this.getArguments().getSerializable(ARG_PUSH_MESSAGE_INFO);
        }
    }

    @Override
    protected void initView(View contentView) {
        this.initContentViews(contentView);
    }

    @Override
    public void initListeners() {
        // The presenter is created here, with this fragment as its view, rather than in initView.
        this.presenter = new ShareMessagePresenter<>(this);
    }

    @Override
    protected void initData() {
        this.bindData();
    }

    protected void bindData() {
        if (this.pushMessage != null) {
            this.titleTv.setText(this.pushMessage.getTitle());
            // The time is shown with a four-digit year and a 24-hour clock.
            this.timeTv.setText(TimeUtils.formatTime(this.pushMessage.getTime(), "yyyy/MM/dd HH:mm:ss"));
            this.contentTv.setText(this.pushMessage.getContent());
        }
    }
}
