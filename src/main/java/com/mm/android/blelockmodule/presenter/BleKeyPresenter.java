/*
 * Loads a lock's user keys over Bluetooth as a chain of asynchronous requests, where each reply
 * handler starts the next request. It first reads a bitmask of supported unlock types. It then
 * walks the supported auth-type modes in the fixed order 1, 3, 5, 2. For each mode it asks for the
 * user count and pages through the user info, merging pages into keyGroups by group type. After
 * the last mode it hands keyGroups to the view. onNewIntent must set lockBean before init or
 * quitBlePowerModel, because every request reads its device MAC. The bit flags and keyGroups are
 * shared by all handlers and steer the chain.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.blelockmodule.contract.KeyGroupView;
import com.mm.android.blelockmodule.entity.bleEntity.BleKeyGroupInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleUserCountByAuthType;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BleKeyPresenter implements MvpPresenter {

    private static final String TAG = "g";

    /**
     * Each field holds only the handler from the latest call of its request, because every call
     * replaces it; onDestroy cancels the user-count, key-info and quit handlers through these
     * fields.
     */
    private MessageHandler userCountTask;
    private MessageHandler keyInfoTask;
    private MessageHandler quitTask;
    private MessageHandler openTypeTask;
    WeakReference<KeyGroupView> view;
    private LockBean lockBean;
    /**
     * Raw unlock-type bitmask reported by the lock; stays 0 until queryOpenDoorType succeeds.
     */
    private int openDoorType = 0; //默认
    /**
     * Auth-type modes passed to getUserSumCount and getUserInfoByAuthType; the chain also uses the
     * literal 5 for the type behind bit 0x10.
     */
    private final int modeNone = 0; //默认模式
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    private final int modeFour = 4;
    /**
     * Decoded from openDoorType bits 0x01, 0x02, 0x04 and 0x10; they decide which modes the chain
     * visits and where it stops.
     */
    private boolean hasOpenType1 = false;
    private boolean hasOpenType2 = false;
    private boolean hasOpenType4 = false;
    private boolean hasOpenType16 = false;

    // 用户密钥分组
    private List<BleKeyGroupInfo> keyGroups;


    /**
     * Holds the view weakly, and every handler dereferences it with view.get() when a reply
     * arrives.
     */
    public BleKeyPresenter(KeyGroupView view) {
        this.view = new WeakReference<>(view);
    }

    public LockBean getLockBean() {
        return lockBean;
    }

    @Override
    public void onNewIntent(Intent intent){
        // Every later Bluetooth request takes its MAC from this bean, so this must run before
        // init.
        lockBean = (LockBean) intent.getSerializableExtra("intent_lock_bean");
    }

    /**
     * Recreates keyGroups, so a repeated init starts from an empty list instead of appending to
     * the previous result.
     */
    public void init(){
        keyGroups = new ArrayList<>();
        view.get().showLoading4();
        queryOpenDoorType();
    }

    public int getOpenDoorType() {
        return openDoorType;
    }

    /**
     * Asks the lock how many users exist for one mode. With a usable count it starts paging at
     * offset 0; otherwise it moves on to the next supported mode, or ends the chain.
     */
    private void queryUserSumCount(int mode){
        userCountTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                // what == 1 marks a successful reply; any other value is treated as failure, with
                // the error code in arg1.
                if (msg.what == 1){
                    BleUserCountByAuthType authType = (BleUserCountByAuthType) msg.obj;
                    // A mode is skipped when the reply is null or either length is 0; for example,
                    // sum 0 means no users of that type, and queryLength 0 would make paging
                    // impossible.
                    if (authType != null && authType.getQueryLength() > 0 && authType.getSumLength() > 0){
                        queryUserInfoByAuthType(authType,0,mode);
                    } else {
                        // Same next-mode order as elsewhere: after mode 1 come 3, 5 and 2, each
                        // only if its flag is set; after mode 3 come 5 and 2; after mode 5 comes
                        // only 2.
                        if (mode == modeOne) {
                            if (hasOpenType4) {
                                queryUserSumCount(modeThree);
                            } else if (hasOpenType16) {
                                queryUserSumCount(5);
                            } else if (hasOpenType1) {
                                queryUserSumCount(modeTwo);
                            } else {
                                // If the chain ends with nothing collected, the view only gets
                                // setLoading(true) and no groups are shown.
                                if (keyGroups != null && keyGroups.size() > 0) {
                                    view.get().showKeyGroups(keyGroups);
                                    view.get().setLoading(false);
                                } else {
                                    view.get().setLoading(true);
                                }
                            }
                        } else if (mode == modeThree) {
                            if (hasOpenType16) {
                                queryUserSumCount(5);
                            } else if (hasOpenType1) {
                                queryUserSumCount(modeTwo);
                            } else {
                                if (keyGroups != null && keyGroups.size() > 0) {
                                    view.get().showKeyGroups(keyGroups);
                                    view.get().setLoading(false);
                                } else {
                                    view.get().setLoading(true);
                                }
                            }
                        } else if (mode == 5) {
                            if (hasOpenType1) {
                                queryUserSumCount(modeTwo);
                            } else {
                                if (keyGroups != null && keyGroups.size() > 0) {
                                    view.get().showKeyGroups(keyGroups);
                                    view.get().setLoading(false);
                                } else {
                                    view.get().setLoading(true);
                                }
                            }
                        } else {
                            if (keyGroups != null && keyGroups.size() > 0) {
                                view.get().showKeyGroups(keyGroups);
                                view.get().setLoading(false);
                            } else {
                                view.get().setLoading(true);
                            }
                        }
                    }
                } else {
                    // A failure at any step stops the whole chain and shows the empty state, even
                    // if earlier modes already collected groups.
                    view.get().hideLoading();
                    view.get().showEmptyGroups();
                    LogUtils.log(TAG,"bleTest getUserSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(msg.arg1))));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        // The reply arrives later on userCountTask; the whole chain continues from there.
        ProviderRouter.getBleKeyApi().getUserSumCount(lockBean.getDeviceMac(), mode,userCountTask);
    }

    /**
     * First request of the chain: reads the unlock-type bitmask and chooses the first mode.
     */
    private void queryOpenDoorType(){
        openTypeTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    // msg.obj carries a boxed Integer, which this cast unboxes.
                    int state = (int) msg.obj;
                    openDoorType = state;
                    LogUtils.log("getOpenDoorType","openDoorType BinStr: " + BleLockDataUtils.toBinaryPadded(state));
                    // bit flags of the unlock types supported by the lock
                    hasOpenType1 = (state & 0x01) == 0x01;
                    hasOpenType2 = (state & 0x02) == 0x02;
                    hasOpenType4 = (state & 0x04) == 0x04;
                    hasOpenType16 = (state & 0x10) == 0x10;

                    // Example: state 0x15 (binary 10101) sets hasOpenType1, hasOpenType4 and
                    // hasOpenType16 but not hasOpenType2, so the chain starts at mode 3, then runs
                    // 5, then 2.
                    if (hasOpenType2){
                        queryUserSumCount(modeOne);
                    }else if (hasOpenType4){
                        queryUserSumCount(modeThree);
                    }else if (hasOpenType16){
                        queryUserSumCount(5);
                    }else if (hasOpenType1){
                        queryUserSumCount(modeTwo);
                    } else {
                        // With no supported type flagged, loading is hidden but neither groups nor
                        // the empty state are shown.
                        view.get().hideLoading();
                    }
                    LogUtils.log(TAG,"bleTest openDoorType 成功" +state);
                }else {
                    view.get().hideLoading();
                    view.get().showEmptyGroups();
                    LogUtils.log(TAG,"bleTest openDoorType 失败" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(msg.arg1))));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().getOpenDoorType(lockBean.getDeviceMac(),openTypeTask);
    }

    /**
     * Reads one page of users for the given auth type, starting at offsetIndex. Each reply either
     * requests the next page or moves the chain to the next mode.
     */
    private void queryUserInfoByAuthType(BleUserCountByAuthType authType,final int offsetIndex, final int mode){
        int length;
        // The page size is queryLength, cut down for the final page. Example: queryLength 10, sum
        // 25 gives pages (0,10), (10,10) and then (20,5), because 20 + 10 exceeds 25.
        if (authType.getQueryLength() + offsetIndex <= authType.getSumLength()){
            length = authType.getQueryLength();
        }else {
            length = authType.getSumLength() - offsetIndex;
        }
        // Copied to a final local so the anonymous handler can capture it.
        final int finalLength = length;
        keyInfoTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    BleKeyGroupInfo keyGroupInfo = (BleKeyGroupInfo) msg.obj;
                    // Pages of the same group type are merged into one existing group; a new group
                    // is added only when no type matches.
                    boolean isAddNewGroup = true;
                    if (keyGroups != null && keyGroups.size() > 0){
                        for (int i = 0; i < keyGroups.size(); i++) {
                            if (keyGroups.get(i).getGroupType() == keyGroupInfo.getGroupType()) {
                                if (keyGroups.get(i).getBleKeyInfos() != null) {
                                    // Appends this page's keys to the matching group, creating its
                                    // list first when it is null.
                                    keyGroups.get(i).getBleKeyInfos().addAll(keyGroupInfo.getBleKeyInfos());
                                } else {
                                    keyGroups.get(i).setBleKeyInfos(new ArrayList<>());
                                    keyGroups.get(i).getBleKeyInfos().addAll(keyGroupInfo.getBleKeyInfos());
                                }

                                // Whether to keep paging is judged by how far this auth type's
                                // reads have reached against this auth type's total.
                                if (offsetIndex + finalLength < authType.getSumLength()) {
                                    queryUserInfoByAuthType(authType, offsetIndex + finalLength,mode);
                                } else {
                                    // This auth type is fully read, so the same 1, 3, 5, 2
                                    // progression used in queryUserSumCount picks the next mode or
                                    // shows the groups.
                                    if (mode == modeOne) {
                                        if (hasOpenType4) {
                                            queryUserSumCount(modeThree);
                                        } else if (hasOpenType16) {
                                            queryUserSumCount(5);
                                        } else if (hasOpenType1) {
                                            queryUserSumCount(modeTwo);
                                        } else {
                                            view.get().showKeyGroups(keyGroups);
                                            view.get().setLoading(false);
                                        }
                                    } else if (mode == modeThree) {
                                        if (hasOpenType16) {
                                            queryUserSumCount(5);
                                        } else if (hasOpenType1) {
                                            queryUserSumCount(modeTwo);
                                        } else {
                                            view.get().showKeyGroups(keyGroups);
                                            view.get().setLoading(false);
                                        }
                                    } else if (mode == 5) {
                                        if (hasOpenType1) {
                                            queryUserSumCount(modeTwo);
                                        } else {
                                            view.get().showKeyGroups(keyGroups);
                                            view.get().setLoading(false);
                                        }
                                    } else {
                                        view.get().showKeyGroups(keyGroups);
                                        view.get().setLoading(false);
                                    }
                                }

                                // Stops the page from also being added as a separate group after
                                // the loop.
                                isAddNewGroup = false;
                            }
                        }

                        if (isAddNewGroup){
                            // No existing group had this type, so the page becomes a new group and
                            // paging continues from there.
                            addKeyGroupAndDispatch(keyGroupInfo,authType,offsetIndex,mode,finalLength);
                        }
                    }else {
                        // keyGroups was empty, so this page starts the first group.
                        addKeyGroupAndDispatch(keyGroupInfo,authType,offsetIndex,mode,finalLength);
                    }
                }else {
                    view.get().hideLoading();
                    view.get().showEmptyGroups();
                    LogUtils.log(TAG,"bleTest getUserInfoByAuthType 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(msg.arg1))));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };

        // The reply for this page arrives on keyInfoTask, and the handler above decides whether
        // another page follows.
        ProviderRouter.getBleKeyApi().getUserInfoByAuthType(lockBean.getDeviceMac(),authType.getAuthType(),offsetIndex,finalLength,keyInfoTask);
    }

    /**
     * Appends the page as a new group, then either requests the next page of the same auth type or
     * follows the 1, 3, 5, 2 mode order to the next query or to showing the groups.
     */
    private void addKeyGroupAndDispatch(BleKeyGroupInfo keyGroupInfo,BleUserCountByAuthType authType,final int offsetIndex, final int mode, int finalLength){
        keyGroups.add(keyGroupInfo);
        if (offsetIndex + finalLength < authType.getSumLength()) {
            queryUserInfoByAuthType(authType, offsetIndex + finalLength,mode);
        } else {
            if (keyGroups != null && keyGroups.size() > 0) {
                if (mode == modeOne) {
                    if (hasOpenType4) {
                        queryUserSumCount(modeThree);
                    } else if (hasOpenType16) {
                        queryUserSumCount(5);
                    } else if (hasOpenType1) {
                        queryUserSumCount(modeTwo);
                    } else {
                        view.get().showKeyGroups(keyGroups);
                        view.get().setLoading(false);
                    }
                } else if (mode == modeThree) {
                    if (hasOpenType16) {
                        queryUserSumCount(5);
                    } else if (hasOpenType1) {
                        queryUserSumCount(modeTwo);
                    } else {
                        view.get().showKeyGroups(keyGroups);
                        view.get().setLoading(false);
                    }
                } else if (mode == 5) {
                    if (hasOpenType1) {
                        queryUserSumCount(modeTwo);
                    } else {
                        view.get().showKeyGroups(keyGroups);
                        view.get().setLoading(false);
                    }
                } else {
                    view.get().showKeyGroups(keyGroups);
                    view.get().setLoading(false);
                }
            }
        }

    }

    /**
     * Indices are positions in keyGroups, the list passed to showKeyGroups, and then in that
     * group's key list; an index out of range throws IndexOutOfBoundsException.
     */
    public BleKeyInfo getBleKeyInfo(int groupIndex,int childIndex){
        return keyGroups.get(groupIndex).getBleKeyInfos().get(childIndex);
    }

    /**
     * Cancels and drops the pending handlers for user count, key info and quit requests.
     */
    @Override
    public void onDestroy() {
        if (userCountTask != null){
            userCountTask.cancel();
            userCountTask = null;
        }
        if (keyInfoTask != null){
            keyInfoTask.cancel();
            keyInfoTask = null;
        }
        if (quitTask != null){
            quitTask.cancel();
            quitTask = null;
        }
    }

    /**
     * Sends the quit request with argument 2; its reply is only logged.
     */
    public void quitBlePowerModel(){
        quitTask = new BaseViewHandler(view) {
            @Override
            protected void onViewReady() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    LogUtils.log(TAG,"bleTest quitBlePowerModel 退出成功了");
                }else {
                    LogUtils.log(TAG,"bleTest quitBlePowerModel 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString((ErrorTipResolver.getErrorTip(msg.arg1))));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };

        ProviderRouter.getBleKeyApi().quitPowerModel(lockBean.getDeviceMac(),2,quitTask);

        // These two steps run right after the request is sent, without waiting for its reply.
        ProviderRouter.getLockRepository().setScanTimeout(0);
        view.get().onRefresh();
    }
}
