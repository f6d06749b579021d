/*
 * Resolves the beat color resource to an int once, at class load.
 */
package app.track.internal.restype;

import androidx.core.content.ContextCompat;

import app.base.common.context.AppContextHolder;

import com.ss.ugc.android.editor.track.R;

// 卡点颜色
public final class BeatTrackColor {

    /**
     * AppContextHolder must already hold a context the first time this class is used.
     */
    public static final int beatColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.beat_color);

}
