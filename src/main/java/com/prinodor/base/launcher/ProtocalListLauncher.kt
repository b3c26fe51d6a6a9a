/*
 * Builds the call that fetches the protocol list, posting an empty JSON object through
 * ServiceYaYaBody.create to HomeYaYaService.getProtocolList. Each onAction creates a fresh service
 * proxy and Call, so a retry sends a new request.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaProtocolDataModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class ProtocalListLauncher : Launcher<List<YaYaProtocolDataModel>> {
    override fun onAction(machine: Machine): Call<List<YaYaProtocolDataModel>> {
        val createObj = JSONObject()
        // No parameters go in. The server marks the user's current protocol with selectStatus 1.
        return machine.create(HomeYaYaService::class.java).getProtocolList(ServiceYaYaBody.create(createObj))
    }
}
