/*
 * Provides a full-screen bottom dialog with two linked wheels: time zones on one side and the
 * cities of the selected zone on the other. A search box can replace the wheels with a list of
 * city areas filtered by the typed text. newInstance stores the zone and city name lists in static
 * fields and the starting indexes in the arguments, and initView reads both back to fill the
 * wheels. setGroupAreas supplies the groups from which the searchable items and the tap lookup are
 * built. Tapping a result sends the matching City to the confirm listener, while the confirm
 * button sends null, leaving the wheel choice readable through getSelectedPositions.
 */
package com.mm.android.deviceaddmodule.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.widget.WheelRoundPicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BiserialWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    private WheelRoundPicker<String> timeZonePicker, regionPicker;
    /**
     * Static, so every instance reads whatever lists the most recent newInstance call stored.
     */
    private static ArrayList<String> timeZoneNames;
    /**
     * Entry i holds the city names for timeZoneNames entry i, and the zone wheel's position is
     * used to index it.
     */
    private static ArrayList<ArrayList<String>> cityNamesByZone;

    private EditText searchEditText;

    private ImageView clearButton;

    private RelativeLayout noResultLayout;

    private ListView resultList;

    private LinearLayout wheelSelectLayout;

    private TextView confirmButton;

    private TimezoneAdapter resultAdapter;

    /**
     * Holds one item per city in groupAreas, in group order and then city order. Search filters
     * this list, and tap handling counts through it.
     */
    private List<TimezoneAdapter.TimezoneItem> allItems = new ArrayList<>();

    List<CityHelper.GroupArea> groupAreas = new ArrayList<>();

    /**
     * rightPosition becomes the starting zone index and cityPosition the starting city index.
     * keyValue is shown as the zone wheel's indicator text.
     */
    public static BiserialWheelPickerDialog newInstance(String keyValue, ArrayList<String> timeZoneNames,
                                                        int rightPosition,
                                                        ArrayList<ArrayList<String>> cityNamesByZone,
                                                        int cityPosition) {
        BiserialWheelPickerDialog fragment = new BiserialWheelPickerDialog();
        BiserialWheelPickerDialog.timeZoneNames = timeZoneNames;
        BiserialWheelPickerDialog.cityNamesByZone = cityNamesByZone;

        Bundle args = new Bundle();
        args.putString("BISERIAL_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", keyValue);
        args.putInt("BISERIAL_WHEEL_PICKER_FIRST_SELECTED_INDEX", rightPosition);
        args.putInt("BISERIAL_WHEEL_PICKER_SECOND_SELECTED_INDEX", cityPosition);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View v) {
        timeZonePicker = v.findViewById(R.id.time_zone_picker);
        regionPicker = v.findViewById(R.id.region_picker);
        searchEditText = v.findViewById(R.id.search_edittext);
        clearButton = v.findViewById(R.id.btn_clear);
        noResultLayout = v.findViewById(R.id.no_result_rl);
        resultList = v.findViewById(R.id.result_list);
        wheelSelectLayout = v.findViewById(R.id.wheel_select_ll);
        confirmButton = v.findViewById(R.id.btn_confirm);
        // The adapter gets a copy of allItems as it is at this moment, so items added later by
        // setGroupAreas appear only after the search text changes.
        resultAdapter = new TimezoneAdapter(R.layout.device_add_time_zone_area_search_result_item, new ArrayList<>(allItems), getContext());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the group whose time zone equals the tapped item's, then the city in it
                // whose area equals the tapped item's, counting earlier items with the same zone and
                // area so the tapped one is chosen. With no match no callback is made.
                String timezone = resultAdapter.getItem(position).getTimezone();
                String area = resultAdapter.getItem(position).getArea();
                TimezoneAdapter.TimezoneItem tapped = resultAdapter.getItem(position);
                // Example: group Z holds areas X, Y, X and the second X result is tapped. One
                // earlier X item is counted, so skip is 1, the first X city in Z is passed over,
                // and the second is chosen.
                int skip = 0;
                for (TimezoneAdapter.TimezoneItem item : allItems) {
                    // This compares identity: result lists hold the same item objects as allItems,
                    // so the tapped object itself is found there.
                    if (item == tapped) {
                        break;
                    }
                    if (TextUtils.equals(item.getTimezone(), timezone) && TextUtils.equals(item.getArea(), area)) {
                        skip++;
                    }
                }
                CityHelper.City citySelected = null;
                for (CityHelper.GroupArea groupArea : groupAreas) {
                    CityHelper.City cityFound = null;
                    if (groupArea.timeZone.equals(timezone)) {
                        for (CityHelper.City city : groupArea.cityList) {
                            // The area is derived the same way as in setGroupAreas, so it matches
                            // the item's text exactly.
                            if (city.areaName.split("/", 2)[1].equals(area)) {
                                if (skip == 0) {
                                    cityFound = city;
                                    break;
                                }
                                skip--;
                            }
                        }
                        if (cityFound != null) {
                            citySelected = cityFound;
                            break;
                        }
                    }
                }
                if (citySelected != null) {
                    // This needs setOnConfirmListener to have been called before any result can be
                    // tapped.
                    confirmListener.onConfirm(citySelected);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


        v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With no arguments, only the cancel button and result taps are wired. The wheels, clear,
        // confirm and search handlers stay unset, and the same is true when the lists below are
        // missing or empty.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        final ArrayList<String> timeZoneNames = BiserialWheelPickerDialog.timeZoneNames;
        final ArrayList<ArrayList<String>> cityNamesByZone = BiserialWheelPickerDialog.cityNamesByZone;

        int timePosition = args.getInt("BISERIAL_WHEEL_PICKER_FIRST_SELECTED_INDEX", 0);
        int cityPosition = args.getInt("BISERIAL_WHEEL_PICKER_SECOND_SELECTED_INDEX", 0);
        String unitOfValue = args.getString("BISERIAL_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "");
        if (timeZoneNames == null || timeZoneNames.isEmpty() || cityNamesByZone == null || cityNamesByZone.isEmpty()) {
            return;
        }
        timeZonePicker.setIndicatorText(unitOfValue);
        timeZonePicker.setCyclic(false);
        regionPicker.setCyclic(false);
        timeZonePicker.setDataList(timeZoneNames);
        // timePosition must be a valid index into cityNamesByZone, otherwise get throws
        // IndexOutOfBoundsException.
        regionPicker.setDataList(cityNamesByZone.get(timePosition));
        timeZonePicker.setSelectedItemPosition(timePosition, false);
        regionPicker.setSelectedItemPosition(cityPosition, false);

        timeZonePicker.setOnWheelChangeListener(new WheelRoundPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelChanged(String item, int position) {
                // Changing the zone reloads the city wheel and resets it to its first entry, so
                // the old city index never carries over.
                regionPicker.setDataList(cityNamesByZone.get(position));
                regionPicker.setSelectedItemPosition(0, false);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchEditText.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes null instead of a City, while the wheel choice stays readable through
                // getSelectedPositions.
                confirmListener.onConfirm(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on the area with the query
                // trimmed. For example, " ri" matches the area "Paris", and text of only spaces
                // counts as empty.
                final String query = s.toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    // 展示搜索结果列，并搜索
                    clearButton.setVisibility(View.VISIBLE);
                    wheelSelectLayout.setVisibility(View.GONE);
                    final List<TimezoneAdapter.TimezoneItem> result = new ArrayList<>();
                    for (TimezoneAdapter.TimezoneItem timezoneItem : allItems) {
                        if (!TextUtils.isEmpty(timezoneItem.getArea()) && timezoneItem.getArea().toLowerCase().contains(query.toLowerCase())) {
                            result.add(timezoneItem);
                        }
                    }

                    if (result.size() > 0) {
                        resultList.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        resultAdapter.setItems(result);
                    } else {
                        resultList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 隐藏搜索结果列，展示选择时区轮子
                    clearButton.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    wheelSelectLayout.setVisibility(View.VISIBLE);
                    // Restores the full list, which also picks up items that setGroupAreas added
                    // after the adapter was created.
                    resultAdapter.setItems(new ArrayList<>(allItems));
                }
                // Runs on every text change, whichever branch was taken.
                resultAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
            });
    }

    /**
     * Returns {zone index, city index} from the wheels' current positions. It works only after
     * onCreateView, because the pickers are assigned in initView.
     */
    public int[] getSelectedPositions() {
        int timePosition = timeZonePicker.getCurrentPosition();
        int cityPosition =  regionPicker.getCurrentPosition();
        return new int[]{timePosition,cityPosition};
    }

    /**
     * Each call appends to allItems, so calling it twice lists every city twice. The area is the
     * text after the first '/' of the city name, e.g. "A/B/C" gives "B/C". A name
     * without '/' throws ArrayIndexOutOfBoundsException.
     */
    public void setGroupAreas(List<CityHelper.GroupArea> areas) {
        groupAreas = areas;
        for (CityHelper.GroupArea area : groupAreas) {
            for (CityHelper.City city: area.cityList) {
                allItems.add(new TimezoneAdapter.TimezoneItem(area.timeZone, city.areaName.split("/", 2)[1]));
            }
        }
    }

    private CityConfirmListener confirmListener;

    public interface CityConfirmListener {
        public void onConfirm(CityHelper.City city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the window's size and placement are set afterwards in
        // onViewCreated.
        View view = inflater.inflate(R.layout.device_add_biserial_wheel_picker_dialog, null);
        initView(view);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back-key event dismisses, and repeats are ignored. Returning false leaves
        // the key unconsumed, so the dialog's own handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Hides the navigation bar in sticky immersive mode and makes the system bars translucent.
        // The transparent background means only the layout's own views are drawn.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and height with bottom gravity, so the layout covers the screen and places
        // its content itself.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    public void setOnConfirmListener(CityConfirmListener listener) {
        confirmListener = listener;
    }
}
