/*
 * Builds a loading dialog from an inflated layout that has a tip text. Callers set options on
 * Builder and then call build, which inflates the layout, fills or hides the tip, and applies the
 * cancel flags to a new LoadingDialog.
 */
package talriro.com.lib_ui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import talriro.com.login.R;

/**
 * 加载提示对话框
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context,themeResId);
    }


    public static class Builder{
        private Context context;
        private String title;
        /**
         * No shown setter changes this, so build always takes the branch that sets the title text.
         */
        private boolean showText = true;
        /**
         * Defaults to false, so back cannot dismiss the dialog unless a caller opts in.
         */
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }
        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog build() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the layout's root params are ignored and setContentView
            // sizes it.
            View view = inflater.inflate(R.layout.gh_loading_dialog, null);
            LoadingDialog loadingDialog = new LoadingDialog(context,R.style.loading_dialog);
            TextView textView = view.findViewById(R.id.tipTextView);
            if(showText){
                // A null title leaves the tip empty but still visible.
                textView.setText(title);
            }else{
                textView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(cancelable);
            // This runs after setCancelable because Dialog makes itself cancelable when this flag
            // is true, so true here overrides a false from setCancelable.
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return loadingDialog;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }


}
