package com.evtenor.weatherforecast.utils.file;

/**
 * A folder holding pictures, with the names of the pictures in it.
 */
public class ImgFolderBean {
    private String dir;
    private String[] imageList;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String[] getImageList() {
        return imageList;
    }

    public void setImageList(String[] imageList) {
        this.imageList = imageList;
    }
}
