/*
 * Lets the user pick a device type to add, either from a two-level category browser or from a
 * Bluetooth scan of nearby devices. Category data comes from DeviceCategoryModel through a
 * MessageHandler into bigCategories and the two list adapters. The selected left-hand index
 * decides which right-hand sections are shown and whether a late reply may be stored. Scan results
 * reach handleDiscoverResult, are checked against product info from DeviceAddModel, and are
 * grouped by product id into batchGroups, which back the search list. Resume, unhide, Bluetooth
 * turning on, the search-again tap and the return from app settings all lead to restartDiscover,
 * which clears the results and scans again.
 */
package com.mm.android.deviceaddmodule.p_typeSelect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.entity.DeviceBigCategoryInfo;
import com.mm.android.deviceaddmodule.entity.DeviceLitCategoryInfo;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.views.DiscoverNestedScrollingLayout;
import com.mm.android.iotdeviceadd.adapter.SearchDeviceAdapter;
import com.mm.android.iotdeviceadd.common.view.DiscoverStatusView;
import com.mm.android.iotdeviceadd.common.view.MaxLineLinearLayoutManager;
import com.mm.android.iotdeviceadd.dialog.NoFoundDeviceTipDialog;
import com.mm.android.iotdeviceadd.entity.BatchDeviceEntity;
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice;
import com.mm.android.iotdeviceadd.helper.ble.BleDiscoverHelper;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo.ProductItemBean;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class DeviceTypeSelectFragment extends BaseDevAddFragment implements DiscoverStatusView.OnChildClickListener {

    /**
     * Records which category fetch last failed so the refresh button knows which request to
     * repeat. value is the number given to each constant. position is set when a failure is
     * recorded: 0 for the top level, or the selected index for the sub level. Enum constants are
     * single shared instances, so setPosition changes state that every holder of that constant
     * sees.
     */
    enum ECategoryFetchState {
        FetchSuccess(0),
        BigCategoryFailed(1),
        LitCategoryFailed(2);
        int position, value;

        ECategoryFetchState(int value) {
            this.value = value;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    RecyclerView bigCategoryRv;
    RecyclerView litCategoryRv;
    BigCategoryAdapter bigCategoryAdapter;
    GroupedSectionAdapter litCategoryAdapter;
    FrameLayout emptyTipLayout;
    TextView refreshBtn;
    /**
     * Each category request replaces categoryHandler and each product query replaces
     * productHandler, so onDestroy cancels whichever handler each field holds at that moment,
     * which is the latest request of each kind.
     */
    MessageHandler categoryHandler, productHandler;

    //Data

    ArrayList<DeviceBigCategoryInfo.BigCategory> bigCategories = new ArrayList<>();
    /**
     * selectedBigIndex is the left-list position whose sections are shown, and a sub-category
     * reply must still match it. previousBigIndex is kept only so the old row can be redrawn as
     * unselected. Both start at 0, which matches the first category that loadBigCategories loads.
     */
    int selectedBigIndex, previousBigIndex;
    ECategoryFetchState fetchState = ECategoryFetchState.FetchSuccess;
    private static final int REQUEST_PERMISSION_CODE = 291;
    //View
    View rootView;
    //data
    PermissionHelper permissionHelper;
    boolean autoScan;
    private DiscoverStatusView discoverStatusView;
    private RecyclerView searchDeviceRv;
    private DiscoverNestedScrollingLayout nestedScrollingLayout;
    private SearchDeviceAdapter searchAdapter;
    /**
     * Groups of discovered devices, one entry per product id, with the id stored in the entity's
     * address field. The search adapter is refreshed from this list after each accepted device,
     * and restartDiscover empties it.
     */
    private List<BatchDeviceEntity> batchGroups = new ArrayList<>();
    BleDiscoverHelper bleDiscoverHelper;
    private NoFoundDeviceTipDialog noFoundTipDialog;
    /**
     * Main-thread handler for the delayed status change. Every path that posts to it first removes
     * all pending callbacks, so at most one runs. onDestroy sets it to null, which is why several
     * paths test it for null.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only on adapter state changes. Turning off shows status 3 and schedules a later switch.
     * Turning on restarts discovery with a cleared list. Other states, such as the turning-on and
     * turning-off transitions, fall through the switch without action.
     */
    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The default of 0 matches neither handled state, so a broadcast without the extra
                // does nothing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (discoverStatusView != null) {
                            discoverStatusView.updateDiscoverViewStatus(3);
                            if (timeoutHandler != null) {
                                timeoutHandler.removeCallbacksAndMessages(null);
                                // After 60 * 1000 ms, that is 60 seconds, the status becomes 5 if
                                // any group is listed or 6 if none. The count is read when the
                                // runnable runs, not when it is posted.
                                timeoutHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        discoverStatusView.updateDiscoverViewStatus(searchAdapter.getData().size() > 0
                                            ? 5 : 6);
                                    }
                                }, 60 * 1000L);
                            }

                        }
                        break;

                    case BluetoothAdapter.STATE_ON:
                        restartDiscover();
                        break;
                }
            }
        }
    };

    /**
     * Called from initData on the first inflation and from onCreateView on each reuse of the root
     * view. getContext() must be non-null here, which holds while the view is being created.
     */
    void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(bluetoothReceiver, filter);
    }

    /**
     * The argument Bundle stays empty. autoScan is passed through its setter on the new instance
     * instead.
     */
    public static DeviceTypeSelectFragment newInstance(boolean autoScan) {
        Bundle args = new Bundle();

        DeviceTypeSelectFragment fragment = new DeviceTypeSelectFragment();
        fragment.setArguments(args);
        fragment.setAutoScan(autoScan);
        return fragment;
    }

    /**
     * Must run after initView has assigned searchDeviceRv and bleDiscoverHelper, because it
     * registers the scan callback at once. Turning off nested scrolling keeps the list out of
     * nested scrolling with the enclosing DiscoverNestedScrollingLayout. Tapping add on a group
     * goes to startBatchAdd.
     */
    void initSearchList() {
        searchDeviceRv.setNestedScrollingEnabled(false);
        searchAdapter = new SearchDeviceAdapter(R.layout.item_search_device, new ArrayList<>());
        searchDeviceRv.setAdapter(searchAdapter);
        searchDeviceRv.setLayoutManager(new MaxLineLinearLayoutManager(getContext(), 3));
        searchAdapter.setOnAddClickListener(batchEntity -> startBatchAdd(batchEntity));
        startBleDiscover();
    }

    /**
     * Gives the helper a DeviceTypeSelectCallback built on this fragment. The scan itself is
     * started by startScan in checkPermissionAndScan.
     */
    void startBleDiscover() {
        bleDiscoverHelper.onScan(new DeviceTypeSelectCallback(this));
    }

    /**
     * Returns Unit, always as null, to fit a Kotlin function type. isDiscovering must be non-null
     * because it is unboxed. A found device only starts an async product lookup for its one pid,
     * so the list does not change here; grouping happens in queryProductInfo's reply. While
     * discovering, any pending timeout is cancelled and the status is set from the current
     * results. With Bluetooth off it is 5 if groups exist and 6 if not; with it on it is 2 if
     * groups exist and 0 if not. For example, the first device found with Bluetooth on and an
     * empty list gives 0, because its group appears only after product info replies.
     */
    private Unit handleDiscoverResult(BatchDevice device, Boolean isDiscovering) {
        if (device != null) {
            ArrayList<String> pids = new ArrayList<>();
            pids.add(device.getPid());
            queryProductInfo(pids, device);
        }
        if (isDiscovering) {
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                discoverStatusView.updateDiscoverViewStatus(searchAdapter.getData().size() > 0 ? 5 : 6);
                return null;
            }
            discoverStatusView.updateDiscoverViewStatus(searchAdapter.getData().size() > 0 ? 2 : 0);
        }
        return null;
    }

    /**
     * Dispatches taps from the status view by child id. The help tip opens the not-found dialog,
     * which is kept in noFoundTipDialog so onDestroyView can dismiss it. The Bluetooth-off area
     * opens the system Bluetooth settings, and search-again restarts discovery. Any other id does
     * nothing.
     */
    @Override
    public void onChildClick(View view) {
        if (view.getId() == R.id.tv_search_help_tip) {
            noFoundTipDialog = NoFoundDeviceTipDialog.newInstance();
            noFoundTipDialog.show(getChildFragmentManager(), NoFoundDeviceTipDialog.class.getSimpleName());
        } else if (view.getId() == R.id.ll_bluetooth_off) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_search_again) {
            restartDiscover();
        }
    }

    void setAutoScan(boolean autoScan) {
        this.autoScan = autoScan;
    }

    /**
     * From API level S on, a scan needs the BLUETOOTH_SCAN runtime permission. Without it the
     * status goes to 0 and no scan starts. Earlier API levels scan without this check. The method
     * only checks the permission and never requests it.
     */
    void checkPermissionAndScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (permissionHelper.isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN)) {
                discoverStatusView.updateDiscoverViewStatus(1);
                bleDiscoverHelper.startScan();
            } else {
                discoverStatusView.updateDiscoverViewStatus(0);
            }
        } else {
            discoverStatusView.updateDiscoverViewStatus(1);
            bleDiscoverHelper.startScan();
        }
    }

    /**
     * Both permission callbacks behave alike. A grant reruns checkPermissionAndScan. A denial
     * shows a dialog whose right button opens this app's system details page with
     * REQUEST_PERMISSION_CODE, so coming back lands in onActivityResult and restarts discovery.
     * The two callbacks differ only in their message text.
     */
    public BaseListener locationPermissionCallback = new BaseListener() {
        @Override
        public void onPermissionGranted() {
            checkPermissionAndScan();
        }

        @Override
        public boolean onPermissionDenied() {
            LCAlertDialog dialog = new LCAlertDialog.Builder(getContext()).setTitle(R.string.mobile_common_permission_apply).setMessage(R.string.permisssion_request_location_bluetooth_message)
                    .setLeftButton(R.string.common_cancel, null).setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // getActivity() must be non-null when the button is pressed.
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                        }
                    }).build();
            dialog.show(getChildFragmentManager(), "");
            return true;
        }
    };

    public BaseListener bluetoothPermissionCallback = new BaseListener() {
        @Override
        public void onPermissionGranted() {
            checkPermissionAndScan();
        }

        @Override
        public boolean onPermissionDenied() {
            LCAlertDialog dialog = new LCAlertDialog.Builder(getContext()).setTitle(R.string.mobile_common_permission_apply).setMessage(R.string.homepage_device_list_access_bluetooth_popup)
                    .setLeftButton(R.string.common_cancel, null).setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                        }
                    }).build();
            dialog.show(getChildFragmentManager(), "");
            return true;
        }
    };

    /**
     * Runs once per root view, after initView, so when the category reply arrives emptyTipLayout
     * and the adapters already exist. permissionHelper is created here, before onResume first
     * reaches checkPermissionAndScan, which needs it.
     */
    @Override
    protected void initData() {
        loadBigCategories();
        registerBluetoothReceiver();
        permissionHelper = new PermissionHelper(this);
    }

    /**
     * Wires the left category list, the right section list, the empty and retry layout, and the
     * Bluetooth search area. The order matters: bleDiscoverHelper and searchDeviceRv are assigned
     * before initSearchList uses them.
     */
    @Override
    protected void initView(View view) {
        bigCategoryRv = view.findViewById(R.id.bigTypeLeftTabRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        bigCategoryRv.setLayoutManager(layoutManager);
        bigCategoryAdapter = new BigCategoryAdapter();
        bigCategoryRv.setAdapter(bigCategoryAdapter);
        bigCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected is ignored, so nothing is redrawn or
                // reloaded.
                if (selectedBigIndex == position) {
                    return;
                }
                previousBigIndex = selectedBigIndex;
                selectedBigIndex = position;
                // Only the two affected rows are rebound. BigCategoryAdapter.convert colours a row
                // by comparing its position with selectedBigIndex, which is already updated at
                // this point.
                bigCategoryAdapter.notifyItemChanged(previousBigIndex);
                bigCategoryAdapter.notifyItemChanged(selectedBigIndex);
                DeviceBigCategoryInfo.BigCategory bigCategory = bigCategoryAdapter.getData().get(position);
                // If the category already holds sections, its stored info is shown and scrolled to
                // the top with no request; the empty tip is hidden in case an earlier failure left
                // it visible. Otherwise loadLitCategories fetches them, and the previous
                // category's sections stay on screen until the reply arrives.
                if (!bigCategory.getLitCategorySections().isEmpty()) {
                    emptyTipLayout.setVisibility(View.GONE);
                    litCategoryRv.setVisibility(View.VISIBLE);
                    litCategoryAdapter.setNewData(bigCategory.getLitCategoryInfo().getMultiSections());
                    litCategoryAdapter.expandAll();
                    litCategoryRv.scrollToPosition(0);
                } else {
                    // The loaded result is stored only if this category is still selected when
                    // the reply arrives.
                    loadLitCategories(bigCategoryAdapter.getData().get(selectedBigIndex).identifier);
                }
            }
        });
        litCategoryRv = view.findViewById(R.id.litTypeExpandRv);
        litCategoryAdapter = new GroupedSectionAdapter();
        // A one-column grid in which every span size is 1 lays the sections out like a vertical
        // list. The three-column product grid sits inside each sub-level row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        litCategoryRv.setLayoutManager(gridLayoutManager);
        litCategoryRv.setAdapter(litCategoryAdapter);
        emptyTipLayout = view.findViewById(R.id.noDevTipLayout);
        refreshBtn = view.findViewById(R.id.noDevTipRefreshBtn);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry repeats whichever fetch last failed. A sub-level retry uses the index
                // selected at the time of the tap. With FetchSuccess the button only records the
                // click.
                if (fetchState == ECategoryFetchState.BigCategoryFailed) {
                    loadBigCategories();
                } else if (fetchState == ECategoryFetchState.LitCategoryFailed) {
                    loadLitCategories(bigCategories.get(selectedBigIndex).identifier);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Built from the host activity, so getActivity() must be non-null while the view is
        // created.
        bleDiscoverHelper = new BleDiscoverHelper(getActivity());
        searchDeviceRv = view.findViewById(R.id.searchDeviceList);
        discoverStatusView = view.findViewById(R.id.discover_status);
        nestedScrollingLayout = view.findViewById(R.id.discover_nested_scrolling_layout);
        discoverStatusView.setOnChildClickListener(this);
        initSearchList();
    }

    /**
     * Coming back from the app settings page opened by either denial dialog restarts discovery, so
     * a permission granted there takes effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            restartDiscover();
        }
    }

    /**
     * Fetches product info for the scanned pid. On success (what == 1) the device is kept only if
     * the reply has an item with the same id that is flagged self-discover. Devices are grouped by
     * pid. A new pid makes a group whose address holds the pid, whose token holds the product icon
     * and whose selected flag holds batch-add support. A known pid appends the device unless an
     * equal one is already there. For example, devices d1 and d2 with pid P give [d1], then [d1,
     * d2], and a repeated d1 changes nothing. Each handler keeps its own device, so overlapping
     * queries each resolve to the right device.
     */
    @SuppressLint("HandlerLeak")
    private void queryProductInfo(List<String> pIds, BatchDevice device) {
        productHandler = new MessageHandler() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onMessage(Message msg) {
                // Replies that arrive after the view is gone are dropped before anything touches
                // the views or batchGroups.
                if (!isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    DevProductInfo devProductInfo = (DevProductInfo) msg.obj;
                    DevProductInfo.ProductItemBean selfDiscoverProductInfo = findSelfDiscoverProduct(device.getPid(), devProductInfo.getItem());
                    if (selfDiscoverProductInfo == null) {
                        return;
                    }
                    if (findGroupIndex(device) == -1) {
                        BatchDeviceEntity batchDeviceEntity = new BatchDeviceEntity();
                        batchDeviceEntity.setAddress(device.getPid());
                        List<BatchDevice> batchDevices = new ArrayList<>();
                        batchDevices.add(device);
                        batchDeviceEntity.setBatchDevices(batchDevices);
                        batchDeviceEntity.setToken(selfDiscoverProductInfo.getIcon());
                        batchDeviceEntity.setSelected(selfDiscoverProductInfo.isSupportBatchAdd());
                        batchGroups.add(batchDeviceEntity);
                    } else {
                        List<BatchDevice> devices = batchGroups.get(findGroupIndex(device)).getBatchDevices();
                        if (!devices.contains(device)) {
                            devices.add(device);
                        }
                    }
                    searchAdapter.replaceData(batchGroups);
                    searchAdapter.notifyDataSetChanged();
                }
            }
        };
        DeviceAddModel.getInstance().getProductInfo(pIds, productHandler);
    }

    /**
     * The shared reset path. It cancels any pending timeout, scrolls the search area to the top,
     * and empties both batchGroups and the adapter's list before new results can arrive. With
     * Bluetooth off it shows status 3, schedules the 60-second switch, and returns without
     * scanning. Because the list was just cleared, that switch gives 6 unless results arrive in
     * the meantime. Once the fragment is detached from its activity, scanning is skipped.
     */
    void restartDiscover() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        nestedScrollingLayout.scrollTo(0, 0);
        batchGroups.clear();
        searchAdapter.getData().clear();
        searchAdapter.notifyDataSetChanged();
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            discoverStatusView.updateDiscoverViewStatus(3);
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    discoverStatusView.updateDiscoverViewStatus(searchAdapter.getData().size() > 0
                        ? 5 : 6);
                }
            }, 60 * 1000L);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        checkPermissionAndScan();
    }

    /**
     * Right-hand list with two row kinds: type 0 is a section header and type 1 is a row holding
     * that section's products. A header tap expands or collapses the rows beneath it through the
     * adapter's expand and collapse, so each header must be a Section entity.
     */
    class GroupedSectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public GroupedSectionAdapter() {
            super(null);
            addItemType(0, R.layout.item_devcie_lit_type_group_level);
            addItemType(1, R.layout.item_devcie_lit_type_sub_level);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
            switch (holder.getItemViewType()) {
                case 0:
                    DeviceLitCategoryInfo.Section section = (DeviceLitCategoryInfo.Section) multiItemEntity;
                    // An expanded header that has products gets only its top corners rounded so it
                    // joins the product row under it. Otherwise the header is fully rounded.
                    if (section.isExpanded() && !section.getProducts().isEmpty()) {
                        holder.setBackgroundRes(R.id.groupLayout, R.drawable.shape_top_corner_white_bg);
                    } else {
                        holder.setBackgroundRes(R.id.groupLayout, R.drawable.shape_corner_white_bg);
                    }
                    holder.setText(R.id.nameTv, section.name);
                    holder.setImageResource(R.id.arrowIv, section.isExpanded() ? R.drawable.common_icon_arrow_down : R.drawable.common_icon_arrow_up);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The position is read at click time because it shifts when other
                            // sections expand or collapse.
                            int pos = holder.getAdapterPosition();
                            if (section.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case 1:
                    DeviceLitCategoryInfo.PuppetProduct puppetProduct = (DeviceLitCategoryInfo.PuppetProduct) multiItemEntity;
                    // A new three-column grid manager and adapter are made on every bind, so a
                    // recycled row starts with fresh state for its products.
                    GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 3);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    RecyclerView recyclerView = holder.getView(R.id.litTypeGridDevRv);
                    recyclerView.setLayoutManager(layoutManager);
                    BaseQuickAdapter gridAdapter = new ProductGridAdapter();
                    recyclerView.setAdapter(gridAdapter);
                    gridAdapter.setNewData(puppetProduct.getProducts());
                    gridAdapter.setOnItemClickListener(new ProductClickListener(puppetProduct));
                    break;
            }
        }
    }

    class ProductGridAdapter extends BaseQuickAdapter<DeviceLitCategoryInfo.Product, BaseViewHolder> {

        public ProductGridAdapter() {
            super(R.layout.item_devcie_lit_type_dev_grid);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, DeviceLitCategoryInfo.Product product) {
            ImageView iconImg = baseViewHolder.getView(R.id.devIv);
            // With no icon URL the image view shows the default picture.
            if (!TextUtils.isEmpty(product.icon)) {
                Glide.with(getHostContext()).load(product.icon)
                        .apply(new RequestOptions().
                                placeholder(R.drawable.mobile_common_default_pic).
                                fallback(R.drawable.mobile_common_default_pic))
                        .into(iconImg);
            } else {
                // Clearing the view's pending Glide request first stops a recycled view from later
                // showing the previous product's icon.
                Glide.with(getHostContext()).clear(iconImg);
                iconImg.setImageResource(R.drawable.mobile_common_default_pic);
            }
            baseViewHolder.setText(R.id.nameTv, product.name);
        }
    }

    /**
     * Keeps the product row it belongs to, so a grid position maps back into that row's product
     * list.
     */
    class ProductClickListener implements BaseQuickAdapter.OnItemClickListener {

        DeviceLitCategoryInfo.PuppetProduct puppetProduct;

        public ProductClickListener(DeviceLitCategoryInfo.PuppetProduct puppetProduct) {
            this.puppetProduct = puppetProduct;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            DeviceLitCategoryInfo.Product product = puppetProduct.getProducts().get(position);
            // Writes into the shared DeviceAddInfo held by DeviceAddModel. Fields not set here
            // keep the values left by any earlier selection.
            DeviceAddInfo devAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
            if (product.isIotDevice()) {

                devAddInfo.setProductId(product.getProductId());
                devAddInfo.setConfigMode(product.getWifiConfigMode());
                devAddInfo.setDeviceModel(product.getModel());
                devAddInfo.setModelName(product.getName());
                devAddInfo.setSectionIcon(product.getIcon());
                devAddInfo.setSupportBatchAdd(product.isSupportBatchAdd());
                devAddInfo.setIotDevAdd(true);
                devAddInfo.setWifiOfflineMode(false);
                // IoT routing: a config mode containing the iotLan name anywhere in the string
                // goes to the common add flow. Otherwise a product whose SN is marked invisible
                // starts the IoT module directly, and every other product goes to the common add
                // flow.
                if (!TextUtils.isEmpty(product.getWifiConfigMode()) && product.getWifiConfigMode().contains(DeviceAddInfo.ConfigMode.iotLan.name())) {
                    DeviceAddNavigator.startDeviceAdd(DeviceTypeSelectFragment.this);
                } else {
                    if (product.isProductPropertiesSnInvisible()) {
                        IotAddModuleHelper.startFromFragment(devAddInfo, DeviceTypeSelectFragment.this);
                    } else {
                        DeviceAddNavigator.startDeviceAdd(DeviceTypeSelectFragment.this);
                    }
                }
            } else {
                // Non-IoT products record the model as both the model name and the device model.
                devAddInfo.setModelName(product.getModel());
                devAddInfo.setDeviceModel(product.getModel());
                DeviceAddNavigator.startDeviceAdd(DeviceTypeSelectFragment.this);
            }
        }
    }

    /**
     * Shows a loading dialog and requests the top-level categories. A success with at least one
     * category appends them to bigCategories, shows them, and loads the first category's
     * sub-categories straight away. An error or an empty list shows the empty tip and records
     * BigCategoryFailed at position 0.
     */
    @SuppressLint("HandlerLeak")
    void loadBigCategories() {
        showLoadingDialog();
        categoryHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isViewActive()) {
                    return;
                }

                dismissLoadingDialog();
                if (msg.what == 1) {
                    DeviceBigCategoryInfo categoryInfo = (DeviceBigCategoryInfo) msg.obj;
                    if (categoryInfo.getCategories().size() > 0) {
                        emptyTipLayout.setVisibility(View.GONE);
                        bigCategoryRv.setVisibility(View.VISIBLE);
                        bigCategories.addAll(categoryInfo.getCategories());
                        bigCategoryAdapter.setNewData(bigCategories);
                        // The loading dialog was dismissed just above, and loadLitCategories shows
                        // a new one. The request records selectedBigIndex, which is 0 on the first
                        // load, so its reply matches the first category.
                        loadLitCategories(bigCategories.get(0).identifier);
                        return;
                    }
                }
                emptyTipLayout.setVisibility(View.VISIBLE);
                bigCategoryRv.setVisibility(View.GONE);
                fetchState = ECategoryFetchState.BigCategoryFailed;
                fetchState.setPosition(0);
            }
        };
        DeviceCategoryModel.getBigCategoryInfo(categoryHandler);
    }

    /**
     * Captures the selected index when the request starts. The loading dialog is dismissed for
     * every live reply, even one that is then discarded. For example, if index 2 is requested and
     * the user taps 4 before the reply, 2 ≠ 4 and nothing is stored or shown. A success stores the
     * info on the selected category and shows its sections. An error or an empty reply shows the
     * empty tip and records LitCategoryFailed with the current index.
     */
    @SuppressLint("HandlerLeak")
    void loadLitCategories(String bigIdentifier) {
        final int requestIndex = selectedBigIndex;
        showLoadingDialog();
        categoryHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isViewActive()) {
                    return;
                }

                dismissLoadingDialog();
                if (requestIndex != selectedBigIndex) {
                    return;
                }
                if (msg.what == 1) {
                    DeviceLitCategoryInfo litCategoryInfo = (DeviceLitCategoryInfo) msg.obj;
                    if (litCategoryInfo.getSections().size() > 0) {
                        emptyTipLayout.setVisibility(View.GONE);
                        litCategoryRv.setVisibility(View.VISIBLE);
                        bigCategories.get(selectedBigIndex).setLitCategoryInfo(litCategoryInfo);
                        litCategoryAdapter.setNewData(litCategoryInfo.getMultiSections());
                        litCategoryAdapter.expandAll();
                        return;
                    }
                }
                emptyTipLayout.setVisibility(View.VISIBLE);
                litCategoryRv.setVisibility(View.GONE);
                fetchState = ECategoryFetchState.LitCategoryFailed;
                fetchState.setPosition(selectedBigIndex);
            }
        };
        DeviceCategoryModel.getLitCategoryInfo(bigIdentifier, categoryHandler);
    }

    /**
     * Row styling depends on selectedBigIndex, so every change to it needs notifyItemChanged on
     * the old and new rows, as the click listener does.
     */
    class BigCategoryAdapter extends BaseQuickAdapter<DeviceBigCategoryInfo.BigCategory, BaseViewHolder> {

        public BigCategoryAdapter() {
            super(R.layout.item_device_big_type);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, DeviceBigCategoryInfo.BigCategory bigCategory) {
            TextView tv = baseViewHolder.getView(R.id.bigTypeTitleTv);
            if (selectedBigIndex == baseViewHolder.getAdapterPosition()) {
                tv.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c10));
                tv.setTypeface(null, Typeface.BOLD);
            } else {
                tv.setTextColor(ContextCompat.getColor(getHostContext(), R.color.c40));
                tv.setTypeface(null, Typeface.NORMAL);
            }
            tv.setText(bigCategory.categoryName);
        }
    }

    /**
     * Linear search that returns the first group whose address equals the device's pid, or -1 if
     * there is none. batchGroups stores the pid in the address field.
     */
    int findGroupIndex(BatchDevice device) {
        int index = -1;
        for (int i = 0; i < batchGroups.size(); i++) {
            if (batchGroups.get(i).getAddress().equals(device.getPid())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first item that has the same id and is flagged self-discover, or null. An item
     * with the right id but no self-discover flag is skipped. pId must be non-null.
     */
    DevProductInfo.ProductItemBean findSelfDiscoverProduct(String pId, ArrayList<ProductItemBean> productItems) {
        for (ProductItemBean productItem : productItems) {
            if (pId.equals(productItem.getProductId()) && productItem.isSelfDiscover()) {
                return productItem;
            }
        }
        return null;
    }

    /**
     * Builds a new DeviceAddInfo rather than the shared one. The product id comes from the first
     * device, the config mode is iotBluetooth, the icon comes from the token and batch support
     * from the selected flag. The batch list holds every device's sn in list order, so a group of
     * three devices gives three sns. An empty group does nothing.
     */
    private void startBatchAdd(BatchDeviceEntity batchDeviceEntity) {
        if (batchDeviceEntity.getBatchDevices().size() > 0) {
            DeviceAddInfo devAddInfo = new DeviceAddInfo();
            devAddInfo.setProductId(batchDeviceEntity.getBatchDevices().get(0).getPid());
            devAddInfo.setConfigMode("iotBluetooth");
            devAddInfo.setStatus("");
            devAddInfo.setSectionIcon(batchDeviceEntity.getToken());
            devAddInfo.setNextStep("");
            devAddInfo.setWifiOfflineMode(false);
            devAddInfo.setSupportBatchAdd(batchDeviceEntity.isSelected());
            ArrayList<String> batchList = new ArrayList<>();
            for (BatchDevice device : batchDeviceEntity.getBatchDevices()) {
                batchList.add(device.getSn());
            }
            devAddInfo.setBatchList(batchList);
            IotAddModuleHelper.startWithDiscoveredDevices(devAddInfo, batchDeviceEntity.getBatchDevices(),this, getActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared on every creation, including reuse of the kept root view.
        viewDestroyed = false;
        // The root view is kept across view recreation; on reuse it is detached from its old
        // parent so it can be returned again, and initView and initData run only on the first
        // inflation, so handlers and adapters are set up once per root view; the receiver is
        // registered again on each reuse.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ViewGroup viewParent = (ViewGroup) parent;
                viewParent.removeView(rootView);
            }
            registerBluetoothReceiver();
        } else {
            rootView = inflater.inflate(R.layout.fragment_device_type_select, container, false);
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The title mode is set to IOT each time a view is created, including on reuse.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.IOT);
    }


    /**
     * Cancels the latest category and product handlers, then empties and drops the timeout handler
     * so no delayed status change runs after destruction.
     */
    @Override
    public void onDestroy() {
        BaseHandler.cancelAndClear(categoryHandler);
        BaseHandler.cancelAndClear(productHandler);
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            if (getContext() != null) {
                // Registration happens in initData and again on each reuse of the root view, so
                // each view destruction unregisters once; the catch absorbs a failed unregister.
                getContext().unregisterReceiver(bluetoothReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postHideLoadingEvent();
        // The not-found dialog is dismissed together with the view so it does not outlive it.
        if (noFoundTipDialog != null) {
            noFoundTipDialog.dismiss();
            noFoundTipDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Entry point for scan results with a Kotlin Unit return type. It always returns null and
     * delegates to handleDiscoverResult.
     */
    public Unit onBatchDeviceFound(BatchDevice device, Boolean isDiscovering) {
        handleDiscoverResult(device, isDiscovering);
        return null;
    }

    /**
     * Hiding stops the scan. Showing again restarts discovery with a cleared list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            restartDiscover();
        }else{
            bleDiscoverHelper.stopScan();
        }
    }

    /**
     * Scanning stops on pause, and onResume restarts it with cleared results, so results never
     * carry over across a pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        bleDiscoverHelper.stopScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        restartDiscover();
    }
}
