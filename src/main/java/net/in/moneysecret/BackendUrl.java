/*
 * Rewrites URL prefixes when the backend.url property is set. Without it, and for null or
 * scheme-less URLs, it returns the url unchanged.
 */
package net.in.moneysecret;

/**
 * The backend setting: system property backend.url replaces the scheme and host of request and
 * image URLs, so every host named in the code reaches the backend on this machine.
 */
public final class BackendUrl {
    private BackendUrl() {}

    public static String apply(String url) {
        String base = System.getProperty("backend.url");
        int start = url == null ? -1 : url.indexOf("://");
        if (base == null || base.isEmpty() || start < 0) return url;
        int pathStart = start + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) pathStart++;
        return base.replaceAll("/+$", "") + url.substring(pathStart);
    }
}
