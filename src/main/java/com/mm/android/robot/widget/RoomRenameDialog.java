/*
 * A rename dialog with input limits on its text field. A filter chain restricts which characters
 * can be typed and caps the name at a weighted length. A text watcher enables save and shows the
 * clear icon only while the field has text. onCreate installs the layout and window settings, then
 * initView wires the views. Clicks act only while a save listener is set, and save hands the text
 * out without dismissing.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RoomRenameDialog extends AlertDialog implements View.OnClickListener {

    private EditText mRoomRenameEt;
    private ImageView mRoomRenameDeleteIV;
    private Button mSaveBtn;

    private OnRoomSaveListener mListener;

    /**
     * Length budget in weighted units: chars below 128 count 1 and all others count 2. So 12 ASCII
     * characters fit, or 6 characters at or above 128.
     */
    private int CHAR_MAX_LENGTH = 12;

    public RoomRenameDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogTheme);
    }

    public RoomRenameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView() {
        mRoomRenameEt = findViewById(R.id.et_room_rename);
        mRoomRenameDeleteIV = findViewById(R.id.iv_room_rename_delete);
        mSaveBtn = findViewById(R.id.btn_room_rename_positive);

        findViewById(R.id.btn_room_rename_negative).setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mRoomRenameDeleteIV.setOnClickListener(this);

        // Android runs these filters in array order, each on the previous one's output, so the
        // length filter weighs only text the two pattern filters let through.
        mRoomRenameEt.setFilters(new InputFilter[] {
                new EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"),
                mInputFilter
        });

        mRoomRenameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mSaveBtn.setEnabled(true);
                    mRoomRenameDeleteIV.setVisibility(View.VISIBLE);
                } else {
                    mRoomRenameDeleteIV.setVisibility(View.GONE);
                    mSaveBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no listener set, every click, including cancel and clear, is only tracked.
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
        // Clearing the flag lets the soft keyboard open for the EditText in this AlertDialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        initView();
    }

    /**
     * Field initialisers run during construction, before onCreate calls initView, so this filter
     * already exists when it is installed.
     */
    private InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A lone space typed at the very start is dropped. A space arriving together with
            // other text does not match this check.
            if (TextUtils.equals(source, " ") && dstart == 0) {
                return "";
            }

            // The first pass weighs the existing text, skipping the range [dstart, dend) that the
            // edit replaces. It stops as soon as the budget is exceeded.
            int destLength = 0;
            int index = 0;
            while (destLength <= CHAR_MAX_LENGTH && index < dest.length()) {
                if (index >= dstart && index < dend) {
                    index++;
                    continue;
                }
                if (dest.charAt(index++) < 128) {
                    destLength += 1;
                } else {
                    destLength += 2;
                }
            }

            // When the existing text alone is over budget, the replacement returned is the first
            // index - 1 characters of dest.
            if (destLength > CHAR_MAX_LENGTH) {
                return dest.subSequence(0, index - 1);
            }

            index = 0;
            // The second pass adds the new text char by char until the budget is passed, and the
            // last char counted is then cut off. E.g. with 10 ASCII chars in dest, typing two
            // chars of weight 2: 12 fits, 14 does not, so only the first is kept.
            while (destLength <= CHAR_MAX_LENGTH && index < source.length()) {
                if (source.charAt(index++) < 128) {
                    destLength += 1;
                } else {
                    destLength += 2;
                }
            }

            return source.subSequence(0, destLength > CHAR_MAX_LENGTH ? index - 1 : index);
        }
    };

    /**
     * Needs the dialog created first; null or empty names are ignored. setText runs the input
     * filters, so an over-long name is cut to the length budget. The cursor is not moved here.
     */
    public void setHintName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mRoomRenameEt.setText(name);
        }
    }

    /**
     * The null check makes a call before onCreate do nothing instead of failing.
     */
    public void setInputHintText(String inputHintText){
        if(null!=mRoomRenameEt){
            mRoomRenameEt.setHint(inputHintText);
        }
    }

    public void setOnSaveClickListener(OnRoomSaveListener listener) {
        this.mListener = listener;
    }

    public interface OnRoomSaveListener {
        void onSave(String text);
    }
}
