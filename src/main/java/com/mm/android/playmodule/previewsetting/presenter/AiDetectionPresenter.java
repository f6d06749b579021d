/*
 * Loads and saves the AI detection regions of one device channel and tracks whether the user has
 * edited them. readArguments must run first: it stores the ids and the region play type, and looks
 * up the channel that the other methods need. requestAiRegion asks the model for the regions,
 * hands them to the view, and keeps a copy in regionMap. isRegionChanged compares that copy with
 * the view's current regions, and saveAiRegion sends the view's regions back. Both methods pick a
 * request format by whether the channel has the CRMDR ability, and the save format also depends on
 * regionCount.
 */
package com.mm.android.playmodule.previewsetting.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.entity.AiDetectionInfo;
import com.mm.android.playmodule.entity.AiDetectionReqParams;
import com.mm.android.playmodule.entity.Region;
import com.mm.android.playmodule.previewsetting.model.AiDetectionModel;
import com.mm.android.playmodule.previewsetting.model.AiDetectionModelImpl;
import com.mm.android.playmodule.previewsetting.view.RegionListView;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AiDetectionPresenter<T extends RegionListView, F extends AiDetectionModel> extends BasePresenter2<T> implements MvpPresenter {

    /**
     * Each task is held so that a new request or onDestroy can cancel it; this ensures a reply to
     * an older request never reaches the view.
     */
    protected MessageHandler requestTask, saveTask;
    /**
     * Created once in the constructor through initModel, which a subclass may override to supply
     * another model.
     */
    protected F model;

    private DHDevice device;
    private DHChannel channel;
    protected String deviceId;
    protected String channelId;

    private String regionPlayType;
    /**
     * Copy of the view's regions taken just after a load; stays null until a load succeeds.
     */
    private HashMap<String, List<Point2>> regionMap;
    /**
     * Set by each successful load and read by saveAiRegion to choose the save format; defaults to
     * 1.
     */
    private int regionCount = 1;

    public AiDetectionPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Both maps are serialized with rounded coordinates, so edits smaller than half a unit are not
     * seen as changes. Before a load, regionMap is null and serializes to "[]", so any drawn
     * region counts as a change.
     */
    public boolean isRegionChanged() {
        return !serializeRegionMap(regionMap).equalsIgnoreCase(serializeRegionMap(viewRef.get().getAllRegions()));
    }

    public DHDevice getDevice() {
        return device;
    }

    public DHChannel getChannel() {
        return channel;
    }

    @Override
    public void onDestroy() {
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    /**
     * The device and channel lookups sit in a try block, so a failed lookup leaves channel null.
     * requestAiRegion and saveAiRegion then show a failure message instead of sending anything.
     */
    public void readArguments(Bundle outState) {
        if (outState == null) {
            return;
        }
        deviceId = outState.getString("device_id");
        channelId = outState.getString("channel_id");
        // The play type is read only when the key is present, so an earlier value survives a
        // bundle that lacks it.
        if (outState.containsKey("remindRegionPlayType")) {
            regionPlayType = outState.getString("remindRegionPlayType", "");
        }
        try {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(outState.getString("device_id"),
                    outState.getString("channel_id"));
            device = ProviderRouter.getDeviceManagerApi().getDevice(outState.getString("device_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channel == null || TextUtils.isEmpty(regionPlayType)) {
            getDevice();
        }
    }

    /**
     * Builds a JSON array with one inner array per non-null entry, each holding rounded [x, y]
     * pairs. Keys are dropped and entries follow HashMap order, so {"A": [(10.4, 20.6)]} gives
     * [[[10,21]]].
     */
    public String serializeRegionMap(HashMap<String, List<Point2>> regionMap) {
        JSONArray regionTypes = new JSONArray();
        if (regionMap != null) {
            for (String key : regionMap.keySet()) {
                if (regionMap.get(key) == null) {
                    continue;
                }
                JSONArray regions = new JSONArray();
                List<Point2> regs = regionMap.get(key);
                for (Point2 p : regs) {
                    JSONArray position = new JSONArray();
                    position.put(Math.round(p.getX()));
                    position.put(Math.round(p.getY()));
                    regions.put(position);
                }
                regionTypes.put(regions);
            }
        }
        return regionTypes.toString();
    }

    /**
     * Writes one region as [[x, y], ...] without rounding, unlike serializeRegionMap; a null list
     * gives "[]".
     */
    public String serializeRegionList(List<Point2> list) {
        JSONArray region = new JSONArray();
        if (list != null) {
            for (Point2 p : list) {
                try {
                    JSONArray crood = new JSONArray();
                    crood.put(p.getX());
                    crood.put(p.getY());
                    region.put(crood);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return region.toString();
    }

    /**
     * Stops early with a message when there is no channel or no network. Otherwise it replaces any
     * pending request, so only the newest reply is applied.
     */
    @SuppressLint("HandlerLeak")
    public void requestAiRegion() {
        if (channel == null) {
            viewRef.get().showMessage(R.string.play_module_common_failed);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showMessage(R.string.mobile_common_bec_common_timeout);
            return;
        }
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
        requestTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                // Replies that arrive after the view is inactive are dropped.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    HashMap<String, List<Point2>> regionMap = new HashMap<>();
                    // The reply type depends on the ability: a list of Region for CRMDR, otherwise
                    // a single AiDetectionInfo.
                    if (channel.hasAbilityInDevice("CRMDR")) {
                        List<Region> cloudListV = (List<Region>) msg.obj;
                        // the region list holds several named regions
                        regionCount = 3;
                        for (Region value : cloudListV) {
                            // Each named region's motion string is parsed by the view, so the map
                            // keys are the region names the device sent.
                            regionMap.put(value.getName(),
                                    viewRef.get().getRegionsByType(value.getMotion()));
                        }
                    } else {
                        AiDetectionInfo info = ((AiDetectionInfo) msg.obj);
                        if (info != null) {
                            Region region = info.getRegion();
                            String regionValue = "";
                            // Only "car" and "human" select a value; any other play type leaves it
                            // empty, so the view parses an empty string.
                            if ("car".equalsIgnoreCase(regionPlayType)) {
                                regionValue = region.getCar();
                            } else if ("human".equalsIgnoreCase(regionPlayType)) {
                                regionValue = region.getHuman();
                            }
                            regionValue = regionValue == null ? "" : regionValue;
                            // An empty human count means one region. For example, "3" makes the
                            // device string be split by getRegionsByDevice into several named
                            // regions.
                            regionCount = TextUtils.isEmpty(region.getHumanCount()) ? 1 :
                                    Integer.valueOf(region.getHumanCount());
                            if (regionCount == 1) {
                                regionMap.put("Zone 1", viewRef.get().getRegionsByType(regionValue));
                            } else {
                                regionMap = viewRef.get().getRegionsByDevice(regionValue);
                            }
                        }
                    }
                    viewRef.get().setRegions(regionMap);
                    // The snapshot is read back from the view, not taken from the local map, so
                    // isRegionChanged compares two values from the same source.
                    AiDetectionPresenter.this.regionMap = viewRef.get().getAllRegions();
                } else {
                    viewRef.get().showMessage(R.string.play_module_common_failed);
                }
            }
        };
        if (channel.hasAbilityInDevice("CRMDR")) {
            model.queryRegionList(deviceId, channelId, requestTask);
        } else {
            AiDetectionReqParams params = new AiDetectionReqParams();
            List<String> regions = new ArrayList<>();
            regions.add(regionPlayType);
            params.setRegion(regions);
            model.queryAiDetection(deviceId, channelId, params, requestTask);
        }
    }

    public int getRegionCount() {
        return regionCount;
    }

    protected void initModel() {
        model = (F) new AiDetectionModelImpl();
    }

    /**
     * On success the view is disabled and the page exits after 1000 ms if still active; a false
     * result or an error code shows a toast.
     */
    @SuppressLint("HandlerLeak")
    public void saveAiRegion() {
        if (channel == null) {
            viewRef.get().showMessage(R.string.play_module_common_failed);
            return;
        }
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        saveTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        viewRef.get().setEnabled(false);
                        viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_success));
                        // After a successful save, the page closes a second later, if the view is
                        // still active.
                        saveTask.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!viewRef.get().isViewActive()) {
                                    return;
                                }
                                viewRef.get().exitPage();
                            }
                        }, 1000);
                    } else {
                        viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_failed));
                    }
                } else {
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                }
            }
        };
        // For CRMDR, every view region becomes a Region named by its key, with unrounded points as
        // its motion string.
        if (channel.hasAbilityInDevice("CRMDR")) {

            HashMap<String, List<Point2>> rmap = viewRef.get().getAllRegions();
            List<Region> lists = new ArrayList<>();
            if (!rmap.isEmpty()) {
                for (String key : rmap.keySet()) {
                    Region region = new Region();
                    region.setMotion(serializeRegionList(rmap.get(key)));
                    region.setName(key);
                    lists.add(region);
                }
            }
            model.setRegionList(deviceId, channelId, lists, saveTask);
        } else {
            AiDetectionInfo info = new AiDetectionInfo();
            Region region = new Region();
            String stringValue = "";
            // With several regions the whole map is sent with rounded points and without names;
            // with one region only the first entry in HashMap order is sent, unrounded. A
            // regionCount below 1 sends an empty string.
            if (regionCount > 1) {
                stringValue = serializeRegionMap(viewRef.get().getAllRegions());
            } else if (regionCount == 1) {
                HashMap<String, List<Point2>> rmap = viewRef.get().getAllRegions();
                if (!rmap.isEmpty()) {
                    // only the first region is saved
                    for (String s : rmap.keySet()) {
                        stringValue = serializeRegionList(rmap.get(s));
                        break;
                    }
                }
            }
            // The string goes into the field chosen by the play type; for any other type the
            // Region is sent with neither field set.
            if ("human".equalsIgnoreCase(regionPlayType)) {
                region.setHuman(stringValue);
            } else if ("car".equalsIgnoreCase(regionPlayType)) {
                region.setCar(stringValue);
            }
            info.setRegion(region);
            model.setAiDetectionInfo(deviceId, channelId, info, saveTask);
        }
    }

}
