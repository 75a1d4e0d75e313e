/*
 * Fills the fields declared on the concrete subclass from a JSONObject by reflection, copying each
 * JSON key whose name equals a field name, and returns this same instance cast to T. Fields with
 * no matching key keep their current values.
 */
package com.elvonia.sq.doctor.okhttputils.parse;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 解析基类，继承此类
 * <pre>
 *     按成员变量的名称从json中取同名字段赋值
 * </pre>
 *
 */
public abstract class BaseParse<T> {

    public T fromJSONObject(JSONObject json) throws Exception {
        if (json == null) return null;
        // getDeclaredFields on the runtime class sees only that class's own fields, so fields
        // inherited from an intermediate parent are not filled.
        Field[] fields = this.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (json.has(fields[i].getName())) {
                boolean isAccess = fields[i].isAccessible();
                //如果类中的成员变量为private,故必须进行此操作
                fields[i].setAccessible(true);
                //获取成员变量的类型,只提供j简单的解析,复杂型请自己解析
                String typeName = fields[i].getGenericType().toString();
                // Types are matched by their generic type string, so only int, String, long,
                // double, boolean and Object fields are set; boxed types such as Integer and any
                // other class are skipped.
                if ("int".equals(typeName)){
                    fields[i].set(this,json.optInt(fields[i].getName()));
                }else if ("class java.lang.String".equals(typeName)){
                    fields[i].set(this,json.optString(fields[i].getName()));
                }else if ("long".equals(typeName)){
                    fields[i].set(this,json.optLong(fields[i].getName()));
                }else if ("double".equals(typeName)){
                    fields[i].set(this,json.optDouble(fields[i].getName()));
                }else if ("boolean".equals(typeName)){
                    fields[i].set(this,json.optBoolean(fields[i].getName()));
                }else if ("class java.lang.Object".equals(typeName)){
                    fields[i].set(this,json.opt(fields[i].getName()));
                }
                //修改成原始标记
                fields[i].setAccessible(isAccess);
            }
        }
        return (T) this;
    }

}
