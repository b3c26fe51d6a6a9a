/*
 * Builds the call that tells the server which protocol the user picked, sending it as protocol_id
 * through HomeYaYaService.toSelectProtocol.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class SelectProtocalLauncher(val protocol_id: Int?) : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        // protocol_id is nullable and is put in without a check.
        createObj.put("protocol_id", protocol_id)
        return machine.create(HomeYaYaService::class.java).toSelectProtocol(ServiceYaYaBody.create(createObj))
    }
}
