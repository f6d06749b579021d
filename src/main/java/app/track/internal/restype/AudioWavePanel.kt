/*
 * Hosts an AudioWaveView as the panel's view and serves as its own lifecycle owner through a
 * registry. Construction may replace the shared companion wave colors with theme colors, then
 * hooks the view's attach event. The companion converts fixed dp sizes to whole pixels once, using
 * system display density.
 */
package app.track.internal.restype

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.track.internal.BasePanel
import app.track.util.FlagHolder
import com.ss.ugc.android.editor.base.theme.ThemeStore

/**
 * Panel hosting an audio waveform view. It acts as its own lifecycle owner.
 */
class AudioWavePanel(activity: AppCompatActivity) : BasePanel(activity), LifecycleOwner {
    /** Kinds of audio track */
    enum class TrackType {
        MUSIC,
        RECORD,
        SOUND_EFFECT
    }

    /**
     * The registry is created on first read of lifecycle, not during construction.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    val waveView = AudioWaveView(activity)

    override fun getView(): android.view.View = waveView

    init {
        // Each new panel can overwrite these companion colors, so the change reaches every
        // instance and user of them; a null theme value keeps the current color.
        ThemeStore.customAudioWaveColor?.let { color ->
            audioWaveColor = ContextCompat.getColor(context, color)
        }

        ThemeStore.customAfterRecordWaveColor?.let { color ->
            afterRecordWaveColor = ContextCompat.getColor(context, color)
        }

        // Only attachment is forwarded; detachment does nothing.
        waveView.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: android.view.View) {
                onAttached()
            }
            override fun onViewDetachedFromWindow(v: android.view.View) {}
        })
    }

    private fun onAttached() {}

    companion object {
        /**
         * Rounds to the nearest pixel: at density 2.75, 2.75 + 0.5 = 3.25 truncates to 3.
         */
        val oneDp = (1f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

        val twoDp =
            (2f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()

        val fourDp =
            (4f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()

        val eightDp =
            (8f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()

        val twelveDp =
            (12f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()

        /**
         * FlagHolder.enabled is read once, when the companion initializes, so later flag changes
         * do not alter this value.
         */
        val tenOrEightDp =
            if (FlagHolder.enabled)
                (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()
            else
                (8f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()

        var audioWaveColor =
            (android.graphics.Color.parseColor("#ECC66B"))
        var afterRecordWaveColor =
            (android.graphics.Color.parseColor("#11862F"))
        val pinkColor =
            (android.graphics.Color.parseColor("#ED8ACE"))
    }
}
