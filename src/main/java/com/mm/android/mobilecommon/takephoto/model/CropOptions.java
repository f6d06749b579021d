package com.mm.android.mobilecommon.takephoto.model;

/**
 * Options for cropping a taken or picked photo.
 */
public class CropOptions {
}
