package app.collections;

import kotlin.collections.CollectionsKt;

public final class Joiner {
    /**
     * Joins the items' strings. Each set bit of defaults leaves one parameter at its default:
     * 1 separator ", ", 2 prefix "", 4 postfix "", 8 truncated "...".
     */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            CharSequence truncated, int defaults) {
        // A limit of -1 means no limit, so truncated is never appended. Example: defaults 5 forces
        // separator ", " and an empty postfix; prefix is used as passed.
        return CollectionsKt.joinToString(items, (defaults & 1) != 0 ? ", " : separator, (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix, -1, (defaults & 8) != 0 ? "..." : truncated, null);
    }
}
