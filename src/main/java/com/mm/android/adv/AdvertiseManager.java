/*
 * Process-wide entry point for advertisements. Display and list calls go straight to the
 * AdvertiseCache singleton. Report and close calls run the remote AdvertisementOperator inside a
 * BusinessTask, and the boolean result is posted to the caller's Handler. Both collaborators are
 * built once, from the first Context given to getInstance.
 */
package com.mm.android.adv;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.mm.android.adv.cache.AdvertiseCache;
import com.mm.android.adv.entity.AdvertiseInfo;
import com.mm.android.adv.operate.AdvertisementOperator;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.task.BusinessTask;

import java.util.List;

public class AdvertiseManager {
	private AdvertiseCache cache;
	private AdvertisementOperator remote;

	private AdvertiseManager(Context context) {
		cache = AdvertiseCache.getInstance(context);
		remote = new AdvertisementOperator();
	}

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private volatile static AdvertiseManager instance;

	/**
	 * Only the first call's context is used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static AdvertiseManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AdvertiseManager.class) {
				if (instance == null) {
					instance = new AdvertiseManager(context);
				}
			}
		}
		return instance;
	}

	public void displayHomeAd(ImageView imageView, String url) {
		cache.displayWindowAd(imageView, url);
	}

	public void displayWindowAd(ImageView imageView, String url) {
		cache.displayNewPeopleAd(imageView, url);
	}

	public void displayNewPeopleAd(ImageView imageView, String url) {
		cache.displayHomeAd(imageView, url);
	}

	public List<AdvertiseInfo> getFreshList() {
		return cache.getFreshList();
	}

	public List<AdvertiseInfo> getHomeAdvertiseList() {
		return cache.getHomeAdvertiseList();
	}

	/**
	 * The handler gets a message with what=1 and the Boolean result as obj. A null handler just
	 * skips the message.
	 */
	public void sendAdvertise(final long advertiseId, final String effect, final Handler callbackHandler) {
		new BusinessTask(callbackHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				boolean successed = remote.operateAdvertisement(advertiseId, effect, "", 5000);
				if (callbackHandler != null) {
					callbackHandler.obtainMessage(1, successed).sendToTarget();
				}
			}
		};
	}

	public void closeAdvertise(final long advertiseId, final String effect, final Handler callbackHandler) {
		new BusinessTask(callbackHandler) {

			@Override
			public void doBusiness() throws BusinessException {
				// Unlike sendAdvertise, the fixed operation "close" goes in the second argument
				// and effect moves to the third.
				boolean successed = remote.operateAdvertisement(advertiseId, "close", effect, 5000);
				if (callbackHandler != null) {
					callbackHandler.obtainMessage(1, successed).sendToTarget();
				}
			}
		};
	}

}
