/*
 * Shows a guide dialog with a cycling image pager, a dot indicator, and a tip text whose matched
 * phrase opens the device list. initViews gives the pager three images spread over a 1000-page
 * adapter and starts it on an image-aligned page near the middle. It also fixes the indicator's
 * dot count to the image count and binds the indicator 200 ms later. onResume sizes and offsets
 * the dialog window for the screen's orientation, and onDestroy stops the indicator's auto scroll.
 */
package com.lc.lib.views;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.lib.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.jazzyviewpager.OutlineContainer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupSettingsGuildDialog extends BaseDialogFragment
  implements View.OnClickListener
{
  private ViewPager viewPager;
  private CyclicPageIndicator pageIndicator;
  private final int[] pageImageResIds = { R.drawable.setting_pic_group01, R.drawable.setting_pic_group02, R.drawable.setting_pic_group03 };

  private void initViews(View view) {
    this.viewPager = ((ViewPager)view.findViewById(R.id.pager));
    this.pageIndicator = ((CyclicPageIndicator)view.findViewById(R.id.indicator));
    TextView tipView = (TextView)view.findViewById(R.id.group_settings_guild_tip);

    PagerAdapter pagerAdapter = new GuildPagerAdapter();
    this.viewPager.setAdapter(pagerAdapter);
    view.findViewById(R.id.i_know).setOnClickListener(this);

    // Fixing the count at 3 makes the indicator ignore the adapter's 1000 pages. The start page
    // below is 1000 / 2 / 3 * 3 = 498, and 498 % 3 = 0, so it shows the first image.
    this.pageIndicator.setIndicatorCount(this.pageImageResIds.length);

    // Start near the middle of the virtual page range, aligned to the first image
    this.viewPager.setCurrentItem(pagerAdapter.getCount() / 2 / this.pageImageResIds.length * this.pageImageResIds.length);

    // Binding waits 200 ms; the adapter is already set by then, which setViewPager requires.
    this.viewPager.postDelayed(new Runnable()
    {
      public void run()
      {
        GroupSettingsGuildDialog.this.pageIndicator.setViewPager(GroupSettingsGuildDialog.this.viewPager);
      }
    }
    , 200L);

    SpannableString ss = new SpannableString(getResources().getString(R.string.group_settings_guild_tip));
    // The pattern comes from a string resource, and each match in the tip gets its own clickable
    // span.
    Pattern p = Pattern.compile(getResources().getString(R.string.group_settings_guild_tip_hyperlink));
    Matcher m = p.matcher(ss);
    while (m.find()) {
      ss.setSpan(new ClickableSpan()
      {
        @SensorsDataInstrumented
        public void onClick(View widget) {
          // With no attached activity, the click is only tracked and no navigation happens.
          if (GroupSettingsGuildDialog.this.getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            return;
          }
          ARouter.getInstance().build("/DeviceHomeModule/activity/DeviceListActivity")
                  .navigation(GroupSettingsGuildDialog.this.getActivity());
          SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        // Shows the link in colour c10 and underlined.
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(GroupSettingsGuildDialog.this.getResources().getColor(R.color.c10));

          ds.setStyle(Paint.Style.FILL_AND_STROKE);
          ds.setUnderlineText(true);
        }
      }, m.start(), m.end(), 33);
    }

    tipView.setText(ss);
    // Without a LinkMovementMethod, taps on the spans would not reach their onClick.
    tipView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Does nothing while the activity is missing or finishing. If the window attributes cannot be
   * read, the window is left unchanged.
   */
  private void adjustDialogWindow() {
    if ((getActivity() == null) || (getActivity().isFinishing())) {
      return;
    }
    WindowManager.LayoutParams attributes = null;
    try {
      attributes = getDialog().getWindow().getAttributes();
    }
    catch (Exception e) {
    }
    if (attributes == null) return;
    // Scales with screen density; for example, a density of 3.0 gives y = -100.
    attributes.y = (-(int)(ViewUtils2.getDensity(getActivity()) * 100.0F / 3.0F));
    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      // For example, a 1080 x 1920 screen gives an 864 x 1536 dialog.
      attributes.width = (dm.widthPixels * 4 / 5);
      attributes.height = (dm.heightPixels * 4 / 5);
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // In landscape both sides are taken from the shorter screen side, so the dialog fits on
      // screen: width and height are 4/5 of the shorter screen side.
      attributes.width = (dm.heightPixels * 4 / 5);
      attributes.height = (dm.heightPixels * 4 / 5);
    } else {
      attributes.width = (dm.widthPixels * 4 / 5);
      attributes.height = (dm.heightPixels * 4 / 5);
    }
    getDialog().getWindow().setAttributes(attributes);
  }

  @SensorsDataInstrumented
  public void onClick(View v)
  {
    if (v.getId() == R.id.i_know) {
      dismissAllowingStateLoss();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Dialog dialog = new Dialog(getActivity(), R.style.checks_dialog);
    LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService("layout_inflater");

    View view = inflater.inflate(R.layout.dialog_group_setting_guild, null, false);
    initViews(view);
    dialog.setContentView(view);
    return dialog;
  }

  public void onDestroy() {
    super.onDestroy();
    // pageIndicator is assigned in initViews, called from onCreateDialog.
    this.pageIndicator.stopAutoScroll();
  }

  public void onResume() {
    super.onResume();
    adjustDialogWindow();
  }

  private class GuildPagerAdapter extends PagerAdapter
  {
    private GuildPagerAdapter()
    {
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
      container.removeView((View)object);
    }

    /**
     * position % 3 picks the image, so page 498 shows the first image and page 499 the second.
     * Each new page is inserted at index 0 of the container.
     */
    public Object instantiateItem(ViewGroup container, int position)
    {
      View pageView = new ImageView(GroupSettingsGuildDialog.this.viewPager.getContext().getApplicationContext());
      ((ImageView)pageView).setImageResource(GroupSettingsGuildDialog.this.pageImageResIds[(position % GroupSettingsGuildDialog.this.pageImageResIds.length)]);
      SensorsDataAPI.sharedInstance().setViewID(pageView, "group_setting_guid_dialog_imageview");
      container.addView(pageView, 0);
      return pageView;
    }

    /**
     * A page wrapped in an OutlineContainer matches through its first child; any other view
     * matches only itself.
     */
    public boolean isViewFromObject(View view, Object object)
    {
      if ((view instanceof OutlineContainer)) {
        return ((OutlineContainer)view).getChildAt(0) == object;
      }
      return view == object;
    }

    // Large virtual page count so the images appear to cycle endlessly
    public int getCount()
    {
      return 1000;
    }
  }
}
