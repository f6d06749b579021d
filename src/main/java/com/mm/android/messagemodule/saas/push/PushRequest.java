package com.mm.android.messagemodule.saas.push;

import com.lc.btl.request.LfResult;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;

/**
 * PushRequest类用于处理推送请求
 */
public class PushRequest {

    /**
     * Only the PushInfo of the last request queued before a flush is uploaded for the whole batch.
     */
    private final PushInfo pushInfo; // 推送信息

    public long startTime; // 请求开始时间

    private final Object lock = new Object(); // 同步锁
    private boolean resultReady = false; // 结果是否已准备好
    private ApiResult<Boolean> result = null; // 结果

    public PushRequest(PushInfo pushInfo) {
        this.pushInfo = pushInfo;
        // Used as the callback registry key, so two requests created in the same nanosecond would
        // overwrite each other's callback.
        this.startTime = System.nanoTime(); // 获取当前纳秒时间作为开始时间
    }

    public PushInfo getPushInfo() {
        return pushInfo;
    }

    /**
     * 等待结果
     *
     * @throws BusinessException
     */
    public boolean awaitResult() throws BusinessException {
        // Millisecond clock kept separate from startTime, which is a nanoTime value and only
        // usable as a key.
        long startTimeMillis = System.currentTimeMillis();
        ApiResult<Boolean> response = null;
        // The lock is held while registering and sending, so a callback that arrives early blocks
        // on notify until wait releases the lock, and no signal is lost.
        synchronized (lock) {
            // 注册回调
            try {
                PushCallbackRegistry.getInstance().register(startTime, new PushCallback() {
                    @Override
                    public void onResult(long startTime, ApiResult<Boolean> response) {
                        // result and resultReady are written under the lock, result first, so the
                        // waiter never sees the flag without the result.
                        synchronized (lock) {
                            result = response;
                            resultReady = true;
                            lock.notify(); // 通知等待的线程
                        }
                    }
                });
                // 发送请求
                PushRequestManager.getInstance().sendRequest2(this);
            } catch (Exception e) {
                PushCallbackRegistry.getInstance().unregister(startTime);
                BusinessException businessException = new BusinessException(e);
                businessException.errorCode = 11;
                throw businessException;
            }
            try {
                // 等待结果
                while (!resultReady) {
                    long remainingTime = pushInfo.timeout - (System.currentTimeMillis() - startTimeMillis);
                    if (remainingTime > 0) {
                        lock.wait(remainingTime);
                    } else {
                        // A timeout of zero or less waits with no limit, but the check below still
                        // ends the loop after the first wakeup because the remaining time is no
                        // longer positive.
                        lock.wait();
                    }
                    if (resultReady) {
                        // Taken under the lock, so result is seen here after the write in
                        // onResult.
                        response = result;
                        break;
                    }

                    // 检查是否超时
                    if (pushInfo.timeout - (System.currentTimeMillis() - startTimeMillis) <= 0) {
                        // 超时，返回失败结果
                        response = LfResult.failureWithMsg(11, null);
                        // The failure result with code 11 is turned into a BusinessException
                        // below.
                        break;
                    }
                }
            } catch (Exception e) {
                throw new BusinessException(11);
            }
        }
        // Runs after both a result and a timeout, so a late dispatch for this key finds no
        // callback.
        PushCallbackRegistry.getInstance().unregister(startTime); // 取消注册回调

        if (response != null) {
            if (!response.isSuccess()) {
                throw new BusinessException(response.getCode(), response.msg(), response.errorReminder());
            } else {
                return true;
            }
        }
        // Reached only when the loop ended with no response.
        return false;
    }
}
