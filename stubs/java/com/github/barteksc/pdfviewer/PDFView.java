/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), a PDF viewer no
 * registry serves. A renderer is not rebuilt: this view opens the file, counts its pages (the
 * "/Type /Page" objects of the document), keeps the current page and tells the listeners, as the
 * library does; it draws no page content. Only the members the app calls.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;
    private int currentPage;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the given page (zero-based), kept within the document. */
    public void jumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        /** Opens the file; a file that can't be read or holds no page shows nothing. */
        public void load() {
            int pages = 0;
            try {
                Matcher m = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                while (m.find()) {
                    pages++;
                }
            } catch (IOException ignored) {
            }
            pageCount = pages;
            onPageChangeListener = onPageChange;
            if (pages == 0) {
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
            jumpTo(defaultPage);
        }
    }
}
