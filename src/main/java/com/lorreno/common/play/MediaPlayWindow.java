/*
 * MediaPlayWindow wraps one PlayManager and forwards playback, seek, zoom, pan, audio, recording,
 * snapshot and rendering calls to it. Almost every method first checks the manager reference. When
 * it is null, as after uninit, most methods log a warning and return a sentinel (-1, -1.0f, 0 or
 * false), while a few return silently. The manager is created in the constructor and released by
 * uninit or finalize; both stop playback, call destroyObject and clear the field, so later calls
 * fall into the null branches. Starting playback always calls createPlayer with the URL before
 * play or playAsync, and each stop path ends an active recording before stopping playback.
 * getTranslatePercentX and getTranslatePercentY turn the manager's raw pan offset into a signed
 * percentage of the pan range that the current scale allows.
 */
package com.lorreno.common.play;

import android.view.Surface;

import com.lorreno.common.log.Logger;

/**
 * 播放窗口类
 */
public class MediaPlayWindow {

    /**
     * Tag for most of this class's log lines; renderVideo and the null-path check in startRecord
     * log under "LCSDK" instead.
     */
    private final String tag = "LCSDK_PlayWindow";
    /**
     * Public and read afresh by every method with no synchronization, so code that nulls or
     * replaces it from outside changes which branch each later call takes.
     */
    public PlayManager mPlayerManager = null;

    /**
     * 设置播放SDK的日志显示级别
     * 
     * @param level 级别值
     */
    public static final void setPlaySDKLogLevel(int level) {
        // Static and bound to no instance: it goes straight to PlayManager's static setter and so
        // works even before any window is built.
        PlayManager.setPlaySDKLogLevel(level);
    }

    public MediaPlayWindow() {
        // Created eagerly, so a new window never takes the null branches until uninit or finalize
        // clears the field.
        mPlayerManager = new PlayManager();
    }

