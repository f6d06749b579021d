/*
 * Offers a choice among three fixed date patterns for one device. querySelection reads the
 * device's current pattern through the SaaS provider and marks its position in the list.
 * applyIndex sends the pattern at the chosen position back. deviceId is inherited from
 * SelectablePresenter.
 */
package com.mm.android.devicemodule.presenter2;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DateFormatPresenter<T extends DeviceStatusView2> extends SelectablePresenter<T> {

    private String[] dateFormats = {"yyyy-MM-dd","MM-dd-yyyy","dd-MM-yyyy"};

    public DateFormatPresenter(T selectionView) {
        super(selectionView);
    }

    /**
     * Matching ignores case, so "YYYY-MM-DD" gives 0 and "dd-mm-yyyy" gives 2. A null or unmatched
     * value falls back to 0, the first pattern.
     */
    private int indexOfFormat(String format) {
        for (int i = 0; i < dateFormats.length; i++) {
            if (dateFormats[i].equalsIgnoreCase(format)) return i;
        }
        return 0;
    }

    @Override
    SelectionState querySelection() throws BusinessException {
        // Both provider calls pass 15 * 1000, which is 15000, as their last argument.
        String date = ProviderRouter.getSaasProvider().getTextByIndex(deviceId, 15 * 1000);
        ArrayList<String> names = new ArrayList<>();
        SelectionState state = new SelectionState();
        state.setIndex(indexOfFormat(date));
        Collections.addAll(names, dateFormats);
        state.setNames(names);
        return state;
    }

    @Override
    boolean applyIndex(int index) throws BusinessException {
        // index goes straight into dateFormats, so it must lie in 0..2, the same positions as the
        // names list built by querySelection.
        return ProviderRouter.getSaasProvider().clearFlag(deviceId, dateFormats[index], 15 * 1000);
    }
}
