/*
 * Builds the register request for toEmailYaYaRegister; its body has the same four fields as
 * EmailLoginLauncher, and only the service method differs.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.EmailYaYaRegisterModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class EmailRegisterLauncher(val email: String? ,val password:String? , private val adid: String?) : Launcher<EmailYaYaRegisterModel> {
    override fun onAction(machine: Machine): Call<EmailYaYaRegisterModel> {
        val createObj = JSONObject()
        createObj.put("email", email)
        createObj.put("password", password)
        // adid is private here and used only as open_user_id, alongside open_oauth_plt fixed at 2.
        createObj.put("open_user_id", adid)
        createObj.put("open_oauth_plt", 2)
        return machine.create(HomeYaYaService::class.java).toEmailYaYaRegister(ServiceYaYaBody.create(createObj))
    }
}
