/*
 * Wraps one SDK converter. It attaches the caller's listener and then converts a file into an
 * .mp4, or it stops a running conversion.
 */
package com.mm.android.mine.localfile.convert;

import com.lorreno.lcsdk.LCSDK_Convert;
import com.lorreno.lcsdk.LCSDK_ConvertListener;

import java.io.File;

public class VideoConverter {

  private LCSDK_Convert converter;

  public VideoConverter() {
    converter = new LCSDK_Convert();
  }

  public int convert(LCSDK_ConvertListener listener, String filePath, String fileDir, String preName) {
    converter.setListener(listener);
    // With fileDir "/a" and preName "b", the target is "/a/b.mp4" on a Unix-style separator, and
    // the SDK's return code is passed straight through.
    return converter.startConvert(filePath, fileDir + File.separator + preName + ".mp4", 1);
  }

  /**
   *  取消转换
   */
  public int cancelConvert() {
    return converter.stopConvert();
  }
}
