/*
 * Shows an incoming SOS alarm and lets the user preview, ignore or disarm it until it is handled
 * elsewhere or times out. An AlarmPresenter is created in initListeners and reads the activity's
 * intent in initData. The presenter pushes values back through the PasswordView2 callbacks, which
 * here fill the title, time and info texts, enable the preview button and arm the timeout. Two
 * flags, timedOut and dealt, decide whether button presses act or only show a notice, and whether
 * exit asks for confirmation. clearPassword is the common way out: it finishes the presenter,
 * posts a refresh event and closes the activity.
 */
package com.mm.android.devicemodule.devicemanager.p_sos;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingView2;
import com.mm.android.devicemodule.devicemanager.constract.PasswordView2;
import com.mm.android.devicemodule.presenter2.AlarmPresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SOSAlarmFragment<T extends DeviceSettingView2> extends BaseMvpFragment<T> implements PasswordView2, CommonTitle.OnTitleClickListener, View.OnClickListener {

  protected CommonTitle titleBar;

  protected TextView timeTv;

  protected TextView infoTv;

  protected TextView goPreviewBtn;

  /**
   * Created in initView. It delivers the timeoutWhat message that setPasswordLength arms, and
   * onDestroyView removes any pending one.
   */
  protected Handler timeoutHandler;

  /**
   * Set only when the timeout message arrives and never reset. After that, ignore and disarm only
   * show the overtime notice, and exit skips the confirm dialog.
   */
  protected boolean timedOut;

  /**
   * Set when a sosStopAlarm payload event arrives. It is checked before timedOut, so a handled
   * alarm shows the "has dealt" notice even if it has also timed out.
   */
  protected boolean dealt;

  /**
   * Code that marks the timeout message, used both to send it and to remove it.
   */
  private final int timeoutWhat = 0x123;

  /**
   * Information dialog with a single confirm button that leaves the page through clearPassword. It
   * is shown only while the fragment is attached to an activity.
   */
  private void showConfirmDialog(int title, int message) {
    BaseDialogFragment dialogFragment = new LCAlertDialog.Builder(getActivity())
            .setTitle(title).setMessage(message)
            .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
              @Override
              public void onButtonClick(LCAlertDialog dialog, int which, boolean keepDialog) {
                clearPassword();
              }
            }).build();
    if (getActivity() != null) {
      dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }
  }

  /**
   * Both back paths end here. Once the alarm has timed out or been dealt with, the page closes at
   * once. Otherwise a dialog warns that the alarm is unhandled: exit calls setEnabledState(false)
   * before closing, and cancel keeps the page open.
   */
  private void confirmExit() {
    if (timedOut || dealt) {
      clearPassword();
      return;
    }

    BaseDialogFragment dialogFragment = new LCAlertDialog.Builder(getActivity())
            .setTitle(R.string.device_manager_sos_not_deal_title).setMessage(R.string.device_manager_sos_not_deal_tip)
            .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
              @Override
              public void onButtonClick(LCAlertDialog dialog, int which, boolean keepDialog) {
                presenter.setEnabledState(false);
                clearPassword();
              }
            }).setLeftButton(R.string.common_cancel, null).build();
    if (getActivity() != null) {
      dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }
  }

  @Override
  public void initListeners() {
    // initData, the timeout handler and the click handlers all dereference presenter, so this must
    // run before any of them.
    this.presenter = (T) new AlarmPresenter<>(this);
  }

  @Override
  public void showPasswordError(String message) {
    // Used here as the setter for the alarm time text.
    timeTv.setText(message);
  }

  @Override
  public void setPassword(String psw) {
    // Used here to put the presenter's text into the centred title.
    titleBar.setTitleTextCenter(psw);
  }

  @Override
  public void clearPassword() {
    presenter.finishPage();

    // The refresh event carries the presenter's timestamp and is posted even when the fragment is
    // already detached; only the finish call depends on the activity.
    EventBus.getDefault().post(new PayloadEvent("event_refresh_sub_message_page", presenter.getTimestamp()));

    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void setPasswordLength(int lengthSec) {
    // The value is passed as the delay in milliseconds, and a negative value becomes 1000. For
    // example, 30000 fires after 30 s and -5 fires after 1 s.
    timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, lengthSec < 0 ? 1000 : lengthSec);
  }

  @Override
  protected void initData() {
    // Assumes the fragment is attached, because the intent is read from the host activity.
    presenter.onNewIntent(getActivity().getIntent());

    presenter.showLoading();

    // The shared busy flag stays raised while this view exists; onDestroyView lowers it again.
    CommonConstants.isBusy = true;
  }

  @Override
  protected void initView(View contentView) {
    titleBar = contentView.findViewById(R.id.title);
    titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
    titleBar.setOnTitleClickListener(this);

    timeTv = contentView.findViewById(R.id.sos_time_tv);
    infoTv = contentView.findViewById(R.id.sos_info_tv);
    goPreviewBtn = contentView.findViewById(R.id.sos_go_preview_btn);
    // The preview button starts disabled and dimmed to half alpha until the presenter calls
    // setPasswordVisible(true).
    setPasswordVisible(false);

    goPreviewBtn.setOnClickListener(this);
    contentView.findViewById(R.id.sos_ignore_btn).setOnClickListener(this);
    contentView.findViewById(R.id.sos_disarm_btn).setOnClickListener(this);

    // The no-argument Handler binds to the Looper of the thread running initView. On timeout it
    // marks timedOut and finishes the presenter. Only when the presenter is not enabled does it
    // show the overtime toast and close the page; otherwise the page stays open for the action
    // already under way.
    timeoutHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == timeoutWhat) {
          timedOut = true;
          presenter.finishPage();

          if (!presenter.isEnabled()) {
            showToast(R.string.device_manager_sos_overtime_title);
            clearPassword();
          }
        }
      }
    };
  }

  @Override
  public void setPasswordVisible(boolean visible) {
    goPreviewBtn.setEnabled(visible);
    goPreviewBtn.setAlpha(visible ? 1 : 0.5f);
  }

  @Override
  public void showPasswordHint(String hint) {
    infoTv.setText(hint);
  }

  /**
   * Dismisses every visible dialog tracked by the host, which must be a BaseFragmentActivity for
   * the cast to work. Allowing state loss avoids the exception a plain dismiss throws once the
   * activity state has been saved.
   */
  public void dismissDialogs() {
    if (getActivity() == null)
      return;
    List<BaseDialogFragment> fragmentList = ((BaseFragmentActivity) getActivity()).getDialogFragments();
    if (fragmentList != null) {
      for (BaseDialogFragment dialogFragment : fragmentList) {
        if (dialogFragment.isVisible()) {
          dialogFragment.dismissAllowingStateLoss();
        }
      }
    }
  }

  @Override
  public boolean onBackPressed() {
    // Always consumes the back press; leaving is decided by confirmExit.
    confirmExit();
    return true;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.sos_go_preview_btn) {
      // Preview goes straight to refreshSettings without checking the flags. The button only
      // accepts clicks after setPasswordVisible(true).
      presenter.refreshSettings();
    } else if (id == R.id.sos_ignore_btn) {
      if (dealt) {
        showConfirmDialog(R.string.device_manager_sos_has_dealed_title, R.string.device_manager_sos_has_dealed_tip);
      } else if (timedOut) {
        showConfirmDialog(R.string.device_manager_sos_overtime_title, R.string.device_manager_sos_overtime_tip);
      } else {
        presenter.setEnabledState(true);
      }
    } else if (id == R.id.sos_disarm_btn) {
      if (dealt) {
        showConfirmDialog(R.string.device_manager_sos_has_dealed_title, R.string.device_manager_sos_has_dealed_tip);
      } else if (timedOut) {
        showConfirmDialog(R.string.device_manager_sos_overtime_title, R.string.device_manager_sos_overtime_tip);
      } else {
        presenter.showError();
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sos_alarm_layout, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleanup order: close dialogs, finish the presenter, lower isBusy, then remove the pending
    // timeout so the handler cannot fire on a destroyed view.
    dismissDialogs();

    presenter.finishPage();

    CommonConstants.isBusy = false;

    timeoutHandler.removeMessages(timeoutWhat);
  }

  @Override
  public void onMessageEvent(StringEvent event) {
    super.onMessageEvent(event);
    // Only payload events are inspected, and their message text is compared without regard to
    // case.
    if (event instanceof PayloadEvent) {
      if (UniAlarmMessageType.sosStopAlarm.name().equalsIgnoreCase(event.getMessage())) {
        // The alarm was stopped elsewhere. If the presenter is not enabled, the page closes with a
        // toast. Otherwise it stays open, and later ignore or disarm clicks show the "has dealt"
        // notice.
        dealt = true;

        if (!presenter.isEnabled()) {
          showToast(R.string.device_manager_sos_has_dealed_title);
          clearPassword();
        }
      } else if ("event_message_finish_sos_page".equalsIgnoreCase(event.getMessage())) {
        // 有消息来，需要关闭之前的消息页面
        clearPassword();
      }
    }
  }

  @Override
  public void onTitleClick(int index) {
    // Index 0 is the back icon set up in initView; other indexes do nothing.
    if (index == 0) {
      confirmExit();
    }
  }
}
