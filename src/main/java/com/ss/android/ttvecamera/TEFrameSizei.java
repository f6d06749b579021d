/*
 * Holds a mutable width and height pair, 720 by 1280 unless set, that compares by value and
 * converts to android.util.Size on API 21 and above. It crosses a Parcel as two ints, width then
 * height, which CREATOR rebuilds through the Parcel constructor.
 */
package com.ss.android.ttvecamera;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import androidx.annotation.RequiresApi;

public class TEFrameSizei implements Parcelable {
  public int width = 720;
  public int height = 1280;

  public TEFrameSizei(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public TEFrameSizei() {
  }

  public boolean equals(Object other) {
    if (!(other instanceof TEFrameSizei)) {
      return false;
    } else {
      TEFrameSizei o = (TEFrameSizei)other;
      return this.width == o.width && this.height == o.height;
    }
  }

  public int hashCode() {
      // Equal sizes always give equal hashes, matching equals; 720x1280 gives 720*65537+1+1280 =
      // 47187921.
      return this.width * 65537 + 1 + this.height;
  }

  public boolean isValid() {
    // Either dimension at zero or below makes the size invalid.
    return this.width > 0 && this.height > 0;
  }

  public void update(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Copies the two ints, so later changes to size do not reach this object; a null size throws
   * NullPointerException.
   */
  public void update(TEFrameSizei size) {
    this.width = size.width;
    this.height = size.height;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public Size toSize() {
    return new Size(this.width, this.height);
  }

  public String toString() {
    return this.width + "x" + this.height;
  }

  protected TEFrameSizei(Parcel in) {
    // Must read in the same order writeToParcel writes, or width and height swap.
    this.width = in.readInt();
    this.height = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.width);
    dest.writeInt(this.height);
  }

  public static final Parcelable.Creator<TEFrameSizei> CREATOR = new Parcelable.Creator<TEFrameSizei>() {
    @Override
    public TEFrameSizei createFromParcel(Parcel source) {
      return new TEFrameSizei(source);
    }

    @Override
    public TEFrameSizei[] newArray(int size) {
      return new TEFrameSizei[size];
    }
  };
}
