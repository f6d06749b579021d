/*
 * Shows a full-screen dialog, anchored at the bottom, with two linked wheels and a search box for
 * choosing a city by time zone. newInstance puts the zone list and the per-zone region lists in
 * static fields, and puts the unit text and both start indexes in the arguments. initView reads
 * these back and fills the wheels, and moving the first wheel reloads the second from regionLists
 * at the same index. setCityData flattens the caller's GroupArea list into allCityItems, which the
 * search box filters by area name. Tapping a result or the confirm button reports to the
 * CityConfirmListener.
 */
package com.mm.android.devicemodule.devicemanager.views;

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

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.widget.WheelRoundPicker;

import java.util.ArrayList;
import java.util.List;

public class BiserialWheelPickerDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener{

    private WheelRoundPicker<String> timeZonePicker;
    // Picker data is handed over through static fields, not through the arguments bundle
    private static ArrayList<String> timeZoneList;
    private WheelRoundPicker<String> regionPicker;
    private static ArrayList<ArrayList<String>> regionLists;
    private CityConfirmListener confirmListener;
    private EditText searchEdit;
    private ImageView clearButton;
    private RelativeLayout noResultLayout;
    private ListView resultList;
    private LinearLayout wheelSelectLayout;
    private TextView confirmButton;
    private TimezoneAdapter resultAdapter;
    /**
     * Flat zone/area rows built by setCityData, one per City in groupAreas order. The result-click
     * handler maps a row back to its City by walking groupAreas, so it relies on this order.
     */
    private List<TimezoneAdapter.TimezoneItem> allCityItems = new ArrayList<>();
    List<CityHelper.GroupArea> groupAreas = new ArrayList<>();

