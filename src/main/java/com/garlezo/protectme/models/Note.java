package com.garlezo.protectme.models;

/**
 * One stored note. Title, description and image hold AES-encrypted text, time the epoch
 * milliseconds as text; the fields are read and written directly by NoteCursor and Note_.
 */
public class Note {

    long id;
    String title;
    String description;
    String image;
    String time;

    public Note() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
