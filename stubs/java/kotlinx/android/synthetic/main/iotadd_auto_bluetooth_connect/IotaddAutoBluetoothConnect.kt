// Stand-in for the Kotlin Android Extensions synthetic view properties of layout iotadd_auto_bluetooth_connect:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.iotadd_auto_bluetooth_connect

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.banner_view: android.widget.ImageView
    get() = findViewById(R.id.banner_view)

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.iotadd_guide_tip1: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_tip1)

val Activity.iotadd_guide_tip2: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_tip2)
