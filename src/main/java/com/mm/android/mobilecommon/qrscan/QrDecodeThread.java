/*
 * Decodes a barcode from an image file on a background thread and reports to a listener. run loads
 * the file scaled down near 400 by 400 pixels through decodeSampledBitmap, which reads only the
 * bounds first and uses computeInSampleSize to choose a power-of-two reduction. It then hands the
 * pixels to ZXing, limited to the formats in ScanFormats. The listener methods are called on this
 * thread, not on the caller's.
 */
package com.mm.android.mobilecommon.qrscan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 类描述：本地图片二维码识别
 */
public class QrDecodeThread extends Thread {
    private String filePath;
    private QrDecodeListener callback;

    public QrDecodeThread(String filePath, QrDecodeListener callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    /**
     * Doubles the sample size while halving both sides would still leave each at least the
     * requested size. For 1600 by 1200 with 400 by 400 requested, the halves are 800 by 600, so
     * the size becomes 2 and the sides 400 by 300. Since 300 is below 400, 2 is returned and the
     * bitmap decodes at about 800 by 600.
     */
    private static int computeInSampleSize(BitmapFactory.Options options, int reqWidth,
                                           int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // 每次减半后仍不小于目标宽高时才加倍采样率
        width >>= 1;
        height >>= 1;
        while (width>=reqWidth && height>=reqHeight){
            inSampleSize<<=1;
            height>>=1;
            width>>=1;
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmap(String pathName,
                                              int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = computeInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    @Override
    public void run() {
        super.run();
        // With no path or no listener the thread ends without any callback.
        if (!TextUtils.isEmpty(filePath)&&callback!=null){
            Bitmap scanBitmap = decodeSampledBitmap(filePath, 400, 400);
            if (scanBitmap == null) {
                callback.onFailure();
                return;
            }
            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            int[] pixels = new int[width * height];
            scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            MultiFormatReader reader = new MultiFormatReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
            Vector<Object> decodeFormats = new Vector<Object>();
            decodeFormats.addAll(ScanFormats.formats);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            reader.setHints(hints);
            Result result = null;
            try {
                // Any decode exception, including no code found, leaves result null and leads to
                // onFailure.
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                Log.i("解析结果", result.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(result != null){
                callback.onResult(result);
            }else{
                callback.onFailure();
            }
        }
    }
}
