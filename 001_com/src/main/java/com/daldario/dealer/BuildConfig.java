package com.daldario.dealer;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.daldario.dealer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "p_qq";
    public static final int VERSION_CODE = 2320;
    public static final String VERSION_NAME = "2.3.2.0";
    public static final String BASE_URL = "https://www.carseller.example/V2.1.2/car-seller-client-interfaces/m";
    public static final String FILE_ROOT_URL = "http://public.upload.carseller.example";
    public static final String PRIVATE_FILE_PATH = "http://private.upload.carseller.example/download?fileID=";
    public static final String BASE_WEB_URL = "http://www.carseller.example/carseller/html5";
    public static final String RUN_MODE = "RELEASE";
    public static final boolean LOG_DEBUG = false;

}
