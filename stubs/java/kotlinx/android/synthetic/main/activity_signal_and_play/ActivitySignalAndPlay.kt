// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_signal_and_play:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_signal_and_play

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.iv_signal: android.widget.ImageView
    get() = findViewById(R.id.iv_signal)

val Activity.tv_dec: android.widget.TextView
    get() = findViewById(R.id.tv_dec)

val Activity.tv_intensity: android.widget.TextView
    get() = findViewById(R.id.tv_intensity)

val Activity.tv_next: android.widget.TextView
    get() = findViewById(R.id.tv_next)

val Activity.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)
