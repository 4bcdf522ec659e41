/*
 * Answers named function calls from CoreApplication by returning strings held in MainActivity's
 * static fields.
 */
package jp.co.torrazo.magicxpa31;

import com.torrazo.core.CoreApplication;

import java.util.Locale;

public class MainApplication extends CoreApplication {

  @Override
  public String userDefinedFunction(String functionName) {
    // Names are lowercased with Locale.ROOT, so "GetArgs" and "GETARGS" both match. Any
    // unrecognised name gets the fixed text "Return String".
    if ("getargs".equals(functionName.toLowerCase(Locale.ROOT)))
      return MainActivity.intentArgs;
    else if ("getpushid".equals(functionName.toLowerCase(Locale.ROOT)))
      return MainActivity.devicePNID;
    else
      return "Return String";
  }
}
