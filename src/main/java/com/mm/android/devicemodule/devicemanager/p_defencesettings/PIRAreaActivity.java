package com.mm.android.devicemodule.devicemanager.p_defencesettings;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceDetailView2;
import com.mm.android.devicemodule.devicemanager.constract.SparseCheckView;
import com.mm.android.devicemodule.presenter2.PirAreaPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * PIR detection area screen: one switch per zone the device reports, with the detection range;
 * saving sends the zones' states through PirAreaPresenter. Started with extra "device_id".
 */
public class PIRAreaActivity<T extends DeviceDetailView2> extends BaseManagerFragmentActivity<T>
        implements SparseCheckView, CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private LinearLayout areaView;
    private TextView rangeText;
    /** The zones as the user has set them, by zone index. */
    private SparseBooleanArray checks = new SparseBooleanArray();
    /** The zones as last loaded or saved; a save is offered while checks differ from them. */
    private SparseBooleanArray savedChecks = new SparseBooleanArray();
    private int radius;

    @Override
    @SuppressWarnings("unchecked")
    public void onPreInit() {
        presenter = (T) new PirAreaPresenter<>(this);
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_pir_area);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.pir_area_title);
        titleBar.initView(R.drawable.common_image_nav_back, R.drawable.selector_common_title_save, R.string.device_manager_pir_zone_set);
        titleBar.setOnTitleClickListener(this);
        titleBar.setEnableRight(false);
        return titleBar;
    }

    @Override
    protected void initView() {
        super.initView();
        areaView = (LinearLayout) findViewById(R.id.pir_area_view);
        rangeText = (TextView) findViewById(R.id.pir_area_range);
        presenter.showDeviceDetail();
    }

    @Override
    protected boolean shouldShowNotSavedDialog() {
        return hasChanged();
    }

    private boolean hasChanged() {
        for (int i = 0; i < checks.size(); i++) {
            if (checks.valueAt(i) != savedChecks.get(checks.keyAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Shows the zones the device reported and its detection range. */
    @Override
    public void setChecks(SparseBooleanArray checkedStates, int checkedCount) {
        radius = checkedCount;
        checks = checkedStates == null ? new SparseBooleanArray() : checkedStates.clone();
        savedChecks = checks.clone();
        rangeText.setText(String.valueOf(radius));
        areaView.removeAllViews();
        boolean editable = presenter.isDetailEditable();
        for (int i = 0; i < checks.size(); i++) {
            final int zone = checks.keyAt(i);
            CheckBox box = new CheckBox(this);
            box.setText(String.valueOf(zone + 1));
            box.setChecked(checks.valueAt(i));
            box.setEnabled(editable);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checks.put(zone, isChecked);
                    titleBar.setEnableRight(hasChanged());
                }
            });
            areaView.addView(box);
        }
        titleBar.setEnableRight(false);
    }

    /** Whether a save may be started: the presenter turns it off once a save went through. */
    @Override
    public void setCheckAll(boolean checked) {
        titleBar.setEnableRight(checked);
    }

    /** The saved zones become the ones to compare later edits against. */
    @Override
    public void clearChecks() {
        savedChecks = checks.clone();
        titleBar.setEnableRight(false);
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            case CommonTitle.ID_LEFT:
                onBackPressed();
                break;
            case CommonTitle.ID_RIGHT:
                presenter.setCheckedStates(radius, checks.clone());
                break;
            default:
                break;
        }
    }
}
