/*
 * Stand-in for android-pdf-viewer's load listener (com.github.barteksc.pdfviewer), a PDF viewer no
 * registry serves: told the page count once a document is opened.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
