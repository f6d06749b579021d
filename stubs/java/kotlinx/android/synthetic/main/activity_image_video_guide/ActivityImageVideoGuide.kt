// Stand-in for the Kotlin Android Extensions synthetic view properties of layout activity_image_video_guide:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.activity_image_video_guide

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_common_title: com.mm.android.mobilecommon.widget.CommonTitle
    get() = findViewById(R.id.iotadd_common_title)

val Activity.iotadd_guide_operate: android.view.View
    get() = findViewById(R.id.iotadd_guide_operate)

val Activity.iotadd_guide_tip1: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_tip1)

val Activity.iotadd_guide_tip2: android.widget.TextView
    get() = findViewById(R.id.iotadd_guide_tip2)

val Activity.iv_add_success_img: android.widget.ImageView
    get() = findViewById(R.id.iv_add_success_img)

val Activity.vv_add_success_video: android.widget.VideoView
    get() = findViewById(R.id.vv_add_success_video)
