/*
 * Turns an http or https Uri into a GlideUrl built from the Uri's full string and passes it to the
 * wrapped loader, so that loader's caching and fetching apply unchanged; handles() decides which
 * Uris reach buildLoadData.
 */
package app.loader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;

public final class HttpUriLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<String>(Arrays.asList("http", "https")));

    public final ModelLoader urlLoader;

    public HttpUriLoader(ModelLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // getScheme() is compared case-sensitively against the set, so "HTTP" is not handled, and
        // neither is a Uri with no scheme, whose null scheme is not in the set.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;

        GlideUrl url = new GlideUrl(uri.toString());

        return urlLoader.buildLoadData(url, width, height, options);
    }
}
