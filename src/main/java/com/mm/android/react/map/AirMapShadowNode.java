/*
 * Reports each laid-out map view's measured size to the native side. After the normal extra-update
 * collection, it queues a width and height map keyed by the view's React tag.
 */
package com.mm.android.react.map;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.UIViewOperationQueue;

import java.util.HashMap;
import java.util.Map;

public class AirMapShadowNode extends LayoutShadowNode {
    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiUpdater) {
        super.onCollectExtraUpdates(uiUpdater);
        Map<String, Object> data = new HashMap<>();
        data.put("width", getLayoutWidth());
        data.put("height", getLayoutHeight());
        uiUpdater.enqueueUpdateExtraData(getReactTag(), data);
    }
}