    /**
     * 异步继续播放
     */
    public void continuePlayAsync() {

        if (null != mPlayerManager) {
            Logger.d(tag, "continuePlayAsync");
            // Only issues the request; no status comes back, so the caller cannot tell from here
            // whether playback resumed.
            mPlayerManager.continuePlayAsync();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 窗格开始变焦
     */
    public void doEZoomBegin() {

        if (null != mPlayerManager) {
            // The wrapper keeps no zoom state of its own; any order needed among doEZoomBegin,
            // doEZooming and doEZoomEnd is enforced, if at all, inside the manager.
            mPlayerManager.doEZoomBegin();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }

    }

    /**
     * 窗格结束变焦
     */
    public void doEZoomEnd() {

        if (null != mPlayerManager) {
            mPlayerManager.doEZoomEnd();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }

    }

    /**
     * 窗格进行变焦
     * 
     * @param s 缩放系数
     */
    public void doEZooming(float s) {

        if (null != mPlayerManager) {
            mPlayerManager.doEZooming(s);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }

    }

    /**
     * 窗格开始平移
     * 
     * @return 成功或失败
     */
    public boolean doTranslateBegin() {
        if (null != mPlayerManager) {
            // False covers both a refusal by the manager and a missing manager, so callers cannot
            // tell the two apart.
            return mPlayerManager.doTranslateBegin();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return false;
        }
    }

    /**
     * 窗格结束平移
     * 
     * @return 成功或失败
     */
    public boolean doTranslateEnd() {
        if (null != mPlayerManager) {
            return mPlayerManager.doTranslateEnd();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return false;
        }
    }

    /**
     * 窗格进行平移
     * 
     * @param x 平移系数
     * @param y 平移系数
     */
    public void doTranslating(float x, float y) {

        if (null != mPlayerManager) {
            mPlayerManager.doTranslating(x, y);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }

    }

    @Override
    protected void finalize() throws Throwable {

        // Runs the same release steps as uninit (stop, destroyObject, clear the field) but skips
        // setSurface(null), and does nothing if uninit already cleared the field.
        super.finalize();

        if (mPlayerManager != null) {
            mPlayerManager.stop();
            mPlayerManager.destroyObject();
            mPlayerManager = null;
        }

    }

    /**
     * 获取当前播放时间
     * 
     * @return 时间
     */
    public long getCurTime() {

        if (null != mPlayerManager) {
            return mPlayerManager.getCurTime();
        } else {
            Logger.w(tag, "PlayManager is null!");
            // -1 is the sentinel for a missing manager; any other value comes unchanged from the
            // manager.
            return -1;
        }
    }

    /**
     * 获取直播倒计时
     * 
     * @return 倒计时
     */
    public int getLiveCountDown() {
        if (null != mPlayerManager) {
            // Same -1 sentinel as getCurTime when there is no manager.
            return mPlayerManager.getLiveCountDown();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 获取当前的播放速度
     * 
     * @return 当前的播放速度 倍
     */
    public float getPlaySpeed() {
        if (null != mPlayerManager) {
            return mPlayerManager.getPlaySpeed();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1.0f;
        }
    }

    /**
     * 获取播放的状态
     * 
     * @return 播放状态，失败返回-1
     */
    public int getPlayerStatus() {
        if (null != mPlayerManager) {
            return mPlayerManager.getPlayerStatus();
        } else {
            Logger.w(tag, "PlayManager is null!");
            // -1 matches the documented failure value for the player status.
            return -1;
        }
    }

    /**
     * 获取缩放系数
     * 
     * @return 缩放系数
     */
    public float getScale() {
        if (null != mPlayerManager) {
            return mPlayerManager.getScale();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1.0f;
        }
    }

    /**
     * 获取流句柄
     * 
     * @param videoStreams 传给播放组件的数组
     * @return 流句柄，失败返回0
     */
    public long getStreamHandle(long[] videoStreams) {
        if (null != mPlayerManager) {
            return mPlayerManager.getStreamHandle(videoStreams);
        } else {
            Logger.w(tag, "PlayManager is null!");
            // 0 is the documented failure handle. The array is handed to the manager as is, with
            // no null or length check here.
            return 0;
        }
    }

    /**
     * 获取平移的百分比
     * 
     * @param v 未使用
     * @return 平移百分比
     */
    public float getTranslatePercentX(int v) {
        // The argument v is never read. The result lies in [-100, 100]: its magnitude is
        // |translateX| as a share of (scale - 1), and its sign follows translateX.
        float percent;
        float origin;
        float maxPercent;
        float scale;
        origin = 0.0F;
        maxPercent = 100F;
        if (null == mPlayerManager) {
            Logger.w(tag, "PlayManager is null!");
            // With no manager this returns 0, the same value as "cannot pan", not the -1.0f that
            // getTranslateX returns.
            return 0;
        }
        // 获取当前窗格的平移系数
        float translateX = mPlayerManager.getTranslateX();
        scale = mPlayerManager.getScale();

        // 如果缩放比为1 则无法拖动 返回 0
        if (scale == 1) {
            // At scale 1 the range scale - 1 below would be 0, and dividing by it would give NaN
            // or infinity, so 0 is returned first. The test is an exact float comparison.
            return 0;
        }

        // Pan range is scale - 1. For example, scale 3 gives a range of 2 on either side.
        scale--;
        percent = Math.abs(translateX);
        // Clamps the offset to the range. With scale 3 and translateX 2.5, percent becomes 2 and
        // the result below is 100.
        if (percent > scale) {
            percent = scale;
        }
        // Worked example: scale 3 and translateX -1.5 give range 2 and magnitude 1.5, so percent
        // is 1.5 / 2 * 100 = 75, and the sign step below makes it -75.
        percent = (percent / scale) * 100F;
        // Second cap at 100 in case the division lands a hair above it.
        if (percent > maxPercent) {
            percent = maxPercent;
        }
        // Restores the direction lost to Math.abs: a negative offset gives a negative percent.
        if (translateX < origin) {
            percent = -percent;
        }
        return percent;
    }

    /**
     * 获取平移的百分比
     * 
     * @param v 未使用
     * @return 平移百分比
     */
    public float getTranslatePercentY(int v) {
        // Same steps as getTranslatePercentX, applied to translateY. The argument v is again
        // unused, and scale 1 or a missing manager gives 0.
        float percent;
        float origin;
        float maxPercent;
        float scale;
        origin = 0.0F;
        maxPercent = 100F;
        if (null == mPlayerManager) {
            Logger.w(tag, "PlayManager is null!");
            return 0;
        }

        // 获取当前窗格的平移系数
        float translateY = mPlayerManager.getTranslateY();
        scale = mPlayerManager.getScale();
        // 如果缩放比为1 则无法拖动 返回 0
        if (scale == 1) {
            return 0;
        }
        scale--;
        percent = Math.abs(translateY);
        if (percent > scale) {
            percent = scale;
        }
        percent = (percent / scale) * 100F;
        if (percent > maxPercent) {
            percent = maxPercent;
        }
        if (translateY < origin) {
            percent = -percent;
        }
        return percent;
    }

    /**
     * 获取平移的系数
     * 
     * @return 水平方向平移系数
     */
    public float getTranslateX() {
        if (null != mPlayerManager) {
            return mPlayerManager.getTranslateX();
        } else {
            Logger.w(tag, "PlayManager is null!");
            // -1.0f marks a missing manager here; the percent methods return 0 in the same case.
            return -1.0f;
        }
    }

    /**
     * 获取平移的系数
     * 
     * @return 垂直方向平移系数
     */
    public float getTranslateY() {
        if (null != mPlayerManager) {
            return mPlayerManager.getTranslateY();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1.0f;
        }
    }

    /**
     * 判断是否正在录像
     * 
     * @return 是否正在录像 true或false
     */
    public boolean isRecording() {
        if (null != mPlayerManager) {
            return mPlayerManager.isRecording();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return false;
        }
    }

    /**
     * 当前指定的流是否播放
     * 
     * @return true或false
     */
    public boolean isStreamPlayed() {
        if (null != mPlayerManager) {
            return mPlayerManager.isStreamPlayed();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return false;
        }
    }

    /**
     * 保持最后一帧
     */
    public void keepLastFrameAsync() {
        if (null != mPlayerManager) {
            mPlayerManager.keepLastFrameAsync();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 屏幕自适应变化
     * 
     * @param width 宽度
     * @param height 高度
     */
    public void onViewSizeChange(int width, int height) {

        // Unlike most methods this one logs nothing when there is no manager; the size change is
        // just dropped.
        if (null != mPlayerManager) {
            Logger.d(tag, "PlayWindow height  : " + height);
            mPlayerManager.onViewSizeChange(width, height);
        }
    }

    /**
     * 暂停
     * 
     * @return 成功或者失败 0或者-1
     */
    public int pause() {
        if (null != mPlayerManager) {
            Logger.d(tag, "pause play");
            return mPlayerManager.pause();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 异步暂停
     */
    public void pauseAsync() {
        if (null != mPlayerManager) {
            Logger.d(tag, "pause play async");
            mPlayerManager.pauseAsync();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 开始播放
     * 
     * @param playurl 播放url
     * @return 成功或者失败 0或-1
     */
    protected int play(String playurl) {

        if (null != mPlayerManager) {
            Logger.d(tag, "start to play");

            // The player must exist before play(). The result of createPlayer is not checked, and
            // the returned code is that of play().
            mPlayerManager.createPlayer(playurl);

            return mPlayerManager.play();
        } else {
            // The null case is logged at debug level here, not as a warning.
            Logger.d(tag, "PlayManager is null!");
            return -1;
        }

    }

    /**
     * 异步开始播放
     * 
     * @param playurl 播放url
     * @return 0 成功播放
     */
    protected int playAsync(String playurl) {

        if (null != mPlayerManager) {
            Logger.d(tag, "start to playAsync  " + Thread.currentThread().getName());
            mPlayerManager.createPlayer(playurl);

            mPlayerManager.playAsync();

            // 0 only means the async start was issued, not that playback began; the outcome is not
            // reported back through this return value.
            return 0;
        } else {
            Logger.d(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 播放音频
     * 
     * @return 成功或者失败 0或者-1
     */
    public int playAudio() {
        if (null != mPlayerManager) {
            return mPlayerManager.playAudio();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 播放连续帧
     * 
     * @return 成功或者失败 0或者-1
     */
    public int playContinuousFrame() {

        if (null != mPlayerManager) {
            return mPlayerManager.playContinuousFrame();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }

    }

    /**
     * 播放下一帧
     * 
     * @return 成功或者失败 0或者-1
     */
    public int playNextFrame() {
        if (null != mPlayerManager) {
            return mPlayerManager.playNextFrame();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 刷新view
     */
    public void refreshPlayView() {
        if (null != mPlayerManager) {
            Logger.d(tag, "PlayWindow refreshPlayView");
            mPlayerManager.refreshPlayView();
        }
    }

    /**
     * 是否渲染
     * 
     * @param bEnable 是否渲染
     */
    public void renderVideo(boolean bEnable) {

        if (null == mPlayerManager) {
            // Logs at error level under the "LCSDK" tag, then returns without forwarding the flag.
            Logger.e("LCSDK", "renderVideo bEnable" + bEnable);
            return;
        } else {
            mPlayerManager.renderVideo(bEnable);
        }
    }

    /**
     * 恢复
     * 
     * @return 0或-1
     */
    public int resume() {
        if (null != mPlayerManager) {
            Logger.d(tag, "resume play");
            return mPlayerManager.resume();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 异步 重新开始播放
     */
    public void resumeAsync() {
        if (null != mPlayerManager) {
            Logger.d(tag, "resume play async");
            mPlayerManager.resumeAsync();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 设置缩放
     * 
     * @param f 缩放系数
     */
    public void scale(float f) {
        if (null != mPlayerManager) {
            mPlayerManager.scale(f);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 回放 seek
     * 
     * @param seekTime seek时间
     * @return 失败返回-1
     */
    public int seek(long seekTime) {

        // Zero is refused as well as negatives, so a seek to time 0 returns -1 without reaching
        // the manager.
        if (seekTime <= 0) {
            Logger.d(tag, "seek error ! seekTime cann't be negative!");
            return -1;
        }

        if (null != mPlayerManager) {
            Logger.d(tag, "seek time" + seekTime);
            return mPlayerManager.seek(seekTime);
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 异步回放 seek
     * 
     * @param seekTime seek 时间
     */
    public void seekAsync(long seekTime) {

        // Same guard as seek: a time of 0 or less is logged and dropped, and nothing is returned.
        if (seekTime <= 0) {
            Logger.d(tag, "seek error ! seekTime cann't be negative!");
            return;
        }

        if (null != mPlayerManager) {
            Logger.d(tag, "seek time async" + seekTime);
            mPlayerManager.seekAsync(seekTime);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }

    }

    /**
     * 设置background的颜色
     * @param r 颜色级别
     * @param g 颜色级别
     * @param b 颜色级别
     * @param a 颜色级别
     */
    public void setCleanScreenColor(int r, int g, int b, int a) {

        if (null != mPlayerManager) {
            mPlayerManager.setCleanScreenColor(r, g, b, a);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 设置是否硬解码播放
     * 
     * @param enable 是否开启
     * @param flag 开启的Flag
     * @return 总是true
     */
    public boolean setEnableHWDecode(boolean enable, int flag) {

        if (null != mPlayerManager) {
            mPlayerManager.setEnableHWDecode(enable, flag);
        }

        // Returns true even when there is no manager, so the result says nothing about whether
        // hardware decoding was set.
        return true;
    }

    /**
     * 窗格设为缺省值
     */
    public void setIdentity() {
        if (null != mPlayerManager) {
            mPlayerManager.setIdentity();
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 设置最大的缩放比
     * 
     * @param f 缩放系数
     */
    public void setMaxScale(float f) {
        if (null != mPlayerManager) {
            mPlayerManager.setMaxScale(f);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 设置播放时 底层网络库的接受超时参数
     * 
     * @param waitSeconds 超时时间 单位(秒)
     */
    public void setNetworkParameter(int waitSeconds) {

        // Zero or negative timeouts are dropped before the manager check, so a bad value leaves
        // the existing setting unchanged.
        if (waitSeconds <= 0) {
            Logger.d(tag, "waitSeconds cann't be negative,please check!");
            return;
        }
        if (null != mPlayerManager) {
            // The public method name differs from the manager call; the value is passed on in
            // seconds, unchanged.
            mPlayerManager.setNetWaitTime(waitSeconds);
        } else {
            Logger.w(tag, "PlayManager is null! ");
        }
    }

    /**
     * 指定播放的类型
     * 
     * @param calleeHandle 参数回调句柄
     * @param streamType 流类型
     * @param channelId 通道号
     * @param playType 播放类型
     */
    public void setPlayMethod(int calleeHandle, int streamType, int channelId, int playType) {
        if (null != mPlayerManager) {
            mPlayerManager.setPlayMethod(calleeHandle, streamType, channelId, playType);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 设置播放速度
     * 
     * @param f 播放系数
     */
    public void setPlaySpeed(float f) {
        if (null != mPlayerManager) {
            mPlayerManager.setPlaySpeed(f);

        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 设置播放回调
     */
    protected void setPlayerListener(IPlayListener playListener) {

        // With no manager the listener is dropped without any log, so no playback callbacks will
        // arrive.
        if (null != mPlayerManager) {
            mPlayerManager.setPlayerListener(playListener);
        }
    }

    /**
     * 设置是否渲染私有数据
     * 
     * @param bEnable 是或否
     */
    public void setRenderPrivateData(boolean bEnable) {

        if (null != mPlayerManager) {
            Logger.d(tag, "PlayWindow bEnable  : " + bEnable);
            mPlayerManager.setRenderPrivateData(bEnable);
        }
    }

    /**
     * 设置视频增强模式
     * 
     * @param iSEnhanceMode 模式
     * @return 成功或失败 true 或false
     */
    public boolean setSEnhanceMode(int iSEnhanceMode) {

        if (null != mPlayerManager) {
            // Returns the manager's own answer; false is returned, with a warning, only when there
            // is no manager.
            return mPlayerManager.setSEnhanceMode(iSEnhanceMode);
        }

        Logger.w(tag, "PlayManager is null!");

        return false;
    }

    /**
     * 设置surface 载体
     * 
     * @param surface 载体，为null时先停止播放
     */
    public void setSurface(Surface surface) {
        if (null != mPlayerManager) {
            // A null surface stops playback first, so the player is not still rendering when its
            // surface is taken away.
            if (surface == null) {
                mPlayerManager.stop();
            }
            mPlayerManager.setSurfaceView(surface);

            // Refreshes after every surface change, including the null one that uninit makes.
            mPlayerManager.refreshPlayView();
        }
    }

    /**
     * 是否强制视频比例
     * 
     * @param bEnable 是否开启
     */
    public void setViewProportion(boolean bEnable) {

        if (null != mPlayerManager) {
            Logger.d(tag, "setViewProportion bEnable  : " + bEnable);
            mPlayerManager.setViewProportion(bEnable);

        }
    }

    /**
     * 截图
     * 
     * @param filePath 保存位置
     * @return 成功或者失败 0 或 -1
     */
    public int snapPic(String filePath) {

        // A null path is rejected before the manager check, so that case returns -1 with a debug
        // log instead of a warning.
        if (filePath == null) {
            Logger.d(tag, "PlayWindow error!param is null");
            return -1;
        }
        if (null != mPlayerManager) {
            Logger.d(tag, "MediaPlayWindow snapPic to " + filePath);
            return mPlayerManager.snapPic(filePath);

        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 开始录像
     * 
     * @param strfile 录像文件路径
     * @param fileType 录像文件类型
     * @return 成功或失败，失败返回-1
     */
    public int startRecord(String strfile, int fileType) {

        if (strfile == null) {
            Logger.d("LCSDK", "PlayWindow startRecord error! param is null ");
            return -1;
        }
        if (null != mPlayerManager) {

            // The third argument is fixed at Integer.MAX_VALUE, so callers cannot choose it; only
            // the path and file type come from them.
            return mPlayerManager.startRecord(strfile, fileType, Integer.MAX_VALUE);
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }

    }

    /**
     * 停止播放
     * 
     * @return 成功或失败 0或-1
     */
    protected int stop() {
        if (null != mPlayerManager) {
            Logger.d(tag, " stop to play");

            // An active recording is stopped first, so it ends before the stream it draws from is
            // stopped.
            if (mPlayerManager.isRecording()) {
                stopRecord();
            }
            return mPlayerManager.stop();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }

    }

    /**
     * 停止播放 异步
     */
    protected void stopAsync() {

        if (null != mPlayerManager) {
            Logger.d(tag, "stop to play async");

            // Same order as stop(): the recording ends before the async stop is requested.
            if (mPlayerManager.isRecording()) {
                stopRecord();
            }

            mPlayerManager.stopAsync();

        } else {

            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 异步停止播放
     * 
     * @param resRelease 是否释放资源
     */
    public void stopAsyncEx(boolean resRelease) {
        if (null != mPlayerManager) {
            Logger.d(tag, "stop to play stopAsyncEx");

            // Recording is stopped the same way. resRelease is passed through, and its effect is
            // decided by the manager.
            if (mPlayerManager.isRecording()) {
                stopRecord();
            }

            mPlayerManager.stopAsyncEx(resRelease);

        } else {

            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 停止音频
     * 
     * @return 成功或失败0或-1
     */
    public int stopAudio() {
        if (null != mPlayerManager) {
            return mPlayerManager.stopAudio();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 停止录像
     * 
     * @return 成功或失败0或-1
     */
    public int stopRecord() {
        if (null != mPlayerManager) {
            return mPlayerManager.stopRecord();
        } else {
            Logger.w(tag, "PlayManager is null!");
            return -1;
        }
    }

    /**
     * 平移
     * 
     * @param x 水平方向平移
     * @param y 垂直方向平移
     */
    public void translate(float x, float y) {

        if (null != mPlayerManager) {

            mPlayerManager.translate(x, y);
        } else {
            Logger.w(tag, "PlayManager is null!");
        }
    }

    /**
     * 解码反初始化
     */
    public void uninit() {
        Logger.d(tag, "uninit and free playerComponent");
        // The order matters: stop, then setSurface(null), which stops again and refreshes, then
        // destroyObject. setSurface acts only while the field is non-null, so it must run before
        // the field is cleared.
        if (mPlayerManager != null) {

            // 结束播放
            mPlayerManager.stop();

            // 释放播放窗格
            setSurface(null);

            // 释放播放资源
            mPlayerManager.destroyObject();
            // Clearing the field makes later calls take their null branches and lets finalize skip
            // a second release.
            mPlayerManager = null;
        }
    }

}
