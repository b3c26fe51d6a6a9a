/*
 * Requests a FlowDetailListModel from flowDetail on the HomeYaYaService that the machine creates,
 * with a body built from an empty JSON object, so no fields of its own are sent.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.FlowDetailListModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class FlowDetailLauncher : Launcher<FlowDetailListModel> {
    override fun onAction(machine: Machine): Call<FlowDetailListModel> {
        val createObj = JSONObject()
        return machine.create(HomeYaYaService::class.java).flowDetail(ServiceYaYaBody.create(createObj))
    }
}
