/*
 * Builds the token-info request sent to getYaYaTokenInfo, whose body depends on whether an adid
 * was given.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaEmailLoginModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class HomeLauncher(private val adid:String? , private val appsflyeruid:String?) : Launcher<YaYaEmailLoginModel> {
    override fun onAction(machine: Machine): Call<YaYaEmailLoginModel> {
        val createObj = JSONObject()
        // Without adid nothing is added: HomeLauncher(null, "x") sends a body from an empty object
        // and drops appsflyeruid, while a non-null adid adds open_user_id, open_oauth_plt 2 and
        // appsflyer_uid, even when that last one is null.
        if (adid != null){
            createObj.put("open_user_id", adid)
            createObj.put("open_oauth_plt", 2)
            createObj.put("appsflyer_uid", appsflyeruid)
        }
        return machine.create(HomeYaYaService::class.java).getYaYaTokenInfo(ServiceYaYaBody.create(createObj))
    }
}
