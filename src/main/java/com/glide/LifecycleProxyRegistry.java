package com.glide;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.step_obraren.StringDecryptor;

import java.io.Serializable;
import java.util.HashMap;

public class LifecycleProxyRegistry implements Serializable {

    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        classNameMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public static String getClassName(String fullClassName) {
        return classNameMap.get(fullClassName);
    }

    public static IActivityLifecycle getProxy(String actName) {
        Class<?> aClass;
        try {
            aClass = Class.forName(actName);
            return (IActivityLifecycle) aClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }

}
