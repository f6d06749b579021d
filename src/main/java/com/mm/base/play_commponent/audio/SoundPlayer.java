/*
 * Plays short audio clips from raw resources through a SoundPool on the music stream, each looked
 * up by an integer key the caller picks. load maps a key to the pool's sample id and must run
 * before play for that key. release frees the pool and forgets every key.
 */
package com.mm.base.play_commponent.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    private final Context context;
    private int lastSoundId = -1;
    private boolean playing = false;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;
    private int streamId;

    public SoundPlayer(Context context) {
        this.context = context;
        initPool(context);
    }

    private void initPool(Context context) {
        // The pool plays at most 10 streams at once on the music stream; it is built only here, so
        // it is not rebuilt after release.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundIds = new HashMap<Integer, Integer>();
    }

    /**
     * 加载指定sound资源
     *
     * @param key
     * @param raw_id
     */
    public void load(int key, int raw_id) {
        lastSoundId = soundPool.load(context, raw_id, 1);
        soundIds.put(key, lastSoundId);
    }

    /**
     * 循环播放指定的声音
     *
     * @param key
     * @param number -1 代表无限循环
     */
    public void play(int key, int number) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnCurrent = audioMaxVolumn;
        float volumnRatio = volumnCurrent / audioMaxVolumn;

        // Unboxing throws NullPointerException if the key was never loaded.
        int id = soundIds.get(key);

        // Priority is 1 and rate is 1.0; number is the loop count passed to SoundPool, where -1
        // loops forever.
        streamId = soundPool.play(id, volumnRatio, volumnRatio, 1, number, 1.0f);
        playing = true;

    }

    /**
     * 释放SoundPool及已加载的声音
     */
    public void release() {
        soundPool.release();
        soundIds.clear();
        playing = false;
    }

}
