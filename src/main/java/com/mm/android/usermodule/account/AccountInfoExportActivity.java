/*
 * Shows the signed-in user's profile summary and the IDs of devices they own, then lets them apply
 * to export their account information. Before the export, the user proves control of their phone
 * or email: a validation code is requested and UserChangeActivity is opened. The choice of target
 * is stored in the accountInfo and flags fields. AccountCheckHelper reads them again when the
 * server asks for extra verification, and its success re-runs verifyAndExport. The activity closes
 * itself when a "accountInfoExport" StringEvent arrives on the event bus.
 */
package com.mm.android.usermodule.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CircleImageView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInfoExportActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Apply button.
     */
    private Button applyButton; // 申请
    /**
     * Shows the bound phone number or email account.
     */
    private TextView titleView; // 绑定手机号/邮箱账号填充
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView countryView;
    private TextView accountView;
    private TextView bindTitleView;
    private TextView bindAccountView;
    /**
     * Shown only when both phone and email are bound.
     */
    private LinearLayout bindInfoTitleLayout; // 手机号+邮箱同时绑定显示
    /**
     * Snapshot taken once in initView. The header, onClick and the sheet all read this copy.
     * showExportConfirmDialog fetches a fresh one only to build its title.
     */
    private UniUserInfo userInfo;
    /**
     * Lists the basic devices.
     */
    private ListView deviceListView; // 基础设备列表展示

    private CommonListAdapter<String> adapter;
    private File avatarFile;
    /**
     * Full cached device list. Only the owner-filtered IDs in ownerDeviceNames are shown.
     */
    private List<BasicDeviceInfo> deviceList;
    /**
     * Holds device IDs, not names. It is never empty after initDeviceList, which adds one
     * placeholder entry when nothing qualifies.
     */
    private List<String> ownerDeviceNames;

    /**
     * Target and flags of the last choice. verifyAndExport receives them as arguments, but the
     * helper callback has no arguments, so it re-reads these fields.
     */
    UniAccountUniversalInfo accountInfo;
    int flags;
    /**
     * Created at the end of initView and used only when a code request fails with 2033.
     */
    private AccountCheckHelper accountCheckHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_account_info_export);
        initView();
    }

    private void initBackButton() {
        // Back button.
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back); // 返回按钮
        ivBack.setOnClickListener(this);
    }

    /**
     * Builds the page. The profile views live in a ListView header, so they are looked up on
     * headerView, while the apply button is looked up on the activity. The header is added before
     * initDeviceList sets the adapter. The header is passed as not selectable, so tapping it does
     * nothing.
     */
    private void initView() {
        initBackButton();
        deviceListView = (ListView) findViewById(R.id.account_info_device_list_lv);
        View headerView = LayoutInflater.from(this).inflate(R.layout.user_module_account_info_export_header, null);
        deviceListView.addHeaderView(headerView, null, false);
        avatarView = headerView.findViewById(R.id.account_info_head_img);
        nicknameView = headerView.findViewById(R.id.account_info_nickname_tv);
        countryView = headerView.findViewById(R.id.account_info_country_tv);
        accountView = headerView.findViewById(R.id.account_info_account_tv);
        titleView = headerView.findViewById(R.id.account_info_title_tv);
        bindInfoTitleLayout = headerView.findViewById(R.id.account_all_bind_info_title_ly);
        bindTitleView = headerView.findViewById(R.id.account_all_bind_info_title_tv);
        bindAccountView = headerView.findViewById(R.id.account_all_bind_info_account_tv);
        applyButton = (Button) findViewById(R.id.user_account_apply_export);
        applyButton.setOnClickListener(this);

        userInfo = ProviderRouter.getUserProvider().getUserInfo();
        loadAvatar();
        nicknameView.setText(userInfo.getNickName());
        // Falls back to "--" when no country code is stored. Otherwise CountryProvider converts
        // the code into a display name.
        String country = !TextUtils.isEmpty(userInfo.getCountry()) ? CountryProvider.getInstance().getCountryName(userInfo.getCountry()) : "--";
        countryView.setText(country);
        bindInfoTitleLayout.setVisibility(TextUtils.isEmpty(userInfo.getPhone()) || TextUtils.isEmpty(userInfo.getEmail()) ? View.GONE : View.VISIBLE);
        // Three cases. With both contacts, the phone is the main row and the email fills the
        // second row. With only a phone, only the phone is shown. Every other case, including
        // neither contact, shows the email row.
        if (!TextUtils.isEmpty(userInfo.getPhone()) && !TextUtils.isEmpty(userInfo.getEmail())) {
            titleView.setText(R.string.user_account_info_phone_number);
            accountView.setText(StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
            bindTitleView.setText(R.string.user_account_info_email_address);
            bindAccountView.setText(StringUtils.formatEmail(userInfo.getEmail()));
        } else if (!TextUtils.isEmpty(userInfo.getPhone()) && TextUtils.isEmpty(userInfo.getEmail())) {
            titleView.setText(R.string.user_account_info_phone_number);
            accountView.setText(StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        } else {
            titleView.setText(R.string.user_account_info_email_address);
            accountView.setText(StringUtils.formatEmail(userInfo.getEmail()));
        }
        initDeviceList();
        // Verification success retries verifyAndExport with the stored target, which requests a
        // new code instead of opening UserChangeActivity directly.
        accountCheckHelper = new AccountCheckHelper(mContext, UniAccountUniversalInfo.Usage.ExportAccountInfo, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                verifyAndExport(accountInfo, flags);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Looks for a file named after the user ID plus ".jpg" in the app's user photo directory. The
     * avatar view is set only when BitmapUtils returns a bitmap, so a missing or unreadable file
     * leaves the layout's default image.
     */
    private void loadAvatar() {
        avatarFile = new File(ProviderRouter.getAppProvider().getUserPhotoDir(), String.valueOf(userInfo.getUserId()) + ".jpg");
        String avatarPath = ImageDownloader.Scheme.FILE.wrap(avatarFile.getPath());
        if (!TextUtils.isEmpty(avatarPath)) {
            Bitmap bitmap = BitmapUtils.decodeFile(avatarFile.getPath());
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Keeps the IDs of devices whose role is "owner" and whose group control flag is not "1". For
     * example, three devices — owner with flag "0", owner with flag "1", and a shared device —
     * yield one entry. With no match, the single R.string.common_no text is listed instead.
     */
    private void initDeviceList() {
        deviceList = BasicInfoCacheManager.INSTANCE.getDeviceList();
        ownerDeviceNames = new ArrayList<>();
        for (BasicDeviceInfo device : deviceList) {
            if ("owner".equals(device.getRole())
                    && !"1".equals(device.getGroupControlFlag())) {
                ownerDeviceNames.add(device.getDeviceId());
            }
        }
        if (ownerDeviceNames.size() == 0) {
            ownerDeviceNames.add(getString(R.string.common_no));
        }

        adapter = new CommonListAdapter<String>(R.layout.user_module_common_list_item,
                ownerDeviceNames, this) {
            @Override
            public void convert(ViewHolder viewHolder, String data, int postion, ViewGroup parent) {
                TextView deviceNameView = (TextView) viewHolder.getView(R.id.list_item);
                // The placeholder is recognised by comparing text. Real entries are numbered from
                // 1, so position 0 with ID "abc" shows "1. abc".
                if(getString(R.string.common_no).equals(data)){
                    deviceNameView.setText(getString(R.string.common_no));
                }else {
                    deviceNameView.setText("" + (postion + 1) + ". " + data);
                }
            }
        };
        deviceListView.setAdapter(adapter);
    }

    /**
     * Handles both the apply button and the back icon. If either contact is missing, a confirm
     * dialog names the single target; if both are bound, the choice sheet appears. The click is
     * reported to the analytics helper for every view.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_account_apply_export) {
            if (TextUtils.isEmpty(userInfo.getPhone()) || TextUtils.isEmpty(userInfo.getEmail())) {
                showExportConfirmDialog();
            } else {
                showExportSheet();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the title from freshly fetched user info: the phone if getPhone() is non-empty,
     * otherwise the email. The confirm handler tests the activity's userInfo snapshot with
     * TextUtils.isEmpty to pick the same kind of target.
     */
    private void showExportConfirmDialog() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        String message = "";
        if (!userInfo.getPhone().equalsIgnoreCase("")) {
            message = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        } else {
            message = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatEmail(userInfo.getEmail()));
        }
        LCAlertDialog dialog = new LCAlertDialog.Builder(this)
                .setTitle(message)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        if (!TextUtils.isEmpty(AccountInfoExportActivity.this.userInfo.getPhone())) {
                            // Export flows use 10 as the second argument to CipherHelper.sum,
                            // where the cancellation screen uses 8. The first argument is 0 for
                            // phone and 1073741824 for email, and verifyAndExport relies on that
                            // split when it calls extractFlags.
                            flags = CipherHelper.sum(0, 10);
                            accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(
                                    AccountInfoExportActivity.this.userInfo,
                                    UniAccountUniversalInfo.Usage.ExportAccountInfo);
                        } else {
                            flags = CipherHelper.sum(1073741824, 10);
                            accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(
                                    AccountInfoExportActivity.this.userInfo.getEmail(),
                                    UniAccountUniversalInfo.Usage.ExportAccountInfo);
                        }
                        verifyAndExport(accountInfo, flags);
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Choice sheet for users bound to both phone and email. Each entry stores flags and
     * accountInfo before calling verifyAndExport, then closes the sheet. Touching outside and
     * pressing back are disabled, so only the three entries close it.
     */
    private void showExportSheet() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.transparet_dialog);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.export_diaolog_bottom_sheet, null);
        View email_tv = sheetView.findViewById(R.id.email_tv);
        View phone_tv = sheetView.findViewById(R.id.phone_tv);
        View cancel_tv = sheetView.findViewById(R.id.cancel_tv);
        email_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                flags = CipherHelper.sum(1073741824, 10);
                accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(
                        userInfo.getEmail(),
                        UniAccountUniversalInfo.Usage.ExportAccountInfo);
                verifyAndExport(accountInfo, flags);
                mBottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                flags = CipherHelper.sum(0, 10);
                accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(
                        userInfo,
                        UniAccountUniversalInfo.Usage.ExportAccountInfo);
                verifyAndExport(accountInfo, flags);
                mBottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mBottomSheetDialog.cancel();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }

    /**
     * Requests a validation code for info and waits on a progress dialog. On what == 1 it opens
     * UserChangeActivity with these flags and info, not for a result. Codes 2026 and 2032 open the
     * image-code dialog, with the action chosen by whether extractFlags(flags) is 0. Code 2033
     * starts AccountCheckHelper verification. Other business errors become a toast.
     */
    private void verifyAndExport(final UniAccountUniversalInfo info, final int flags) {
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(info, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Returns before touching any dialog when the reply arrives after the activity has
                // started finishing.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    UserChangeActivity.startWithInfo(AccountInfoExportActivity.this, flags, info);
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException businessException = ((BusinessException) msg.obj);
                    switch (businessException.errorCode) {
                        case 2026:
                        case 2032:
                            ImageValidCodeDialogHelper.showDialog(
                                    AccountInfoExportActivity.this,
                                    CipherHelper.extractFlags(flags) == 0 ? "GetValidCodeToPhone" : "GetValidCodeToEmail"
                            );
                            break;
                        case 2033:
                            accountCheckHelper.startVerification(info.getAccount());
                            break;
                        default:
                            showToastText(ExceptionMessages.getErrorMessage(businessException, AccountInfoExportActivity.this));
                            break;
                    }

                }
            }
        });
    }

    /**
     * Subscribed on the main thread, so finish() runs on the UI thread. The base class sees every
     * event first. A null event or a null message is ignored, and the "accountInfoExport" match
     * ignores case.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (event != null && event.getMessage() != null) {
            if ("accountInfoExport".equalsIgnoreCase(event.getMessage())) {
                finish();
            }
        }
    }
}
