/*
 * Offers six delay values, from 30 to 180 in steps of 30, as a selectable list. querySelection
 * reads the current value as a string and finds its index. applyIndex sends the string at the
 * chosen index back through the SaaS provider.
 */
package com.mm.android.devicemodule.presenter2;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Collections;

public class DelayTimePresenter<T extends DeviceStatusView2> extends SelectablePresenter<T> {

    public DelayTimePresenter(T view) {
        super(view);
    }

    private String[] delayOptions = new String[]{"30", "60", "90", "120", "150", "180"};

    private int indexOfDelay(String time) {
        for (int i = 0; i < delayOptions.length; i++) {
            // Matches the exact text, ignoring case. "90" gives 2, and a null or unlisted reply
            // gives 0, the "30" entry.
            if (delayOptions[i].equalsIgnoreCase(time)) return i;
        }
        return 0;
    }

    @Override
    SelectablePresenter<T>.SelectionState querySelection() throws BusinessException {
        String delayTime = ProviderRouter.getSaasProvider().getNameByIndex(this.deviceId, 15000);
        ArrayList<String> list = new ArrayList<>();
        SelectionState state = new SelectionState();
        state.setIndex(indexOfDelay(delayTime));
        Collections.addAll(list, this.delayOptions);
        state.setNames(list);
        return state;
    }

    @Override
    boolean applyIndex(final int i) throws BusinessException {
        // i must be in 0–5, an index into the list built by querySelection; anything else throws
        // ArrayIndexOutOfBoundsException.
        return ProviderRouter.getSaasProvider().checkPairEnabled(this.deviceId, this.delayOptions[i], 15000);
    }
}
