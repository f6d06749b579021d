/*
 * Maps the module's four included layouts to their generated ViewDataBinding classes for the
 * data-binding runtime. A layout resource id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected "layout/<name>_0"
 * string, and only a match creates a binding. LayoutIdLookup does the reverse, mapping a tag to a
 * resource id, and InnerBrLookup turns binding-variable ids into names. collectDependencies chains
 * the base-adapters mapper so its layouts resolve as well.
 */
package com.mm.android.devicemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mm.android.devicemodule.databinding.IncludeDeviceInfoBindingImpl;
import com.mm.android.devicemodule.databinding.IncludeDeviceSettingItemBindingImpl;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBindingImpl;
import com.mm.android.devicemodule.databinding.IncludeDeviceSubSettingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_INCLUDEDEVICEINFO = 1;

  private static final int LAYOUT_INCLUDEDEVICESETTINGITEM = 2;

  private static final int LAYOUT_INCLUDEDEVICESTATUSINFO = 3;

  private static final int LAYOUT_INCLUDEDEVICESUBSETTINGITEM = 4;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 4. Values start at 1 so that 0,
   * which SparseIntArray.get returns for a missing key, can mean an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_device_info, LAYOUT_INCLUDEDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_device_setting_item, LAYOUT_INCLUDEDEVICESETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_device_status_info, LAYOUT_INCLUDEDEVICESTATUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_device_sub_setting_item, LAYOUT_INCLUDEDEVICESUBSETTINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids not in the lookup come back as 0, skip the tag check and reach the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless view of a known layout cannot be matched, so it throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's "_0" tag. For example, a view from include_device_info
      // tagged "layout/include_device_info_0" yields IncludeDeviceInfoBindingImpl, while any other
      // tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEDEVICEINFO: {
          if ("layout/include_device_info_0".equals(tag)) {
            return new IncludeDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEVICESETTINGITEM: {
          if ("layout/include_device_setting_item_0".equals(tag)) {
            return new IncludeDeviceSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_device_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEVICESTATUSINFO: {
          if ("layout/include_device_status_info_0".equals(tag)) {
            return new IncludeDeviceStatusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_device_status_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEVICESUBSETTINGITEM: {
          if ("layout/include_device_sub_setting_item_0".equals(tag)) {
            return new IncludeDeviceSubSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_device_sub_setting_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For every layout in this mapper the method then
      // returns null, so multi-view inflation never produces a binding here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag missing from LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 5, so callers get null rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is listed so that bindings it knows about are found too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "deviceInfoController");
      sKeys.put(2, "deviceStatusInfoController");
      sKeys.put(3, "gravity");
      sKeys.put(4, "itemController");
      sKeys.put(5, "view");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Keys must equal the tags checked in getDataBinder. Renaming one without the other makes
      // getLayoutId return 0 for that layout.
      sKeys.put("layout/include_device_info_0", R.layout.include_device_info);
      sKeys.put("layout/include_device_setting_item_0", R.layout.include_device_setting_item);
      sKeys.put("layout/include_device_status_info_0", R.layout.include_device_status_info);
      sKeys.put("layout/include_device_sub_setting_item_0", R.layout.include_device_sub_setting_item);
    }
  }
}
