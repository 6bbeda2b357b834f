package com.valvivik;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for the hooks; also the object added to WebViews as a JavaScript interface.
 */
public class Helper {

  /**
   * Null when the class has no such method.
   */
  public static Method getHiddenMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
    try {
      Method method = cls.getDeclaredMethod(name, parameterTypes);
      method.setAccessible(true);
      return method;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Null when the class has no such field.
   */
  public static Field getHiddenField(Class<?> cls, String name) {
    try {
      Field field = cls.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * True when a method of the class is on the current call stack.
   */
  public static boolean isCalledByClass(Class<?> cls) {
    for (StackTraceElement element : new Throwable().getStackTrace()) {
      if (element.getClassName().equals(cls.getName()))
        return true;
    }
    return false;
  }
}
