package com.quavotia.somfyee.model.json;

/**
 * Id, name and image of a catalogue element that the user can check.
 */
public class CheckAbleBase implements IIdNameImageGetInterface {
    private Integer id;
    private String name;
    private String image;
    private boolean mChecked;

    /**
     * The id must have been set, or unboxing throws.
     */
    @Override
    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getIsChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
