/*
 * Wraps one java.io.File reference with a getter and setter.
 */
package com.lorvivan.mall.entity;

import java.io.File;

public class FileVo {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
