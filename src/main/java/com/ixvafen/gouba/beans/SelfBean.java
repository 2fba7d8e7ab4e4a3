/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.ixvafen.gouba.beans;

public class SelfBean {
}
