/*
 * Runs the feedback page's logic. Its methods are called back by the title bar and by the content
 * field. The right title button starts a background BusinessTask with the trimmed content and
 * e-mail, and the task's handler turns the outcome into a success dialog or an error text on the
 * view.
 */
package com.mm.android.easy4ip.me.settings.presenter;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.easy4ip.me.settings.view.FeedbackView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.telberen.client.api.additional.user.FeedbackAdd;

/**
 * The feedback page's presenter: the send button follows the content (enabled once it holds more
 * than blanks); send hands the content and e-mail to the cloud (FeedbackAdd).
 */
public class FeedbackPresenter implements CommonTitle.OnTitleClickListener, TextWatcher {
    private final Context context;
    private final FeedbackView view;

    public FeedbackPresenter(Context context, FeedbackView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onTitleClick(int id) {
        // The left title button closes the page and the right one sends; other ids are ignored.
        if (id == CommonTitle.ID_LEFT) {
            view.closePage();
        } else if (id == CommonTitle.ID_RIGHT) {
            // Both fields are trimmed first, so edge blanks never reach the request; the e-mail is
            // not checked here and may go out empty.
            send(view.getContent().trim(), view.getEmail().trim());
        }
    }

    private void send(final String content, final String email) {
        // Progress shows before the task and is hidden on every message the handler gets, success
        // or not.
        view.showProgress();
        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                view.hideProgress();
                // Message 1 is the success signal posted at the end of doBusiness. A message
                // carrying a BusinessException in obj shows its mapped error text. Any other
                // message only hides the progress.
                if (msg.what == 1) {
                    view.showSuccessDialog();
                } else if (msg.obj instanceof BusinessException) {
                    view.showMessage(ExceptionMessages.getErrorMessage((BusinessException) msg.obj, context));
                }
            }
        };
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                FeedbackAdd request = new FeedbackAdd();
                request.data.content = content;
                request.data.contact = email;
                // A null response within the 10000 ms timeout counts as failure: it is raised as a
                // BusinessException with code 9, so message 1 is never posted.
                if (CivilClient2.getInstance().request2(request, 10000) == null) {
                    throw new BusinessException(9);
                }
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of the trim, blanks alone keep send disabled: "   " gives "" and false, while "
        // hi " gives "hi" and true.
        view.setSendEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
