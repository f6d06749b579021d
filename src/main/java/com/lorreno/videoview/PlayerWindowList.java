/*
 * Keeps the players shown in video windows in a map keyed by each player's getPlayerState() value.
 * Lookups by source or device id scan every stored player. All Dispatcher methods are forwarded to
 * an EventDispatcher built with this list as its owner, so the list joins an event tree with a
 * parent and children. setPlayers adds each player through addPlayer, so the same key and null
 * rules apply to bulk adds.
 */
package com.lorreno.videoview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放器窗口管理器
 */
public class PlayerWindowList implements PlayerRegistry {
    /**
     * At most one player is held per state value. getPlayerAt(index) treats its argument as that
     * key, not as a position, and returns null for an absent key.
     */
    private Map<Integer, Player> windowMap = new HashMap<>();
    private EventDispatcher helper = new EventDispatcher(this);

    @Override
    public int getPlayerCount() {
        return windowMap.size();
    }

    @Override
    public boolean containsPlayer(Player player) {
        return windowMap.containsValue(player);
    }

    @Override
    public boolean dispatchEvent(Event2 event) {
        return helper.dispatchEvent(event);
    }

    @Override
    public void setPlayers(List<Player> players) {
        for (Player player : players) {
            addPlayer(player);
        }
    }

    @Override
    public Player getPlayerBySource(PlaySource source) {
        for (Player p : windowMap.values()) {
            // A stored player may have no source yet; such players are skipped, as in
            // getDeviceByDid.
            if (p.getPlayerSource() != null && p.getPlayerSource().isSame(source))
                return p;
        }
        return null;
    }

    @Override
    public Dispatcher getParentDispatcher() {
        return helper.getParentDispatcher();
    }

    @Override
    public List<Player> getPlayers() {
        // Builds a fresh list so callers can change it without touching the map. Its order follows
        // HashMap iteration, not insertion.
        List<Player> all = new ArrayList<>();
        all.addAll(windowMap.values());
        return all;
    }

    @Override
    public Player getPlayerAt(int index) {
        return windowMap.get(index);
    }

    @Override
    public void setParentDispatcher(Dispatcher dispatcher) {
        helper.setParentDispatcher(dispatcher);
    }

    @Override
    public void dispatchToRoot(Event2 event) {
        helper.dispatchToRoot(event);
    }

    @Override
    public void addChild(Dispatcher child) {
        helper.addChild(child);
    }

    @Override
    public void removeChild(Dispatcher child) {
        helper.removeChild(child);
    }

    @Override
    public void addPlayer(Player player) {
        if (player == null)
            return;

        // The key is read from the player at insertion time. On a collision the incoming player is
        // released and the add is retried with the state it reports after release.
        if (!windowMap.containsKey(player.getPlayerState())) {
            windowMap.put(player.getPlayerState(), player);
        } else { // 窗口已存在
            player.release();
            addPlayer(player);
        }
    }

    @Override
    public LCDevice getDeviceByDid(String id) {
        for (Player play : windowMap.values()) {
            if (play.getPlayerSource() == null)
                continue;
            // Only LCChannel sources carry a device id. The first match in map iteration order
            // wins, and id is dereferenced as soon as a channel source is reached.
            if (play.getPlayerSource() instanceof LCChannel
                    && id.equals(((LCChannel) play.getPlayerSource()).getDeviceId())) {
                return ((LCChannel) play.getPlayerSource()).getDevice();
            }
        }
        return null;
    }

    @Override
    public void removePlayer(Player player) {
        // Removal is by the stored player itself, so its entry is found even if its state value
        // changed after it was added.
        windowMap.values().remove(player);
    }
}
