// Stand-in for the androidx data-binding base adapters (not served): the View click setter the
// generated bindings call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
