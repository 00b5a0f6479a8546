/*
 * Mutable holder with no logic; both values start at zero.
 */
package app.zip;

/** Where the central directory of a zip file is: its offset and size in bytes. */
public final class CentralDirectoryInfo {
    public long offset;
    public long size;
}
