/*
 * Stand-in for android-pdf-viewer's scroll handle type (com.github.barteksc.pdfviewer), a PDF
 * viewer no registry serves; the app passes none.
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
