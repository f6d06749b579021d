/*
 * Lets the user reset a device encryption password through an emailed verification code. init
 * reads the device serial from the arguments and an address from the user provider, then wires the
 * send link, the next button and the code field. When either value is missing it stops early and
 * leaves those controls inert. Sending and verifying each run as an Observable that emits one
 * Integer: 1 on success, or the BusinessException error code. The matching ActionSubscriber maps
 * that code to a countdown, a verification step, a bind page, a toast or the next screen.
 * Verification stores the account token in accessToken, and a successful result pushes
 * EncryptionUpdatePwdFragment with the serial and that token.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActionSubscriber;
import com.mm.android.olddevicemodule.base.DeviceBaseFragment;
import com.mm.android.olddevicemodule.share.utils.RegainCountDownTimer;
import com.mm.android.olddevicemodule.share.utils.RxSchedulers;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;

import rx.Observable;
import rx.Subscriber;

public class EncryptionForgetPwdFragment extends DeviceBaseFragment implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private TextView tipView;
    private TextView countDownView;
    private ClearEditText codeInput;
    private Button nextButton;
    private String devSerial;
    private RegainCountDownTimer countDownTimer;
    private String email;
    private String accessToken;
    private AccountCheckHelper verifyHelper;
    /**
     * Handles the send result. 1 starts a 60 second resend countdown. 2033 hands the address to
     * verifyHelper, whose success callback sends again. 2026 and 2032 open the bind page. Any
     * other code shows a network toast.
     */
    private ActionSubscriber<Integer> sendCodeCallback = new ActionSubscriber<Integer>() {
        @Override
        public void onSuccess(Integer code) {
            // Hides the progress shown in onClick before any branch, so every outcome clears it.
            hideProgress();
            if (code == 1) {
                showToastById(R.string.user_register_look_email);
                startCountDown(60);
            } else if (code == 2033) {
                verifyHelper.startVerification(email);
            } else if (code == 2026 || code == 2032) {
                ProviderRouter.getUserProvider().gotoBindPage(getActivity(), "GetValidCodeToEmail");
            } else {
                showToastById(R.string.user_register_network_unavailable);
            }
        }
    };
    /**
     * Handles the verify result. A 1 means verifyEmailCode has already set accessToken, so the
     * next screen can receive it.
     */
    private ActionSubscriber<Integer> verifyCodeCallback = new ActionSubscriber<Integer>() {
        @Override
        public void onSuccess(Integer code) {
            hideProgress();
            if (code == 1) {
                showUpdatePasswordFragment();
            } else if (code == 23020 || code == 23021 || code == 23022) {
                showToastById(R.string.user_register_code_invalid);
            } else {
                // Codes other than 1 and the three listed above go to dispatchCodePair with a
                // generic failure string.
                dispatchCodePair(R.string.common_connect_failed, code);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because it reads arguments, resources and the context of the attached
        // activity.
        init();
    }

    private void sendEmailCode(final String email) {
        RxSchedulers.<Integer>subscribeCreate(
                sendCodeCallback,
                new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        // Starts at 1, so a call that throws no BusinessException reports success.
                        // A caught exception replaces it with its error code.
                        int errorcode = 1;
                        try {
                            UniAccountUniversalInfo accountUniversalInfo = new UniAccountUniversalInfo();
                            accountUniversalInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email);
                            accountUniversalInfo.setUsage(UniAccountUniversalInfo.Usage.CloudStorage);
                            accountUniversalInfo.setAccount(email);

                            // The account info built above, with email type and cloud storage
                            // usage, is handed to the SaaS provider's bindAccount to send the
                            // code.
                            ProviderRouter.getSaasProvider().bindAccount(accountUniversalInfo, 10000);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            errorcode = e.errorCode;
                        }
                        // Emits once whether or not a BusinessException was caught, so
                        // sendCodeCallback runs for each send.
                        subscriber.onNext(errorcode);
                    }
                });
    }

    private void verifyEmailCode(final String email, final String code) {
        RxSchedulers.<Integer>subscribeCreate(verifyCodeCallback,
                new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        // Same convention as the send request: 1 unless a BusinessException
                        // supplies its error code.
                        int errorCode = 1;
                        try {
                            UniAccountUniversalInfo accountUniversalInfo = new UniAccountUniversalInfo();
                            accountUniversalInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email);
                            accountUniversalInfo.setUsage(UniAccountUniversalInfo.Usage.CloudStorage);
                            accountUniversalInfo.setValideCode(code);
                            accountUniversalInfo.setAccount(email);

                            // Writes the shared accessToken field, which
                            // showUpdatePasswordFragment reads once the callback sees 1.
                            accessToken = ProviderRouter.getSaasProvider().getAccountToken(accountUniversalInfo, 10000);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            errorCode = e.errorCode;
                        }
                        subscriber.onNext(errorCode);
                    }
                });
    }

    private void init() {
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.common_forget_password);
        titleBar.setOnTitleClickListener(this);

        Bundle args = getArguments();
        // Without arguments or a devSN value, init returns before wiring any listener, so the send
        // link and next button stay inactive.
        if (args != null) {
            devSerial = args.getString("devSN");
            if (TextUtils.isEmpty(devSerial)) {
                return;
            }
        } else {
            return;
        }

        // The value from getRegion() is used as the email address for the tip text, sending and
        // verifying. An empty value stops setup here.
        email = ProviderRouter.getUserProvider().getRegion();
        if (TextUtils.isEmpty(email)) {
            return;
        }
        tipView.setText(getResources().getString(R.string.device_manager_captcha_sent_to_email, StringUtils.formatEmail(email)));
        // The send link starts in its ready state. After a successful send, the countdown timer
        // takes over this view.
        countDownView.setText(R.string.mobile_common_send);
        countDownView.setTextColor(getResources().getColor(R.color.c10));
        countDownView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled as soon as the code field holds any character.
                nextButton.setEnabled(s.toString().length() > 0);
            }
        });

        // Created only once email is known. Its success callback sends the code again and is used
        // by the 2033 branch of sendCodeCallback.
        verifyHelper = new AccountCheckHelper(getContext(),
                UniAccountUniversalInfo.Usage.ResetCustomPassword,
                new AccountCheckHelper.CheckCallback() {
                    @Override
                    public void onSuccess() {
                        sendEmailCode(email);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views. Texts and listeners are set later in init.
        View contentView = inflater.inflate(R.layout.fragment_encryption_code, container, false);
        titleBar = (CommonTitle) contentView.findViewById(R.id.encryption_title);
        tipView = (TextView) contentView.findViewById(R.id.encryption_tip);
        countDownView = (TextView) contentView.findViewById(R.id.register_code_count_down);
        codeInput = (ClearEditText) contentView.findViewById(R.id.register_code);
        nextButton = (Button) contentView.findViewById(R.id.register_code_next);
        return contentView;
    }

    public void startCountDown(int second) {
        // Seconds become milliseconds for the timer: 60 gives 60000, with a step of 1000.
        countDownTimer = new RegainCountDownTimer(getActivity(), countDownView, second * 1000, 1000L);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_code_count_down) {
            // Progress is shown before each request and hidden in the matching callback.
            showProgressWithLayout(R.string.common_msg_wait, false);
            sendEmailCode(email);
        } else if (id == R.id.register_code_next) {
            showProgressWithLayout(R.string.common_msg_wait, false);
            // The code is sent as typed, without trimming.
            verifyEmailCode(email, codeInput.getText().toString());
        }
    }

    private void showUpdatePasswordFragment() {
        Fragment f = new EncryptionUpdatePwdFragment();
        Bundle args = new Bundle();
        args.putString("devSN", devSerial);
        args.putString("COMMON_ACCESSTOKEN", accessToken);
        f.setArguments(args);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.add_device_fragment_in,
                R.anim.add_device_fragment_out);
        // This fragment is hidden, not removed, and the transaction goes on the back stack, so
        // popping it shows the code screen again as it was. commitAllowingStateLoss avoids an
        // exception if state was already saved when the async result arrives.
        fragmentTransaction.hide(this).add(R.id.comment, f).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so it no longer updates countDownView after detach. The null check
        // covers screens where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onTitleClick(int menuId) {
        switch (menuId) {
            case 0:
                // Back in the title finishes the whole activity instead of popping the back stack.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
