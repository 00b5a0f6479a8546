// Stand-in for Firebase telemetry upload: configuration a processor or transport is built with; callers pass it on only.
package j3;

public final class e_2 {}
