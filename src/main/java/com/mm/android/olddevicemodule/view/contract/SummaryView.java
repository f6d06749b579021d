/*
 * View contract that takes item and record rows, each with a title, text and number, and that
 * sets, reads and clears a count.
 */
package com.mm.android.olddevicemodule.view.contract;

public interface SummaryView {
    void showItem(String producePageTitle, String synctime, int deviceStatus);

    void showRecord(String producePageTitle, String string, int i);

    void setCount(int count);

    void clearList();

    int getCount();
}
