/*
 * Lists three service rows and sends each tap either to a web page or to a binding screen. On
 * every onResume a BusinessTask queries the bind status and posts it back through a
 * MessageHandler, which stores the array in bindStatus. The click handlers read that array: index
 * 0 for Google Home and index 1 for Alexa. Until a successful reply arrives, bindStatus stays null
 * and both handlers pass false.
 */
package com.mm.android.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mine.R;
import com.mm.android.mine.service.AlexaSkillRepository;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class MoreServicesActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {

	/**
	 * Null until the first successful query; a reply with any code other than 1 leaves the
	 * previous value in place.
	 */
	private boolean[] bindStatus=null;
	private AlexaSkillRepository serviceRepository;

	private void loadBindStatus() {
		// The progress dialog opened here is closed in onMessage, whatever the result.
		showLoading4();

		MessageHandler handler = new MessageHandler(){

			@Override
			public void onMessage(Message msg) {
				// Code 1 is the success message sent by doBusiness with the array as its object;
				// any other code only closes the progress dialog.
				if (msg.what == 1) {
					boolean[] bindStatus = (boolean[]) msg.obj;
					MoreServicesActivity.this.bindStatus=bindStatus;
				}
				dismissProgressDialog();
			}
			
		};
		new BusinessTask(handler){

			@Override
			public void doBusiness() throws BusinessException {
				boolean[] bindStatus = serviceRepository.queryBindStatus(10000);
				handler.obtainMessage(1,bindStatus).sendToTarget();			
			}
			
		};
		
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_more_services_layout);
        //init repo
        serviceRepository = new AlexaSkillRepository();
        initView();
    }
    
    @Override
    protected void onResume() {
    	// Runs on every resume, so coming back from a binding screen refreshes bindStatus; a tap
    	// made before the reply arrives still sees the older value.
    	loadBindStatus();
    	super.onResume();
    }
    

    private void initView(){
        CommonTitle title = findViewById(R.id.more_services_title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.me_more_services);
        title.setVisibleRight(View.GONE);
        title.setOnTitleClickListener(this);
		
        View lfttt = findViewById(R.id.services_ifttt);
        // The row is hidden but its click listener is still attached, so making it visible needs
        // no other change.
        lfttt.setVisibility(View.GONE);
        lfttt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("WEBTITLE", getResources().getString(R.string.me_tab_fpttt));
                intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getAccessKey());
                intent.setClass(MoreServicesActivity.this, CommonWebViewActivity.class);
				startActivity(intent);
			}
			
		});
		
		View alexaView = findViewById(R.id.services_alexa);
		// The Alexa row appears only when the function config enables Alexa.
		alexaView.setVisibility(FunctionConfigProvider.getInstance().isAlexaEnable() ? View.VISIBLE : View.GONE);
		alexaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = new Intent();
                // The intro page is used only when both the LWA URL and the app-to-app URL are
                // empty; if either is set the binding screen opens.
                if (TextUtils.isEmpty(ProviderRouter.getWebViewUrlProvider().getFirmwareTag()) && TextUtils.isEmpty(ProviderRouter.getWebViewUrlProvider().getLoginName())) {
                    intent.putExtra("WEBTITLE", "");
                    intent.putExtra("isTitleFollowHTML", true);
                    intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getCountryCode());
                    intent.setClass(MoreServicesActivity.this, CommonWebViewActivity.class);
                } else {
                    // A null bindStatus counts as not linked.
                    intent.putExtra("isLinked", bindStatus != null && bindStatus[1]);
                    intent.setClass(MoreServicesActivity.this, AlexaBindingActivity.class);
                }
				startActivity(intent);

			}
		});

		View googleHomeView = findViewById(R.id.services_google_home);
		// The Google Home row appears only when the function config enables it.
		googleHomeView.setVisibility(FunctionConfigProvider.getInstance().isGoogleHomeEnable() ? View.VISIBLE : View.GONE);
		googleHomeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isBaseType = AppConfigProvider.getInstance().isBaseType();
				// Base-type apps open a web page titled by its HTML; other apps open
				// GoogleFlipActivity with the bind flag from bindStatus[0].
				if (isBaseType) {
                    Intent intent = new Intent();
                    intent.putExtra("WEBTITLE", "");
                    intent.putExtra("isTitleFollowHTML", true);
                    intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getDeviceModel());
                    intent.setClass(MoreServicesActivity.this, CommonWebViewActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MoreServicesActivity.this, GoogleFlipActivity.class);
                    intent.putExtra("bindStatus", bindStatus != null && bindStatus[0]);
                    startActivity(intent);
                }
			}
		});

    }
    
    
	@Override
	public void onTitleClick(int id) {
		// Id 0 closes the screen; any other title id does nothing.
		switch(id){
			case 0:
				finish();
				break;
		}
	}

    
}
