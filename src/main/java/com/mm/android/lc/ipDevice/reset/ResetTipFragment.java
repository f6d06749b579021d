/*
 * Shows the outcome or tip page of a password reset. Its content depends on a code type, optional
 * reset info and a message passed through the arguments. initData asks the presenter to pick the
 * content, and the presenter calls one of the show methods. Each show method rearranges the same
 * image, two texts, three buttons and the change-phone row. A zero resource id or a null message
 * leaves the old text in place, and an empty or null image URL keeps the old image. Confirm and
 * Exit close the flow. The operate button and the change-phone prompt pass control back to the
 * presenter, which may open another reset page through the navigator methods.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetTipFragment<T extends ResetPwdResultContract> extends BaseResetPwdFragment<T> implements ResetPwdResultView, View.OnClickListener {

    ImageView tipImage;
    TextView tipText;
    TextView tipText2;
    TextView confirmButton;
    TextView operateButton;
    TextView exitButton;
    TextView changePhoneButton;
    View changePhoneLayout;

    public static ResetTipFragment newInstance(int codeType, ResetPwdInfo info, String errMsg) {
        ResetTipFragment fragment = new ResetTipFragment();
        Bundle args = new Bundle();
        args.putInt(CommonConstants.resetDevicePwdCodeParam, codeType);
        if (info != null) {
            args.putSerializable("RESET_DEVICE_PWD_INFO_PARAM", info);
        }
        // The message is stored even when it is null, unlike info.
        args.putString("RESET_DEVICE_PWD_MSG_PARAM", errMsg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_tip, container, false);
    }

    @Override
    protected void initView(View mRootView) {
        initTitle(mRootView);
        tipImage = (ImageView)mRootView.findViewById(R.id.tip_img);
        tipText = (TextView) mRootView.findViewById(R.id.tip_txt);
        tipText2 = (TextView) mRootView.findViewById(R.id.tip_txt2);
        confirmButton = (TextView) mRootView.findViewById(R.id.tv_confirm);
        operateButton = (TextView)mRootView.findViewById(R.id.tv_operate);
        exitButton = (TextView)mRootView.findViewById(R.id.tv_exit);
        changePhoneLayout = mRootView.findViewById(R.id.ll_change_phone);
        changePhoneButton = (TextView)mRootView.findViewById(R.id.tv_change_phone);

        confirmButton.setOnClickListener(this);
        operateButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        changePhoneButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        presenter.showResultTip();
    }

    /**
     * The retry code and info are passed to the navigator, which opens another tip page.
     */
    @Override
    public void showRebootDialog(int retry, ResetPwdInfo pwdInfo) {
        ResetNavigator.showTipWithInfo(this, retry, pwdInfo);
    }

    @Override
    public void showMessageTip(String msg, String imageUrl) {
        // The image is loaded only when a URL is given. Otherwise the image already showing stays.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage, defaultImageOptions());
        }
        // With a null message the text keeps both its old content and its old visibility.
        if (msg != null) {
            tipText.setText(msg);
            tipText.setVisibility(View.VISIBLE);
        }
        // INVISIBLE, unlike GONE, keeps the second line's space so the layout does not shift.
        // Confirm is the only button left showing.
        tipText2.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        operateButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        changePhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmDialog(int titleRes, String msg, String imageUrl, boolean shouldShowRetryTip) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage, defaultImageOptions());
        }
        // Only the title's text is set here, not its visibility, so it shows only if it was
        // already visible.
        if (titleRes != 0) {
            tipText.setText(titleRes);
        }
        if (msg != null) {
            tipText2.setVisibility(View.VISIBLE);
            tipText2.setText(msg);
        }
        confirmButton.setVisibility(View.GONE);
        operateButton.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.VISIBLE);

        // Operate and Exit are shown, and the change-phone row appears only when the presenter
        // asks for the retry tip.
        changePhoneLayout.setVisibility(shouldShowRetryTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTipWithText(int textId, String errMsg) {
        ResetNavigator.showTipWithText(this, textId, errMsg);
    }

    @Override
    public void showResultTip(int titleRes, String imageUrl, boolean showExit) {
        // With showExit the image is enlarged and Exit replaces Confirm. Without it, the image
        // keeps its size and only Confirm is offered.
        if (showExit) {
            adjustTipImage();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage, defaultImageOptions());
        }
        if (titleRes != 0) {
            tipText.setText(titleRes);
            tipText.setVisibility(View.VISIBLE);
        }
        tipText2.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(showExit ? View.GONE : View.VISIBLE);
        operateButton.setVisibility(View.GONE);
        exitButton.setVisibility(showExit ? View.VISIBLE : View.GONE);
        changePhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void showActionTip(int titleRes, String imageUrl, int operateRes) {
        // The image is always enlarged here, and Exit is always offered.
        adjustTipImage();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage, defaultImageOptions());
        }
        if (titleRes != 0) {
            tipText.setText(titleRes);
            tipText.setVisibility(View.VISIBLE);
        }

        tipText2.setVisibility(View.INVISIBLE);
        confirmButton.setVisibility(View.GONE);
        // When operateRes is 0, the operate button's visibility is not touched, so it keeps
        // whatever state an earlier show method gave it.
        if (operateRes != 0) {
            operateButton.setVisibility(View.VISIBLE);
            operateButton.setText(operateRes);
        }
        exitButton.setVisibility(View.VISIBLE);
        changePhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFailTip(int titleRes, int tipRes, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage, defaultImageOptions());
        }
        if (titleRes != 0) {
            tipText.setText(titleRes);
            tipText.setVisibility(View.VISIBLE);
        }
        // The second line is shown only when tipRes is non-zero. Otherwise it keeps its earlier
        // visibility.
        if (tipRes != 0) {
            tipText2.setVisibility(View.VISIBLE);
            tipText2.setText(tipRes);
        }
        confirmButton.setVisibility(View.VISIBLE);
        operateButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        changePhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void showResetSmsSent(String phoneNumber, ResetPwdInfo pwdInfo) {
       // The password page is always opened with the has-phone flag set to false.
       ResetNavigator. openResetPwdPage(ResetTipFragment.this, phoneNumber, false, pwdInfo);
    }


    @Override
    public void openResetDescPage(ResetPwdInfo pwdInfo) {
        ResetNavigator.openResetDescPage(this, pwdInfo);
    }

    @Override
    public void initListeners() {
        // The presenter is created here with an unchecked cast to T and reads the code type, info
        // and message from the arguments.
        presenter = (T) new ResetPwdResultPresenter<>(this, getArguments());
    }

    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_reset_device_pwd);
        titleBar.setOnTitleClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Confirm and Exit both close the host activity. Operate lets the presenter act on the
        // current result code.
        if (viewId == R.id.tv_confirm || viewId == R.id.tv_exit) {
            finish();
        } else if (viewId == R.id.tv_operate) {
            presenter.handleResultCode();
        } else if (viewId == R.id.tv_change_phone) {
            showChangePhoneDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showChangePhoneDialog() {
        // The prompt is kept in the inherited exitDialog field. If it is still visible when the
        // base class shows its exit prompt, that prompt dismisses it first.
        exitDialog = new LCAlertDialog.Builder(getHostContext()).setTitle(R.string.common_hint).setMessage(R.string.device_pwd_reset_dialog_change_phone_msg).setRightButton(R
                .string.user_account_info_change, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
              // Only the confirming button reaches the presenter. Cancel has no listener and just
              // closes the prompt.
              presenter.rebootDevice();
            }
        }).setLeftButton(R.string.common_cancel, null).build();
        exitDialog.show(getFragmentManager(),"");
    }

    private void adjustTipImage() {
        // The cast assumes the image's parent is a LinearLayout. The existing params object is
        // changed in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tipImage.getLayoutParams();
        // The height is 300 dp converted to pixels for the screen's density. A width of -1 is the
        // MATCH_PARENT value, so the image spans its parent.
        layoutParams.height = ViewUtils2.dip2px(getHostContext(), 300f);
        layoutParams.width = -1;
        layoutParams.setMargins(0, 0, 0, 0);
        tipImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public static DisplayImageOptions defaultImageOptions() {
        // Images are cached on disk and in memory. The same drawable is shown for an empty URI and
        // a failed load, and EXIF data is taken into account when images are decoded.
        return new DisplayImageOptions.Builder().cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.avd_hide_password_1).showImageOnFail(R.drawable.avd_hide_password_1).considerExifParams(true).cacheOnDisk(true).cacheInMemory
                (true).build();
    }
}
