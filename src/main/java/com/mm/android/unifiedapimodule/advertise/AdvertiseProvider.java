/*
 * Declares the operations another module must supply for advertisements, obtained through
 * ProviderRouter.getAdvertiseProvider from the /MineModule/provider/AdvertiseProvider route. The
 * state is read back through the getters, while the loading and request methods return nothing, so
 * the Handler they take is the only result path the interface itself exposes.
 */
package com.mm.android.unifiedapimodule.advertise;

import android.os.Handler;
import android.widget.ImageView;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;

import java.util.List;

public interface AdvertiseProvider extends IProvider {

    public boolean isAdvertiseEnabled();

    public void setAdvertiseEnabled(boolean enabled, Handler handler);

    public void loadAdvertise(Handler handler);

    public void loadAdvertiseDetail(Handler handler);

    public void clearAdvertiseCache();

    public String getAdvertiseId();

    public int getAdvertiseCount();

    public String getAdvertiseUrl();

    public long getAdvertiseTime();

    /**
     * The time is a long in milliseconds, matching the type getAdvertiseTime returns.
     */
    public void requestAdvertiseAt(long timeInMillis, String advertiseUrl, Handler handler);

    public void startAdvertise();

    public void stopAdvertise();

    public void requestAdvertise(String categoryCode, String advertiseLocation, String advertiseTypeName,
                                 String languageCode, Handler handler);

    public void requestAdvertiseDetail(String advertiseId, String languageCode, Handler handler);

    public void showAdvertiseImages(ImageView imageView, ImageView logoView);

    public void hideAdvertise();

    public void saveStartUpAdvertises(List<StartUpAdvertiseInfo> advertises);
}
