/*
 * Wraps a private SharedPreferences file named by key, storing string values under string keys,
 * and commits each change synchronously.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ListDataSaveUtils {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * One editor is created here and reused for every write.
     */
    public ListDataSaveUtils(Context context, String key) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = preferences.edit();//获取编辑器
    }
    /**
     * Removes every entry in this preferences file.
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }

    //根据索引值查找对应的值
    public String getId(int key) {
        // The int index is turned into a string, so a value stored with putId("3", ...) is read
        // back with getId(3); a missing key returns "-1".
        String getId = preferences.getString(String.valueOf(key), "-1");
        return getId;
    }

    /**
     * 根据索引值加入对应的值
     *
     * @param idKey index
     * @param id     对应的值
     */
    public void putId(String idKey, String id) {
        editor.putString(idKey, id);//存入键值对，这里说的是 idKey作为键，id 作为值，存入
        editor.commit();//提交，必须加这个方法才能保存数据
    }

    //根据索引值删除对应的值，同时也移除索引值
    public void removeId(String key){

        editor.remove(key);
        editor.commit();//提交
    }

}
