/*
 * Plays short sound effects from a SoundPool on the music stream. loadSound registers a resource
 * under a caller key, playSound looks up that key and plays it at full relative volume, and
 * release frees the pool. Both loadSound and playSound must be called before release, because
 * release sets the pool and the key map to null.
 */
package com.mm.android.playmodule.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    private final Context context;
    private int loadedSoundId = -1;
    private boolean playing = false;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;
    private int streamId;

    public SoundPlayer(Context context) {
        this.context = context;
        initSoundPool(context);
    }

    private void initSoundPool(Context context) {
        // Allows up to 10 streams at once; the last argument is SoundPool's source-quality
        // parameter.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundIds = new HashMap();
    }

    public void loadSound(int soundKey, int resId) {
        // loadedSoundId holds only the most recent load, so release unloads just that sample
        // before releasing the whole pool.
        this.loadedSoundId = this.soundPool.load(this.context, resId, 1);
        this.soundIds.put(Integer.valueOf(soundKey), Integer.valueOf(this.loadedSoundId));
    }

    public void release() {
        SoundPool soundPool = this.soundPool;
        if (soundPool != null) {
            if (this.loadedSoundId != -1) {
                soundPool.unload(this.loadedSoundId);
            }
            this.soundPool.release();
            this.soundPool = null;
            this.soundIds.clear();
            this.soundIds = null;
        }
    }

    public void playSound(int soundKey, int loop) {
        AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
        float streamMaxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamMaxVolume / streamMaxVolume;
        // A key never passed to loadSound makes get return null, and unboxing it then throws
        // NullPointerException. loop follows SoundPool's rules: 0 plays once and -1 repeats until
        // stopped.
        this.streamId = this.soundPool.play(this.soundIds.get(Integer.valueOf(soundKey)).intValue(), volume, volume, 1, loop, 1.0f);
        this.playing = true;
    }
}
