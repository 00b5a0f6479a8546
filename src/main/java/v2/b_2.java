package v2;

/** Marks a merged mediation callback. */
public interface b_2 {
}
