/*
 * Shows a four-page swipeable introduction, in which each page has its own login button. Any of
 * those buttons opens the login page through the account service and closes the guide, so the user
 * can leave from whichever page is showing. The nested adapter serves the pre-inflated page views
 * straight to the ViewPager. The activity also registers itself as the page-change listener.
 */
package com.mm.android.easy4ip;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.unifiedapimodule.ApiManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initPages();
	}

	private void initPages(){
		LayoutInflater global_inflater = LayoutInflater.from(this);
		List<View> pages=new ArrayList<View>();
		// All four pages are inflated up front with no parent; the adapter reuses these same view
		// objects for the life of the activity.
		View page0 = global_inflater.inflate(R.layout.guide_new_one, null);
        View page1 = global_inflater.inflate(R.layout.guide_new_two, null);
        View page2 = global_inflater.inflate(R.layout.guide_new_three, null);
        View page3 = global_inflater.inflate(R.layout.guide_new_four, null);
		pages.add(page0);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);

        // Each page's button gets its own listener instance, but every listener calls finishGuide,
        // so the page the user is on makes no difference.
        page0.findViewById(R.id.guide_one_login).setOnClickListener(new PageClickListener());
        page1.findViewById(R.id.guide_two_login).setOnClickListener(new PageClickListener());
        page2.findViewById(R.id.guide_three_login).setOnClickListener(new PageClickListener());
        page3.findViewById(R.id.guide_four_login).setOnClickListener(new PageClickListener());

		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		PageAdapter pageAdapter= new PageAdapter(pages, this);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);

	}
	
	private class PageClickListener implements View.OnClickListener{

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			// The click is passed to the Sensors tracking helper after the guide has finished.
			GuideActivity.this.finishGuide();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
		
	}
	
	private void finishGuide(){
		Bundle bundle = new Bundle();
		// The login page is started before finish(), and the bundle passed to it is empty.
		ApiManager.getAccountService().gotoLoginPage(this, bundle);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	static class PageAdapter extends PagerAdapter {

		private List<View> pages = null;

		PageAdapter(List<View> pages, Activity activity) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages == null ? 0 : pages.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object object) {
			// An identity check is enough because instantiateItem returns the page View itself as
			// the key object.
			return v == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// A page is added at index 0 only when the container is a ViewPager, but the page is
			// returned either way so it can still act as the key.
			if (container instanceof ViewPager){
				((ViewPager) container).addView(pages.get(position), 0);
			}
			return pages.get(position);
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

}
