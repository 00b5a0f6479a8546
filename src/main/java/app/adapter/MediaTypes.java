package app.adapter;

/** MIME types of the media that can be picked. */
public @interface MediaTypes {
    /**
     * Fields declared in an annotation type are implicitly public static final, so this is a
     * shared constant.
     */
    String[] mimeTypes = new String[]{"image/*", "video/*"};
}
