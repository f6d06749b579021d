package com.lorreno.videoview;

import java.util.List;

/**
 * Package-private contract for a collection of players that can be looked up by index, by play
 * source or by device id, and that also dispatches.
 */
interface PlayerRegistry extends Dispatcher {

    boolean containsPlayer(Player player);

    void setPlayers(List<Player> list);

    void addPlayer(Player player);

    void removePlayer(Player player);

    Player getPlayerAt(int index);

    Player getPlayerBySource(PlaySource source);

    int getPlayerCount();

    LCDevice getDeviceByDid(String did);

    List<Player> getPlayers();
}
