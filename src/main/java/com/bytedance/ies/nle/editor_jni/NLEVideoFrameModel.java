/*
 * Wraps a native video-frame node that keeps a track list plus a canvas ratio, a frame time, a
 * cover material and a snapshot. hasCanvasRatio and hasVideoFrameTime report whether those values
 * are set. Each call goes to native code through a pointer that is upcast for the base in the
 * constructor. Base and derived levels each track ownership, and delete() releases the derived
 * pointer before the base.
 */
package com.bytedance.ies.nle.editor_jni;

/***
 * 视频帧模型类。
 */
public class NLEVideoFrameModel extends NLETimeSpaceNode {
  private transient long swigCPtr;

  protected NLEVideoFrameModel(long cPtr, boolean cMemoryOwn) {
    // The base is always given ownership of the upcast pointer, while this level's ownership comes
    // from cMemoryOwn.
    super(NLEEditorJniJNI.NLEVideoFrameModel_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLEVideoFrameModel dynamicCast(NLENode node_c) {
    long cPtr = NLEEditorJniJNI.NLEVideoFrameModel_dynamicCast(NLENode.getCPtr(node_c), node_c);
    // Returns null when the native cast yields 0, meaning the node is not a video frame model.
    return (cPtr == 0) ? null : new NLEVideoFrameModel(cPtr, true);
  }

  protected static long getCPtr(NLEVideoFrameModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /***
   * 插入轨道。
   */
  public void addTrack(NLETrack track) {
    NLEEditorJniJNI.NLEVideoFrameModel_addTrack(swigCPtr, this, NLETrack.getCPtr(track), track);
  }
  /***
   * 删除所有轨道。
   */
  public void clearTrack() {
    NLEEditorJniJNI.NLEVideoFrameModel_clearTrack(swigCPtr, this);
  }
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLEVideoFrameModel(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always reached, so the base clears and releases its pointer even when this level owned
    // nothing.
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /***
   * 获取画布比率。
   */
  public float getCanvasRatio() {
    return NLEEditorJniJNI.NLEVideoFrameModel_getCanvasRatio(swigCPtr, this);
  }
  /***
   * 获取封面素材。
   */
  public NLEStyCanvas getCoverMaterial() {
    long cPtr = NLEEditorJniJNI.NLEVideoFrameModel_getCoverMaterial(swigCPtr, this);
    // Created with ownership true, so the returned wrapper's delete() releases its native object,
    // unlike the non-owning struct getters of the encode settings.
    return (cPtr == 0) ? null : new NLEStyCanvas(cPtr, true);
  }
  /***
   * 获取资源快照。
   */
  public NLEResourceNode getSnapshot() {
    long cPtr = NLEEditorJniJNI.NLEVideoFrameModel_getSnapshot(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }
  /***
   * 获取轨道列表。
   */
  public VecNLETrackSPtr getTracks() {
    // There is no zero check here, unlike the other getters; the list is always wrapped with
    // ownership true.
    return new VecNLETrackSPtr(NLEEditorJniJNI.NLEVideoFrameModel_getTracks(swigCPtr, this), true);
  }
  /***
   * 获得视频帧时间。
   */
  public long getVideoFrameTime() {
    return NLEEditorJniJNI.NLEVideoFrameModel_getVideoFrameTime(swigCPtr, this);
  }
  /***
   * 是否设置画布比率。
   */
  public boolean hasCanvasRatio() {
    return NLEEditorJniJNI.NLEVideoFrameModel_hasCanvasRatio(swigCPtr, this);
  }
  /***
   * 是否设置视频帧时间。
   */
  public boolean hasVideoFrameTime() {
    return NLEEditorJniJNI.NLEVideoFrameModel_hasVideoFrameTime(swigCPtr, this);
  }
  /***
   * 删除轨道。
   */
  public boolean removeTrack(NLETrack track) {
    // Returns the boolean result of the native removal.
    return NLEEditorJniJNI.NLEVideoFrameModel_removeTrack(swigCPtr, this, NLETrack.getCPtr(track), track);
  }
  /***
   * 设置画布比率。
   */
  public void setCanvasRatio(float value) {
    NLEEditorJniJNI.NLEVideoFrameModel_setCanvasRatio(swigCPtr, this, value);
  }
  /***
   * 设置封面素材。
   */
  public void setCoverMaterial(NLEStyCanvas value) {
    NLEEditorJniJNI.NLEVideoFrameModel_setCoverMaterial(swigCPtr, this, NLEStyCanvas.getCPtr(value), value);
  }
  /***
   * 设置资源快照。
   */
  public void setSnapshot(NLEResourceNode value) {
    NLEEditorJniJNI.NLEVideoFrameModel_setSnapshot(swigCPtr, this, NLEResourceNode.getCPtr(value), value);
  }
  /***
   * 设置视频帧时间。
   */
  public void setVideoFrameTime(long value) {
    NLEEditorJniJNI.NLEVideoFrameModel_setVideoFrameTime(swigCPtr, this, value);
  }
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLEVideoFrameModel_clone(swigCPtr, this);
    // The copy is typed as the base node; use dynamicCast to get an NLEVideoFrameModel back.
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  private transient boolean swigCMemOwnDerived;
  public NLEVideoFrameModel() {
    // Creates a native node and passes true, so this wrapper owns it and delete() or finalize()
    // releases it.
    this(NLEEditorJniJNI.new_NLEVideoFrameModel(), true);
  }

}
