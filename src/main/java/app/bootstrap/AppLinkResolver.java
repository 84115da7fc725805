package app.bootstrap;

import android.net.Uri;

/**
 * Resolves app link data for a given uri.
 */
public interface AppLinkResolver {
    /**
     * Asynchronously looks up App Link data for the given Uri.
     *
     * @param uri the uri to get App Link data for.
     * @return a Task that will be resolved with the AppLinkData.
     */
    Task<AppLinkData> getAppLinkFromUrlInBackground(Uri uri);
}
