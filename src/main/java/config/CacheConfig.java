/*
 * Holds parameters for two unrelated uses, told apart by kind. Each constructor fills only its own
 * fields and leaves the others null.
 */
package config;

import android.content.Context;

import java.util.ArrayList;

import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

/**
 * Kind 7 holds what a tap on a row of the technical-service list needs: the list shown (items) and the
 * screen (activity). Kind 5 names the image disk cache directory (directoryName) under the cache
 * directory of context.
 */
public final class CacheConfig {
    public final int kind;
    public ArrayList items;
    public TechnicalServiceActivity activity;
    public Context context;
    public String directoryName;

    /**
     * Kind 7 form: items and activity are set, while context and directoryName stay null.
     */
    public CacheConfig(TechnicalServiceActivity activity, ArrayList list, int kind) {
        this.kind = kind;
        this.items = list;
        this.activity = activity;
    }

    /**
     * Kind 5 form: context and directoryName are set, while items and activity stay null.
     */
    public CacheConfig(int kind, Context context, String directoryName) {
        this.kind = kind;
        this.context = context;
        this.directoryName = directoryName;
    }
}
