package app.base;

/** Common type of the theme hosts. */
public interface BaseHost {
}
