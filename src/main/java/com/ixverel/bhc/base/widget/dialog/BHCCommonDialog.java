/*
 * Static helpers that build and show the common confirm, permission, input and loading dialogs.
 * Each helper configures a builder and calls build(). It then wraps the caller's listener in the
 * matching BHCBaseDialogFragment listener type and hands the fragment to the given
 * FragmentManager. Unless an overload takes a width and height, the width is 80 percent of the
 * screen width (30 percent for loading) and the height wraps the content. Confirm dialogs attach
 * the cancel listener only when the left button is shown.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

import java.util.List;

/**
 * Description: 统一控件
 */
public class BHCCommonDialog {

    /**
     * 显示确认窗口
     */
    public static BHCBaseDialogFragment showConfirm(Context context, int title, int message, int firstButtonText, int secondButtonText, boolean canceledOnTouchOutside,
                                                    boolean isShowLeftBtn, FragmentManager manager, final DialogConfirmListener confirmListener,
                                                    final DialogCancelListener cancelListener) {

        // Each resource id is resolved through BHCContextCompat and the String overload is called.
        // firstButtonText ends up as the confirm text and secondButtonText as the cancel text.
        return showConfirm(context, BHCContextCompat.getString(title), BHCContextCompat.getString(message), BHCContextCompat.getString(firstButtonText),
                BHCContextCompat.getString(secondButtonText), canceledOnTouchOutside, isShowLeftBtn, manager,
                confirmListener, cancelListener);
    }

    /**
     * 显示确认窗口
     */
    public static BHCBaseDialogFragment showConfirm(Context context, String title, String message, String firstButtonText, String secondButtonText, boolean canceledOnTouchOutside,
                                                    boolean isShowLeftBtn, FragmentManager manager, final DialogConfirmListener confirmListener,
                                                    final DialogCancelListener cancelListener) {
        // Passes a null dismiss listener, so the full overload sets none.
        return showConfirm(context, title, message, firstButtonText, secondButtonText, canceledOnTouchOutside,
                isShowLeftBtn, manager, confirmListener, cancelListener, null);
    }

