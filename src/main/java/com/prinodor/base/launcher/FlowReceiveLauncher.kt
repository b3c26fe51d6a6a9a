/*
 * Calls flowReceive on the HomeYaYaService the machine creates, with a body built from an empty
 * JSON object, and types the result as FlowDetailModel.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.FlowDetailModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class FlowReceiveLauncher : Launcher<FlowDetailModel> {
    override fun onAction(machine: Machine): Call<FlowDetailModel> {
        val createObj = JSONObject()
        return machine.create(HomeYaYaService::class.java).flowReceive(ServiceYaYaBody.create(createObj))
    }
}
