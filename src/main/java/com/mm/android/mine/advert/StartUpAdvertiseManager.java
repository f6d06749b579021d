/*
 * Keeps start-up adverts in DataStore, chooses which one to show, and makes sure its picture and
 * logo are in the Universal Image Loader disk cache. saveAdvertises persists a new list, carrying
 * displayed flags over by id, and preloads every image. start then loads the saved list and the
 * last clicked id into memory and fetches images for the current advert. Every accessor calls
 * pickCurrentAdvert again, so its result follows the in-memory list, the clicked id and the
 * current time. markClicked writes to storage, while markDisplayed changes only in-memory flags,
 * which a later saveAdvertises copies.
 */
package com.mm.android.mine.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.entity.advertise.StartUpAdvertiseInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开屏广告管理器
 */
public class StartUpAdvertiseManager {
    /**
     * 调试 Tag
     */
    public static final String TAG = "b";

    /**
     * The context passed to the first getInstance call, used only for DataStore access.
     */
    private Context context;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static StartUpAdvertiseManager instance;

    /**
     * 广告列表缓存
     */
    private List<StartUpAdvertiseInfo> advertiseList;
    /**
     * 上次点击的广告 ID 缓存
     */
    private long clickedAdvertiseId;

    /**
     * Returned by getTitle when no advert qualifies.
     */
    private String defaultTitle;

    /**
     * Options for the big picture: failed or empty URLs show the bundled splash drawable, and
     * loaded images are cached on disk, where isImageCached looks for them.
     */
    private DisplayImageOptions splashOptions = new DisplayImageOptions.Builder ()
            .bitmapConfig (Bitmap.Config.ARGB_8888)
            .cacheInMemory (true)
            .cacheOnDisk (true)
            .showImageOnFail (R.drawable.splash_width_bottom)
            .considerExifParams (true)
            .resetViewBeforeLoading (false)
            .showImageForEmptyUri (R.drawable.splash_width_bottom)
            .build ();

    /**
     * Same settings as splashOptions but with the app icon as the fallback; used for logos.
     */
    private DisplayImageOptions iconOptions = new DisplayImageOptions.Builder ()
            .bitmapConfig (Bitmap.Config.ARGB_8888)
            .cacheInMemory (true)
            .cacheOnDisk (true)
            .showImageOnFail (R.drawable.icon)
            .considerExifParams (true)
            .resetViewBeforeLoading (false)
            .showImageForEmptyUri (R.drawable.icon)
            .build ();

    private DisplayImageOptions homeAdOptions = new DisplayImageOptions.Builder ()
            .bitmapConfig (Bitmap.Config.ARGB_8888)
            .cacheInMemory (true)
            .cacheOnDisk (true)
            .showImageOnFail (R.drawable.home_ad_default)
            .considerExifParams (true)
            .resetViewBeforeLoading (false)
            .showImageForEmptyUri (R.drawable.home_ad_default)
            .build ();

    private StartUpAdvertiseManager(Context context) {
        this.context = context;
    }

