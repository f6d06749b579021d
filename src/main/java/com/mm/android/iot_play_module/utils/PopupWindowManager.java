/*
 * Keeps one static, synchronized list of open popup dialogs so they can be closed together.
 * addPopup skips duplicates, removePopup ignores dialogs it doesn't hold, and dismissAll dismisses
 * each dialog and then drops the list, which the next addPopup recreates.
 */
package com.mm.android.iot_play_module.utils;

import com.mm.android.iot_play_module.popupwindow.BasePopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有弹出窗的工具类
 */
public class PopupWindowManager {
    private static List<BasePopupDialog> popupWindows= new ArrayList<>();

    public static synchronized void addPopup(BasePopupDialog popupWindow){
        if(popupWindows==null){
            popupWindows=new ArrayList<>();
        }
        if (popupWindows.contains(popupWindow)) return;
        popupWindows.add(popupWindow);
    }

    public static synchronized void removePopup(BasePopupDialog popupWindow){
        if(popupWindows==null)return;
        if (popupWindows.contains(popupWindow)){
            popupWindows.remove(popupWindow);
        }
    }

    /**
     * Returns the live list itself, not a copy, and it is null after dismissAll until addPopup is
     * called again, so callers must check for null.
     */
    public static synchronized List<BasePopupDialog> getPopupWindows(){
        return popupWindows;
    }

    public static synchronized void dismissAll(){
        if(popupWindows==null)return;
        for (BasePopupDialog popupWindow : popupWindows) {
            popupWindow.dismiss();
        }
        popupWindows.clear();
        // Setting the list to null rather than only clearing it is why every other method starts
        // with a null check.
        popupWindows=null;
    }

}
