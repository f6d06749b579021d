/*
 * Builds image decoders for the image loader: file decoders pair a pass-through
 * EncryptedImageDecoder for the given system with a token, and cache decoders read a URI; init and
 * release do nothing.
 */
package com.mm.android.playmodule.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.unifiedapimodule.app.ImageDecoderProvider;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;

/**
 * Supplies image decoders for the image loader; init and release need no work.
 */
@Route(path = "/playModule/provider/DecodeProvider")
public class DecoderFactory implements ImageDecoderProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    @Override
    public FileImageDecoder createFileDecoder(String system, String token) {
        // Each call returns a new decoder, so no decoder state is shared between loads.
        return new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(system), token);
    }

    @Override
    public FileImageDecoder createCacheDecoder(String uri) {
        return new DeviceFileImageDecoder(uri);
    }
}
