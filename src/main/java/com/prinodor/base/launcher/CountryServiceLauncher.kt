/*
 * Fetches a list of YaYaServerNodeModel: onAction sends a body built from an empty JSON object to
 * getServiceYaYaList on the HomeYaYaService taken from the machine, so the request carries no
 * fields of its own.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class CountryServiceLauncher : Launcher<List<YaYaServerNodeModel>> {
    override fun onAction(machine: Machine): Call<List<YaYaServerNodeModel>> {
        val createObj = JSONObject()
        return machine.create(HomeYaYaService::class.java).getServiceYaYaList(ServiceYaYaBody.create(createObj))
    }
}
