/* Stand-in for MobTech SMSSDK's OnSendMessageHandler: returning true stops the sending. */
package cn.smssdk;

public interface OnSendMessageHandler {
    boolean onSendMessage(String country, String phone);
}
