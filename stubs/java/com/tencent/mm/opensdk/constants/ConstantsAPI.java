/* Stand-in for the WeChat OpenSDK: the type of a pay answer. */
package com.tencent.mm.opensdk.constants;

public class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
