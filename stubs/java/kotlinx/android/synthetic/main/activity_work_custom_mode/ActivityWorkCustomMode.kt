// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_work_custom_mode:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_work_custom_mode

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_guide_operate: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_operate)

val Activity.seek_event_Time: android.widget.SeekBar
    get() = findViewById(R.id.seek_event_Time)

val Activity.seek_record_Time: android.widget.SeekBar
    get() = findViewById(R.id.seek_record_Time)

val Activity.tv_record_tip: android.widget.TextView
    get() = findViewById(R.id.tv_record_tip)

val Activity.tv_record_title: android.widget.TextView
    get() = findViewById(R.id.tv_record_title)

val Activity.tv_time_tip: android.widget.TextView
    get() = findViewById(R.id.tv_time_tip)

val Activity.tv_time_title: android.widget.TextView
    get() = findViewById(R.id.tv_time_title)

val Activity.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)
