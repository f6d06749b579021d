/*
 * Shows a RecyclerView of saved maps. Each card shows a read-only map preview with use, rename and
 * delete buttons, or a selection checkbox in manage mode. Binding goes through loadMap: a cached
 * MapBean for the map id is drawn at once. Otherwise the map and area files are downloaded through
 * DownloadManager2, a ResultNotifier gathers their paths, and fetchMapAsync parses them on an io
 * thread and binds the result on the main thread. Each holder records the map id it is bound to,
 * so a result that arrives after the card was recycled is cached but not drawn. Pending loads sit
 * in a shared CompositeDisposable and are dropped when their card detaches.
 */
package com.mm.android.robot.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.btl.request.LfResult;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.model.MapInfo;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.util.download.model.MapBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapViewHolder> {
    private String tag = MapListAdapter.class.getSimpleName();

    private Context context;
    private List<MapInfo> mapList; // 地图item列表
    /**
     * Parsed maps keyed by map id; only successful loads in fetchMapAsync fill it and nothing here
     * clears it, so replacing the list keeps earlier results.
     */
    private Map<String, MapBean> mapCache; // key --> mapId

    public interface OnMapItemClickListener{
        public void onItemClick(MapListAdapter adapter, View view, int position);
    }

    public interface OnMapSelectedListener{
        public void onMapSelected(MapListAdapter adapter, int position);
    }

    public OnMapItemClickListener itemClickListener;
    /**
     * Only fired from a name tap while manage mode is on.
     */
    public OnMapSelectedListener itemSelectListener;

    private boolean manageMode; // 是否是管理地图模式
    /**
     * Position of the checked card in manage mode, or -1 for none; as an int field it starts at 0.
     */
    private int selectedPosition;

    public MapListAdapter(Context context) {
        this.mapCache = new HashMap<>();
        this.context = context;
    }

    @NonNull
    @Override
    public MapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_map, parent, false);
        MapViewHolder holder = new MapViewHolder(layoutView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MapViewHolder holder, final int position) {
        if (mapList == null) {
            return;
        }
        // The three buttons share one handler shape. The position captured at bind time is passed
        // on with the clicked view, so the caller tells use, rename and delete apart by the view.
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(MapListAdapter.this, v, position);
                }
            }
        });

        holder.renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(MapListAdapter.this, v, position);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(MapListAdapter.this, v, position);
                }
            }
        });

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name tap toggles selection only in manage mode with a listener set: tapping
                // the checked card clears it to -1, and tapping another moves the check there. The
                // whole list is refreshed so the previously checked card loses its mark, then the
                // listener gets the new position, which may be -1.
                if (manageMode && itemSelectListener != null) {
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }

                    notifyDataSetChanged();
                    itemSelectListener.onMapSelected(MapListAdapter.this, selectedPosition);
                }
            }
        });

        final MapInfo mapInfo = mapList.get(position);
        holder.nameText.setText(!TextUtils.isEmpty(mapInfo.getName()) ? mapInfo.getName() : "");

        // Manage mode swaps the buttons for a checkbox drawable on the name, and
        // setCompoundDrawables needs explicit bounds, hence setBounds with the drawable's minimum
        // size. The else branch restores the buttons and clears the drawable because holders are
        // reused across modes.
        if (manageMode) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.checkbox_manage_map_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameText.setCompoundDrawables(drawable, null, null, null);
            holder.nameText.setSelected(selectedPosition == position);
            holder.useButton.setVisibility(View.GONE);
            holder.renameButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.nameText.setCompoundDrawables(null, null, null, null);
            holder.useButton.setVisibility(View.VISIBLE);
            holder.renameButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        loadMap(holder, mapInfo);
    }

    /**
     * successView is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * loading view shows.
     */
    private void showLoading(MapViewHolder holder) {
        holder.loadingView.setVisibility(View.VISIBLE);
        holder.successView.setVisibility(View.INVISIBLE);
        holder.failView.setVisibility(View.GONE);
    }

    private void loadMap(final MapViewHolder holder, final MapInfo mapInfo) {
        // Recorded first so the id checks in fetchMapAsync ignore late results for a map that was
        // previously bound to this recycled holder.
        holder.boundMapId = mapInfo.getMapId();
        MapBean cache = mapCache.get(mapInfo.getMapId());
        // A cached bean counts only if it has a SweepMap; a cached bean holding only areas is
        // downloaded and parsed again.
        if (cache != null && cache.getSweepMap() != null) {
            LogUtils.debug("303828", "加载缓存数据，地图不更新");
            bindMapData(holder, cache);
            return;
        }

        showLoading(holder);

        // The notifier count is 18 when both a map URL and an area URL are present, and 1
        // otherwise, including when neither is present.
        int count = 1;
        if (!TextUtils.isEmpty(mapInfo.getMapUrl()) && !TextUtils.isEmpty(mapInfo.getAreaUrl())) {
            count = 18;
        }

        // When the notifier reports the three paths, the file load starts. The composite is
        // created lazily and replaced if it was disposed. The holder keeps its own disposable so
        // that a detach can cancel only that load.
        final ResultNotifier notifier = new ResultNotifier(count, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String mapPath, String areaPath, String autoAreaPath) {
                if (disposables == null || disposables.isDisposed()) {
                    disposables = new CompositeDisposable();
                }
                Disposable disposable = fetchMapAsync(holder, mapInfo.getMapId(), mapPath, areaPath, autoAreaPath);
                holder.mapDisposable = disposable;
                disposables.add(disposable);
            }
        });

        // 有地图文件就添加
        if (!TextUtils.isEmpty(mapInfo.getMapUrl())) {
            // The map file task is keyed with the map URL from DeviceStatusCache and takes its
            // local path from DownloadManager2. On completion it reports that path to the
            // notifier's first slot.
            final DownloadTask2 mapTask = new DownloadTask2.Builder()
                    .setDir(mapInfo.getDir())
                    .setTag(mapInfo.getTag())
                    .setFileName("map")
                    .setUrl(mapInfo.getMapUrl())
                    .setTitle(mapInfo.getMapId())
                    .setKey(DeviceStatusCache.getInstance().mapUrl)
                    .build();
            mapTask.setPath(DownloadManager2.getInstance().filePath(context, mapTask));
            mapTask.setListener(new DownloadTask2.DownloadListener2() {
                @Override
                public void onComplete(DownloadTask2 downloadTask2) {
                    LogUtils.debug(tag, downloadTask2.getFileName() + "Id=" + mapInfo.getId() + " download success：" + downloadTask2.getUrl());
                    notifier.setFirst(downloadTask2.getPath());
                }

                @Override
                public void onError(Throwable throwable, String errorInfo) {
                    LogUtils.debug(tag, mapTask.getFileName() + "Id=" + mapInfo.getId() + " download onFailure: " + errorInfo);
                    // 错误码为74383且重试次数小于3时重新下载
                    if (mapTask.getCode() == 74383 && mapTask.getState() < 3) {
                        mapTask.setState(mapTask.getState() + 1);
                        mapTask.setCode(74381);
                        DownloadManager2.getInstance().post(mapTask);
                    } else {
                        DownloadManager2.getInstance().remove(mapTask);
                        notifier.setFirst(mapTask.getPath());
                    }
                }

                @Override
                public void onProgress(int i) {

                }
            });
            DownloadManager2.getInstance().start(mapTask);
        }

        // 有区域文件就添加
        if (!TextUtils.isEmpty(mapInfo.getAreaUrl())) {
            // Same flow as the map task, but for the area file: it is keyed with the area info
            // from DeviceStatusCache, reports to the notifier's second slot and uses the same
            // retry rule on 74383.
            final DownloadTask2 areaTask = new DownloadTask2.Builder()
                    .setDir(mapInfo.getDir())
                    .setTag(mapInfo.getTag())
                    .setFileName("area")
                    .setUrl(mapInfo.getAreaUrl())
                    .setTitle(mapInfo.getMapId())
                    .setKey(DeviceStatusCache.getInstance().areaInfo)
                    .build();
            areaTask.setPath(DownloadManager2.getInstance().filePath(context, areaTask));
            areaTask.setListener(new DownloadTask2.DownloadListener2() {
                @Override
                public void onComplete(DownloadTask2 downloadTask2) {
                    LogUtils.debug(tag, downloadTask2.getFileName() + "Id=" + mapInfo.getId() + " download success：" + downloadTask2.getUrl());
                    notifier.setSecond(downloadTask2.getPath());
                }

                @Override
                public void onError(Throwable throwable, String errorInfo) {
                    LogUtils.debug(tag, areaTask.getFileName() + "Id=" + mapInfo.getId() + " download onFailure: " + errorInfo);
                    // 错误码为74383且重试次数小于3时重新下载
                    if (areaTask.getCode() == 74383 && areaTask.getState() < 3) {
                        areaTask.setState(areaTask.getState() + 1);
                        areaTask.setCode(74381);
                        DownloadManager2.getInstance().post(areaTask);
                    } else {
                        DownloadManager2.getInstance().remove(areaTask);
                        notifier.setSecond(areaTask.getPath());
                    }
                }

                @Override
                public void onProgress(int i) {

                }
            });
            DownloadManager2.getInstance().start(areaTask);
        }
    }

    /**
     * Without a SweepMap the card shows the failure view, even when the bean has areas.
     */
    private void bindMapData(final MapViewHolder holder, MapBean mapBean) {
        if (holder.mapView == null) {
            return;
        }
        if (mapBean.getSweepMap() == null) {
            showFailed(holder);
            return;
        }

        showSuccess(holder);

        SweepMap sweepMap = mapBean.getSweepMap();
        // The holder takes the area lists of the new bean, even when they are absent.
        holder.sweepAreas = mapBean.getAreas();

        holder.autoSweepAreas = mapBean.getAutoAreas();

        // The area lists are stored before setSweepMap because the holder's onSetMapComplete
        // callback reads them to draw the areas over the finished map.
        holder.mapView.setSweepMap(sweepMap);
    }

    private Disposable fetchMapAsync(final MapViewHolder holder, final String mapId, final String mapFilePath,
                                     final String areaFilePath, final String autoAreaPath) {

        return Observable.create(new ObservableOnSubscribe<LfResult<MapBean>>() {
            @Override
            public void subscribe(ObservableEmitter<LfResult<MapBean>> emitter) throws Exception {
                emitter.onNext(MapFileLoader.loadFiles(mapFilePath, areaFilePath, autoAreaPath));
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<LfResult<MapBean>>() {
            @Override
            public void accept(LfResult<MapBean> lfResult) throws Exception {
                // A result with neither a SweepMap nor areas counts as a failure and is not
                // cached. Any other result is cached by map id even if the card has moved on, and
                // it is drawn only while the holder is still bound to this id. Errors show the
                // failure view under the same id check.
                MapBean bean = lfResult.getData();
                if (bean.getSweepMap() == null && bean.getAreas() == null) {
                    if (TextUtils.equals(holder.boundMapId, mapId)) {
                        showFailed(holder);
                    }
                    return;
                }

                mapCache.put(mapId, bean);
                if (TextUtils.equals(holder.boundMapId, mapId)) {
                    bindMapData(holder, bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (TextUtils.equals(holder.boundMapId, mapId)) {
                    showFailed(holder);
                }
            }
        });
    }

    private void showFailed(MapViewHolder holder) {
        holder.loadingView.setVisibility(View.GONE);
        holder.successView.setVisibility(View.GONE);
        holder.failView.setVisibility(View.VISIBLE);
    }

    private void showSuccess(MapViewHolder holder) {
        holder.successView.setVisibility(View.VISIBLE);
        holder.loadingView.setVisibility(View.GONE);
        holder.failView.setVisibility(View.GONE);
    }

    /** Shows the given maps; loaded cards stay cached by map id. */
    public void setMapList(List<MapInfo> mapList) {
        this.mapList = mapList;
        notifyDataSetChanged();
    }

    public MapInfo getItem(int position) {
        return mapList.get(position);
    }

    @Override
    public int getItemCount() {
        return mapList != null ? mapList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return mapList.get(position).getId();
    }

    private CompositeDisposable disposables;

    @Override
    public void onViewDetachedFromWindow(@NonNull MapViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // CompositeDisposable.remove also disposes, so a card scrolled off screen cancels its
        // pending parse; the downloads started in loadMap are not touched here.
        if (disposables != null && holder.mapDisposable != null) {
            disposables.remove(holder.mapDisposable);
            holder.mapDisposable = null;
        }
    }

    /**
     * 地图item的ViewHolder
     */
    static class MapViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout loadingView;
        ConstraintLayout successView;
        ConstraintLayout failView;
        LinearLayout mapContainer;
        TextView nameText;
        Button useButton;
        ImageView renameButton, deleteButton;
        LdSweepMapWrapper mapView; // 地图view
        ArrayList<SweepArea> sweepAreas;
        ArrayList<SweepArea> autoSweepAreas;
        String boundMapId;
        Disposable mapDisposable;

        /**
         * Builds the map preview in code: the wrapper's view replaces whatever the container held,
         * and auto mode and type 0 are set. Its completion listener draws the holder's area lists.
         */
        public MapViewHolder(@NonNull View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.layout_item_map_loading_view);
            successView = itemView.findViewById(R.id.layout_item_map_loading_suc);
            failView = itemView.findViewById(R.id.layout_item_map_loading_fail);
            mapContainer = itemView.findViewById(R.id.layout_map_view);
            nameText = itemView.findViewById(R.id.tv_map_name);
            useButton = itemView.findViewById(R.id.btn_map_use);
            renameButton = itemView.findViewById(R.id.iv_map_rename);
            deleteButton = itemView.findViewById(R.id.iv_map_delete);
            mapView = new LdSweepMapWrapper(itemView.getContext());
            mapContainer.removeAllViews();
            mapContainer.addView(mapView.getMapView());
            mapView.setAutoMode(true);
            mapView.setType(0);
            // Touch is locked, so the list card acts as a static preview.
            mapView.setMoveFlag(true);
            mapView.setOnMapListener(new SweepMapListenerAdapter() {

                @Override
                public void onSetMapComplete() {
                    LogUtils.debug("303828", "onSetMapComplete");

                    // The fields are read when the callback runs, so it uses the lists stored by
                    // the most recent bindMapData.
                    mapView.setSweepAreaListWithFlag(sweepAreas, true);

                    mapView.setAutoAreaInfo(autoSweepAreas, true);
                }
            });
            mapView.setMapColors("#E9E9E9", "#FFFFFF", "#BDD6F8");
        }
    }
}
