// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_iot_bind_success:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_iot_bind_success

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.add_device_time_format: android.view.View
    get() = findViewById(R.id.add_device_time_format)

val Activity.add_device_timezone_utc: android.widget.TextView
    get() = findViewById(R.id.add_device_timezone_utc)

val Activity.flow_layout: android.widget.LinearLayout
    get() = findViewById(R.id.flow_layout)

val Activity.iotadd_iv_status: android.widget.ImageView
    get() = findViewById(R.id.iotadd_iv_status)

val Activity.iotadd_status: android.widget.TextView
    get() = findViewById(R.id.iotadd_status)

val Activity.iotadd_tv_device_name: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_device_name)

val Activity.iotadd_tv_device_name_title: android.widget.TextView
    get() = findViewById(R.id.iotadd_tv_device_name_title)

val Activity.ll_time_zone: android.widget.LinearLayout
    get() = findViewById(R.id.ll_time_zone)

val Activity.tv_guide: android.widget.TextView
    get() = findViewById(R.id.tv_guide)

val Activity.tv_next: android.widget.TextView
    get() = findViewById(R.id.tv_next)

val Activity.tv_scenes: android.widget.TextView
    get() = findViewById(R.id.tv_scenes)

val Activity.tv_summer_time: android.widget.TextView
    get() = findViewById(R.id.tv_summer_time)

val Activity.tv_time_format: android.widget.TextView
    get() = findViewById(R.id.tv_time_format)

val Activity.tv_time_zone: android.widget.TextView
    get() = findViewById(R.id.tv_time_zone)
