/*
 * Shows a dialog that asks the user to type the characters from a server-supplied image code, then
 * submits them with the business token through the user provider's login-with-code call. After the
 * view is created, a delayed task fetches the image; the reply arrives in a MessageHandler, its
 * Base64 image is decoded into a bitmap, and the returned code info is kept so its id can go with
 * the submission. Confirm is enabled once four characters are typed. Success posts an event and
 * closes the dialog, while failure empties the input, drops the code info and fetches a fresh
 * image. Both provider callbacks check that the fragment is still attached and visible before
 * touching views.
 */
package com.mm.android.usermodule.widget;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniImageValidCodeInfo;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"ValidFragment"})
public class LCImageValidCodeDialog extends BaseDialogFragment {
    private TextView cancelView;
    private ClearEditText inputView;
    private TextView confirmView;
    private TextView refreshView;
    private TextView errorTipView;
    private ImageView validImage;
    private ProgressBar imageProgress;
    private ProgressBar waitingProgress;
    // Set by the caller before the dialog is shown, sent with the code on confirm, and reset to an
    // empty string in onDismiss.
    private String bizToken;
    private final int codeLength;
    // The last image code that loaded. It is null until the first load succeeds and again after a
    // failed submit; while null, confirm sends an empty code id.
    private UniImageValidCodeInfo codeInfo;
    // Checked in onActivityCreated, where zero means there is nothing to reapply; dismiss and
    // onCancel set it back to zero.
    private int pendingErrorRes = 0;

    @SuppressLint({"ValidFragment"})
    public LCImageValidCodeDialog() {
        this.codeLength = 4;
    }

    // Shows the image spinner, requests a new image code, and blocks the image area's click for
    // three seconds so repeated taps cannot start overlapping requests.
    private void loadImageCode() {
        this.showImageLoading();
        ProviderRouter.getUserProvider().queryMessages(150, 50, new MessageHandler() {
            public void onMessage(Message message) {
                // The reply may arrive after the dialog was dismissed or detached, and in that
                // case it is ignored rather than applied to views that are no longer shown.
                if (LCImageValidCodeDialog.this.getActivity() != null && LCImageValidCodeDialog.this.isAdded() && LCImageValidCodeDialog.this.isVisible()) {
                    LCImageValidCodeDialog.this.imageProgress.setVisibility(8);
                    // A what of 1 is treated as success, and obj then carries the image code info
                    // whose image is a Base64 string.
                    if (message.what == 1) {
                        LCImageValidCodeDialog.this.codeInfo = (UniImageValidCodeInfo) message.obj;
                        byte[] imageBytes = Base64Utils.decode(LCImageValidCodeDialog.this.codeInfo.getImage());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        LCImageValidCodeDialog.this.validImage.setImageBitmap(bitmap);
                    } else {
                        // On failure the old picture is removed and the refresh label is shown;
                        // tapping the image area reloads.
                        LCImageValidCodeDialog.this.refreshView.setVisibility(View.VISIBLE);
                        LCImageValidCodeDialog.this.validImage.setImageBitmap(null);
                    }

                }
            }
        });
        // Runs right after the request is sent, not when the reply arrives, so the three-second
        // lockout is counted from the request.
        this.disableRefreshTemporarily();
    }

    // Hides the submit spinner and re-enables confirm, and does nothing while the dialog is not
    // visible.
    private void resetConfirmState(int errorRes) {
        if (this.isVisible()) {
            this.waitingProgress.setVisibility(View.GONE);
            this.confirmView.setEnabled(true);
        }
    }

    // dismiss nulls inputView after clearing it, so a later call does nothing.
    public void clearInput() {
        if (this.inputView != null) {
            this.inputView.setText("");
        }
    }

    // Uses the input field's window token and needs both an attached activity and the field; if
    // either is missing it does nothing.
    public void hideKeyboard() {
        if (this.getActivity() != null && this.inputView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(this.inputView.getWindowToken(), 0);
        }
    }



    public void setBizToken(String token) {
        this.bizToken = token;
    }

    // Disables the image's parent, which holds the reload click listener, and re-enables it after
    // 3000 ms.
    public void disableRefreshTemporarily() {
        if (this.isVisible()) {
            ((ViewGroup) this.validImage.getParent()).setEnabled(false);
            ((ViewGroup) this.validImage.getParent()).postDelayed(new Runnable() {
                public void run() {
                    ((ViewGroup) LCImageValidCodeDialog.this.validImage.getParent()).setEnabled(true);
                }
            }, 3000L);
        }

    }

    // Runs before each image request and hides the refresh label while loading.
    public void showImageLoading() {
        if (this.isVisible()) {
            this.imageProgress.setVisibility(View.VISIBLE);
            this.refreshView.setVisibility(View.GONE);
        }
    }

    // Switches to the submitting state: the spinner is on, the error tip is hidden and emptied,
    // and confirm stays disabled until resetConfirmState runs.
    public void showSubmitLoading() {
        if (this.isVisible()) {
            this.waitingProgress.setVisibility(View.VISIBLE);
            this.errorTipView.setVisibility(View.GONE);
            this.confirmView.setEnabled(false);
            this.errorTipView.setText(null);
        }
    }

