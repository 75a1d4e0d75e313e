/*
 * A plain Dialog that adds only the context constructor.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class VoiceDialog extends Dialog {
    public VoiceDialog(Context context) {
        super(context);
    }
}
