/*
 * Runs the door-lock key and record operations of SecretKeyModel asynchronously. Each public
 * method wraps its work in a BusinessTask, submits it to one TaskExecutor and reports back by
 * posting a message with what = 1 and the result as obj to the caller's Handler. Most tasks call
 * the SaaS provider directly with a 15000 timeout. The unlock-record and snap-key paging methods
 * instead go through the shared KeyRecordCache singleton, whose refresh methods restart a list and
 * whose load-more methods extend it. A few methods post a fixed result with no remote call, and
 * release shuts the executor down and nulls the field, so it must come after every other call.
 */
package com.mm.android.devicemodule.devicemanager.model;

import android.os.Handler;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;
import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.entity.things.SecretKeyInfo;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

public class KeyModelImpl implements SecretKeyModel {

    /**
     * One executor per model instance; every task of this class is submitted here, and release
     * shuts it down.
     */
    private TaskExecutor executor = new TaskExecutor();

    /**
     * Comes from KeyRecordCache.getInstance, so the paging state for snap keys and unlock records
     * is shared by every KeyModelImpl in the process.
     */
    private KeyRecordCache keyCache;

    public KeyModelImpl() {
        keyCache = KeyRecordCache.getInstance();
    }

    @Override
    public void saveSecretKey(String deviceId, String channelId, String keyId, Handler handler) {
        // Makes no remote call and ignores its arguments: the task only posts false, so receivers
        // always get what = 1 with Boolean false.
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                // When getHandler returns null the result is dropped; the same check guards every
                // post in this class.
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, false).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void deleteSecretKey(final String deviceId, final String keyId, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Lists the AP keys of deviceId filtered by keyId with a 15000 timeout and posts
                // that list; nothing is removed in this task.
                List<ApKeyInfo> result = ProviderRouter.getSaasProvider().listApKeys(deviceId,
                        keyId,15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void getSecretKeys(final String deviceId, final String deviceName, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                // Restarts the unlock-record list: the cache fetches from cursor -1, replaces its
                // contents and returns the whole list. deviceName is passed in the cache's keyId
                // slot.
                List<ApUnlockRecordInfo> snapInfoList = keyCache.refreshUnlockRecords(deviceId, deviceName);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, snapInfoList).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void queryApKeys(final String deviceId, final String deviceName, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Appends the next unlock-record page after the cached tail; when that page is
                // null or empty the cache throws BusinessException 3033 out of doBusiness instead
                // of a message being posted here.
                List<ApUnlockRecordInfo> unlockInfoList = keyCache.loadMoreUnlockRecords(deviceId, deviceName);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, unlockInfoList).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void release() {
        // The null check makes a repeated release do nothing.
        if (null != executor) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void getApKeyInfo(final String deviceId, final String keyId, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                // Starts the snap-key list over for keyId, discarding entries paged in earlier
                // through the shared cache.
                List<ApSnapKeyInfo> unlockInfoList = keyCache.refreshSnapKeys(deviceId, keyId);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, unlockInfoList).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void getSecretKeyByTime(final String deviceId, final long time, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The local zone offset in seconds is sent with the time cursor and a page size of
                // 20.
                int offset = DateUtils.getLocaleZoneOffsetSeconds();
                List<UnlockRecordInfo> result = ProviderRouter.getSaasProvider().listUnlockRecords(deviceId, time, 20,offset,
                        15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    /**
     * Despite the name, this deletes the lock's key of that type (keyId) and id (apKey) and posts
     * whether it went (the key page's delete).
     */
    @Override
    public void addApKey(final String deviceId, final String keyId, final String apKey, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Calls updateTripleSetting with keyId and apKey and posts its boolean outcome as
                // obj.
                boolean result = ProviderRouter.getSaasProvider().updateTripleSetting(deviceId, keyId, apKey, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void getApKeyByTime(final String deviceId, final long time, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same request shape as getSecretKeyByTime but for call records: time cursor, page
                // of 20, local zone offset in seconds and a 15000 timeout.
                int zoneOffset = DateUtils.getLocaleZoneOffsetSeconds();
                List<CallRecordInfo> allCallRecords = ProviderRouter.getSaasProvider().listCallRecords(deviceId, time, 20,
                        zoneOffset,15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, allCallRecords).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void updateApKey(String deviceId, String name, String keyId, String newName, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // No remote call: the task posts a null ApKeyInfo, so receivers must handle obj ==
                // null.
                ApKeyInfo apKeyInfo = null;
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, apKeyInfo).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void getApKeyDetail(final String deviceId, final String keyId, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Next page of snap keys after the cached tail; on a null or empty page the cache
                // throws BusinessException 3034 rather than returning a list.
                List<ApSnapKeyInfo> detailRecords = keyCache.loadMoreSnapKeys(deviceId, keyId);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, detailRecords).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void setApKeyState(final String deviceId, final String keyId, final String state, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Passes state as the third argument of getSecretKey and posts the SecretKeyInfo
                // it returns.
                SecretKeyInfo result = ProviderRouter.getSaasProvider().getSecretKey(deviceId, keyId, state, 15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void setSecretKey(final String deviceId, final SecretKeyInfo apKeyInfo, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                // Posts the provider's boolean result for storing apKeyInfo on deviceId.
                boolean result = ProviderRouter.getSaasProvider().setSecretKey(deviceId, apKeyInfo,15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void clearSecretKeys(final String deviceId, Handler handler) {
        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Reads the device key list with listDevKeys and posts it; no keys are removed in
                // this task.
                List<DevKeyInfo> result = ProviderRouter.getSaasProvider().listDevKeys(deviceId,15000);
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }

    @Override
    public void updateApKeyInfo(String deviceId, String keyId, ApKeyInfo apKeyInfo, Handler handler) {

        BusinessTask bTask = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Fixed false with no remote call, so receivers always get Boolean false here.
                boolean result = false;
                Handler handler = getHandler();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        executor.submit(bTask);
    }
}
