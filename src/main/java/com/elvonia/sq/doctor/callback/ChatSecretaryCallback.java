/*
 * Passes a ChatSecretaryType together with an id, a title and an image URL string.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.contants.ChatSecretaryType;

public interface ChatSecretaryCallback {
    void onCallback(ChatSecretaryType type, String id, String title, String imageUrl);
}
