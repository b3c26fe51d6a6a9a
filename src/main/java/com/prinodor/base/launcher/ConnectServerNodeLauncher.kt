/*
 * Builds the request for getConnectServerNode: onAction puts the three constructor values into a
 * JSON object and sends it through ServiceYaYaBody.create on the HomeYaYaService that the machine
 * creates.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaOperationModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class ConnectServerNodeLauncher(val app_node_id: Int? , val smart_type : Int? , val retryTimes : Int?) : Launcher<YaYaOperationModel> {
    override fun onAction(machine: Machine): Call<YaYaOperationModel> {
        val createObj = JSONObject()
        createObj.put("app_node_id", app_node_id)
        createObj.put("smart_type", smart_type)
        // retryTimes goes out under the key retry_count, not under its own name.
        createObj.put("retry_count", retryTimes)
        return machine.create(HomeYaYaService::class.java).getConnectServerNode(ServiceYaYaBody.create(createObj))
    }
}
