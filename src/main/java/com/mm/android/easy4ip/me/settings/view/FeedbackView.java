package com.mm.android.easy4ip.me.settings.view;

/**
 * The feedback page as its presenter sees it: the typed content and e-mail, the send button, and
 * the page's answers.
 */
public interface FeedbackView {
    String getEmail();

    String getContent();

    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void closePage();

    void setSendEnabled(boolean enable);

    void showSuccessDialog();
}
