package com.lorvivan.mall.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures or videos (the first one the loader gives holds them all); checked marks
 * the folder on show.
 */
public class LocalMediaFolder {

    /**
     * Final and handed out live: callers fill it through getImages().
     */
    private final List<LocalMedia> images = new ArrayList<>();

    private boolean checked;

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
