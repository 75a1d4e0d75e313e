/*
 * Three send kinds, image, text and voice, with no fields or methods.
 */
package com.elvonia.sq.doctor.contants;

public enum SendType {

	IMAGE, TEXT, VOICE
}
