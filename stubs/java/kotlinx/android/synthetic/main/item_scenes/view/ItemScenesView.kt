// Stand-in for the Kotlin Android Extensions synthetic view properties of layout item_scenes:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.item_scenes.view

import android.view.View
import com.mm.android.easy4ip.R

val View.ll_scenes: android.widget.LinearLayout
    get() = findViewById(R.id.ll_scenes)

val View.tv_name: android.widget.TextView
    get() = findViewById(R.id.tv_name)
