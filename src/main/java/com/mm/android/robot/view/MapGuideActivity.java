/*
 * Walks the user through a mapping guide of four pages held in a ViewPager2, with a row of
 * indicator dots, a title, a description and a next button. currentPage is shared state: the next
 * button advances it, the page-change callback resyncs it to the shown page, and the skip action
 * moves it to the end. Every way out stores false under the "robot_first_middle_page" key, on the
 * last page, on back or skip, and again in onDestroy.
 */
package com.mm.android.robot.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.GuideAdapter;
import com.mm.android.robot.base.LCActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descroption mapping guide page
 */
public class MapGuideActivity extends LCActivity {

    private ViewPager2 viewPager;
    private LinearLayout indicatorLayout;
    private TextView titleText;
    private TextView descText;
    private Button nextButton;
    /**
     * Starts at 0, so the first text shown in afterViewBind is page one's.
     */
    private int currentPage;
    /**
     * A double-brace anonymous list of four raw resources; its size sets the page count, the
     * number of dots and which position counts as last.
     */
    private List<Integer> guideImages = new ArrayList<Integer>() {
        {
            add(R.raw.create_map1);
            add(R.raw.create_map2);
            add(R.raw.create_map3);
            add(R.raw.create_map4);
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_guide;
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        viewPager = (ViewPager2) findViewById(R.id.vp_guide);
        indicatorLayout = (LinearLayout) findViewById(R.id.vp_indicator);
        titleText = (TextView) findViewById(R.id.tv_guide_title);
        descText = (TextView) findViewById(R.id.tv_guide_desc);
        nextButton = (Button) findViewById(R.id.btn_guide_next);
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        super.afterViewBind(view, savedInstanceState);
        initTitle();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With four images, positions 0 to 2 advance. setCurrentItem then triggers
                // onPageSelected, which writes the same value back into currentPage. Position 3
                // stores the flag and closes.
                if (currentPage < guideImages.size()-1) {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                } else if (currentPage == guideImages.size()-1) {
                    SPUtils.getInstance().put("robot_first_middle_page", false);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Registered before the adapter is set, so swipes as well as button presses update the
        // dots, the text and currentPage.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateIndicatorSelection(position);
                updateGuideText(position);
                currentPage = position;
            }
        });
        viewPager.setAdapter(new GuideAdapter(this, guideImages));
        // Creates one dot per image, four here.
        updateIndicator(guideImages.size());
        updateGuideText(currentPage);
    }

    /**
     * Existing dots are removed first, so repeated calls do not add to the row. With fewer than
     * two pages the row is hidden and left empty.
     */
    private void updateIndicator(int pageCount) {
        indicatorLayout.removeAllViews();
        if (pageCount < 2) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < pageCount; i++) {
                // The dot is added before its layout params are read. addView gives it
                // LinearLayout params, which can be cast to MarginLayoutParams. The unit is dp, so
                // each dot is 8dp square with 2dp on each side.
                View view = new View(this);
                indicatorLayout.addView(view);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
                layoutParams.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
                layoutParams.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics());
                layoutParams.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics());
                view.setBackgroundResource(R.drawable.robot_dot_indicator);
            }
        }
    }

    /**
     * Index 0 is the back icon and index 2 the right "skip" text; both store the flag and close
     * the page.
     */
    private void initTitle() {
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.setTitleGravity(Gravity.CENTER);
        title.initView(R.drawable.mobile_common_title_back, 0, 0);
        title.findViewById(R.id.title_center).setVisibility(View.INVISIBLE);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                if (index == 0) {
                    SPUtils.getInstance().put("robot_first_middle_page", false);
                    finish();
                }
                if (index == 2) {
                    currentPage = guideImages.size()-1;
                    SPUtils.getInstance().put("robot_first_middle_page", false);
                    finish();
                }
            }
        });
        title.findViewById(R.id.title_center).setVisibility(View.INVISIBLE);
        title.setTitleTextRight(getString(R.string.splash_jump_icon));
        title.getTextViewRight().setTextColor(getResources().getColor(R.color.c10));
        // getDimension already returns pixels, so the unit is PX to avoid scaling the size twice.
        title.getTextViewRight().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mobile_common_sp_16));
    }

    /**
     * Marks only the dot at position as selected. When the position is past the dots, for example
     * when the row is empty, nothing changes.
     */
    private void updateIndicatorSelection(int position) {
        int dotCount = indicatorLayout.getChildCount();
        if (position < dotCount) {
            for (int i = 0; i < dotCount; i++) {
                View view = indicatorLayout.getChildAt(i);
                boolean selected;
                if (position == i) {
                    selected = true;
                } else {
                    selected = false;
                }
                view.setSelected(selected);
            }
        }
    }

    /**
     * Positions 0 to 2 are matched literally, and the last page by size-1, which is 3 with four
     * images. That page has an empty description and the complete label. A position matching no
     * branch keeps the previous text.
     */
    private void updateGuideText(int position) {
        if (position == 0) {
            titleText.setText(R.string.sweeper_mapping_guide_tip1);
            descText.setText(R.string.sweeper_mapping_guide_sub_tip1);
            nextButton.setText(getResources().getString(R.string.common_next));
        } else if (position == 1) {
            titleText.setText(R.string.sweeper_mapping_guide_tip2);
            descText.setText(R.string.sweeper_mapping_guide_sub_tip2);
            nextButton.setText(getResources().getString(R.string.common_next));
        } else if (position == 2) {
            titleText.setText(R.string.sweeper_mapping_guide_tip3);
            descText.setText(R.string.sweeper_mapping_guide_sub_tip3);
            nextButton.setText(getResources().getString(R.string.common_next));
        } else if (position == guideImages.size()-1) {
            titleText.setText(R.string.sweeper_mapping_guide_tip4);
            descText.setText("");
            nextButton.setText(getResources().getString(R.string.common_complete));
        }
    }

    /**
     * Stores the flag on every destroy, so it is cleared even when the activity closes by a path
     * that does not write it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance().put("robot_first_middle_page", false);
    }

}
