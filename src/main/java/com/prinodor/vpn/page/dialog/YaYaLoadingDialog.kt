/*
 * Shows a message with a cancel button that dismisses the dialog, while touches outside are
 * ignored. The button can be hidden for waits the user may not abort. Setting a cancel listener
 * makes the button notify it before dismissing.
 */
package com.prinodor.vpn.page.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.prinodor.vpn.R

class YaYaLoadingDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle) {
    private val tv_message: TextView
    private val btn_cancel: View

    init {
        setContentView(R.layout.dialog_loading)
        // The !! makes construction fail at once if the layout lacks either view, which lets both
        // fields be non-null vals.
        tv_message = findViewById<TextView>(R.id.tv_message)!!
        btn_cancel = findViewById<View>(R.id.btn_cancel)!!
        btn_cancel.setOnClickListener {
            dismiss()
        }

        setCanceledOnTouchOutside(false)
    }

    fun show(text: String) {
        tv_message.text = text
        super.show()
    }

    fun hideCancelButton() {
        // GONE also frees the button's space, and no method here shows it again.
        btn_cancel.visibility = View.GONE
    }

    // The listener is only invoked from the cancel button, not registered with the dialog.
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        btn_cancel.setOnClickListener {
            listener?.onCancel(this)
            dismiss()
        }
    }
}
