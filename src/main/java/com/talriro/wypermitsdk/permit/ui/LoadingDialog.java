/*
 * Shows a dialog whose content view is inflated once in the constructor from the loading layout
 * and attached only in onCreate; touches outside the dialog do not cancel it.
 */
package com.talriro.wypermitsdk.permit.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talriro.wypermitsdk.R;

public class LoadingDialog extends AlertDialog {

    private Context context;
    private View view;
    private final TextView tipsView;


    public LoadingDialog(Context context) {
        super(context, R.style.ScanTipsDialog_style);
        this.context = context;
        // Inflated with a null parent, so the layout root's params are not applied here; the view
        // becomes the content later in onCreate.
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_permit_dialog_loading, null);
        tipsView = view.findViewById(R.id.m_permit_dialog_loading_tips);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
