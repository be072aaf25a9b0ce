/*
 * Looks up Android resource ids by type and name. The overloads that take a defaultId never touch
 * Resources and simply return defaultId. The overloads without a default resolve the name through
 * Resources.getIdentifier in the app's own package. When no resource matches, they log an error
 * and throw a RuntimeException unless Config.isReleaseMode is set.
 */
package com.cyrarex.imagesearch.utils;

import android.content.Context;
import unnamed.ImageSearchLog;

public class ResourceUtil {
  /**
   * context, className and name are ignored, e.g. getLayoutIdByName(ctx, "main", 5) returns 5
   * whether or not "main" exists.
   */
  public static int getResourseIdByName(Context context, String className, String name, int defaultId){
    return defaultId;
  }
  public static int getIdByName(Context context, String name, int defaultId){
    return getResourseIdByName(context, "id", name, defaultId);
  }
  public static int getAnimByName(Context context, String name, int defaultId){
    return getResourseIdByName(context, "anim", name, defaultId);
  }
  public static int getColorByName(Context context, String name, int defaultId){
    return getResourseIdByName(context, "color", name, defaultId);
  }
  public static int getLayoutIdByName(Context context, String name, int defaultId){
    return getResourseIdByName(context, "layout", name, defaultId);
  }
  public static int getRawIdByName(Context context, String name, int defaultId){
    return getResourseIdByName(context, "raw", name, defaultId);
  }
  public static int getStyleableIdByName(Context context, String name, int defaultId) {
    return getResourseIdByName(context, "styleable", name, defaultId);
  }
  public static int getStringIdByName(Context context, String name, int defaultId) {
    return getResourseIdByName(context, "string", name, defaultId);
  }
  public static int getDrawableIdByName(Context context, String name, int defaultId) {
    return getResourseIdByName(context, "drawable", name, defaultId);
  }
  /**
   * This and the following type-specific overloads go through the three-argument lookup, so a
   * missing name can throw outside release mode.
   */
  public static int getIdByName(Context context, String name){
    return getResourseIdByName(context, "id", name);
  }
  public static int getAnimByName(Context context, String name){
    return getResourseIdByName(context, "anim", name);
  }
  public static int getColorByName(Context context, String name){
    return getResourseIdByName(context, "color", name);
  }
  public static int getLayoutIdByName(Context context, String name){
    return getResourseIdByName(context, "layout", name);
  }
  public static int getRawIdByName(Context context, String name){
    return getResourseIdByName(context, "raw", name);
  }
  public static int getStyleableIdByName(Context context, String name) {
    return getResourseIdByName(context, "styleable", name);
  }
  public static int getStringIdByName(Context context, String name) {
    return getResourseIdByName(context, "string", name);
  }
  public static int getDrawableIdByName(Context context, String name) {
    return getResourseIdByName(context, "drawable", name);
  }  
  /**
   * className is the resource type ("id", "layout", "drawable", ...) and is passed to
   * getIdentifier as defType.
   */
  public static int getResourseIdByName(Context context, String className, String name) {
    int id = context.getResources().getIdentifier(name, className, context.getPackageName());
    // getIdentifier returns 0 when nothing matches.
    if (id == 0) {
      ImageSearchLog.logError("Res", "res:" + className + " " + name + " not found,put check the res folder");
      // In release mode, 0 is returned to the caller, who must treat it as no resource.
      if (!Config.isReleaseMode)
        throw new RuntimeException("res:" + className + " " + name + " not found,put check the res folder");

    }
    return id;
  }
}
