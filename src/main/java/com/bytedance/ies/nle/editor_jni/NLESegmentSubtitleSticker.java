/*
 * Wraps a native subtitle sticker that adds a style, a connected audio slot UUID, clip start and
 * end times and three resource nodes to the sticker wrapper it extends. Each accessor passes this
 * wrapper's pointer to NLEEditorJniJNI. Resource and style getters hand back new owning wrappers,
 * or null for a zero pointer. Release runs through delete, which frees this level and then
 * NLESegmentSticker and NLESegment in turn.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentSubtitleSticker extends NLESegmentSticker {
  private transient long swigCPtr;

  /**
   * Only this level's flag follows cMemoryOwn; the upcast pointer handed to NLESegmentSticker is
   * always owned there.
   */
  protected NLESegmentSubtitleSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentSubtitleSticker_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLESegmentSubtitleSticker dynamicCast(NLENode p) {
    long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_dynamicCast(NLENode.getCPtr(p), p);
    return (cPtr == 0) ? null : new NLESegmentSubtitleSticker(cPtr, true);
  }

  protected static long getCPtr(NLESegmentSubtitleSticker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Follows the same order as the parent levels: clear the flag, free natively, zero the pointer,
   * then release upward. A wrapper built with cMemoryOwn false frees nothing here but still chains
   * to super.delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLESegmentSubtitleSticker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getConnectedAudioSlotUUID() {
    return NLEEditorJniJNI.NLESegmentSubtitleSticker_getConnectedAudioSlotUUID(swigCPtr, this);
  }

  public NLEResourceNode getEffectSDKFile() {
    long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getEffectSDKFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  /**
   * Calls the subtitle-specific native getter, and a zero result becomes null rather than a
   * wrapper.
   */
  public NLEResourceNode getResource() {
    long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getResource(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public NLEResourceNode getSRTFile() {
    long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getSRTFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public NLEStyText getStyle() {
    long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEStyText(cPtr, true);
  }

  /**
   * The clip bounds are returned as a long exactly as the native side reports them; no conversion
   * or range check happens here.
   */
  public long getTimeClipEnd() {
    return NLEEditorJniJNI.NLESegmentSubtitleSticker_getTimeClipEnd(swigCPtr, this);
  }

  public long getTimeClipStart() {
    return NLEEditorJniJNI.NLESegmentSubtitleSticker_getTimeClipStart(swigCPtr, this);
  }

  /**
   * This is queried separately from the getter, and what getConnectedAudioSlotUUID returns when it
   * is false is decided natively.
   */
  public boolean hasConnectedAudioSlotUUID() {
    return NLEEditorJniJNI.NLESegmentSubtitleSticker_hasConnectedAudioSlotUUID(swigCPtr, this);
  }

  public boolean hasTimeClipEnd() {
    return NLEEditorJniJNI.NLESegmentSubtitleSticker_hasTimeClipEnd(swigCPtr, this);
  }

  public boolean hasTimeClipStart() {
    return NLEEditorJniJNI.NLESegmentSubtitleSticker_hasTimeClipStart(swigCPtr, this);
  }

  public void setConnectedAudioSlotUUID(String connected_audio_slot_uuid) {
    NLEEditorJniJNI.NLESegmentSubtitleSticker_setConnectedAudioSlotUUID(swigCPtr, this, connected_audio_slot_uuid);
  }

  public void setEffectSDKFile(NLEResourceNode effect_sdk_file) {
    NLEEditorJniJNI.NLESegmentSubtitleSticker_setEffectSDKFile(swigCPtr, this, NLEResourceNode.getCPtr(effect_sdk_file), effect_sdk_file);
  }

  public void setSRTFile(NLEResourceNode srt_file) {
    NLEEditorJniJNI.NLESegmentSubtitleSticker_setSRTFile(swigCPtr, this, NLEResourceNode.getCPtr(srt_file), srt_file);
  }

  public void setStyle(NLEStyText style) {
    NLEEditorJniJNI.NLESegmentSubtitleSticker_setStyle(swigCPtr, this, NLEStyText.getCPtr(style), style);
  }

  /**
   * The value is passed straight through, and no check against the start value is made on the Java
   * side.
   */
  public void setTimeClipEnd(long time_clip_end) {
    NLEEditorJniJNI.NLESegmentSubtitleSticker_setTimeClipEnd(swigCPtr, this, time_clip_end);
  }

  public void setTimeClipStart(long time_clip_start) {
    NLEEditorJniJNI.NLESegmentSubtitleSticker_setTimeClipStart(swigCPtr, this, time_clip_start);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * The copy comes back as a base NLENode; dynamicCast recovers the subtitle sticker type.
   */
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public NLESegmentSubtitleSticker() {
    this(NLEEditorJniJNI.new_NLESegmentSubtitleSticker(), true);
  }

  private transient boolean swigCMemOwnDerived;

}
