package com.ixvafen.gouba.network;

/**
 * The reply envelope: code 200 is success, anything else a refusal whose message is shown.
 */
public class BaseEntityRes<T> {
    /**
     * Gson fills these by name, so they must keep the JSON key names.
     */
    public int code;
    public String message;
    public int recordCount;
    public T data;
}
