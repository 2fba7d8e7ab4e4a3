package com.ixvafen.gouba.network;

import com.ixvafen.gouba.utils.AESCrypt;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * The request parts: the parameter map as JSON, AES-encrypted, blanks stripped, in one
     * "parameter" part (the same as the upload presenters build by hand).
     */
    public static Map<String, RequestBody> getMap(Map<String, ?> params) {
        String encrypt;
        try {
            encrypt = AESCrypt.getInstance().encrypt(StringUtil.toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed encryption the part is still built, from null; what is sent then depends
            // on replaceBlank and getBody.
            encrypt = null;
        }
        Map<String, RequestBody> body = new HashMap<>();
        // Exactly one part, always named "parameter", whatever the map held.
        body.put("parameter", ToolsUtils.getBody(StringUtil.replaceBlank(encrypt)));
        return body;
    }
}
