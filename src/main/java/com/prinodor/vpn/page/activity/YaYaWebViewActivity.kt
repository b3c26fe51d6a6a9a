package com.prinodor.vpn.page.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.prinodor.base.settings.AppYaYaSettings
import com.prinodor.vpn.R
import com.prinodor.vpn.databinding.YayaWebviewPageBinding
import com.prinodor.vpn.page.base.BaseYaYaActivity

/** Shows a web page (help, terms, privacy) under its title, with a back button. */
class YaYaWebViewActivity : BaseYaYaActivity<YayaWebviewPageBinding>() {

    override fun getLayoutId(): Int = R.layout.yaya_webview_page

    override fun setupView(savedInstanceState: Bundle?) {
        binding.imgBack.setOnClickListener { finish() }
        binding.tvTitle.text = intent.getStringExtra(TITLE)
        binding.webView.webViewClient = WebViewClient()
    }

    override fun setupData() {
        intent.getStringExtra(URL)?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        /** Opens the page from the application context, as its callers hold no activity. */
        fun skin(title: String, url: String) {
            val context = AppYaYaSettings.context
            context.startActivity(Intent(context, YaYaWebViewActivity::class.java)
                .putExtra(TITLE, title).putExtra(URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
