/*
 * Opens the requested path through this class's resource lookup and returns the stream, logging a
 * warning first when nothing matches.
 */
package app.resources;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.loader.ResourceLoader;

/**
 * A {@link ResourceLoader} implementation that serves a given file from the resources folder.
 */
public final class RequestConfig implements ResourceLoader {

    public static final Logger LOGGER = Logger.getLogger(RequestConfig.class.getName());

    @Override
    public final InputStream loadResource(String sourcePath) {

        // A path without a leading slash resolves inside this class's package. For example, a.txt
        // becomes app/resources/a.txt.
        final InputStream inputStream = RequestConfig.class.getResourceAsStream(sourcePath);

        if (inputStream == null) {
            LOGGER.log(Level.WARNING, String.format("File %s not found", sourcePath));
        }

        // A missing file yields null, and callers must close any stream they receive.
        return inputStream;
    }
}
