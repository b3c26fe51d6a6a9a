/*
 * Builds the order-creation request for toCreateApiGPOrder: the body holds a single field,
 * pay_type, fixed at 1, and the service comes from the machine passed to onAction.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaCreateApiOrderModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class CreateGPOrderLauncher : Launcher<YaYaCreateApiOrderModel> {
    override fun onAction(machine: Machine): Call<YaYaCreateApiOrderModel> {
        val createObj = JSONObject()
        createObj.put("pay_type", 1)
        return machine.create(HomeYaYaService::class.java).toCreateApiGPOrder(ServiceYaYaBody.create(createObj))
    }
}
