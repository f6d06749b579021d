package com.mm.android.mobilecommon.qrscan;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Code formats read from local pictures: QR and the other common 2D codes.
 */
public final class ScanFormats {

    public static final Collection<BarcodeFormat> formats = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));

    private ScanFormats() {
    }
}
