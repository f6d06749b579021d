// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_upgrade:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_upgrade

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.iotadd_guide_operate: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_operate)

val Activity.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)

val Activity.tv_current_version: android.widget.TextView
    get() = findViewById(R.id.tv_current_version)

val Activity.tv_dec: android.widget.TextView
    get() = findViewById(R.id.tv_dec)

val Activity.tv_new_version: android.widget.TextView
    get() = findViewById(R.id.tv_new_version)

val Activity.tv_progress: android.widget.TextView
    get() = findViewById(R.id.tv_progress)

val Activity.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)

val Activity.tv_title_current_version: android.widget.TextView
    get() = findViewById(R.id.tv_title_current_version)

val Activity.tv_title_new_version: android.widget.TextView
    get() = findViewById(R.id.tv_title_new_version)

val Activity.tv_upgrade_dec: android.widget.TextView
    get() = findViewById(R.id.tv_upgrade_dec)
