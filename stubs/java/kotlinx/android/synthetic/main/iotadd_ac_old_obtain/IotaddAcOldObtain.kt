// Stand-in for the Kotlin Android Extensions synthetic view properties of layout iotadd_ac_old_obtain:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.iotadd_ac_old_obtain

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_cb_tip: android.widget.CheckBox
    get() = findViewById(R.id.iotadd_cb_tip)

val Activity.iotadd_guide_iv: android.widget.ImageView
    get() = findViewById(R.id.iotadd_guide_iv)

val Activity.iotadd_guide_operate: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_operate)

val Activity.iotadd_guide_tip1: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_tip1)

val Activity.iotadd_guide_tip2: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_tip2)

val Activity.iotadd_ll_tip: android.widget.LinearLayout
    get() = findViewById(R.id.iotadd_ll_tip)

val Activity.iotadd_tv_tip: android.widget.TextView
    get() = findViewById(R.id.iotadd_tv_tip)
