/*
 * Plain holder for a session id and a user id, with public fields.
 */
package com.velnelor.dameiren;

public class LoginParam
{
	public String sessionId;
	public String uId;
}
