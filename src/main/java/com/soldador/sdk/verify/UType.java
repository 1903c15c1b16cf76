/*
 * Real-name (anti-addiction) type of a player, as the real-name centre reports it.
 */
package com.soldador.sdk.verify;

public enum UType {
    NONE,
    ADULT,
    NOT_ADULT,
    Y08,
    Y0816,
    Y1618
}