    // clearInput has to run before inputView is set to null, otherwise the typed code would not be
    // emptied before the references are dropped.
    public void dismiss() {
        super.dismiss();
        this.clearInput();
        this.pendingErrorRes = 0;
        this.waitingProgress = null;
        this.inputView = null;
    }

    // Reapplies the confirm reset once the activity exists if an error is still pending.
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.pendingErrorRes != 0) {
            this.resetConfirmState(this.pendingErrorRes);
        }

    }

    // Clears the typed code and the pending error, as dismiss does, but keeps the view references.
    public void onCancel(DialogInterface dialog) {
        this.clearInput();
        this.pendingErrorRes = 0;
        super.onCancel(dialog);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the module's dialog theme here in onCreate, before the fragment builds its
        // dialog.
        this.setStyle(0, R.style.user_module_checks_dialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the dialog fragment attaches the returned root
        // itself.
        View rootView = inflater.inflate(R.layout.user_module_dialog_image_valid_code, container, false);
        this.validImage = (ImageView) rootView.findViewById(R.id.iv_valid_image);
        this.waitingProgress = (ProgressBar) rootView.findViewById(R.id.waiting_progressbar);
        this.imageProgress = (ProgressBar) rootView.findViewById(R.id.image_code_progressbar);
        this.cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        this.confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
        this.errorTipView = (TextView) rootView.findViewById(R.id.tv_error_tip);
        this.inputView = (ClearEditText) rootView.findViewById(R.id.et_user_input);
        this.refreshView = (TextView) rootView.findViewById(R.id.tv_refresh_image);
        ((TextView) rootView.findViewById(R.id.title)).getPaint().setFlags(32);
        // Confirm starts disabled, and the watcher below enables it at four or more characters:
        // three keep it off, while a fourth or fifth turns it on.
        ViewUtils.setEnabled(false, this.confirmView);
        this.inputView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                ViewUtils.setEnabled(editable.length() >= 4, LCImageValidCodeDialog.this.confirmView);
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        this.inputView.setCopyAble(false);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Empties the field and hides the keyboard while the input view still exists, then
                // dismisses.
                LCImageValidCodeDialog.this.inputView.setText("");
                LCImageValidCodeDialog.this.hideKeyboard();
                LCImageValidCodeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click that comes too soon after the previous one only records the analytics
                // event.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    LCImageValidCodeDialog.this.showSubmitLoading();
                    LCImageValidCodeDialog.this.hideKeyboard();
                    // An empty id is sent when no image code has loaded.
                    String codeId = LCImageValidCodeDialog.this.codeInfo == null ? "" : LCImageValidCodeDialog.this.codeInfo.getCodeId();
                    if (TextUtils.isEmpty(LCImageValidCodeDialog.this.inputView.getText())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    String inputCode = LCImageValidCodeDialog.this.inputView.getText().toString();
                    // Sends the image code id, the typed text and the business token together.
                    ProviderRouter.getUserProvider().loginWithCode(codeId, inputCode, LCImageValidCodeDialog.this.bizToken, new MessageHandler() {
                        public void onMessage(Message message) {
                            if (LCImageValidCodeDialog.this.getActivity() != null && LCImageValidCodeDialog.this.isAdded() && LCImageValidCodeDialog.this.isVisible()) {
                                if (message.what == 1) {
                                    // Success is broadcast on the default EventBus as an
                                    // ActionEvent before the dialog closes.
                                    EventBus.getDefault().post(new ActionEvent("image_valid_code_finish"));
                                    LCImageValidCodeDialog.this.dismiss();
                                } else {
                                    // On failure confirm is re-enabled, the field is emptied and
                                    // the used code info is discarded. A BusinessException in obj
                                    // becomes a toast, and a fresh image is then requested.
                                    LCImageValidCodeDialog.this.resetConfirmState(R.string.mobile_common_bec_common_valid_error);
                                    if (LCImageValidCodeDialog.this.inputView != null) {
                                        LCImageValidCodeDialog.this.inputView.setText("");
                                    }

                                    LCImageValidCodeDialog.this.codeInfo = null;
                                    Object result = message.obj;
                                    if (result instanceof BusinessException) {
                                        LCImageValidCodeDialog.this.showToastMessage(ExceptionMessages.getErrorMessage((BusinessException) result, LCImageValidCodeDialog.this.getActivity()));
                                    }

                                    LCImageValidCodeDialog.this.loadImageCode();
                                }
                            }

                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        ((ViewGroup) this.validImage.getParent()).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Tapping the image area reloads the code, and each load locks this area for three
                // seconds.
                LCImageValidCodeDialog.this.loadImageCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return rootView;
    }

    // Hides and empties the error tip, closes the keyboard and clears the business token, so a
    // reused instance needs setBizToken again before it submits.
    public void onDismiss(DialogInterface dialog) {
        if (this.errorTipView != null) {
            this.errorTipView.setVisibility(View.GONE);
            this.errorTipView.setText("");
        }

        this.hideKeyboard();
        this.bizToken = "";
        super.onDismiss(dialog);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first image request is posted 200 ms after the view is created; the spinner and
        // lockout inside loadImageCode only take effect once isVisible() returns true.
        this.validImage.postDelayed(new Runnable() {
            public void run() {
                LCImageValidCodeDialog.this.loadImageCode();
            }
        }, 200L);
    }
}
