/*
 * Asks the user to confirm logging out: show sets the message text and displays the dialog. The
 * cancel button dismisses it. The logout button only calls the registered listener and leaves any
 * dismissal to that caller. Touches outside do not close it.
 */
package com.prinodor.vpn.page.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.prinodor.vpn.R

class YayaOutEmailLoginDialog (context: Context) :
    Dialog(context, R.style.DialogTranslucentNoTitle) {
    private var onLogOutListener: OnLogOutListener? = null
    private var code = 0

    private var btn_cancel: TextView? = null
    private var btn_logout: TextView? = null
    private var tv_dialog_context: TextView? = null


    init {
        setContentView(R.layout.yaya_logout_dialog)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_logout = findViewById(R.id.btn_logout)
        tv_dialog_context = findViewById(R.id.tv_dialog_context)

        btn_cancel?.setOnClickListener {
            dismiss()
        }
        btn_logout?.setOnClickListener {
            logout()
        }

        setCanceledOnTouchOutside(false)
    }


    fun show(context: String) {
        tv_dialog_context?.text = context
        super.show()
    }

    fun setLogOutListener(mClickListener: OnLogOutListener) {
        onLogOutListener = mClickListener
    }

    fun logout() {
        // Does nothing without a listener, and the dialog remains open after the call.
        onLogOutListener?.onLogoutClick()
    }


    interface OnLogOutListener {
        fun onLogoutClick()
    }
}
