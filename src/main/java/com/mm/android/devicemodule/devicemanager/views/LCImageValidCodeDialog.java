/*
 * Shows an image verification code, lets the user type it, and submits it with a session token
 * through the user provider. Shortly after the view is created it requests the image;
 * imageCallback decodes the Base64 image into the ImageView and stores codeInfo, whose codeId is
 * sent along with the typed code. validCodeCallback dismisses on success. On failure it clears the
 * input, drops codeInfo, toasts any business error and loads a fresh image. Both callbacks ignore
 * results that arrive while the fragment is detached or not visible.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniImageValidCodeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint({"ValidFragment"})
public class LCImageValidCodeDialog extends BaseDialogFragment {
    // Minimum number of typed characters before confirm is enabled.
    private final  int            codeLength         = 4;
    private        ImageView      validImage;
    private        ProgressBar    waitingProgress;
    private        ProgressBar    imageProgress;
    private        ClearEditText  inputView;
    private        TextView       confirmView;
    private        TextView       cancelView;
    private        TextView       refreshView;
    private        TextView       errorTipView;
    // Resource id passed to resetLoadingState from onActivityCreated when nonzero; dismiss and
    // onCancel reset it to 0.
    private        int            errorCode          = 0;
    // Set by the caller before confirming. onDismiss blanks it to an empty string, so it must be
    // set again before the dialog is shown again.
    private        String         sessionToken;
    // The latest image code. It is null until the first image arrives and after a failed
    // verification; in that state confirm sends an empty code id.
    private        UniImageValidCodeInfo codeInfo;
    private MessageHandler validCodeCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (getActivity() == null || !isAdded() || !isVisible()) {
                return;
            }

            // A what of 1 means the code was accepted; anything else is a failure whose obj may
            // carry the error.
            if (msg.what == 1) {
                dismiss();
            } else {
                // Hides the spinner and re-enables confirm so the user can try again.
                resetLoadingState(R.string.mobile_common_bec_common_valid_error);
                if (LCImageValidCodeDialog.this.inputView != null) {
                    inputView.setText("");
                }
                // Drops the stale code, so a confirm made before the new image arrives sends an
                // empty id.
                codeInfo = null;

                Object error = msg.obj;
                if (error instanceof BusinessException) {
                    showToastMessage(ExceptionMessages.getErrorMessage((BusinessException) error, getActivity()));
                }
                refreshImageCode();
            }
        }
    };

    private MessageHandler imageCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (getActivity() == null || !isAdded() || !isVisible()) {
                return;
            }
            imageProgress.setVisibility(View.GONE);
            if (msg.what == 1) {
                // On success obj is a UniImageValidCodeInfo whose image field is Base64 text,
                // decoded to bytes and then to a bitmap.
                codeInfo = (UniImageValidCodeInfo) msg.obj;
                byte[] data = Base64Utils.decode(codeInfo.getImage());
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                validImage.setImageBitmap(bitmap);
            } else {
                // On failure the refresh text appears and the image is cleared; tapping the image
                // area still reloads.
                refreshView.setVisibility(View.VISIBLE);
                validImage.setImageBitmap(null);
            }
        }
    };

    // Shows the image spinner, asks the user provider for a new image delivered to imageCallback,
    // then blocks taps on the image area for 3 seconds.
    private void refreshImageCode() {
        showImageLoading();
        ProviderRouter.getUserProvider().queryMessages(150, 50, imageCallback);
        disableRefreshTemporarily();
    }

    // Does nothing while the fragment is not visible.
    private void resetLoadingState(int messageId) {
        if (isVisible()) {
            waitingProgress.setVisibility(View.GONE);
            confirmView.setEnabled(true);
        }

    }

    @SuppressLint("ValidFragment")
    public LCImageValidCodeDialog() {
    }

    public void clearInput() {
        if (inputView != null) {
            inputView.setText("");
        }
    }

    public void hideKeyboard() {
        if (getActivity() != null && inputView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    // Disables the image's parent for 3000 ms so repeated taps cannot fire back-to-back requests;
    // the delayed runnable re-enables it. It is skipped while the fragment is not visible.
    public void disableRefreshTemporarily() {
        if (isVisible()) {
            ((ViewGroup) validImage.getParent()).setEnabled(false);
            ((ViewGroup) validImage.getParent()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) validImage.getParent()).setEnabled(true);
                }
            }, 3000);
        }
    }

    public void showImageLoading() {
        if (isVisible()) {
            imageProgress.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    // Shows the confirm spinner, hides and clears the error tip, and keeps confirm disabled until
    // resetLoadingState runs.
    public void showConfirmLoading() {
        if (isVisible()) {
            waitingProgress.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            confirmView.setEnabled(false);
            errorTipView.setText(null);
        }
    }

    // Clears the input and errorCode after the base dismissal, then nulls waitingProgress and
    // inputView, so later clearInput and hideKeyboard calls do nothing. onCreateView rebinds both
    // if the view is created again.
    @Override
    public void dismiss() {
        super.dismiss();
        clearInput();
        errorCode = 0;
        waitingProgress = null;
        inputView = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (errorCode != 0) {
            resetLoadingState(errorCode);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clearInput();
        errorCode = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_valid_code, container, false);
        validImage = (ImageView) view.findViewById(R.id.iv_valid_image);
        waitingProgress = (ProgressBar) view.findViewById(R.id.waiting_progressbar);
        imageProgress = (ProgressBar) view.findViewById(R.id.image_code_progressbar);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        errorTipView = (TextView) view.findViewById(R.id.tv_error_tip);
        inputView = (ClearEditText) view.findViewById(R.id.et_user_input);
        refreshView = (TextView) view.findViewById(R.id.tv_refresh_image);
        Paint paint = ((TextView) view.findViewById(R.id.title)).getPaint();
        paint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);

        // Confirm starts disabled and the watcher enables it at codeLength characters: "abc" keeps
        // it off, "abcd" turns it on.
        ViewUtils.setEnabled(false, confirmView);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ViewUtils.setEnabled(s.length() >= codeLength, confirmView);
            }
        });
        inputView.setCopyAble(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                inputView.setText("");
                hideKeyboard();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any state changes.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showConfirmLoading();
                hideKeyboard();
                // Falls back to an empty id when no image code has loaded.
                String codeId = codeInfo == null ? "" : codeInfo.getCodeId();
                if (TextUtils.isEmpty(inputView.getText())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String inputCode = inputView.getText().toString();
                // The result arrives in validCodeCallback.
                ProviderRouter.getUserProvider().loginWithCode(codeId, inputCode, sessionToken, validCodeCallback);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ((ViewGroup) validImage.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the image area loads a new code; the area is disabled for 3 seconds
                // after each load.
                refreshImageCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    // Hides and clears the error tip, hides the keyboard and blanks sessionToken before the base
    // dismissal handling.
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }

        hideKeyboard();
        sessionToken = "";
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting with a delay lets the view attach to a window first. isVisible, which gates
        // showImageLoading, disableRefreshTemporarily and imageCallback, needs an attached view.
        validImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshImageCode();
            }
        }, 200);
    }
}
