/*
 * An order that a single-purchase result carries. Nothing reads its fields.
 */
package com.soldador.sdk;

public class SoldaDorOrder {
}
