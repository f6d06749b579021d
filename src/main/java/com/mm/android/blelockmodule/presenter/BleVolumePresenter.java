/*
 * Reads and sets a BLE lock's volume for a LockSetupView, and offers the available levels as
 * labels through the SelectableView methods. clearItems reads the current volume into
 * selectedValue, then calls loadVolumeLevels, which fetches the level list and sets selectedIndex
 * to the position whose value matches. removeItem(index) writes the level at that position to the
 * lock, and on success makes it the selection. lockBean is set only from the "intent_lock_bean"
 * extra in onNewIntent, so that must run before any request. Each request kind keeps one handler,
 * which is cancelled before it is replaced and again in onDestroy.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.LockSetupView;
import com.mm.android.blelockmodule.contract.SelectableView;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BleVolumePresenter<T extends LockSetupView> extends BasePresenter2<T> implements SelectableView {
    /**
     * Indexed by getSelectedItems: entry 0 labels the first level, entry 1 the second and entry 2
     * the last.
     */
    private final int[] mTextIds = {R.string.device_manager_mute,
            R.string.ble_lock_volume_level_weak,
            R.string.ble_lock_volume_level_strong};
    private LockBean lockBean;
    /**
     * Level values in the order the lock returned them; view selections are positions in this
     * list.
     */
    private ArrayList<Integer> volumeLevels = new ArrayList<>();
    /**
     * Stays at its previous value, 0 at first, when no loaded level matches selectedValue.
     */
    private int selectedIndex;
    private int selectedValue;
    BaseHandler setHandler;
    BaseHandler loadHandler;
    BaseHandler levelsHandler;

    public BleVolumePresenter(T view) {
        super(view);
    }

    /**
     * Returns the label at selectedIndex, or the empty string when the list is shorter, as it is
     * before the levels load.
     */
    private String getSelectedLabel(){
        List<String> labels = getSelectedItems();
        if (selectedIndex<labels.size()){
            return labels.get(selectedIndex);
        }
        return "";
    }

    private void loadVolumeLevels(){
        if (levelsHandler!=null){
            levelsHandler.cancel();
            levelsHandler = null;
        }
        levelsHandler = new BaseViewHandler(viewRef) {
            @SuppressWarnings("unchecked")
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    List<Integer> temp = (List<Integer>) msg.obj;
                    volumeLevels.clear();
                    volumeLevels.addAll(temp);
                    // A later match overwrites an earlier one, so with duplicate values the last
                    // position wins.
                    for (int i=0;i<temp.size();i++){
                        Integer levelItem = temp.get(i);
                        if (levelItem!=null&&levelItem==selectedValue){
                            selectedIndex = i;
                        }
                    }
                    // showErrorMessage is the view call used here to display the selected label.
                    viewRef.get().showErrorMessage(getSelectedLabel());

                }else{
                    viewRef.get().onFinish();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().showNextStep();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showWelcome();
            }
        };
        ProviderRouter.getBleKeyApi().getVolumeLevels(lockBean.getDeviceMac(), levelsHandler);
    }

    @Override
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> volumeNames = new ArrayList<>();
        for (int i=0;i<volumeLevels.size();i++){
            Integer levelItem = volumeLevels.get(i);
            if (i==0){
                volumeNames.add(viewRef.get().getHostContext().getResources().getString(mTextIds[0]));
            }else if (i==1){
                volumeNames.add((levelItem + viewRef.get().getHostContext().getResources().getString(mTextIds[1])));
            }else if (i==volumeLevels.size()-1){
                volumeNames.add((levelItem + viewRef.get().getHostContext().getResources().getString(mTextIds[2])));
            }else {
                volumeNames.add(String.valueOf(levelItem));
            }
        }
        return volumeNames;
    }

    @Override
    public int getItemCount() {
        return selectedIndex;
    }

    @Override
    public void removeItem(final int index) {
        if (setHandler!=null){
            setHandler.cancel();
            setHandler = null;
        }
        setHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    BleVolumePresenter.this.selectedIndex = index;
                    BleVolumePresenter.this.selectedValue = BleVolumePresenter.this.volumeLevels.get(index);
                    viewRef.get().showErrorMessage(getSelectedLabel());
                    viewRef.get().onRetry();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                }else{
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().showNextStep();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showWelcome();
            }
        };
        ProviderRouter.getBleKeyApi().setVolume(lockBean.getDeviceMac(), volumeLevels.get(index), setHandler);
    }

    @Override
    public void clearItems() {
        if (loadHandler!=null){
            loadHandler.cancel();
            loadHandler = null;
        }
        loadHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    // The reply payload is unboxed to an int.
                    int data = (int)msg.obj;
                    selectedValue = data;
                    loadVolumeLevels();
                }
                else{
                    viewRef.get().showNextStep();
                    viewRef.get().onFinish();
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showWelcome();
            }

            @Override
            protected void onViewReady() {

            }
        };
        ProviderRouter.getBleKeyApi().getVolume(lockBean.getDeviceMac(), loadHandler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, lockBean keeps its earlier value.
        if (intent.getExtras()!=null){
            this.lockBean = (LockBean)intent.getExtras().getSerializable("intent_lock_bean");
        }
    }

    @Override
    public void onDestroy() {
        if (loadHandler!=null){
            loadHandler.cancel();
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler = null;
        }
        if (levelsHandler!=null){
            levelsHandler.cancel();
            levelsHandler.removeCallbacksAndMessages(null);
            levelsHandler = null;
        }
        if (setHandler!=null){
            setHandler.cancel();
            setHandler.removeCallbacksAndMessages(null);
            setHandler = null;
        }
    }
}
