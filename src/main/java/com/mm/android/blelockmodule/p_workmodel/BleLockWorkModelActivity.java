/*
 * Shows a Bluetooth lock's work mode and changes it among three values, 0, 1 and 2. Each mode has
 * its own name, hint, picture and selected button. onPreInit reads the LockBean from the intent
 * extra "intent_lock_bean" and hands it to BleWorkModePresenter. Button clicks ask the presenter
 * to switch mode, but the screen only redraws when onLockSelected delivers a new bean. The back
 * key and title request code 0 both leave through the presenter's quitBlePowerModel, and onCancel
 * returns the current bean under the same extra key with RESULT_OK before finishing.
 */
package com.mm.android.blelockmodule.p_workmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.LockSelectView;
import com.mm.android.blelockmodule.presenter.BleWorkModePresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BleLockWorkModelActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener, LockSelectView, View.OnClickListener {

    private CommonTitle titleBar;
    private TextView workModelNameView;
    private TextView modeHintView;
    private ImageView modeCoverView;  // 模式图示
    private ImageView modeIndicatorView;  // 模式小灯
    private TextView normalModeButton;  // 门锁模式-通用状态
    private TextView channelModeButton;
    private TextView avoidModeButton;

    /**
     * Current lock state: replaced by onLockSelected, compared against in onClick, drawn by
     * updateModeView and sent back by onCancel.
     */
    private LockBean lockBean;

    private BleWorkModePresenter presenter;

    /**
     * Shared by the three mode buttons. It lights the indicator while a finger is down and clears
     * it on up, cancel or outside. It returns false so the button's own press handling and onClick
     * still run.
     */
    protected View.OnTouchListener modeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int id = v.getId();
            if (id == R.id.mode_normal_btn || id == R.id.mode_channel_btn || id == R.id.mode_avoid_btn) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 小灯设置为on状态
                    modeIndicatorView.setPressed(true);
                } else if (
                    // 小灯设置为off状态
                    event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    modeIndicatorView.setPressed(false);
                }
            }
            return false;
        }
    };

    /**
     * Runs before any view exists. If the extra is missing, lockBean stays null, and
     * updateModeView then draws nothing.
     */
    @Override
    public void onPreInit() {
        // 获取出入参LockBean
        lockBean = (LockBean) getIntent().getSerializableExtra("intent_lock_bean");
        // 门锁工作模式presenter
        presenter = new BleWorkModePresenter(this, lockBean);
    }

    /**
     * 退出页面，交由presenter处理
     */
    private void exitWithoutSaving() {
        presenter.quitBlePowerModel();
    }

    /**
     * Does not call super, so the back key never finishes the activity here. Leaving depends on
     * the presenter, the same path the title back button takes.
     */
    @Override
    public void onBackPressed() {
        exitWithoutSaving();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Tapping the mode already held in lockBean sends nothing to the presenter. Every path,
        // including an id that matches no button, records the click exactly once with the
        // analytics helper. setWorkModel does not change lockBean here, so the selected button
        // only moves after onLockSelected.
        int id = v.getId();
        if (id == R.id.mode_normal_btn) {
            if (lockBean.getWorkModel() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 切换到通用状态
            presenter.setWorkModel(0);
        } else if (id == R.id.mode_channel_btn) {
            if (lockBean.getWorkModel() == 1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 切换到常开状态
            presenter.setWorkModel(1);
        } else if (id == R.id.mode_avoid_btn) {
            if (lockBean.getWorkModel() == 2) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 切换到防劫持状态
            presenter.setWorkModel(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int reqCode) {
        // Only request code 0 leaves the page; any other code is ignored.
        if (reqCode == 0) {
            exitWithoutSaving();
        }
    }

    @Override
    protected View createTitleBar() {
        // The layout set in initListeners must already be inflated, or findViewById returns null
        // here.
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_work_model_setting);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    /**
     * @apiNote 门锁信息更新后刷新界面
     */
    @Override
    public void onLockSelected(LockBean lockBean) {
        // Replaces the held bean so later clicks compare against the new mode and onCancel returns
        // it.
        this.lockBean = lockBean;
        updateModeView();
    }

    /**
     * @apiNote 返回时，将lockBean返回前一页面赋值。
     */
    @Override
    public void onCancel() {
        // The result uses the same extra key that onPreInit reads, so the caller gets the updated
        // bean back the same way it sent it.
        Intent intent = new Intent();
        intent.putExtra("intent_lock_bean", lockBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * @apiNote 设置页面布局
     */
    @Override
    protected void initListeners() {
        // The layout is set here rather than in initView, so this has to run before initView and
        // createTitleBar look up their views.
        setContentView(R.layout.activity_work_model_setting);
    }

    /**
     * @apiNote 初始化控件并绑定监听
     */
    @Override
    protected void initView() {
        super.initView();

        workModelNameView = findViewById(R.id.work_model_name_tv);  // 模式名字
        modeHintView = findViewById(R.id.mode_hint_tv);  // 模式提示
        modeCoverView = findViewById(R.id.mode_cover_iv);  // 模式图示
        modeIndicatorView = findViewById(R.id.mode_indicator_light_iv);  // 模式小灯

        normalModeButton = findViewById(R.id.mode_normal_btn);  // 门锁模式-通用状态
        channelModeButton = findViewById(R.id.mode_channel_btn);
        avoidModeButton = findViewById(R.id.mode_avoid_btn);

        // 按下模式按钮时点亮模式小灯
        normalModeButton.setOnTouchListener(modeTouchListener);
        channelModeButton.setOnTouchListener(modeTouchListener);
        avoidModeButton.setOnTouchListener(modeTouchListener);

        // Each button keeps both listeners, because the touch listener returns false and never
        // consumes the event.
        normalModeButton.setOnClickListener(this);
        channelModeButton.setOnClickListener(this);
        avoidModeButton.setOnClickListener(this);

        // Draws the starting mode from the bean read in onPreInit.
        updateModeView();
    }

    /**
     * @apiNote 根据当前工作模式刷新界面。
     */
    private void updateModeView() {
        // A missing bean leaves every view as laid out. A mode other than 0, 1 or 2 falls through
        // every branch below and also changes nothing.
        if (lockBean == null) {
            return;
        }

        if (lockBean.getWorkModel() == 0) {
            workModelNameView.setText(R.string.ble_lock_work_model_normal);
            modeHintView.setText(R.string.ble_lock_work_model_normal_hint);
            modeCoverView.setImageResource(R.drawable.middlepage_k2c_pic_normal);

            // Each known mode selects exactly one button; for example, mode 1 selects only the
            // channel button.
            normalModeButton.setSelected(true);
            channelModeButton.setSelected(false);
            avoidModeButton.setSelected(false);
        } else if (lockBean.getWorkModel() == 1) {
            workModelNameView.setText(R.string.ble_lock_work_model_channel);
            modeHintView.setText(R.string.ble_lock_work_model_channel_hint);
            modeCoverView.setImageResource(R.drawable.middlepage_k2c_pic_open);

            normalModeButton.setSelected(false);
            channelModeButton.setSelected(true);
            avoidModeButton.setSelected(false);
        } else if (lockBean.getWorkModel() == 2) {
            workModelNameView.setText(R.string.ble_lock_work_model_avoid);
            modeHintView.setText(R.string.ble_lock_work_model_avoid_hint);
            modeCoverView.setImageResource(R.drawable.middlepage_k2c_pic_avoid);

            normalModeButton.setSelected(false);
            channelModeButton.setSelected(false);
            avoidModeButton.setSelected(true);
        }

    }

    @Override
    protected void initData() {
    }

}
