/*
 * Declares the cloud storage provider contract. List and count queries return their results
 * directly. The delete, rename, load and query methods return nothing and reply through an Android
 * Handler. uploadCloudFile reports through a dispatch Callback instead. The remove, save and
 * update calls return nothing and take no way to reply.
 */
package com.mm.android.unifiedapimodule.cloud;

import android.os.Handler;

import com.lc.lib.dispatch.callback.Callback;
import com.mm.android.mobilecommon.base.IProvider;

import java.util.List;

public interface CloudStorageApi extends IProvider {

    void setCloudEnabled(boolean enabled);

    boolean isCloudActive();

    void loadCloudInfo(Handler handler);

    List<String> listCloudRegions();

    List<String> listCloudDates(String prefix);

    void removeCloudFiles(long timestamp, List<String> chlList, String model);

    void deleteCloudFile(String src, String pathname, String filename, Handler handler);

    void renameCloudFile(String src, String target, Handler handler);

    List<String> listCloudFiles(long timestamp, String prefix);

    void saveCloudFiles(long timestamp, List<String> files, String prefix);

    List<String> listCloudEvents(long timestamp);

    void uploadCloudFile(String src, String uploadId, Callback<Object> callbackk);

    long getCloudFileCount(long dateTime, String mdhs);

    void updateCloudFile(String src, String uploadId, String statu, Integer flag, String digestLength);

    void queryCloudFile(String userId, String route, Handler handler);
}
