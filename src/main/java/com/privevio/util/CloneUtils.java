/*
 * Copies an object by a Gson JSON round trip into its runtime class; null gives null, and any
 * failure returns the original instance.
 */
package com.privevio.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class CloneUtils<T> {
  public static <T> T clone(T source) {
    if (source == null) return null;
    try {
      String json = new Gson().toJson(source);
      return new Gson().fromJson(json, (Type) source.getClass());
    }catch (Exception e){
      return source;
    }
  }
}
