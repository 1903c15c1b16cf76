/*
 * Implemented by the game; onGameExit hands exit handling back.
 */
package com.soldador.sdk.platform;

/**
 * 渠道没有退出界面时，由游戏处理退出
 */
public interface SoldaDorExitListener {
    void onGameExit();
}
