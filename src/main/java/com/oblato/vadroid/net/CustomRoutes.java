package com.oblato.vadroid.net;

/**
 * Routes for endpoints under the vAuto API base URL.
 */
public class CustomRoutes {

  /**
   * Paths are relative: the base plus a versioned endpoint, e.g. "api/vauto/profitTimeScore/V2".
   */
  public static final String VAUTO_API_BASE_URL = "api/vauto/";

  public String appraisalProfitTimeScore() {
    return VAUTO_API_BASE_URL + "profitTimeScore/V2";
  }

  public String inventoryProfitTimeScore() {
    return VAUTO_API_BASE_URL + "inventoryProfitTime/V1";
  }
}
