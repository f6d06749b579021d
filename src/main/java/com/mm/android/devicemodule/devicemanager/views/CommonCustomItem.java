/*
 * Builds a settings row from an inflated layout. On one side sit a title, an optional image and a
 * description. On the other is a slot showing a name text, a switch, a loading bar or an icon,
 * with a next-arrow drawn on the subtitle view. The mode setters hide the other elements, so the
 * last call decides what the row shows. Taps on the switch and on the name text are forwarded to
 * two listener fields, and most setters return quietly when their view lookup returned null.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.RedTipTextView;

public class CommonCustomItem extends RelativeLayout{

    protected RelativeLayout commItemLayout;
    protected View topLine;
    protected View bottomLine;
    protected RedTipTextView nameTv;
    protected TextView subTv;
    protected TextView titleTv;
    protected ImageView iconView;
    protected ProgressBar loadingBar;
    protected TextView switchTv;
    protected TextView descriptionTv;
    private ImageView titleImage;

    /**
     * Notified on every switch tap. The switch's selected state is not toggled here, so the
     * listener must call setSwitchSelected to change it.
     */
    protected CommonItem.SwitchClickListener switchClickListener;
    /**
     * Notified on taps of the name text; refreshClickable makes the name clickable only while this
     * is set.
     */
    private CommonItem.FailedClickListener failedClickListener;

    public CommonCustomItem(Context context) {
        this(context, null);
    }

    public CommonCustomItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout's children directly to this RelativeLayout, which is why
        // findViewById on this works in initViews.
        LayoutInflater.from(context).inflate(R.layout.widget_common_costom_item, this);
        initViews();
        bindListeners();
    }

    private void initViews(){
        commItemLayout = findViewById(R.id.comm_item_layout);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        nameTv = findViewById(R.id.name_tv);
        subTv = findViewById(R.id.sub_tv);
        titleTv = findViewById(R.id.title_tv);
        iconView = findViewById(R.id.img_iv);
        loadingBar = findViewById(R.id.loading_pb);
        switchTv = findViewById(R.id.switch_tv);
        descriptionTv = findViewById(R.id.description_text);
        titleImage = findViewById(R.id.title_img_iv);
    }

    /**
     * Sets the enabled state of base through ViewUtils2, then draws or clears the next-arrow. In
     * RTL the arrow goes on the start side of subTv; in LTR it goes on the end side of arrow.
     * Clearing removes all four of arrow's compound drawables. With a null arrow, only the enabled
     * state changes.
     */
    private void applyArrow(boolean visible, ViewGroup base, TextView arrow) {
        ViewUtils2.setViewGroupEnable(visible, base);
        if (arrow == null) {
            return;
        }
        if (visible) {
            if (ViewUtils2.isRtl(getContext())) {
                subTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_nextarrow, 0, 0, 0);
            } else {
                arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_manager_icon_nextarrow, 0);
            }
        } else {
            arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void bindListeners(){
        switchTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchClickListener != null) {
                    switchClickListener.onCommonSwitchClick(CommonCustomItem.this);
                }
            }
        });

        nameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failedClickListener != null) {
                    failedClickListener.onFailedClick(CommonCustomItem.this);
                }
            }
        });
    }

    /**
     * Does nothing when the view's layout params carry no margins. Otherwise it replaces all four
     * margins and requests a layout pass.
     */
    public static void setViewMargins(View target, int left, int top, int right, int bottom) {
        if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            target.requestLayout();
        }
    }

    private void setImageVisible(boolean visible) {
        if (iconView == null) {
            return;
        }
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setNameVisible(boolean visible) {
        if (nameTv == null) {
            return;
        }
        nameTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Lets the title wrap to up to three lines instead of being cut short with an ellipsis.
     */
    public void setTitleMultiLine(){
        titleTv.setEllipsize(null);
        titleTv.setSingleLine(false);
        titleTv.setMaxLines(3);
    }

    public boolean isSwitchSelected(){
        if(switchTv == null){
            return false;
        }else{
            return switchTv.isSelected();
        }
    }

    public String getName(){
        if(nameTv == null){
            return "";
        }else{
            return nameTv.getText().toString();
        }
    }

    public RedTipTextView getNameTv() {
        if(nameTv == null){
            return null;
        }else{
            return nameTv;
        }
    }

    public TextView getTittle() {
        return titleTv;
    }

    /**
     * setNameTvClickable can override this until the listener is set again.
     */
    public void refreshClickable(){
        nameTv.setClickable(failedClickListener !=null);
    }

    public void setBottomLineLeftMargin(int margin){
        if(bottomLine == null){
            return;
        }else{
            // margin is given in dp; for example, 16 on a screen with density 2.0 becomes 32 px,
            // and the cast drops any fraction. Top, right and bottom margins are reset to 0.
            int nMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, bottomLine.getContext().getResources().getDisplayMetrics());
            setViewMargins(bottomLine, nMargin, 0,0,0);
        }
    }

    public void setBottomLineVisible(boolean visible){
        if(bottomLine == null){
            return;
        }else{
            bottomLine.setVisibility(visible?VISIBLE:GONE);
        }
    }

    public void setDescriptionText(String text){
        if(descriptionTv == null){
            return;
        }else{
            // The description becomes visible here, and no member of this class hides it again.
            descriptionTv.setVisibility(VISIBLE);
            descriptionTv.setText(text);
        }
    }

    /**
     * Changes only the enabled state, leaving clickability and the arrow as they are.
     */
    public void setIteEnableWithoutClickEnable(boolean enable){
        applyArrow(enable, this, null);
    }

    /**
     * A clickable row shows the arrow. Either way, subTv's other compound drawables are replaced.
     */
    public void setItemClickable(boolean clickable){
        setClickable(clickable);
        setSubVisible(clickable);
    }

    /**
     * Unlike setItemClickable, this also changes the enabled state of the row's children through
     * applyArrow.
     */
    public void setItemEnable(boolean enable){
        applyArrow(enable, this, subTv);
        setClickable(enable);
    }

    public void setLoadingVisible(boolean visible){
        if(loadingBar == null){
            return;
        }
        loadingBar.setVisibility(visible?VISIBLE:GONE);

        // Showing the loader hides the name, switch and icon. Hiding it brings none of them back,
        // so the next mode must be set explicitly.
        if(visible){
            setNameVisible(false);
            setSwitchVisible(false);
            setImageVisible(false);
        }
    }

    public void setName(int resId){
        if(nameTv == null){
            return;
        }else{
            // A zero or negative id shows the placeholder "--" instead of looking up a string. The
            // name then becomes the only visible element on its side.
            if(resId <= 0){
                nameTv.setText("--");
            }else{
                nameTv.setText(resId);
            }

            setNameVisible(true);
            setImageVisible(false);
            setLoadingVisible(false);
            setSwitchVisible(false);
        }
    }

    public void setNameRedDot(boolean visible) {
        if(nameTv == null){
            return;
        }
        // Uses the end compound slot, the same one setRightDrawableCheck uses, so each call
        // replaces the other's drawable.
        if(visible){
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_newmessage, 0);
        }else{
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setNameRedTipVisible(boolean visible){
        nameTv.setRedTipVisible(visible);
    }

    public void setNameTvClickable(boolean clickable){
        nameTv.setClickable(clickable);
    }

    /**
     * Shows the name in name mode, then removes the arrow from subTv.
     */
    public void setNoArrowName(int resId){
        setName(resId);
        setSubVisible(false);
        setLoadingVisible(false);
    }

    public void setOnFailedClickListener(CommonItem.FailedClickListener listener){
        this.failedClickListener = listener;
        refreshClickable();
    }

    public void setOnSwitchClickListener(CommonItem.SwitchClickListener listener){
        this.switchClickListener = listener;
    }

    public void setRightDrawableCheck(boolean check){
        // An empty name still switches to name mode, hiding the switch, loader and icon, so the
        // check mark drawn at the name's end is all that shows.
        setName("");
        if (check) {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.setting_icon_check, 0);
        } else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Works like applyArrow but leaves the enabled state alone. Each call replaces all four
     * compound drawables of subTv, including one set by setTitleDrawableLeft.
     */
    public void setSubVisible(boolean visible) {
        if (subTv == null) {
            return;
        }
        if (visible) {
            if (ViewUtils2.isRtl(getContext())) {
                subTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_nextarrow, 0, 0, 0);
            } else {
                subTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.device_manager_icon_nextarrow, 0);
            }
        } else {
            subTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setSwitchEnable(boolean enabled){
        if(switchTv == null){
            return;
        }else{
            switchTv.setEnabled(enabled);
        }
    }

    public void setSwitchSelected(boolean selected){
        if(switchTv == null){
            return;
        }else{
            // Whichever state is passed, the switch becomes the only visible element on its side
            // and the arrow is removed.
            switchTv.setSelected(selected);

            setSwitchVisible(true);
            setNameVisible(false);
            setLoadingVisible(false);
            setSubVisible(false);
        }
    }

    public void setSwitchVisible(boolean visible){
        if(switchTv == null){
            return;
        }else{
            switchTv.setVisibility(visible?VISIBLE:GONE);
        }
    }

    public void setTitle(int resId){
        if(titleTv == null){
            return;
        }else{
            // Ids of 0 or below leave the current title untouched, unlike setName, which shows
            // "--".
            if(resId > 0){
                titleTv.setText(resId);
            }
        }
    }

    public void setTitleDrawableLeft(int resId) {
        if(titleTv == null){
            return;
        }
        // The drawable goes on subTv, on the left in LTR and on the right in RTL, replacing any
        // arrow drawn there.
        if (ViewUtils2.isRtl(getContext())) {
            subTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }else {
            subTv.setCompoundDrawablesWithIntrinsicBounds(resId,0, 0, 0);
        }
    }

    public void setTitleEnable(boolean enabled) {
        if (titleTv == null) {
            return;
        } else {
            titleTv.setEnabled(enabled);
        }
    }

    public void setTitleImgLeft(int resId) {
        // -1 hides the image; any other value is loaded as a drawable resource and shown.
        if (resId == -1) {
            titleImage.setVisibility(GONE);
        } else {
            titleImage.setVisibility(VISIBLE);
            titleImage.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    public void setTitleLines(int lines) {
        if (titleTv == null) {
            return;
        } else {
            titleTv.setLines(lines);
        }
    }

    public void setTitleMaxLines(int lines) {
        if (titleTv == null) {
            return;
        } else {
            titleTv.setMaxLines(lines);
        }
    }

    public void setTopLineVisible(boolean visible){
        if(topLine == null){
            return;
        }else{
            topLine.setVisibility(visible?VISIBLE:GONE);
        }
    }

    public void setTitle(String title){
        if(titleTv == null){
            return;
        }else{
            // A null title is ignored and the current text stays.
            if(title != null){
                titleTv.setText(title);
            }
        }
    }

    public void setDescriptionText(int resId) {
        if (descriptionTv == null) {
            return;
        } else {
            descriptionTv.setVisibility(VISIBLE);
            descriptionTv.setText(resId);
        }
    }

    public void setName(String name) {
        if (nameTv == null) {
            return;
        } else {
            // A null name changes nothing, not even visibility. Any other value, even an empty
            // one, switches the row into name mode.
            if (name != null) {
                nameTv.setText(name);

                setNameVisible(true);
                setImageVisible(false);
                setLoadingVisible(false);
                setSwitchVisible(false);
            }
        }
    }

}
