/*
 * Wraps a native video-effect node for Java. The constructor hands the base node an upcast
 * pointer, so base and derived levels refer to one native object while each records its own
 * ownership flag. delete() and finalize() release the derived pointer first and then defer to the
 * base; getSegment, setSegment and clone work through the stored pointer.
 */
package com.bytedance.ies.nle.editor_jni;

/***
 * 视频特效节点。
 */
public class NLEVideoEffect extends NLETimeSpaceNode {
  private transient long swigCPtr;

  protected NLEVideoEffect(long cPtr, boolean cMemoryOwn) {
    // The base is always told it owns the upcast pointer; whether this level frees anything is
    // decided by swigCMemOwnDerived, set from cMemoryOwn.
    super(NLEEditorJniJNI.NLEVideoEffect_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static NLEVideoEffect dynamicCast(NLENode node_c) {
    long cPtr = NLEEditorJniJNI.NLEVideoEffect_dynamicCast(NLENode.getCPtr(node_c), node_c);
    // A zero pointer from the native cast means the node is not a video effect, so null is
    // returned instead of a wrapper.
    return (cPtr == 0) ? null : new NLEVideoEffect(cPtr, true);
  }

  protected static long getCPtr(NLEVideoEffect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLEVideoEffect(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called even when this level has nothing to free, so the base still clears and releases its
    // own pointer.
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /***
   * 获得特效关联的NLESegmentEffect。
   *
   * @return NLESegmentEffect 返回关联的NLESegmentEffect。
   */
  public NLESegmentEffect getSegment() {
    long cPtr = NLEEditorJniJNI.NLEVideoEffect_getSegment(swigCPtr, this);
    return (cPtr == 0) ? null : new NLESegmentEffect(cPtr, true);
  }

  /***
   * 设置特效关联的NLESegmentEffect。
   *
   * @param segment 特效关联的NLESegmentEffect。
   */
  public void setSegment(NLESegmentEffect segment) {
    NLEEditorJniJNI.NLEVideoEffect_setSegment(swigCPtr, this, NLESegmentEffect.getCPtr(segment), segment);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLEVideoEffect_clone(swigCPtr, this);
    // The copy is returned typed as the base node; pass it through dynamicCast to get an
    // NLEVideoEffect again.
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  private transient boolean swigCMemOwnDerived;
  public NLEVideoEffect() {
    this(NLEEditorJniJNI.new_NLEVideoEffect(), true);
  }

}
