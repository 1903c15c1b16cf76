/*
 * Holder that MainActivity serializes with Gson to wrap a result code and a JSON string.
 */
package com.velnelor.dameiren;

public class JsonParam
{
	public int code;
	public String jsonStr;
}
