/*
 * Serializable base holding one message string, which ArrayBean inherits.
 */
package com.ixvafen.gouba.beans;

import java.io.Serializable;

public class ErrorBean implements Serializable {
    public String message;
}
