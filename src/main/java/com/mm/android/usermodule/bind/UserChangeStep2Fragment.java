/*
 * Runs the second screen of the account verification flows: it shows where a code was sent, takes
 * the code the user types, and submits it to the user provider for one of several actions (bind,
 * unbind, change, cancel account, export info, cancel devices, verify, set password). onAttach
 * decodes the arguments into an account type and a step type, and submit dispatches on that step
 * type to one request method. Each request shows a progress dialog and handles its reply on a
 * MessageHandler. A reply then either finishes the activity, pushes a following step fragment, or
 * shows an error inline, as a toast or in a dialog.
 */
package com.mm.android.usermodule.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHBase;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.CancelDevicesResultFragment;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.usermodule.event.AccountEvent;
import com.mm.android.usermodule.event.PairEvent;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.saas.entity.AccountCancellationInfo;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.mm.android.usermodule.widget.ValidEditTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class UserChangeStep2Fragment extends FragmentPresenter<ChangeStepTwoView> implements View.OnClickListener, ValidEditTextView.ValidCodeClickListener, CommonTitle.OnTitleClickListener {

	/**
	 * Account the flow works on; submit writes the typed code into it, and the request methods
	 * send it to the provider. In step 5 it holds the new account rather than the original one.
	 */
	private UniAccountUniversalInfo accountInfo;

	/**
	 * Phone or Email, chosen in onAttach from verifyMode; it picks the hint text, the image-code
	 * dialog tag and whether the email flag is toggled in goToVerifyStep.
	 */
	private UniAccountUniversalInfo.AccountType accountType;

	/**
	 * submit also handles 6 to 11; any other value makes submit store the code and send nothing.
	 */
	private int stepType;//2: bind new account; 3: bind account; 4: unbind account; 5: change account

	/**
	 * Flag part of the incoming verification type as returned by CipherHelper.extractFlags; 0
	 * means phone, any other value means email, and it is re-encoded into the type passed on by
	 * goToVerifyStep.
	 */
	private int verifyMode;

	/**
	 * Set to true in onAttach; while true, goToVerifyStep passes the type on without
	 * CipherHelper.toggleFlag.
	 */
	private boolean useSimpleFlow;

	/**
	 * Created in onAttach; started only when a code request fails with error 2033, and its success
	 * callback repeats the code request.
	 */
	private AccountCheckHelper accountChecker = null;

	/**
	 * The caller must set arguments before the fragment attaches, because onAttach reads
	 * getArguments() without a null check.
	 */
	public static Fragment newInstance(){
		return new UserChangeStep2Fragment();
	}

	@Override
	public void onAttach(Context context) {
		// All state is read from the arguments here, before initView and initData run, so both can
		// rely on accountType, stepType and accountInfo being set.
		super.onAttach(context);
		useSimpleFlow = true;
		int verificationType = getArguments().getInt("USER_VERIFICATION_TYPE", 0);
		verifyMode = CipherHelper.extractFlags(verificationType);

		if (verifyMode == 0) {
			accountType = UniAccountUniversalInfo.AccountType.Phone;
		}else{
			accountType = UniAccountUniversalInfo.AccountType.Email;
		}
		// The same encoded int gives both values: the flags go to verifyMode and the remainder
		// becomes stepType.
		stepType = CipherHelper.stripFlags(verificationType);
		if(stepType == 5){//仅换绑账号时，额外保留一份原始账号
			// For a change of account the argument under the plain key holds the original account,
			// which changeAccount reads again later; this screen's own code therefore applies to
			// the new account.
			accountInfo = (UniAccountUniversalInfo) getArguments().getSerializable("USER_VERIFICATION_PARAMETER_NEW");
		}else {
			accountInfo = (UniAccountUniversalInfo) getArguments().getSerializable("USER_VERIFICATION_PARAMETER");
		}
		// The check helper verifies the account after the server refuses a code request with 2033;
		// on success the code request is sent again through onResendClick. A failure does nothing,
		// so the user stays on this screen.
		accountChecker = new AccountCheckHelper(context, UniAccountUniversalInfo.Usage.ChangeAccount, new AccountCheckHelper.CheckCallback() {
			@Override
			public void onSuccess() {
				onResendClick();
			}

			@Override
			public void onFailure() {

			}
		});
	}

	@Override
	protected void initView() {
		super.initView();
		// Only the submit button is routed to onClick; the title and the resend action have their
		// own listeners.
		viewDelegate.setClickListeners(this, R.id.submit_button);
		viewDelegate.setTitleOnclickListener(this);
		viewDelegate.setValidCodeClickListener(this);
		// Submit is enabled only while the trimmed code is not empty, so "  " keeps it disabled
		// and " 12 " enables it.
		viewDelegate.addValidCodeWatcher(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				viewDelegate.setSubmitEnabled(s.toString().trim().length() > 0);
			}
		});
	}

	@Override
	protected Class<? extends ChangeStepTwoView> getPresenterClass() {
		return ChangeStepTwoView.class;
	}

	@Override
	protected void initData() {
		super.initData();
		// The tip is hidden first so that showPhoneCodeHint can turn it back on for step 6 alone;
		// an email account never shows it.
		viewDelegate.setTipVisible(false);
		if(accountType == UniAccountUniversalInfo.AccountType.Phone){
			showPhoneCodeHint();
		}else{
			showEmailCodeHint();
		}
		// The button label follows the step: "next" for 6, which leads to another screen, the
		// cancellation text for 8, and "confirm" for every other step.
		if (stepType == 6) {
			viewDelegate.setSubmitText(R.string.common_next);
		}else if(stepType == 8){
			viewDelegate.setSubmitText(R.string.user_account_cancellation_confirm);
		}else{
			viewDelegate.setSubmitText(R.string.common_confirm);
		}
		viewDelegate.resetValidCode();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Analytics tracking runs after the click is handled, for every view that is clicked.
		if(v.getId() == R.id.submit_button){
			submit();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void onTitleClick(int id) {
		// Title id 0 acts as back: the keyboard is hidden, then this step is popped if more than
		// one entry is on the back stack; otherwise there is nothing to return to, so the activity
		// closes.
		if(id == 0){
			UIUtils.hideSoftInput(getActivity());
			if(getFragmentManager().getBackStackEntryCount() > 1) {
				getFragmentManager().popBackStack();
			}else{
				getActivity().finish();
			}
		}
	}

	@Override
	public void onResendClick() {
		// The app provider is told about the request before it is sent, and the progress dialog
		// stays up until the reply arrives.
		ProviderRouter.getAppProvider().onValidCodeRequested();
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);

		ProviderRouter.getUserProvider().requestValidCode(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				// The reply can arrive after the fragment has left its activity, so it is dropped
				// then; the same guard opens every reply handler here.
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				// what == 1 is success, and the code field is reset. A failure without a
				// BusinessException only closes the progress dialog.
				if (msg.what == 1) {
					viewDelegate.resetValidCode();
				} else if (msg.obj instanceof BusinessException) {
					BusinessException exception = (BusinessException) msg.obj;
					// Errors 2026 and 2032 open the image-code dialog, tagged by account type;
					// 2033 starts the account check, whose success calls this method again;
					// anything else is shown as a toast.
					if (exception.errorCode == 2026 || exception.errorCode == 2032) {
						if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
							ImageValidCodeDialogHelper.showDialog(getActivity(), "GetValidCodeToPhone");
						} else {
							ImageValidCodeDialogHelper.showDialog(getActivity(), "GetValidCodeToEmail");
						}
					} else if (exception.errorCode == 2033) {
						accountChecker.startVerification(accountInfo.getAccount());
					} else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void submit() {
		// The typed code is stored on accountInfo before the dispatch, so every request method
		// sends it without reading the view again.
		accountInfo.setValideCode(viewDelegate.getValidCode());
		if (stepType == 2) {
			bindNewAccount();
		} else if (stepType == 3) {
			bindAccount();
		} else if (stepType == 4) {
			unbindAccount();
		} else if (stepType == 6) {
			verifyValidCode();
		} else if (stepType == 5) {
			changeAccount();
		} else if (stepType == 8) {
			cancelAccount();
		} else if (stepType == 7) {
			exportAccountInfo();
		} else if (stepType == 9) {
			cancelDevices();
		} else if (stepType == 10) {
			verifyCodeForExport();
		} else if (stepType == 11) {
			verifySetPasswordCode();
		}
	}

	/**
	 * Checks the code through syncAccount. On success the same code is kept as the set-password
	 * code and the password step is pushed, so that step can send it on.
	 */
	private void verifySetPasswordCode() {
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().syncAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if (msg.what == 1) {
					accountInfo.setSetPasswordValideCode(accountInfo.getValideCode());
					goToPasswordStep();
				} else if (msg.obj instanceof BusinessException) {
					BusinessException exception = (BusinessException) msg.obj;
					// Codes 23020, 23021 and 23022 are shown under the input field, and all other
					// errors as a toast; most request handlers below split errors the same way.
					if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022) {
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void exportAccountInfo() {
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().exportAccountInfo(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				// The reply can come after the fragment is detached, so the activity is checked
				// first.
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				// On success the activity returns RESULT_OK, and the "accountInfoExport" event is
				// posted before the activity finishes.
				if(msg.what == 1){
					showToast(R.string.mobile_common_bec_operate_success);
					getActivity().setResult(Activity.RESULT_OK);
					EventBus.getDefault().post(new StringEvent("accountInfoExport"));
					getActivity().finish();
				}else if(msg.obj instanceof BusinessException){
					BusinessException exception = (BusinessException) msg.obj;
					if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	/**
	 * Picks the request by the stored device type: the plain device call takes account type,
	 * account, code and serial, while the IoT call takes code, serial and product id. If the type
	 * matches neither, no request is sent and no progress dialog opens.
	 */
	private void cancelDevices(){
		UIUtils.hideSoftInput(getActivity());
		if(DHBase.DHType.DHDevice.name().equals(accountInfo.getCancelDevicesType())){
			showProgressDialog(R.layout.user_module_common_progressdialog_layout);
			ProviderRouter.getUserProvider().cancelDevice(accountInfo.getAccountType().type,accountInfo.getAccount(),accountInfo.getValideCode(),accountInfo.getCancelDeviceSn(),"","", new MessageHandler() {
				@Override
				public void onMessage(Message msg) {
					if (!isAdded() || getActivity() == null) {
						return;
					}
					dismissProgressDialog();
					if(msg.what == 1){
						// A result page replaces this screen, and an AccountEvent with the serial
						// is posted.
						showCancelDevicesResult(true);
						EventBus.getDefault().post(new AccountEvent(accountInfo.getCancelDeviceSn()));
					}else if(msg.obj instanceof BusinessException){
						BusinessException exception = (BusinessException) msg.obj;
						if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
							viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
						}else{
							// Unlike most handlers, a failure other than the three inline codes
							// shows the failure result page instead of a toast.
							showCancelDevicesResult(false);
						}
					}
				}
			});
		}else if(DHBase.DHType.DHIot.name().equals(accountInfo.getCancelDevicesType())){
			showProgressDialog(R.layout.user_module_common_progressdialog_layout);
			ProviderRouter.getUserProvider().cancelIotDevice(accountInfo.getValideCode(),accountInfo.getCancelDeviceSn(),accountInfo.getCancelDevicesProductID(),"","",new MessageHandler() {
				@Override
				public void onMessage(Message msg) {
					if (!isAdded() || getActivity() == null) {
						return;
					}
					dismissProgressDialog();
					if(msg.what == 1){
						// The IoT path posts a PairEvent with both serial and product id.
						showCancelDevicesResult(true);
						EventBus.getDefault().post(new PairEvent(accountInfo.getCancelDeviceSn(),accountInfo.getCancelDevicesProductID()));
					}else if(msg.obj instanceof BusinessException){
						BusinessException exception = (BusinessException) msg.obj;
						if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
							viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
						}else {
							showCancelDevicesResult(false);
						}
					}
				}
			});
		}
	}

	/**
	 * Like verifyValidCode, but it moves to the verify step with a fixed type instead of one built
	 * from verifyMode.
	 */
	private void verifyCodeForExport(){
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().syncAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if (msg.what == 1) {
					// The code on accountInfo is replaced by the string in the success reply, so
					// the next step sends the value returned by the server rather than the one the
					// user typed.
					accountInfo.setValideCode((String) msg.obj);
					goToVerifyStepWithFlag();
				} else if (msg.obj instanceof BusinessException) {
					BusinessException exception = (BusinessException) msg.obj;
					if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	/**
	 * Step 6: checks the code, swaps in the string from the reply as the new code, and then
	 * continues to the verify step.
	 */
	private void verifyValidCode() {
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().syncAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if (msg.what == 1) {
					accountInfo.setValideCode((String) msg.obj);
					goToVerifyStep();
				} else if (msg.obj instanceof BusinessException) {
					BusinessException exception = (BusinessException) msg.obj;
					if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void changeAccount(){
		// The original account is read again from the arguments, and accountInfo, which holds the
		// new account for step 5, is sent as the second argument.
		UniAccountUniversalInfo verificationParam = (UniAccountUniversalInfo) getArguments().getSerializable("USER_VERIFICATION_PARAMETER");
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().changeAccount(verificationParam,accountInfo,new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if(msg.what == 1){
					showToast(R.string.user_account_info_change_account_success);
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}else if(msg.obj instanceof BusinessException){
					BusinessException exception = (BusinessException) msg.obj;
					// 23020 and 23022 show an inline error only. 23021 shows it as well and opens
					// the timeout dialog, whose confirm button ends the activity.
					if(exception.errorCode == 23020 || exception.errorCode == 23022){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else if(exception.errorCode == 23021){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
						showTimeOutDialog();
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void unbindAccount() {
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().unbindAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if(msg.what == 1){
					showToast(R.string.user_account_info_unbind_account_success);
					// The provider is told about the unbind before the activity returns RESULT_OK
					// and finishes.
					ProviderRouter.getUserProvider().onAccountUnbound();
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}else if(msg.obj instanceof BusinessException){
					BusinessException exception = (BusinessException) msg.obj;
					if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void bindAccount() {
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().bindAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if (msg.what == 1) {
					// userInfo is the reply carrying the set-password code, and uniUserInfo is the
					// provider's current user; the password check uses the current user.
					UniUserInfo userInfo = (UniUserInfo) msg.obj;
					UniUserInfo uniUserInfo = ProviderRouter.getUserProvider().getUserInfo();
					if (!uniUserInfo.isHasPwd()) {//未设置密码，则进入设置密码
						accountInfo.setSetPasswordValideCode(userInfo.getSetPasswordValidCode());//设置新的code
						goToPasswordStep();
					} else {
						showToast(R.string.user_account_info_bind_account_success);
						//绑定完成，更新融合后的账号不再弹窗提示
						long uid = ProviderRouter.getUserProvider().getUserId();
						DataStore.getInstance(getActivity()).putBoolean(uid + "IS_NEED_ALERT_BIND_EMAIL_DIALOG", false);
						//更新用户信息接口
						UniUserInfo userInfoCopy = ProviderRouter.getUserProvider().getUserInfo();
						userInfoCopy.setTerminalManageState(true);//开启设备管理开关
						userInfoCopy.setTerminalManageAlert(false);//以后不在弹框提醒
						ProviderRouter.getUserProvider().updateUserInfo(userInfoCopy);
						ActionEvent actionEvent = new ActionEvent("modifyCountry");
						Bundle bundle = new Bundle();
						bundle.putString("ACCOUNT_COUNTRY_CODE", userInfoCopy.getCountry());
						actionEvent.setExtras(bundle);
						EventBus.getDefault().post(actionEvent);

						getActivity().setResult(Activity.RESULT_OK);
						EventBus.getDefault().post(CommonConstants.resetPhoto);
						getActivity().finish();
					}
				} else if (msg.obj instanceof BusinessException) {
					BusinessException exception = (BusinessException) msg.obj;
					if (exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022) {
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					} else if (exception.errorCode == 23002 || exception.errorCode == 23003) {
						showMergeDialog(exception.errorCode == 23002);
					} else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void cancelAccount() {
		UIUtils.hideSoftInput(getActivity());
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().cancelAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if (msg.what == 1) {
					AccountCancellationInfo info = (AccountCancellationInfo) msg.obj;
					// The activity closes only for a user who is not an open platform user and has
					// no bound devices; for any other user the progress dialog closes and the
					// screen stays.
					if (!info.isOpenPlatformUser() && !info.isHasBindDev()) {//直接提示注销成功
						showToast(getActivity().getResources().getString(R.string.mobile_common_bec_operate_success));
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
						// "clearAllUserCache" is posted after finish is called.
						EventBus.getDefault().post("clearAllUserCache");
					}
				} else if (msg.obj instanceof BusinessException) {
					BusinessException exception = (BusinessException) msg.obj;
					if (exception.errorCode == 23020 || exception.errorCode == 23022 || exception.errorCode == 23021) {
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					} else if (exception.errorCode == 23031) {
						showCancelFailedDialog();
					} else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void showCancelFailedDialog(){
		LCAlertDialog alertDialog = new LCAlertDialog.Builder(getActivity())
				.setTitle(getResources().getString(R.string.user_account_cancellation_check_failed))
				.setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
					@Override
					public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
						// Confirming posts "accountCancelFailAndRestart" and closes the activity;
						// the dialog has no other button.
						EventBus.getDefault().post(new StringEvent("accountCancelFailAndRestart"));
						getActivity().finish();
					}
				}).build();
		alertDialog.show(getActivity().getSupportFragmentManager(), null);
	}

	/**
	 * Step 2: on success it does what bindAccount does first, storing the per-user flag and
	 * finishing, but it skips the password check and the user info update.
	 */
	private void bindNewAccount() {
		showProgressDialog(R.layout.user_module_common_progressdialog_layout);
		ProviderRouter.getUserProvider().bindNewAccount(accountInfo, new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (!isAdded() || getActivity() == null) {
					return;
				}
				dismissProgressDialog();
				if(msg.what == 1){
					showToast(R.string.user_account_info_bind_account_success);
					//绑定完成，更新融合后的账号不再弹窗提示
					long uid = ProviderRouter.getUserProvider().getUserId();
					// The key is the user id followed by a fixed suffix, so the flag is stored for
					// each user separately.
					DataStore.getInstance(getActivity()).putBoolean(uid + "IS_NEED_ALERT_BIND_EMAIL_DIALOG", false);

					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}else if(msg.obj instanceof BusinessException){
					BusinessException exception = (BusinessException) msg.obj;
					if(exception.errorCode == 23020 || exception.errorCode == 23021 || exception.errorCode == 23022){
						viewDelegate.showError(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}else {
						showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
					}
				}
			}
		});
	}

	private void showEmailCodeHint() {
		viewDelegate.setTitleText(getEmailTitleRes());
		// The address shown is formatted by StringUtils.formatEmail from the account string.
		viewDelegate.setValidCodeTip(getResources().getString(R.string.user_verify_valid_code_valid_code_sent_to_email_address,
				StringUtils.formatEmail(accountInfo.getAccount())));
	}

	@SuppressLint("StringFormatInvalid")
	private void showPhoneCodeHint() {
		viewDelegate.setTitleText(getPhoneTitleRes());
		// The number is formatted with the area code of the logged-in user, not of the account
		// being verified.
		viewDelegate.setValidCodeTip(getResources().getString(R.string.user_verify_valid_code_valid_code_sent_to_phone_number,
				StringUtils.formatPhone(accountInfo.getAccount(), ProviderRouter.getUserProvider().getUserInfo().getAreaCode())));
		if (stepType == 6) {
			viewDelegate.setTipVisible(true);
		}
	}

	/**
	 * Steps 2, 3 and unknown values share the bind title; 4 and 6 share the verify title; 7 and 10
	 * share the export title.
	 */
	private int getPhoneTitleRes() {
		switch (stepType) {
			case 6:
				return R.string.user_account_info_verify_phone_number;
			case 2:
				return R.string.user_account_info_bind_phone_number;
			case 3:
				return R.string.user_account_info_bind_phone_number;
			case 4:
				return R.string.user_account_info_verify_phone_number;
			case 5:
				return R.string.user_account_info_change_account;
			case 7:
				return R.string.user_account_apply_export;
			case 8:
				return R.string.user_account_cancellation;
			case 9:
				return R.string.user_account_cancel_devices;
			case 10:
				return R.string.user_account_apply_export;
			case 11:
				return R.string.device_manager_set_password;
			default:
				return R.string.user_account_info_bind_phone_number;
		}
	}

	/**
	 * Email version of getPhoneTitleRes, with the same grouping of steps.
	 */
	private int getEmailTitleRes() {
		switch (stepType) {
			case 6:
				return R.string.user_account_info_verify_email_address;
			case 2:
				return R.string.user_account_info_bind_email_address;
			case 3:
				return R.string.user_account_info_bind_email_address;
			case 4:
				return R.string.user_account_info_verify_email_address;
			case 5:
				return R.string.user_account_info_change_account;
			case 7:
				return R.string.user_account_apply_export;
			case 8:
				return R.string.user_account_cancellation;
			case 9:
				return R.string.user_account_cancel_devices;
			case 10:
				return R.string.user_account_apply_export;
			case 11:
				return R.string.device_manager_set_password;
			default:
				return R.string.user_account_info_bind_email_address;
		}
	}

	public void goToVerifyStep() {
		UIUtils.hideSoftInput(getActivity());
		Bundle bundle = new Bundle();
		// The next type combines this screen's flags with step 5 through CipherHelper.sum. With
		// verifyMode 0 (phone) it is CipherHelper.sum(0, 5), and an email type is toggled only
		// when useSimpleFlow is false.
		int type = CipherHelper.sum(verifyMode, 5);
		bundle.putInt("USER_VERIFICATION_TYPE", accountType == UniAccountUniversalInfo.AccountType.Email && !useSimpleFlow ? CipherHelper.toggleFlag(type) : type);
		bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);

		Fragment fragment = UserChangeStep1Fragment.newInstance();
		fragment.setArguments(bundle);
		// This fragment is hidden rather than removed and the transaction joins the back stack, so
		// back brings this screen back with its state. State loss is allowed because the call
		// comes from a request reply.
		getFragmentManager().beginTransaction().setCustomAnimations(R.anim.user_module_slide_in_right,
				R.anim.user_module_slide_out_left, R.anim.user_module_slide_left_back_in,
				R.anim.user_module_slide_right_back_out).hide(this).add(R.id.comment, fragment).addToBackStack(null).commitAllowingStateLoss();
	}

	public void goToVerifyStepWithFlag() {
		UIUtils.hideSoftInput(getActivity());
		Bundle bundle = new Bundle();
		// Built from two constants only, so the next step gets the same type whatever this
		// screen's verifyMode is.
		int noGuidePage = CipherHelper.sum(1073741824, 7);
		bundle.putInt("USER_VERIFICATION_TYPE",noGuidePage);
		bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);

		Fragment fragment = UserChangeStep1Fragment.newInstance();
		fragment.setArguments(bundle);
		getFragmentManager().beginTransaction().setCustomAnimations(R.anim.user_module_slide_in_right,
				R.anim.user_module_slide_out_left, R.anim.user_module_slide_left_back_in,
				R.anim.user_module_slide_right_back_out).hide(this).add(R.id.comment, fragment).addToBackStack(null).commitAllowingStateLoss();
	}

	private void goToPasswordStep() {
		UIUtils.hideSoftInput(getActivity());
		// The new bundle starts as a copy of this fragment's arguments, so the verification type
		// travels on; the parameter is then replaced by accountInfo, which now holds the
		// set-password code.
		Bundle bundle = new Bundle(getArguments());
		bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);

		Fragment fragment = UserPasswordStep3Fragment.newInstance();
		fragment.setArguments(bundle);
		getFragmentManager().beginTransaction().setCustomAnimations(R.anim.user_module_slide_in_right,
				R.anim.user_module_slide_out_left, R.anim.user_module_slide_left_back_in,
				R.anim.user_module_slide_right_back_out).hide(this).add(R.id.comment, fragment).addToBackStack(null).commitAllowingStateLoss();
	}

	private void showMergeDialog(boolean isPhone) {
		int content = isPhone ? R.string.account_phone_exists_bind_information_prompt : R.string.account_email_exists_bind_information_prompt;
		LCAlertDialog alertDialog = new LCAlertDialog.Builder(getActivity())
				.setTitle(R.string.common_hint).setMessage(content).setCancelable(false)
				.setLeftButton(R.string.common_cancel, null)
				.setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
					@Override
					public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
						// The merge flag set here stays on accountInfo, so any later bindAccount
						// call from this screen also sends it.
						if (accountInfo != null) {
							accountInfo.setMerge(1);
							bindAccount();
						}
					}
				}).build();
		alertDialog.show(getActivity().getSupportFragmentManager(), null);
	}

	/**
	 * The dialog has only a confirm button, and it closes the activity, so the change flow cannot
	 * go on after this error.
	 */
	private void showTimeOutDialog(){
		LCAlertDialog alertDialog = new LCAlertDialog.Builder(getActivity()).setTitle(R.string.common_hint)
				.setMessage(R.string.user_verify_valid_code_operation_time_out)
				.setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
					@Override
					public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
						getActivity().finish();
					}
				}).build();
		alertDialog.show(getActivity().getSupportFragmentManager(), null);
	}

	private void showCancelDevicesResult(boolean isSuccess){
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		Fragment fragment = CancelDevicesResultFragment.newInstance(isSuccess);
		// Unlike the step transitions above, this replaces the container's content instead of
		// hiding this fragment; the back stack entry still lets back undo it.
		transaction.replace(R.id.comment, fragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
}
