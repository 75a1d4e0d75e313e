/*
 * Stand-in for android-pdf-viewer's page listener (com.github.barteksc.pdfviewer), a PDF viewer no
 * registry serves: told the shown page (zero-based) and the page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
