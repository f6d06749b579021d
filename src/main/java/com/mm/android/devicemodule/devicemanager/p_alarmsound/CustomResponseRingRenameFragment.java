/*
 * Builds the rename page, routes title-bar clicks, and turns a save into one upload request.
 * onCreateView wires the title bar, finds the name field and creates the model. A right click runs
 * saveRing, which checks the name, builds the request from the typed name and the fragment
 * arguments, and passes it to the model with saveHandler. saveHandler reads the reply.
 */
package com.mm.android.devicemodule.devicemanager.p_alarmsound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.ring.UploadRingRequest;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * Names a ring or quick response that QuickRingRecordFragment recorded and uploaded: its
 * arguments carry the device ("device_id"), the kind ("TYPE") and the uploaded file ("url").
 * Saving adds the ring to the device under the name typed; the page then closes with RESULT_OK.
 */
public class CustomResponseRingRenameFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {
    private EditText nameEditText;
    /**
     * Created in onCreateView; saveRing calls it, so it must not run before the view exists.
     */
    private DeviceManagerModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_ring_rename, container, false);
        CommonTitle titleBar = view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_ring_name);
        titleBar.setOnTitleClickListener(this);
        nameEditText = view.findViewById(R.id.ring_name_et);
        model = new DeviceManagerModel();
        return view;
    }

    @Override
    public void onTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            // Back only pops this fragment off the parent's back stack, leaving the activity open;
            // only a successful save finishes the activity.
            getParentFragmentManager().popBackStack();
        } else if (id == CommonTitle.ID_RIGHT) {
            saveRing();
        }
    }

    private void saveRing() {
        String name = nameEditText.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces also counts as empty and no request
        // is sent.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.device_manager_device_ring_name_is_null);
            return;
        }
        // The fragment must have been given arguments holding "url", "TYPE" and "device_id"; a
        // missing key passes null into the request.
        Bundle args = getArguments();
        UploadRingRequest request = new UploadRingRequest();
        request.setName(name);
        request.setUrl(args.getString("url"));
        request.setRelateType((DHDevice.RelateType) args.getSerializable("TYPE"));
        model.uploadRingRecord(args.getString("device_id"), request, saveHandler);
    }

    @SuppressLint("HandlerLeak")
    private final MessageHandler saveHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // The reply can arrive after the fragment has left its activity; it is dropped then,
            // since the result and finish calls need the activity.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            // Success needs both what == 1 and an obj of Boolean.TRUE; any other reply, such as a
            // false or null obj, shows the failure toast and keeps the page open so the user can
            // save again.
            if (msg.what == 1 && Boolean.TRUE.equals(msg.obj)) {
                showToast(R.string.device_manager_save_success);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                showToast(R.string.device_manager_save_failed);
            }
        }
    };
}
