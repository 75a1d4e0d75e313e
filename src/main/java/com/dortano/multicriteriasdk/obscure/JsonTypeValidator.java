/*
 * Walks a reflected type graph and throws a RuntimeException at the first type that cannot be
 * serialized. Such a type is a raw collection or map, or a class that is neither simple nor a
 * JsonInterface. Classes are descended field by field and then up their superclass chain; generic
 * types are split into raw type and arguments, and arrays into component types. A shared set of
 * accepted types stops the walk from looping on classes that refer to themselves or to each other.
 */
package com.dortano.multicriteriasdk.obscure;

import android.os.Build;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.google.gson.JsonElement;
import com.dortano.multicriteriasdk.utils.JsonInterface;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JsonTypeValidator {

    /**
     * 验证指定泛型相关类型是否支持 Json 序列化与反序列化
     *
     * @param type 泛型类型，无论是什么类型
     */
    public static void validateType(@NonNull Type type) {
        // The type's own name serves as owner and the field name is empty, so top-level errors
        // name only the type.
        validateField(type, type.toString(), "", 0,new HashSet<Type>());
    }

    /**
     * 是否为基础类型
     */
    public static boolean isSimpleType(Type type) {
        if (!(type instanceof Class)) return false;
        Class clz = (Class) type;
        // Boxed numbers and other Serializable classes pass as simple. A collection that is
        // Serializable does not pass, so its type arguments still get checked.
        return clz.isPrimitive()
                || clz == String.class
                || SparseBooleanArray.class.isAssignableFrom(clz)
                || SparseIntArray.class.isAssignableFrom(clz)
                || isSparseLongSupported(clz)
                || JsonElement.class.isAssignableFrom(clz)
                || ((Serializable.class.isAssignableFrom(clz) || Parcelable.class.isAssignableFrom(clz))
                && !isCollectionType(clz));
    }

    /**
     * 是否为集合或者映射类型
     */
    public static boolean isCollectionType(Type type) {
        if (!(type instanceof Class)) return false;
        Class clz = (Class) type;
        return Collection.class.isAssignableFrom(clz)
                || Map.class.isAssignableFrom(clz)
                || SparseArray.class.isAssignableFrom(clz)
                || SparseArrayCompat.class.isAssignableFrom(clz);
    }

    /**
     * 验证指定字段类型
     */
    public static void validateField(@NonNull Type fieldType, @NonNull String ownerType, @NonNull String fieldName
            , int modifiers,@NonNull Set<Type> validated) {
        // This loop runs once; break jumps to the generic-type handling below for anything that is
        // not a plain Class.
        do {
            // Static and transient fields are skipped. The top-level call passes 0, so it is never
            // skipped.
            if (Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers)) return;
            if (!(fieldType instanceof Class)) break;
            Class fieldClass = (Class) fieldType;
            if (fieldClass.isArray()) {
                validateField(fieldClass.getComponentType(), ownerType, fieldName, 0,validated);
                return;
            }
            if (isSimpleType(fieldClass)) return;

            if (isCollectionType(fieldClass)) {
                throw new RuntimeException(String.format("%s （类：%s，属性：%s） 必须参数化，不能为原始类型!", fieldClass, ownerType, fieldName));
            }

            if (!JsonInterface.class.isAssignableFrom(fieldClass)) {
                throw new RuntimeException(String.format("%s （类：%s，属性：%s） 没有实现 JsonInterface!", fieldClass, ownerType, fieldName));
            }

            // The type is recorded before its fields are walked, so a field of the same type is
            // skipped instead of recursing forever.
            validated.add(fieldType);
            // 继续验证类（不用管是否子嵌父或父嵌子，validated 很容易判断去重）
            Field[] fields = fieldClass.getDeclaredFields();
            for (Field field : fields) {
                if (validated.contains(field.getGenericType())) continue;
                validateField(field.getGenericType(), fieldType.toString(), field.getName(), field.getModifiers(),validated);
            }
            Class<?> superclass = fieldClass.getSuperclass();
            if (superclass != null && superclass != Object.class && !validated.contains(superclass)) {
                try {
                    // Superclass errors are reported with the original owner and field name.
                    validateField(superclass, ownerType, fieldName, 0,validated);
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        } while (false);
        if (fieldType instanceof ParameterizedType) {
            validateParameterizedType((ParameterizedType) fieldType, ownerType, fieldName,validated);
        } else if (fieldType instanceof WildcardType) {
            WildcardType type = (WildcardType) fieldType;
            // Only the first upper bound is checked. ? extends Foo checks Foo, while ? super Foo
            // checks Object, which fails.
            validateField(type.getUpperBounds()[0], ownerType, fieldName, 0,validated);
        } else if (fieldType instanceof GenericArrayType) {
            validateField(((GenericArrayType) fieldType).getGenericComponentType(), ownerType, fieldName, 0,validated);
        }
        else {
            // Type variables such as T end up here and fail.
            throw new RuntimeException(String.format("%s （类：%s，属性：%s） 没有实现 JsonInterface!", fieldType, ownerType, fieldName));
        }
    }

    /**
     * Example: Map<String, List<Foo>> skips the raw Map, accepts String, skips the raw List and
     * finally validates Foo.
     */
    public static void validateParameterizedType(ParameterizedType parameterizedType, String ownerType, String fieldName,Set<Type> validated) {
        Type rawType = parameterizedType.getRawType();
        if (!isCollectionType(rawType) && !validated.contains(rawType)) {
            validateField(rawType, ownerType, fieldName, 0,validated);
        }
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        for (Type actualTypeArgument : actualTypeArguments) {
            if (validated.contains(actualTypeArgument)) continue;
            if (actualTypeArgument instanceof ParameterizedType) {
                validateParameterizedType((ParameterizedType) actualTypeArgument, ownerType, fieldName,validated);
            } else {
                validateField(actualTypeArgument, ownerType, fieldName, 0,validated);
            }
        }
    }

    public static boolean isSparseLongSupported(Class<?> clz) {
        // SparseLongArray exists only from API 18, so older versions return false before the class
        // is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return false;
        return SparseLongArray.class.isAssignableFrom(clz);
    }

}
