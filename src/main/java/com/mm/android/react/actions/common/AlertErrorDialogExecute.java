/*
 * Shows a bottom-anchored dialog built from an ErrorReminderParams payload sent from the React
 * Native side. execute checks the payload and then posts dialog creation to the UI thread.
 * buildButtons turns the parallel btnList and routeList arrays into DialogButton objects, and
 * clicking a button dispatches the route at the same index as an action.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;
import android.view.Gravity;

import com.lc.base.ActionDialog.DialogButton;
import com.lc.base.util.ActivityStack;
import com.lc.base.util.DialogFactory;
import com.lc.btl.view.BindMarker;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.param.ErrorReminderParams;

/**
 * RN侧抛出诊断栏
 */
public class AlertErrorDialogExecute extends AbstractActionHandler<ErrorReminderParams> {

    @Override
    public void execute(final Activity activity, ResultConsumer resultConsumer, ErrorReminderParams resultInfo) {
        // A missing activity or payload ends the call silently, and resultConsumer is never
        // answered on any path.
        if (resultInfo == null || resultInfo.getData() == null || activity == null) {
            return;
        }
        LogUtils.info("AlertErrorDialogExecute ", "param == " + resultInfo.toString());
        final ErrorReminderParams.Inner data = resultInfo.getData();
        if (data == null) {
            return;
        }
        // Dialog creation is posted with runOnUiThread so the handler can be called from a thread
        // other than the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fifth argument is true only when level is 0. buttons is null when btnList is
                // null.
                DialogFactory.createDialog(activity, data.title, data.content, Gravity.BOTTOM, data.level == 0, buildButtons(data));
            }
        });
    }

    /**
     * Returns null when inner or btnList is null; otherwise returns one button per label, in label
     * order.
     */
    private DialogButton[] buildButtons(final ErrorReminderParams.Inner inner) {
        DialogButton[] buttons = null;
        if (inner != null && inner.btnList != null) {
            buttons = new DialogButton[inner.btnList.length];
            for (int i = 0; i < inner.btnList.length; i++) {
                // The index is copied into a final local so each anonymous button keeps its own
                // index.
                final int buttonIndex = i;
                buttons[i] = new DialogButton() {
                    @Override
                    public String getText() {
                        return inner.btnList[buttonIndex];
                    }

                    @Override
                    public boolean handleClick(BindMarker from) {
                        // routeList can be shorter than btnList, and a button without a matching
                        // route does nothing on click. For example, three labels and two routes
                        // leave the third button without an action.
                        if (inner.routeList != null && 0 <= buttonIndex && buttonIndex < inner.routeList.length) {
                            // The top activity is looked up at click time; the activity passed to
                            // execute is not used here.
                            ActionHelper.doAction(ActivityStack.getTopActivity(), inner.routeList[buttonIndex]);
                        }
                        // Returns false only when level is 2, and true for every other level.
                        return inner.level != 2;
                    }
                };
            }
        }
        return buttons;
    }
}
