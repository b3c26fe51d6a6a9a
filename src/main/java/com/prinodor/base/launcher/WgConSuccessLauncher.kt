/*
 * Builds the call to HomeYaYaService.wgConSuccess with an empty body. The reply's data is read as
 * BlankYaYaModel, so it carries nothing the app uses.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class WgConSuccessLauncher : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        // No parameters go in. The notice is about the user's current connection.
        return machine.create(HomeYaYaService::class.java).wgConSuccess(ServiceYaYaBody.create(createObj))
    }
}
