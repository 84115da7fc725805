package app.bootstrap;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * Data of an app link: its uri, its targets and a web uri.
 */
public class AppLinkData {
    private Uri uri;
    private List<AppLinkTarget> targets;
    private Uri webUri;


    /**
     * Constructor of AppLinkData object.
     */
    public AppLinkData(Uri uri,
                       List<AppLinkTarget> targets,
                       Uri webUri) {
        this.uri = uri;

        // Null targets become an empty list, so getTargets never returns null.
        if (targets == null) {
            this.targets = Collections.emptyList();
        } else {
            // Stored without copying, so later changes by the caller show through getTargets.
            this.targets = targets;
        }

        this.webUri = webUri;
    }

    /**
     * Returns the uri of the AppLinkData.
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * Returns an unmodifiable list of AppLink targets.
     */
    public List<AppLinkTarget> getTargets() {
        // Read-only view: callers cannot modify it, but it still tracks the underlying list.
        return Collections.unmodifiableList(targets);
    }

    public Uri getWebUri() {
        return webUri;
    }

    /**
     * A single target of an app link.
     */
    public static class AppLinkTarget {
        private final Uri uri;
        private final String title;
        private final String subtitle;
        private final String name;


        /**
         * Constructor for the AppLinkTarget object.
         */
        public AppLinkTarget(String name,
                             String subtitle,
                             Uri uri,
                             String title) {
            // Argument order is name, subtitle, uri, title, unlike the field order, so swapped
            // strings compile silently.
            this.name = name;
            this.subtitle = subtitle;
            this.uri = uri;
            this.title = title;
        }


        /**
         * Returns the uri for the AppLinkTarget.
         */
        public Uri getUri() {
            return uri;
        }


        /**
         * Returns the title of the target.
         */
        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }


        public String getName() {
            return name;
        }
    }
}
