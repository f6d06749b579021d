/*
 * Binds the views of the fragment_me_tab_new layout to typed fields, so callers reach each child
 * without their own lookups. inflate builds the view tree and passes its root to bind. bind finds
 * each required child by id, casts it to its expected type and hands them all, with the root, to
 * the private constructor. A binding exists only when every listed view was found; otherwise bind
 * throws before any object is made. getRoot then returns the inflated MotionLayout.
 */
package com.mm.android.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.widget.CircleImageView;

public final class FragmentMeTabNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to MotionLayout, so a layout with
   * another root type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final MotionLayout rootMotionLayout;

  /**
   * All view fields are final and set once in the constructor, so a binding never changes which
   * views it points to after bind returns.
   */
  @NonNull
  public final NestedScrollView contentNsv;

  @NonNull
  public final View deviceCenterDivider;

  /**
   * This field and protectCl are filled from the imou_protect_banner and imou_protect_cl ids.
   */
  @NonNull
  public final ImageView protectBanner;

  @NonNull
  public final ConstraintLayout protectCl;

  @NonNull
  public final Space marginSpace;

  @NonNull
  public final TextView meCloudTv;

  @NonNull
  public final LinearLayout meCompanyInformationLl;

  @NonNull
  public final TextView meDeviceCenterTv;

  @NonNull
  public final TextView meDownloadListTv;

  @NonNull
  public final TextView meLocalFilesTv;

  @NonNull
  public final TextView meMoreServiceTv;

  @NonNull
  public final TextView meNickName;

  @NonNull
  public final TextView meOrderTv;

  @NonNull
  public final TextView mePaymentAgreementTv;

  @NonNull
  public final TextView meRefundAgreementTv;

  @NonNull
  public final LinearLayout meSecurityInformationLl;

  @NonNull
  public final TextView meSettingsTv;

  @NonNull
  public final TextView meSupportCenterTv;

  @NonNull
  public final TextView meToolTv;

  @NonNull
  public final TextView meUsageAgreementTv;

  @NonNull
  public final TextView meUserEmail;

  @NonNull
  public final CircleImageView meUserPhoto;

  /**
   * Separate from the root: it is found by the motionLayout id through findViewById on rootView.
   * It is a nested view unless the root itself carries that id, in which case both fields hold the
   * same object.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView rightsList;

  @NonNull
  public final ImageButton scanBtn;

  /**
   * Filled from the upgrade_imou id, whose name differs from this field's.
   */
  @NonNull
  public final TextView upgradeTv;

  @NonNull
  public final LinearLayout upgradeLl;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor stores them without checks of its own.
   */
  private FragmentMeTabNewBinding(@NonNull MotionLayout rootMotionLayout,
      @NonNull NestedScrollView contentNsv, @NonNull View deviceCenterDivider,
      @NonNull ImageView protectBanner, @NonNull ConstraintLayout protectCl,
      @NonNull Space marginSpace, @NonNull TextView meCloudTv,
      @NonNull LinearLayout meCompanyInformationLl, @NonNull TextView meDeviceCenterTv,
      @NonNull TextView meDownloadListTv, @NonNull TextView meLocalFilesTv,
      @NonNull TextView meMoreServiceTv, @NonNull TextView meNickName, @NonNull TextView meOrderTv,
      @NonNull TextView mePaymentAgreementTv, @NonNull TextView meRefundAgreementTv,
      @NonNull LinearLayout meSecurityInformationLl, @NonNull TextView meSettingsTv,
      @NonNull TextView meSupportCenterTv, @NonNull TextView meToolTv,
      @NonNull TextView meUsageAgreementTv, @NonNull TextView meUserEmail,
      @NonNull CircleImageView meUserPhoto, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView rightsList, @NonNull ImageButton scanBtn,
      @NonNull TextView upgradeTv, @NonNull LinearLayout upgradeLl) {
    this.rootMotionLayout = rootMotionLayout;
    this.contentNsv = contentNsv;
    this.deviceCenterDivider = deviceCenterDivider;
    this.protectBanner = protectBanner;
    this.protectCl = protectCl;
    this.marginSpace = marginSpace;
    this.meCloudTv = meCloudTv;
    this.meCompanyInformationLl = meCompanyInformationLl;
    this.meDeviceCenterTv = meDeviceCenterTv;
    this.meDownloadListTv = meDownloadListTv;
    this.meLocalFilesTv = meLocalFilesTv;
    this.meMoreServiceTv = meMoreServiceTv;
    this.meNickName = meNickName;
    this.meOrderTv = meOrderTv;
    this.mePaymentAgreementTv = mePaymentAgreementTv;
    this.meRefundAgreementTv = meRefundAgreementTv;
    this.meSecurityInformationLl = meSecurityInformationLl;
    this.meSettingsTv = meSettingsTv;
    this.meSupportCenterTv = meSupportCenterTv;
    this.meToolTv = meToolTv;
    this.meUsageAgreementTv = meUsageAgreementTv;
    this.meUserEmail = meUserEmail;
    this.meUserPhoto = meUserPhoto;
    this.motionLayout = motionLayout;
    this.rightsList = rightsList;
    this.scanBtn = scanBtn;
    this.upgradeTv = upgradeTv;
    this.upgradeLl = upgradeLl;
  }

  /**
   * Returns the same view that was passed to bind, typed as MotionLayout.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootMotionLayout;
  }

  /**
   * Inflates with attachToParent forced to false, so the inflated view comes back as the root
   * instead of parent, and adds it to parent by hand when asked. parent may be null only when
   * attachToParent is false, because otherwise addView is called on it. A non-null parent still
   * supplies layout params during inflation even when the root is not attached.
   */
  @NonNull
  public static FragmentMeTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws when the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a MotionLayout and that holds every id looked up below. A
   * view of a different class under one of these ids causes ClassCastException at its cast.
   */
  @NonNull
  public static FragmentMeTabNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: each failed lookup breaks out to the error path, and reaching its end returns
    // the binding, so the code after the block runs only on failure. Example: if me_cloud_tv and
    // scan_btn are both absent, the break at me_cloud_tv comes first and only that id is reported.
    missingId: {
      id = R.id.content_nsv;
      NestedScrollView contentNsv = (NestedScrollView) rootView.findViewById(id);
      if (contentNsv == null) {
        break missingId;
      }

      id = R.id.device_center_divider;
      // Looked up as a plain View, so any view class with this id is accepted.
      View deviceCenterDivider = rootView.findViewById(id);
      if (deviceCenterDivider == null) {
        break missingId;
      }

      id = R.id.imou_protect_banner;
      ImageView protectBanner = (ImageView) rootView.findViewById(id);
      if (protectBanner == null) {
        break missingId;
      }

      id = R.id.imou_protect_cl;
      ConstraintLayout protectCl = (ConstraintLayout) rootView.findViewById(id);
      if (protectCl == null) {
        break missingId;
      }

      id = R.id.marginSpace;
      Space marginSpace = (Space) rootView.findViewById(id);
      if (marginSpace == null) {
        break missingId;
      }

      id = R.id.me_cloud_tv;
      TextView meCloudTv = (TextView) rootView.findViewById(id);
      if (meCloudTv == null) {
        break missingId;
      }

      id = R.id.me_company_information_ll;
      LinearLayout meCompanyInformationLl = (LinearLayout) rootView.findViewById(id);
      if (meCompanyInformationLl == null) {
        break missingId;
      }

      id = R.id.me_device_center_tv;
      TextView meDeviceCenterTv = (TextView) rootView.findViewById(id);
      if (meDeviceCenterTv == null) {
        break missingId;
      }

      id = R.id.me_download_list_tv;
      TextView meDownloadListTv = (TextView) rootView.findViewById(id);
      if (meDownloadListTv == null) {
        break missingId;
      }

      id = R.id.me_local_files_tv;
      TextView meLocalFilesTv = (TextView) rootView.findViewById(id);
      if (meLocalFilesTv == null) {
        break missingId;
      }

      id = R.id.me_more_service_tv;
      TextView meMoreServiceTv = (TextView) rootView.findViewById(id);
      if (meMoreServiceTv == null) {
        break missingId;
      }

      id = R.id.me_nick_name;
      TextView meNickName = (TextView) rootView.findViewById(id);
      if (meNickName == null) {
        break missingId;
      }

      id = R.id.me_order_tv;
      TextView meOrderTv = (TextView) rootView.findViewById(id);
      if (meOrderTv == null) {
        break missingId;
      }

      id = R.id.me_payment_agreement_tv;
      TextView mePaymentAgreementTv = (TextView) rootView.findViewById(id);
      if (mePaymentAgreementTv == null) {
        break missingId;
      }

      id = R.id.me_refund_agreement_tv;
      TextView meRefundAgreementTv = (TextView) rootView.findViewById(id);
      if (meRefundAgreementTv == null) {
        break missingId;
      }

      id = R.id.me_security_information_ll;
      LinearLayout meSecurityInformationLl = (LinearLayout) rootView.findViewById(id);
      if (meSecurityInformationLl == null) {
        break missingId;
      }

      id = R.id.me_settings_tv;
      TextView meSettingsTv = (TextView) rootView.findViewById(id);
      if (meSettingsTv == null) {
        break missingId;
      }

      id = R.id.me_support_center_tv;
      TextView meSupportCenterTv = (TextView) rootView.findViewById(id);
      if (meSupportCenterTv == null) {
        break missingId;
      }

      id = R.id.me_tool_tv;
      TextView meToolTv = (TextView) rootView.findViewById(id);
      if (meToolTv == null) {
        break missingId;
      }

      id = R.id.me_usage_agreement_tv;
      TextView meUsageAgreementTv = (TextView) rootView.findViewById(id);
      if (meUsageAgreementTv == null) {
        break missingId;
      }

      id = R.id.me_user_email;
      TextView meUserEmail = (TextView) rootView.findViewById(id);
      if (meUserEmail == null) {
        break missingId;
      }

      id = R.id.me_user_photo;
      CircleImageView meUserPhoto = (CircleImageView) rootView.findViewById(id);
      if (meUserPhoto == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = (MotionLayout) rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rights_list;
      RecyclerView rightsList = (RecyclerView) rootView.findViewById(id);
      if (rightsList == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageButton scanBtn = (ImageButton) rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_imou;
      TextView upgradeTv = (TextView) rootView.findViewById(id);
      if (upgradeTv == null) {
        break missingId;
      }

      id = R.id.upgrade_ll;
      LinearLayout upgradeLl = (LinearLayout) rootView.findViewById(id);
      if (upgradeLl == null) {
        break missingId;
      }

      // rootView is cast only here, after all children were found, so a root that is not a
      // MotionLayout passes every lookup and fails at this point.
      return new FragmentMeTabNewBinding((MotionLayout) rootView, contentNsv, deviceCenterDivider,
          protectBanner, protectCl, marginSpace, meCloudTv, meCompanyInformationLl,
          meDeviceCenterTv, meDownloadListTv, meLocalFilesTv, meMoreServiceTv, meNickName,
          meOrderTv, mePaymentAgreementTv, meRefundAgreementTv, meSecurityInformationLl,
          meSettingsTv, meSupportCenterTv, meToolTv, meUsageAgreementTv, meUserEmail, meUserPhoto,
          motionLayout, rightsList, scanBtn, upgradeTv, upgradeLl);
    }
    // getResourceName gives the full package:type/entry name of the id, ending for example in
    // id/scan_btn, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException ends bind, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
