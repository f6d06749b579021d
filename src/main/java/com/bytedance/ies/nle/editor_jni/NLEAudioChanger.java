/*
 * Maps native integer codes to Java constants. Each constant takes the next value from SwigNext,
 * so NONE is 0 and MONSTER is 5, and swigToEnum converts a code back to its constant.
 */
package com.bytedance.ies.nle.editor_jni;

public enum NLEAudioChanger {
  NONE,
  BOY,
  GIRL,
  LOLI,
  UNCLE,
  MONSTER;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot first, then scans. swigToEnum(3) returns LOLI directly, while
   * swigToEnum(9) fails both steps and throws IllegalArgumentException.
   */
  public static NLEAudioChanger swigToEnum(int swigValue) {
    NLEAudioChanger[] swigValues = NLEAudioChanger.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NLEAudioChanger swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NLEAudioChanger.class + " with value " + swigValue);
  }

  private NLEAudioChanger() {
    this.swigValue = SwigNext.next++;
  }

  private NLEAudioChanger(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private NLEAudioChanger(NLEAudioChanger swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
