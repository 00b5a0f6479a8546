package fragments;

/** A screen whose lists a search text watcher filters. */
public interface SearchTarget {
}
