/*
 * Drives an editing screen for detection areas. It reads device, channel and product ids from the
 * launch arguments, fetches the stored areas and hands them to the view to draw, then later sends
 * the view's edited areas back. The cached channel picks the back end: if it lists the crossRegion
 * property, an IOT cross-region request with callbacks is used; otherwise an AI detection query or
 * update goes through the repository and its result comes back as a handler message. A snapshot
 * taken right after loading lets isRegionChanged tell whether anything was edited. loadArguments
 * must run before loadRegions and saveRegions, because both depend on channel and regionType.
 */
package com.mm.android.iot_play_module.previewsetting.multimotion;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.stl.http.ApiResult;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.entity.AiDetectionInfo;
import com.mm.android.iot_play_module.entity.AiDetectionReqParams;
import com.mm.android.iot_play_module.entity.IOTCrossRegionResponse;
import com.mm.android.iot_play_module.entity.Region;
import com.mm.android.iot_play_module.model.IotServiceController;
import com.mm.android.iot_play_module.previewsetting.view.CrossLineSettingView;
import com.mm.android.iot_play_module.previewsetting.repository.PreviewSettingRepository;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MultiMotionAreaSettingPresenter extends BasePresenter2<CrossLineSettingView> implements MvpPresenter {
    /**
     * Number of zones in the loaded data. It picks the text format that saveRegions builds on the
     * repository path: greater than 1 means nested per-zone arrays, and 1 means a single point
     * list.
     */
    private int regionCount = 1;
    protected PreviewSettingRepository model = new PreviewSettingRepository();
    protected MessageHandler saveHandler;
    protected MessageHandler detectHandler;
    protected String deviceId;
    protected String channelId;
    protected String productId;
    /**
     * Areas as the view held them right after the last successful load. It stays null until a load
     * succeeds.
     */
    private HashMap<String, List<Point2>> previousRegions;
    private LCMediaChannel channel;
    /**
     * Target type from the launch arguments. Only "car" and "human", in any case, pick a field of
     * Region when loading or saving.
     */
    private String regionType;
    private IotServiceController requester;
    public MultiMotionAreaSettingPresenter(CrossLineSettingView view) {
        super(view);
        requester = new IotServiceController("MultiMotionAreaSettingPresenter");
    }

    /**
     * Compares the serialized text, so coordinates are rounded first: a point moved from 10.4 to
     * 10.6 counts as changed (10 becomes 11), but one moved from 10.1 to 10.4 does not. Before any
     * load the snapshot serializes to "[]", so any area drawn on the view counts as a change.
     */
    public boolean isRegionChanged() {
        return !serializeRegions(previousRegions).equalsIgnoreCase(serializeRegions(viewRef.get().getAllCrossLines()));
    }

    /**
     * Cancels both pending handlers so that late replies are not delivered to a closed screen,
     * then releases the repository.
     */
    @Override
    public void onDestroy() {
        if (detectHandler != null) {
            detectHandler.cancel();
            detectHandler = null;
        }
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    /**
     * With a null bundle nothing is set and the screen stays open; with any other bundle a missing
     * type or channel closes it.
     */
    public void loadArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        deviceId = bundle.getString("device_id");
        channelId = bundle.getString("channel_id");
        productId = bundle.getString("productId", "");

        if (bundle.containsKey("remindRegionPlayType")) {
            regionType = bundle.getString("remindRegionPlayType", "");
        }

        // The channel is looked up by an id built from all three identifiers. Any failure is
        // swallowed and leaves channel null, which the next check treats as fatal.
        try {
            channel = ChannelCache.INSTANCE.getChannel(UuidUtils.buildUuid(deviceId, channelId, productId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(regionType) || channel == null || channel.getMediaConfig() == null) {
            viewRef.get().finishSelf();// 关闭防区设置页面
            return;
        }
    }

    /**
     * Turns each non-null zone into an array of [x, y] pairs rounded to whole numbers, giving text
     * such as [[[13,40],[55,40]],[[0,0],[9,9]]]. Zone names are dropped, and zones follow the
     * map's iteration order.
     */
    public String serializeRegions(HashMap<String, List<Point2>> regions) {
        JSONArray regionsJson = new JSONArray();
        if (regions != null) {
            for (String region : regions.keySet()) {
                if (regions.get(region) == null) {
                    continue;
                }
                JSONArray pointsJson = new JSONArray();
                for (Point2 point : regions.get(region)) {
                    JSONArray pointJson = new JSONArray();
                    pointJson.put(Math.round(point.getX()));
                    pointJson.put(Math.round(point.getY()));
                    pointsJson.put(pointJson);
                }
                regionsJson.put(pointsJson);
            }
        }
        return regionsJson.toString();
    }

    /**
     * Unlike serializeRegions, this keeps coordinates unrounded and writes one flat list of [x, y]
     * pairs for a single zone.
     */
    public String serializePoints(List<Point2> points) {
        JSONArray pointsJson = new JSONArray();
        if (points != null) {
            for (Point2 point : points) {
                try {
                    JSONArray pointJson = new JSONArray();
                    pointJson.put(point.getX());
                    pointJson.put(point.getY());
                    pointsJson.put(pointJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return pointsJson.toString();
    }

    public LCMediaChannel getChannel() {
        return channel;
    }

    /**
     * Without a network it shows a timeout message and returns before any request is made.
     */
    @SuppressLint("HandlerLeak")
    public void loadRegions() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showMessage(R.string.mobile_common_bec_common_timeout);
            return;
        }

        // Cancels a still-pending repository query so that only the newest reply fills the view.
        if (detectHandler != null) {
            detectHandler.cancel();
            detectHandler = null;
        }
        if (channel == null) {
            return;
        }

        if (channel != null && channel.getChannelRefs().hasProperty("crossRegion")){
            requester.getCrossRegion(channel, new TaskErrorInterceptor<IOTCrossRegionResponse>(){
                @Override
                public void onSuccess(ApiResult<IOTCrossRegionResponse> result) {
                    super.onSuccess(result);
                    List<IOTCrossRegionResponse.RegionsElement> regions = result.getData().crossRegion;
                    HashMap<String, List<Point2>> map = new HashMap<>();
                    // Marks multi-zone mode for getRegionCount. The cross-region save path does
                    // not read it.
                    regionCount = 3;
                    for (IOTCrossRegionResponse.RegionsElement element : regions){
                        // Zones are keyed by their server name, so a repeated name keeps only the
                        // last element's points.
                        map.put(element.name, viewRef.get().getCrossLines(element.points));
                    }
                    viewRef.get().showCrossLines(map);
                    // The snapshot is read back from the view after drawing, so later comparisons
                    // use the same view-side conversion on both sides.
                    previousRegions = viewRef.get().getAllCrossLines();
                }

                @Override
                public boolean onFailure(ApiResult result) {
                    viewRef.get().showMessage(R.string.play_module_common_failed);
                    return super.onFailure(result);
                }
            });
        } else {
            // On this path the reply arrives as a Message; what == 1 is treated as success with an
            // AiDetectionInfo in obj.
            detectHandler = new BaseViewHandler<CrossLineSettingView>(viewRef) {
                @Override
                protected void onViewMessage(Message msg) {
                    if (!viewRef.get().isViewActive()) {
                        return;
                    }
                    if (msg.what == 1) {
                        HashMap<String, List<Point2>> map = new HashMap<>();
                        AiDetectionInfo info = (AiDetectionInfo) msg.obj;
                        if (info != null) {
                            Region region = info.getRegion();
                            String regionText = "";
                            // Picks the stored area text for the configured type. Any other type,
                            // or a null or empty value, becomes "".
                            if ("car".equalsIgnoreCase(regionType)) {
                                regionText = region.getCar();
                            } else if ("human".equalsIgnoreCase(regionType)) {
                                regionText = region.getHuman();
                            }
                            if (TextUtils.isEmpty(regionText)) {
                                regionText = "";
                            }
                            // An empty count means one zone; otherwise the count string is parsed,
                            // for example "3" gives 3.
                            regionCount = TextUtils.isEmpty(region.getHumanCount()) ? 1 : Integer.valueOf(region.getHumanCount());
                            // With one zone the text is parsed as a plain point list under the
                            // fixed key "Zone 1"; otherwise the view parses the device's
                            // multi-zone format.
                            if (regionCount == 1) {
                                map.put("Zone 1", viewRef.get().getCrossLines(regionText));
                            } else {
                                map = viewRef.get().getCrossLinesByDevice(regionText);
                            }
                        }
                        viewRef.get().showCrossLines(map);

                        previousRegions = viewRef.get().getAllCrossLines();
                    } else {
                        viewRef.get().showMessage(R.string.play_module_common_failed);
                    }

                }

                @Override
                protected void onViewReady() {

                }

                @Override
                public void onViewDetached() {

                }
            };
            // The query asks only for the configured type.
            AiDetectionReqParams params = new AiDetectionReqParams();
            List<String> list = new ArrayList<>();
            list.add(regionType);
            params.setRegion(list);
            model.queryAiDetection(deviceId, channelId, params, detectHandler);
        }

    }

    public int getRegionCount() {
        return regionCount;
    }

    /**
     * Cancels an earlier save that is still pending and shows loading before choosing a back end.
     */
    @SuppressLint("HandlerLeak")
    public void saveRegions() {
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler = null;
        }
        viewRef.get().showLoading4();

        // Each zone is sent under its own name, with its unrounded points as text.
        if (channel != null && channel.getChannelRefs().hasProperty("crossRegion")){
            HashMap<String, List<Point2>> regions = viewRef.get().getAllCrossLines();
            List<IOTCrossRegionResponse.RegionsElement> crossRegion = new ArrayList<>();
            if (!regions.isEmpty()){
                for (String region : regions.keySet()){
                    IOTCrossRegionResponse.RegionsElement crossRegionElm = new IOTCrossRegionResponse.RegionsElement();
                    crossRegionElm.points = serializePoints(regions.get(region));
                    crossRegionElm.name = region;
                    crossRegion.add(crossRegionElm);
                }
            } else{
                // With no zones, one element with empty name and points is sent rather than an
                // empty list.
                IOTCrossRegionResponse.RegionsElement crossRegionElm = new IOTCrossRegionResponse.RegionsElement();
                crossRegionElm.points = "";
                crossRegionElm.name = "";
                crossRegion.add(crossRegionElm);
            }
            // On success loading is hidden, the saving flag is cleared and the screen closes after
            // 1000 ms. On failure only loading is hidden, and the base interceptor decides the
            // rest.
            requester.setCrossRegion(channel, crossRegion, new TaskErrorInterceptor() {
                @Override
                public void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                    viewRef.get().hideLoading();
                    viewRef.get().setSaving(false);
                    viewRef.get().showMessage(R.string.device_manager_save_success);
                    viewRef.get().finishAfter(1000L);
                }

                @Override
                public boolean onFailure(ApiResult result) {
                    viewRef.get().hideLoading();
                    return super.onFailure(result);
                }
            });

        } else {
            // If what == 1, obj holds a Boolean result. Any other value reports the error code
            // carried in arg1.
            saveHandler = new BaseViewHandler<CrossLineSettingView>(viewRef) {

                @Override
                protected void onViewMessage(Message msg) {
                    if (!viewRef.get().isViewActive()) {
                        return;
                    }
                    viewRef.get().hideLoading();
                    if (msg.what == 1) {
                        if ((boolean) msg.obj) {
                            viewRef.get().setSaving(false);
                            viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_success));
                            // Closes after one second, and only if the view is still active then,
                            // so that the success toast stays visible.
                            saveHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!viewRef.get().isViewActive())
                                        return;
                                    viewRef.get().finishSelf();
                                }
                            }, 1000);
                        } else {
                            viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_failed));
                        }
                    } else {
                        viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                    }
                }

                @Override
                protected void onViewReady() {
                    viewRef.get().hideLoading();
                }

                // Loading is shown again while the view is detached and hidden once it is ready.
                @Override
                public void onViewDetached() {
                    viewRef.get().showLoading4();
                }
            };

            AiDetectionInfo info = new AiDetectionInfo();
            Region region = new Region();
            String regionText = "";
            // More than one zone sends the rounded nested format. One zone sends the first map
            // entry's points unrounded, and an empty map leaves the text as "".
            if (regionCount > 1) {
                regionText = serializeRegions(viewRef.get().getAllCrossLines());
            } else if (regionCount == 1) {
                HashMap<String, List<Point2>> regions = viewRef.get().getAllCrossLines();
                if (!regions.isEmpty()) {
                    for (String regionName : regions.keySet()) {
                        regionText = serializePoints(regions.get(regionName));
                        break;
                    }
                }
            }
            // The text is stored only under the field for the configured type; any other type
            // sends a Region with neither field set.
            if ("human".equalsIgnoreCase(regionType)) {
                region.setHuman(regionText);
            } else if ("car".equalsIgnoreCase(regionType)) {
                region.setCar(regionText);
            }
            info.setRegion(region);
            model.updateAiDetection(deviceId, channelId, info, saveHandler);
        }

    }

}
