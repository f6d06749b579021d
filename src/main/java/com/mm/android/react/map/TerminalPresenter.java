/*
 * Loads a marker icon from a URI or a drawable name and pushes the resulting bitmap and
 * BitmapDescriptor into a PanoramaListener. Network, file, asset and data URIs go through Fresco.
 * A decoded-image fetch is kept in imageDataSource, and a drawee controller on the holder drives
 * the request; the controller's listener reads that fetch's result once the final image arrives.
 * Any other string is resolved as a drawable in the app's package and applied at once. A failed
 * Fresco load leaves the previous icon without calling update.
 */
package com.mm.android.react.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class TerminalPresenter {
    private final Context context;
    private final Resources resources;
    private final DraweeHolder<?> draweeHolder;
    private final PanoramaListener markerView;
    /**
     * Holds the fetch for the most recent URI; setIconUri replaces and closes it on each call, and
     * the image listener reads it.
     */
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;

    public TerminalPresenter(Context context, Resources resources, PanoramaListener marker) {
        this.context = context;
        this.resources = resources;
        this.markerView = marker;
        this.draweeHolder = DraweeHolder.create(createHierarchy(resources), context);
        // Attaching the holder up front lets each controller set later start its request even
        // though the holder is never shown in a view.
        this.draweeHolder.onAttach();
    }

    private GenericDraweeHierarchy createHierarchy(Resources resources) {
        // FIT_CENTER with no fade; the hierarchy only hosts the request, and the marker receives
        // the bitmap through the listener.
        return new GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFadeDuration(0)
                .build();
    }

    public void setIconUri(String uri) {
        if (uri == null) {
            // A null URI clears the icon rather than keeping the old one.
            markerView.setIconBitmapDescriptor(null);
            markerView.update();
        } else if (uri.startsWith("http://") || uri.startsWith("https://") ||
                uri.startsWith("file://") || uri.startsWith("asset://") ||
                uri.startsWith("data:")) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();

            // Closes the previous fetch so the listener cannot read an earlier URI's result after
            // a newer URI is set.
            if (this.imageDataSource != null) {
                this.imageDataSource.close();
            }
            // The presenter itself is passed as the caller context for the pipeline request.
            this.imageDataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(imageListener)
                    .setOldController(this.draweeHolder.getController())
                    .build();
            this.draweeHolder.setController(controller);
        } else {
            // Example: "pin_red" is looked up as a drawable named pin_red in the app's package,
            // and both the descriptor and the bitmap come from that one resource id.
            BitmapDescriptor iconBitmapDescriptor = createIconDescriptor(uri);
            markerView.setIconBitmapDescriptor(iconBitmapDescriptor);
            markerView.setIconBitmap(BitmapFactory.decodeResource(resources, getDrawableId(uri)));
            markerView.update();
        }
    }

    private final ControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo,
                                    @Nullable Animatable animatable) {
            CloseableReference<CloseableImage> imageReference = null;
            try {
                // Reads the decoded image from imageDataSource, the fetch started alongside this
                // controller, rather than from the controller's own image.
                imageReference = imageDataSource.getResult();
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    // Non-static images are skipped, which leaves the icon unchanged, though
                    // update is still called.
                    if (image instanceof CloseableStaticBitmap) {

                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                        Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                        if (bitmap != null) {
                            // The bitmap is copied to a mutable ARGB_8888 bitmap because the
                            // original belongs to the reference that the finally block releases.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            markerView.setIconBitmap(bitmap);
                            markerView.setIconBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    }
                }
            } finally {
                // Both the fetch and the image reference are released whether or not a bitmap was
                // taken.
                imageDataSource.close();
                if (imageReference != null) {
                    CloseableReference.closeSafely(imageReference);
                }
            }
            markerView.update();
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // No update is sent on failure, so the marker keeps whatever icon it had.
            if (imageDataSource != null) {
                imageDataSource.close();
            }
        }
    };

    private BitmapDescriptor createIconDescriptor(String icon) {
        return BitmapDescriptorFactory.fromResource(getDrawableId(icon));
    }

    private int getDrawableId(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }
}
