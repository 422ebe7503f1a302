/*
 * Holds one forum image's server fields and turns the text size and color fields into ints for
 * layout and tinting. An empty width or height falls back to 1280 by 718. Through PatternEntity it
 * exposes the thumbnail URL and the raw color string.
 */
package com.pellanix.forum.http.bean.forum;

import android.text.TextUtils;

import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.pellanix.BamenApplication;

import java.io.Serializable;

public class ForumImage implements Serializable, PatternEntity {
    public String id;
    public String b_foreign_id;     //外键
    public String b_type;
    public String b_img_url;      // 缩略图地址
    public String original_url;      //原图地址
    public int show_order;      //排序字段
    public String color;        //颜色
    public String width;        // 图片宽
    public String height;      //图片高
    public String medium_url;       //图片中等尺寸的地址
    public String original_format;      //原图格式
    private String post_list_flag;

    /**
     * An empty width uses 1280 before the dp-to-px step, so the result matches getWidth's default
     * scaled by the application context; a non-numeric width throws NumberFormatException.
     */
    public int getAppWidth() {
        if (TextUtils.isEmpty(width)){
            return ConvertUtils.dip2px(BamenApplication.getInstance(),1280);
        }
        return ConvertUtils.dip2px(BamenApplication.getInstance(),Integer.valueOf(width));

    }

    /**
     * Returns the raw width in source units with no density scaling, unlike getAppWidth.
     */
    public int getWidth() {
        if (TextUtils.isEmpty(width)){
            return 1280;
        }
        return Integer.valueOf(width);
    }

    public int getHeight() {
        if (TextUtils.isEmpty(height)){
            return 718;
        }
        return Integer.valueOf(height);
    }

    @Override
    public String getImage_url() {
        return b_img_url;
    }

    /**
     * Accepts decimal text or hex after a "0x"/"0X" prefix and forces full alpha by OR-ing
     * 0xff000000. Null, empty or unparsable text gives -1, which as an ARGB int is opaque white.
     */
    public int getColor() {
        if (color == null) {
            return -1;
        }
        if (color != null && !color.toLowerCase().startsWith("0x")) {
            try {
                if (!TextUtils.isEmpty(color)){
                    // For example, "16711680" parses to 0xFF0000 and becomes 0xFFFF0000.
                    return Integer.parseInt(color) | 0xff000000;
                }else {
                    return -1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            try{
                // For example, "0xff0000" drops the prefix, parses "ff0000" in base 16, and also
                // ends as 0xFFFF0000.
                int int_color= Integer.parseInt(color.substring(2),16);
                return int_color| 0xff000000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        }
    }
    @Override
    public String getPatterColor() {
        return color;
    }
}
