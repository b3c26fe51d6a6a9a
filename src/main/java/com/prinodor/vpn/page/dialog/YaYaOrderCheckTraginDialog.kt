/*
 * Offers a try-again action and a back action, each forwarding its click to its own optional
 * listener without dismissing the dialog. setCancelable(false) blocks both the back key and
 * outside touches. Nothing in the class calls dismiss, so the dialog closes only when caller code
 * dismisses it.
 */
package com.prinodor.vpn.page.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.prinodor.vpn.R

class YaYaOrderCheckTraginDialog(context: Context) :
    Dialog(context, R.style.DialogTranslucentNoTitle) {
    private var onBackHomeListener: OnBackHomeListener? = null
    private var onTryAgainApiListener: OnTryAgainApiListener? = null

    private var btn_tryagain: TextView? = null
    private var btn_back: TextView? = null

    init {
        setContentView(R.layout.yaya_order_check_dialog)
        btn_tryagain = findViewById(R.id.ace_order_dialog_tryagain)
        btn_back = findViewById(R.id.ace_order_dialog_back)

        btn_tryagain?.setOnClickListener {
            tryAgainApi()
        }

        btn_back?.setOnClickListener {
            backHome()
        }

        // Without this the back key could close the dialog before either listener decides what
        // happens next.
        setCancelable(false)
    }


    fun show(context: String) {
        super.show()
    }

    fun setBackHomeListener(mClickListener: OnBackHomeListener) {
        onBackHomeListener = mClickListener
    }

    fun backHome() {
        // Does nothing if no listener is set; the dialog stays shown either way.
        onBackHomeListener?.onBackHomeClick()
    }

    fun setTryAgainApiListener(mClickListener: OnTryAgainApiListener) {
        onTryAgainApiListener = mClickListener
    }

    fun tryAgainApi() {
        // Same as backHome: it only notifies the listener, and a missing listener makes the button
        // do nothing.
        onTryAgainApiListener?.onTryAgainApiClick()
    }


    interface OnBackHomeListener {
        fun onBackHomeClick()
    }

    interface OnTryAgainApiListener {
        fun onTryAgainApiClick()
    }
}
