/*
 * Reads an Alipay auth result map into three strings. resultStatus is copied as is, while
 * result_code and auth_code are picked out of the '&'-separated result text, and any key that is
 * absent leaves its field null.
 */
package com.ixvafen.gouba.utils;

import java.util.Map;

/**
 * The result map of an Alipay auth call; result is "k=v&k=v" holding result_code and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null, and a map without result still sets
        // resultStatus.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs are matched by prefix, so a later duplicate key overwrites an earlier one and
        // other keys are ignored. For example, result_code="200"&auth_code="A1" with
        // removeBrackets gives 200 and A1.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair, removeBrackets);
            } else if (pair.startsWith("auth_code=")) {
                authCode = value(pair, removeBrackets);
            }
        }
    }

    // The text after "=", without the surrounding quotes when removeBrackets is set.
    private static String value(String pair, boolean removeBrackets) {
        // indexOf finds the first '=', so an '=' inside the value stays part of it.
        String v = pair.substring(pair.indexOf('=') + 1);
        if (removeBrackets && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        return v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
