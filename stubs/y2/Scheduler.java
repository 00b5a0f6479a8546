// Stand-in for Firebase telemetry upload: a scheduler of event uploads.
package y2;

public interface Scheduler {}
