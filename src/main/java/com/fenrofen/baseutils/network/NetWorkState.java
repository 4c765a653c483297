/*
 * Enum of three connection kinds, WIFI, GPRS and NONE, carrying no data.
 */
package com.fenrofen.baseutils.network;

public enum NetWorkState {
	WIFI, GPRS, NONE;
}
