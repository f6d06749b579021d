/*
 * Holds export encoding parameters in a native struct and exposes each field as a getter and
 * setter pair that calls into native code with this wrapper's pointer. Enum fields cross the
 * boundary as ints, converted with swigValue() on the way in and swigToEnum on the way back.
 * Nested struct fields come back as wrappers that never free their native object. The no-argument
 * constructor allocates a struct this wrapper owns; delete(), or finalize() as a fallback, frees
 * it once and then zeroes the pointer.
 */
package com.bytedance.ies.nle.editor_jni;

/***
 * 文件输出参数。
 */
public class NLEVideoEncodeSettings {
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native struct; wrappers built with
   * false never free it.
   */
  protected transient boolean swigCMemOwn;

  protected NLEVideoEncodeSettings(long cPtr, boolean cMemoryOwn) {
    // Only records the pointer and the ownership flag; no native call is made, so a zero pointer
    // is accepted here as is.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLEVideoEncodeSettings obj) {
    // A null argument yields 0, which is how the struct-typed setters below pass a null value
    // through to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit delete() racing with finalize() cannot both reach the native
   * free call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a later delete() on the same object skips
        // the free and cannot release the struct twice.
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_NLEVideoEncodeSettings(swigCPtr);
      }
      // The pointer is zeroed even for non-owning wrappers, so every accessor called afterwards
      // passes 0 instead of a stale address.
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    // Runs when the garbage collector reclaims the wrapper; if delete() was already called,
    // swigCPtr is 0 and this does nothing.
    delete();
  }

  /***
   * 编码模式的参数。
   */
  public NLE_ENCODE_BITRATE_MODE getBitrateMode() {
    // The native field is an int; swigToEnum maps it back to the matching NLE_ENCODE_BITRATE_MODE
    // constant.
    return NLE_ENCODE_BITRATE_MODE.swigToEnum(NLEMediaJniJNI.NLEVideoEncodeSettings_bitrateMode_get(swigCPtr, this));
  }
  /***
   * 编码bps的参数。
   */
  public int getBps() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_bps_get(swigCPtr, this);
  }
  /***
   * 合成流程类型。
   */
  public NLE_COMPILE_TYPE getCompileType() {
    return NLE_COMPILE_TYPE.swigToEnum(NLEMediaJniJNI.NLEVideoEncodeSettings_compileType_get(swigCPtr, this));
  }
  /***
   * 是否允许ByteVC1的Remux。
   */
  public boolean getEnableByteVCRemuxVideo() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableByteVCRemuxVideo_get(swigCPtr, this);
  }
  /***
   * 是否允许HwBuffer编码。
   */
  public boolean getEnableHwBufferEncode() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableHwBufferEncode_get(swigCPtr, this);
  }
  /***
   * 是否开启交叉编码。
   */
  public boolean getEnableInterLeave() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableInterLeave_get(swigCPtr, this);
  }
  /***
   * 为true时允许Remux。
   */
  public boolean getEnableRemuxVideo() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideo_get(swigCPtr, this);
  }
  /***
   * 是否允许对于旋转视频进行Remux。
   */
  public boolean getEnableRemuxVideoForRotation() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideoForRotation_get(swigCPtr, this);
  }
  /***
   * 是否允许对于拍摄视频进行Remux。
   */
  public boolean getEnableRemuxVideoForShoot() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideoForShoot_get(swigCPtr, this);
  }
  /***
   * Remux需要满足的分辨率。
   */
  public int getEnableRemuxVideoRes() {
    // Unlike the other enableRemux accessors this one returns an int rather than a boolean.
    return NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideoRes_get(swigCPtr, this);
  }
  /***
   * 视频编码配置文件。
   */
  public NLE_ENCODE_PROFILE getEncodeProfile() {
    // Same int-to-enum conversion as getBitrateMode, here into NLE_ENCODE_PROFILE.
    return NLE_ENCODE_PROFILE.swigToEnum(NLEMediaJniJNI.NLEVideoEncodeSettings_encodeProfile_get(swigCPtr, this));
  }
  /***
   * 渲染编码标准。
   */
  public NLE_ENCODE_STANDARD getEncodeStandard() {
    return NLE_ENCODE_STANDARD.swigToEnum(NLEMediaJniJNI.NLEVideoEncodeSettings_encodeStandard_get(swigCPtr, this));
  }
  /***
   * 外部设置的JSON内容。
   */
  public String getExternalSettingsJsonStr() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_externalSettingsJsonStr_get(swigCPtr, this);
  }
  /***
   * 编码fps的参数。
   */
  public int getFps() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_fps_get(swigCPtr, this);
  }
  /***
   * 编码gop size，GOP表示一组连续的视频帧。
   */
  public int getGopSize() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_gopSize_get(swigCPtr, this);
  }
  /***
   * 是否采用 B 帧。
   */
  public boolean getHasBFrame() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_hasBFrame_get(swigCPtr, this);
  }
  /***
   * 是否支持硬件编码。
   */
  public boolean getIsSupportHWEncoder() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_isSupportHWEncoder_get(swigCPtr, this);
  }
  /***
   * 合成文件中的注释信息。
   */
  public String getMComment() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mComment_get(swigCPtr, this);
  }
  /***
   * 是否需要设置合成软件信息。
   */
  public boolean getMCompileSoftInfo() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mCompileSoftInfo_get(swigCPtr, this);
  }
  /***
   * 合成视频的信息描述。
   */
  public String getMDescription() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mDescription_get(swigCPtr, this);
  }
  /***
   * 指定关键帧的位置。
   */
  public VecInt getMKeyFramePoints() {
    long cPtr = NLEMediaJniJNI.NLEVideoEncodeSettings_mKeyFramePoints_get(swigCPtr, this);
    // The wrapper is created with ownership false, so deleting it frees nothing, and it is only
    // usable while this settings object is still alive.
    return (cPtr == 0) ? null : new VecInt(cPtr, false);
  }
  /***
   * Remux 时是否直接复制数据。
   */
  public boolean getMOptRemuxWithCopy() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mOptRemuxWithCopy_get(swigCPtr, this);
  }
  /***
   * 是否开启重编码优化。
   */
  public boolean getMReEncodeOpt() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mReEncodeOpt_get(swigCPtr, this);
  }
  /***
   * 当前是否是录制MP4文件。
   */
  public boolean getMRecordingMp4() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mRecordingMp4_get(swigCPtr, this);
  }
  /***
   * 合成时输出分辨率的对齐方式。
   */
  public int getMResolutionAlign() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mResolutionAlign_get(swigCPtr, this);
  }
  /***
   * 合成时转场是否使能关键帧。
   */
  public boolean getMTransitionKeyframeEnable() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_mTransitionKeyframeEnable_get(swigCPtr, this);
  }
  /***
   * 视频编码参数。
   */
  public NLEVideoCompileEncodeSettings getMVideoCompileEncodeSetting() {
    long cPtr = NLEMediaJniJNI.NLEVideoEncodeSettings_mVideoCompileEncodeSetting_get(swigCPtr, this);
    // Returned without ownership, as with the key frame list, so its lifetime is bound to this
    // settings object rather than to the returned wrapper.
    return (cPtr == 0) ? null : new NLEVideoCompileEncodeSettings(cPtr, false);
  }
  /***
   * 视频水印编码参数。
   */
  public NLEVideoCompileEncodeSettings getMVideoWatermarkCompileEncodeSetting() {
    long cPtr = NLEMediaJniJNI.NLEVideoEncodeSettings_mVideoWatermarkCompileEncodeSetting_get(swigCPtr, this);
    // Same non-owning wrapper type as getMVideoCompileEncodeSetting, read from the separate
    // watermark field.
    return (cPtr == 0) ? null : new NLEVideoCompileEncodeSettings(cPtr, false);
  }
  /***
   * 输出水印的设置。
   */
  public NLEWatermarkParam getMWatermarkParam() {
    long cPtr = NLEMediaJniJNI.NLEVideoEncodeSettings_mWatermarkParam_get(swigCPtr, this);
    // Non-owning; a zero native pointer returns null instead of a wrapper.
    return (cPtr == 0) ? null : new NLEWatermarkParam(cPtr, false);
  }
  /***
   * 导出文件的分辨率。
   */
  public PairIntInt getOutputSize() {
    long cPtr = NLEMediaJniJNI.NLEVideoEncodeSettings_outputSize_get(swigCPtr, this);
    // Non-owning pair wrapper; it becomes unusable once this settings object is deleted.
    return (cPtr == 0) ? null : new PairIntInt(cPtr, false);
  }
  /***
   * 素材的缩放模式。
   */
  public int getResizeMode() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_resizeMode_get(swigCPtr, this);
  }
  /***
   * X轴缩放参数。
   */
  public float getResizeX() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_resizeX_get(swigCPtr, this);
  }
  /***
   * Y轴缩放参数。
   */
  public float getResizeY() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_resizeY_get(swigCPtr, this);
  }
  /***
   * 旋转角度。
   */
  public int getRotate() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_rotate_get(swigCPtr, this);
  }
  /***
   * 速度参数。
   */
  public float getSpeed() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_speed_get(swigCPtr, this);
  }
  /***
   * 软编码的 CRF 参数。
   */
  public int getSwCRF() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_swCRF_get(swigCPtr, this);
  }
  /***
   * 软编码的最大码率。
   */
  public long getSwMaxrate() {
    // Uses long, unlike the int returned by getBps.
    return NLEMediaJniJNI.NLEVideoEncodeSettings_swMaxrate_get(swigCPtr, this);
  }
  /***
   * 软编码的Preset参数。
   */
  public NLE_ENCODE_PRESET getSwPreset() {
    // The native int is converted back to an NLE_ENCODE_PRESET constant by swigToEnum.
    return NLE_ENCODE_PRESET.swigToEnum(NLEMediaJniJNI.NLEVideoEncodeSettings_swPreset_get(swigCPtr, this));
  }
  /***
   * 软编码的QP参数。
   */
  public int getSwQP() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_swQP_get(swigCPtr, this);
  }
  /***
   * 软编码的QP偏移。
   */
  public float getSwQPOffset() {
    return NLEMediaJniJNI.NLEVideoEncodeSettings_swQPOffset_get(swigCPtr, this);
  }
  /***
   * 输出的水印视频分辨率。
   */
  public PairIntInt getWatermarkSize() {
    long cPtr = NLEMediaJniJNI.NLEVideoEncodeSettings_watermarkSize_get(swigCPtr, this);
    // Same non-owning pair wrapper as getOutputSize, read from the watermark size field.
    return (cPtr == 0) ? null : new PairIntInt(cPtr, false);
  }
  /***
   * 设置编码模式的参数。
   */
  public void setBitrateMode(NLE_ENCODE_BITRATE_MODE value) {
    // value.swigValue() is called on the argument, so passing null throws NullPointerException
    // before any native call.
    NLEMediaJniJNI.NLEVideoEncodeSettings_bitrateMode_set(swigCPtr, this, value.swigValue());
  }
  /***
   * 设置编码bps的参数。
   */
  public void setBps(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_bps_set(swigCPtr, this, value);
  }
  /***
   * 合成流程类型。
   */
  public void setCompileType(NLE_COMPILE_TYPE value) {
    // Like every enum setter here, a null value fails with NullPointerException in swigValue().
    NLEMediaJniJNI.NLEVideoEncodeSettings_compileType_set(swigCPtr, this, value.swigValue());
  }
  /***
   * 是否允许ByteVC1的Remux。
   */
  public void setEnableByteVCRemuxVideo(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableByteVCRemuxVideo_set(swigCPtr, this, value);
  }
  /***
   * 是否允许HwBuffer编码。
   */
  public void setEnableHwBufferEncode(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableHwBufferEncode_set(swigCPtr, this, value);
  }
  /***
   * 是否开启交叉编码。
   */
  public void setEnableInterLeave(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableInterLeave_set(swigCPtr, this, value);
  }
  /***
   * 为true时允许Remux。
   */
  public void setEnableRemuxVideo(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideo_set(swigCPtr, this, value);
  }
  /***
   * 是否允许对于旋转视频进行Remux。
   */
  public void setEnableRemuxVideoForRotation(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideoForRotation_set(swigCPtr, this, value);
  }
  /***
   * 是否允许对于拍摄视频进行Remux。
   */
  public void setEnableRemuxVideoForShoot(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideoForShoot_set(swigCPtr, this, value);
  }
  /***
   * Remux需要满足的分辨率。
   */
  public void setEnableRemuxVideoRes(int value) {
    // Takes an int, matching getEnableRemuxVideoRes rather than the boolean enableRemux setters.
    NLEMediaJniJNI.NLEVideoEncodeSettings_enableRemuxVideoRes_set(swigCPtr, this, value);
  }
  /***
   * 视频编码配置文件。
   */
  public void setEncodeProfile(NLE_ENCODE_PROFILE value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_encodeProfile_set(swigCPtr, this, value.swigValue());
  }
  /***
   * 设置渲染编码标准。
   */
  public void setEncodeStandard(NLE_ENCODE_STANDARD value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_encodeStandard_set(swigCPtr, this, value.swigValue());
  }
  /***
   * 设置外部设置的JSON内容。
   */
  public void setExternalSettingsJsonStr(String value) {
    // The Java String is passed straight to native code; no check for null or empty is made here.
    NLEMediaJniJNI.NLEVideoEncodeSettings_externalSettingsJsonStr_set(swigCPtr, this, value);
  }
  /***
   * 设置编码fps的参数。
   */
  public void setFps(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_fps_set(swigCPtr, this, value);
  }
  /***
   * 设置编码gop size，GOP表示一组连续的视频帧。
   */
  public void setGopSize(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_gopSize_set(swigCPtr, this, value);
  }
  /***
   * 是否采用 B 帧。
   */
  public void setHasBFrame(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_hasBFrame_set(swigCPtr, this, value);
  }
  /***
   * 是否支持硬件编码。
   */
  public void setIsSupportHWEncoder(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_isSupportHWEncoder_set(swigCPtr, this, value);
  }
  /***
   * 合成文件中的注释信息。
   */
  public void setMComment(String value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mComment_set(swigCPtr, this, value);
  }
  /***
   * 是否需要设置合成软件信息。
   */
  public void setMCompileSoftInfo(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mCompileSoftInfo_set(swigCPtr, this, value);
  }
  /***
   * 合成视频的信息描述。
   */
  public void setMDescription(String value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mDescription_set(swigCPtr, this, value);
  }
  /***
   * 指定关键帧的位置。
   */
  public void setMKeyFramePoints(VecInt value) {
    // getCPtr turns a null list into pointer 0 before the native setter receives it; the VecInt
    // wrapper is passed along with its pointer.
    NLEMediaJniJNI.NLEVideoEncodeSettings_mKeyFramePoints_set(swigCPtr, this, VecInt.getCPtr(value), value);
  }
  /***
   * Remux 时是否直接复制数据。
   */
  public void setMOptRemuxWithCopy(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mOptRemuxWithCopy_set(swigCPtr, this, value);
  }
  /***
   * 是否开启重编码优化。
   */
  public void setMReEncodeOpt(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mReEncodeOpt_set(swigCPtr, this, value);
  }
  /***
   * 当前是否是录制MP4文件。
   */
  public void setMRecordingMp4(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mRecordingMp4_set(swigCPtr, this, value);
  }
  /***
   * 合成时输出分辨率的对齐方式。
   */
  public void setMResolutionAlign(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mResolutionAlign_set(swigCPtr, this, value);
  }
  /***
   * 合成时转场是否使能关键帧。
   */
  public void setMTransitionKeyframeEnable(boolean value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mTransitionKeyframeEnable_set(swigCPtr, this, value);
  }
  /***
   * 视频编码参数。
   */
  public void setMVideoCompileEncodeSetting(NLEVideoCompileEncodeSettings value) {
    // A null argument reaches native code as pointer 0 through getCPtr; the wrapper is passed
    // alongside its pointer.
    NLEMediaJniJNI.NLEVideoEncodeSettings_mVideoCompileEncodeSetting_set(swigCPtr, this, NLEVideoCompileEncodeSettings.getCPtr(value), value);
  }
  /***
   * 视频水印编码参数。
   */
  public void setMVideoWatermarkCompileEncodeSetting(NLEVideoCompileEncodeSettings value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_mVideoWatermarkCompileEncodeSetting_set(swigCPtr, this, NLEVideoCompileEncodeSettings.getCPtr(value), value);
  }
  /***
   * 输出水印的设置。
   */
  public void setMWatermarkParam(NLEWatermarkParam value) {
    // Same pointer handling as the other struct setters: getCPtr maps null to 0.
    NLEMediaJniJNI.NLEVideoEncodeSettings_mWatermarkParam_set(swigCPtr, this, NLEWatermarkParam.getCPtr(value), value);
  }
  /***
   * 设置导出文件的分辨率。
   */
  public void setOutputSize(PairIntInt value) {
    // The pair is handed over as its native pointer through getCPtr, with null becoming 0.
    NLEMediaJniJNI.NLEVideoEncodeSettings_outputSize_set(swigCPtr, this, PairIntInt.getCPtr(value), value);
  }
  /***
   * 素材的缩放模式。
   */
  public void setResizeMode(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_resizeMode_set(swigCPtr, this, value);
  }
  /***
   * 设置X轴缩放参数。
   */
  public void setResizeX(float value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_resizeX_set(swigCPtr, this, value);
  }
  /***
   * 设置Y轴缩放参数。
   */
  public void setResizeY(float value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_resizeY_set(swigCPtr, this, value);
  }
  /***
   * 设置旋转角度。
   */
  public void setRotate(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_rotate_set(swigCPtr, this, value);
  }
  /***
   * 设置速度参数。
   */
  public void setSpeed(float value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_speed_set(swigCPtr, this, value);
  }
  /***
   * 软编码的 CRF 参数。
   */
  public void setSwCRF(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_swCRF_set(swigCPtr, this, value);
  }
  /***
   * 软编码的最大码率。
   */
  public void setSwMaxrate(long value) {
    // Takes a long, matching getSwMaxrate.
    NLEMediaJniJNI.NLEVideoEncodeSettings_swMaxrate_set(swigCPtr, this, value);
  }
  /***
   * 软编码的Preset参数。
   */
  public void setSwPreset(NLE_ENCODE_PRESET value) {
    // A null preset throws NullPointerException in swigValue().
    NLEMediaJniJNI.NLEVideoEncodeSettings_swPreset_set(swigCPtr, this, value.swigValue());
  }
  /***
   * 软编码的QP参数。
   */
  public void setSwQP(int value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_swQP_set(swigCPtr, this, value);
  }
  /***
   * 软编码的QP偏移。
   */
  public void setSwQPOffset(float value) {
    NLEMediaJniJNI.NLEVideoEncodeSettings_swQPOffset_set(swigCPtr, this, value);
  }
  /***
   * 输出的水印视频分辨率。
   */
  public void setWatermarkSize(PairIntInt value) {
    // Same null-to-0 pointer handling as setOutputSize.
    NLEMediaJniJNI.NLEVideoEncodeSettings_watermarkSize_set(swigCPtr, this, PairIntInt.getCPtr(value), value);
  }
  public NLEVideoEncodeSettings() {
    // Allocates a new native struct and passes true, so this wrapper owns it and delete() or
    // finalize() frees it.
    this(NLEMediaJniJNI.new_NLEVideoEncodeSettings(), true);
  }

}
