// Stand-in for the Kotlin Android Extensions synthetic view properties of layout item_part_add:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.item_part_add.view

import android.view.View
import com.mm.android.easy4ip.R

val View.cv_offline: android.view.View
    get() = findViewById(R.id.cv_offline)

val View.ivCheck: android.widget.ImageView
    get() = findViewById(R.id.ivCheck)

val View.iv_way: android.widget.ImageView
    get() = findViewById(R.id.iv_way)

val View.tv_family: android.widget.TextView
    get() = findViewById(R.id.tv_family)

val View.tv_offline: android.widget.TextView
    get() = findViewById(R.id.tv_offline)

val View.tv_way: android.widget.TextView
    get() = findViewById(R.id.tv_way)
