/*
 * Shows the alkaline and lithium battery percentages of the device behind a channel, with a reload
 * button when the request fails. onCreate reads the channel from the arguments written by
 * newInstance and creates the model, and initView binds the two items and the button and hides
 * them all. initData starts loadElectricInfo 100 ms later, and the result comes back through
 * responseHandler. That handler either fills the items and shows them or shows the reload button
 * and an error text. Pressing the reload button runs the same load again.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class DeviceElectricFragment extends BaseManagerFragment implements CommonTitle.OnTitleClickListener{
    /**
     * Read from the "DHCHANNEL_INFO" argument in onCreate; its device id keys every load.
     */
    private DHChannel channel;
    private DeviceManagerModel2 deviceRepository;
    /**
     * Last successful result, read by showBatteryLevels.
     */
    private DeviceEletricInfo electricInfo;

    private View rootView;
    private CommonItem litElectricItem;
    private CommonItem alkElectricItem;
    private TextView reloadButton;

    /**
     * Ignores replies that arrive once the fragment is detached, because the views and activity it
     * touches would be gone. what == 1 carries the info object in obj; anything else carries an
     * error code in arg1, which is mapped to a message resource.
     */
    private MessageHandler responseHandler=new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (!isAdded() || getActivity() == null) return;
            hideLoading();
            if (msg.what == 1) {
                electricInfo = (DeviceEletricInfo) msg.obj;
                showBatteryLevels();
                setErrorState(false);
            } else {
                setErrorState(true);
                showMessage(ErrorMessages.getErrorResId(msg.arg1));
            }
        }
    };
    /**
     * Shows the loading state and hides old values and the reload button, so only the spinner is
     * visible until responseHandler answers.
     */
    private void loadElectricInfo() {
        showLoading4();
        hideElectricItems();
        deviceRepository.getDeviceCapability(channel.getDeviceId(),responseHandler);
    }

    /**
     * The key must match the one onCreate reads, or the channel is lost and the host activity is
     * finished.
     */
    public static DeviceElectricFragment newInstance(DHChannel channel) {
        DeviceElectricFragment deviceElectricFragment=new DeviceElectricFragment();
        Bundle args = new Bundle();
        args.putSerializable("DHCHANNEL_INFO", channel);
        deviceElectricFragment.setArguments(args);
        return deviceElectricFragment;
    }

    private void hideElectricItems() {
        //隐藏电量相关的组件和重新加载按钮
        litElectricItem.setVisibility(View.GONE);
        alkElectricItem.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
    }

    /**
     * Each percentage string is parsed separately; an unparsable value leaves 0 and a negative
     * value is shown as 0, e.g. "85" gives "85%", "-1" and "abc" give "0%".
     */
    private void showBatteryLevels() {
        int electricValue=0;
        try {
            electricValue=Integer.valueOf(electricInfo.getAlkElec());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if(electricValue>=0){
            alkElectricItem.setName(electricValue+"%");
        }else{
            alkElectricItem
                    .setName("0%");
        }
        // Reset so a failed lithium parse does not reuse the alkaline number.
        electricValue=0;
        try {
            electricValue=Integer.valueOf(electricInfo.getLitElec());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if(electricValue>=0){
            litElectricItem.setName(electricValue+"%");
        }else{
            litElectricItem
                    .setName("0%");
        }
    }

    /**
     * The battery items and the reload button are never shown together: error shows only the
     * button, success only the items.
     */
    private void setErrorState(boolean isError){
        if(isError){
            litElectricItem.setVisibility(View.GONE);
            alkElectricItem.setVisibility(View.GONE);
            reloadButton.setVisibility(View.VISIBLE);
        }else{
            litElectricItem.setVisibility(View.VISIBLE);
            alkElectricItem.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the title bar with a back icon and routes its clicks to onTitleClick.
     */
    @Override
    protected View getPopAnchor(View view) {
        CommonTitle commonTitle = (CommonTitle) rootView.findViewById(R.id.device_electric_title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_electric);
        commonTitle.setOnTitleClickListener(this);
        return commonTitle;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // The delay lets the view settle first; the isViewActive check stops a load from starting
        // if the view is gone by the time the 100 ms pass.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewActive()) {
                    loadElectricInfo();
                }
            }
        }, 100);
    }

    @Override
    protected void initView(View view) {
        // Uses rootView from onCreateView rather than the view argument.
        alkElectricItem = (CommonItem) rootView.findViewById(R.id.alk_electric);
        alkElectricItem.setTitle(R.string.device_manager_alkaline_battery);
        alkElectricItem.setSubVisible(false);
        alkElectricItem.setBottomLineVisible(false);

        litElectricItem=(CommonItem) rootView.findViewById(R.id.lit_electric);
        litElectricItem.setTitle(R.string.device_manager_lithium_battery);
        litElectricItem.setSubVisible(false);
        litElectricItem.setBottomLineVisible(false);

        reloadButton=(TextView) rootView.findViewById(R.id.reload_btn);

        // Everything starts hidden until the first reply decides which part to show.
        hideElectricItems();

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadElectricInfo();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("DHCHANNEL_INFO")) {
            channel = (DHChannel) args.getSerializable("DHCHANNEL_INFO");
        }
        // Without a channel there is no device id to query, so the host activity is closed.
        if(channel==null && getActivity()!=null){
            getActivity().finish();
        }
        deviceRepository=new DeviceManagerModel();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_device_electric, container, false);
        return rootView;
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the back icon; other indexes are ignored.
        switch (index) {
            case 0: {
                if(getActivity()!=null){
                    getActivity().onBackPressed();
                }
                break;
            }
        }
    }
}
