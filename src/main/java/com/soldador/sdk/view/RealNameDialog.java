/*
 * The real-name dialog: the saved rule title and message, a name and an ID number field, a commit
 * button and, only when the rules let the player put it off, a "later" button.
 */
package com.soldador.sdk.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeza.juhe.ljy.soldador.R;
import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.utils.SpManager;

public class RealNameDialog extends Dialog {

    private ClickListenerInterface clickListener;

    /**
     * canClose only shows or hides the "later" button. The back button is always wired.
     */
    public RealNameDialog(boolean canClose) {
        // The context comes from the SDK singleton, so the SDK must be set up before this dialog
        // is built.
        super(SoldaDorSDK.getInstance().getContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jh_sdk_real_name_dialog);
        // No handler here dismisses the dialog, and the back key cannot cancel it. Only the
        // listener closes it.
        setCancelable(false);
        ((TextView) findViewById(R.id.message_one)).setText(SpManager.get("realname_rule_title"));
        ((TextView) findViewById(R.id.message_two)).setText(SpManager.get("realname_rule_msg"));
        final EditText realName = findViewById(R.id.real_name);
        final EditText identityNumber = findViewById(R.id.identity_number);
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setClickListener must be called
                // before any button is pressed. Both texts are trimmed, and empty fields are
                // passed on as empty strings rather than rejected.
                clickListener.doConfirm(realName.getText().toString().trim(), identityNumber.getText().toString().trim());
            }
        });
        View later = findViewById(R.id.commit_late);
        // With GONE, the button also takes no space in the layout.
        later.setVisibility(canClose ? View.VISIBLE : View.GONE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.doClose();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.doBack();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        void doBack();

        void doClose();

        void doConfirm(String realName, String IDNo);
    }
}
