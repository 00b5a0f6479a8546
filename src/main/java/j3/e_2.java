package j3;

/** Configuration a processor or transport is built with; callers pass it on only. */
public final class e_2 {}
