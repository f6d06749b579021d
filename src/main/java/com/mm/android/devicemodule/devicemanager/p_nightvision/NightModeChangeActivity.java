/*
 * Shows the night vision modes as a list and restyles the page for the selected mode: title,
 * description, background colour, cover image and a fade. A NightVisionModePresenter created in
 * onPreInit gets the launch intent in initData and supplies the mode names through
 * showRingtoneList. Each selection is passed to the presenter, and the complete button and back
 * are routed through it too. Back leaves directly only when presenter.isNameValid is true and
 * otherwise asks first. selectRingtone returns the chosen mode name to the caller and closes the
 * page.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.NightVisionModePresenter;
import com.mm.android.devicemodule.devicemanager.adapter.NightModeAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.NightModeChangeConstract;
import com.mm.android.devicemodule.devicemanager.constract.DeviceNameView;
import com.mm.android.devicemodule.devicemanager.constract.RingtoneListView;
import com.mm.android.devicemodule.devicemanager.entity.NightModeEntity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NightModeChangeActivity<T extends DeviceNameView> extends BaseManagerFragmentActivity<T> implements RingtoneListView,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView modeList;
    private RelativeLayout colorBackground;
    private LinearLayout coverBackground;
    private TextView descriptionText;
    private TextView titleText;
    /**
     * One fade from alpha 0.5 to 1 over 250 ms, restarted on the cover each time a mode is
     * selected.
     */
    private AlphaAnimation fadeAnimation;
    private NightModeAdapter modeAdapter;

    /**
     * When presenter.isNameValid is false, the confirmation dialog appears instead of an immediate
     * close.
     */
    private void handleBack() {
        if (((DeviceNameView) super.presenter).isNameValid()) {
            NightModeChangeActivity.this.finish();
        } else {
            this.showUnsavedDialog();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The animation is built before super.onCreate so that it already exists if the base setup
        // reaches initView, which starts it on the cover.
        LinearInterpolator interpolator = new LinearInterpolator();
        fadeAnimation = new AlphaAnimation(0.5f, 1.0f);
        fadeAnimation.setInterpolator(interpolator);
        fadeAnimation.setDuration(250L);
        super.onCreate(savedInstanceState);
    }

    private void showUnsavedDialog() {
        (new LCAlertDialog.Builder(this)).setTitle(R.string.device_manager_not_saved_tip).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int id, boolean isCheckedData) {
                NightModeChangeActivity.this.finish();
            }
        }).build().show(this.getSupportFragmentManager(), null);
    }

    @Override
    protected View getContentView() {
        // Wires the back control here and hands it to the base class as the content view.
        View back = this.findViewById(R.id.title_back);
        back.setOnClickListener(this);
        return back;
    }

    @Override
    public void showRingtoneList(List<String> ringtones, String curIndex) {
        // An empty list hides the list and leaves modeAdapter unset.
        if (!ringtones.isEmpty()) {
            this.modeList.setVisibility(View.VISIBLE);
            this.modeList.setOnItemClickListener(this);
            List<NightModeEntity> datas = new ArrayList<>();
            int selected = 0;

            for(int i = 0; i < ringtones.size(); ++i) {
                datas.add(new NightModeEntity(ringtones.get(i)));
                // The last case-insensitive match wins, and with no match or an empty curIndex the
                // first mode is used. For example, names Intelligent, Infrared, Off with curIndex
                // "off" give selected = 2.
                if (!TextUtils.isEmpty(curIndex) && curIndex.equalsIgnoreCase(ringtones.get(i))) {
                    selected = i;
                }
            }

            this.modeAdapter = new NightModeAdapter(datas, this);
            this.modeList.setAdapter(this.modeAdapter);
            this.modeAdapter.setSelectedPosition(selected);
            // Calls the tap handler with null parent and view so the page is styled for the
            // initial mode exactly as if it had been tapped.
            this.onItemClick(null, null, selected, 0L);
        } else {
            this.modeList.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        ((DeviceNameView) super.presenter).onNewIntent(this.getIntent());
    }

    @Override
    public void selectRingtone(String modeName) {
        Intent data = new Intent();
        data.putExtra("NIGHT_VISION_MODE", modeName);
        // -1 equals Activity.RESULT_OK, and the key matches what NightVisionSettingFragment reads
        // for request code 201.
        this.setResult(-1, data);
        this.finish();
    }

    @Override
    protected void initListeners() {
        // Setting the layout here is what lets initView and getContentView find their views.
        setContentView(R.layout.activity_night_mode_config);
    }

    @Override
    protected void initView() {
        super.initView();
        // Type 1 is relative-to-self, so the content slides up from one full height below to its
        // place over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        animation.setDuration(400L);
        findViewById(R.id.night_light_content_ly).startAnimation(animation);
        coverBackground = (LinearLayout) this.findViewById(R.id.mode_cover_bg);
        coverBackground.startAnimation(fadeAnimation);
        colorBackground = (RelativeLayout) this.findViewById(R.id.night_mode_color_bg);
        descriptionText = (TextView) this.findViewById(R.id.mode_description);
        titleText = (TextView) this.findViewById(R.id.mode_title);
        modeList = (ListView) this.findViewById(R.id.mode_list);
        this.findViewById(R.id.tv_complete).setOnClickListener(this);
        // Runs after all views are bound, so any presenter callbacks it triggers find the views
        // ready.
        super.presenter.saveName();
    }
    @Override
    public void onPreInit() {
        super.onPreInit();
        // Created before initData and initView, which both call the presenter; the cast to T is
        // unchecked.
        super.presenter = (T) new NightVisionModePresenter<>(this);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // The complete button calls presenter.hideProgress, and the back control goes through the
        // unsaved-change check.
        if (i == R.id.tv_complete) {
            ((DeviceNameView) super.presenter).hideProgress();

        } else if (i == R.id.title_back) {
            handleBack();

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Requires showRingtoneList to have created modeAdapter; the position indexes its
        // NightModeEntity list.
        NightModeEntity entity = this.modeAdapter.getItem(position);
        super.presenter.showDeviceName(entity.getModeType());
        this.descriptionText.setText(entity.getModeDescriptionResId());
        this.titleText.setText(entity.getModeNameResId());
        this.colorBackground.setBackgroundColor(entity.getModeBgColor());
        this.coverBackground.setBackgroundResource(entity.getModeBgImage());
        this.coverBackground.startAnimation(this.fadeAnimation);
        // The Off mode uses colour c43 for both texts, and every other mode uses c40.
        if (NightModeChangeConstract.NightModeType.Off.name().equalsIgnoreCase(entity.getModeType())) {
            this.titleText.setTextColor(this.getResources().getColor(R.color.c43));
            this.descriptionText.setTextColor(this.getResources().getColor(R.color.c43));
        } else {
            this.titleText.setTextColor(this.getResources().getColor(R.color.c40));
            this.descriptionText.setTextColor(this.getResources().getColor(R.color.c40));
        }

        this.modeAdapter.setSelectedPosition(position);
        // The complete button is enabled only while presenter.isNameValid is false.
        this.findViewById(R.id.tv_complete).setEnabled(!((DeviceNameView) super.presenter).isNameValid());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it through the same check as the title back control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