    /**
     * 显示确认窗口
     */
    @SuppressLint("methodArgument")
    public static BHCBaseDialogFragment showConfirm(Context context, String title, String message, String confirmText, String cancelText, boolean canceledOnTouchOutside,
                                                    boolean showLeftBtn, FragmentManager manager, final DialogConfirmListener confirmListener,
                                                    final DialogCancelListener cancelListener, final BHCBaseDialogFragment.DialogDismissListener dialogDismissListener) {
        // The width is 80 percent of the screen width cut to an int, e.g. 864 on a 1080 px screen;
        // the height wraps the content.
        final BHCCommonConfirmDialog dialog = BHCCommonConfirmDialog.newConfirmBuilder().setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setTitle(title).setCancelBtnText(cancelText).setConfirmBtnText(confirmText)
                .setIsShowLeftBtn(showLeftBtn).setMessage(message).setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).build();
        if (confirmListener != null) {
            // The wrapper narrows the raw caller listener to String data and forwards the data
            // unchanged.
            dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                @Override
                public void result(String data) {
                    confirmListener.result(data);
                }
            });
        }
        // Without the left button no cancel listener is attached, even if the caller passed one.
        if (showLeftBtn && cancelListener != null) {
            dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {
                    cancelListener.onCancel();
                }
            });
        }
        // The dismiss callback is attached only in this overload; the other helpers take no
        // dismiss listener.
        if (dialogDismissListener != null) {
            dialog.setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    dialogDismissListener.onDismiss();
                }
            });
        }
        // A fragment that is already added is dismissed instead of shown again; otherwise it is
        // shown on manager.
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(manager);
        }
        // The caller gets the fragment back and can dismiss it later.
        return dialog;
    }

    /**
     * 显示确认窗口
     */
    @SuppressLint("methodArgument")
    public static BHCBaseDialogFragment showConfirm(String title, String message, FragmentManager manager,
                                                    final DialogConfirmListener confirmListener,
                                                    final DialogCancelListener cancelListener) {

        // Fixed setup: no cancel on outside touch, left button shown, button texts from the
        // bhc_cm_cancel and bhc_cm_confirm strings, and 80 percent screen width.
        final BHCCommonConfirmDialog dialog = BHCCommonConfirmDialog.newConfirmBuilder().setCanceledOnTouchOutside(false)
                .setTitle(title).setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel)).setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm))
                .setIsShowLeftBtn(true).setMessage(message).setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).build();
        if (confirmListener != null) {
            dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                @Override
                public void result(String data) {
                    confirmListener.result(data);
                }
            });
        }
        // The cancel listener depends on no flag here because the left button is always shown.
        if (cancelListener != null) {
            dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {
                    cancelListener.onCancel();
                }
            });
        }
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(manager);
        }
        return dialog;
    }

    /**
     * 显示确认窗口
     */
    @SuppressLint({"methodArgument", "methodCount"})
    public static BHCBaseDialogFragment showConfirm(int width, int height, String title, String message, String confirmText, String cancelText, boolean canceledOnTouchOutside,
                                                    boolean showLeftBtn, FragmentManager manager, final DialogConfirmListener<String> confirmListener,
                                                    final DialogCancelListener cancelListener) {
        // width and height go straight to setSize with no scaling, so
        // ViewGroup.LayoutParams.WRAP_CONTENT can be passed, as the other overloads do for height.
        final BHCCommonConfirmDialog dialog = BHCCommonConfirmDialog.newConfirmBuilder().setCanceledOnTouchOutside(canceledOnTouchOutside)
                .setTitle(title).setCancelBtnText(cancelText).setConfirmBtnText(confirmText)
                .setIsShowLeftBtn(showLeftBtn).setMessage(message).setSize(width, height).build();
        if (confirmListener != null) {
            dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
                @Override
                public void result(String data) {
                    confirmListener.result(data);
                }
            });
        }
        if (showLeftBtn && cancelListener != null) {
            dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {
                    cancelListener.onCancel();
                }
            });
        }

        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(manager);
        }
        return dialog;
    }

    /**
     * 显示权限窗口
     *
     * @param context   上下文
     * @param manager   fragment管理者
     * @param onConfirm 点击确认事件
     */
    public static void showPermission(Context context, FragmentManager manager, final DialogConfirmListener onConfirm) {
        // Builds, sets the listener and shows in one chain, so the caller gets no reference to the
        // dialog.
        BHCCommonPermissionDialog.newConfirmBuilder().setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build().setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
                    @SuppressLint("ifDetector")
                    @Override
                    public void result(Object data) {
                        // The wrapper is set even when onConfirm is null and checks it on each
                        // result, so confirming then does nothing; data passes through untyped.
                        if (onConfirm != null) {
                            onConfirm.result(data);
                        }
                    }
                }).show(manager);
    }

    /**
     * 显示指定大小的权限窗口
     *
     * @param width     弹窗宽度
     * @param height    弹窗高度
     * @param manager   fragment管理者
     * @param onConfirm 点击确认事件
     */
    public static void showPermission(int width, int height, FragmentManager manager,
                                      final DialogConfirmListener onConfirm) {
        // Same chain as the overload above, but with the caller's width and height.
        BHCCommonPermissionDialog.newConfirmBuilder().setSize(width, height)
                .build().setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
                    @Override
                    public void result(Object data) {
                        if (onConfirm != null) {
                            onConfirm.result(data);
                        }
                    }
                }).show(manager);
    }

    /**
     * 显示简单输入弹窗
     *
     * @param context           上下文
     * @param title             标题
     * @param subTitle          子标题
     * @param canceledOutSide   点击周围是否随便消失
     * @param isShowSubTitle    是否显示子标题
     * @param isShowLeftBtn     是否显示最后一个输入框
     * @param manager           弹窗管理器
     * @param dialogConfirmListener 点击确认事件
     * @param dialogCancelListener      点击取消事件
     */
    @SuppressLint("methodArgument")
    public static void showInput(Context context, String title, String subTitle, boolean canceledOutSide, boolean isShowSubTitle, boolean isShowLeftBtn,
                                 FragmentManager manager, final DialogConfirmListener<List<String>> dialogConfirmListener,
                                 final DialogCancelListener dialogCancelListener) {
        // isShowLeftBtn goes to setIsShowLastEdit, so in the input helpers it controls the last
        // input field, not a button.
        final BHCCommonInputDialog dialog = BHCCommonInputDialog.newInputBuilder().setTitle(title).setIsShowSubTitle(isShowSubTitle)
                .setSubTitle(subTitle).setIsShowLastEdit(isShowLeftBtn).setCanceledOnTouchOutside(canceledOutSide)
                .setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).build();
        if (dialogConfirmListener != null) {
            dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<List<String>>() {
                @Override
                public void result(List<String> data) {
                    // Forwards the List<String> result from the dialog unchanged.
                    dialogConfirmListener.result(data);
                }
            });
        }
        if (dialogCancelListener != null) {
            dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {
                    dialogCancelListener.onCancel();
                }
            });
        }
        // The same isAdded check as the confirm helpers; the dialog is not returned, so the caller
        // cannot dismiss it through this helper.
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(manager);
        }
    }

    /**
     * 显示简单输入弹窗
     *
     * @param context               上下文
     * @param title                 标题
     * @param subTitle              子标题
     * @param hint                  第一个输入框的hint
     * @param hint1                 第二个输入框的hint
     * @param canceledOutSide       点击周围是否随便消失
     * @param isShowSubTitle        是否显示子标题
     * @param isShowLeftBtn         是否显示最后一个输入框
     * @param manager               弹窗管理器
     * @param dialogConfirmListener 点击确认事件
     * @param dialogCancelListener  点击取消事件
     */
    @SuppressLint("methodArgument")
    public static void showInput(Context context, String title, String subTitle, String hint, String hint1, boolean canceledOutSide, boolean isShowSubTitle, boolean isShowLeftBtn,
                                 FragmentManager manager, final DialogConfirmListener<List<String>> dialogConfirmListener,
                                 final DialogCancelListener dialogCancelListener) {
        // hint goes to setHint and hint1 to setHint1; otherwise the setup matches the first input
        // overload.
        final BHCCommonInputDialog dialog = BHCCommonInputDialog.newInputBuilder().setTitle(title).setIsShowSubTitle(isShowSubTitle)
                .setSubTitle(subTitle).setHint(hint).setHint1(hint1).setIsShowLastEdit(isShowLeftBtn).setCanceledOnTouchOutside(canceledOutSide)
                .setSize((int) (BHCScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).build();
        if (dialogConfirmListener != null) {
            dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<List<String>>() {
                @Override
                public void result(List<String> data) {
                    dialogConfirmListener.result(data);
                }
            });
        }
        if (dialogCancelListener != null) {
            dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {
                    dialogCancelListener.onCancel();
                }
            });
        }
        // This overload calls show directly, with no isAdded check.
        dialog.show(manager);
    }

    /**
     * 显示简单输入弹窗
     *
     * @param title             标题
     * @param subTitle          子标题
     * @param canceledOutSide   点击周围是否随便消失
     * @param isShowSubTitle    是否显示子标题
     * @param isShowLeftBtn     是否显示最后一个输入框
     * @param manager           弹窗管理器
     * @param dialogConfirmListener 点击确认事件
     * @param dialogCancelListener      点击取消事件
     */
    @SuppressLint("methodArgument")
    public static void showInput(int width, int height, String title, String subTitle, boolean canceledOutSide, boolean isShowSubTitle, boolean isShowLeftBtn,
                                 FragmentManager manager, final DialogConfirmListener<List<String>> dialogConfirmListener,
                                 final DialogCancelListener dialogCancelListener) {
        // The caller's size replaces the 80 percent width; no context parameter is needed.
        final BHCCommonInputDialog dialog = BHCCommonInputDialog.newInputBuilder().setTitle(title).setIsShowSubTitle(isShowSubTitle)
                .setSubTitle(subTitle).setIsShowLastEdit(isShowLeftBtn).setCanceledOnTouchOutside(canceledOutSide)
                .setSize(width, height).build();
        if (dialogConfirmListener != null) {
            dialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<List<String>>() {
                @Override
                public void result(List<String> data) {
                    dialogConfirmListener.result(data);
                }
            });
        }
        if (dialogCancelListener != null) {
            dialog.setDialogCancelListener(new BHCBaseDialogFragment.DialogCancelListener() {
                @Override
                public void onCancel() {
                    dialogCancelListener.onCancel();
                }
            });
        }
        if (dialog.isAdded()) {
            dialog.dismiss();
        } else {
            dialog.show(manager);
        }
    }

    /**
     * 加载弹窗
     *
     * @param canceledOutSide 点击周围是否可以取消
     * @param manager   FragmentManager
     */
    public static BHCCommonLoadingDialog showLoading(boolean canceledOutSide, FragmentManager manager) {
        // The width is 30 percent of the screen width, e.g. 324 px on a 1080 px screen; no
        // listeners are attached.
        BHCCommonLoadingDialog commonLoadingDialog = BHCCommonLoadingDialog.newBHCCommonLoadingDialog().setCanceledOnTouchOutside(canceledOutSide)
                .setSize((int) (BHCScreenUtils.getScreenWidth() * 0.3), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        if (commonLoadingDialog.isAdded()) {
            commonLoadingDialog.dismiss();
        } else {
            commonLoadingDialog.show(manager);
        }
        // The caller must keep this reference to close the loading dialog, since this class stores
        // no handle to it.
        return commonLoadingDialog;
    }

    /**
     * 加载弹窗
     *
     * @param width           加载框宽度
     * @param height          加载框高度
     * @param canceledOutSide 点击周围是否可以取消
     * @param manager         FragmentManager
     */
    public static BHCCommonLoadingDialog showLoading(int width, int height, boolean canceledOutSide, FragmentManager manager) {
        // Same as the overload above, but with the caller's width and height.
        BHCCommonLoadingDialog commonLoadingDialog = BHCCommonLoadingDialog.newBHCCommonLoadingDialog().setCanceledOnTouchOutside(canceledOutSide)
                .setSize(width, height)
                .build();
        if (commonLoadingDialog.isAdded()) {
            commonLoadingDialog.dismiss();
        } else {
            commonLoadingDialog.show(manager);
        }
        return commonLoadingDialog;
    }

    /**
     * The caller-side confirm callback. The helpers forward data to it as String for confirm
     * dialogs, List<String> for input dialogs and untyped for permission dialogs.
     */
    public interface DialogConfirmListener<T> {
        void result(T data);
    }

    /**
     * Called through a wrapper when a confirm or input dialog reports cancel; the permission and
     * loading helpers never attach it.
     */
    public interface DialogCancelListener {
        void onCancel();
    }

}
