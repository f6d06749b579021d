/*
 * Outcomes of the device-log collect, upload and download steps, serializable for fragment
 * arguments.
 */
package com.mm.android.devicelogmodule.entity;

import java.io.Serializable;

public enum DeviceLogResult implements Serializable {
  CollectSucceed,
  UploadSucceed,
  UploadFailed,
  DownloadSucceed,
  DownloadFailed,

  StartDownload,
  NotSupport,
  NoDebugInfoFile
}
