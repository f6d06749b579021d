package com.velvara.mobile.utility.beep;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;

/**
 * Short feedback after a successful scan: a sound from a raw resource and, if asked for, a short
 * vibration.
 */
public class BeepManager {
    private static final long VIBRATE_MS = 200L;

    private final Context context;
    private final boolean vibrate;
    private boolean beepEnabled;
    private SoundPool soundPool;
    private int soundId;

    public BeepManager(Context context, boolean vibrate, boolean beepEnabled, int soundRes) {
        this.context = context.getApplicationContext();
        this.vibrate = vibrate;
        this.beepEnabled = beepEnabled;
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .build();
        soundId = soundPool.load(this.context, soundRes, 1);
    }

    public void setBeepEnabled(boolean enabled) {
        this.beepEnabled = enabled;
    }

    /**
     * Plays the sound when beeping is on; vibrates when this call or the manager asks for it.
     */
    public void playBeep(boolean vibrateNow) {
        if (beepEnabled && soundPool != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
        if (vibrateNow || vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
