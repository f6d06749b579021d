/*
 * Checks how LabelView turns its XML attributes into child views: the title and value texts,
 * whether the plain value or the editor is shown, the ellipsize mode, and the right margin kept
 * for the arrow. Attribute sets are built with Robolectric, and the margins are compared with
 * dimension resources converted to pixels.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.lib.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A settings row configured from XML: which value view shows, and the room kept for the arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelViewTest {

    /**
     * Expected margins are resolved through the application's resources, so they follow the
     * density Robolectric configures.
     */
    private static int px(int dimen) {
        return RuntimeEnvironment.getApplication().getResources().getDimensionPixelOffset(dimen);
    }

    /**
     * Reads the right margin the row set on a child through its MarginLayoutParams.
     */
    private static int rightMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
    }

    @Test
    public void rowShowsTheValueOrItsEditorAndLeavesRoomForTheArrow() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet plain = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lv_title_text, "Name")
                .addAttribute(R.attr.lv_value_text, "Kitchen")
                .build();
        LabelView row = new LabelView(context, plain);
        TextView value = row.findViewById(R.id.tv_label_value);

        assertEquals("Name", ((TextView) row.findViewById(R.id.tv_label_title)).getText().toString());
        assertEquals("Kitchen", value.getText().toString());
        assertEquals(View.VISIBLE, value.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.edit_label_value).getVisibility());
        // The arrow is shown by default, and the value keeps a button's width free for it.
        assertEquals(px(R.dimen.btn_height), rightMargin(value));

        // setValueRightMargin adds margin_bigger to the value it is given, so 7 becomes 7 plus
        // margin_bigger pixels and replaces the default button-height margin.
        row.setValueRightMargin(7);
        assertEquals(7 + px(R.dimen.margin_bigger), rightMargin(value));

        AttributeSet editable = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lv_value_editable, "true")
                .addAttribute(R.attr.lv_icon_arrow_visible, "false")
                .build();
        // An editable row with the arrow hidden shows the editor instead of the value text and
        // keeps only margin_middle on its right.
        LabelView editRow = new LabelView(context, editable);
        View editor = editRow.findViewById(R.id.edit_label_value);

        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals(View.GONE, editRow.findViewById(R.id.tv_label_value).getVisibility());
        assertEquals(px(R.dimen.margin_middle), rightMargin(editor));
    }

    @Test
    public void startEllipsizeIsApplied() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lv_value_ellipsize, "start")
                .build();
        LabelView row = new LabelView(RuntimeEnvironment.getApplication(), attrs);

        // The attribute string "start" becomes TruncateAt.START on the value view.
        assertEquals(TextUtils.TruncateAt.START,
                ((TextView) row.findViewById(R.id.tv_label_value)).getEllipsize());
    }
}
