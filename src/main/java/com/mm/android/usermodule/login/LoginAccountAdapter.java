/*
 * Binds saved login accounts to rows of a history list. Each row shows the account's user name and
 * a delete icon. A tap on the icon goes, with that row's item and position, to the listener set
 * through setDeleteListener. Each tap is also reported to the Sensors analytics helper, even when
 * no listener is set.
 */
package com.mm.android.usermodule.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LoginAccountAdapter extends CommonListAdapter<LoginAccountInfo> {

    /**
     * Null until setDeleteListener is called; until then a delete tap is only tracked.
     */
    private OnDeleteListener deleteListener;

    public LoginAccountAdapter(List<LoginAccountInfo> accountInfoList, Context context) {
        super(R.layout.user_moudle_history_account_item, accountInfoList, context);
    }

    @Override
    public void convert(ViewHolder holder, final LoginAccountInfo info, final int position, ViewGroup parent) {
        TextView accountName = (TextView) holder.getView(R.id.tv_account);
        ImageView delete = (ImageView) holder.getView(R.id.iv_delete);
        accountName.setText(info.userName);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != deleteListener) {
                    deleteListener.onDeleteClick(info, position);
                }
                // Tracking runs after the listener, so it still records the click whatever the
                // listener did.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setDeleteListener(OnDeleteListener delete) {
        this.deleteListener = delete;
    }

    /**
     * The adapter never changes its own list on a delete tap; what happens to the account is up to
     * the implementer.
     */
    public interface OnDeleteListener {
        void onDeleteClick(LoginAccountInfo info, int position);
    }

}
