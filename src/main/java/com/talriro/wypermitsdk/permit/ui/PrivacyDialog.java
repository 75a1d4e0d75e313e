/*
 * Presents the privacy-policy consent dialog. The constructor inflates the layout, looks up its
 * views, wires the two buttons and applies any configured colors, so the title, intro, link and
 * color setters can be called before the dialog is shown. Either button dismisses the dialog and
 * then tells the listener, if one is set, whether the user agreed or refused. Link items are drawn
 * by NegView using the config's protocol color.
 */
package com.talriro.wypermitsdk.permit.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talriro.wypermitsdk.R;
import com.talriro.wypermitsdk.permit.bean.PrivacyItem;
import com.talriro.wypermitsdk.permit.callback.WYPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.config.PermitConfig;

import java.util.List;

/**
 * 隐私政策弹窗
 */
public class PrivacyDialog extends AlertDialog {

    private Context context;
    private View contentView;
    private PermitConfig config;
    WYPrivacyDialogListener listener;
    private long timestamp;
    private int mode;

    private TextView titleView;
    private TextView introView;
    private NegView negView;
    private TextView sureButton, cancelButton;

    public PrivacyDialog(Context context, PermitConfig config) {
        super(context, R.style.PrivacyDialog_style);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.gh_dialog_negotiation_info2, null);
        this.config = config;

        // Order matters: bindListeners and applyColors use the view fields that bindViews fills,
        // and run before it they would throw NullPointerException.
        bindViews();
        bindListeners();
        applyColors();
    }

    private void bindViews() {
        this.titleView = contentView.findViewById(R.id.wypermit_dialog_title);
        this.introView = contentView.findViewById(R.id.wypermit_dialog_intro);
        // Lets long intro text scroll inside its own TextView.
        this.introView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.negView = contentView.findViewById(R.id.wypermit_negView);
        this.cancelButton = contentView.findViewById(R.id.permit_dialog_cancel);
        this.sureButton = contentView.findViewById(R.id.permit_dialog_sure);
    }

    private void bindListeners() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs; with no listener set, a tap
                // only closes it.
                dismiss();
                if(listener != null){
                    listener.onAgree();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null){
                    listener.onDisAgree();
                }
            }
        });
    }

    private void applyColors() {
        // With a null config, all four parts keep the colors from the layout.
        if(config == null)
            return;

        // Each color is applied only if it starts with "#" and has 7 or 9 characters, such as
        // "#FF0000" or "#80FF0000"; any other value leaves that part unchanged.
        if (config.getAlertTitleColor() != null && config.getAlertTitleColor().startsWith("#") && (config.getAlertTitleColor().length() == 7 || config.getAlertTitleColor().length() == 9)) {
            setTitleColor(config.getAlertTitleColor());
        }

        if (config.getAlertContentColor() != null && config.getAlertContentColor().startsWith("#") && (config.getAlertContentColor().length() == 7 || config.getAlertContentColor().length() == 9)) {
            setIntroColor(config.getAlertContentColor());
        }

        if (config.getAlertAgreeBtnColor() != null && config.getAlertAgreeBtnColor().startsWith("#") && (config.getAlertAgreeBtnColor().length() == 7 || config.getAlertAgreeBtnColor().length() == 9)) {
            setAgreeColor(config.getAlertAgreeBtnColor());
        }

        if (config.getAlertRefuseBtnColor() != null && config.getAlertRefuseBtnColor().startsWith("#") && (config.getAlertRefuseBtnColor().length() == 7 || config.getAlertRefuseBtnColor().length() == 9)) {
            setDisagreeColor(config.getAlertRefuseBtnColor());
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setListener(WYPrivacyDialogListener listener){
        this.listener = listener;
    }

    public void setTitle(String title){
        this.titleView.setText(title);
    }

    public void setProtocolItems(List<PrivacyItem> items){
        // The protocol color may be null here, and NegView then falls back to its default color.
        this.negView.setItems(items, config == null ? null : config.getAlertProtocolColor());
    }

    public void setIntro(String intro){
        this.introView.setText(intro);
    }

    /**
     * Unlike applyColors, these setters skip the shape check, so a string Color.parseColor rejects
     * makes them throw IllegalArgumentException.
     */
    public void setTitleColor(String color){
        this.titleView.setTextColor(Color.parseColor(color));
    }

    public void setIntroColor(String color){
        this.introView.setTextColor(Color.parseColor(color));
    }

    public void setAgreeColor(String color){
        this.sureButton.setTextColor(Color.parseColor(color));
    }

    public void setDisagreeColor(String color){
        this.cancelButton.setTextColor(Color.parseColor(color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view built in the constructor is attached only now, when the dialog is first
        // created.
        setContentView(contentView);
        // Blocks the back key as well as outside touches, so the two buttons are the user's way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
