package gov.welsarix.tsa.mytsa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gov.welsarix.tsa.mytsa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ProdProd";
  public static final int VERSION_CODE = 395;
  public static final String VERSION_NAME = "3.9.5";
  public static final String MY_TSA_DRUPAL = "https://www.tsa.gov";
  public static final String MY_TSA_WEB_SERVICE = "https://apps.tsa.welsarix.gov";
}
