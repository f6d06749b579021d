/*
 * Provides the pages of a JazzyViewPager, one full view per picture path. instantiateItem creates
 * a GifPhotoView, starts loading the file into it, adds it to the container and registers it with
 * the pager under its position. destroyItem uses that registration to find and remove the view.
 */
package com.mm.android.mine.localfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.GifPhotoView;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;
import com.mm.android.mobilecommon.widget.jazzyviewpager.OutlineContainer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewPagerAdapter  extends PagerAdapter {

	JazzyViewPager viewPager;
	ArrayList<String> paths;
	Context context;
	/**
	 * Clears the view before each load and decodes as RGB_565; no memory cache is set.
	 */
	DisplayImageOptions displayOptions;

	public PhotoViewPagerAdapter(Context context, ArrayList<String> paths, JazzyViewPager jazzyViewPager){
		this.context = context;
		this.paths = paths;
		this.viewPager = jazzyViewPager;
		displayOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading()
			.build();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewPager.findViewFromObject(position));
		// Clears the pager's record for this position so the removed view is not found again.
		// System.gc then asks the runtime to collect garbage.
		viewPager.setObjectForPosition(null, position);
		System.gc();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (this.paths == null) {
			return 0;
		}
		return this.paths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
	GifPhotoView photoView = new GifPhotoView(this.context);
	ImageLoader.getInstance().displayImage("file://" + this.paths.get(position), new ImageViewAware(photoView, false),
			displayOptions, new SimpleImageLoadingListener() {
			@Override
		public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
				// Strips the scheme to get back to the file path. If the file still exists, it is
				// also passed to ViewUtils2.displayGif with the same view.
				File f = new File(imageUri.replace("file://", ""));
				if (f.exists()) {
			ViewUtils2.displayGif(f, photoView);
				}
			}
		});
	// Adds the view at index 0 of the container; the pager's position record is what later finds
	// it.
	container.addView(photoView, 0);
	viewPager.setObjectForPosition(photoView, position);
		return photoView;
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The pager may wrap a page in an OutlineContainer, in which case the page object is the
		// container's first child.
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return view == object;
		}
	}

}
