/*
 * Builds the call that uploads queued user behavior events in a single request to
 * HomeYaYaService.reportUserBehavior; the reply's data is read as the empty BlankYaYaModel.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.model.ReportUserBehaviorEventBody
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

/**
 * The same list object goes into every request this launcher builds, retries included, so changes
 * to it before a retry are sent too.
 */
class ReportUserBehaviorLauncher(val data_list: List<ReportUserBehaviorEventBody>) : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        // The queued events go out as one list under data_list.
        createObj.put("data_list", data_list)
        return machine.create(HomeYaYaService::class.java).reportUserBehavior(ServiceYaYaBody.create(createObj))
    }
}