    /**
     * True only when a disk cache exists and holds an existing file for uri; any exception counts
     * as not cached.
     */
    private boolean isImageCached(String uri) {
        try {
            DiscCacheAware discCache = ImageLoader
                    .getInstance ()
                    .getDiskCache ();
            if (discCache != null) {
                File file = discCache.get (uri);
                if (file != null && file.exists ()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 获取当前广告图片
     *
     * @return 广告大图链接
     */
    private String getCurrentAdvertPicUrl() {
        StartUpAdvertiseInfo current = pickCurrentAdvert ();
        return current != null ? current.getAdvertPicUrl () : "";
    }

    /**
     * 从缓存中加载上次点击过的广告 ID
     *
     * @return 上次点击过的广告 ID
     */
    private long loadClickedAdvertId() {
        long id = DataStore.getInstance(context).getLong("STARTUP_ADVERTISE_CLICK_ID");
        LogUtils.debug(TAG, "get ID : " + id);
        // Resets the stored id to -1 right after reading it, so a click steers the choice for one
        // start only.
        saveClickedAdvertId(-1);
        return id;
    }

    /**
     * Later calls return the existing instance and ignore their context.
     */
    public static StartUpAdvertiseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new StartUpAdvertiseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前 Logo 图片
     *
     * @return Logo 链接
     */
    private String getCurrentLogoPicUrl() {
        StartUpAdvertiseInfo current = pickCurrentAdvert ();
        return current != null ? current.getLogoPicUrl () : "";
    }

    public static long toEpochSeconds(Date date) {
        if (date == null) {
            return 0;
        }
        // Integer division drops the milliseconds, so 1700000000999 ms gives 1700000000, and the
        // string round trip keeps that value.
        return Long.valueOf(String.valueOf(date.getTime() / 1000));
    }

    /**
     * 选择当前广告
     *
     * @return 当前广告对象
     */
    private StartUpAdvertiseInfo pickCurrentAdvert() {
        // Makes up to three passes, each limited to adverts inside their valid period: the clicked
        // advert, then the first one not yet displayed, then the first valid one. Example: A
        // displayed, B not, no click gives B; with both displayed it gives A. Returns null for a
        // null or empty list or when no advert is valid.
        StartUpAdvertiseInfo current = null;
        if (advertiseList != null && !advertiseList.isEmpty()) {
            // 有点击过的广告
            if (clickedAdvertiseId != -1) {
                for (StartUpAdvertiseInfo info : advertiseList) {
                    if (info != null && info.getAdvertId() == clickedAdvertiseId && isInValidPeriod(info)) {
                        current = info;
                        break;
                    }
                }
                LogUtils.debug(TAG, "用户点击过广告 : " + clickedAdvertiseId + " " + current);
            }
            // 未展示过的第一条广告
            if (current == null) {
                for (StartUpAdvertiseInfo info : advertiseList) {
                    if (info != null && !info.isDisplayed() && isInValidPeriod(info)) {
                        current = info;
                        break;
                    }
                }
                LogUtils.debug(TAG, "未展示过的第一条广告 : " + current);
            }
            // 全部展示过, 展示第一条
            if (current == null) {
                for (StartUpAdvertiseInfo info : advertiseList) {
                    if (info != null && isInValidPeriod(info)) {
                        current = info;
                        break;
                    }
                }
                LogUtils.debug(TAG, "全部展示过,找第一条 : " + current);
            }
        }
        return current;
    }

    /**
     * 从缓存中加载广告列表
     *
     * @return 广告列表
     */
    private List<StartUpAdvertiseInfo> loadAdvertList() {
        List<StartUpAdvertiseInfo> list = (List<StartUpAdvertiseInfo>) DataStore.getInstance(context).getList("STARTUP_ADVERTISE_LIST", new ArrayList<StartUpAdvertiseInfo>());
        LogUtils.debug(TAG, "get List : " + list);
        return list;
    }

    /**
     * Unlike loadImages, this covers every advert in the list and not only the current one; no
     * listener is passed, so the loads only fill the caches.
     */
    private void preloadImages(List<StartUpAdvertiseInfo> advertList) {
        for (StartUpAdvertiseInfo info : advertList) {
            // 如果图片还没缓存进硬盘
            if (info != null && !TextUtils.isEmpty(info.getAdvertPicUrl()) && !isImageCached(info.getAdvertPicUrl())) {
                ImageLoader.getInstance().loadImage(info.getAdvertPicUrl(), splashOptions, null);
            }
            if (info != null && !TextUtils.isEmpty(info.getLogoPicUrl()) && !isImageCached(info.getLogoPicUrl())) {
                ImageLoader.getInstance().loadImage(info.getLogoPicUrl(), iconOptions, null);
            }
        }
    }

    /**
     * 保存用户点击的广告 ID
     *
     * @param id 广告 ID
     */
    private void saveClickedAdvertId(long id) {
        DataStore.getInstance(context).putLong("STARTUP_ADVERTISE_CLICK_ID", id);
        LogUtils.debug(TAG, "save ID : " + id);
    }

    private void saveAdvertList(List<StartUpAdvertiseInfo> advertList) {
        DataStore.getInstance(context).putList("STARTUP_ADVERTISE_LIST", advertList);
        LogUtils.debug(TAG, "save List : " + advertList);
    }

    /**
     * 判断当前广告 是否在有效期内.
     *
     * @param info 广告对象
     * @return true: 在有效期内.
     */
    public boolean isInValidPeriod(StartUpAdvertiseInfo info) {
        // Compares epoch seconds, so getStartTime and getEndTime must be in seconds. Both bounds
        // are exclusive: start 100, end 200 and now 100 gives false.
        long current = toEpochSeconds(new Date());
        return current > info.getStartTime() && current < info.getEndTime();
    }

    public boolean hasCachedImages() {
        // Both images must be on disk; if either one is missing, the check is false.
        return isImageCached(getCurrentAdvertPicUrl()) && isImageCached(getCurrentLogoPicUrl());
    }

    /**
     * 清空所有保存的广告.
     */
    public void clear() {
        // Empties the in-memory list in place and stores null, so pickCurrentAdvert finds nothing
        // until adverts are loaded again.
        if (advertiseList != null) {
            advertiseList.clear();
        }
        DataStore.getInstance(context).putList("STARTUP_ADVERTISE_LIST", null);
        LogUtils.debug(TAG, "clear");
    }

    /**
     * 展示当前广告图片.
     *
     * @param imageView 底部广告图
     * @param logoView  右上角小 Logo
     */
    public void display(ImageView imageView, ImageView logoView) {
        // With no current advert both URLs are empty, and the views show the fallback drawables
        // from the options.
        String advertPicUrl = getCurrentAdvertPicUrl();
        String logoPicUrl = getCurrentLogoPicUrl();

        // 如果没有缓存, 尝试加载一次
        if (!hasCachedImages()) {
            loadImages();
        }

        // 加载广告大图
        ImageLoader.getInstance().displayImage(advertPicUrl, imageView, splashOptions);
        // 加载右上 log 图
        ImageLoader.getInstance().displayImage(logoPicUrl, logoView, iconOptions);
    }

    /**
     * 获取当前广告的 ID.-1表示没有广告
     * @return 当前广告的 ID (long)
     */
    public long getCurrentAdvertId() {
        StartUpAdvertiseInfo current = pickCurrentAdvert();
        return current != null ? current.getAdvertId() : -1;
    }

    /**
     * 获取当前广告的 倒计时.
     *
     * @return 广告的 倒计时
     */
    public int getCountDown() {
        StartUpAdvertiseInfo current = pickCurrentAdvert();
        // Defaults to 5 when no advert qualifies.
        return current != null ? current.getCountDown() : 5;
    }

    /**
     * 获取当前广告的 标题.
     *
     * @return 标题
     */
    public String getTitle() {
        StartUpAdvertiseInfo current = pickCurrentAdvert();
        return current != null ? current.getTitle() : defaultTitle;
    }

    /**
     * 获取当前广告的 Url.
     *
     * @return url
     */
    public String getAdvertUrl() {
        StartUpAdvertiseInfo current = pickCurrentAdvert();
        return current != null ? current.getAdvertUrl() : "";
    }

    /**
     * 启动广告管理器.
     * 从缓存中加载广告列表.
     * 缓存上次点击的广告.
     * 尝试加载广告图片.
     */
    public void start() {
        // The list and the clicked id must be loaded before loadImages, because it picks the
        // current advert from both.
        advertiseList = loadAdvertList();
        clickedAdvertiseId = loadClickedAdvertId();
        loadImages();
    }

    /**
     * 加载广告图片.
     */
    public void loadImages() {
        // Only the current advert's images are fetched, and only those not yet on disk.
        if (!TextUtils.isEmpty(getCurrentAdvertPicUrl()) && !isImageCached(getCurrentAdvertPicUrl())) {
            ImageLoader.getInstance().loadImage(getCurrentAdvertPicUrl(), splashOptions, null);
        }
        if (!TextUtils.isEmpty(getCurrentLogoPicUrl()) && !isImageCached(getCurrentLogoPicUrl())) {
            ImageLoader.getInstance().loadImage(getCurrentLogoPicUrl(), iconOptions, null);
        }
    }

    /**
     * 保存新广告列表
     * 开始预加载广告图片
     *
     * @param advertiseList 新广告列表
     */
    public void saveAdvertises(List<StartUpAdvertiseInfo> advertiseList) {
        // advertiseList must not be null. The copy is shallow, so the setDisplayed calls below
        // change the caller's advert objects.
        List<StartUpAdvertiseInfo> advertList = new ArrayList<>(advertiseList);
        //保存原 advertise list 中的 展示状态.
        if (this.advertiseList != null) {
            // Carries over the displayed flag of each advert whose id matches one in memory, so a
            // refresh does not restart the rotation; new ids keep their own flag.
            for (StartUpAdvertiseInfo info : advertList) {
                for (StartUpAdvertiseInfo origin : this.advertiseList) {
                    if (info != null && origin != null && info.getAdvertId() == origin.getAdvertId()) {
                        info.setDisplayed(origin.isDisplayed());
                        break;
                    }
                }
            }
        }
        // Only storage is updated here; the in-memory list stays as it was until the next start.
        saveAdvertList(advertList);
        preloadImages(advertList);
    }

    /**
     * 标记当前广告已被用户点击过.
     */
    public void markClicked() {
        // Stores -1 when no advert qualifies, which is the same as having no click.
        saveClickedAdvertId(getCurrentAdvertId());
    }

    /**
     * 标记当前广告已被展示过.
     */
    public void markDisplayed() {
        long currentAdvertId = getCurrentAdvertId();
        boolean allDisplayed = true;
        // Marks every advert with the current id, then checks whether any non-null advert is still
        // undisplayed.
        if (advertiseList != null) {
            for (StartUpAdvertiseInfo info : advertiseList) {
                if (info != null && info.getAdvertId() == currentAdvertId) {
                    info.setDisplayed(true);
                }
                if (info != null && !info.isDisplayed()) {
                    allDisplayed = false;
                }
            }
            // When all adverts are displayed, every flag resets to false so the next pick starts
            // from the first valid advert. Example: A already displayed and B current leaves both
            // displayed, so both reset.
            if (allDisplayed) {
                for (StartUpAdvertiseInfo info : advertiseList) {
                    if (info != null) {
                        info.setDisplayed(false);
                    }
                }
            }
        }
    }
}
