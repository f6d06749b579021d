/*
 * Supplies eight AlarmMessageFragment pages, each built from the product, device, channel, child
 * name, source tag, day and item list stored here. getItem passes the date as it stands, which
 * stays null until setDate runs. setItems supplies the list handed to every page, and
 * getCurrentFragment returns whichever page getItem built last.
 */
package com.mm.android.messagemodule.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmMessageFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private String deviceId;
    private String channelId;
    private String childName;
    private String sourceTag;
    private String productId;
    private Date date;
    private Fragment currentFragment;
    private List<String> items;

    public AlarmMessageFragmentPagerAdapter(FragmentManager fm, String productId, String deviceId, String channelId, String childName, String sourceTag) {
        super(fm);
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.childName = childName;
        this.sourceTag = sourceTag;
        this.productId = productId;
    }

    public void setDate(Date day) {
        Calendar calendar = Calendar.getInstance();
        if (day != null) {
            calendar.setTime(day);
        }
        // Keeps year, month and day and sets hour, minute and second to zero: 14:35:20 on a given
        // day becomes 00:00:00 on that day. A null day uses today.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        date = calendar.getTime();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public Fragment getItem(int i) {
        // A non-ArrayList list is copied into an ArrayList; this is needed for the cast below.
        if(items == null || !(items instanceof ArrayList)){
            // The copy replaces the field, so later getItem calls reuse it, and changes the caller
            // makes to its own list afterwards are not seen.
            items = items == null ? new ArrayList<String>() : new ArrayList<String>(items);
        }
        // The page index is not passed, so every page gets the same arguments. currentFragment is
        // the last page created, which may be a neighbour the pager built ahead rather than the
        // one on screen.
        currentFragment = AlarmMessageFragment.newInstance(date,productId, deviceId, channelId, childName, sourceTag, (ArrayList<String>) items);
        return currentFragment;
    }

    @Override
    public int getCount() {
        // Fixed at eight pages, whatever the items list holds.
        return 8;
    }
}
