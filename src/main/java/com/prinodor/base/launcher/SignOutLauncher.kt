/*
 * Builds the sign-out call to HomeYaYaService.toSignOut with adid and open_oauth_plt. The token
 * itself is added by the interceptor that RetrofitMachine.install sets up, not by this launcher.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.BlankYaYaModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

/**
 * adid may be null and is put in without a check.
 */
class SignOutLauncher(val adid: String?) : Launcher<BlankYaYaModel> {
    override fun onAction(machine: Machine): Call<BlankYaYaModel> {
        val createObj = JSONObject()
        // adid is sent as open_user_id with open_oauth_plt 2, as in EmailLoginLauncher. The token
        // that carries this call is the one the server ends.
        createObj.put("open_user_id", adid)
        createObj.put("open_oauth_plt", 2)
        return machine.create(HomeYaYaService::class.java).toSignOut(ServiceYaYaBody.create(createObj))
    }
}
