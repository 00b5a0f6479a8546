/*
 * Plain holder of the font buffer, the table position and the vtable start and size.
 */
package emoji;

import java.nio.ByteBuffer;

/** The metadata table of an emoji font: its buffer, where it starts and its vtable. */
public final class EmojiMetadata {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
