/*
 * Shows a recharge prompt whose title, body, two button labels and integer code are all set by
 * each show call. The pay button hands that stored code back to the registered OnBtnClickListener.
 * Views are looked up once in init, and show fills them before displaying the dialog. Touching
 * outside does not close it; the close icon dismisses it, and once a cancel listener is set it
 * also notifies that listener.
 */
package com.prinodor.vpn.page.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prinodor.vpn.R

class GuideYaYaRechargeDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle) {
    private var mBtnClickListener: OnBtnClickListener? = null

    private var btn_pay_vip: LinearLayout? = null
    private var tv_dialog_context: TextView? = null
    private var tv_dialog_title: TextView? = null
    private var dialog_img_close: ImageView? = null
    private var yaya_recharge_dialog_top: TextView? = null
    private var yaya_recharge_dialog_bottom: TextView? = null
    /**
     * Holds the code from the latest show call and stays 0 until show runs; the pay button reports
     * this value.
     */
    private var code = 0

    init {
        setContentView(R.layout.yaya_guided_recharge_dialog)
        btn_pay_vip = findViewById(R.id.btn_pay_vip)
        tv_dialog_context = findViewById(R.id.tv_dialog_context)
        tv_dialog_title = findViewById(R.id.tv_dialog_title)
        dialog_img_close = findViewById(R.id.dialog_img_close)
        yaya_recharge_dialog_top = findViewById(R.id.yaya_recharge_dialog_top)
        yaya_recharge_dialog_bottom = findViewById(R.id.yaya_recharge_dialog_bottom)
        dialog_img_close?.setOnClickListener {
            dismiss()
        }
        btn_pay_vip?.setOnClickListener {
            // The lambda reads the field at click time, so it reports the code from the most
            // recent show, not the one current at init.
            btnClick(code)
        }
        setCanceledOnTouchOutside(false)
    }

    fun show(title: String, context: String, btnTop: String, btnBottom: String, code: Int) {
        yaya_recharge_dialog_top?.text = btnTop
        // An empty bottom label removes that view from the layout, e.g. show("T", "C", "Pay", "",
        // 3) shows only the top label and the pay button reports 3.
        if (TextUtils.isEmpty(btnBottom)) {
            yaya_recharge_dialog_bottom?.visibility = View.GONE
        } else {
            yaya_recharge_dialog_bottom?.visibility = View.VISIBLE
            yaya_recharge_dialog_bottom?.text = btnBottom
        }
        tv_dialog_title?.text = title
        tv_dialog_context?.text = context
        this.code = code
        // Calls Dialog.show only after every view and the code are set, so the dialog never
        // appears with the previous call's contents.
        super.show()
    }

    // The listener is only invoked from the close button, not registered with the dialog.
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // Replaces the dismiss-only handler set in init, so the listener runs first and the dialog
        // is dismissed after it.
        dialog_img_close?.setOnClickListener {
            listener?.onCancel(this)
            dismiss()
        }
    }

    fun setmBtnClickListener(mClickListener: OnBtnClickListener) {
        mBtnClickListener = mClickListener
    }

     fun btnClick(code: Int) {
        // Does nothing when no listener has been set; the dialog stays open either way.
        mBtnClickListener?.onBtnClick(code)
    }

    interface OnBtnClickListener {
        fun onBtnClick(code: Int)
    }

}
