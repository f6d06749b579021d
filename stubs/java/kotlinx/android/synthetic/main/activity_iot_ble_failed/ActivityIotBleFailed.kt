// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_iot_ble_failed:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_iot_ble_failed

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.next: android.widget.TextView
    get() = findViewById(R.id.next)

val Activity.tip_txt: android.widget.TextView
    get() = findViewById(R.id.tip_txt)

val Activity.tip_txt3: android.widget.TextView
    get() = findViewById(R.id.tip_txt3)

val Activity.tv_quit: android.widget.TextView
    get() = findViewById(R.id.tv_quit)
