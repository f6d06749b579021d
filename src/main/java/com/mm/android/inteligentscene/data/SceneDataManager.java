/*
 * Keeps one process-wide, in-memory cache with four lists: a home-page list that holds both
 * automations and manual scenes, automations not on the home page, manual scenes not on the home
 * page, and group controls. Setters replace a list's contents, the move methods shift one scene
 * between the home list and the matching other list while adjusting sort values, and the remove
 * methods drop entries by id. Changes made through the move methods, removeFromHome and
 * setHomeScenes are pushed to a single registered listener along with the live home list. The
 * loaded and syncing flags are plain state that callers set and read.
 */
package com.mm.android.inteligentscene.data;

import com.mm.android.mobilecommon.entity.GroupControlInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SceneDataManager {

    /**
     * Initialized by calling getInstance while instance is still null, so the single object is
     * created when the class is initialized.
     */
    private static SceneDataManager instance = getInstance();

    /**
     * Home entries are told apart only by smartType: "auto" counts as an automation and "scene" as
     * a manual scene, while any other value, or null, is kept but counted as neither.
     */
    private List<SceneInfo> homeScenes = new ArrayList<>(); // 主页已存在的场景,包括自动化和场景
    private List<SceneInfo> otherAutoScenes = new ArrayList<>(); // 未上主页的其他自动化
    private List<SceneInfo> otherManualScenes = new ArrayList<>(); // 未上主页的其他场景
    private ArrayList<GroupControlInfo> groupControls = new ArrayList<>(); // 群控列表

    public boolean loaded = false;//是否加载完成
    public boolean syncing = false;//是否同步中

    private SceneListener listener;

    private SceneDataManager() {
    }

    public static SceneDataManager getInstance() {
        if (instance == null) {
            synchronized (SceneDataManager.class) {
                if (instance == null) {
                    instance = new SceneDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets loaded but leaves syncing and the listener as they are, and does not notify the
     * listener that the home list is now empty.
     */
    public void clearAll(){
        homeScenes.clear();
        otherAutoScenes.clear();
        otherManualScenes.clear();
        groupControls.clear();
        loaded = false;
    }

    /**
     * 获取主页中的自动化列表
     */
    public List<SceneInfo> getAutoScenes() {
        // Builds a fresh list on each call, so adding to or removing from the result leaves
        // homeScenes unchanged, though the SceneInfo objects themselves are shared.
        List<SceneInfo> list = new ArrayList<>();
        for (SceneInfo info : homeScenes) {
            if (info.getSmartType() != null && info.getSmartType().equals("auto")) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 获取主页中的场景列表
     */
    public List<SceneInfo> getManualScenes() {
        // Same filter as getAutoScenes but for "scene", and the equals check is case sensitive.
        List<SceneInfo> list = new ArrayList<>();
        for (SceneInfo info : homeScenes) {
            if (info.getSmartType() != null&&info.getSmartType().equals("scene")) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Number of all automations: the ones not on the home page plus the home-page ones.
     */
    public int getAutoSceneCount() {
        // Filters homeScenes on every call; e.g. 2 other automations plus home entries auto,
        // scene, auto give 4.
        return (otherAutoScenes == null ? 0 : otherAutoScenes.size()) + getAutoScenes().size();
    }

    /**
     * Number of all manual scenes: the ones not on the home page plus the home-page ones.
     */
    public int getManualSceneCount() {
        return (otherManualScenes == null ? 0 : otherManualScenes.size()) + getManualScenes().size();
    }

    /**
     * 主页转为非主页显示的后,向其他列表中插入数据
     */
    public void moveHomeToOther(SceneInfo sceneInfo) {
        // Removal matches on equals for the given object rather than on ids, unlike the other
        // remove paths.
        homeScenes.remove(sceneInfo);
        // Closes the gap left by the removed entry: with home sorts 0,1,2,3 and the removed scene
        // at 1, the entries at 2 and 3 become 1 and 2. This must run before the scene's sort is
        // overwritten below, because it reads the original value.
        for (SceneInfo info : homeScenes) {
            if (info.getSort() > sceneInfo.getSort()) {
                info.setSort(info.getSort() - 1);
            }
        }
        // Requires a non-null smart type, and anything other than "auto" goes to the manual list.
        // The moved scene gets sort -1, whereas setOtherAutoScenes and setOtherManualScenes assign
        // 0.
        if (sceneInfo.getSmartType().equals("auto")) {
            sceneInfo.setSort(-1);
            otherAutoScenes.add(sceneInfo);
        } else {
            sceneInfo.setSort(-1);
            otherManualScenes.add(sceneInfo);
        }
        // The listener receives the live homeScenes list, not a copy.
        if (listener != null) {
            listener.onHomeScenesChanged(homeScenes);
        }
        for (SceneInfo info : homeScenes) {
            LogUtils.log("225650", "moveHomeListToOther" + info.getName());
        }
    }

    /**
     * 其他列表转为主页显示后,向home列表中插入数据
     */
    public void moveOtherToHome(SceneInfo sceneInfo) {
        // Every entry in the matching other list whose id compares equal with == is removed, so
        // duplicates go too, and then the given object itself is appended to home.
        if (sceneInfo.getSmartType().equals("auto")) {
            for (Iterator<SceneInfo> it = otherAutoScenes.iterator(); it.hasNext(); ) {
                SceneInfo t = it.next();
                if (t.getId() == sceneInfo.getId()) {
                    it.remove();
                }
            }
            // Appending after the highest existing sort gives the new entry the next free sort,
            // e.g. home sorts 0..2 means sort 3.
            sceneInfo.setSort(nextHomeSort());
            homeScenes.add(sceneInfo);
        } else {
            for (Iterator<SceneInfo> it = otherManualScenes.iterator(); it.hasNext(); ) {
                SceneInfo t = it.next();
                if (t.getId() == sceneInfo.getId()) {
                    it.remove();
                }
            }
            sceneInfo.setSort(nextHomeSort());
            homeScenes.add(sceneInfo);
        }
        if (listener != null) {
            listener.onHomeScenesChanged(homeScenes);
        }
        for (SceneInfo info : homeScenes) {
            LogUtils.log("225650", "moveOtherToHomeList" + info.getName());
        }
    }

    private int nextHomeSort() {
        // Starting at 0 makes an empty home list yield 0, and gaps are kept, e.g. sorts 0 and 4
        // yield 5, not 2.
        int next = 0;
        for (SceneInfo info : homeScenes) {
            next = Math.max(next, info.getSort() + 1);
        }
        return next;
    }

    /**
     * 根据场景id,从其他自动化列表中移除
     */
    public void removeFromOtherAuto(SceneInfo sceneInfo) {
        // Like removeFromOtherManual, this notifies no listener, unlike removeFromHome.
        for (Iterator<SceneInfo> it = otherAutoScenes.iterator(); it.hasNext(); ) {
            SceneInfo t = it.next();
            if (sceneInfo.getId() == t.getId()){
                it.remove();
            }
        }
    }

    /**
     * 根据场景id,从主页列表中移除
     */
    public void removeFromHome(SceneInfo sceneInfo) {
        // Removes every id match but does not renumber the remaining sorts as moveHomeToOther
        // does, so gaps can appear, e.g. 0,1,2 minus 1 leaves 0,2.
        for (Iterator<SceneInfo> it = homeScenes.iterator(); it.hasNext(); ) {
            SceneInfo t = it.next();
            if (sceneInfo.getId() == t.getId()){
                it.remove();
            }
        }
        if (listener != null) {
            listener.onHomeScenesChanged(homeScenes);
        }
    }

    /**
     * 根据场景id,从其他场景列表中移除
     */
    public void removeFromOtherManual(SceneInfo sceneInfo) {
        for (Iterator<SceneInfo> it = otherManualScenes.iterator(); it.hasNext(); ) {
            SceneInfo t = it.next();
            if (sceneInfo.getId() == t.getId()){
                it.remove();
            }
        }
    }

    public void removeGroupControl(long groupControlId) {
        // Each stored id is unboxed with longValue, so every entry is expected to carry a non-null
        // id.
        if (groupControls != null && groupControls.size() >= 1) {
            for (Iterator<GroupControlInfo> it = groupControls.iterator(); it.hasNext(); ) {
                GroupControlInfo t = it.next();
                if (t.getGroupControlId().longValue() == groupControlId){
                    it.remove();
                }
            }
        }
    }

    public void updateGroupControls(List<GroupControlInfo> newGroupList) {
        // Only refreshes group controls already held, matching by id. Entries in newGroupList with
        // no counterpart are not added, unmatched stored entries keep their state, and a null or
        // empty list changes nothing. Each match gets state 1.
        if (newGroupList != null && newGroupList.size() >= 1) {
            for (GroupControlInfo t : groupControls) {
                for (GroupControlInfo temp : newGroupList) {
                    if (temp.getGroupControlId().longValue() == t.getGroupControlId().longValue()) {
                        t.setDeviceId(temp.getDeviceId());
                        t.setName(temp.getName());
                        t.setProductId(temp.getProductId());
                        t.setProductIcon(temp.getProductIcon());
                        t.setDeviceList(temp.getDeviceList());
                        t.setHomepage(temp.getHomepage());
                        t.setProperties(temp.getProperties());
                        t.setState(1);
                    }
                }
            }
        }
    }


    /**
     * Gives every stored group control state 1, the same value updateGroupControls sets on matched
     * entries.
     */
    public void activateGroupControls(){
        if (groupControls != null && groupControls.size() >= 1) {
            for (GroupControlInfo t : groupControls) {
                t.setState(1);
            }
        }
    }

    /**
     * Returns the live internal list, so changes made through it skip the listener notification.
     */
    public List<SceneInfo> getHomeScenes() {
        return homeScenes;
    }

    public List<SceneInfo> getOtherAutoScenes() {
        return otherAutoScenes;
    }

    public List<SceneInfo> getOtherManualScenes() {
        return otherManualScenes;
    }

    public List<GroupControlInfo> getGroupControls() {
        return groupControls;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setOtherAutoScenes(List<SceneInfo> otherAutoScenes) {
        this.otherAutoScenes.clear();
        if (otherAutoScenes != null && otherAutoScenes.size() >= 1){
            // The caller's own objects get their sort reset to 0 before they are copied in.
            for (SceneInfo s : otherAutoScenes){
                s.setSort(0);
            }
            this.otherAutoScenes.addAll(otherAutoScenes);
        }
    }

    public void setOtherManualScenes(List<SceneInfo> otherManualScenes) {
        this.otherManualScenes.clear();
        if (otherManualScenes != null && otherManualScenes.size() >= 1){
            // Same reset to 0 as for other automations.
            for (SceneInfo s : otherManualScenes){
                s.setSort(0);
            }
            this.otherManualScenes.addAll(otherManualScenes);
        }
    }

    public void setGroupControls(List<GroupControlInfo> groupControls) {
        this.groupControls.clear();
        if (groupControls != null && groupControls.size() >= 1){
            this.groupControls.addAll(groupControls);
        }
    }

    public void setHomeScenes(List<SceneInfo> homeScenes) {
        // The input is copied and then sorted ascending by sort. Collections.sort is stable, so
        // equal sorts keep their input order, e.g. 2,0,2 becomes 0,2,2.
        this.homeScenes.clear();
        if (homeScenes != null && homeScenes.size() >= 1) {
            this.homeScenes.addAll(homeScenes);
            Collections.sort(this.homeScenes, new Comparator<SceneInfo>() {

                @Override
                public int compare(SceneInfo o1, SceneInfo o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
            if (listener != null) {
                listener.onHomeScenesChanged(this.homeScenes);
            }
        } else {
            // The listener is told in this branch as well, so a null or empty input still reports
            // an empty home list.
            if (listener != null) {
                listener.onHomeScenesChanged(this.homeScenes);
            }
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    /**
     * One listener slot only: a new call replaces the earlier listener, and null turns
     * notifications off.
     */
    public void setListener(SceneListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the live home list after each change made through the move methods, removeFromHome
     * or setHomeScenes.
     */
    public interface SceneListener {

        void onHomeScenesChanged(List<SceneInfo> homeScenes);

    }
}
