/*
 * Shows a bottom sheet that guides the user through one map feature: virtual walls and no-go
 * zones, room split and merge, clean order, or custom cleaning. onCreate inflates the layout and
 * wires the views. setType needs those views, so it must follow show(); it picks the animation
 * list, builds one indicator dot per page, sets the pager adapter and fills the title texts.
 * Swiping fires onPageSelected, which highlights the matching dot and, for the first two types,
 * rewrites the extra description. The confirm button stores a per-type preference flag as false
 * and closes the dialog.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.GuideAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能指引
 */
public class GuideDialog extends AlertDialog {
    /**
     * These are the type codes accepted by setType. mType stays 0 until then, which matches none
     * of them, so no animations, titles or preference keys apply.
     */
    private static final int TYPE_FORBID = 1;
    private static final int TYPE_SPLIT_MERGE = 2;
    private static final int TYPE_SORT = 3;
    private static final int TYPE_CUSTOM = 4;

    //1 虚拟墙 2 分割合并 3 排序 4 定制清扫
    private int mType = 0;

    private ViewPager2 mGuideVp;
    private LinearLayout mIndicatorLayout;
    private TextView mGuideTitle;
    private TextView mGuideText;
    private TextView mGuideDesc;

    public GuideDialog(@NonNull Context context) {
        this(context, R.style.BottomDialogTheme);

    }

    /**
     * 按类型获取引导动画
     */
    private List<Integer> getAnimations(int type) {
        // Each raw resource becomes one pager page, in this order: three pages for the forbid
        // type, two for split and merge, one each for sort and custom, and an empty list for any
        // other value.
        List<Integer> list = new ArrayList<>();
        if (type == TYPE_FORBID) {
            list.add(R.raw.forbid_wall);
            list.add(R.raw.forbid_all);
            list.add(R.raw.forbid_mop);
        } else if (type == TYPE_SPLIT_MERGE) {
            list.add(R.raw.room_split);
            list.add(R.raw.room_merge);
        } else if (type == TYPE_SORT) {
            list.add(R.raw.clean_sort);
        } else if (type == TYPE_CUSTOM) {
            list.add(R.raw.clean_plan);
        }
        return list;
    }

    private void initIndicator(int count) {
        // Old dots are cleared first, so calling setType again does not stack dots from the
        // previous type.
        mIndicatorLayout.removeAllViews();
        // With zero or one page there is nothing to switch between, so the row is hidden and left
        // empty. onIndicatorSelected then returns early, because every index is at least the child
        // count of zero.
        if (count < 2) {
            mIndicatorLayout.setVisibility(View.GONE);
            return;
        }

        mIndicatorLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            View indicator = new View(getContext());
            // The view is added before its params are read, because getLayoutParams returns null
            // for a view with no parent. LinearLayout supplies margin-capable params on addView,
            // which makes the cast work.
            mIndicatorLayout.addView(indicator);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
            // Each dot is 8dp square with 2dp on either side, converted to pixels for the current
            // density. At a density of 2.0 that is 16px wide with 4px margins, so neighbouring
            // dots sit 8px apart.
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());

