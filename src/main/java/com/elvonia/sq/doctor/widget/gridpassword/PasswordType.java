/*
 * Four input and display modes selectable for a grid password field.
 */
package com.elvonia.sq.doctor.widget.gridpassword;

public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
