/*
 * Shifts each ASCII letter within its own case by an amount that depends on its position, and
 * copies every other character unchanged.
 */
package com.dortano.multicriteriasdk.obscure;

public class CaesarCipher {
    public static String caesarShift(String input, int shift) {
        String result = "";
        for (int i = 0; i < input.length(); i++) {
            char character = input.charAt(i);
            if (character >= 'a' && character <= 'z') {
                // Positive shifts add the index and zero or negative shifts subtract it. For
                // example, 'a' with shift -1 at index 0 drops below 'a' and wraps to 'z'.
                character += (shift > 0) ? (shift + i) % 26 : (shift - i) % 26;
                if (character < 'a') character += 26;
                if (character > 'z') character -= 26;
            } else if (character >= 'A' && character <= 'Z') {
                character += (shift > 0) ? (shift + i) % 26 : (shift - i) % 26;
                if (character < 'A') character += 26;
                if (character > 'Z') character -= 26;
            }
            result += character;
        }
        return result;
    }
}
