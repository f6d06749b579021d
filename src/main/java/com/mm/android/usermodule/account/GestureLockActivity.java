/*
 * Drives a pattern-lock screen in one of four modes chosen by the "gestureType" extra: 0 creates a
 * new pattern, 1 unlocks at login, 2 changes the pattern and 3 turns it off. The lock view reports
 * each finished drawing through patternListener to handleGesture. handleGesture checks the drawing
 * against the current GLStatus and picks a result status. updateStatus then redraws the tips, the
 * indicator and the grid, and carries out side effects such as saving the pattern, posting an
 * EventBus event, routing onward or finishing. glStatus is the shared state that ties these steps
 * together. A drawing arrives as a string whose length counts its cells, and it is compared with
 * the stored value through SecurityUtil.getGesturePasswordMd5.
 */
package com.mm.android.usermodule.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.BottomListDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CircleImageView;
import com.mm.android.mobilecommon.widget.GestureLock.GestureLockIndicator;
import com.mm.android.mobilecommon.widget.GestureLock.GestureLockView;
import com.mm.android.mobilecommon.widget.textview.CommStyleTextView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.provider.UserAccountManager;
import com.mm.android.usermodule.security.SecurityUtil;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as an ARouter route, so other modules open this screen by path and pass gestureType
 * in the intent extras.
 */
