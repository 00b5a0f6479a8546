// Stand-in for Google Mobile Ads: marks a merged mediation callback.
package v2;

public interface b_2 {
}
