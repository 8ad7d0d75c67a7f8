// Stand-in for ML Kit's document scanner options: the result formats asked for.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    final int[] resultFormats;

    GmsDocumentScannerOptions(int[] resultFormats) {
        this.resultFormats = resultFormats;
    }

    /**
     * Unlike ML Kit's Builder, this one has no scanner mode, page limit or gallery import setting.
     */
    public static final class Builder {
        private int[] resultFormats = {RESULT_FORMAT_JPEG};

        public Builder setResultFormats(int... formats) {
            resultFormats = formats;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(resultFormats);
        }
    }
}
