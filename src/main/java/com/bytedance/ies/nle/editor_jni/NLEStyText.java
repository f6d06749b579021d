/*
 * Gives Java code a handle to a native styled-text node. Each instance holds the address of a
 * native object, and every accessor forwards that address plus the instance itself to a static
 * method in NLEEditorJniJNI, so no style value is stored on the Java side. Most properties come as
 * a set/get/has trio, and colors are offered both as a long and as a VecFloat. Ownership of native
 * memory is tracked twice, by the derived flag here and by the base NLENode's own handle, and
 * delete() releases this level before the base. Instances come from the no-argument constructor,
 * from a JSON string, or from dynamicCast on a plain NLENode.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEStyText extends NLENode {
  /**
   * Address of the native object; it becomes 0 once delete() has run, after which every accessor
   * passes 0 to native code. Being transient, it is skipped by Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete(); it is separate from the
   * ownership the base class keeps for its own handle.
   */
  private transient boolean swigCMemOwnDerived;

  /**
   * The base stores whatever the upcast call returns and always owns that handle, while cMemoryOwn
   * only decides whether delete_NLEStyText runs at this level.
   */
  protected NLEStyText(long cPtr, boolean cMemoryOwn) {
    super(NLEEditorJniJNI.NLEStyText_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers such as dynamicCast or the resource setters can hand a missing
   * object to native code without a NullPointerException here.
   */
  protected static long getCPtr(NLEStyText obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Keeps the derived and base ownership flags in step; changing only one would leave the two
   * levels disagreeing about who frees the native memory.
   */
  @Override
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * Runs delete() when the garbage collector reclaims the wrapper, so an owned native object is
   * released even without an explicit call; the suppression covers finalize being deprecated in
   * newer Java releases.
   */
  @SuppressWarnings({"deprecation", "removal"})
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a finalizer and an explicit call cannot both reach the native delete. The flag
   * is cleared before the native call, and swigCPtr is zeroed whether or not this level owned the
   * memory, so a second call does nothing here. super.delete() still runs each time, even when
   * swigCPtr was already 0.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLEStyText(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The copy comes back typed as the base NLENode with ownership true, so callers pass it through
   * dynamicCast to reach the styled-text accessors; a 0 result from native code yields null.
   */
  @Override
  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLEStyText_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  /**
   * Integer codes for setAlignType and getAlignType, running 0 to 4; for example
   * setAlignType(AlignType_TOP) sends 3 unchanged to native code.
   */
  public final static int AlignType_LEFT = 0;
  public final static int AlignType_CENTER = 1;
  public final static int AlignType_RIGHT = 2;
  public final static int AlignType_TOP = 3;
  public final static int AlignType_BOTTOM = 4;
  /**
   * Integer codes for setTypeSettingKind and getTypeSettingKind.
   */
  public final static int TypeSettingKind_Horizontal = 0;
  public final static int TypeSettingKind_Vertical = 1;

  /**
   * Creates a fresh native object owned by this wrapper, so delete() or finalization frees it.
   */
  public NLEStyText() {
    this(NLEEditorJniJNI.new_NLEStyText__SWIG_0(), true);
  }

  /**
   * The native object is built from jsonString; parsing, and whatever happens on malformed input,
   * takes place in native code.
   */
  public NLEStyText(String jsonString) {
    this(NLEEditorJniJNI.new_NLEStyText__SWIG_1(jsonString), true);
  }

  /**
   * Colors travel as a long here; the *ColorVector accessors further down expose the VecFloat
   * form, and the static helpers near the end convert between the two.
   */
  public void setTextColor(long v) {
    NLEEditorJniJNI.NLEStyText_setTextColor(swigCPtr, this, v);
  }

  public long getTextColor() {
    return NLEEditorJniJNI.NLEStyText_getTextColor(swigCPtr, this);
  }

  /**
   * Like every has* method in this class, this asks native code each time and keeps no Java-side
   * record of whether the setter was called.
   */
  public boolean hasTextColor() {
    return NLEEditorJniJNI.NLEStyText_hasTextColor(swigCPtr, this);
  }

  public void setFontSize(long v) {
    NLEEditorJniJNI.NLEStyText_setFontSize(swigCPtr, this, v);
  }

  public long getFontSize() {
    return NLEEditorJniJNI.NLEStyText_getFontSize(swigCPtr, this);
  }

  public boolean hasFontSize() {
    return NLEEditorJniJNI.NLEStyText_hasFontSize(swigCPtr, this);
  }

  public void setAlignType(int v) {
    NLEEditorJniJNI.NLEStyText_setAlignType(swigCPtr, this, v);
  }

  public int getAlignType() {
    return NLEEditorJniJNI.NLEStyText_getAlignType(swigCPtr, this);
  }

  public boolean hasAlignType() {
    return NLEEditorJniJNI.NLEStyText_hasAlignType(swigCPtr, this);
  }

  public void setBold(boolean v) {
    NLEEditorJniJNI.NLEStyText_setBold(swigCPtr, this, v);
  }

  public boolean getBold() {
    return NLEEditorJniJNI.NLEStyText_getBold(swigCPtr, this);
  }

  public boolean hasBold() {
    return NLEEditorJniJNI.NLEStyText_hasBold(swigCPtr, this);
  }

  /**
   * A null v sends pointer 0 through getCPtr; passing v itself next to its pointer keeps the Java
   * wrapper reachable for the length of the native call.
   */
  public void setFont(NLEResourceNode v) {
    NLEEditorJniJNI.NLEStyText_setFont(swigCPtr, this, NLEResourceNode.getCPtr(v), v);
  }

  /**
   * Builds a new owning wrapper on every call, so two calls give two distinct Java objects over
   * native results; null when native code returns 0.
   */
  public NLEResourceNode getFont() {
    long cPtr = NLEEditorJniJNI.NLEStyText_getFont(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public void setOutline(boolean v) {
    NLEEditorJniJNI.NLEStyText_setOutline(swigCPtr, this, v);
  }

  public boolean getOutline() {
    return NLEEditorJniJNI.NLEStyText_getOutline(swigCPtr, this);
  }

  public boolean hasOutline() {
    return NLEEditorJniJNI.NLEStyText_hasOutline(swigCPtr, this);
  }

  public void setOutlineColor(long v) {
    NLEEditorJniJNI.NLEStyText_setOutlineColor(swigCPtr, this, v);
  }

  public long getOutlineColor() {
    return NLEEditorJniJNI.NLEStyText_getOutlineColor(swigCPtr, this);
  }

  public boolean hasOutlineColor() {
    return NLEEditorJniJNI.NLEStyText_hasOutlineColor(swigCPtr, this);
  }

  /**
   * Outline width, like the shadow offsets and smoothing below, is a float, while colors stay
   * long.
   */
  public void setOutlineWidth(float v) {
    NLEEditorJniJNI.NLEStyText_setOutlineWidth(swigCPtr, this, v);
  }

  public float getOutlineWidth() {
    return NLEEditorJniJNI.NLEStyText_getOutlineWidth(swigCPtr, this);
  }

  public boolean hasOutlineWidth() {
    return NLEEditorJniJNI.NLEStyText_hasOutlineWidth(swigCPtr, this);
  }

  public void setShadow(boolean v) {
    NLEEditorJniJNI.NLEStyText_setShadow(swigCPtr, this, v);
  }

  public boolean getShadow() {
    return NLEEditorJniJNI.NLEStyText_getShadow(swigCPtr, this);
  }

  public boolean hasShadow() {
    return NLEEditorJniJNI.NLEStyText_hasShadow(swigCPtr, this);
  }

  public void setShadowColor(long v) {
    NLEEditorJniJNI.NLEStyText_setShadowColor(swigCPtr, this, v);
  }

  public long getShadowColor() {
    return NLEEditorJniJNI.NLEStyText_getShadowColor(swigCPtr, this);
  }

  public boolean hasShadowColor() {
    return NLEEditorJniJNI.NLEStyText_hasShadowColor(swigCPtr, this);
  }

  public void setShadowOffsetX(float v) {
    NLEEditorJniJNI.NLEStyText_setShadowOffsetX(swigCPtr, this, v);
  }

  public float getShadowOffsetX() {
    return NLEEditorJniJNI.NLEStyText_getShadowOffsetX(swigCPtr, this);
  }

  public boolean hasShadowOffsetX() {
    return NLEEditorJniJNI.NLEStyText_hasShadowOffsetX(swigCPtr, this);
  }

  public void setShadowOffsetY(float v) {
    NLEEditorJniJNI.NLEStyText_setShadowOffsetY(swigCPtr, this, v);
  }

  public float getShadowOffsetY() {
    return NLEEditorJniJNI.NLEStyText_getShadowOffsetY(swigCPtr, this);
  }

  public boolean hasShadowOffsetY() {
    return NLEEditorJniJNI.NLEStyText_hasShadowOffsetY(swigCPtr, this);
  }

  public void setShadowSmoothing(float v) {
    NLEEditorJniJNI.NLEStyText_setShadowSmoothing(swigCPtr, this, v);
  }

  public float getShadowSmoothing() {
    return NLEEditorJniJNI.NLEStyText_getShadowSmoothing(swigCPtr, this);
  }

  public boolean hasShadowSmoothing() {
    return NLEEditorJniJNI.NLEStyText_hasShadowSmoothing(swigCPtr, this);
  }

  /**
   * The string is handed straight to native code; the getter returns whatever native code gives
   * back.
   */
  public void setTruncatedPostfix(String v) {
    NLEEditorJniJNI.NLEStyText_setTruncatedPostfix(swigCPtr, this, v);
  }

  public String getTruncatedPostfix() {
    return NLEEditorJniJNI.NLEStyText_getTruncatedPostfix(swigCPtr, this);
  }

  public boolean hasTruncatedPostfix() {
    return NLEEditorJniJNI.NLEStyText_hasTruncatedPostfix(swigCPtr, this);
  }

  public void setLineGap(float v) {
    NLEEditorJniJNI.NLEStyText_setLineGap(swigCPtr, this, v);
  }

  public float getLineGap() {
    return NLEEditorJniJNI.NLEStyText_getLineGap(swigCPtr, this);
  }

  public boolean hasLineGap() {
    return NLEEditorJniJNI.NLEStyText_hasLineGap(swigCPtr, this);
  }

  public void setFlower(NLEResourceNode v) {
    NLEEditorJniJNI.NLEStyText_setFlower(swigCPtr, this, NLEResourceNode.getCPtr(v), v);
  }

  /**
   * Same null-on-0 wrapping as getFont, with a new owning wrapper per call.
   */
  public NLEResourceNode getFlower() {
    long cPtr = NLEEditorJniJNI.NLEStyText_getFlower(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  /**
   * The line-width and one-line-truncation accessors are interleaved here, but each property still
   * has its own getter and has* check below.
   */
  public void setLineMaxWidth(float v) {
    NLEEditorJniJNI.NLEStyText_setLineMaxWidth(swigCPtr, this, v);
  }

  public void setOneLineTruncated(boolean v) {
    NLEEditorJniJNI.NLEStyText_setOneLineTruncated(swigCPtr, this, v);
  }

  public float getLineMaxWidth() {
    return NLEEditorJniJNI.NLEStyText_getLineMaxWidth(swigCPtr, this);
  }

  public boolean getOneLineTruncated() {
    return NLEEditorJniJNI.NLEStyText_getOneLineTruncated(swigCPtr, this);
  }

  public boolean hasLineMaxWidth() {
    return NLEEditorJniJNI.NLEStyText_hasLineMaxWidth(swigCPtr, this);
  }

  public boolean hasOneLineTruncated() {
    return NLEEditorJniJNI.NLEStyText_hasOneLineTruncated(swigCPtr, this);
  }

  public void setShape(NLEResourceNode v) {
    NLEEditorJniJNI.NLEStyText_setShape(swigCPtr, this, NLEResourceNode.getCPtr(v), v);
  }

  /**
   * Same null-on-0 wrapping as getFont and getFlower.
   */
  public NLEResourceNode getShape() {
    long cPtr = NLEEditorJniJNI.NLEStyText_getShape(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  /**
   * Separate from the boolean setBold flag; the two are stored and queried independently through
   * their own native calls.
   */
  public void setBoldWidth(float v) {
    NLEEditorJniJNI.NLEStyText_setBoldWidth(swigCPtr, this, v);
  }

  public float getBoldWidth() {
    return NLEEditorJniJNI.NLEStyText_getBoldWidth(swigCPtr, this);
  }

  public boolean hasBoldWidth() {
    return NLEEditorJniJNI.NLEStyText_hasBoldWidth(swigCPtr, this);
  }

  public void setShapeFlipX(boolean v) {
    NLEEditorJniJNI.NLEStyText_setShapeFlipX(swigCPtr, this, v);
  }

  public boolean getShapeFlipX() {
    return NLEEditorJniJNI.NLEStyText_getShapeFlipX(swigCPtr, this);
  }

  public boolean hasShapeFlipX() {
    return NLEEditorJniJNI.NLEStyText_hasShapeFlipX(swigCPtr, this);
  }

  public void setShapeFlipY(boolean v) {
    NLEEditorJniJNI.NLEStyText_setShapeFlipY(swigCPtr, this, v);
  }

  public boolean getShapeFlipY() {
    return NLEEditorJniJNI.NLEStyText_getShapeFlipY(swigCPtr, this);
  }

  public boolean hasShapeFlipY() {
    return NLEEditorJniJNI.NLEStyText_hasShapeFlipY(swigCPtr, this);
  }

  /**
   * Italic degree is carried as a long, unlike the float-valued spacing and width properties.
   */
  public void setItalicDegree(long v) {
    NLEEditorJniJNI.NLEStyText_setItalicDegree(swigCPtr, this, v);
  }

  public long getItalicDegree() {
    return NLEEditorJniJNI.NLEStyText_getItalicDegree(swigCPtr, this);
  }

  public boolean hasItalicDegree() {
    return NLEEditorJniJNI.NLEStyText_hasItalicDegree(swigCPtr, this);
  }


  /**
   * Always wraps the native result with ownership true, so the Java return is never null even when
   * no fallback fonts are held.
   */
  public VecNLEResourceNodeSPtr getFallbackFontLists() {
    return new VecNLEResourceNodeSPtr(NLEEditorJniJNI.NLEStyText_getFallbackFontLists(swigCPtr, this), true);
  }

  public void clearFallbackFontList() {
    NLEEditorJniJNI.NLEStyText_clearFallbackFontList(swigCPtr, this);
  }

  /**
   * A null fallbackFont reaches native code as pointer 0; the Java object is passed along for the
   * same reachability reason as in setFont.
   */
  public void addFallbackFontList(NLEResourceNode fallbackFont) {
    NLEEditorJniJNI.NLEStyText_addFallbackFontList(swigCPtr, this, NLEResourceNode.getCPtr(fallbackFont), fallbackFont);
  }

  /**
   * Returns the native result; which list entry counts as a match for v is decided in native code.
   */
  public boolean removeFallbackFontList(NLEResourceNode v) {
    return NLEEditorJniJNI.NLEStyText_removeFallbackFontList(swigCPtr, this, NLEResourceNode.getCPtr(v), v);
  }

  public void setUnderline(boolean v) {
    NLEEditorJniJNI.NLEStyText_setUnderline(swigCPtr, this, v);
  }

  public boolean getUnderline() {
    return NLEEditorJniJNI.NLEStyText_getUnderline(swigCPtr, this);
  }

  public boolean hasUnderline() {
    return NLEEditorJniJNI.NLEStyText_hasUnderline(swigCPtr, this);
  }

  /**
   * Underline offset and width are floats, set independently of the setUnderline flag.
   */
  public void setUnderlineOffset(float v) {
    NLEEditorJniJNI.NLEStyText_setUnderlineOffset(swigCPtr, this, v);
  }

  public float getUnderlineOffset() {
    return NLEEditorJniJNI.NLEStyText_getUnderlineOffset(swigCPtr, this);
  }

  public boolean hasUnderlineOffset() {
    return NLEEditorJniJNI.NLEStyText_hasUnderlineOffset(swigCPtr, this);
  }

  public void setUnderlineWidth(float v) {
    NLEEditorJniJNI.NLEStyText_setUnderlineWidth(swigCPtr, this, v);
  }

  public float getUnderlineWidth() {
    return NLEEditorJniJNI.NLEStyText_getUnderlineWidth(swigCPtr, this);
  }

  public boolean hasUnderlineWidth() {
    return NLEEditorJniJNI.NLEStyText_hasUnderlineWidth(swigCPtr, this);
  }

  public void setUseFlowerDefaultColor(boolean v) {
    NLEEditorJniJNI.NLEStyText_setUseFlowerDefaultColor(swigCPtr, this, v);
  }

  public boolean getUseFlowerDefaultColor() {
    return NLEEditorJniJNI.NLEStyText_getUseFlowerDefaultColor(swigCPtr, this);
  }

  public boolean hasUseFlowerDefaultColor() {
    return NLEEditorJniJNI.NLEStyText_hasUseFlowerDefaultColor(swigCPtr, this);
  }

  /**
   * The background color and the setBackground flag below are separate native properties, each
   * with its own has* check.
   */
  public void setBackgroundColor(long v) {
    NLEEditorJniJNI.NLEStyText_setBackgroundColor(swigCPtr, this, v);
  }

  public long getBackgroundColor() {
    return NLEEditorJniJNI.NLEStyText_getBackgroundColor(swigCPtr, this);
  }

  public boolean hasBackgroundColor() {
    return NLEEditorJniJNI.NLEStyText_hasBackgroundColor(swigCPtr, this);
  }

  public void setBackground(boolean v) {
    NLEEditorJniJNI.NLEStyText_setBackground(swigCPtr, this, v);
  }

  public boolean getBackground() {
    return NLEEditorJniJNI.NLEStyText_getBackground(swigCPtr, this);
  }

  public boolean hasBackground() {
    return NLEEditorJniJNI.NLEStyText_hasBackground(swigCPtr, this);
  }

  /**
   * Character spacing and inner padding are plain floats forwarded without range checks on the
   * Java side.
   */
  public void setCharSpacing(float v) {
    NLEEditorJniJNI.NLEStyText_setCharSpacing(swigCPtr, this, v);
  }

  public float getCharSpacing() {
    return NLEEditorJniJNI.NLEStyText_getCharSpacing(swigCPtr, this);
  }

  public boolean hasCharSpacing() {
    return NLEEditorJniJNI.NLEStyText_hasCharSpacing(swigCPtr, this);
  }

  public void setInnerPadding(float v) {
    NLEEditorJniJNI.NLEStyText_setInnerPadding(swigCPtr, this, v);
  }

  public float getInnerPadding() {
    return NLEEditorJniJNI.NLEStyText_getInnerPadding(swigCPtr, this);
  }

  public boolean hasInnerPadding() {
    return NLEEditorJniJNI.NLEStyText_hasInnerPadding(swigCPtr, this);
  }

  /**
   * The KTV color accessors follow the same long-color convention as setTextColor, each with its
   * own has* check.
   */
  public void setKTVColor(long v) {
    NLEEditorJniJNI.NLEStyText_setKTVColor(swigCPtr, this, v);
  }

  public long getKTVColor() {
    return NLEEditorJniJNI.NLEStyText_getKTVColor(swigCPtr, this);
  }

  public boolean hasKTVColor() {
    return NLEEditorJniJNI.NLEStyText_hasKTVColor(swigCPtr, this);
  }

  public void setKTVOutlineColor(long v) {
    NLEEditorJniJNI.NLEStyText_setKTVOutlineColor(swigCPtr, this, v);
  }

  public long getKTVOutlineColor() {
    return NLEEditorJniJNI.NLEStyText_getKTVOutlineColor(swigCPtr, this);
  }

  public boolean hasKTVOutlineColor() {
    return NLEEditorJniJNI.NLEStyText_hasKTVOutlineColor(swigCPtr, this);
  }

  public void setKTVShadowColor(long v) {
    NLEEditorJniJNI.NLEStyText_setKTVShadowColor(swigCPtr, this, v);
  }

  public long getKTVShadowColor() {
    return NLEEditorJniJNI.NLEStyText_getKTVShadowColor(swigCPtr, this);
  }

  public boolean hasKTVShadowColor() {
    return NLEEditorJniJNI.NLEStyText_hasKTVShadowColor(swigCPtr, this);
  }

  /**
   * Expects TypeSettingKind_Horizontal (0) or TypeSettingKind_Vertical (1); the int is forwarded
   * without a Java-side range check.
   */
  public void setTypeSettingKind(int v) {
    NLEEditorJniJNI.NLEStyText_setTypeSettingKind(swigCPtr, this, v);
  }

  public int getTypeSettingKind() {
    return NLEEditorJniJNI.NLEStyText_getTypeSettingKind(swigCPtr, this);
  }

  public boolean hasTypeSettingKind() {
    return NLEEditorJniJNI.NLEStyText_hasTypeSettingKind(swigCPtr, this);
  }

  /**
   * A single fallback font, distinct from the list managed by addFallbackFontList and
   * clearFallbackFontList.
   */
  public void setFallbackFont(NLEResourceNode v) {
    NLEEditorJniJNI.NLEStyText_setFallbackFont(swigCPtr, this, NLEResourceNode.getCPtr(v), v);
  }

  public NLEResourceNode getFallbackFont() {
    long cPtr = NLEEditorJniJNI.NLEStyText_getFallbackFont(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  /**
   * VecFloat arguments go as pointer plus object; each matching getter always builds a new owning
   * VecFloat, so those getters never return null.
   */
  public void setBackgroundColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setBackgroundColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getBackgroundColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getBackgroundColorVector(swigCPtr, this), true);
  }

  public void setKTVColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setKTVColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getKTVColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getKTVColorVector(swigCPtr, this), true);
  }

  public void setKTVOutlineColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setKTVOutlineColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getKTVOutlineColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getKTVOutlineColorVector(swigCPtr, this), true);
  }

  public void setKTVShadowColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setKTVShadowColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getKTVShadowColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getKTVShadowColorVector(swigCPtr, this), true);
  }

  public void setOutlineColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setOutlineColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getOutlineColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getOutlineColorVector(swigCPtr, this), true);
  }

  public void setShadowColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setShadowColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getShadowColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getShadowColorVector(swigCPtr, this), true);
  }

  public void setTextColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setTextColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getTextColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getTextColorVector(swigCPtr, this), true);
  }

  public void setUseFlowerDefaultColorVector(VecFloat v) {
    NLEEditorJniJNI.NLEStyText_setUseFlowerDefaultColorVector(swigCPtr, this, VecFloat.getCPtr(v), v);
  }

  public VecFloat getUseFlowerDefaultColorVector() {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_getUseFlowerDefaultColorVector(swigCPtr, this), true);
  }

  /**
   * Static and instance-free: converts a long color into a new owning VecFloat entirely in native
   * code.
   */
  public static VecFloat ARGB2RGBA(long color) {
    return new VecFloat(NLEEditorJniJNI.NLEStyText_ARGB2RGBA(color), true);
  }

  /**
   * The reverse of ARGB2RGBA, taking a VecFloat and returning the long form; a null color reaches
   * native code as pointer 0.
   */
  public static long RGBA2ARGB(VecFloat color) {
    return NLEEditorJniJNI.NLEStyText_RGBA2ARGB(VecFloat.getCPtr(color), color);
  }

  /**
   * Renders a long color as a string, built natively.
   */
  public static String argb2hex(long color) {
    return NLEEditorJniJNI.NLEStyText_argb2hex(color);
  }

  /**
   * Renders the VecFloat color form as a string, built natively.
   */
  public static String rgbaArray2hex(VecFloat color) {
    return NLEEditorJniJNI.NLEStyText_rgbaArray2hex(VecFloat.getCPtr(color), color);
  }

  /**
   * The type check is done in native code; a 0 result, which is also what a null node is sent as,
   * becomes null. A non-null result is a new owning wrapper separate from node, so deleting one
   * does not zero the other's pointer.
   */
  public static NLEStyText dynamicCast(NLENode node) {
    long cPtr = NLEEditorJniJNI.NLEStyText_dynamicCast(NLENode.getCPtr(node), node);
    return (cPtr == 0) ? null : new NLEStyText(cPtr, true);
  }

  /**
   * Returns a string built by native code from this node; only the native pointer is passed, so no
   * Java-side state feeds into it.
   */
  public String toEffectJsonString() {
    return NLEEditorJniJNI.NLEStyText_toEffectJsonString(swigCPtr, this);
  }

}
