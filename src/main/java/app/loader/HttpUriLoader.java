package app.loader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import load.Options;

import model.LoadResult;
import model.Loader;
import model.UrlModel;

/**
 * Turns http and https Uris into a URL model and hands them to the wrapped loader.
 */
public final class HttpUriLoader implements Loader {
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<String>(Arrays.asList("http", "https")));

    public final Loader urlLoader;

    public HttpUriLoader(Loader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // The match is case-sensitive, so "HTTP" is rejected, and a Uri with no scheme gives null,
        // which is never in the set.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadResult buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;

        // The whole Uri string, including query and fragment, becomes the URL.
        UrlModel url = new UrlModel(uri.toString());

        return urlLoader.buildLoadData(url, width, height, options);
    }
}
