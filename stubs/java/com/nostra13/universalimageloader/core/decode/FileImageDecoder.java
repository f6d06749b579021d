package com.nostra13.universalimageloader.core.decode;

import java.io.File;

/**
 * Stand-in for the image-loader fork's file decoder hook, which the served
 * universal-image-loader 1.9.3 lacks: it turns a cached file (for instance an encrypted device
 * picture) into a file that the loader can decode.
 */
public interface FileImageDecoder {
    File fileImageDecode(File file);
}
