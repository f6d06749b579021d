/*
 * Shows the fingerprint prompt inside a dialog-style screen. A subclass supplies the prompt text,
 * and onCreateView inflates the layout and wires the views. The button posts a stopAuthenticate
 * FingerprintEvent on the EventBus and then finishes the hosting activity. shake() animates the
 * prompt text and needs contentText, which is only assigned once onCreateView has run.
 */
package com.mm.android.usermodule.fingerPrint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFingerprintIdentifyFragment extends BaseFragment
{
    private TextView button;

    private TextView contentText;

    /**
     * Subclasses return the string put into fp_content. It is read during view creation, so
     * resource lookups need an attached fragment.
     */
    abstract String getPromptText();

    private void initView(View view)
    {
        this.button = view.findViewById(R.id.fp_btn);
        this.contentText = view.findViewById(R.id.fp_content);
        this.contentText.setText(this.getPromptText());
        this.button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                // The stop request is posted before the activity check, so it goes out even when
                // no activity is attached.
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.stopAuthenticate));
                if (BaseFingerprintIdentifyFragment.this.getActivity() != null)
                {
                    BaseFingerprintIdentifyFragment.this.getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void shake()
    {
        // Moves from +10 to -10 pixels horizontally. With a repeat count of 2 in REVERSE mode, it
        // plays three 100 ms passes back and forth, about 300 ms in all.
        TranslateAnimation animation = new TranslateAnimation(10, -10, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());//利用插值器实现动画效果
        animation.setDuration(100);//动画时间
        animation.setRepeatCount(2);//设置动画的重复次数
        animation.setRepeatMode(Animation.REVERSE);//设置动画的重复模式
        contentText.startAnimation(animation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.user_module_fragment_fingerprint_identify, container, false);
        this.initView(root);
        return root;
    }
}
