/*
 * Single-method callback that MainActivity uses to run its init once the readme is accepted.
 */
package com.velnelor.dameiren;

public interface IReadmeCallback
{
	void OnAccept();
}
