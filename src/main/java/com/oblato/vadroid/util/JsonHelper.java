package com.oblato.vadroid.util;

import android.util.Log;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper
{
  private static final String TAG = "JsonHelper";

  /**
   * A null object, a missing key and an explicit JSON null all count as absent.
   */
  private static boolean isNull(JSONObject json, String objA)
  {
    if(json == null)
      return true;
    if(json.isNull(objA))
      return true;
    if(!json.has(objA))
      return true;
    return false;
  }

  /**
   * Gets the final property of a foo.bar.abc.xyz style property
   * @param propertyPath  A property path (foo.bar.abc.xyz , etc...)
   * @return              The name of the last property found in a property path
   */
  private static String getPropertyName(String propertyPath)
  {
    // StringUtils.split drops empty tokens, so "a..b" is read the same as "a.b".
    String path[] = StringUtils.split(propertyPath, ".");
    return path[path.length - 1];
  }

  /**
   * Gets the parent object of the last property in a property path (e.g. boo.xyz.foo for boo.xyz.foo.bar)
   * @param json                The root JSONObject to access
   * @param propertyPath        The dot-separated path in the json to access (e.g. boo.xyz.foo.bar)
   * @param autoCreate          Whether to automatically create missing objects along the way
   * @return                    The parent object to the last property in the property path, or null if a non-terminating property in the property path is missing and autoCreate is false
   * @throws JSONException      Thrown if an error occurs while manipulating the json
   */
  private static JSONObject getParent(JSONObject json, String propertyPath, boolean autoCreate) throws JSONException
  {
    String path[] = StringUtils.split(propertyPath, ".");

    // Note: there's purpose for the length - 1 - it is so the last iteration is one short of properly accessing.  getBoolean("some.prop.foo.bar") looks for some.prop.foo in order to then access .bar
    // Also, if there's only one property name in the path, this loop is skipped, and returns json because json is the parent of who the method is looking for
    for(int i = 0; i < path.length - 1; ++i)
    {
      String prop = path[i];
      // Example: for "a.b.c" the loop walks a and then b. It returns json.a.b, and the caller
      // reads "c" from it.
      if(!json.has(prop))
      {
        if(!autoCreate)
          return null;

        // Objects are inserted only when autoCreate is true, so the getters never change the
        // document.
        json.put(prop, new JSONObject());
      }

      // Throws JSONException if an existing intermediate value is not an object. The getters catch
      // this and return null or their default.
      json = json.getJSONObject(prop);
    }

    return json;
  }

  private static JSONObject getParent(JSONObject json, String propertyPath) throws JSONException
  {
    return getParent(json, propertyPath, false);
  }

  public static JSONObject getObject(JSONObject json, String name)
  {
    try
    {
      String propName = getPropertyName(name);
      json = getParent(json, name);
      if(json == null)
        return null;
      return json.getJSONObject(propName);
    }
    catch (JSONException ex)
    {
      Log.w(TAG, "Unable to find object at path " + name, ex);
      return null;
    }
  }

  public static Boolean getBoolean(JSONObject json, String name)
  {
    try
    {
      String propName = getPropertyName(name);
      json = getParent(json, name);
      // A missing intermediate object makes the parent null, which isNull reports as absent.
      return isNull(json, propName) ? null : json.getBoolean(propName);
    }
    catch (JSONException ex)
    {
      Log.w(TAG, "Unable to find boolean at path " + name, ex);
      return null;
    }
  }

  public static boolean getBoolean(JSONObject json, String name, boolean defaultVal)
  {
    try
    {
      String propName = getPropertyName(name);
      json = getParent(json, name);
      // A value that is neither a boolean nor a "true"/"false" string throws and falls back to
      // defaultVal.
      return isNull(json, propName) ? defaultVal : json.getBoolean(propName);
    }
    catch (JSONException ex)
    {
      Log.w(TAG, "Unable to find boolean at path " + name, ex);
      return defaultVal;
    }
  }

  public static void setBoolean(JSONObject json, String name, Boolean value)
  {
    try
    {
      String propName = getPropertyName(name);
      json = getParent(json, name, true);

      // Missing intermediate objects were created above. A null value is passed to put(String,
      // Object), which removes the key instead of storing JSON null.
      if(value == null)
        json.put(propName, null);
      else
        json.put(propName, value.booleanValue());
    }
    catch (JSONException ex)
    {
      Log.w(TAG, "Unable to set boolean at path " + name, ex);
    }
  }

  public static String getString(JSONObject json, String name)
  {
    try
    {
      String propName = getPropertyName(name);
      json = getParent(json, name);
      // getString turns non-string values such as numbers into their text form.
      return isNull(json, propName) ? null : json.getString(propName);
    }
    catch (JSONException ex)
    {
      Log.w(TAG, "Unable to find string at path " + name, ex);
      return null;
    }
  }
}
