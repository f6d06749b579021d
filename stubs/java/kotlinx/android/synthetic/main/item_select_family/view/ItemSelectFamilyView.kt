// Stand-in for the Kotlin Android Extensions synthetic view properties of layout item_select_family:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.item_select_family.view

import android.view.View
import com.mm.android.easy4ip.R

val View.ivCheck: android.widget.ImageView
    get() = findViewById(R.id.ivCheck)

val View.tv_way: android.widget.TextView
    get() = findViewById(R.id.tv_way)
