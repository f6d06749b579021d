/*
 * Fills CityHelper's shared city list from a locally stored copy of the available-areas JSON, then
 * asks the SaaS provider for a fresh list. initCityList reads the file in the app cache path first
 * and falls back to the bundled asset when that yields nothing. It then starts a BusinessTask
 * whose result goes to a MessageHandler that swaps in the new list. parseAreas turns either JSON
 * text into City objects and records the response version in cloudVersion, which the task passes
 * to listCities.
 */
package com.mm.android.devicedatamodule.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telberen.client.api.device.info.GetAvailableAreas;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CloudCityLoader {

	/**
	 * Version of the most recently parsed areas response. It stays empty until a parse succeeds
	 * and is shared by all calls, so the request carries the version of whichever copy parsed
	 * last.
	 */
	private static String cloudVersion = "";

	/**
	 * Reads the whole asset into one buffer sized by available() and parses it. Any failure,
	 * including the BusinessException from parseAreas, is swallowed and yields null.
	 */
	private static List<CityHelper.City> loadAssetAreas(Context context) {
		List<CityHelper.City> TimeZoneList = null;
		InputStream in = null;
		try {
			in = context.getAssets().open("available_areas.json");
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			String result = new String(buffer);
			TimeZoneList = parseAreas(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return TimeZoneList;
	}

	private static List<CityHelper.City> loadCloudAreas() throws BusinessException {
		String path = ProviderRouter.getAppProvider().getCachePath();// 获取缓存路径
		String result = readFileText(path, "available_areas.json");
		return parseAreas(result);
	}

	/**
	 * Returns "" when the file does not exist. Otherwise lines are concatenated with no separator
	 * and trimmed, and an IOException mid-read returns what was read so far. An empty result makes
	 * parseAreas throw.
	 */
	private static String readFileText(String dirPath, String fileName) {
		StringBuffer sb = new StringBuffer();
		File file = new File(dirPath, fileName);
		BufferedReader reader = null;
		try {
			if (!file.exists()) {
				return "";
			}
			reader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString().trim();
	}

	public static void initCityList(Context context) {
		List<CityHelper.City> cloudList = null;
		try {
			cloudList = loadCloudAreas();
		} catch (BusinessException e) {
			e.printStackTrace();
			LogUtils.log("initCloudData - BusinessException: " + e.getMessage());
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtils.log("initCloudData - Throwable: " + e.getMessage());
		}

		// A null list means the cache file was missing or unparsable, so the asset is tried; if
		// that also gives nothing, the current list is kept. Example: no cache file, so
		// readFileText gives "", parseAreas throws, and the asset list is used.
		if (cloudList == null || cloudList.isEmpty()) {
			List<CityHelper.City> assetList = loadAssetAreas(context);

			if (assetList != null && assetList.size() > 0) {
				CityHelper.getHelper().cloudCityList = assetList;
			}
		} else {
			CityHelper.getHelper().cloudCityList = cloudList;
		}

		MessageHandler handler = new MessageHandler() {

			@Override
			public void onMessage(Message msg) {
				switch (msg.what) {
					case 1: {
						// 请求成功
						List<CityHelper.City> result = (List<CityHelper.City>) msg.obj;
						// Only a non-empty result replaces the list, so an empty or null answer
						// keeps the locally loaded cities; other message codes are ignored.
						if (result != null && result.size() > 0) {
							CityHelper.getHelper().cloudCityList = result;
						}
						break;
					}
				}
			}
		};

		new BusinessTask(handler) {

			@Override
			public void doBusiness() throws BusinessException {
				String path = ProviderRouter.getAppProvider().getCachePath();// 获取缓存路径
				List<CityHelper.City> cities = ProviderRouter.getSaasProvider().listCities(path, "available_areas.json", cloudVersion, 10000);
				handler.obtainMessage(1, cities).sendToTarget();
			}
		};
	}

	/**
	 * Throws BusinessException(9) for empty text, unparsable JSON or a null result. Otherwise it
	 * overwrites cloudVersion, then copies each area's id, name, time zone, zone index, DST start
	 * and end, offset and time format into a new City, keeping the response order.
	 */
	private static List<CityHelper.City> parseAreas(String result) throws BusinessException {
		if (TextUtils.isEmpty(result)) {
			throw new BusinessException(9);
		}

		GetAvailableAreas.ResponseData response;
		try {
			response = new Gson().fromJson(result, GetAvailableAreas.ResponseData.class);
		} catch (Exception e) {
			throw new BusinessException(9);
		}

		if (response == null) {
			throw new BusinessException(9);
		}

		cloudVersion = response.version;
		List<CityHelper.City> resultList = new ArrayList<CityHelper.City>();
		for (int i = 0; i < response.areaList.size(); i++) {
			CityHelper.City city = new CityHelper.City(response.areaList.get(i).areaId, response.areaList.get(i).areaName,
					response.areaList.get(i).timeZone, response.areaList.get(i).timeZoneIndex);
			city.dstStart = response.areaList.get(i).dstStart;
			city.dstEnd = response.areaList.get(i).dstEnd;
			city.offset = response.areaList.get(i).offset;
			city.timeFormat = response.areaList.get(i).timeFormat;
			resultList.add(city);
		}

		return resultList;
	}

}
