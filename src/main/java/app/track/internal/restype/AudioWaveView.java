package app.track.internal.restype;

import android.content.Context;
import android.view.View;

/**
 * The view of an audio waveform, shown by AudioWavePanel.
 */
public class AudioWaveView extends View {

    public AudioWaveView(Context context) {
        super(context);
    }
}
