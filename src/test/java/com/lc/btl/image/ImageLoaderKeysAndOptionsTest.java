/*
 * Covers two parts of the image library: how options built through the config DSL are copied onto
 * a Glide request builder, and how cache keys are formed for URLs and for the rounded-corner
 * transformation. Builders come from the app's request manager, and applyOptions writes
 * placeholder, error and fallback ids and both cache settings onto them. The test reads these back
 * through the builder's getters. The key tests compare equals, hashCode and disk-key bytes between
 * objects that should match and objects that should not.
 */
package com.lc.btl.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lc.btl.image.glide.options.GlideOptionsKt;
import com.lc.btl.image.glide.transform.RoundedCornersTransformation;
import com.lc.btl.image.impl.glide.GlideRequestBuilder;
import com.lc.btl.image.impl.glide.GlideRequestManager;
import com.lc.btl.image.impl.glide.GlideUtils;
import com.lc.btl.image.impl.glide.url.CachedGlideUrl;
import com.lc.btl.image.impl.option.LCImageLoaderOptions;
import com.lc.btl.image.impl.util.ImageConfigDsl;
import com.lc.btl.image.impl.util.ImageLoaderFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The image loader's cache keys and how its options reach a Glide request.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderKeysAndOptionsTest {

    /**
     * Feeds the transformation's disk-cache key into a new SHA-256 digest and returns the hash, so
     * two transformations can be compared by the bytes they add to a Glide disk key.
     */
    private static byte[] diskKey(RoundedCornersTransformation t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void configuredOptionsReachTheGlideRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // The lambda sets fields on the DSL and returns Unit.INSTANCE, which a Kotlin function
        // type requires when called from Java.
        ImageConfigDsl config = ImageLoaderFacade.createConfig(dsl -> {
            dsl.setPlaceholder(11).setErrorImage(12).setFallbackImage(13).setDiskCacheEnabled(false);
            return Unit.INSTANCE;
        });
        // Memory-cache skipping is set on the options object itself, outside the DSL.
        config.getOptions().setSkipMemoryCache(true);

        // The app's Glide module is installed, so Glide hands out the app's request manager.
        GlideRequestManager manager = GlideUtils.getRequestManager(context);
        // selectRequestBuilder picks a builder for these options, and applyOptions then writes the
        // options onto it.
        GlideRequestBuilder<?> builder = GlideOptionsKt.applyOptions(
                GlideOptionsKt.selectRequestBuilder(manager, config.getOptions()), config.getOptions());
        assertEquals(11, builder.getPlaceholderId());
        assertEquals(12, builder.getErrorId());
        assertEquals(13, builder.getFallbackId());
        // The disabled disk cache comes out as NONE, and skipMemoryCache(true) comes out as a
        // builder that is not memory-cacheable.
        assertEquals(DiskCacheStrategy.NONE, builder.getDiskCacheStrategy());
        assertFalse(builder.isMemoryCacheable());

        // Enabled disk cache maps to Glide's automatic strategy; each enum value to its namesake.
        config.setDiskCacheEnabled(true);
        // The same config, now with the disk cache enabled, is applied to a plain drawable
        // builder.
        assertEquals(DiskCacheStrategy.AUTOMATIC, GlideOptionsKt.applyOptions(
                manager.asDrawable(), config.getOptions()).getDiskCacheStrategy());
        // A fresh options object with only the strategy changed also shows the default values.
        LCImageLoaderOptions options = new LCImageLoaderOptions();
        options.setDiskCacheStrategy(LCImageLoaderOptions.DiskCacheStrategy.DATA);
        GlideRequestBuilder<Drawable> plain = GlideOptionsKt.applyOptions(manager.asDrawable(), options);
        assertEquals(DiskCacheStrategy.DATA, plain.getDiskCacheStrategy());
        // Defaults: memory cache on, no placeholder.
        assertTrue(plain.isMemoryCacheable());
        assertEquals(0, plain.getPlaceholderId());
    }

    @Test
    public void urlCacheKeyIgnoresTheQueryString() {
        // a and b share a path and differ only in their query, while other differs in its file
        // name.
        CachedGlideUrl a = new CachedGlideUrl("http://host/pic/a.jpg?token=1&t=2", null);
        CachedGlideUrl b = new CachedGlideUrl("http://host/pic/a.jpg?token=9", null);
        CachedGlideUrl other = new CachedGlideUrl("http://host/pic/b.jpg?token=1&t=2", null);

        assertEquals(a.getCacheKey(), b.getCacheKey());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a.getCacheKey(), other.getCacheKey());
        assertNotEquals(a, other);
        assertEquals("http://host/pic/a.jpg", a.getCacheKey());

        // "Aa" and "BB" have the same string hash, so these two paths must still differ.
        CachedGlideUrl aa = new CachedGlideUrl("http://host/pic/Aa.jpg", null);
        CachedGlideUrl bb = new CachedGlideUrl("http://host/pic/BB.jpg", null);
        // The keys are compared as whole strings, so an equal string hash alone does not make them
        // equal.
        assertNotEquals(aa.getCacheKey(), bb.getCacheKey());
        assertNotEquals(aa, bb);
    }

    @Test
    public void roundedCornersKeyCarriesTheRadius() throws Exception {
        RoundedCornersTransformation r4 = new RoundedCornersTransformation(4);
        RoundedCornersTransformation r4b = new RoundedCornersTransformation(4);
        RoundedCornersTransformation r8 = new RoundedCornersTransformation(8);

        // Two separate radius-4 objects give identical digests, and a radius of 8 changes the
        // digest.
        assertTrue(Arrays.equals(diskKey(r4), diskKey(r4b)));
        assertFalse(Arrays.equals(diskKey(r4), diskKey(r8)));
        assertEquals(r4, r4b);
        assertEquals(r4.hashCode(), r4b.hashCode());
        assertNotEquals(r4, r8);
    }
}
