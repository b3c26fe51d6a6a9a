/*
 * Fetches the product list as List<YaYaGoogleProductModel> by calling getGoogleProductList on the
 * HomeYaYaService from the machine, with a body built from an empty JSON object.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaGoogleProductModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class PayProductLauncher : Launcher<List<YaYaGoogleProductModel>> {
    override fun onAction(machine: Machine): Call<List<YaYaGoogleProductModel>> {
        val createObj = JSONObject()
        return machine.create(HomeYaYaService::class.java).getGoogleProductList(ServiceYaYaBody.create(createObj))
    }
}
