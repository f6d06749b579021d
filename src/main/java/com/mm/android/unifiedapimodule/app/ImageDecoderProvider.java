/*
 * Supplies Universal-Image-Loader FileImageDecoder instances, one made from a cache path and one
 * from a source uri plus its cached file path.
 */
package com.mm.android.unifiedapimodule.app;

import com.mm.android.mobilecommon.base.IProvider;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

/**
 * 为Universal-Image-Loader提供FileImageDecoder
 */

public interface ImageDecoderProvider extends IProvider {

    FileImageDecoder createCacheDecoder(String cachePath);

    FileImageDecoder createFileDecoder(String uri, String cacheFilePath);

}
