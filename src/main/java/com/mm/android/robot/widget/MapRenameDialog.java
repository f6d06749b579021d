/*
 * A centred, full-width rename dialog with a text field, a clear icon and cancel/save buttons, all
 * from one layout. onCreate sets the content and window options, then initView looks up the views
 * and routes their clicks to onClick. Clicks are acted on only while a save listener is set. Save
 * hides the keyboard and passes the raw text out without closing the dialog.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MapRenameDialog extends AlertDialog implements View.OnClickListener {

    private EditText mRoomRenameEt;
    private ImageView mRoomRenameDeleteIV;

    private OnSaveListener mListener;

    public MapRenameDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogTheme);
    }

    public MapRenameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called from onCreate after setContentView, because the views exist only then; the hint here
     * is fixed text set in code.
     */
    private void initView() {
        mRoomRenameEt = findViewById(R.id.et_room_rename);
        mRoomRenameDeleteIV = findViewById(R.id.iv_room_rename_delete);
        mRoomRenameEt.setHint("请输入地图名称");

        mRoomRenameDeleteIV.setOnClickListener(this);
        findViewById(R.id.btn_room_rename_negative).setOnClickListener(this);
        findViewById(R.id.btn_room_rename_positive).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no listener set, every click, cancel and clear included, is only tracked and
        // otherwise ignored.
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (view.getId() == R.id.iv_room_rename_delete) {
            mRoomRenameEt.setText("");
        } else if (view.getId() == R.id.btn_room_rename_negative) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mRoomRenameEt.getWindowToken(), 0);
            dismiss();
        } else if (view.getId() == R.id.btn_room_rename_positive) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mRoomRenameEt.getWindowToken(), 0);
            mListener.onSave(mRoomRenameEt.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_room_rename);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // AlertDialog may set this flag when it finds no text-input view of its own; clearing it
        // lets the soft keyboard open for the EditText.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        initView();
    }

    /**
     * Works only once the dialog has been created, since mRoomRenameEt is null before onCreate. A
     * null or empty name leaves the field unchanged. Otherwise the cursor moves to the end, e.g.
     * to index 4 for a four-character name.
     */
    public void setHintName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mRoomRenameEt.setText(name);
            mRoomRenameEt.setSelection(name.length());
        }
    }

    public void setOnSaveClickListener(OnSaveListener listener) {
        this.mListener = listener;
    }

    public interface OnSaveListener {
        void onSave(String text);
    }
}
