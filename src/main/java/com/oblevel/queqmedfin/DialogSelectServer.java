/*
 * A non-cancelable dialog lets the user choose between two servers using radio buttons built at
 * runtime. The constructor preselects the button matching GlobalVar's server type, and each change
 * writes the chosen index to GlobalVar's select_server. OK stores the choice as the server type,
 * calls the dismiss listener, then closes. setDialogDismissListener must be called before OK is
 * pressed, because onClick calls the listener without a null check.
 */
package com.oblevel.queqmedfin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class DialogSelectServer extends Dialog implements View.OnClickListener {

    private OnDialogDismissListener mOnDismissListener;

    private RadioGroup rgServer;
    private Button btOK;
    /**
     * An entry's array index is the server value compared with GlobalVar's server type, so this
     * order must match those values.
     */
    private final String[] items_server = {"DEMO", "PRODUCTION"};
    private Context mContext;
    private int default_server = Constants2Kt.getSERVER_PRODUCTION();
    private int select_server = 0;

    public DialogSelectServer(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_server);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        setCancelable(false);
        rgServer = findViewById(R.id.rgServer);

        btOK = findViewById(R.id.btOK);
        btOK.setOnClickListener(this);

        // This replaces the field initializer's value, so the stored server type decides the
        // preselection and what OK saves if nothing changes.
        default_server = GlobalVar.INSTANCE.getServerType();
        select_server = default_server;

        for(int i = 0; i < items_server.length; i++) {
            RadioButton rbServer = new RadioButton(mContext);
            rbServer.setText(items_server[i]);
            rbServer.setTextColor(Color.BLACK);
            rbServer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            rbServer.setGravity(Gravity.CENTER_VERTICAL);
            // The tag holds the index, so the listener can recover the server value from the
            // checked button rather than its generated view id.
            rbServer.setTag(i);
            rgServer.addView(rbServer);
            //Preselect the current server
            if (i == default_server) {
                // The change listener is attached after this loop, so this preselection does not
                // fire onCheckedChanged. If the stored type matches no index, no button is
                // checked.
                rgServer.check(rbServer.getId());
            }
        }

        rgServer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                RadioButton rbServer = rg.findViewById(checkedId);
                select_server = (int)rbServer.getTag();
                GlobalVar.INSTANCE.setSelect_server(select_server);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.equals(btOK)) {
            GlobalVar.INSTANCE.setServerType(select_server);
            // The listener runs after setServerType, so it sees the new type.
            mOnDismissListener.onDismiss(select_server);
            GlobalVar.INSTANCE.setSelect_server(select_server);
            dismiss();
        }
    }

    public void setDialogDismissListener(OnDialogDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDialogDismissListener {
        void onDismiss(int server);
    }

}
