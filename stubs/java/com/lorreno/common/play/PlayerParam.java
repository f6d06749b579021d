/*
 * Stand-in for com.lorreno.common.play.PlayerParam, the media SDK's player-parameter object that it
 * serializes to JSON for its native player. Only the members the app calls are here.
 */
package com.lorreno.common.play;

import com.google.gson.Gson;

public class PlayerParam {

    private static final Gson GSON = new Gson();

    private final String param;

    public PlayerParam(String param) {
        this.param = param;
    }

    public String toJsonString() {
        return GSON.toJson(this);
    }
}
