/*
 * A bar asking the user whether an alarm's detection was right. refreshDetectVisibility looks the
 * alarm up in the message cache and decides whether to show the bar, then binds it through
 * showWithTip or bindAndShow. A tap on right or wrong sends "1" or "0" to the message service's
 * recommendDetect, and a result of TRUE hides the bar. Closing sets allowShow to false, so later
 * refreshes in this instance do nothing. Hides through the overridden setVisibility notify
 * hideListener, but showWithTip and bindAndShow call the superclass directly and do not.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iot.message_play.R;
import com.lc.message.bean.Detect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.manager.MessageCacheManager;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetectReportLayout extends LinearLayout implements View.OnClickListener {
    /**
     * The alarm being reported; it is set by showWithTip or bindAndShow and read by submitReport,
     * so a bind must happen before a report click.
     */
    private UniAlarmMessageInfo messageInfo;
    private TextView reportRightView;
    private TextView reportWrongView;
    private ImageView closeView;
    private TextView tipsView;
    /**
     * The tip text from the layout, captured once so bindAndShow can restore it after showWithTip
     * has replaced it.
     */
    private CharSequence defaultTip;
    /**
     * Starts true and is cleared only by the close button; nothing shown sets it back.
     */
    private boolean allowShow = true;
    public interface OnHideListener {
        public void onHide();
    }
    /**
     * Called whenever this view is set to GONE through its own setVisibility.
     */
    public OnHideListener hideListener;

    public AlarmDetectReportLayout(Context context) {
        super(context);
        initView(context);
    }

    public AlarmDetectReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlarmDetectReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns the first picture URL when the list has one. An empty list gives the thumbnail URL
     * only when limit is false. A null info or null list gives "", so callers can test with
     * TextUtils.isEmpty.
     */
    private String getPreviewUrl(UniAlarmMessageInfo info, boolean limit) {
        String out = "";
        if (info != null) {
            List<String> pics = info.getPicurlArray();
            if (pics != null) {
                if (pics.isEmpty()) {
                    if (!limit) {
                        out = info.getThumbUrl();
                    }
                } else {
                    out = pics.get(0);
                }
            }
        }
        return out;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lc_message_play_playback_alarm_detect_report, this);
        reportRightView = findViewById(R.id.tv_report_right);
        reportWrongView = findViewById(R.id.tv_report_wrong);
        closeView = findViewById(R.id.iv_close);
        tipsView = findViewById(R.id.tips);
        // Saved right after inflation, before any setText, so it holds the layout's own tip.
        defaultTip = tipsView.getText();
        reportRightView.setOnClickListener(this);
        reportWrongView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        findViewById(R.id.top_detect_controller).setOnClickListener(this);
    }

    /**
     * The three face types expect a detect of type "2", the rest type "1". Returns true when no
     * entry in getDetects has that type, or when the list is null.
     */
    private boolean isTypeAbsent(UniAlarmMessageInfo info) {
        boolean out = true;
        String detectType = (info.getAlarmMessageType().equals(UniAlarmMessageType.smartHumanAppear.name())
                || info.getAlarmMessageType().equals(UniAlarmMessageType.smartStrangerAppear.name())
                || info.getAlarmMessageType().equals(UniAlarmMessageType.smartFriendAppear.name())) ? "2" : "1";
        List<Detect> lists = info.getDetects();
        if (lists != null) {
            for (Detect detect : lists) {
                if (detect.type.equals(detectType)) {
                    out = false;
                    break;
                }
            }
        }
        return out;
    }

    private boolean isFaceAlarm(UniAlarmMessageInfo info) {
        return info != null ? (info.getAlarmMessageType().equals(UniAlarmMessageType.smartHumanAppear.name())
                || info.getAlarmMessageType().equals(UniAlarmMessageType.smartStrangerAppear.name())
                || info.getAlarmMessageType().equals(UniAlarmMessageType.smartFriendAppear.name())) : false;
    }

    /**
     * Both buttons are disabled for the request and enabled again only when the result data is
     * Boolean TRUE; a failure or any other result leaves them disabled.
     */
    private void submitReport(StringBuilder out) {
        reportRightView.setEnabled(false);
        reportWrongView.setEnabled(false);
        // Same face-type rule as isTypeAbsent: "2" for the three face alarm types, "1" otherwise.
        String detectType = (messageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartHumanAppear.name())
                || messageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartStrangerAppear.name())
                || messageInfo.getAlarmMessageType().equals(UniAlarmMessageType.smartFriendAppear.name())) ? "2" : "1";
        ProviderRouter.getMessageService().recommendDetect(messageInfo, detectType, out.toString(), new ArrayList<>(), new ToastErrorInterceptor<Boolean>() {
            @Override
            public boolean onFailure(ApiResult result) {
                Toast.makeText(AlarmDetectReportLayout.this.getContext(), ErrorMessages.getErrorMessage(result.getCode(), AlarmDetectReportLayout.this.getContext()), Toast.LENGTH_SHORT).show();
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> resultData) {
                super.onSuccess(resultData);
                // getData may be null or false; Boolean.TRUE.equals treats both as not confirmed.
                if (Boolean.TRUE.equals(resultData.getData())) {
                    reportRightView.setEnabled(true);
                    reportWrongView.setEnabled(true);
                    // Going through the overridden setVisibility here makes hideListener fire.
                    AlarmDetectReportLayout.this.setVisibility(View.GONE);
                    // out holds "1" for the right button and "0" for the wrong one, so "1" selects
                    // the right-feedback string.
                    Toast.makeText(AlarmDetectReportLayout.this.getContext(),  AlarmDetectReportLayout.this.getContext().getString("1".equals(out.toString()) ? R.string.play_module_feed_back_right
                            : R.string.play_module_feed_back_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null or empty tip keeps whatever text the tips view already shows.
     */
    public void showWithTip(UniAlarmMessageInfo info, String tip, boolean visible) {
        messageInfo = info;
        if (tip != null && !tip.isEmpty()) {
            tipsView.setText(tip);
        }
        super.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void bindAndShow(UniAlarmMessageInfo info, boolean visible) {
        messageInfo = info;
        tipsView.setText(defaultTip);
        super.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns whether the bar is now shown. It uses the cached copy of the alarm by id, not the
     * passed object. A missing cache entry gives an empty preview URL, and the && stops before
     * isHasThumbUrl is called on null.
     */
    public boolean refreshDetectVisibility(UniAlarmMessageInfo info) {
        if (!allowShow) {
            return false;
        }
        if (info == null) {
            return false;
        }
        boolean out = false;
        UniAlarmMessageInfo messageInfo = MessageCacheManager.getInstance()
                .getAlarmById(UniChannelLatestMessageInfo.ChildType.Channel, info.getId());
        String pic = getPreviewUrl(messageInfo, true);
        // The bar is considered only when there is a real picture (limit true ignores the
        // thumbnail) and the cached alarm reports no thumbnail.
        if (!TextUtils.isEmpty(pic) && !messageInfo.isHasThumbUrl()) {
            boolean isFaceAlarm = isFaceAlarm(messageInfo);
            if (isFaceAlarm) {
                out = isTypeAbsent(messageInfo);
                // Face alarms are always bound with the face tip, visible only when no matching
                // detect exists.
                showWithTip(messageInfo, getResources().getString(R.string.alarm_face_detect_correct), out);
            } else {
                // A non-face alarm shows only for a GIF preview with no matching detect; otherwise
                // it is bound with out false, which hides it.
                if (pic.contains(".gif")) {
                    if (isTypeAbsent(messageInfo)) {
                        out = true;
                    }
                }
                bindAndShow(messageInfo, out);
            }
        }
        return out;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // A fresh builder per click, so each report carries exactly one digit.
        StringBuilder out = new StringBuilder();
        // top_detect_controller matches no branch; its listener makes that area clickable so taps
        // there are absorbed without action.
        if (id == R.id.tv_report_right) {
            submitReport(out.append("1"));
        } else if (id == R.id.tv_report_wrong) {
            submitReport(out.append("0"));
        } else if (id == R.id.iv_close) {
            // Clearing this before hiding makes refreshDetectVisibility return false for the rest
            // of this view's life.
            allowShow = false;
            AlarmDetectReportLayout.this.setVisibility(GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE notifies the listener; INVISIBLE and VISIBLE pass straight through.
        if (visibility == View.GONE) {
            if (hideListener != null) {
                hideListener.onHide();
            }
        }
        super.setVisibility(visibility);
    }
}
