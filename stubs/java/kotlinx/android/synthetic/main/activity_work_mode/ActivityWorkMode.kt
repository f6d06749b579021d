// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_work_mode:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_work_mode

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler_view)

val Activity.tv_next: android.widget.TextView
    get() = findViewById(R.id.tv_next)

val Activity.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)
