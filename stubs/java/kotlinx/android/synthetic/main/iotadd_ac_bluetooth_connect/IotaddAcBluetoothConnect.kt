// Stand-in for the Kotlin Android Extensions synthetic view properties of layout iotadd_ac_bluetooth_connect:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.iotadd_ac_bluetooth_connect

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.iv_device_icon: android.widget.ImageView
    get() = findViewById(R.id.iv_device_icon)

val Activity.list_device: android.widget.ListView
    get() = findViewById(R.id.list_device)

val Activity.loading: android.view.View
    get() = findViewById(R.id.loading)

val Activity.next: android.widget.TextView
    get() = findViewById(R.id.next)

val Activity.tv_how_to_reset: android.widget.TextView
    get() = findViewById(R.id.tv_how_to_reset)

val Activity.tv_step_operate: android.widget.TextView
    get() = findViewById(R.id.tv_step_operate)

val Activity.tv_step_title: android.widget.TextView
    get() = findViewById(R.id.tv_step_title)
