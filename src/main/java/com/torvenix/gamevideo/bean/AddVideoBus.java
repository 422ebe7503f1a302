/*
 * Mutable public fields carrying a video's file paths, image path, duration, dimensions and size.
 */
package com.torvenix.gamevideo.bean;

import java.io.Serializable;

public class AddVideoBus implements Serializable {
    public String videoPath;
    public String compressPath;
    public String tailorPath;
    public String imagePath;
    public long duration;
    public int width;
    public int height;
    public long size;
}
