/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.ixvafen.gouba.beans;

public class BridgeBean{

}
