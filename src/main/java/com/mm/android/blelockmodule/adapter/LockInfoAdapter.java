/*
 * Binds each lock card in a RecyclerView: name, connection icon, update badge, battery icon,
 * work-mode picture, share badge, key-share counter and a press-to-open door control. User actions
 * on these views are forwarded to the one ActionListener held by the adapter. The door view's
 * state changes drive its indicator, and on the wait state they trigger the open request. The
 * online flag decides most of the card, and a one-shot flag reports through OnLoadedListener the
 * first time any card is bound.
 */
package com.mm.android.blelockmodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.view.widget.OpenDoorIndicator;
import com.mm.android.blelockmodule.view.widget.OpenDoorView;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.entity.ble.LockBean;

public class LockInfoAdapter extends CommonRecyclerViewAdapter<LockBean> {
    private int defaultIndex = 0;
    private ActionListener actionListener;
    private Context activityContext;
    /**
     * Set on the first convert call and never cleared in this class, so onLoaded fires at most
     * once per adapter.
     */
    boolean loaded;
    OnLoadedListener loadedListener;

    public interface OnLoadedListener {
        public void onLoaded();
    }

    /**
     * The activity context is kept for resolving text colors in convert.
     */
    public LockInfoAdapter(Context activityContext, RecyclerView recyclerView, int resId) {
        super(recyclerView, resId);
        this.activityContext = activityContext;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(CommonRecyclerViewHolder holder, final LockBean bean, final int position) {
        TextView tvDeviceName;
        ImageView ivShareTag, ivUpdateTag, ivPowerState, ivNetStatus, ivLockState;
        FrameLayout mllShareToOther;
        ImageView mivShareToOthers;
        TextView mtvKeysNum;
        OpenDoorView mLockView;
        OpenDoorIndicator mIndicator;

        tvDeviceName = holder.findViewById(R.id.lock_name_tv);
        ivShareTag = holder.findViewById(R.id.ble_share_img);
        ivUpdateTag = holder.findViewById(R.id.ble_update_img);
        ivPowerState = holder.findViewById(R.id.power_state_img);
        ivNetStatus = holder.findViewById(R.id.ble_connect_status_img);
        ivLockState = holder.findViewById(R.id.lock_model_img);
        mllShareToOther = holder.findViewById(R.id.lock_share_key_layout);
        mivShareToOthers = holder.findViewById(R.id.lock_share_key_img);
        mtvKeysNum = holder.findViewById(R.id.lock_share_key_num);
        mLockView = holder.findViewById(R.id.lock_view);
        mIndicator = holder.findViewById(R.id.indicator);
        final TextView tvTapOpenLock = holder.findViewById(R.id.tvTapOpenLockTip);

        // A new listener is attached on every bind because holders are reused; it captures this
        // position's bean and views.
        mLockView.setStateListener(new OpenDoorView.OpenStateListener() {
            @Override
            public void onStateChanged(OpenDoorView.OpenState state, String tips) {
                if (state == OpenDoorView.OpenState.OPEN_DEFUALT) {
                    mIndicator.setVisibility(View.INVISIBLE);
                } else if (state == OpenDoorView.OpenState.OPEN_ONCLICK) {
                    mIndicator.setVisibility(View.VISIBLE);
                    mIndicator.showCountDown(tips);
                } else if (state == OpenDoorView.OpenState.OPEN_WAIT) {
                    if(null != actionListener){
                        actionListener.onOpenDoor(mLockView, bean.getDeviceMac(), bean.getDeviceSN());
                    }

                    mIndicator.setVisibility(View.VISIBLE);
                    mIndicator.showResult(true);

                } else if (state == OpenDoorView.OpenState.OPEN_OK) {
                    mIndicator.setVisibility(View.VISIBLE);
                    mIndicator.showResult(false);

                }
            }

        });


        tvDeviceName.setText(bean.getDeviceName());
        if (bean.isOnline()) {
            ivNetStatus.setImageResource(R.drawable.ble_home_icon_connect);
            // The update badge needs update info, a new version and isShared() false. Its click
            // listener is attached only in that case.
            if (bean.getLockUpdateInfo() != null) {
                if (bean.getLockUpdateInfo().isHasNewVersion() && !bean.isShared()) {
                    ivUpdateTag.setVisibility(View.VISIBLE);
                    ivUpdateTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != actionListener) {
                                actionListener.onUpdateClick(position, bean);
                            }
                        }
                    });
                } else {
                    ivUpdateTag.setVisibility(View.GONE);
                }
            } else {
                ivUpdateTag.setVisibility(View.GONE);
            }
            // Enabling first resets a recycled card that an earlier bind disabled.
            mLockView.setEnabled(true);
            // Among online locks, only work model 2 disables the door view. Any value outside 0..2
            // shows the failed picture.
            if (bean.getWorkModel() == 0) { //全锁
                ivLockState.setImageResource(R.drawable.middlepage_k2c_pic_normal);
            } else if (bean.getWorkModel() == 1) {   //常开
                ivLockState.setImageResource(R.drawable.middlepage_k2c_pic_open);
            } else if (bean.getWorkModel() == 2) {   //常关 || 反锁 || 圈存
                mLockView.setEnabled(false);
                ivLockState.setImageResource(R.drawable.middlepage_k2c_pic_avoid);
            }else{
                ivLockState.setImageResource(R.drawable.middlepage_k2c_pic_failed);
            }

            ivPowerState.setVisibility(View.VISIBLE);
            ivPowerState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The online flag is read again at click time, so the power action is ignored
                    // if the bean reports offline by then.
                    if (!isDeviceOnline(bean)) {
                        return;
                    }
                    if (null != actionListener) {
                        actionListener.onPowerClick(position, bean);
                    }
                }
            });

            // Assumes getEletricInfo() is non-null for online locks. Thresholds: 99 and up shows
            // full, 40-98 shows _l, 20-39 shows _nor, and below 20 shows _s. For example, power 45
            // skips the first branch and shows the _l icon.
            int power = bean.getEletricInfo().getBatteryPower();
            if (power >= 99) {
                ivPowerState.setImageResource(R.drawable.middlepage_iconb_battery_full);
            } else if (power >= 40) {
                ivPowerState.setImageResource(R.drawable.middlepage_iconb_battery_l);
            } else if (power >= 20) {
                ivPowerState.setImageResource(R.drawable.middlepage_iconb_battery_nor);
            } else {
                ivPowerState.setImageResource(R.drawable.middlepage_iconb_battery_s);
            }
            tvTapOpenLock.setTextColor(ContextCompat.getColor(activityContext, R.color.c51));
        } else {
            mLockView.setEnabled(false);
            ivUpdateTag.setVisibility(View.GONE);
            ivPowerState.setVisibility(View.GONE);
            ivLockState.setImageResource(R.drawable.middlepage_k2c_pic_failed);
            ivNetStatus.setImageResource(R.drawable.ble_home_icon_not_connect);
            tvTapOpenLock.setTextColor(ContextCompat.getColor(activityContext, R.color.c53));
        }

        // The tag starts hidden so a recycled card drops an earlier badge. With an empty share
        // status, it shows only when shareToOthers equals the shareToOthers enum name. A status
        // equal to the share enum name shows the shared icon, and any other status leaves it
        // hidden.
        ivShareTag.setVisibility(View.GONE);
        //没财产共享被邀请共享
        if (TextUtils.isEmpty(bean.getShareStatus())) {
            //未财产共享给家人
            if (!TextUtils.isEmpty(bean.getShareToOthers()) && bean.getShareToOthers().equals(LockBean.ShareToOtherType.shareToOthers.name())){
                ivShareTag.setVisibility(View.VISIBLE);
                ivShareTag.setImageResource(R.drawable.ble_home_icon_share);
            }
        //获取被人共享状态
        } else if (bean.getShareStatus().equals(LockBean.ShareStatusType.share.name())) {
            ivShareTag.setVisibility(View.VISIBLE);
            ivShareTag.setImageResource(R.drawable.ble_home_icon_shared);
        }

        // The key-share area needs isShared() false, inquire capability 3 and a non-null key list.
        // An empty list still qualifies and shows 0/5.
        boolean isOwner = bean.isShared();
        boolean isSupport = bean.hasInquireCap(3);
        boolean hasKey = bean.getKeys() != null;
        boolean show = !isOwner && isSupport && hasKey;
        mllShareToOther.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            int keyCount = bean.getKeys() != null ? bean.getKeys().size() : 0;
            // The counter is the key count over a fixed 5; for example, three keys give "3/5".
            mtvKeysNum.setText(keyCount + "/5");
            mivShareToOthers.setImageResource(R.drawable.middlepage_icon_k2c_key_n1);
            mivShareToOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onKeyClick(position, bean);
                    }
                }
            });
        }

        // The callback runs from inside convert, after this card's views are filled.
        if (!loaded) {
            loaded = true;
            if (this.loadedListener != null) {
                loadedListener.onLoaded();
            }
        }


    }

    /**
     * Reports the bean's own online flag; the power click handler calls it.
     */
    public boolean isDeviceOnline(LockBean bean) {
        return bean.isOnline();
    }

    /**
     * The listener is only consulted on the first bind, so one set after that is never called.
     */
    public void setLoadedListener(@NonNull OnLoadedListener onLoadedListener) {
        this.loadedListener = onLoadedListener;
    }

    /**
     * May be null. Each forwarding call checks for null first, so actions are dropped when no
     * listener is set.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks get the position and bean captured when the card was bound.
     */
    public interface ActionListener {
        public void onUpdateClick(int pos, LockBean bean);

        public void onPowerClick(int pos, LockBean bean);

        public void onKeyClick(int pos, LockBean bean);

        public void onOpenDoor(OpenDoorView view, String mac, String sn);
    }

}
