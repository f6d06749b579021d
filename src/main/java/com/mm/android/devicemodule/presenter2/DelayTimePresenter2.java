/*
 * Selection presenter whose options are the 46 strings "15" through "60". It overrides
 * SelectablePresenter's two hooks: querySelection reads the current value for deviceId from the
 * SaaS provider and turns it into an option index, and applyIndex sends the option at a chosen
 * index back through the same provider.
 */
package com.mm.android.devicemodule.presenter2;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;

public class DelayTimePresenter2 extends SelectablePresenter {
    private ArrayList<String> options;

    public DelayTimePresenter2(DeviceStatusView2 view) {
        super(view);
        this.initOptions();
    }

    /**
     * Matches ignoring case; a null or unlisted value falls back to index 0, which is "15".
     * Example: "30" gives 15.
     */
    private int indexOfOption(String value) {
        for(int index = 0; index < this.options.size(); ++index) {
            if (this.options.get(index).equalsIgnoreCase(value)) {
                return index;
            }
        }

        return 0;
    }

    // options from 15 to 60
    private void initOptions() {
        this.options = new ArrayList<>();

        for(int value = 15; value <= 60; ++value) {
            this.options.add("" + value);
        }

    }

    @Override
    SelectablePresenter.SelectionState querySelection() throws BusinessException {
        String current = ProviderRouter.getSaasProvider().getNameByIndex(this.deviceId, 15000);
        SelectablePresenter.SelectionState state = new SelectablePresenter.SelectionState();
        state.setIndex(this.indexOfOption(current));
        state.setNames(this.options);
        return state;
    }

    @Override
    boolean applyIndex(int index) throws BusinessException {
        // The index must be in 0..45, or options.get throws IndexOutOfBoundsException.
        return ProviderRouter.getSaasProvider().checkPairEnabled(this.deviceId, this.options.get(index), 15000);
    }
}
