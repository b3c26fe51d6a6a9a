/*
 * Sends the remote account details to toDisVpnConnect: onAction copies the four constructor values
 * into a JSON object and builds the body with ServiceYaYaBody.create.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class DisconnectVPNLauncher(val nickname:String? , val host:String? , val port:String? , val password:String? ) : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        // Keys differ from property names: nickname becomes remote_account, and host, port and
        // password get a remote_ prefix; port is sent as a string.
        createObj.put("remote_account", nickname)
        createObj.put("remote_host", host)
        createObj.put("remote_port", port)
        createObj.put("remote_password", password)
        return machine.create(HomeYaYaService::class.java).toDisVpnConnect(ServiceYaYaBody.create(createObj))
    }
}
