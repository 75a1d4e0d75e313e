/*
 * Kinds of action button, such as finish, confirm, send and submit.
 */
package com.elvonia.sq.doctor.contants;

public enum ButtonType {
    BTN_TYPE_FINISH,
    BTN_TYPE_CONFIRM,
    BTN_TYPE_CANCLE,
    BTN_TYPE_SEND,
    BTN_TYPE_SUBMIT;
}
