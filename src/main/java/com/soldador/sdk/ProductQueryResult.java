/*
 * One product of the channel's catalogue, as a product query answers it. Nothing reads its fields.
 */
package com.soldador.sdk;

public class ProductQueryResult {
}
