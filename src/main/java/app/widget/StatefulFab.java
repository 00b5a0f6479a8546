package app.widget;

/** Floating action button with show, extend and shrink states. */
public interface StatefulFab {

    /** 0: shrink, 1: show, 2: shrink, 3: extend. */
    void applyState(int state);
}
