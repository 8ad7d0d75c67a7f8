// Stand-in for ML Kit's on-device translator. It needs the models of both languages (English needs none), as
// RemoteModelManager keeps them; without a model the task fails. There is no translation model here: the "translation"
// is the text marked with the language pair, plainly not a translation.
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModelManager;

import unnamed.Task;
import unnamed.TaskImpl;

public final class Translator {
    private final TranslatorOptions options;
    private boolean closed;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task translate(String text) {
        TaskImpl task = new TaskImpl();
        if (closed) {
            task.setException(new IllegalStateException("Translator has been closed"));
        } else if (!hasModel(options.source) || !hasModel(options.target)) {
            task.setException(new IllegalStateException("The translation model has not been downloaded yet"));
        } else {
            task.setResult("[" + options.source + "->" + options.target + "] " + text);
        }
        return task;
    }

    private static boolean hasModel(String language) {
        return "en".equals(language) || RemoteModelManager.isDownloaded(language);
    }

    public void close() {
        closed = true;
    }
}
