/*
 * Supplies the tab lists for the main bar and for the message titles, stored as JSON strings in
 * DataStore under two keys. The save methods serialize a list with JsonHelper; the cache readers
 * parse it back and fall back to built-in defaults when parsing yields null or too few entries,
 * while getTabListFormServer returns the parsed main list as is. The instance field tabList is
 * separate from this cache and is reached only through its getter and setter.
 */
package com.mm.android.mobilecommon.entity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.lc.btl.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class TabListInfo extends DataInfo {
    /**
     * Fixed tab positions 0 to 4 for device, message, shop, discover and mine.
     */
    public static final int DEVICE_INDEX = 0;
    public static final int DISCOVER_INDEX = 3;
    public static final int MESSAGE_INDEX = 1;
    private static final String MESSAGE_TITLE_TAB_INFO = "MESSAGE_TITLE_TAB_INFO";
    public static final int MINE_INDEX = 4;
    public static final int SHOP_INDEX = 2;
    private static final String TAB_INFO = "TAB_INFO";
    private List<TabListBean> tabList;

    public static List<TabListBean> getDefaultMessageTabList() {
        ArrayList<TabListBean> list = new ArrayList<>();
        // Two entries whose iconName and iconNameDefault both hold the title; the picture fields
        // stay null.
        String[] title = {"personMessage", "systemMessage"};
        for (int i = 0; i < title.length; i++) {
            TabListBean tabListBean = new TabListBean();
            tabListBean.iconName = title[i];
            tabListBean.iconNameDefault = title[i];
            list.add(tabListBean);
        }
        return list;
    }

    public static List<TabListBean> getDefaultTabList() {
        ArrayList<TabListBean> list = new ArrayList<>();
        // Four default entries, filled the same way as the message defaults.
        String[] title = {"firstPage", "inteligentScene", "messageRead", "mineRead"};
        for (int i = 0; i < title.length; i++) {
            TabListBean tabListBean = new TabListBean();
            tabListBean.iconNameDefault = title[i];
            tabListBean.iconName = title[i];
            list.add(tabListBean);
        }
        return list;
    }

    public static List<TabListBean> getMessageTitleFormCache(Context context) {
        // The anonymous TypeToken subclass keeps the generic List<TabListBean> type so JsonHelper
        // can build typed elements; a missing key reads as "".
        List<TabListBean> tabListBean = (List) JsonHelper.fromJson(DataStore.getInstance(context.getApplicationContext()).getStringWithDefault(MESSAGE_TITLE_TAB_INFO, ""), new TypeToken<List<TabListBean>>(){}.getType());
        // A null result or fewer than 2 cached entries returns the two defaults.
        return tabListBean == null || tabListBean.size() < 2 ? getDefaultMessageTabList() : tabListBean;
    }

    public static List<TabListBean> getTabListFormCache(Context context) {
        List<TabListBean> tabListBean = (List) JsonHelper.fromJson(DataStore.getInstance(context.getApplicationContext()).getStringWithDefault(TAB_INFO, ""), new TypeToken<List<TabListBean>>(){}.getType());
        // Accepts 3 or more cached entries even though the default list has 4; a cached list of 2
        // is replaced by the four defaults.
        return tabListBean == null || tabListBean.size() < 3 ? getDefaultTabList() : tabListBean;
    }

    public static List<TabListBean> getTabListFormServer(Context context) {
        // Reads the same key as getTabListFormCache but without a fallback, so the caller gets
        // whatever fromJson returns, null included.
        return (List) JsonHelper.fromJson(DataStore.getInstance(context.getApplicationContext()).getStringWithDefault(TAB_INFO, ""), new TypeToken<List<TabListBean>>(){}.getType());
    }

    public static void saveMessageTitleTabs(Context context, List<TabListBean> tabList) {
        // Unlike saveTabs, there is no empty check here: any list, null included, goes straight to
        // JsonHelper.toJson.
        DataStore.getInstance(context.getApplicationContext()).putString(MESSAGE_TITLE_TAB_INFO, JsonHelper.toJson(tabList));
    }

    public static void saveTabs(Context context, List<TabListBean> tabList) {
        // A null or empty list stores "" rather than serialized JSON; non-empty lists go through
        // JsonHelper.toJson.
        if (tabList == null || tabList.size() == 0) {
            DataStore.getInstance(context).putString(TAB_INFO, "");
        } else {
            DataStore.getInstance(context.getApplicationContext()).putString(TAB_INFO, JsonHelper.toJson(tabList));
        }
    }

    public List<TabListBean> getTabList() {
        return this.tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    public static class TabListBean extends DataInfo {
        private String iconName;
        private String iconNameDefault;
        private String iconPic;
        private String iconPicSelected;

        public String getIconName() {
            return this.iconName;
        }

        public String getIconNameDefault() {
            return this.iconNameDefault;
        }

        public String getIconPic() {
            return this.iconPic;
        }

        public String getIconPicSelected() {
            return this.iconPicSelected;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setIconNameDefault(String iconNameDefault) {
            this.iconNameDefault = iconNameDefault;
        }

        public void setIconPic(String iconPic) {
            this.iconPic = iconPic;
        }

        public void setIconPicSelected(String iconPicSelected) {
            this.iconPicSelected = iconPicSelected;
        }
    }
}
