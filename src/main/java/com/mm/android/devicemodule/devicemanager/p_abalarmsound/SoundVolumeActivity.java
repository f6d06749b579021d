/*
 * Lets the user pick one of five fixed sound-volume levels on a SoundVolumeView and save the
 * choice through SoundVolumePresenter2. After layout, the presenter restores the current level
 * from the intent extras, which arrive through setIndex. Taps on the view arrive through
 * onVolumeSelected, which recolours the readout, updates the tip and enables Save as the presenter
 * allows. Save sends the selected label to the presenter, and showIndexName returns a string under
 * "SOUND_VOLUME" as the result and closes the screen. A LoadSir service over the parent layout
 * switches to a no-internet state when index -1 is reported.
 */
package com.mm.android.devicemodule.devicemanager.p_abalarmsound;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceConfigView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceIndexView;
import com.mm.android.devicemodule.devicemanager.views.NoInternetCallback;
import com.mm.android.devicemodule.presenter2.SoundVolumePresenter2;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class SoundVolumeActivity<T extends DeviceConfigView> extends BaseManagerFragmentActivity<T>
        implements DeviceIndexView, CommonTitle.OnTitleClickListener, SoundVolumeView.SelectListener {

    private CommonTitle titleBar;
    private TextView volumeText;
    private TextView unitText;
    private TextView tipText;
    private SoundVolumeView volumeView;

    private LinearLayout parentLayout;
    private LoadService loadService;

    /**
     * colors, volumeLabels and tipResIds are parallel lists with one entry per level, in the same
     * order as the view's dots, so one index selects all three.
     */
    private List<Integer> colors = new ArrayList<>();
    private List<String> volumeLabels = new ArrayList<>();
    private List<Integer> tipResIds = new ArrayList<>();
    /**
     * Stays 0 until a level is selected. Save reads the label at this index.
     */
    private int selectedIndex;

    private boolean isVolumeTouched() {
        // True only after the user has tapped a dot while a listener was set; setIndex does not
        // count as a touch.
        return volumeView != null && volumeView.isTouched();
    }

    private void initLoadService() {
        loadService = new LoadSir.Builder()
                .addCallback(new NoInternetCallback())
                .setDefaultCallback(SuccessCallback.class)
                .build()
                .register(parentLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Drops repeated reload taps that arrive in quick succession.
                        if (ViewUtils2.isFastClick()) {
                            return;
                        }

                        presenter.showConfig();
                    }
                }, new Convertor<Integer>() {
                    @Override
                    public Class<? extends Callback> map(Integer state) {
                        Class<? extends Callback> visibleCallback = SuccessCallback.class;
                        // Only state -1 maps to the no-internet page, and every other value shows
                        // the normal content.
                        if (state == -1) {
                            return NoInternetCallback.class;
                        }
                        return visibleCallback;
                    }
                });
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_sound_volume);
        titleBar.setOnTitleClickListener(this);
        // Save (icon 2) starts disabled and is only enabled in onVolumeSelected, by
        // presenter.isConfigEnabled for the chosen index.
        titleBar.setIconEnable(false, 2);
        return titleBar;
    }

    @Override
    protected boolean shouldShowNotSavedDialog() {
        return isVolumeTouched();
    }

    @Override
    public void showIndexName(String item) {
        setResult(Activity.RESULT_OK, getIntent().putExtra("SOUND_VOLUME", item));
        finish();
    }

    @Override
    public void onVolumeSelected(int index) {
        // Guards the five-entry lists. An index of -1 or 5 leaves the texts and the Save state
        // untouched.
        if (-1 < index && index < 5) {
            titleBar.setIconEnable(presenter.isConfigEnabled(index), 2);
            selectedIndex = index;
            volumeText.setTextColor(getResources().getColor(colors.get(index)));
            volumeText.setText(volumeLabels.get(index));
            unitText.setTextColor(getResources().getColor(colors.get(index)));
            tipText.setText(tipResIds.get(index));
        }
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_sound_volume);
    }

    @Override
    protected void initView() {
        super.initView();

        colors.add(R.color.c31);
        colors.add(R.color.c34);
        colors.add(R.color.c33);
        colors.add(R.color.c30);
        colors.add(R.color.c35);

        volumeLabels.add(getResources().getString(R.string.device_manager_sound_volume_50));
        volumeLabels.add(getResources().getString(R.string.device_manager_sound_volume_60));
        volumeLabels.add(getResources().getString(R.string.device_manager_sound_volume_70));
        volumeLabels.add(getResources().getString(R.string.device_manager_sound_volume_80));
        volumeLabels.add(getResources().getString(R.string.device_manager_sound_volume_90));

        tipResIds.add(R.string.device_manager_sound_volume_50_tip);
        tipResIds.add(R.string.device_manager_sound_volume_60_tip);
        tipResIds.add(R.string.device_manager_sound_volume_70_tip);
        tipResIds.add(R.string.device_manager_sound_volume_80_tip);
        tipResIds.add(R.string.device_manager_sound_volume_90_tip);

        volumeText = (TextView) findViewById(R.id.sound_volume);
        unitText = (TextView) findViewById(R.id.sound_volume_unit);
        tipText = (TextView) findViewById(R.id.sound_volume_tip);

        volumeView = (SoundVolumeView) findViewById(R.id.sound_volume_view);
        volumeView.setSelectSoundVolumeListener(this);

        // Runs the restore later on the UI queue. If the presenter answers with setIndex, that
        // call needs loadService, which is only built after this setup.
        volumeView.post(new Runnable() {
            @Override
            public void run() {
                presenter.restoreConfig(getIntent().getExtras());
            }
        });

        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        initLoadService();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        presenter = (T) new SoundVolumePresenter2<>(this);
    }

    @Override
    public void onTitleClick(int index) {
        switch (index) {
            case 0:
                onBackPressed();
                break;

            case 2:
                // Sends the label text, such as the string for index 3, rather than the index. The
                // presenter gets the same strings that findIndex searches.
                presenter.setConfigValue(volumeLabels.get(selectedIndex));
                break;

            default:
                break;
        }
    }

    @Override
    public void setIndex(int index) {
        // With index -1, the no-internet page shows, onVolumeSelected ignores the index, and the
        // view hides its thumb and selected dot.
        loadService.showWithConvertor(index);
        onVolumeSelected(index);
        volumeView.setCurrentIndex(index);
    }

    @Override
    public int findIndex(String name) {
        // Returns -1 for a name that is not one of the five labels.
        return volumeLabels.indexOf(name);
    }
}
