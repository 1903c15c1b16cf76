/*
 * The user agreement and privacy notice shown at every start. The player must agree before the game
 * goes on; disagreeing closes the game.
 */
package com.velnelor.dameiren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Readme {

    private final Activity activity;

    public Readme(Activity activity) {
        this.activity = activity;
    }

    public void Show(final IReadmeCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("用户协议与隐私政策");
        builder.setMessage("欢迎来到游戏！在开始游戏前，请阅读并同意《用户协议》和《隐私政策》。"
                + "我们会在登录、实名认证和支付时收集必要的账号与设备信息，仅用于提供游戏服务和防沉迷管理。");
        // Only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.OnAccept();
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.show();
    }
}
