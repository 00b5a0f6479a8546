package androidx.appcompat.widget;

/** Marks a listener that follows a window's fit-system-windows pass; it adds no members. */
public interface FitSystemWindowsListener {
}
