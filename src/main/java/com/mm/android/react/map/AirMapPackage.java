/*
 * Registers the map bridge with React Native: one native module, plus view managers for the map,
 * the lite map, markers, callouts, shapes, tile layers, overlays and heatmap. createViewManagers
 * builds a new set of managers on each call. Before returning them it gives the map manager the
 * same marker manager instance that goes into the returned list.
 */
package com.mm.android.react.map;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class AirMapPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so callers can read it but cannot add or remove
        // modules.
        return Arrays.<NativeModule>asList(
            new AirMapModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
      // The callout, marker and heatmap managers take no context; every other manager here
      // receives the application context.
      AirMapCalloutManager calloutManager = new AirMapCalloutManager();
      AirMapMarkerManager annotationManager = new AirMapMarkerManager();
      AirMapPolylineManager polylineManager = new AirMapPolylineManager(reactContext);
      AirMapGradientPolylineManager gradientPolylineManager = new AirMapGradientPolylineManager(reactContext);
      AirMapPolygonManager polygonManager = new AirMapPolygonManager(reactContext);
      AirMapCircleManager circleManager = new AirMapCircleManager(reactContext);
      AirMapManager viewManager = new AirMapManager(reactContext);
      AirMapLiteManager liteManager = new AirMapLiteManager(reactContext);
      AirMapUrlTileManager tileManager = new AirMapUrlTileManager(reactContext);
      AirMapWMSTileManager wmsTileManager = new AirMapWMSTileManager(reactContext);
      AirMapLocalTileManager localTileManager = new AirMapLocalTileManager(reactContext);
      AirMapOverlayManager overlayManager = new AirMapOverlayManager(reactContext);
      AirMapHeatmapManager heatmapManager = new AirMapHeatmapManager();

      // This wiring happens before the list is built, so the map manager holds the marker manager
      // that React Native registers, not a second instance.
      viewManager.setMarkerManager(annotationManager);

      return Arrays.<ViewManager>asList(
              calloutManager,
              annotationManager,
              polylineManager,
              gradientPolylineManager,
              polygonManager,
              circleManager,
              viewManager,
              liteManager,
              tileManager,
              wmsTileManager,
              localTileManager,
              overlayManager,
              heatmapManager
      );
    }
}
