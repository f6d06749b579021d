/*
 * Text and dialog helpers for fragments. setLinkText shows an optional prefix string followed by a
 * coloured, clickable link part in a TextView. showCustomerServiceDialog asks for confirmation and
 * then calls the customer service phone number.
 */
package com.mm.android.blelockmodule.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

public class TextLinkHelper {

    /**
     * A strResId of 0 means there is no prefix. The link covers [prefix length, prefix length plus
     * link length): a prefix "Read " and a link "terms" put both spans on 5 to 10. A click goes to
     * the listener through MyURLSpan, never to the span's URL.
     */
    public static void setLinkText(int strResId, int linkStrResId, View.OnClickListener listener, TextView tv) {
        String prefix = "";
        if (strResId != 0) {
            prefix = tv.getContext().getResources().getString(strResId);
        }
        String linkText = tv.getContext().getResources().getString(linkStrResId);
        String text = prefix + linkText;
        SpannableString linkSpan = new SpannableString(text);
        int start = prefix.length();
        int end = start + linkText.length();
        MyURLSpan myURLSpan = new MyURLSpan(tv.getContext().getResources().getString(R.string.assetfont_html));
        myURLSpan.setOnClickListener(listener);

        ForegroundColorSpan span = new ForegroundColorSpan(tv.getContext().getResources().getColor(R.color.c32));
        linkSpan.setSpan(myURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkSpan.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(linkSpan);
        // Without LinkMovementMethod the TextView does not pass touches to the clickable span.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The fragment must be attached when called, since its activity and FragmentManager are used.
     * The confirm button starts an ACTION_CALL intent, which dials without further user input.
     * Only IllegalStateException, thrown when the fragment is no longer attached, is caught.
     */
    public static void showCustomerServiceDialog(final Fragment fragment) {
        BaseDialogFragment dialog = new LCAlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.add_device_custom_service_phone_call)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int buttonType, boolean isChecked) {
                        try {
                            String phone = fragment.getString(R.string.add_device_custom_service_phone);
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            fragment.startActivity(intent);
                        } catch (java.lang.IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }).build();
        // The dialog's class name is used as the fragment tag.
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getName());
    }

}
