package com.mm.android.iotdeviceadd.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

/**
 * Shows a help page of the add flow (a step's help link) in a dialog: a web view that loads the
 * given address and follows its links inside the dialog.
 */
class WebViewDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.webViewClient = WebViewClient()
        arguments?.getString(KEY_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        private const val KEY_URL = "url"

        fun newInstance(url: String?): WebViewDialogFragment = WebViewDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
