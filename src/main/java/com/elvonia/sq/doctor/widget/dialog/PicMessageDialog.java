/*
 * Shows a dialog with a network-loaded picture, a title, a message, and OK and cancel buttons, and
 * reports which button was pressed to an optional OnMsgDialogListener. The constructor inflates
 * and wires every view, and the setters fill in the text and the image URL. A button tap notifies
 * the listener before the dialog closes itself.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;

/**
 * 自定义图片消息提示框
 *
 */
public class PicMessageDialog extends BaseDialog implements View.OnClickListener {

    private NetworkImageView img;

    private TextView tvTitle, tvContent;
    private Button btnOk, btnCancle;
    private Context mContext;

    private OnMsgDialogListener dialogListener;
    /**
     * Read after each button tap to decide whether the dialog closes. It starts true.
     */
    private boolean clickBtnDismiss = true;

    public interface OnMsgDialogListener {
        void onClick(boolean confirmPressed);
    }

    public PicMessageDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_message, null);
        img = view.findViewById(R.id.pic_message_dialog_pic);
        tvTitle = (TextView) view.findViewById(R.id.pic_message_dialog_title);
        tvContent = (TextView) view.findViewById(R.id.pic_message_dialog_msg_content);
        btnOk = (Button) view.findViewById(R.id.pic_message_dialog_btn_ok);
        btnCancle = (Button) view.findViewById(R.id.pic_message_dialog_btn_cancle);
        btnOk.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        setDialogView(view,0.8f);
    }

    @Override
    public void onClick(View v) {
        // The listener is notified first, with true for OK and false for cancel, so it runs while
        // the dialog is still showing. If no listener is set, the call is skipped.
        switch (v.getId()) {
            case R.id.pic_message_dialog_btn_ok:
                if (dialogListener != null) {
                    dialogListener.onClick(true);
                }
                break;
            case R.id.pic_message_dialog_btn_cancle:
                if (dialogListener != null) {
                    dialogListener.onClick(false);
                }
                break;
        }
        if (clickBtnDismiss) {
            dismiss();
        }
    }


    @Override
    public void setTitle(int resid) {
        tvTitle.setText(resid);
    }

    public void setTitle(String titleStr) {
        tvTitle.setText(titleStr);
    }

    public void setMessage(int resid) {
        tvContent.setText(resid);
    }

    public void setMessage(String msgStr) {
        tvContent.setText(msgStr);
    }

    /**
     * The placeholder and error images are set before the URL, so the empty photo shows while
     * loading and if loading fails.
     */
    public void setImg(String imgUrl) {
        img.setLoadImageId(R.drawable.empty_photo);
        img.setErrorImageId(R.drawable.empty_photo);
        img.setImageUrl(imgUrl);
    }

    public void setDialogBtnListener(OnMsgDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