            indicator.setBackgroundResource(R.drawable.robot_dot_indicator);
        }

    }

    /**
     * 根据类型设置标题和文案
     */
    private void initTitleView(int type) {
        // The forbid and split-merge types keep the description line visible, because
        // updateDescView fills it per page. Sort and custom have a single page and no description,
        // so the line is hidden.
        if (type == TYPE_FORBID) {
            mGuideTitle.setText(R.string.sweeepr_add_forbid_area_title);
            mGuideText.setText(R.string.sweeper_add_forbid_area_sub_title1);
            mGuideDesc.setVisibility(View.VISIBLE);
        } else if (type == TYPE_SPLIT_MERGE) {
            mGuideTitle.setText(R.string.sweeper_region_division_main_tip);
            mGuideText.setText(R.string.sweeper_room_split_sub_title1);
            mGuideDesc.setVisibility(View.VISIBLE);
        } else if (type == TYPE_SORT) {
            mGuideTitle.setText(R.string.sweeper_clean_sort_title);
            mGuideText.setText(R.string.sweeper_clean_order_sub_title);
            mGuideDesc.setVisibility(View.GONE);
        } else if (type == TYPE_CUSTOM) {
            mGuideTitle.setText(R.string.sweeper_room_custom_clean_title);
            mGuideText.setText(R.string.sweeper_room_custom_sub_title1);
            mGuideDesc.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mGuideTitle = findViewById(R.id.tv_guide_title);
        mGuideText = findViewById(R.id.tv_guide_text);
        mGuideDesc = findViewById(R.id.tv_guide_desc);
        mGuideVp = findViewById(R.id.vp_guide);
        mIndicatorLayout = findViewById(R.id.vp_indicator);
        View btnKnow = findViewById(R.id.btn_know);
        // requireNonNull makes a layout without the button fail here with a NullPointerException,
        // instead of leaving the dialog with no close action.
        Objects.requireNonNull(btnKnow).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //不再显示
                if (mType == TYPE_FORBID) {
                    SPUtils.getInstance().put("robot_first_setting_forbid", false);
                } else if (mType == TYPE_SPLIT_MERGE) {
                    SPUtils.getInstance().put("robot_first_setting_auto", false);
                } else if (mType == TYPE_SORT) {
                    SPUtils.getInstance().put("robot_first_setting_sort", false);
                } else if (mType == TYPE_CUSTOM) {
                    SPUtils.getInstance().put("robot_first_setting_plan", false);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The callback is registered once here, before any adapter exists. It sits on the pager
        // itself, so it keeps firing after later setAdapter calls from setType.
        mGuideVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onIndicatorSelected(position);
                updateDescView(position);
            }
        });
    }

    /**
     * 更新指示器的状态
     */
    private void onIndicatorSelected(int select) {
        int count = mIndicatorLayout.getChildCount();
        // Skips a page index beyond the dots, which happens whenever the indicator row was left
        // empty for a single-page type.
        if (select >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            mIndicatorLayout.getChildAt(i).setSelected(select == i);
        }
    }

    /**
     * 更新追加文案
     */
    private void updateDescView(int pos) {
        // Page positions follow the order in getAnimations. For the forbid type, pages 0, 1 and 2
        // pair the virtual wall, no-go zone and mop no-go zone labels with their tips; for
        // example, page 1 shows the zone label, a colon and a space, then the tip.
        if (mType == TYPE_FORBID) {
            if (pos == 0) {
                String desc1 = getContext().getString(R.string.sweeper_forbid_area_add_virtual_wall);
                String desc2 = getContext().getString(R.string.sweeper_add_vitual_wall_sub_tip);
                mGuideDesc.setText(desc1 + ": " + desc2);
            } else if (pos == 1) {
                String desc1 = getContext().getString(R.string.sweeper_forbid_area_add_forbid_zone);
                String desc2 = getContext().getString(R.string.sweeper_add_forbid_zone_sub_tip);
                mGuideDesc.setText(desc1 + ": " + desc2);
            } else if (pos == 2) {
                String desc1 = getContext().getString(R.string.sweeper_forbid_area_add_mop_zone);
                String desc2 = getContext().getString(R.string.sweeper_add_mop_forbid_zone_sub_tip);
                mGuideDesc.setText(desc1 + ": " + desc2);
            }
        } else if (mType == TYPE_SPLIT_MERGE) {//分割、合并
            if (pos == 0) {
                // Split-merge page 0 (the split animation) uses sub_title3 and page 1 (merge) uses
                // sub_title2. Other positions leave the text unchanged.
                mGuideDesc.setText(R.string.sweeper_room_split_sub_title3);
            } else if (pos == 1) {
                mGuideDesc.setText(R.string.sweeper_room_split_sub_title2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_guide);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, so that the findViewById calls in initView see the inflated
        // layout.
        initView();
    }

    /**
     * 设置类型
     */
    public void setType(int type) {
        // Needs the pager and text views created in onCreate, so call it only after the dialog has
        // been shown. Before that, the view fields are null.
        mType = type;
        List<Integer> list = getAnimations(type);
        initIndicator(list.size());
        GuideAdapter guideAdapter = new GuideAdapter(getContext(), list);
        mGuideVp.setAdapter(guideAdapter);
        initTitleView(type);
    }


    public GuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
