// Stand-in for ML Kit's document scanner result: the pages (image URIs) and the PDF that the scanner activity
// returns. The stand-in scanner returns the pages a caller hands it (toResultIntent).
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class GmsDocumentScanningResult {
    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static final class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    private final List<Page> pages;
    private final Pdf pdf;

    private GmsDocumentScanningResult(List<Page> pages, Pdf pdf) {
        this.pages = pages;
        this.pdf = pdf;
    }

    public List<Page> getPages() {
        return pages;
    }

    public Pdf getPdf() {
        return pdf;
    }

    /** The result that a scanner activity's result intent carries, or null. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        if (data == null || !data.hasExtra("pages")) return null;
        List<Page> pages = new ArrayList<>();
        for (Uri uri : data.<Uri>getParcelableArrayListExtra("pages")) pages.add(new Page(uri));
        Uri pdf = data.getParcelableExtra("pdf");
        return new GmsDocumentScanningResult(pages, pdf == null ? null : new Pdf(pdf, pages.size()));
    }

    /** The result intent of the stand-in scanner for the pages (and PDF, or null) a caller hands it. */
    public static Intent toResultIntent(List<Uri> pages, Uri pdf) {
        return new Intent().putParcelableArrayListExtra("pages", new ArrayList<>(pages)).putExtra("pdf", pdf);
    }
}