    /**
     * timeZonePickedIndex must be a valid index into both lists, and regionPickedIndex must be
     * valid in regionList.get(timeZonePickedIndex), because initView uses them without bounds
     * checks. The lists are static, so a later call replaces what any instance reads in initView.
     */
    public static BiserialWheelPickerDialog newInstance(String unit, ArrayList<String> timeZoneList,
                                                        int timeZonePickedIndex, ArrayList<ArrayList<String>> regionList, int regionPickedIndex){
        BiserialWheelPickerDialog dialog = new BiserialWheelPickerDialog();
        BiserialWheelPickerDialog.timeZoneList = timeZoneList;
        BiserialWheelPickerDialog.regionLists = regionList;
        Bundle bundle = new Bundle();
        bundle.putString("BISERIAL_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", unit);
        bundle.putInt("BISERIAL_WHEEL_PICKER_FIRST_SELECTED_INDEX", timeZonePickedIndex);
        bundle.putInt("BISERIAL_WHEEL_PICKER_SECOND_SELECTED_INDEX", regionPickedIndex);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the window's size, gravity and background are applied
        // afterwards in onViewCreated.
        View hourAndMinuteTimePicker = inflater.inflate(R.layout.device_manager_biserial_wheel_picker_dialog, null);
        initView(hourAndMinuteTimePicker);
        return hourAndMinuteTimePicker;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Dismisses on a non-repeated back key. Returning false leaves the event unconsumed, so
        // the default handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A touch outside the content cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (null != window) {
            // The window is stretched to MATCH_PARENT with a transparent background, so the
            // inflated layout decides where the visible panel sits. Gravity BOTTOM anchors the
            // window, the navigation bar is hidden and the system bars are translucent.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(wl);
        }
    }

    private void initView(View hourAndMinuteTimePicker) {

        timeZonePicker = (WheelRoundPicker) hourAndMinuteTimePicker.findViewById(R.id.time_zone_picker);
        regionPicker = (WheelRoundPicker) hourAndMinuteTimePicker.findViewById(R.id.region_picker);

        searchEdit = hourAndMinuteTimePicker.findViewById(R.id.search_edittext);
        clearButton = hourAndMinuteTimePicker.findViewById(R.id.btn_clear);
        noResultLayout = hourAndMinuteTimePicker.findViewById(R.id.no_result_rl);
        resultList = hourAndMinuteTimePicker.findViewById(R.id.result_list);
        wheelSelectLayout = hourAndMinuteTimePicker.findViewById(R.id.wheel_select_ll);
        confirmButton = hourAndMinuteTimePicker.findViewById(R.id.btn_confirm);


        // The adapter gets a copy of allCityItems as it is when the view is created. Rows that
        // setCityData adds later only reach it through the search handler's empty-text branch.
        resultAdapter = new TimezoneAdapter(R.layout.device_manager_time_zone_area_search_result_item, new ArrayList<>(allCityItems),
            getContext());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Maps the tapped row back to a City by matching the time zone exactly and then
                // the city's area, counting earlier rows with the same zone and area so the tapped
                // one is chosen. If nothing matches, no callback is made.
                String timezoneSelected = resultAdapter.getItem(position).getTimezone();
                String areSelected = resultAdapter.getItem(position).getArea();
                int skip = 0;
                // Stops at the tapped row by identity, which works because filtered lists hold the
                // same item objects as allCityItems. Example: rows are (Z,A), (Z,B), (Z,A) and the
                // third is tapped, so skip becomes 1 and the second City with area A in zone Z is
                // picked.
                for (TimezoneAdapter.TimezoneItem item : allCityItems) {
                    if (item == resultAdapter.getItem(position)) {
                        break;
                    }
                    if (TextUtils.equals(item.getTimezone(), timezoneSelected) && TextUtils.equals(item.getArea(), areSelected)) {
                        skip++;
                    }
                }
                CityHelper.City city = null;

                for (CityHelper.GroupArea groupArea : groupAreas) {
                    if (groupArea.timeZone.equals(timezoneSelected)) {
                        for (CityHelper.City cityItem : groupArea.cityList) {
                            // Uses the same split as setCityData, so each areaName must contain
                            // '/' for index 1 to exist.
                            if (cityItem.areaName.split("/", 2)[1].equals(areSelected)) {
                                if (skip == 0) {
                                    city = cityItem;
                                    break;
                                }
                                skip--;
                            }
                        }

                        if (null != city) {
                            break;
                        }
                    }
                }

                if (null != city) {
                    // confirmListener is called without a null check, so setOnConfirmListener must
                    // run before results can be tapped.
                    confirmListener.onConfirm(city);
                }
            }
        });

        hourAndMinuteTimePicker.findViewById(R.id.cancel_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
        // If there are no arguments, or either list is null or empty, the method returns here. The
        // wheels then stay empty, and the clear, confirm and search listeners are never attached.
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        ArrayList<String> timeZoneList = BiserialWheelPickerDialog.timeZoneList;
        ArrayList<ArrayList<String>> regionLists = BiserialWheelPickerDialog.regionLists;
        int AMorPMPosition = bundle.getInt("BISERIAL_WHEEL_PICKER_FIRST_SELECTED_INDEX", 0);
        int hourInAMorPMPosition = bundle.getInt("BISERIAL_WHEEL_PICKER_SECOND_SELECTED_INDEX", 0);
        String indicatorText = bundle.getString("BISERIAL_WHEEL_PICKER_DIALOG_UNIT_OF_VALUE", "");

        if(timeZoneList == null || timeZoneList.isEmpty()
                || regionLists == null || regionLists.isEmpty()) {
            return;
        }
        timeZonePicker.setIndicatorText(indicatorText);
        timeZonePicker.setCyclic(false);
        regionPicker.setCyclic(false);
        timeZonePicker.setDataList(timeZoneList);
        regionPicker.setDataList(regionLists.get(AMorPMPosition));
        timeZonePicker.setSelectedItemPosition(AMorPMPosition, false);
        regionPicker.setSelectedItemPosition(hourInAMorPMPosition, false);

        // Each zone change swaps in that zone's region list and jumps back to its first entry.
        // regionLists therefore needs an entry for every index in timeZoneList.
        timeZonePicker.setOnWheelChangeListener(new WheelRoundPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelChanged(String currentItem, int index) {
                regionPicker.setDataList(regionLists.get(index));
                regionPicker.setSelectedItemPosition(0, false);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.setText("");
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports null rather than a City; the chosen wheel positions are available
                // through getSelectedIndexes.
                confirmListener.onConfirm(null);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty or whitespace-only text restores the wheels and reloads the full list into
                // the adapter. Any other text hides the wheels and shows matching rows in their
                // place.
                String key = charSequence.toString().trim();
                if(TextUtils.isEmpty(key)) {
                    clearButton.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    wheelSelectLayout.setVisibility(View.VISIBLE);
                    resultAdapter.setItems(new ArrayList<>(allCityItems));
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    wheelSelectLayout.setVisibility(View.GONE);
                    List<TimezoneAdapter.TimezoneItem> resultList = new ArrayList<>();
                    for (TimezoneAdapter.TimezoneItem item : allCityItems) {
                        if (!TextUtils.isEmpty(item.getArea())) {
                            // This is a case-insensitive substring match on the area only, so
                            // "par" matches "Paris". Rows with an empty area never appear.
                            if(item.getArea().toLowerCase().contains(key.toLowerCase())) {
                                resultList.add(item);
                            }
                        }
                    }
                    if(resultList.size() > 0) {
                        BiserialWheelPickerDialog.this.resultList.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        resultAdapter.setItems(resultList);
                    } else {
                        // When nothing matches, the adapter keeps its previous items; only the
                        // list is hidden and the no-result view is shown.
                        BiserialWheelPickerDialog.this.resultList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                }
                resultAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Returns the wheels' current positions as {zone, region}. It only works after the view is
     * created, since both pickers are assigned in initView.
     */
    public int[] getSelectedIndexes() {

        return new int[]{this.timeZonePicker.getCurrentPosition(), this.regionPicker.getCurrentPosition()};
    }

    /**
     * Keeps the given list for the tap lookup and appends one row per City, taking the part of
     * areaName after the first '/' ("Europe/Paris" gives "Paris"). Rows are appended without
     * clearing, so a second call adds them again while groupAreas is replaced.
     */
    public void setCityData(List<CityHelper.GroupArea> groupAreas) {
        this.groupAreas = groupAreas;
        for(CityHelper.GroupArea groupArea : groupAreas) {
            for(CityHelper.City city : groupArea.cityList) {
                allCityItems.add(new TimezoneAdapter.TimezoneItem(groupArea.timeZone, city.areaName.split("/", 2)[1]));
            }
        }
    }

    public void setOnConfirmListener(CityConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface CityConfirmListener {
        void onConfirm(CityHelper.City city);
    }
}
