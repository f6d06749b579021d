// Stand-in for the Kotlin Android Extensions synthetic view properties of layout iotadd_ac_pppoe:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.iotadd_ac_pppoe

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_ac_connect_tip: android.widget.TextView
    get() = findViewById(R.id.iotadd_ac_connect_tip)

val Activity.iotadd_pppoe_operate: android.view.View
    get() = findViewById(R.id.iotadd_pppoe_operate)

val Activity.iotadd_tv_operate_tip: android.widget.TextView
    get() = findViewById(R.id.iotadd_tv_operate_tip)

val Activity.iotadd_tv_pppoe_account: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_pppoe_account)

val Activity.iotadd_tv_pwd: com.mm.android.mobilecommon.widget.ClearPasswordEditText
    get() = findViewById(R.id.iotadd_tv_pwd)
