/*
 * Implements AdvertiseProvider for the start-up advert and registers it as an ARouter provider.
 * Local calls delegate to the StartUpAdvertiseManager singleton fetched in init, so init must run
 * before them. Each server call builds a BusinessTask on the caller's handler. Its doBusiness
 * calls the provider from ProviderRouter.getSaasProvider() and, when the handler is non-null,
 * posts a message with what 1 and the result as obj. BusinessException from the provider leaves
 * doBusiness before that message is posted.
 */
package com.mm.android.mine.advert;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.advertise.AdvertiseProvider;

import java.util.List;

@Route(path = "/MineModule/provider/AdvertiseProvider")
public class AdvertiseProviderImpl implements AdvertiseProvider{
    private StartUpAdvertiseManager manager;
    @Override
    public String getAdvertiseUrl() {
        // Returns the current advert's title, or the manager's default title when no advert
        // qualifies.
        return manager.getTitle ();
    }

    @Override
    public boolean isAdvertiseEnabled() {
        // True only when the current advert's picture and its logo are both already in the disk
        // cache.
        return manager.hasCachedImages ();
    }

    @Override
    public void showAdvertiseImages(ImageView ivBottom, ImageView ivTopLeft) {
        manager.display (ivBottom,ivTopLeft);
    }

    @Override
    public void loadAdvertise(final Handler mHandler) {
        new BusinessTask (mHandler){
            @Override
            public void doBusiness() throws BusinessException {
                // The message obj is the advert list, which saveStartUpAdvertises accepts for
                // persisting.
                List<StartUpAdvertiseInfo> result = ProviderRouter.getSaasProvider().listStartUpAdvertise(15000);
                if(mHandler!=null){
                    mHandler.obtainMessage (1,result).sendToTarget ();}
            }
        };
    }

    @Override
    public String getAdvertiseId() {
        // Returns the current advert's URL, or "" when no advert qualifies.
        return manager.getAdvertUrl ();
    }

    @Override
    public void setAdvertiseEnabled(boolean enabled,final Handler mHandler) {
        new BusinessTask (mHandler){
            @Override
            public void doBusiness() throws BusinessException {
                 // enabled is captured by the anonymous task, so it must stay effectively final;
                 // the message carries no obj.
                 ProviderRouter.getSaasProvider().setGlobalFlag(enabled,15000);
                 if(mHandler!=null){
                     mHandler.obtainMessage (1).sendToTarget ();
                 }
            }
        };
    }

    @Override
    public void clearAdvertiseCache() {
        manager.clear ();
    }

    @Override
    public void startAdvertise() {
        // Reloads the saved list and the clicked id, then queues image downloads for the current
        // advert.
        manager.start ();
    }

    @Override
    public void stopAdvertise() {
        // Records the current advert's id as clicked, so the next start shows that advert again if
        // it is still valid.
        manager.markClicked ();
    }

    @Override
    public void init(Context context) {
        manager = StartUpAdvertiseManager.getInstance (context);
    }

    /** Drops the manager; init must run again before the manager-backed methods are used. */
    @Override
    public void release() {
        manager = null;
    }

    @Override
    public void loadAdvertiseDetail(final Handler mHandler) {
        new BusinessTask(mHandler){
            @Override
            public void doBusiness() throws BusinessException {
                String result = ProviderRouter.getSaasProvider().getStringByCode(15000);
                if(mHandler!=null){
                    mHandler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
    }

    @Override
    public void hideAdvertise() {
        // Marks the current advert as displayed; once every advert is displayed, all flags reset
        // and the rotation starts over.
        manager.markDisplayed ();
    }

    @Override
    public int getAdvertiseCount() {
        // Returns 5 when no advert qualifies.
        return manager.getCountDown ();
    }

    @Override
    public void requestAdvertise(final String advertType, final String securityPhone, final String country, final String email,final Handler mHandler) {
        new BusinessTask(mHandler){
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = ProviderRouter.getSaasProvider().enableFourFieldFlag(advertType,securityPhone,country,email,15000);
                if(mHandler!=null){
                    mHandler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
    }

    @Override
    public void requestAdvertiseDetail(final String country,final String advertUuid,final Handler mHandler) {
        new BusinessTask(mHandler){
            @Override
            public void doBusiness() throws BusinessException {
                AlertInfo result = ProviderRouter.getSaasProvider().getAlertInfo(country,advertUuid,15000);
                if(mHandler!=null){
                    mHandler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
    }

    @Override
    public long getAdvertiseTime() {
        // Returns the current advert's id, or -1 when no advert qualifies.
        return manager.getCurrentAdvertId ();
    }

    @Override
    public void requestAdvertiseAt(final long checkTime, final String timeZone, final Handler mHandler) {
            new BusinessTask(mHandler){
            @Override
            public void doBusiness() throws BusinessException {
                // Unlike the other requests, this call passes 5000 instead of 15000.
                boolean result = ProviderRouter.getSaasProvider().removeByIdAndName(checkTime,timeZone,5000);
                if(mHandler!=null){
                    mHandler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
    }

    @Override
    public void saveStartUpAdvertises(List<StartUpAdvertiseInfo> data) {
        // data must not be null; the list is persisted and its images preloaded, but it is only
        // used after the next startAdvertise.
        manager.saveAdvertises (data);
    }
}
