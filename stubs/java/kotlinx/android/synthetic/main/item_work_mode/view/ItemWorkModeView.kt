// Stand-in for the Kotlin Android Extensions synthetic view properties of layout item_work_mode:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.item_work_mode.view

import android.view.View
import com.mm.android.easy4ip.R

val View.ivCheck: android.widget.ImageView
    get() = findViewById(R.id.ivCheck)

val View.ivHelp: android.widget.ImageView
    get() = findViewById(R.id.ivHelp)

val View.ivNew: android.widget.ImageView
    get() = findViewById(R.id.ivNew)

val View.ll_check: android.widget.LinearLayout
    get() = findViewById(R.id.ll_check)

val View.ll_record_setting: android.widget.LinearLayout
    get() = findViewById(R.id.ll_record_setting)

val View.ll_setting: android.widget.LinearLayout
    get() = findViewById(R.id.ll_setting)

val View.tv_dec: android.widget.TextView
    get() = findViewById(R.id.tv_dec)

val View.tv_name: android.widget.EditText
    get() = findViewById(R.id.tv_name)

val View.tv_record_time: android.widget.TextView
    get() = findViewById(R.id.tv_record_time)

val View.tv_record_title: android.widget.TextView
    get() = findViewById(R.id.tv_record_title)

val View.tv_setting: android.widget.TextView
    get() = findViewById(R.id.tv_setting)

val View.tv_time_interval: android.widget.TextView
    get() = findViewById(R.id.tv_time_interval)

val View.tv_time_interval_title: android.widget.TextView
    get() = findViewById(R.id.tv_time_interval_title)
