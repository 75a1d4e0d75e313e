/*
 * Three constants: Common_Chat, Secretary_Chat and More_Fuc_Chat.
 */
package com.elvonia.sq.doctor.contants;

public enum ChatEditType {
    Common_Chat,
    Secretary_Chat,
    More_Fuc_Chat
}
