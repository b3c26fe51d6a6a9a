/*
 * Lists protocol entries in a RecyclerView and handles a tap on one. A tap marks the entry, passes
 * its position to the selection listener and reports a matching protocol name to three analytics
 * helpers. show must run before any item click, since it builds the adapter over the caller's list
 * and registers this dialog as the adapter's click listener. The list is held by reference, so
 * selection status changes land on the caller's model objects.
 */
package com.prinodor.vpn.page.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.prinodor.base.analytics.YaYaApiReportHelper
import com.prinodor.base.analytics.YaYaAppsflyerHelper
import com.prinodor.base.model.YaYaProtocolDataModel
import com.prinodor.base.views.RecyclerViewReal
import com.prinodor.vpn.R
import com.prinodor.vpn.page.adapter.SelectYaYaProtocolAdapter
import com.prinodor.vpn.util.AnalyticsYaYaHelper

class SelectProtocolDialog(context: Context) :
    Dialog(context, R.style.popwin_anim), SelectYaYaProtocolAdapter.OnItemClickListener {
    private var adapter: SelectYaYaProtocolAdapter? = null
    private var mProtocolList: MutableList<YaYaProtocolDataModel> =
        ArrayList()
    private var select_dialog_protocol_close: ImageView? = null
    private var recycler_view: RecyclerViewReal? = null

    /**
     * Position of the last tapped row, 0 until a tap happens.
     */
    private var selectPosition: Int = 0
    private var selectProtocolListener: SelectProtocalListener? = null

    fun show(context: Context, protocolNameList: MutableList<YaYaProtocolDataModel>) {
        mProtocolList = protocolNameList
        adapter = SelectYaYaProtocolAdapter(context, protocolNameList)
        // recycler_view is assigned in init, so it is set here whenever the layout contains that
        // id.
        recycler_view!!.setAdapter(adapter)
        adapter!!.setmClickListener(this)
        super.show()
    }

    /**
     * Name sent to the analytics helpers; its default matches position 0.
     */
    private var switchProtocolName = "automatic"


    init {
        setContentView(R.layout.yaya_select_protocol_dialog)
        select_dialog_protocol_close = findViewById(R.id.select_dialog_protocol_close)
        recycler_view = findViewById(R.id.select_dialog_protocol_recycler)
        recycler_view?.setLayoutManager(LinearLayoutManager(context))
        select_dialog_protocol_close?.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onItemClick(view: View?, postion: Int) {
        selectPosition = postion
        adapter!!.select(postion)
        // Sets status 1 on the tapped model after the adapter's own select call.
        mProtocolList[selectPosition].setSelectStatus(1)
        selectProtocolListener?.onSelectClick(postion)
        // Maps the row position to a reporting name: 0 is automatic, 1 is openvpn, 2 is the third
        // label, and any other position (e.g. 3 or 7) is ikev2.
        when (postion) {
            0 -> {
                switchProtocolName = "automatic"
            }

            1 -> {
                switchProtocolName = "openvpn"
            }

            2 -> {
                switchProtocolName = "wiregurad"
            }

            else -> {
                switchProtocolName = "ikev2"
            }
        }
        // All three reporters receive the same name, and only after the selection listener has
        // already been told the position.
        AnalyticsYaYaHelper.get().reportEventSwitchProtocol(switchProtocolName)
        YaYaAppsflyerHelper.get().reportSwitchEvent(switchProtocolName)
        YaYaApiReportHelper.get().selectProtocal(switchProtocolName)
    }


    fun setSelectListener(mClickListener: SelectProtocalListener?) {
        selectProtocolListener = mClickListener
    }

    interface SelectProtocalListener {
        fun onSelectClick(postion: Int)
    }
}
