package app.base;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The image-loader fork's displayImage(..., FileImageDecoder) on the served loader: the file
 * decoder (for instance one that decrypts a device picture) is kept per image uri, and
 * {@link Decoder}, set as the loader's image decoder, applies it to the cached file before the
 * bitmap is decoded.
 */
public final class DecoderImageLoader {

    private static final Map<String, FileImageDecoder> DECODERS = new ConcurrentHashMap<>();

    private DecoderImageLoader() {
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, FileImageDecoder decoder) {
        displayImage(uri, imageView, options, null, decoder);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                                    ImageLoadingListener listener, FileImageDecoder decoder) {
        displayImage(uri, new ImageViewAware(imageView), options, listener, decoder);
    }

    public static void displayImage(String uri, ImageAware imageAware, DisplayImageOptions options,
                                    ImageLoadingListener listener, FileImageDecoder decoder) {
        if (uri != null) {
            if (decoder != null) DECODERS.put(uri, decoder);
            else DECODERS.remove(uri);
        }
        ImageLoader.getInstance().displayImage(uri, imageAware, options, listener);
    }

    /** Image decoder that first runs the uri's file decoder on a cached (file) image. */
    public static class Decoder extends BaseImageDecoder {

        public Decoder(boolean loggingEnabled) {
            super(loggingEnabled);
        }

        @Override
        protected InputStream getImageStream(ImageDecodingInfo decodingInfo) throws IOException {
            FileImageDecoder decoder = DECODERS.get(decodingInfo.getOriginalImageUri());
            String uri = decodingInfo.getImageUri();
            if (decoder != null && ImageDownloader.Scheme.ofUri(uri) == ImageDownloader.Scheme.FILE) {
                File decoded = decoder.fileImageDecode(new File(ImageDownloader.Scheme.FILE.crop(uri)));
                if (decoded != null) return new FileInputStream(decoded);
            }
            return super.getImageStream(decodingInfo);
        }
    }
}
