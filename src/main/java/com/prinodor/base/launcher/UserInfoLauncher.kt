/*
 * Builds the call that fetches the current user's profile from HomeYaYaService.getUserInfo with an
 * empty body, read into YaYaUserInfoModel.
 */
package com.prinodor.base.launcher

import com.alibaba.fastjson.JSONObject
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.model.YaYaUserInfoModel
import com.prinodor.base.net.ServiceYaYaBody
import com.prinodor.base.service.HomeYaYaService
import retrofit2.Call

class UserInfoLauncher : Launcher<YaYaUserInfoModel> {
    override fun onAction(machine: Machine): Call<YaYaUserInfoModel> {
        val createObj = JSONObject()
        // No parameters go in. The user is the one the token names.
        return machine.create(HomeYaYaService::class.java).getUserInfo(ServiceYaYaBody.create(createObj))
    }
}
