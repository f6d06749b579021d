/*
 * Wraps a native emoji sticker, a subclass of NLESegmentSticker, whose extra state is a utf8Code
 * string read, tested and set through JNI. The wrapper's handle and ownership flag sit beside
 * those of its superclasses, and delete and swigSetCMemOwn update this level before moving up the
 * chain.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentEmojiSticker extends NLESegmentSticker {
  private transient long cPtr;
  private transient boolean cMemOwn;

  protected NLESegmentEmojiSticker(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLESegmentEmojiSticker_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  static public NLESegmentEmojiSticker dynamicCast(final NLENode c) {
    final long result = NLEEditorJniJNI.NLESegmentEmojiSticker_dynamicCast(NLENode.getCPtr(c), c);
    // Returns null when the native cast yields 0.
    return (result == 0) ? null : new NLESegmentEmojiSticker(result, true);
  }

  protected static long getCPtr(NLESegmentEmojiSticker obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        NLEEditorJniJNI.delete_NLESegmentEmojiSticker(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  @Override
  public NLEResType getType() {
    // The native int is turned into an NLEResType constant through swigToEnum.
    return NLEResType.swigToEnum(NLEEditorJniJNI.NLESegmentEmojiSticker_getType(cPtr, this));
  }

  public String getutf8Code() {
    return NLEEditorJniJNI.NLESegmentEmojiSticker_getutf8Code(cPtr, this);
  }

  public boolean hasutf8Code() {
    return NLEEditorJniJNI.NLESegmentEmojiSticker_hasutf8Code(cPtr, this);
  }

  public void setutf8Code(String utf8Code) {
    NLEEditorJniJNI.NLESegmentEmojiSticker_setutf8Code(cPtr, this, utf8Code);
  }

  @Override
  protected void swigSetCMemOwn(boolean own) {
    cMemOwn = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public NLENode clone() {
    final long result = NLEEditorJniJNI.NLESegmentEmojiSticker_clone(cPtr, this);
    // The copy is a plain NLENode, or null for a 0 handle.
    return (result == 0) ? null : new NLENode(result, true);
  }

  @Override
  protected void finalize() {
    // Finalization goes through delete, so an earlier explicit delete leaves nothing here to
    // release.
    delete();
  }

  public NLESegmentEmojiSticker() {
    this(NLEEditorJniJNI.new_NLESegmentEmojiSticker(), true);
  }
}
