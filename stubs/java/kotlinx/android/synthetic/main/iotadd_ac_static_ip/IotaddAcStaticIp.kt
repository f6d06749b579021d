// Stand-in for the Kotlin Android Extensions synthetic view properties of layout iotadd_ac_static_ip:
// each property looks its view up by id, as the compiler plugin did.
package kotlinx.android.synthetic.main.iotadd_ac_static_ip

import android.app.Activity
import com.mm.android.easy4ip.R

val Activity.iotadd_static_ip_operate: android.view.View
    get() = findViewById(R.id.iotadd_static_ip_operate)

val Activity.iotadd_tv_default_gateway: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_default_gateway)

val Activity.iotadd_tv_first_dns: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_first_dns)

val Activity.iotadd_tv_ip: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_ip)

val Activity.iotadd_tv_operate_tip: android.view.View
    get() = findViewById(R.id.iotadd_tv_operate_tip)

val Activity.iotadd_tv_spare_dns: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_spare_dns)

val Activity.iotadd_tv_subnet_mask: android.widget.EditText
    get() = findViewById(R.id.iotadd_tv_subnet_mask)
