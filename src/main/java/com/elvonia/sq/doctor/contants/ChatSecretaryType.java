/*
 * Three content kinds, passed to ChatSecretaryCallback together with an id, a title and an image
 * URL.
 */
package com.elvonia.sq.doctor.contants;

public enum ChatSecretaryType {
    ChatSecretaryType_HotArticle,
    ChatSecretaryType_ElvoniaEvent,
    ChatSecretaryType_ElvoniaProduct
}
