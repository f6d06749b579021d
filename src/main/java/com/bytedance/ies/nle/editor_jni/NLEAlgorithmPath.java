/*
 * Wraps a native record, reached through NLEMediaJniJNI, that holds an integer type and mode plus
 * several path strings. Each getter and setter reads or writes one native field directly, so
 * values set through one wrapper are visible through any other wrapper of the same record. The
 * public constructor allocates a record owned by this wrapper, and delete, also run by finalize,
 * frees it only while swigCMemOwn is set.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEAlgorithmPath {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected NLEAlgorithmPath(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLEAlgorithmPath obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets other code in the package give this wrapper ownership of the native record or take it
   * away, which decides whether delete frees the record.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: swigCPtr is zeroed after the first call, and a non-owning wrapper never frees the
   * record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEMediaJniJNI.delete_NLEAlgorithmPath(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getType() {
    return NLEMediaJniJNI.NLEAlgorithmPath_type_get(swigCPtr, this);
  }

  public void setType(int value) {
    NLEMediaJniJNI.NLEAlgorithmPath_type_set(swigCPtr, this, value);
  }

  public String getBeatsPath() {
    return NLEMediaJniJNI.NLEAlgorithmPath_beatsPath_get(swigCPtr, this);
  }

  public void setBeatsPath(String value) {
    NLEMediaJniJNI.NLEAlgorithmPath_beatsPath_set(swigCPtr, this, value);
  }

  public String getOnlineBeatsPath() {
    return NLEMediaJniJNI.NLEAlgorithmPath_onlineBeatsPath_get(swigCPtr, this);
  }

  public void setOnlineBeatsPath(String value) {
    NLEMediaJniJNI.NLEAlgorithmPath_onlineBeatsPath_set(swigCPtr, this, value);
  }

  public String getNoStrengthBeatsPath() {
    return NLEMediaJniJNI.NLEAlgorithmPath_noStrengthBeatsPath_get(swigCPtr, this);
  }

  public void setNoStrengthBeatsPath(String value) {
    NLEMediaJniJNI.NLEAlgorithmPath_noStrengthBeatsPath_set(swigCPtr, this, value);
  }

  public String getDownBeatsPath() {
    return NLEMediaJniJNI.NLEAlgorithmPath_downBeatsPath_get(swigCPtr, this);
  }

  public void setDownBeatsPath(String value) {
    NLEMediaJniJNI.NLEAlgorithmPath_downBeatsPath_set(swigCPtr, this, value);
  }

  public String getManMadePath() {
    return NLEMediaJniJNI.NLEAlgorithmPath_manMadePath_get(swigCPtr, this);
  }

  public void setManMadePath(String value) {
    NLEMediaJniJNI.NLEAlgorithmPath_manMadePath_set(swigCPtr, this, value);
  }

  public int getMode() {
    return NLEMediaJniJNI.NLEAlgorithmPath_mode_get(swigCPtr, this);
  }

  public void setMode(int value) {
    NLEMediaJniJNI.NLEAlgorithmPath_mode_set(swigCPtr, this, value);
  }

  public NLEAlgorithmPath() {
    this(NLEMediaJniJNI.new_NLEAlgorithmPath(), true);
  }

  /**
   * Plain int constants; nothing in this class checks the values passed to setType or setMode
   * against them.
   */
  public final static int INTMODE_ONSET = 0;
  public final static int BEATES_FILE_DEFAULT = 0;
  public final static int BEATES_FILE_SERVER_C = 1;
  public final static int BEATES_FILE_BEATS_A0 = 2;
  public final static int BEATES_FILE_CUSTOM = 3;
  public final static int MODE_SUCCESSIVELY = 1;
}
