/*
 * Builds the login request for toEmailYaYaLogin from email, password and adid, using the
 * HomeYaYaService created by the machine handed to onAction.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.EmailYaYaRegisterModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class EmailLoginLauncher(val email: String? , val password:String? , val adid: String?) : Launcher<EmailYaYaRegisterModel> {
    override fun onAction(machine: Machine): Call<EmailYaYaRegisterModel> {
        val createObj = JSONObject()
        createObj.put("email", email)
        createObj.put("password", password)
        // adid is sent as open_user_id, next to open_oauth_plt fixed at 2; EmailRegisterLauncher
        // sends the same four fields.
        createObj.put("open_user_id", adid)
        createObj.put("open_oauth_plt", 2)
        return machine.create(HomeYaYaService::class.java).toEmailYaYaLogin(ServiceYaYaBody.create(createObj))
    }
}
