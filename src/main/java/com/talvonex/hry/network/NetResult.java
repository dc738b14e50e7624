package com.talvonex.hry.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.hry.permission.ToastUtils;

public class NetResult {

    /**
     * True when the request went through and the answer says success; otherwise a toast tells
     * the reason: the network error, or the answer's msg.
     */
    public static boolean isSuccess(Context context, boolean success, String object, VolleyError error) {
        if (!success) {
            ToastUtils.showLongToast("网络错误：" + error);
            return false;
        }
        JSONObject answer = JSON.parseObject(object);
        if (answer.getIntValue("success") == 1) {
            return true;
        }
        ToastUtils.showLongToast(answer.getString("msg"));
        return false;
    }
}