@Route(path = "/UserModule/activity/GestureLockActivity")
public class GestureLockActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Mode read from the intent: 0 create, 1 login, 2 modify, 3 close. initView sets up a screen
     * and a starting glStatus only for these four values.
     */
    int gestureType;
    /**
     * originalGesturePwd is the stored value, loaded only for modes 1 to 3 and compared with the
     * hash of each drawing. firstGesturePwd keeps the raw string of the first drawing while the
     * user confirms a new pattern.
     */
    String originalGesturePwd, firstGesturePwd;
    GestureLockIndicator indicator;
    GestureLockView gestureLockView;
    TextView title,less4PointTip;
    CommStyleTextView rightButton,gestureTip,blowTip,switchLoginWay;
    /**
     * Cells of the first accepted drawing, shown on the indicator. resetGesture clears them so
     * that a new first drawing does not add to the old cells.
     */
    List<GestureLockView.Cell> gesturePoints;
    /**
     * Current step of the flow. handleGesture advances it only on the create side; the check steps
     * for modify, close and login keep it as it is, so the same check repeats on the next drawing.
     */
    GLStatus glStatus;
    /**
     * True until the first call of updateLoginErrCount, so only the text shown on entry uses the
     * message that names the earlier error count.
     */
    boolean enterHasErrFlag;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor needs API 21 and the light-status-bar flag needs API 23, which is why
        // this method carries RequiresApi M.
        getWindow().setStatusBarColor(getResources().getColor(R.color.c43));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //状态栏字体深色
        setContentView(R.layout.activity_gesture_lock);

        // initParam must come first: initView branches on gestureType, and its first updateStatus
        // may use gesturePoints or enterHasErrFlag, all of which initParam sets.
        initParam();    //初始化参数
        initView();     //初始化view
    }

    @Override
    protected void onDestroy() {
        release();

        super.onDestroy();
    }

    @Override
    @MainThread
    public void onBackPressed() {
        //点击系统返回键、事件手势锁login type禁止手势进行返回
        if (gestureType == 1) {return;}
        // In login mode the back key does nothing, so the user must unlock or switch the login
        // way. In other modes handleBackPressed may show the unsaved-changes dialog instead of
        // leaving.
        if (handleBackPressed()) {return;}

        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        // The left back button gets this listener only in modes 0, 2 and 3. It mirrors
        // onBackPressed: after the first drawing of a new pattern, the exit dialog appears instead
        // of finish.
        if (viewId == R.id.btnLeftBack) {
            //手势锁通过login型触发显示，若用户ori输入有误，则显示提示同时填写，此时返回键禁止使用（系统返回键、左上角返回键）
            if (gestureType != 1 && !handleBackPressed()) {
                finish();
            }
        } else if (viewId == R.id.btnRightText) {
            // The right button is visible only after a mismatched confirmation (GLCreateCheckErr),
            // and it restarts the create flow from the first drawing.
            resetGesture();
        } else if (viewId == R.id.tvSwitchLoginWay) {
            // This listener is bound only in login mode, where the switch-login link is shown.
            switchLoginWay();
        }
        // SensorsData click tracking runs for every click, after the click has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    void initParam() {
        // A missing extra defaults to 0, so the screen opens in create mode.
        gestureType = getIntent().getIntExtra("gestureType", 0);
        LogUtils.log("initParam - tranGestureType: " + gestureType);

        gesturePoints = new ArrayList<>();
        // Create mode needs no stored pattern, so originalGesturePwd stays null there.
        if (gestureType != 0) {
            originalGesturePwd = UserAccountManager.getInstance().getGesturePwd();
            LogUtils.log("initParam - oriGesturePwd loaded");
        }
        enterHasErrFlag = true;
    }

    void initView() {
        LinearLayout gTipLayout = (LinearLayout) findViewById(R.id.gestureTipLayout);
        LinearLayout uInfoLayout = (LinearLayout) findViewById(R.id.userInfoLayout);
        indicator = (GestureLockIndicator) findViewById(R.id.gestureLockIndicator);
        gestureLockView = (GestureLockView) findViewById(R.id.gestureLockView);
        gestureLockView.setOnPatternListener(patternListener);
        // Must run after gestureLockView is found, because it edits that view's layout params.
        resizeGestureView();    //适配特殊屏幕, 如mdpi/hdpi...适配样式可继续优化

        rightButton = (CommStyleTextView) findViewById(R.id.btnRightText);
        // Hidden until a confirmation mismatch makes it the way to start over.
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(this);
        gestureTip = (CommStyleTextView) findViewById(R.id.tvGestureTip);
        less4PointTip = (TextView) findViewById(R.id.tvGestureLess4PotTip);
        blowTip =  (CommStyleTextView) findViewById(R.id.tvGestureBlowTip);
        switch (gestureType) {
            // Login hides the whole title bar, so no back button is wired. It shows the avatar,
            // the user name, the status line and the switch-login link instead.
            case 1: //手势登录
                LinearLayout titleLLayout = (LinearLayout) findViewById(R.id.titleLLayout);
                titleLLayout.setVisibility(View.GONE);
                gTipLayout.setVisibility(View.GONE);
                uInfoLayout.setVisibility(View.VISIBLE);

                loadHeadImage((CircleImageView) findViewById(R.id.ivUserHeadImg));
                showUserName((TextView) findViewById(R.id.tvUserName));

                blowTip.setVisibility(View.VISIBLE);
                blowTip.setText(R.string.account_input_gesture_pwd);
                less4PointTip.setVisibility(View.GONE);
                switchLoginWay = (CommStyleTextView) findViewById(R.id.tvSwitchLoginWay);
                switchLoginWay.setVisibility(View.VISIBLE);
                switchLoginWay.setOnClickListener(this);

                // updateStatus(GLLoginCheckPwd) fills blowTip with the error-count text through
                // updateLoginErrCount.
                glStatus = GLStatus.GLLoginCheckPwd;
                updateStatus(glStatus);
                break;
            case 0: //创建手势密码
                ((TextView)findViewById(R.id.btnLeftBack)).setOnClickListener(this);
                title = (TextView) findViewById(R.id.tvTitle);
                title.setText(R.string.account_set_gesture_pwd);
                uInfoLayout.setVisibility(View.GONE);
                gTipLayout.setVisibility(View.VISIBLE);

                glStatus = GLStatus.GLCreateNormal;
                updateStatus(glStatus);
                break;
            // The indicator and the fewer-than-four-points hint stay hidden until the old pattern
            // passes. GLModifyCheckPwdSuc then shows them and moves the flow to GLCreateNormal.
            case 2: //修改手势密码
                ((TextView)findViewById(R.id.btnLeftBack)).setOnClickListener(this);
                title = (TextView) findViewById(R.id.tvTitle);
                title.setText(R.string.account_title_input_gesture_pwd);
                uInfoLayout.setVisibility(View.GONE);
                gTipLayout.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
                less4PointTip.setVisibility(View.GONE);

                glStatus = GLStatus.GLModifyCheckPwd;
                updateStatus(glStatus);
                break;
            case 3: //关闭手势密码
                ((TextView)findViewById(R.id.btnLeftBack)).setOnClickListener(this);
                title = (TextView) findViewById(R.id.tvTitle);
                title.setText(R.string.account_title_input_gesture_pwd);
                uInfoLayout.setVisibility(View.GONE);
                gTipLayout.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
                less4PointTip.setVisibility(View.GONE);

                glStatus = GLStatus.GLCloseCheckPwd;
                updateStatus(glStatus);
                break;
        }

    }

    /**
     * 重置手势输入
     */
    void resetGesture() {
        // Returns to the first drawing of the create flow. In modify mode the old-pattern check is
        // not asked again. updateIndicator(true) clears the indicator.
        firstGesturePwd = "";

        gesturePoints.clear();

        glStatus = GLStatus.GLCreateNormal;
        rightButton.setEnabled(false);
        rightButton.setVisibility(View.GONE);
        less4PointTip.setVisibility(View.GONE);
        updateIndicator(true);
        updateStatus(glStatus);
    }

    /**
     * Every checking branch treats a drawing of fewer than 4 cells as GLLessPoint and leaves
     * glStatus alone. Create example: "1235" gives GLCreateFirstSuc and stores "1235"; "1236" next
     * gives GLCreateCheckErr; "1235" after that matches, because CheckErr shares the confirm
     * branch, and gives GLCreateCheckSuc.
     */
    void handleGesture(List<GestureLockView.Cell> cellList, String cellNumStr) {
        LogUtils.log("handleGestureListener - glStatus: " + glStatus);
        GLStatus status;
        switch (glStatus) {
            case GLCreateNormal:
                if (cellNumStr.length() < 4) {
                    status = GLStatus.GLLessPoint;//点数少于4个
                    break;
                }
                // In modify mode, a new pattern whose hash equals the stored one is refused with a
                // toast and the grid is cleared. The early return skips updateStatus and keeps
                // glStatus at GLCreateNormal.
                if ((gestureType == 2)
                        && TextUtils.equals(originalGesturePwd, SecurityUtil.getGesturePasswordMd5(cellNumStr))) {//修改用户手势锁时，新老锁使用相同的锁
                    showToast(R.string.account_new_old_pwd_not_same);
                    gestureLockView.setPattern(GestureLockView.DisplayMode.ERROR);
                    gestureLockView.clearPattern();
                    return;
                }
                status = GLStatus.GLCreateFirstSuc;
                glStatus = status;
                firstGesturePwd = cellNumStr;
                // These cells are kept so that updateStatus(GLCreateFirstSuc) can draw them on the
                // indicator.
                gesturePoints.addAll(cellList);
                break;
            case GLCreateFirstSuc:
            case GLCreateCheckErr:
                if (cellNumStr.length() < 4) {
                    status = GLStatus.GLLessPoint;//点数少于4个
                    break;
                }
                // The confirmation is compared as raw strings, not hashes, because firstGesturePwd
                // holds the raw first drawing.
                if (TextUtils.equals(firstGesturePwd, cellNumStr)) {
                    status = GLStatus.GLCreateCheckSuc;
                } else {
                    status = GLStatus.GLCreateCheckErr;
                }
                glStatus = status;
                break;
            case GLModifyCheckPwd:
                if (cellNumStr.length() < 4) {
                    status = GLStatus.GLLessPoint;//点数少于4个
                    break;
                }
                if (TextUtils.equals(originalGesturePwd, SecurityUtil.getGesturePasswordMd5(cellNumStr))) {
                    status = GLStatus.GLModifyCheckPwdSuc;
                } else {
                    status = GLStatus.GLModifyCheckPwdErr;
                }
                break;
            case GLCloseCheckPwd:
                if (cellNumStr.length() < 4) {
                    status = GLStatus.GLLessPoint;//点数少于4个
                    break;
                }
                if (TextUtils.equals(originalGesturePwd, SecurityUtil.getGesturePasswordMd5(cellNumStr))) {
                    status = GLStatus.GLCloseCheckPwdSuc;
                } else {
                    status = GLStatus.GLCloseCheckPwdErr;
                }
                break;
            case GLLoginCheckPwd:
                // The error count is read from UserAccountManager rather than kept here, so it
                // carries over between openings of this screen. Once it reaches 5, every drawing
                // is reported as an error without being checked.
                int errCount = UserAccountManager.getInstance().getGestureLoginErrCount();
                if (errCount < 5) { //最多允许错误5次
                    if (cellNumStr.length() < 4) {
                        status = GLStatus.GLLessPoint;//点数少于4个
                        break;
                    }
                    if (TextUtils.equals(originalGesturePwd, SecurityUtil.getGesturePasswordMd5(cellNumStr))) {
                        status = GLStatus.GLLoginCheckPwdSuc;
                        SecurityUtil.clearGesturePassword();
                    } else {
                        status = GLStatus.GLLoginCheckPwdErr;
                        // The pre-increment stores the new total. For example, 2 earlier errors
                        // plus this one stores 3, and updateLoginErrCount then shows 2 tries left.
                        UserAccountManager.getInstance().setGestureLoginErrCount(++errCount);
                    }
                } else {
                    status = GLStatus.GLLoginCheckPwdErr;
                }
                break;
            default:
                // Result states that reach this switch, such as GLCreateCheckSuc, ignore the
                // drawing and show nothing.
                return;
        }

        // Only the computed status is shown; glStatus was changed above only where the flow moves
        // on.
        updateStatus(status);
    }

    /**
     * Applies a status to the screen. It is called both with the persistent glStatus and with
     * transient results, such as GLLessPoint or the check errors, that never go into glStatus.
     */
    void updateStatus(@NonNull GLStatus status) {
        LogUtils.log("updateGLStatus - status: " + status);
        switch (status) {
            case GLCreateNormal://手势创建时描述动画初始化（status不为“设置手势密码”时，检测手势发生变化时、复位等）
                gestureTip.setTextColor(ContextCompat.getColor(this, status.getColorId()));
                gestureTip.setText(status.getStrId());
                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                break;
            case GLCreateFirstSuc://点数不小于最小点数，第一次设置手势成功
                gestureTip.setTextColor(ContextCompat.getColor(this, status.getColorId()));
                gestureTip.setText(status.getStrId());
                // INVISIBLE rather than GONE keeps the hint's space in the layout, so the grid
                // does not shift.
                less4PointTip.setVisibility(View.INVISIBLE);

                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                updateIndicator(false);
                break;
            case GLCreateCheckSuc://设置手势成功
                rightButton.setEnabled(false);
                rightButton.setVisibility(View.GONE);
                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                // Mode 0 saves the pattern, posts ValueEvent 5720 with TRUE to EventBus
                // subscribers and finishes. Mode 2 saves and finishes without posting.
                if (gestureType == 0) {
                    showToast(status.getStrId());
                    // The raw drawing string is handed to setGesturePwd.
                    UserAccountManager.getInstance().setGesturePwd(firstGesturePwd);
                    EventBus.getDefault().post(new ValueEvent<>(5720, Boolean.TRUE));
                    finish();
                } else if (gestureType == 2) {
                    showToast(R.string.account_modify_pwd_suc);
                    UserAccountManager.getInstance().setGesturePwd(firstGesturePwd);
                    finish();
                }
                break;
            case GLCreateCheckErr://错误
                gestureTip.setTextColor(ContextCompat.getColor(this, status.getColorId()));
                gestureTip.setText(status.getStrId());
                // glStatus stays GLCreateCheckErr, so another drawing is compared with the first
                // one again. The right button offers a restart instead.
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setEnabled(true);
                gestureLockView.setPattern(GestureLockView.DisplayMode.ERROR);
                gestureLockView.clearPattern();
                break;
            case GLLessPoint:
                //点数不足,再次进行点选时,才进行提示
                showToast(status.getStrId());
                // The grid returns to normal while glStatus is untouched, so the same step repeats
                // on the next drawing.
                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                break;
            case GLLoginCheckPwd:
                updateLoginErrCount();
                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                break;
            case GLLoginCheckPwdErr:
                // Shows the new remaining count after handleGesture has stored the incremented
                // error total.
                updateLoginErrCount();
                gestureLockView.setPattern(GestureLockView.DisplayMode.ERROR);
                gestureLockView.clearPattern();
                break;
            case GLModifyCheckPwd:
            case GLCloseCheckPwd:
                gestureTip.setTextColor(ContextCompat.getColor(this, status.getColorId()));
                gestureTip.setText(status.getStrId());
                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                break;
            case GLLoginCheckPwdSuc:
                // Routes to the main activity with this intent's extras. greenChannel skips
                // ARouter interceptors, and NEW_TASK with CLEAR_TOP clears activities above the
                // target. Only onInterrupt finishes this screen; the other callbacks do nothing.
                ARouter.getInstance().build("/app/activity/MainActivity").greenChannel()
                        .with(getIntent().getExtras())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this, new NavigationCallback() {
                            @Override
                            public void onInterrupt(Postcard postcard) {
                                finish();
                            }

                            @Override
                            public void onFound(Postcard postcard) {}

                            @Override
                            public void onLost(Postcard postcard) {}

                            @Override
                            public void onArrival(Postcard postcard) {}
                        });
                break;
            case GLCloseCheckPwdErr:
            case GLModifyCheckPwdErr:
                // A wrong old pattern only shows a toast and clears the grid. glStatus stays at
                // the check step, and no error count is kept for these modes.
                showToast(status.getStrId());
                gestureLockView.setPattern(GestureLockView.DisplayMode.ERROR);
                gestureLockView.clearPattern();
                break;
            case GLCloseCheckPwdSuc:
                showToast(status.getStrId());
                gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
                // Clears the stored pattern and the SecurityUtil copy, tells EventBus subscribers
                // with ValueEvent 5722, then leaves.
                UserAccountManager.getInstance().setGesturePwd("");
                SecurityUtil.clearGesturePassword();
                EventBus.getDefault().post(new ValueEvent<>(5722, Boolean.TRUE));
                finish();
                break;
            case GLModifyCheckPwdSuc:
                //修改流程中，ori被验证通过，显示手势的创建
                title.setText(R.string.account_set_gesture_pwd);
                indicator.setVisibility(View.VISIBLE);
                less4PointTip.setVisibility(View.VISIBLE);

                // glStatus must be set before the nested call, so that the next drawing goes
                // through the create branch of handleGesture.
                glStatus = GLStatus.GLCreateNormal;
                updateStatus(glStatus);
                break;
            default:
                break;
        }
    }

    /**
     * Looks in the app's user photo directory for the user id in lower case plus ".jpg"; for
     * example, id 123 gives 123.jpg. The layout's default image stays if the file is missing or
     * decoding returns null, and any exception is only printed.
     */
    void loadHeadImage(@NonNull final CircleImageView civUserHeadImg) {
        try {
            String fileDir = ProviderRouter.getAppProvider().getUserPhotoDir();
            String userId = String.valueOf(ProviderRouter.getUserProvider().getUserId());
            File headImg = new File(fileDir, userId.toLowerCase() + ".jpg");
            if (headImg.exists() && !TextUtils.isEmpty(ImageDownloader.Scheme.FILE.wrap(headImg.getPath()))) {
                Bitmap bitmap = BitmapUtils.decodeFile(headImg.getPath());
                if(bitmap != null){
                    civUserHeadImg.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the email first, then the phone formatted with "66", then the nickname, and otherwise
     * empty text, picking the first value that is not empty.
     */
    void showUserName(@NonNull TextView name) {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            name.setText(StringUtils.formatEmail(userInfo.getEmail()));
        } else if (!TextUtils.isEmpty(userInfo.getPhone())) {
            name.setText(StringUtils.formatPhone(userInfo.getPhone(), "66"));
        }else if(!TextUtils.isEmpty(userInfo.getNickName())){
            name.setText(userInfo.getNickName());
        }else {
            name.setText("");
        }
    }

    /**
     * Shown only when fingerprint login is enabled. Item 0 opens fingerprint login; any other item
     * does the same password-login teardown as switchLoginWay. The activity finishes after either
     * choice.
     */
    void showLoginWayDialog(){
        final String[] strings = new String[]{getString(R.string.fingerprint_login), getString(R.string.account_comm_pwd_login)};
        BottomListDialog bottomListDialog = new BottomListDialog(this, strings);
        bottomListDialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemSelected(int postion, String item) {
                if (postion == 0) {
                    ARouter.getInstance().build("/UserModule/activity/LoginFingerprintActivity").navigation(GestureLockActivity.this);
                }else{
                    UserAccountManager.getInstance().setGesturePwd("");
                    SecurityUtil.clearGesturePassword();
                    ProviderRouter.getUserProvider().refreshToken();
                    ProviderRouter.getUserProvider().logout();
                    ProviderRouter.getUserProvider().gotoLoginPage(GestureLockActivity.this, null);
                }
                finish();
            }
        });
        bottomListDialog.show();
    }

    /**
     * Confirms leaving an unfinished create flow. The right button finishes the activity, while
     * the left one only dismisses the dialog.
     */
    void showExitDialog(){
        LCAlertDialog lcAlertDialog = new LCAlertDialog.Builder(this).setTitle(R.string.device_manager_not_saved_tip).setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog alertDialog, int buttonId, boolean autoCancel) {
                finish();
            }
        }).setLeftButton(R.string.common_cancel, null).build();
        lcAlertDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 更新手势指示器
     */
    void updateIndicator(boolean cleanAll) {
        if (cleanAll) {
            indicator.clearIndicator();
        } else if (gesturePoints.size() > 0) {
            indicator.setIndicator(gesturePoints);
        }
    }

    /**
     * errCount 0 asks for the pattern, and 5 or more tells the user to use another login way.
     * Between them, for example with 2 errors and 3 remaining, the entry message shows both
     * numbers and later messages show only the remaining 3.
     */
    void updateLoginErrCount() {
        int errCount = UserAccountManager.getInstance().getGestureLoginErrCount();
        int remainCount = 5 - errCount;
        LogUtils.log("updateGestureLoginErrCount - hasLoginErrCount: " + errCount
                + " AccountLoginErrPermitMaxCount: " + 5
                + " remainCount: " + remainCount
                + " isEnterHasErrFlag: " + enterHasErrFlag);

        String errText;
        if (errCount == 0) {
            errText = getString(R.string.account_input_gesture_pwd);
        } else if (errCount >= 5) {
            errText = getString(R.string.account_please_use_login_way);
        } else {
            if (enterHasErrFlag) {
                errText = getString(R.string.account_gesture_login_has_err_count, errCount, remainCount);
            } else {
                errText = getString(R.string.account_gesture_login_err_count, remainCount);
            }
        }

        LogUtils.log("updateGestureLoginErrCount - errText: " + errText);
        blowTip.setText(errText);
        // Cleared after the first call, so only the first message after opening mentions the past
        // error count.
        enterHasErrFlag = false;
    }

    /**
     * Without fingerprint login, the pattern is cleared in both stores, the token is refreshed,
     * the user is logged out and sent to the login page, and then this screen finishes.
     */
    void switchLoginWay(){

        if(SecurityUtil.isFingerprintEnabled(this)){
            showLoginWayDialog();
        }else{
            UserAccountManager.getInstance().setGesturePwd("");
            SecurityUtil.clearGesturePassword();
            ProviderRouter.getUserProvider().refreshToken();
            ProviderRouter.getUserProvider().logout();
            ProviderRouter.getUserProvider().gotoLoginPage(this, null);
            finish();
        }
    }

    /**
     * Returns true when it has shown the exit dialog; callers then skip their own finish or back
     * handling.
     */
    boolean handleBackPressed() {
        //c.GLCreateFirstSuc: exit create, when not save first gesture pwd, need to tip user save settings
        if (glStatus == GLStatus.GLCreateFirstSuc) {
            showExitDialog();
            return true;
        }

        return false;
    }

    void release() {
    }

    /**
     * On screens under 1800 pixels tall the grid gets a fixed 240 dp square, which is 480 px at
     * density 2. Taller screens keep the layout's size.
     */
    void resizeGestureView() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        LogUtils.log("checkResizeGestureView - displayMetrics: " + displayMetrics.toString());
        if (displayMetrics.heightPixels < 1800) {
            LogUtils.log("checkResizeGestureView view - GestureTypeLogin - reset view width and height");
            ViewGroup.LayoutParams params = gestureLockView.getLayoutParams();
            params.width = ViewUtils2.dip2px(this, 240.0F);
            params.height = ViewUtils2.dip2px(this, 240.0F);
            gestureLockView.setLayoutParams(params);
        }
    }

    /**
     * Each status carries the tip string and the color that updateStatus uses. GLLoginCheckPwdSuc
     * has string id 0 because its branch shows no text.
     */
    enum GLStatus {
        //a.手势密码设置
        GLCreateNormal(R.string.account_create_gesture_pwd, R.color.c70),
        GLCreateFirstSuc(R.string.account_create_gesture_pwd_again, R.color.c70),
        GLCreateCheckSuc(R.string.account_set_pwd_suc, R.color.c70),
        GLCreateCheckErr(R.string.account_create_gesture_pwd_error, R.color.c30),
        //b.修改手势密码
        GLLessPoint(R.string.account_gesture_pwd_cell_need, R.color.c30),
        GLModifyCheckPwd(R.string.account_input_ori_pwd, R.color.c70),
        GLModifyCheckPwdSuc(R.string.account_modify_pwd_suc, R.color.c70),
        GLModifyCheckPwdErr(R.string.account_pwd_err, R.color.c70),
        //c.关闭手势密码
        GLCloseCheckPwd(R.string.account_input_ori_pwd, R.color.c70),
        GLCloseCheckPwdSuc(R.string.account_close_pwd_suc, R.color.c70),
        GLCloseCheckPwdErr(R.string.account_pwd_err, R.color.c70),
        //d.手势密码登录处理
        GLLoginCheckPwd(R.string.account_input_ori_pwd, R.color.c70),
        GLLoginCheckPwdSuc(0, R.color.c70),
        GLLoginCheckPwdErr(R.string.account_pwd_err, R.color.c70);

        private int strId;
        private int colorId;

        GLStatus(@StringRes int strId, @ColorRes int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        public int getColorId() {
            return colorId;
        }

        public int getStrId() {
            return strId;
        }
    }

    /**
     * onPatternStarted resets the grid from any error display. onPatternDetected hands the
     * finished drawing to handleGesture.
     */
    GestureLockView.OnPatternListener patternListener = new GestureLockView.OnPatternListener() {
        @Override
        public void onPatternDetected(List<GestureLockView.Cell> cellList, String cellNumStr) {
            handleGesture(cellList, cellNumStr);
        }

        @Override
        public void onPatternStarted() {
            gestureLockView.setPattern(GestureLockView.DisplayMode.NORMAL);
        }
    };

}
