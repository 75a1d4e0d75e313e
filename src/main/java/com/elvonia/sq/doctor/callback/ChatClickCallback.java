/*
 * Takes a SendType with varargs Object parameters, plus separate no-argument hooks for voice
 * start, end, cancel, range changes and microphone opening.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.contants.SendType;

public interface ChatClickCallback {
    void onCallback(SendType sendType, Object... params);
    void onVoiceStart();
    void onVoiceEnd();
    void onVoiceCancel();
    void onVoiceOutOfRange();
    void onVoiceInRange();

    void onOpenMicroPhone();
}
