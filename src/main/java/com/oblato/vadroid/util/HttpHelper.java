package com.oblato.vadroid.util;

import android.util.Log;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.net.retrofit.Protocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Provides functionality for dealing with HTTP headers and parameters
 */
public class HttpHelper
{
  private static final String TAG = "HttpHelper";
  /**
   * Default prefix for URLs that are missing a protocol
   */
  public static final String DEFAULT_URL_PREFIX = Protocol.HTTPS.getValue() + "://";

  private AppSettings prefs;

  public HttpHelper(AppSettings prefs)
  {
    this.prefs = prefs;
  }

  /**
   * Converts the specified objects into a map where every odd object becomes a key and the next even object becomes that key's value
   * @param args The objects to map into a hashmap
   * @return A map containing the mapped arguments, with objects converted to strings
   */
  private Map<String, String> mapParams(Object... args)
  {
    // An odd count returns null, and encodeParams(Map) then turns that into an empty string.
    if(args.length % 2 != 0)
    {
      Log.e(TAG, "Error: mapParams requires an even number of arguments");
      return null;
    }

    Map<String, String> paramMap = new HashMap<>();
    for(int i = 0; i < args.length; i += 2)
    {
      String key = args[i].toString();
      String value = ObjectUtils.toString(args[i + 1]);

      paramMap.put(key, value);
    }

    return paramMap;
  }

  /**
   * Builds a URL encoded representation of the specified parameters, to be appended to some URL
   * @param args              Object pairs where the first and all subsequently odd objects represent the keys, and the compliment even objects represent its values (for example, a and b for a=b, or foo and bar xyzzy and baz for foo=bar&xyzzy=baz)
   * @return                  URL encoded parameters, to be appended to some URL
   */
  public String encodeParams(Object... args)
  {
    return encodeParams(mapParams(args));
  }

  /**
   * Builds a URL encoded representation of the specified parameters, to be appended to some URL
   * @param params              A map of parameters which will become keys (first item of the pair) and values (second item of the pair) respectively (foo and bar in foo=bar)
   * @return                  URL encoded parameters, to be appended to some URL
   */
  public String encodeParams(Map<String, String> params)
  {
    // A null map gives an empty string. This includes the null from an odd-length argument list.
    if(params == null)
      return "";

    StringBuilder stringBuilder = new StringBuilder();
    // Output follows the map's iteration order. Maps built by mapParams are HashMaps, so pairs
    // need not come out in argument order.
    for(String key : params.keySet())
    {
      try
      {
        stringBuilder.append(URLEncoder.encode(key, prefs.getDefaultEncoding()));
      }
      catch(UnsupportedEncodingException ex)
      {
        Log.w(TAG, "Unable to encode params: " + params, ex);
        // Returns null rather than a partial string when the configured encoding name is not
        // supported.
        return null;
      }

      stringBuilder.append("=");

      try
      {
        stringBuilder.append(URLEncoder.encode(params.get(key), prefs.getDefaultEncoding()));
      }
      catch(UnsupportedEncodingException ex)
      {
        Log.w(TAG, "Unable to encode params: " + params, ex);
        return null;
      }

      stringBuilder.append("&");
    }

    // Drops the trailing '&'. Math.max keeps an empty map at "" instead of a negative end index.
    // Example: {a=b, c=d} builds "a=b&c=d&" and returns "a=b&c=d".
    return stringBuilder.substring(0, Math.max(stringBuilder.length() - 1, 0));
  }
}
