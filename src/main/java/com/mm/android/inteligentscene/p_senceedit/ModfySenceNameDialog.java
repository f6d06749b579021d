/*
 * Dialog for naming a scene, with a text field capped at 32 characters, a two-column grid of six
 * preset names, and cancel and confirm actions. onCreateView loads the presets, fills the field
 * with the initial name and wires the buttons, while onResume and onConfigurationChanged resize
 * the bottom-anchored window. Tapping a preset copies it into the field. Confirm hands
 * selectedPosition and the current text to NameEditListener, and cancel clears the field before
 * calling cancel(). Neither button dismisses the dialog, and dismiss() drops the input reference
 * until the view is created again.
 */
package com.mm.android.inteligentscene.p_senceedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.adapter.ItemNameAdapter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景重命令对话框
 */
@SuppressLint("ValidFragment")
public class ModfySenceNameDialog extends BaseDialogFragment implements CommonRecyclerViewAdapter.OnItemClickListener {

    private final int maxLength = 32;
    private TextView cancelView;
    private TextView confirmView;
    private ClearEditText nameInput;
    private TextView errorView;
    private ProgressBar progressBar;
    private int mode;
    private int position;
    private String initialName = "";
    private String selectedName = "";
    private NameEditListener listener;
    private RecyclerView nameList;
    protected ItemNameAdapter nameAdapter;
    private int selectedPosition;
    private List<String> presetNames = new ArrayList<>();
    /**
     * Chooses which six presets loadPresetNames adds: room names when true, scene names otherwise.
     */
    private boolean groupControl = false;

