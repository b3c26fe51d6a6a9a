/*
 * Calls useRemainFlow on the HomeYaYaService from the machine with a body built from an empty JSON
 * object; the call is typed to return a FlowRemainModel.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.FlowRemainModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class FlowRemainLauncher : Launcher<FlowRemainModel> {
    override fun onAction(machine: Machine): Call<FlowRemainModel> {
        val createObj = JSONObject()
        return machine.create(HomeYaYaService::class.java).useRemainFlow(ServiceYaYaBody.create(createObj))
    }
}
