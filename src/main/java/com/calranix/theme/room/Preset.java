/*
 * Holds one theme preset record: an id, an author, a title, a theme name, a parent theme name and
 * an integer type. One object travels between database rows mapped by PresetDao_Impl, Android
 * Parcels through CREATOR and writeToParcel, ContentValues through fromContentValues, and
 * RecyclerView list diffing through DIFF_CALLBACK. Equality leaves the id out, while diffing
 * matches items by id, so the two checks answer different questions.
 */
package com.calranix.theme.room;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class Preset implements Parcelable {

    /**
     * An id of 0 is what the insert adapter turns into NULL through nullif, so a preset still
     * holding 0 gets its key from the table when inserted.
     */
    private long id;
    private String author;
    private String title;
    private String theme;
    private String parent;
    private int type;

    /**
     * Items count as the same when their ids match, and as unchanged when equals holds, which
     * skips the id; a row keeping id 4 but with a new title is therefore one item whose contents
     * changed and gets rebound.
     */
    public static final DiffUtil.ItemCallback<Preset> DIFF_CALLBACK = new DiffUtil.ItemCallback<Preset>() {
        @Override
        public boolean areItemsTheSame(Preset oldItem, Preset newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(Preset oldItem, Preset newItem) {
            return oldItem.equals(newItem);
        }
    };

    public Preset() { }

    /**
     * Author and title stay null here.
     */
    public Preset(long id, String theme, String parent, int type) {
        this(id, null, null, theme, parent, type);
    }

    public Preset(long id, String author, String title, String theme, String parent, int type) {
        this.id = id;
        this.author = author;
        this.title = title;
        this.theme = theme;
        this.parent = parent;
        this.type = type;
    }

    /**
     * The id stays 0 until setId is called; the DAO row mapping uses this constructor and then
     * sets id, author and title through setters.
     */
    public Preset(String theme, String parent, int type) {
        this.theme = theme;
        this.parent = parent;
        this.type = type;
    }

    /**
     * Copies each field from the source; the strings are immutable, so sharing their references
     * does not tie the two objects together.
     */
    public Preset(Preset preset) {
        this.id = preset.getId();
        this.author = preset.getAuthor();
        this.title = preset.getTitle();
        this.theme = preset.getTheme();
        this.parent = preset.getParent();
        this.type = preset.getType();
    }

    /**
     * Reads in exactly the order writeToParcel writes, a long, four strings, then an int; changing
     * one side without the other shifts every later field.
     */
    public Preset(Parcel in) {
        id = in.readLong();
        author = in.readString();
        title = in.readString();
        theme = in.readString();
        parent = in.readString();
        type = in.readInt();
    }

    public static final Creator<Preset> CREATOR = new Creator<Preset>() {
        @Override
        public Preset createFromParcel(Parcel in) {
            return new Preset(in);
        }

        @Override
        public Preset[] newArray(int size) {
            return new Preset[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getParent() {
        return parent;
    }

    public String getTheme() {
        return theme;
    }

    /**
     * Returns parent when it is set, otherwise theme: theme "Dark" with parent "Base" gives
     * "Base", and theme "Dark" with parent null gives "Dark".
     */
    public String getDefaultTheme() {
        return parent != null ? parent : theme;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compares author, title, parent, theme and type but not id; Objects.equals treats two nulls
     * as equal, and any subclass instance passes the instanceof check.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Preset)) return false;

        Preset preset = (Preset) object;
        return Objects.equals(getAuthor(), preset.getAuthor()) &&
                Objects.equals(getTitle(), preset.getTitle()) &&
                Objects.equals(getParent(), preset.getParent()) &&
                Objects.equals(getTheme(), preset.getTheme()) &&
                getType() == preset.getType();
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so presets that are equal also hash
        // equal, as HashMap and HashSet require.
        return Objects.hash(getAuthor(), getTitle(), getParent(),
                getTheme(), getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order the Parcel constructor depends on.
        dest.writeLong(id);
        dest.writeString(author);
        dest.writeString(title);
        dest.writeString(theme);
        dest.writeString(parent);
        dest.writeInt(type);
    }

    /**
     * Returns null for null input. Only keys that are present are copied, so missing keys keep the
     * defaults id 0, null text and type 0; values holding only "theme" = "Dark" give a preset with
     * id 0, theme "Dark" and type 0. The key names match the presets column names used by the DAO.
     */
    public static Preset fromContentValues(ContentValues values) {
        if (values == null) return null;

        Preset preset = new Preset();

        if (values.containsKey("_id")) {
            preset.setId(values.getAsLong("_id"));
        }

        if (values.containsKey("author")) {
            preset.setAuthor(values.getAsString("author"));
        }
        if (values.containsKey("title")) {
            preset.setTitle(values.getAsString("title"));
        }

        if (values.containsKey("theme")) {
            preset.setTheme(values.getAsString("theme"));
        }

        if (values.containsKey("parent")) {
            preset.setParent(values.getAsString("parent"));
        }

        if (values.containsKey("type")) {
            preset.setType(values.getAsInteger("type"));
        }

        return preset;
    }
}
