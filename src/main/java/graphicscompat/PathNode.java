/*
 * Stores one path command letter with its numbers. It turns a sequence of commands into a Path by
 * writing them back as path data text and parsing that text.
 */
package graphicscompat;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One command of path data: its letter and its numbers. */
public final class PathNode {
    public char type;
    public final float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode node) {
        // The copy clones params so the two nodes never share numbers.
        this(node.type, node.params.clone());
    }

    /** Adds the commands to the path. */
    public static void toPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float param : node.params) {
                // A node with letter M and numbers 1 and 2 writes "M1.0 2.0 " with a trailing
                // space.
                data.append(param).append(' ');
            }
        }
        Path parsed = PathParser.createPathFromPathData(data.toString());
        // When parsing yields null, the target path is left unchanged.
        if (parsed != null) {
            path.addPath(parsed);
        }
    }
}
