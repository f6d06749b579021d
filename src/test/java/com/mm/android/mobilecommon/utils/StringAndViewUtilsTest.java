/*
 * Tests StringUtils and ViewUtils2 against fixed inputs: number checks, decryption of an RTSP
 * credential, MD5 digests, dip-to-pixel rounding, locale-based layout direction and the fast-click
 * guard. The fast-click test uses Robolectric's system clock, so it shares the guard's last-click
 * time with any other click counted in the same run.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The string rules (numbers, device credentials, request-id hashing) and the view rules (unit
 * conversion, layout direction, double-click guard) the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class StringAndViewUtilsTest {

    @Test
    public void numericAndIntegerChecks() {
        // Leading zeros pass; isNumeric accepts digits only.
        assertTrue(StringUtils.isNumeric("007"));
        // A minus sign fails isNumeric but, as shown below, passes isInteger.
        assertFalse(StringUtils.isNumeric("-7"));
        assertFalse(StringUtils.isNumeric("1.5"));
        assertFalse(StringUtils.isNumeric(""));
        assertFalse(StringUtils.isNumeric(null));

        assertTrue(StringUtils.isInteger("-7"));
        // Integer.MAX_VALUE is the upper bound; 2147483648, one more, overflows and is rejected.
        assertTrue(StringUtils.isInteger("2147483647"));
        assertFalse(StringUtils.isInteger("2147483648"));
        assertFalse(StringUtils.isInteger("7a"));
        assertFalse(StringUtils.isInteger(null));
    }

    @Test
    public void rtspCredentialDecryptsWithTheSerialsKeyAndFailsToEmpty() throws Exception {
        // 16 ASCII characters give the 16-byte IV that AES-CBC needs.
        String iv = "0123456789abcdef";
        String sn = "6J0A1B2C3D";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the 32-character lowercase MD5 hex of the serial, so its 32 bytes make an
        // AES-256 key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Md5Utils.md5LowerHex(sn).getBytes(), "AES"),
                new IvParameterSpec(iv.getBytes()));
        // The ciphertext is Base64-encoded, which is the form decodeRTSPAuthString takes.
        String encrypted = new String(Base64Utils.encode(cipher.doFinal("admin:pa55".getBytes())));

        assertEquals("admin:pa55", StringUtils.decodeRTSPAuthString(iv, encrypted, sn));
        // Another device's serial gives another key: nothing comes out.
        assertEquals("", StringUtils.decodeRTSPAuthString(iv, encrypted, "OTHER"));
        // Empty ciphertext gives "" rather than an exception.
        assertEquals("", StringUtils.decodeRTSPAuthString(iv, "", sn));
    }

    @Test
    public void digestIsMd5() {
        // The digest bytes are hex-encoded and compared with the MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ByteUtils.toHex(StringUtils.digest("abc".getBytes())));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dipConvertsByDensityAndRounds() {
        Context context = RuntimeEnvironment.getApplication();
        // The xhdpi qualifier sets the density to 2.0.
        assertEquals(2.0f, ViewUtils2.getDensity(context), 0f);
        assertEquals(20, ViewUtils2.dip2px(context, 10));
        // 1.3 × 2 = 2.6 rounds up to 3, while 1.2 × 2 = 2.4 rounds down to 2, so the result is
        // rounded to the nearest pixel rather than truncated.
        assertEquals(3, ViewUtils2.dip2px(context, 1.3f));
        assertEquals(2, ViewUtils2.dip2px(context, 1.2f));
    }

    @Test
    public void layoutDirectionFollowsTheLocale() {
        Context context = RuntimeEnvironment.getApplication();
        // The default test locale is left-to-right.
        assertFalse(ViewUtils2.isRtl(context));
        Configuration rtl = new Configuration(context.getResources().getConfiguration());
        // Arabic is a right-to-left locale.
        rtl.setLocale(new Locale("ar"));
        assertTrue(ViewUtils2.isRtl(context.createConfigurationContext(rtl)));
    }

    @Test
    public void aSecondClickWithinTheIntervalIsIgnored() {
        // Well past any click counted earlier in this run.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertFalse(ViewUtils2.isFastClick());
        // 499 ms after the counted click falls inside the interval.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ViewUtils2.FAST_CLICK_INTERVAL - 1));
        assertTrue(ViewUtils2.isFastClick());
        // The ignored click did not restart the interval: it still ends 500 ms after the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // At exactly FAST_CLICK_INTERVAL the click is accepted, and it becomes the new last click.
        assertFalse(ViewUtils2.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // One millisecond after that accepted click, the next one is fast again.
        assertTrue(ViewUtils2.isFastClick());
    }
}