    /**
     * The no-argument constructor below leaves listener null, so an instance made that way only
     * resets its own view on confirm and cancel.
     */
    public ModfySenceNameDialog(NameEditListener listener, int mode, int position, String initialName, boolean groupControl) {
        this.listener = listener;
        this.mode = mode;
        this.position = position;
        this.initialName = initialName;
        this.groupControl = groupControl;
    }
    public ModfySenceNameDialog() {
    }
    /**
     * Returns "" once dismiss() has nulled nameInput, so a late confirm reads an empty name
     * instead of failing.
     */
    private String getInputText() {
        return nameInput != null ? nameInput.getText().toString() : "";
    }
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Confirm is enabled only when the text holds a non-blank character, e.g. "  "
            // disables it and " a" enables it; the colour is reset on every edit whatever the
            // state.
            confirmView.setEnabled(!TextUtils.isEmpty(nameInput.getText().toString().trim()));
            confirmView.setTextColor(getResources().getColor(R.color.c43));
        }

        @Override
        public void onTextChanged(CharSequence data, int start, int arg2, int arg3) {
            // Spaces are stripped only when the whole field is blank: typing " " into an empty
            // field splits into no parts, the field is set to "" and the cursor to min(start, 0) =
            // 0, while spaces beside other characters, as in "my home", stay. That setText runs
            // this watcher again, and it stops there because "" has no space.
            if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                String text = data.toString();
                // 判断是否包含空格
                if (data.toString().contains(" ")) {
                    // 去除字符串里面的空格
                    String[] strs = text.split(" ");
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < strs.length; i++) {
                        buffer.append(strs[i]);
                    }
                    nameInput.setText(buffer.toString());
                    // 设置新的光标所在位置
                    nameInput.setSelection(Math.min(start, nameInput.getText().length()));
                }
            }
        }
    };

    private void updateWindowLayout() {
        // Returns early when the activity is gone or finishing; a missing dialog or window is
        // caught as a NullPointerException, so the resize is simply skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        WindowManager.LayoutParams windowLp = null;
        try {
            windowLp = getDialog().getWindow().getAttributes();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        if (windowLp != null) {
            windowLp.y = ViewUtils2.dip2px(getContext(), 19f);

            int orientation = getResources().getConfiguration().orientation;
            // Every orientation gets the same width: the screen width minus 25 dp.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                windowLp.width = ViewUtils2.getScreenWidth(getActivity()) - ViewUtils2.dip2px(getContext(), 25f);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                windowLp.width = ViewUtils2.getScreenWidth(getActivity()) - ViewUtils2.dip2px(getContext(), 25f);
            } else {
                windowLp.width = ViewUtils2.getScreenWidth(getActivity()) - ViewUtils2.dip2px(getContext(), 25f);
            }
            windowLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(windowLp);
        }
    }

    // 清楚输入框的文字
    public void clearInput() {
        if (nameInput != null) {
            nameInput.setText("");
        }
    }

    // 隐藏输入法
    public void hideKeyboard() {
        if (getActivity() != null) {
            if (nameInput != null) {
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * 加载预设的一些名字
     */
    public void loadPresetNames() {
        // Cleared first because onCreateView calls this on every showing; without it the grid
        // would list each name again.
        presetNames.clear();
        if (!groupControl) {
            presetNames.add(getContext().getResources().getString(R.string.smart_scene_home));
            presetNames.add(getContext().getResources().getString(R.string.smart_scene_away));
            presetNames.add(getContext().getResources().getString(R.string.smart_scene_goodnigh));
            presetNames.add(getContext().getResources().getString(R.string.smart_scene_holiday));
            presetNames.add(getContext().getResources().getString(R.string.smart_scene_visitor));
            presetNames.add(getContext().getResources().getString(R.string.smart_scene_let_out));
        } else {
            presetNames.add(getContext().getResources().getString(R.string.smart_rules_group_control_front_door));
            presetNames.add(getContext().getResources().getString(R.string.smart_rules_group_control_living_room));
            presetNames.add(getContext().getResources().getString(R.string.smart_rules_group_control_bedroom));
            presetNames.add(getContext().getResources().getString(R.string.smart_rules_group_control_dining_room));
            presetNames.add(getContext().getResources().getString(R.string.smart_rules_group_control_garage));
            presetNames.add(getContext().getResources().getString(R.string.smart_rules_group_control_basement));
        }

    }

    /**
     * 设置显示名称列表
     */
    public void setRecyclerVisible(boolean visible) {
        if (nameList != null) {
            nameList.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears the text and drops progressBar and nameInput after the base dismiss. onCreateView
     * assigns nameInput again on the next showing, and until then clearInput, hideKeyboard and
     * getInputText treat it as absent.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        clearInput();
        progressBar = null;
        nameInput = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clearInput();
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resizes before passing the change on, so the width is worked out again after rotation;
        // onResume covers the first showing.
        updateWindowLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_edit_modify_name_dialog, container, false);
        loadPresetNames();
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        nameInput = (ClearEditText) view.findViewById(R.id.scene_edit_modify_name_input);
        // The cursor goes to the end of a non-empty initial name, and confirm starts enabled only
        // if that name is non-empty.
        nameInput.setText(initialName);
        confirmView.setEnabled(!TextUtils.isEmpty(initialName));
        if (!TextUtils.isEmpty(initialName)) {
            nameInput.setSelection(nameInput.getText().toString().length());
        }
        confirmView.setTextColor(getResources().getColor(R.color.c43));

        // 设置输入框的最大长度，超过32位的不允许输入
        nameInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(maxLength)});
        // 监听输入框的内容改变
        nameInput.addTextChangedListener(textWatcher);
        // The watcher is attached after the initial setText, so it never saw the initial name;
        // setting "" here sends an empty start through it as well.
        if (TextUtils.isEmpty(initialName)) {
            nameInput.setText("");
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties the field, shows the preset grid again and hides the keyboard
                // before notifying the listener; closing is left to the listener.
                nameInput.setText("");
                setRecyclerVisible(true);
                hideKeyboard();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm acts only when a listener is set, and it passes the text untrimmed, so
                // trailing or inner spaces reach onNameConfirmed.
                if (listener != null) {
                    setRecyclerVisible(true);
                    hideKeyboard();
                    listener.onNameConfirmed(selectedPosition, getInputText());
                }
            }
        });

        nameList = view.findViewById(R.id.rcv_name_list);
        // Two columns over presetNames; grid position p is presetNames index p, which onItemClick
        // relies on.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        glm.setOrientation(LinearLayoutManager.VERTICAL);
        nameList.setLayoutManager(glm);
        nameList.setHasFixedSize(true);
        nameAdapter = new ItemNameAdapter(nameList);
        nameAdapter.setData(presetNames);
        nameList.setAdapter(nameAdapter);
        nameAdapter.setOnItemClickListener2(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps never close this dialog, whatever the style applied in onCreate sets.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores the grid and hides the keyboard before the base dismiss handling, which runs
        // however the dialog closes, cancel included.
        setRecyclerVisible(true);
        hideKeyboard();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            errorView.setText("");
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window on every resume, so both the first showing and a return from the
        // background get the bottom-anchored width.
        updateWindowLayout();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Tags the tapped cell for SensorsDataAPI with the position appended, e.g. position 2
        // gives "sence_group_name_view2".
        if (null != view)
            SensorsDataAPI.sharedInstance().setViewID(view, "sence_group_name_view" + position);

        String name = presetNames.get(position);
        selectedName = name;
        // Copying the preset into the field also runs the text watcher, so confirm is enabled by
        // both that path and the line below; a failure while moving the cursor to the end is
        // printed, not thrown.
        nameInput.setText(name);

        try {
            nameInput.setSelection(TextUtils.isEmpty(selectedName) ? 0 : nameInput.getText().length());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        confirmView.setEnabled(!TextUtils.isEmpty(selectedName));
    }

    /**
     * Both callbacks leave the dialog open, so the implementer decides whether to dismiss it.
     */
    public interface NameEditListener {
        void onNameConfirmed(int position, String name);

        void cancel();
    }
}
