// Stand-in for ML Kit's translation model of one language.
package com.google.mlkit.nl.translate;

import java.util.Objects;

/**
 * Only the language is kept here; ML Kit's class also extends RemoteModel.
 */
public final class TranslateRemoteModel {
    private final String language;

    TranslateRemoteModel(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TranslateRemoteModel && ((TranslateRemoteModel) other).language.equals(language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language);
    }

    public static final class Builder {
        private final String language;

        public Builder(String language) {
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
