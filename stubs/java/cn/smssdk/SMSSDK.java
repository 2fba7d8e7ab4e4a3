/*
 * Stand-in for MobTech SMSSDK. No SMS is sent: getVerificationCode makes a random 6-digit code
 * per country+phone and "delivers" it to the log, tag "SMSSDK", message "code <phone> <code>".
 * submitVerificationCode accepts only that code. Handlers are called on the calling thread.
 */
package cn.smssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(country, phone, null, null);
    }

    public static void getVerificationCode(String country, String phone, String tempCode, OnSendMessageHandler listener) {
        // true from the send handler means "do not send"
        if (listener != null && listener.onSendMessage(country, phone)) {
            return;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(country + " " + phone, code);
        }
        Log.i("SMSSDK", "code " + phone + " " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (codes) {
            sent = codes.get(country + " " + phone);
        }
        if (sent != null && sent.equals(code)) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /**
     * The handlers run here, synchronously, before getVerificationCode or submitVerificationCode
     * returns, unlike the real SMSSDK, which delivers afterEvent on its own worker thread. The
     * copy lets a handler unregister during dispatch.
     */
    private static void afterEvent(int event, int result, Object data) {
        List<EventHandler> list;
        synchronized (handlers) {
            list = new ArrayList<>(handlers);
        }
        for (EventHandler handler : list) {
            handler.afterEvent(event, result, data);
        }
    }
}
