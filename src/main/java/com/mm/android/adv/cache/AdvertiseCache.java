/*
 * Builds Universal Image Loader display options and reads stored advertisement lists. Static
 * option sets for the tab images are created once, when the class loads. A lazily created
 * singleton's private constructor builds the splash, logo and ad options, reads the share title
 * and cached tab list, and fills two five-entry lists of tab icon and title ids. The display
 * methods pass a URL and one of these option sets to the shared ImageLoader. The list getters read
 * AdvertiseInfo lists from DataStore through the Context kept from the first getInstance call.
 */
package com.mm.android.adv.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mm.android.adv.R;
import com.mm.android.adv.entity.AdvertiseInfo;
import com.mm.android.mobilecommon.entity.TabListInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseCache {

	/**
	 * Set once in the constructor and used by both list getters to reach DataStore. Later
	 * getInstance calls never replace it.
	 */
	private Context context;
	private String shareTitle;
	/**
	 * Filled in the constructor in the same tab order as the string ids in tabTitleIds.
	 */
	private List<Integer> tabIconIds;
	private List<Integer> tabTitleIds;
	/**
	 * Read from TabListInfo's cache once, at construction. No shown method reloads it.
	 */
	private List<TabListInfo.TabListBean> tabList;

	/**
	 * Each static pair is a normal and a clicked variant for one tab image. Every pair uses
	 * ARGB_8888 decoding, memory and disk caching, EXIF orientation handling and no scaling.
	 * Within a pair, only the drawable shown on failure or for an empty URI differs.
	 */
	public static DisplayImageOptions lorrenoNorOptions;
	public static DisplayImageOptions lorrenoClickOptions;
	public static DisplayImageOptions messageNorOptions;
	public static DisplayImageOptions messageClickOptions;
	public static DisplayImageOptions shopNorOptions;
	public static DisplayImageOptions shopClickOptions;
	public static DisplayImageOptions supplierNorOptions;
	public static DisplayImageOptions supplierClickOptions;
	public static DisplayImageOptions serviceNorOptions;
	public static DisplayImageOptions serviceClickOptions;
	public static DisplayImageOptions discoverNorOptions;
	public static DisplayImageOptions discoverClickOptions;
	public static DisplayImageOptions meNorOptions;
	public static DisplayImageOptions meClickOptions;

	/**
	 * Per-instance options built in the constructor, each falling back to its own default drawable
	 * on failure or an empty URI.
	 */
	private DisplayImageOptions splashOptions;
	private DisplayImageOptions logoOptions;
	private DisplayImageOptions homeAdOptions;
    private DisplayImageOptions homeAdPlainOptions;
	private DisplayImageOptions windowAdOptions;
	private DisplayImageOptions newPeopleAdOptions;
	static {

		// ImageScaleType.NONE keeps the bitmap at full decoded size, and ARGB_8888 takes four
		// bytes per pixel. A 200×200 image therefore holds 200×200×4 = 160,000 bytes in the memory
		// cache.
		lorrenoNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_lorreno_nor)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_lorreno_nor)
				.build();

		lorrenoClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_lorreno_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_lorreno_click)
				.build();

		// Same settings as the other tab options. Only the order of the builder calls differs,
		// which does not change the built options.
		messageNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_message_nor).imageScaleType(ImageScaleType.NONE)
				.considerExifParams(true)
				.showImageForEmptyUri(R.drawable.common_image_tab_message_nor).build();

		messageClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_message_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_message_click).build();

		shopNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_shop_nor)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_shop_nor)
				.build();

		shopClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_shop_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_shop_click).build();

		supplierNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_supplier_nor)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_supplier_nor)
				.build();

		supplierClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_supplier_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_supplier_click).build();

		serviceNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_service_nor)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_service_nor)
				.build();

		serviceClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_service_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_service_click).build();

		discoverNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_discover_nor)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_discover_nor)
				.build();

		discoverClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_discover_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_discover_click).build();

		meNorOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_me_nor)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_me_nor)
				.build();

		meClickOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.common_image_tab_me_click)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.common_image_tab_me_click).build();
	}

	/**
	 * Private and reached only through getInstance, so every field here is set once for the life
	 * of the singleton.
	 */
	private AdvertiseCache(Context context) {
		splashOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnFail(R.drawable.splash)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.splash).build();

		logoOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnFail(R.drawable.logo)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.logo).build();

		// 主页专
		homeAdOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnFail(R.drawable.home_ad_default)
				.considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.home_ad_default).build();
			// 主页专
			homeAdPlainOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
					.cacheOnDisk(true).showImageOnFail(R.drawable.home_ad_default)
					.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
					.showImageForEmptyUri(R.drawable.home_ad_default).build();
		// Window and new-people ad options use NONE scaling like the tab options, but with their
		// own default drawables. The home ad options above instead use IN_SAMPLE_INT, which lets
		// the loader decode at an integer sample size. For example, a sample size of 2 turns a
		// 1080×600 image into 540×300.
		windowAdOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.home_windowad_default)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.home_windowad_default).build();

		newPeopleAdOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.home_newpeoplead_default)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.showImageForEmptyUri(R.drawable.home_newpeoplead_default).build();

		// Stored after the options are built; the list getters depend on it.
		this.context = context;

		shareTitle = context.getString(R.string.share_lorreno_title);

		// Read from cache only here, so later changes to the stored tab list are not seen through
		// this field.
		tabList = TabListInfo.getTabListFormCache(context);

		tabIconIds = new ArrayList<Integer>();

		// Five icon ids in the same order as the five title ids added next, so both lists line up
		// by position.
		tabIconIds.add(R.drawable.tab_icon_lorreno);
		tabIconIds.add(R.drawable.tab_icon_message);
		tabIconIds.add(R.drawable.tab_icon_shop);
		tabIconIds.add(R.drawable.tab_icon_discovery);
		tabIconIds.add(R.drawable.tab_icon_me);

		tabTitleIds = new ArrayList<Integer>();
		tabTitleIds.add(R.string.main_home);
		tabTitleIds.add(R.string.main_message);
		tabTitleIds.add(R.string.main_shop);
		tabTitleIds.add(R.string.discovery_main);
		tabTitleIds.add(R.string.main_mine);

	}

	/**
	 * volatile so the second null check in getInstance sees a fully constructed instance.
	 */
	private volatile static AdvertiseCache instance;

	public static AdvertiseCache getInstance(Context context) {
		if (instance == null) {
			// The lock is ImageLoader.class rather than this class. Together with the volatile
			// field and the second null check, it still allows only one instance to be built.
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new AdvertiseCache(context);
				}
			}
		}
		return instance;
	}

	/**
	 * displayImage loads asynchronously and shows windowAdOptions' default drawable when loading
	 * fails or the url is empty.
	 */
	public void displayWindowAd(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView,
				windowAdOptions);
	}

	public void displayNewPeopleAd(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView,
				newPeopleAdOptions);
	}

	/**
	 * Uses homeAdOptions, the only ad option set that subsamples the decoded image instead of
	 * keeping it at full size.
	 */
	public void displayHomeAd(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView, homeAdOptions);
	}

	/**
	 * The cast is unchecked, so element types are not verified at runtime. A stored list of
	 * another type would fail only when an element is read as AdvertiseInfo. A fresh empty
	 * ArrayList is passed as the default argument.
	 */
	public List<AdvertiseInfo> getFreshList() {
		return (List<AdvertiseInfo>) DataStore.getInstance(context).getList(
				"FRESH_LIST", new ArrayList<AdvertiseInfo>());
	}

	/**
	 * Works like getFreshList, but reads the HOME_LIST_ADVERTISE_LIST key.
	 */
	public List<AdvertiseInfo> getHomeAdvertiseList() {
		return (List<AdvertiseInfo>) DataStore.getInstance(context).getList(
				"HOME_LIST_ADVERTISE_LIST", new ArrayList<AdvertiseInfo>());
	}
}
