/*
 * Copies server responses into the app's stored preferences before a task runs, choosing what to
 * save by the API method name. newUpdateManager hands out one shared UpdateManager and refreshes
 * the static appConfig from AppConfigManager on each call. updateLocalDataBefore stores user
 * profile fields for the login, registration and member-information methods. For the
 * basic-information method it saves the raw config JSON plus selected counters and contact values.
 * Every write goes through AppConfigManager.getInitedAppConfig().updatePrefer, and exceptions from
 * those writes are printed rather than thrown.
 */
package com.cyverio.housemillion.database;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.mvp.model.UserInfoModel;
import com.cyverio.housemillion.utils.Common;

public class UpdateManager {

    /**
     * Shared instance, created on first use; being private and never reset in this class, it stays
     * once set.
     */
    private static UpdateManager curUpdateManager = null;
    private static AppConfigPB appConfig = null;
    /**
     * The instance is created only on the first call, but appConfig is re-read on every call, so
     * it reflects whatever AppConfigManager held at the latest call.
     */
    public static UpdateManager newUpdateManager(){
        if(curUpdateManager==null){
            curUpdateManager = new UpdateManager();
        }
        appConfig = AppConfigManager.getInitedAppConfig();
        return curUpdateManager;
    }

    /**更新本地数据(在执行任务前)*/
    public void updateLocalDataBefore(String obj, String method){
        // Login by password or SMS code, member information and mobile registration all return a
        // user object, so their payloads are stored the same way.
        if(method.equals("Member.Login.Password")||method.equals("Member.Login.ShortMessageVerifyCode")||method.equals("Member.Information")||method.equals("Member.Register.Mobile")){
            // Parsing runs outside the try, so malformed JSON propagates to the caller; a null
            // result instead makes the first getter throw inside the try, and nothing is saved.
            UserInfoModel info = JSON.parseObject(obj,UserInfoModel.class);
            // One try covers every write, so if any updatePrefer call throws, the keys after it
            // keep their old stored values.
            try {
                AppConfigManager.getInitedAppConfig().updatePrefer("id", info.getId());
                AppConfigManager.getInitedAppConfig().updatePrefer("uid", info.getUid());
                AppConfigManager.getInitedAppConfig().updatePrefer("nicname", info.getUname());
                AppConfigManager.getInitedAppConfig().updatePrefer("sex", info.getSex());
                AppConfigManager.getInitedAppConfig().updatePrefer("headPortrait", info.getPhoto());
                AppConfigManager.getInitedAppConfig().updatePrefer("phone", info.getPhone());
                AppConfigManager.getInitedAppConfig().updatePrefer("level", info.getLevel());
                AppConfigManager.getInitedAppConfig().updatePrefer("province", info.getProv());
                AppConfigManager.getInitedAppConfig().updatePrefer("city", info.getCity());
                AppConfigManager.getInitedAppConfig().updatePrefer("area", info.getArea());
                AppConfigManager.getInitedAppConfig().updatePrefer("estate", info.getEstate());
                AppConfigManager.getInitedAppConfig().updatePrefer("eno", info.getEno());
                AppConfigManager.getInitedAppConfig().updatePrefer("gcoin", info.getGcoin());
                AppConfigManager.getInitedAppConfig().updatePrefer("gcoinc", info.getGcoinc());
                AppConfigManager.getInitedAppConfig().updatePrefer("gcoint", info.getGcoint());
                AppConfigManager.getInitedAppConfig().updatePrefer("gcoinx", info.getGcoinx());
                AppConfigManager.getInitedAppConfig().updatePrefer("ungcoinx", info.getUngcoinx());
                AppConfigManager.getInitedAppConfig().updatePrefer("gmoney", info.getGmoney());
                // When Common.empty reports the pay password empty, an empty string is stored
                // instead of whatever getPaypwd returned.
                if(Common.empty(info.getPaypwd())){
                    AppConfigManager.getInitedAppConfig().updatePrefer("paypasswprd", "");
                }else {
                    AppConfigManager.getInitedAppConfig().updatePrefer("paypasswprd",info.getPaypwd());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(method.equals("Common.Basic.Information")){
            // An empty payload leaves every stored value unchanged.
            if(!Common.empty(obj)){
                try {
                    // The whole response is saved under "config" before parsing, so it is kept
                    // even if the parse below throws.
                    AppConfigManager.getInitedAppConfig().updatePrefer("config", obj);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Each key below is copied only when present, so keys missing from a response keep
                // their previous stored values; each write has its own try, so one failure does
                // not stop the rest.
                JSONObject json = JSON.parseObject(obj);
                if(json.containsKey("ctel")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("servicephone", json.getString("ctel"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("order_pay")){
                    try {
                        // getIntValue yields 0 for a null value, so a key present with null resets
                        // the stored counter to 0.
                        AppConfigManager.getInitedAppConfig().updatePrefer("num_waitpay", json.getIntValue("order_pay"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("order_send")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("num_waitsend", json.getIntValue("order_send"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("order_sign")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("num_waitsign", json.getIntValue("order_sign"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("shopcar_num")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("num_shoppingcar", json.getIntValue("shopcar_num"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("budget_num")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("num_budget", json.getIntValue("budget_num"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("message_num")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("num_message", json.getIntValue("message_num"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(json.containsKey("online_url")){
                    try {
                        AppConfigManager.getInitedAppConfig().updatePrefer("online_url", json.getString("online_url"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**更新本地数据(在执行任务以后)*/
    public void updateLocalDataAfter(org.json.JSONObject resultData, Context context){
    }
}
